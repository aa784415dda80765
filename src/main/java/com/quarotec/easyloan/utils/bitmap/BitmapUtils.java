/*
 * Decodes image files at a reduced size chosen from their bounds.
 */
package com.quarotec.easyloan.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * 长边最大像素, 超过则按 2 的倍数采样缩小
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按采样率解码图片文件, 避免大图占用过多内存; 解码失败返回 null
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, so no pixels are loaded yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The sample size doubles while halving once more would still leave the long side at 1280
        // or more. For 4000 px: 4000/2=2000 gives 2, then 4000/4=1000 stops, so the decoded long
        // side is 2000. For 2559 px the size stays 1, and an unreadable file reports -1 and also
        // stays 1.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels with that sample size and returns null when decoding
        // fails.
        return BitmapFactory.decodeFile(path, options);
    }
}
