/*
 * Requests runtime permissions and reports the result once through PermissionCallback. request
 * first keeps only the permissions not yet granted. If none remain, or the device is below Android
 * M, it reports success at once. Otherwise it needs a FragmentActivity. It may show a rationale
 * dialog, then adds or reuses a headless RequestFragment under a fixed tag, hands it the callback
 * and asks the system through it. The fragment's onRequestPermissionsResult turns the grant array
 * into onGranted or onDenied.
 */
package com.quarotec.easyloan.utils.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.quarotec.easyloan.th3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请. 已全部授予时直接回调 onGranted; 否则通过挂在页面上的无界面 Fragment
 * 申请, 结果回到 PermissionCallback.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "permission_request_fragment";
    private static final int REQUEST_CODE = 0x0A1;

    /**
     * The context decides the path: only a FragmentActivity can show the system request.
     */
    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public void request(PermissionRequest request, final PermissionCallback callback) {
        final List<String> denied = deniedOf(context, request.getPermissions());
        // Below M, permissions cannot be asked for at runtime, so success is reported whatever the
        // check found.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            // Without a FragmentActivity no dialog can appear, so every missing permission is
            // reported as denied.
            callback.onDenied(denied);
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        final String[] toRequest = denied.toArray(new String[0]);
        // The rationale shows only when the request asks for it and the system says at least one
        // permission was denied before.
        if (request.isShowRationale() && shouldShowRationale(activity, toRequest)) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.permission_rationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.permission_rationale_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestByFragment(activity, toRequest, callback);
                        }
                    })
                    .setNegativeButton(R.string.permission_rationale_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the rationale reports the pre-checked list without asking
                            // the system.
                            callback.onDenied(denied);
                        }
                    })
                    .show();
            return;
        }
        requestByFragment(activity, toRequest, callback);
    }

    private static List<String> deniedOf(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps request order and duplicates; for example, [CAMERA, CAMERA] with the camera
            // permission denied yields both entries.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean shouldShowRationale(FragmentActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static void requestByFragment(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the tagged fragment avoids adding a second one on repeated requests; the cast
        // expects only RequestFragment to use this tag.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before requestPermissions below, and the state-loss
            // variant lets this run even after the activity saved its state.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        // Replaces any pending callback, so when two requests overlap only the later callback
        // hears the result.
        fragment.callback = callback;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * 无界面 Fragment, 只用来接收权限申请结果
     */
    public static class RequestFragment extends Fragment {

        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Other request codes, and results with no waiting callback, are ignored.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            PermissionCallback cb = callback;
            // Cleared before calling out, so a repeated result cannot fire the callback twice.
            callback = null;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant entry counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // Empty arrays mean the request was interrupted, which is reported as onDenied with an
            // empty list instead of success.
            if (denied.isEmpty() && permissions.length > 0) {
                cb.onGranted();
            } else {
                cb.onDenied(denied);
            }
        }
    }
}
