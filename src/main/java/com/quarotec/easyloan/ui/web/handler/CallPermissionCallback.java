/*
 * Connects the result of a permission request back to TelLinkHandler: when the permission is
 * granted it asks the owning handler to dial the stored number, and when it is denied it shows a
 * short "Call failed" toast.
 */
package com.quarotec.easyloan.ui.web.handler;

import com.blankj.utilcode.util.ToastUtils;
import com.quarotec.easyloan.utils.permission.PermissionCallback;

import java.util.List;

class CallPermissionCallback implements PermissionCallback {
    final TelLinkHandler owner;
    /**
     * Holds the whole URL that begins with "tel:", not a bare number, because TelLinkHandler
     * passes on the URL it matched.
     */
    final String phoneNumber;

    CallPermissionCallback(TelLinkHandler owner,String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onGranted() {
        owner.dial(phoneNumber);
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        ToastUtils.showShort("Call failed");
    }
}
