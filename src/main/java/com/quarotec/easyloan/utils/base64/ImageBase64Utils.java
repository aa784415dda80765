/*
 * Turns a Bitmap into a one-line Base64 string of its JPEG form.
 */
package com.quarotec.easyloan.utils.base64;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageBase64Utils {

    /**
     * JPEG quality on a 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * 图片压缩成 jpg 后转 base64 (不换行); bitmap 为 null 时返回 ""
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every bitmap is written as JPEG whatever its source format, so any transparency is not
        // kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
