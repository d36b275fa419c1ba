/*
 * Holds a list of after-sale summaries; each carries a nested DetailOrderBean that has the same
 * fields as the one in AfterSaleDetail but cannot be assigned to it.
 */
package com.calnelia.dcw.bean.order;

import java.util.List;

public class AfterSaleList {
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        public String returnOrderNo;
        public String returnOrderStatus;
        public int returnNum;
        public DetailOrderBean detailOrder;

        public static class DetailOrderBean {
            public String goodsImg;
            public String goodsName;
            public String specName;
            public double price;
        }
    }
}
