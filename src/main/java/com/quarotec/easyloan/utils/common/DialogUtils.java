/*
 * Static UI and request helpers. showToast shows a short, centered toast for text that is not
 * empty. addCommonParams adds session, app and device fields to a JSON request body. measureView
 * measures a view with no size limit, so its measured width and height can be read before it is
 * shown; PopupDialog.build relies on this.
 */
package com.quarotec.easyloan.utils.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.utils.device.DeviceIds;
import com.quarotec.easyloan.utils.device.DeviceUtils;
import com.quarotec.easyloan.weight.toast.ToastProxy;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    public static Dialog currentDialog;

    public static void showToast(Context context, String message) {

        if (!TextUtils.isEmpty(message)) {
            ToastProxy.create(context, message, Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
        }
    }

    public static JSONObject addCommonParams(JSONObject params) {


        // When no user is logged in, these three keys are still written, as empty strings.
        String token = "";
        String userNo = "";
        String custNo = "";
        Context context = ConfigFacade.getApplication().getApplicationContext();
        UserDTO user = UserSession.getInstance().getUser();
        if (null != user) {
            token = user.getToken();
            userNo = user.getUserNo();
            custNo = user.getCustNo();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ConfigFacade.getApplication().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Base device info is gathered only when READ_PHONE_STATE is granted;
                    // otherwise an empty object is written.
                    params.put("deviceInfo", DeviceUtils.getBaseInfoJson(context));
                } else {
                    params.put("deviceInfo", new JSONObject());
                }
            }
            params.put("token", token);
            params.put("userNo", userNo);
            params.put("custNo", custNo);
            params.put("hostApp", "HWLOAN");
            params.put("version", AppUtils.getAppVersionName());
            // Current time in epoch milliseconds, stored as a string.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            params.put("charset", "UTF-8");
            params.put("sign", "");
            params.put("productCode", "HWLOAN");
            params.put("signType", "RSA");
            params.put("appVersion", "1.0.0");
            params.put("channelSource", "CH_000");
            params.put("sourceType", "APK");
            params.put("countryCode", ConfigFacade.getCountryCode());
            params.put("networkType", DeviceUtils.getNetworkGeneration(context));
            // Writes to deviceInfo again, so this value replaces the one written above on API 23
            // and higher.
            params.put("deviceInfo", DeviceUtils.getDeviceReportJson(context));
            params.put("wifiMac", DeviceIds.getWifiMac());
            params.put("subChannel", "");
            params.put("h5Version", "1010199999");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns the same object that was passed in, after changing it in place.
        return params;
    }

    public static void measureView(View view) {
        // UNSPECIFIED with size 0 lets the view take whatever size it wants, which then appears in
        // getMeasuredWidth and getMeasuredHeight.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
    }

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm  yyyy/MM/dd");
}
