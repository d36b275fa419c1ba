/*
 * Serializable goods summary (status, image, name, spec, price as text, boxed count) with a list
 * of logistics entries. Each entry holds logistics and detail-order ids, two company fields and a
 * boxed goods count. Any of these may be null.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderLogisticsListBean implements Serializable {
    public String status;
    public String goodsImg;
    public String goodsName;
    public String specName;
    public String price;
    public Integer counts;
    public List<LogisticsDTO> logisticsDTOList;

    public static class LogisticsDTO implements Serializable {
        public String logisticsId;
        public String detailOrderId;
        public String logisticsCompany;
        public String logCompanyName;
        public Integer goodsCount;
    }
}
