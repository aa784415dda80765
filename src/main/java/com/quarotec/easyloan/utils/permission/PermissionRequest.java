/*
 * Immutable pair of a permission array and a rationale flag, built through Builder and read by
 * PermissionManager.request.
 */
package com.quarotec.easyloan.utils.permission;

/**
 * 一次权限请求: 要申请的权限, 以及被拒绝过时是否先说明理由
 */
public class PermissionRequest {

    /**
     * The array is stored as given, not copied, so changing it after build() changes the request.
     */
    private final String[] permissions;
    private final boolean showRationale;

    private PermissionRequest(Builder builder) {
        this.permissions = builder.permissions;
        this.showRationale = builder.showRationale;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isShowRationale() {
        return showRationale;
    }

    public static class Builder {
        /**
         * Empty by default, so a request with no permissions is reported as granted at once.
         */
        private String[] permissions = new String[0];
        /**
         * False by default, so no rationale dialog appears unless it is asked for.
         */
        private boolean showRationale;

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setShowRationale(boolean showRationale) {
            this.showRationale = showRationale;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
