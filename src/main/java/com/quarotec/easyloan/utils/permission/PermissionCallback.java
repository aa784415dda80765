package com.quarotec.easyloan.utils.permission;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionCallback {

    /**
     * 所有权限都已授予
     */
    void onGranted();

    /**
     * 有权限被拒绝
     *
     * @param deniedPermissions 被拒绝的权限
     */
    void onDenied(List<String> deniedPermissions);
}
