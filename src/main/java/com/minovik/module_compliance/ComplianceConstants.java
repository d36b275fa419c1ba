package com.minovik.module_compliance;

import com.calnelia.framework.http.AppConfig;

/**
 * 描述:合规模块的常量
 */
public class ComplianceConstants {

    /**
     * 隐私条款页面
     */
    public static String policyUrl = AppConfig.HttpUrlConfig.server_url + AppConfig.HttpUrlConfig.webrivacy;
}
