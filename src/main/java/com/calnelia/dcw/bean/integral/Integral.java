package com.calnelia.dcw.bean.integral;

import java.util.List;

/**
 * Paged gift catalogue. In the sample, pageCount 73 at numPerPage 10 means up to 730 records.
 */
public class Integral {

    /**
     * beginPageIndex : 0
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1 // 当前页码
     * endPageIndex : 8
     * numPerPage : 10 // 分页大小
     * pageCount : 73
     * 返回数据
     * busId : a9e4ccc237b54541819584545f6293b5
     * createTime : 1558106571922
     * detail : a6d19419459f4d5c84a123c8c7eabaa497e9408e4bb94cf78e2b8d854b9e3610a255af1d53e94945986e82ada89f1c1a
     * giftName : 50元话费
     * giftType : 02
     * grade : 5
     * id : 3
     * imgPath : /statics/public/img/50woenphonebill.png
     * integral : 2  //所需积分
     * introduction : 可直接在线充值用于话费
     * onSale : 1
     * price : 50 // 原价（市场价）
     * startTime : 1557115484000
     * updateTime : 1585128174618
     * virtualType : 02
     * storeCount: 100;   //商品库存
     * personCount: 10;   //剩余可抽取份数
     * totalCount: 200;   //总份数
     * busId: "1";   //所属商家
     */

    public int beginPageIndex;
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        public String busId;
        public long createTime;
        public String detail;
        public String giftName;
        /**
         * giftType and virtualType keep leading zeros like "02", so they must stay Strings.
         */
        public String giftType;
        public int grade;
        public int id;
        public String imgPath;
        /**
         * integral is the points needed to redeem. price is the separate original market price.
         */
        public int integral;
        public Object introduction;
        public String onSale;
        public float price;
        public long startTime;
        public long updateTime;
        public String virtualType;
        public int version;
        public long endTime;
        public int storeCount;
        /**
         * personCount is the draws still available out of totalCount shares. storeCount is the
         * stock.
         */
        public int personCount;
        public int totalCount;
    }
}
