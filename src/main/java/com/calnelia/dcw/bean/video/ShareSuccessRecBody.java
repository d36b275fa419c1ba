/*
 * Pairs a business id with a business type, both strings.
 */
package com.calnelia.dcw.bean.video;

public class ShareSuccessRecBody {
    public String busId;
    public String busType;
}
