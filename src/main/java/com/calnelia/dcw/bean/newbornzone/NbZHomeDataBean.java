/*
 * Models a page payload with the same JSON layout as GroupBuyingBean: a background image path, a
 * welfare block with a header and a card list, a pull-reward block with a header and one card,
 * user role key names, and group-buy goods. The nested classes are separate types with an Entity
 * suffix. Its goods entries keep most numbers, times and counts as strings, so any arithmetic or
 * ordering needs parsing first. buyMainId and commodityMainId are ints, and saveMoney is a double.
 */
package com.calnelia.dcw.bean.newbornzone;

import java.util.List;

public class NbZHomeDataBean {

    /**
     * groupCommodityDTOList : [{"discountRate":null,"goodsType":null,"partnerPlatformImg":null,"limitedMinAmount":0,"sales":6,"saleType":"ST_001","discountPrice":"3","tagList":[],"commodityName":"PINGWEI5","directCommission":null,"title":"","buyMainId":250250,"businessType":"GROUP_BUY","inveteReward":null,"partnerId":null,"priceSpread":null,"description":null,"grandparentCommission":null,"specId":250280,"parentCommission":null,"isOpenVideo":"n","saveMoney":0,"sellerType":"s","bottomPrice":null,"hasGroup":false,"slogan":null,"commodityImg":"dcw_goods_1001/08-11/1057048024339550208Jietu20210517-184143.jpg","stock":100,"mainCommodityImg":"dcw_goods_1001/08-11/1057048024339550208Jietu20210517-184143.jpg","specStatus":"y","goodsVideo":"dcw_goods_1001/08-11/1057055848377757696YyMiotionPhone-1566801_1920.mp4","commodityMainId":250121,"partnerUserId":null,"specWeight":0,"isMainPush":"y","isRemind":null,"sencond":2,"discountPrice":3,"limitedAmount":10,"salePrice":null,"commodityType":"BZLX005","topPrice":null,"specName":"每包10个","startTime":1637236680000,"weight":0,"peopleNo":2,"isShowReward":null,"currentTime":null,"discount":null,"groupedNum":0,"beGroupReward":1.5,"endTime":1637842680000,"price":"5"},{"discountRate":null,"goodsType":null,"partnerPlatformImg":null,"limitedMinAmount":0,"sales":10,"saleType":"ST_001","discountPrice":"5","tagList":[],"commodityName":"蒙牛奶","directCommission":null,"title":"","buyMainId":10147,"businessType":"GROUP_BUY","inveteReward":null,"partnerId":null,"priceSpread":null,"description":"这是在频","grandparentCommission":null,"specId":10183,"parentCommission":null,"isOpenVideo":"n","saveMoney":1,"sellerType":"s","bottomPrice":null,"hasGroup":false,"slogan":"好喝的牛奶","commodityImg":"dcw_goods_1001/09-26/1087695553499340800牛奶20210926180545.png","stock":990,"mainCommodityImg":"dcw_goods_1001/09-26/1087695690687848448图片2.jpg,dcw_goods_1001/09-26/1087695633909153792图片1.jpg,dcw_goods_1001/09-26/1087695633913348096图片3.jpg,","specStatus":"y","goodsVideo":"dcw_goods_1001/09-26/1087695913448267776Effects_商品视频5s.mp4","commodityMainId":10138,"partnerUserId":null,"specWeight":0,"isMainPush":"y","isRemind":null,"sencond":1,"discountPrice":5,"limitedAmount":5,"salePrice":null,"commodityType":"BZLX003","topPrice":null,"specName":"1000盒","startTime":1633172400000,"weight":0,"peopleNo":2,"isShowReward":null,"currentTime":null,"discount":null,"groupedNum":0,"beGroupReward":2,"endTime":1634382000000,"price":"6"}]
     * newUserWelfareMap : {"header":{"image":"","title":"新人专享福利","subTitle":"加入点筹吧，开启你的创业之旅！","sort":0,"param":"O-ND","unitName":"","remark":null},"contents":[{"image":"group/newbuyuser/1514964771174031360define-11.png","title":"接龙拼单","subTitle":"邀请好友带货，拼成团最高返社交相关配置大额奖励","sort":null,"param":"O-Ac","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956742479872define-13.png","title":"轻松分享","subTitle":"灌输分享意识、减少微信吸粉风险、提高分享率","sort":null,"param":"O-ND","unitName":"","remark":null},{"image":"group/newbuyuser/1514964940365180928define-12.png","title":"依据分享周期","subTitle":"合理配置相关设置","sort":null,"param":"O-MyInvite","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956803297280define-14.png","title":"手机有钱赚","subTitle":"做运营做裂变分享，利于管理","sort":null,"param":"O-InviteRecord","unitName":"","remark":null}]}
     * newUserPullRewardMap : {"header":{"image":"","title":"新人专享拉新奖励","subTitle":"邀请好友赚不停！","sort":0,"param":"O-LX","unitName":"","remark":null},"contents":{"image":"group/newbuyuser/1514964940349366272define-9.png","title":"拉新奖励","subTitle":"推荐好友每得<font color=\"#C50000\">新人晋升</font>奖励","sort":0,"param":"O-LixXieYi","unitName":"","remark":null}}
     * userRoleList : ["userCode","userCodeZH2","userName","userMobile","groupUserCode","userRoleIds","isBoss","isAgent","userRoleIdList"]
     * url : group/bottomBack/1514957815586263041a2d87.png
     */

