/*
 * Holds a background image path and a list of rule text entries, each with an id, title, rich text
 * body, group key, sort order, version and two times.
 */
package com.calnelia.dcw.bean.newbornzone;

import java.util.List;

public class NbZActiveRuleBean {

    /**
     * url : group/bottomBack/1514957815586263041a2d87.png
     * subareaRuleTexts : [{"id":1557703801260011520,"title":"如何领优惠券","icon":null,"richText":"赠送优惠券=资产","groupKey":"groupBuyingRule","sort":1,"version":0,"createTime":1659256438587,"updateTime":1659256443370},{"id":1557703858289041408,"title":"动能领现金","icon":null,"richText":"赠送点券=资产","groupKey":"groupBuyingRule","sort":2,"version":0,"createTime":1659256452183,"updateTime":1659256456152},{"id":1535114196945440768,"title":"如何领点券","icon":null,"richText":"首推好友下单付款，自动发放点券至点券中心，登录点筹App，商城USDT抵用。","groupKey":"groupBuyingRule","sort":3,"version":0,"createTime":1655309578093,"updateTime":1655309578093}]
     */

    public String url;
    /**
     * The sample has three entries, with sort 1, 2 and 3, all under one group key.
     */
    public List<SubareaRuleTextsEntity> subareaRuleTexts;

    /**
     * One rule entry; the id and times are long because values like 1557703801260011520 exceed int
     * range.
     */
    public static class SubareaRuleTextsEntity {
        /**
         * id : 1557703801260011520
         * title : 如何领优惠券
         * icon : null
         * richText : 赠送优惠券=资产
         * groupKey : groupBuyingRule
         * sort : 1
         * version : 0
         * createTime : 1659256438587
         * updateTime : 1659256443370
         */

        public long id;
        public String title;
        /**
         * Object because the sample icon is null.
         */
        public Object icon;
        public String richText;
        public String groupKey;
        /**
         * Ordering value as an int; the sample entries run 1, 2, 3.
         */
        public int sort;
        public int version;
        public long createTime;
        public long updateTime;
    }
}
