/*
 * Holds one record entry, where the boxed Integer status and Long groupTime may be null, so
 * unboxing them needs a check.
 */
package com.calnelia.dcw.bean.fresh.goods;

public class FreshReturnRecordsContentBean {

    public String recordName;
    public String amount;
    public Integer status;
    public Long groupTime;
    public String commodityImg;
    public String openGroupId;
    public String openGroupRecordId;
}
