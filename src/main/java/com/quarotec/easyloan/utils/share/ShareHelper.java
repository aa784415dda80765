/*
 * Wraps Android intents, the Facebook share dialog and the clipboard to share text and links. The
 * methods are static, and the ones that handle failure report it to the user through toasts.
 */
package com.quarotec.easyloan.utils.share;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.quarotec.easyloan.utils.common.DialogUtils;

public class ShareHelper {

    public static void sendSms(Context context, String message) {
        // With no recipient after "smsto:", the messaging app asks for one, and the text travels
        // in the "sms_body" extra.
        Uri smsUri = Uri.parse("smsto:");
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        smsIntent.putExtra("sms_body", message);

        context.startActivity(smsIntent);
    }

    public static void shareToWhatsApp(Context context, String text, String imageUrl) {
        // A null image URL returns before anything is shared, so the text is not sent on its own.
        if (imageUrl == null) { return; }
        Uri uri = Uri.parse(imageUrl);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Pinning the package means a device without WhatsApp throws ActivityNotFoundException,
        // which the catch turns into a toast.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/*");
        // Lets WhatsApp read the content behind the stream URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            DialogUtils.showToast(context, "Anda belum memasang aplikasi WhatsApp");
        }
    }

    public static void shareLink(ShareDialog shareDialog, String imageUrl, String quote) {
        if (shareDialog == null) { return; }
        // When the dialog cannot show link content, the call returns without sharing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(imageUrl))
                    .setQuote(quote)
                    .build();
            shareDialog.show(shareLinkContent);
        }
    }

    public static void copyToClipboard(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy from demo", str);
        // A null clipboard service skips the copy and shows a failure toast instead.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            DialogUtils.showToast(context, "Berhasil menyalin, silahkan berbagi dengan teman-teman Anda!");
        } else {
            DialogUtils.showToast(context, "Gagal menyalin tautan, mohon periksa koneksi internet Anda");
        }
    }

}
