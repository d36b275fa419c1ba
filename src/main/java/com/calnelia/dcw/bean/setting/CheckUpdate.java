/*
 * Data for an update check: a version string, two boolean flags, text and a download URL. It
 * implements Serializable.
 */
package com.calnelia.dcw.bean.setting;

import java.io.Serializable;

public class CheckUpdate implements Serializable{
    /**
     * 最新的版本号
     */
    public String lastVersion;
    /**
     * 是否需要升级
     */
    public boolean updatable;
    /**
     * 是否强制升级
     */
    public boolean forceUpdate;
    /**
     * 升级内容
     */
    public String updateInfo;
    /**
     * Carries no rule of its own; null when unset.
     */
    public String updateUrl;
}
