/*
 * Models one page of hot-selling goods: paging counters plus a list of records, each a goods entry
 * with prices, stock, media paths, commission slots and a nested tag list. Fields follow the
 * sample JSON in the doc comment. Many fields whose sample is null are typed Object, so they take
 * any JSON value and need a type check before use. Ids are long because values such as
 * 1516658545193738240 exceed the int maximum of 2147483647. Some numeric-looking values, such as
 * price and specPrice, are strings and need parsing before arithmetic.
 */
package com.calnelia.dcw.bean.newbornzone;

import java.util.List;

/**
 * 爆款
 */
public class ExplosiveGoodsBean {

    /**
     * countResultMap : null
     * pageCount : 1
     * beginPageIndex : 1
     * endPageIndex : 1
     * recordList : [{"price":249,"goodsType":"NORMAL","discountRate":"7.60","partnerPlatformImg":null,"limitedMinAmount":4,"sales":2,"saleType":"ST_001","discountPrice":468,"tagList":[{"sort":1,"tagName":"销量","onPage":"y"},{"sort":2,"tagName":"季节：自留","onPage":"y"}],"commodityName":"衣服一号","directCommission":null,"title":null,"buyMainId":1516658545193738240,"businessType":"CYCLE_BUY","inveteReward":null,"partnerId":null,"priceSpread":null,"description":null,"grandparentCommission":null,"specId":1516658545522892800,"parentCommission":null,"isOpenVideo":"n","saveMoney":null,"sellerType":"s","bottomPrice":249,"hasGroup":false,"slogan":"这是一款衣服","commodityImg":"material_group/COL15006/10-22/1097785790743896064.png","stock":12,"mainCommodityImg":"material_group/COL15006/10-22/1097785790749310977Jietu20211022-134802.jpg,material_group/COL15006/10-22/1097785790752383999Jietu20211022-134806.jpg,","specStatus":"y","goodsVideo":"dcw_goods_1001/05-21/1057046111830204416Jietu20210521-150522.mp4","commodityMainId":1516657990167904256,"partnerUserId":null,"specWeight":68.5,"isMainPush":"y","isRemind":null,"sencond":2,"discountPrice":468,"limitedAmount":4,"salePrice":null,"commodityType":null,"topPrice":1158,"specName":"1个","startTime":1551403200000,"weight":58,"peopleNo":3,"isShowReward":null,"currentTime":null,"discount":7.6,"groupedNum":0,"beGroupReward":null,"endTime":1987415875195,"commodityCode":"COL001","specPrice":68.7,"partnerBuySpecRelationId":null}]
     */

    public Object countResultMap;
    /**
     * Page counters are ints; the sample has one page, starting and ending at index 1.
     */
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    /**
     * totalCount, currentPage and numPerPage are absent from the sample and keep Java's default 0
     * unless assigned.
     */
    public int totalCount;
    public int currentPage;
    public int numPerPage;
    public List<RecordListBean> recordList;

