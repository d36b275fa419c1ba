/*
 * Plain carrier for one cloud-buy invest event: public fields only, with no logic, so callers set
 * and read them directly.
 */
package com.calnelia.dcw.bean.crowd.selfsale;

public class CloudBuyInvestEventVo {

    public String userId;
    public String eventTime;
    public String projectId;
    public Integer entityNum;             // 实物数量

    public Integer investNum;
    public String tradeSign;
     public String privateKey;
    public String source;
    public String payTypeCodeEnum;
}
