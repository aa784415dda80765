/*
 * Two device helpers. isYunOs runs getprop in a child process and is true only when the first line
 * it prints is exactly "1". requestPermissions asks an Activity for those listed permissions not
 * yet granted, on API 23 and above only.
 */
package com.quarotec.easyloan.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    /**
     * 判断手机的操作系统是否为Yunos（阿里云）
     */
    public static boolean isYunOs() {

        Process process = null;
        try {
            // An IOException, or no output at all (readLine returns null), makes the method return
            // false.
            process = Runtime.getRuntime().exec("getprop persist.sys.yunosflag");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String yunOsFlag = bufferedReader.readLine();
            if ("1".equals(yunOsFlag)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Ends the process and closes its streams.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public static void requestPermissions(Context mContext, String[] permissions) {
        // Below API 23 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The missing permissions are gathered for any context, but a request goes out
                // only from an Activity, always with request code 0. Any exception is printed and
                // swallowed.
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    // Only permissions not yet granted are requested.
                    if (mContext.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                //权限请求申请
                if (mPermissionList.size() > 0 && mContext instanceof Activity) {
                    ((Activity) mContext).requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
