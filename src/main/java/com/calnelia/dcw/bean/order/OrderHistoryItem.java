/*
 * A list of order records. Each record has a status, creation time, amounts, a friend-pay flag and
 * its own list of shop detail orders. Only the innermost detail type is Serializable, so a single
 * detail order can be serialized on its own, but the outer record types cannot. realAmount and
 * freight are double on the record and float on each detail.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderHistoryItem {
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        public String id;
        public String status;
        public long createTime;
        public double realAmount;
        public double freight;
        public boolean ableFriendPay;
        public List<ShopDetailOrderListBean> shopDetailOrderList;

        public static class ShopDetailOrderListBean implements Serializable {
            public String id;
            public String status;
            public String goodsImg;
            public String goodsName;
            public String specName;
            public double price;
            public int counts;
            public float realAmount;
            public float freight;
            public String awb;
            public String logCompany;
            public String commentStatus;
            public int logCount;
        }
    }
}
