/*
 * Holds a single returnMoney value, kept as a string.
 */
package com.calnelia.dcw.bean.order;

public class QueryBackMoney {
    public String returnMoney;
}
