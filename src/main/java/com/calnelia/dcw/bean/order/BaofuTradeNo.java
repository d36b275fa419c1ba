/*
 * Holds a single public msgContent string, null until assigned.
 */
package com.calnelia.dcw.bean.order;

public class BaofuTradeNo {
    public String msgContent;
}