    public String url;
    /**
     * One header and four cards in the sample.
     */
    public NewUserWelfareMapEntity newUserWelfareMap;
    /**
     * One header and a single card object.
     */
    public NewUserPullRewardMapEntity newUserPullRewardMap;
    /**
     * Names of user fields, held as plain strings.
     */
    public List<String> userRoleList;
    /**
     * The sample has two goods entries.
     */
    public List<GroupCommodityDTOListEntity> groupCommodityDTOList;

    /**
     * Welfare section holding a header and a list of cards.
     */
    public static class NewUserWelfareMapEntity {
        /**
         * header : {"image":"","title":"新人专享福利","subTitle":"加入点筹吧，开启你的创业之旅！","sort":0,"param":"O-ND","unitName":"","remark":null}
         * contents : [{"image":"group/newbuyuser/1514964771174031360define-11.png","title":"接龙拼单","subTitle":"邀请好友带货，拼成团最高返社交相关配置大额奖励","sort":null,"param":"O-Ac","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956742479872define-13.png","title":"轻松分享","subTitle":"灌输分享意识、减少微信吸粉风险、提高分享率","sort":null,"param":"O-ND","unitName":"","remark":null},{"image":"group/newbuyuser/1514964940365180928define-12.png","title":"依据分享周期","subTitle":"合理配置相关设置","sort":null,"param":"O-MyInvite","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956803297280define-14.png","title":"手机有钱赚","subTitle":"做运营做裂变分享，利于管理","sort":null,"param":"O-InviteRecord","unitName":"","remark":null}]
         */

        public HeaderEntity header;
        /**
         * A list because the JSON contents value is an array.
         */
        public List<ContentsEntity> contents;

        /**
         * Section header with image, title, subtitle, int sort, param code and remark.
         */
        public static class HeaderEntity {
            /**
             * image :
             * title : 新人专享福利
             * subTitle : 加入点筹吧，开启你的创业之旅！
             * sort : 0
             * param : O-ND
             * unitName :
             * remark : null
             */

            public String image;
            public String title;
            public String subTitle;
            /**
             * The sample value is 0.
             */
            public int sort;
            public String param;
            public String unitName;
            public Object remark;
        }

        /**
         * One welfare card.
         */
        public static class ContentsEntity {
            /**
             * image : group/newbuyuser/1514964771174031360define-11.png
             * title : 接龙拼单
             * subTitle : 邀请好友带货，拼成团最高返社交相关配置大额奖励
             * sort : null
             * param : O-Ac
             * unitName :
             * remark : null
             */

            public String image;
            public String title;
            public String subTitle;
            /**
             * Primitive int, so it holds 0 when no value is assigned; the sample cards show null.
             */
            public int sort;
            public String param;
            public String unitName;
            public Object remark;
        }
    }

    /**
     * Pull-reward section with one header and one card.
     */
    public static class NewUserPullRewardMapEntity {
        /**
         * header : {"image":"","title":"新人专享拉新奖励","subTitle":"邀请好友赚不停！","sort":0,"param":"O-LX","unitName":"","remark":null}
         * contents : {"image":"group/newbuyuser/1514964940349366272define-9.png","title":"拉新奖励","subTitle":"推荐好友每得<font color=\"#C50000\">新人晋升</font>奖励","sort":0,"param":"O-LixXieYi","unitName":"","remark":null}
         */

        public HeaderEntityX header;
        /**
         * A single object, since this JSON contents value is not an array.
         */
        public ContentsEntityX contents;

        /**
         * Header for the reward section; its sort is 0 in the sample.
         */
        public static class HeaderEntityX {
            /**
             * image :
             * title : 新人专享拉新奖励
             * subTitle : 邀请好友赚不停！
             * sort : 0
             * param : O-LX
             * unitName :
             * remark : null
             */

            public String image;
            public String title;
            public String subTitle;
            public int sort;
            public String param;
            public String unitName;
            public Object remark;
        }

        /**
         * The one reward card.
         */
        public static class ContentsEntityX {
            /**
             * image : group/newbuyuser/1514964940349366272define-9.png
             * title : 拉新奖励
             * subTitle : 推荐好友每得<font color="#C50000">新人晋升</font>奖励
             * sort : 0
             * param : O-LixXieYi
             * unitName :
             * remark : null
             */

