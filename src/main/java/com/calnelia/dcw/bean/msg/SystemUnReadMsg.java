/*
 * Wraps a single unread system message count; the sample value is 68.
 */
package com.calnelia.dcw.bean.msg;

public class SystemUnReadMsg {

    /**
     * count : 68
     */

    public int count;
}
