package com.calnelia.dcw.bean.order;

import java.util.List;

public class OrderLogisticsListBean {
    public String status;
    public String goodsImg;
    public String goodsName;
    public String specName;
    public String price;
    public Integer counts;
    public List<LogisticsDTO> logisticsDTOList;

    public static class LogisticsDTO {
        public String logisticsId;
        public String detailOrderId;
        public String logisticsCompany;
        public String logCompanyName;
        public Integer goodsCount;
    }
}
