/*
 * Holds an order id behind a getter plus two public string fields read directly.
 */
package com.calnelia.dcw.bean.goods;

public class AppOrderDTO {
    private String mainOrderId;
    public String receiveTypeList;
    public String openGroupId;

    public String getMainOrderId() {
        return mainOrderId;
    }
}
