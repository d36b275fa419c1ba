/*
 * Defines two string constants, one named for dev and one for release; interface fields are
 * implicitly public static final.
 */
package com.calnelia.dcw.bean.bugly;

public interface BuylyConstant {
    String dev_app_id = "YOUR_DEV_APP_ID";
    String release_app_id = "YOUR_RELEASE_APP_ID";

}
