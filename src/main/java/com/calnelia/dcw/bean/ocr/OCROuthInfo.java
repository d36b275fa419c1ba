/*
 * Holds a single public access_token string, null until assigned.
 */
package com.calnelia.dcw.bean.ocr;

public class OCROuthInfo {
    public String access_token;
}
