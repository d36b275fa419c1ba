/*
 * Describes one platform in a compliance selection list: the platform key plus a display name and
 * usage description looked up from the ComplianceHelper singleton at construction, with the
 * selection flag starting false.
 */
package com.minovik.module_compliance.bean;

import android.content.Context;

import com.minovik.module_compliance.ComplianceHelper;

/**
 * Description : 合规检测，平台权限选择
 */
public class ComplianceChooseBean {
    public String platformUseDesc;
    public String platformName;
    public String platform;
    public boolean isSelect;

    public ComplianceChooseBean(Context context, String platform) {
        this.platform = platform;
        this.isSelect = false;
        this.platformName = ComplianceHelper.getInstance().getPlatformName(platform);
        this.platformUseDesc = ComplianceHelper.getInstance().getPlatformUsageDesc(context, platform);
    }
}
