/*
 * Holds one exchange-history record as plain public fields with no behaviour; several fields are
 * typed Object, so their values must be checked or cast before use.
 */
package com.calnelia.dcw.bean.integral;

public class IntegralHistoryDetail {

    public long createTime;
    public long exchangeTime;
    public int giftId;
    public String giftName;
    public int id;
    public String imgPath;
    public int integral;
    public Object integralRule;
    public String payType;
    public int quantity;
    public Object remark;
    public Object sourceId;
    public String status;
    public double unitPrice;
    public long updateTime;
    public String userAddress;
    public int userAddressId;
    public String userId;
    public String userName;
    public String userPhone;
    public int version;

}
