/*
 * Handles "tel:" links inside a chain of web link handlers. handleUrl first runs the rest of the
 * chain, then checks whether the URL begins with "tel:". For such a URL it requests CALL_PHONE
 * through PermissionManager and asks for a rationale to be shown. When the permission is granted,
 * CallPermissionCallback calls dial, which opens the dialer with the URL as its data.
 */
package com.quarotec.easyloan.ui.web.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.permission.PermissionManager;
import com.quarotec.easyloan.utils.permission.PermissionRequest;

public class TelLinkHandler extends WebLinkHandler {

    String[] permissions = {Manifest.permission.CALL_PHONE};

    public TelLinkHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handleUrl(@NonNull String url) {

        // The base call passes the URL to the next handler, but its result is dropped, so this
        // handler still decides the return value.
        super.handleUrl(url);
        Logger.logObject(url);
        if (url.startsWith("tel:")) {
            Logger.logObject(url);
            callPhone(url);
            // Returning true marks the link as consumed, and any other scheme returns false.
            return true;
        }

        return false;
    }

    private void callPhone(final String phoneNumber) {
        PermissionManager.with(context)
                .request(new PermissionRequest.Builder()
                                .setPermissions(permissions)
                                .setShowRationale(true)
                                .build(),
                        new CallPermissionCallback(this,phoneNumber));
    }

    @SuppressLint("MissingPermission")
    final void dial(final String phoneNumber) {
        Logger.logObject("打电话:" + phoneNumber);

        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
        // the "tel:" URL parses directly into the data URI.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }
}
