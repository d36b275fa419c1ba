/*
 * Holds a single public url string that callers read and write directly.
 */
package com.calnelia.dcw.bean.web;

public class H5Switch {
    public String url;    // 跳转url
}
