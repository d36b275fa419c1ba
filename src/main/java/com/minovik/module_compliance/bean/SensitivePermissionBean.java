/*
 * Describes one sensitive permission for a compliance screen: the permission string plus a display
 * name and usage description looked up from the ComplianceHelper singleton at construction. isOpen
 * is not set by the constructor, so it starts false, and toString reports only the name and that
 * flag.
 */
package com.minovik.module_compliance.bean;

import android.content.Context;

import com.minovik.module_compliance.ComplianceHelper;

/**
 * Description : 合规检测，敏感权限选择
 */
public class SensitivePermissionBean {
    public String permission;
    public String permissionName;
    public String permissionDesc;
    public boolean isOpen;

    public SensitivePermissionBean(Context context, String permission) {
        this.permission = permission;
        this.permissionName = ComplianceHelper.getInstance().getPermissionDescription(permission);
        this.permissionDesc = ComplianceHelper.getInstance().getPermissionUsageDesc(context, permission);
    }

    @Override
    public String toString() {
        return "SensitivePermissionBean{" +
                "permissionName='" + permissionName + '\'' +
                ", isOpen=" + isOpen +
                '}';
    }
}
