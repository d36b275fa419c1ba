// Stand-in for PictureSelector 2.x's bundled RxPermissions Permission (com.luck.picture.lib, not served).
package com.luck.picture.lib.permissions;

/** The answer for one permission asked for. */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
