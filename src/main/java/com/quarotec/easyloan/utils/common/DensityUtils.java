package com.quarotec.easyloan.utils.common;

import android.content.Context;

/**
 * <p/>
 * 像素转换工具
 */
public class DensityUtils {

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px(像素)
     */

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 is 4.5 and becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