            public String image;
            public String title;
            /**
             * The sample text carries an inline font tag, so it is HTML markup.
             */
            public String subTitle;
            public int sort;
            public String param;
            public String unitName;
            public Object remark;
        }
    }

    /**
     * One goods entry with price, stock, media, timing and group fields; most numbers are held as
     * text.
     */
    public static class GroupCommodityDTOListEntity {
        /**
         * discountRate : null
         * goodsType : null
         * partnerPlatformImg : null
         * limitedMinAmount : 0
         * sales : 6
         * saleType : ST_001
         * discountPrice : 3
         * tagList : []
         * commodityName : PINGWEI5
         * directCommission : null
         * title :
         * buyMainId : 250250
         * businessType : GROUP_BUY
         * inveteReward : null
         * partnerId : null
         * priceSpread : null
         * description : null
         * grandparentCommission : null
         * specId : 250280
         * parentCommission : null
         * isOpenVideo : n
         * saveMoney : 0
         * sellerType : s
         * bottomPrice : null
         * hasGroup : false
         * slogan : null
         * commodityImg : dcw_goods_1001/08-11/1057048024339550208Jietu20210517-184143.jpg
         * stock : 100
         * mainCommodityImg : dcw_goods_1001/08-11/1057048024339550208Jietu20210517-184143.jpg
         * specStatus : y
         * goodsVideo : dcw_goods_1001/08-11/1057055848377757696YyMiotionPhone-1566801_1920.mp4
         * commodityMainId : 250121
         * partnerUserId : null
         * specWeight : 0
         * isMainPush : y
         * isRemind : null
         * sencond : 2
         * discountPrice : 3
         * limitedAmount : 10
         * salePrice : null
         * commodityType : BZLX005
         * topPrice : null
         * specName : 每包10个
         * startTime : 1637236680000
         * weight : 0
         * peopleNo : 2
         * isShowReward : null
         * currentTime : null
         * discount : null
         * groupedNum : 0
         * beGroupReward : 1.5
         * endTime : 1637842680000
         * price : 5
         */

        public String discountRate;
        public Object goodsType;
        public Object partnerPlatformImg;
        /**
         * Text, so "0" here is a string and needs Integer.parseInt before numeric use.
         */
        public String limitedMinAmount;
        public String sales;
        public String saleType;
        /**
         * Text such as "3"; with price "5" the sample difference is 2, which needs both parsed
         * first.
         */
        public String discountPrice;
        public String commodityName;
        public String commodityImg;
        public Object directCommission;
        public String title;
        /**
         * An int holds values up to 2147483647; the sample 250250 fits.
         */
        public int buyMainId;
        public String businessType;
        public Object inveteReward;
        public Object partnerId;
        public Object priceSpread;
        public String description;
        public Object grandparentCommission;
        /**
         * Text, so ids compare as strings: "250280" sorts before "3" because '2' comes before '3'.
         */
        public String specId;
        public Object parentCommission;
        public String isOpenVideo;
        /**
         * double; the two samples give 0 and 1.
         */
        public double saveMoney;
        public String sellerType;
        public Object bottomPrice;
        /**
         * Primitive boolean, false both when the JSON says false and when it is unassigned.
         */
        public boolean hasGroup;
        public Object slogan;
        public String stock;
        /**
         * Comma-joined image paths; the second sample ends with a comma and String.split(",")
         * yields three paths, while the first holds one path and no comma.
         */
        public String mainCommodityImg;
        public String specStatus;
        public String goodsVideo;
        /**
         * An int, like buyMainId; the sample value is 250121.
         */
        public int commodityMainId;
        public Object partnerUserId;
        public String specWeight;
        public String isMainPush;
        public Object isRemind;
        public String sencond;
        public String limitedAmount;
        public Object salePrice;
        public String commodityType;
        public Object topPrice;
        public String specName;
        /**
         * Text, so 1637236680000 is held as a string; Long.parseLong turns it into a long for
         * comparison with endTime.
         */
        public String startTime;
        public String weight;
        public String peopleNo;
        public Object isShowReward;
        /**
         * Text, though the sample shows null; a null here stays null.
         */
        public String currentTime;
        public String discount;
        public String groupedNum;
        /**
         * Text such as "1.5"; Double.parseDouble gives 1.5.
         */
        public String beGroupReward;
        public String endTime;
        /**
         * Text such as "5"; Double.parseDouble throws NumberFormatException on an empty string and
         * NullPointerException on null.
         */
        public String price;
        public String specPrice;
        public Object partnerBuySpecRelationId;
        /**
         * The element type is left open; the sample list is empty.
         */
        public List<?> tagList;
    }
}
