/*
 * Holds a framework string resource id as a static constant.
 */
package com.calnelia.framework;

/**
 * 描述:框架代码用到的资源 id
 */
public class AppResources {

    public static class StringResourceIds {
        public static final int net_disable_text = R.string.net_disable_text;
    }
}