    /**
     * One goods entry; field names mirror the JSON keys in its doc comment.
     */
    public static class RecordListBean {
        /**
         * price : 249
         * goodsType : NORMAL
         * discountRate : 7.60
         * partnerPlatformImg : null
         * limitedMinAmount : 4
         * sales : 2
         * saleType : ST_001
         * discountPrice : 468
         * tagList : [{"sort":1,"tagName":"销量","onPage":"y"},{"sort":2,"tagName":"季节：自留","onPage":"y"}]
         * commodityName : 衣服一号
         * directCommission : null
         * title : null
         * buyMainId : 1516658545193738240
         * businessType : CYCLE_BUY
         * inveteReward : null
         * partnerId : null
         * priceSpread : null
         * description : null
         * grandparentCommission : null
         * specId : 1516658545522892800
         * parentCommission : null
         * isOpenVideo : n
         * saveMoney : null
         * sellerType : s
         * bottomPrice : 249
         * hasGroup : false
         * slogan : 这是一款衣服
         * commodityImg : material_group/COL15006/10-22/1097785790743896064.png
         * stock : 12
         * mainCommodityImg : material_group/COL15006/10-22/1097785790749310977Jietu20211022-134802.jpg,material_group/COL15006/10-22/1097785790752383999Jietu20211022-134806.jpg,
         * specStatus : y
         * goodsVideo : dcw_goods_1001/05-21/1057046111830204416Jietu20210521-150522.mp4
         * commodityMainId : 1516657990167904256
         * partnerUserId : null
         * specWeight : 68.5
         * isMainPush : y
         * isRemind : null
         * sencond : 2
         * discountPrice : 468
         * limitedAmount : 4
         * salePrice : null
         * commodityType : null
         * topPrice : 1158
         * specName : 1个
         * startTime : 1551403200000
         * weight : 58
         * peopleNo : 3
         * isShowReward : null
         * currentTime : null
         * discount : 7.6
         * groupedNum : 0
         * beGroupReward : null
         * endTime : 1987415875195
         * commodityCode : COL001
         * specPrice : 68.7
         * partnerBuySpecRelationId : null
         * slogan : null
         */

        public String price;
        public Object goodsType;
        /**
         * Kept as text, so "7.60" keeps its trailing zero; Double.parseDouble gives 7.6 when a
         * number is needed.
         */
        public String discountRate;
        public Object partnerPlatformImg;
        public int limitedMinAmount;
        public int sales;
        public String saleType;
        /**
         * Object because the value may be a number, 468 in the sample, or null; check for Number
         * before using it.
         */
        public Object discountPrice;
        /**
         * The sample holds two tags, with sort 1 and 2, each with onPage set to y.
         */
        public List<TagListBean> tagList;
        public String commodityName;
        public Object directCommission;
        public Object title;
        /**
         * long is required because the sample 1516658545193738240 is far above the int limit.
         */
        public long buyMainId;
        public String businessType;
        public Object inveteReward;
        public Object partnerId;
        public Object priceSpread;
        public Object description;
        public Object grandparentCommission;
        public long specId;
        public Object parentCommission;
        public String isOpenVideo;
        public Object saveMoney;
        public String sellerType;
        public Object bottomPrice;
        /**
         * Primitive boolean, so it reads false both when the JSON says false and when it is never
         * assigned.
         */
        public boolean hasGroup;
        public String slogan;
        public String commodityImg;
        public int stock;
        /**
         * Image paths joined by commas with a trailing comma; String.split(",") drops the empty
         * piece after the last comma and gives two paths for the sample.
         */
        public String mainCommodityImg;
        public String specStatus;
        public String goodsVideo;
        public long commodityMainId;
        public int groupedNum;
        public Object partnerUserId;
        /**
         * double holds fractional weights such as 68.5.
         */
        public double specWeight;
        public Object isMainPush;
        public Object isRemind;
        /**
         * The name matches the JSON key sencond exactly as written; the sample value is 2.
         */
        public int sencond;
        public Object commodityType;
        public Object topPrice;
        public String specName;
        /**
         * Object; when it holds a number, convert with Number.longValue(), since values like
         * 1551403200000 exceed int range.
         */
        public Object startTime;
        public double weight;
        public int peopleNo;
        public Object isShowReward;
        public Object currentTime;
        public Object salePrice;
        public Object discount;
        public Object beGroupReward;
        public Object endTime;
        public int limitedAmount;
        /**
         * Text such as 68.7; parse it before comparing with numeric prices.
         */
        public String specPrice;
        public Object partnerBuySpecRelationId;

        /**
         * One display tag for a goods entry, with its sort key, name and flag all held as strings.
         */
        public static class TagListBean {
            /**
             * sort : 1
             * tagName : 销量
             * onPage : y
             */

            public String sort;
            public String tagName;
            /**
             * Flag kept as text; both sample tags carry y.
             */
            public String onPage;
        }

    }
}
