/*
 * Models a group-buying page: a background image path, a welfare block with one header and a list
 * of cards, a pull-reward block with one header and a single card, a list of user role key names,
 * and a list of group-buy goods. Each block nests static classes that mirror the sample JSON in
 * the doc comment. The welfare block's contents is a JSON array, while the reward block's contents
 * is one object, which is why they use different types. Goods entries keep ids and times as long,
 * money values as double or String, and null-sampled values as Object.
 */
package com.calnelia.dcw.bean.newbornzone;

import java.util.List;

/**
 * 福利
 */
public class GroupBuyingBean {

    /**
     * groupCommodityDTOList : [{"bottomPrice":null,"goodsType":null,"discountRate":null,"partnerPlatformImg":null,"limitedMinAmount":0,"sales":6,"saleType":"ST_001","discountPrice":"2","tagList":[],"commodityName":"蒙牛","commodityImg":"dcw_goods_1001/09-27/1088028040353337344QQ图片20210926113437.png","directCommission":null,"title":"","buyMainId":10176,"businessType":"GROUP_BUY","inveteReward":null,"partnerId":null,"priceSpread":null,"description":"蒙牛","grandparentCommission":null,"specId":10212,"parentCommission":null,"isOpenVideo":"n","saveMoney":9,"sellerType":"s","slogan":"大海的声音","beGroupReward":1.5,"stock":94,"hasGroup":false,"mainCommodityImg":"dcw_goods_1001/09-27/1088028040506527744蒙牛主图1.png,dcw_goods_1001/09-27/1088028040506527745蒙牛主图2.png,dcw_goods_1001/09-27/1088028040506527746蒙牛主图3.png,dcw_goods_1001/09-27/1088028040506527747蒙牛主图4.png,dcw_goods_1001/09-27/1088028040506527748蒙牛主图5.png,dcw_goods_1001/09-27/1088028040506527749蒙牛主图6.png,","specStatus":"y","goodsVideo":"dcw_goods_1001/09-27/1088028040519110656Effects_商品视频5s.mp4","commodityMainId":10164,"partnerUserId":null,"specWeight":0,"isMainPush":null,"isRemind":null,"sencond":1,"salePrice":null,"commodityType":"BZLX007","topPrice":null,"specName":"2盒","startTime":1632412800000,"weight":0,"peopleNo":2,"isShowReward":null,"currentTime":null,"discount":null,"groupedNum":0,"endTime":1634742540000,"commodityCode":"BZDMTEST00010","price":"11","specPrice":"2","partnerBuySpecRelationId":null,"priceSpread":null},{"bottomPrice":null,"goodsType":null,"discountRate":null,"partnerPlatformImg":null,"limitedMinAmount":0,"sales":5,"saleType":"ST_001","discountPrice":"10","tagList":[],"commodityName":"蒙牛牛奶","commodityImg":"dcw_goods_1001/09-27/1087883595667726336蒙牛20210927105920.png","directCommission":null,"title":"","buyMainId":10177,"businessType":"GROUP_BUY","inveteReward":null,"partnerId":null,"priceSpread":null,"description":"这是在描述，","grandparentCommission":null,"specId":10211,"parentCommission":null,"isOpenVideo":"n","saveMoney":2,"sellerType":"s","slogan":"这是版权文字描述。。","beGroupReward":2,"stock":93,"hasGroup":false,"mainCommodityImg":"dcw_goods_1001/09-27/1088032196810739712蒙牛牛奶主图1.png,dcw_goods_1001/09-27/1088032196819128321蒙牛牛奶主图2.png,dcw_goods_1001/09-27/1088032196818079745蒙牛牛奶主图3.png,dcw_goods_1001/09-27/1088032196818079746蒙牛牛奶主图4.png,dcw_goods_1001/09-27/1088032196822274048蒙牛牛奶主图5.png,dcw_goods_1001/09-27/1088032196818079747蒙牛牛奶主图6.png,","specStatus":"y","goodsVideo":"dcw_goods_1001/09-27/1088032196843245568Effects_商品视频5s.mp4","commodityMainId":10165,"partnerUserId":null,"specWeight":0,"isMainPush":null,"isRemind":null,"sencond":1,"salePrice":null,"commodityType":"BZLX008","topPrice":null,"specName":"2盒","startTime":1632457200000,"weight":0,"peopleNo":2,"isShowReward":null,"currentTime":null,"discount":null,"groupedNum":0,"endTime":1634742540000,"commodityCode":"BZDMTEST00009","price":"12","specPrice":"10","partnerBuySpecRelationId":null,"priceSpread":null}]
     * newUserWelfareMap : {"header":{"image":"","title":"新人专享福利","subTitle":"加入点筹吧，开启你的创业之旅！","sort":0,"param":"O-ND","unitName":"","remark":null},"contents":[{"image":"group/newbuyuser/1514964771174031360define-11.png","title":"接龙拼单","subTitle":"邀请好友带货，拼成团最高返社交相关配置大额奖励","sort":null,"param":"O-Ac","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956742479872define-13.png","title":"轻松分享","subTitle":"灌输分享意识、减少微信吸粉风险、提高分享率","sort":null,"param":"O-ND","unitName":"","remark":null},{"image":"group/newbuyuser/1514964940365180928define-12.png","title":"依据分享周期","subTitle":"合理配置相关设置","sort":null,"param":"O-MyInvite","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956803297280define-14.png","title":"手机有钱赚","subTitle":"做运营做裂变分享，利于管理","sort":null,"param":"O-InviteRecord","unitName":"","remark":null}]}
     * newUserPullRewardMap : {"header":{"image":"","title":"新人专享拉新奖励","subTitle":"邀请好友赚不停！","sort":0,"param":"O-LX","unitName":"","remark":null},"contents":{"image":"group/newbuyuser/1514964940349366272define-9.png","title":"拉新奖励","subTitle":"推荐好友每得<font color=\"#C50000\">新人晋升</font>奖励","sort":0,"param":"O-LixXieYi","unitName":"","remark":null}}
     * userRoleList : ["userCode","userCodeZH2","userName","userMobile","groupUserCode","userRoleIds","isBoss","isAgent","userRoleIdList"]
     * url : group/bottomBack/1514957815586263041a2d87.png
     */

    public String url;
    /**
     * One header plus four content cards in the sample.
     */
    public NewUserWelfareMapBean newUserWelfareMap;
    /**
     * One header plus a single card; unlike the welfare block, contents here is one object, not a
     * list.
     */
    public NewUserPullRewardMapBean newUserPullRewardMap;
    /**
     * Plain strings naming user fields; the sample has nine, such as userCode and isBoss.
     */
    public List<String> userRoleList;
    /**
     * Group-buy goods for the page; the sample has two entries.
     */
    public List<GroupCommodityDTOListBean> groupCommodityDTOList;

    /**
     * Welfare section: a header row with a list of cards beneath it.
     */
    public static class NewUserWelfareMapBean {
        /**
         * header : {"image":"","title":"新人专享福利","subTitle":"加入点筹吧，开启你的创业之旅！","sort":0,"param":"O-ND","unitName":"","remark":null}
         * contents : [{"image":"group/newbuyuser/1514964771174031360define-11.png","title":"接龙拼单","subTitle":"邀请好友带货，拼成团最高返社交相关配置大额奖励","sort":null,"param":"O-Ac","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956742479872define-13.png","title":"轻松分享","subTitle":"灌输分享意识、减少微信吸粉风险、提高分享率","sort":null,"param":"O-ND","unitName":"","remark":null},{"image":"group/newbuyuser/1514964940365180928define-12.png","title":"依据分享周期","subTitle":"合理配置相关设置","sort":null,"param":"O-MyInvite","unitName":"","remark":null},{"image":"group/newbuyuser/1514964956803297280define-14.png","title":"手机有钱赚","subTitle":"做运营做裂变分享，利于管理","sort":null,"param":"O-InviteRecord","unitName":"","remark":null}]
         */

        public HeaderBean header;
        /**
         * A list because the JSON value is an array of card objects.
         */
        public List<ContentsBean> contents;

        /**
         * Section header with image path, title, subtitle, sort, a param code and remark; in the
         * sample the image is empty and the remark is null.
         */
        public static class HeaderBean {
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
             * Primitive int; the sample header sort is 0, which is also the value when unassigned.
             */
            public int sort;
            /**
             * An opaque code string such as O-ND; the same code appears on more than one entry in
             * the sample.
             */
            public String param;
            public String unitName;
            /**
             * Object because the sample only shows null, so any JSON value fits.
             */
            public Object remark;
        }

        /**
         * One welfare card, with the same keys as the header.
         */
        public static class ContentsBean {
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
             * Integer rather than int, so a null sort, as on every sample card, stays null instead
             * of becoming 0; unboxing a null into an int throws NullPointerException.
             */
            public Integer sort;
            public String param;
            public String unitName;
            public Object remark;
        }
    }

    /**
     * Pull-reward section: one header and one card, each its own class with the same keys as the
     * welfare types.
     */
    public static class NewUserPullRewardMapBean {
        /**
         * header : {"image":"","title":"新人专享拉新奖励","subTitle":"邀请好友赚不停！","sort":0,"param":"O-LX","unitName":"","remark":null}
         * contents : {"image":"group/newbuyuser/1514964940349366272define-9.png","title":"拉新奖励","subTitle":"推荐好友每得<font color=\"#C50000\">新人晋升</font>奖励","sort":0,"param":"O-LixXieYi","unitName":"","remark":null}
         */

        public HeaderBeanX header;
        /**
         * A single object, matching the JSON contents value, which is not wrapped in an array
         * here.
         */
        public ContentsBeanX contents;

        /**
         * Header for the reward section; its sort is 0 in the sample.
         */
        public static class HeaderBeanX {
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
         * The one reward card; its sort is an int, and the sample value is 0 rather than null.
         */
        public static class ContentsBeanX {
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
             * The sample subtitle contains an inline font tag with a colour, so this text is HTML
             * markup rather than plain text.
             */
            public String subTitle;
            public int sort;
            public String param;
            public String unitName;
            public Object remark;
        }
    }

    /**
     * One group-buy goods entry: pricing, stock, media paths, timing and group settings.
     */
    public static class GroupCommodityDTOListBean {
        /**
         * bottomPrice : null
         * goodsType : null
         * discountRate : null
         * partnerPlatformImg : null
         * limitedMinAmount : 0
         * sales : 6
         * saleType : ST_001
         * discountPrice : 2
         * tagList : []
         * commodityName : 蒙牛
         * commodityImg : dcw_goods_1001/09-27/1088028040353337344QQ图片20210926113437.png
         * directCommission : null
         * title :
         * buyMainId : 10176
         * businessType : GROUP_BUY
         * inveteReward : null
         * partnerId : null
         * priceSpread : null
         * description : 蒙牛
         * grandparentCommission : null
         * specId : 10212
         * parentCommission : null
         * isOpenVideo : n
         * saveMoney : 9
         * sellerType : s
         * slogan : 大海的声音
         * beGroupReward : 1.5
         * stock : 94
         * hasGroup : false
         * mainCommodityImg : dcw_goods_1001/09-27/1088028040506527744蒙牛主图1.png,dcw_goods_1001/09-27/1088028040506527745蒙牛主图2.png,dcw_goods_1001/09-27/1088028040506527746蒙牛主图3.png,dcw_goods_1001/09-27/1088028040506527747蒙牛主图4.png,dcw_goods_1001/09-27/1088028040506527748蒙牛主图5.png,dcw_goods_1001/09-27/1088028040506527749蒙牛主图6.png,
         * specStatus : y
         * goodsVideo : dcw_goods_1001/09-27/1088028040519110656Effects_商品视频5s.mp4
         * commodityMainId : 10164
         * partnerUserId : null
         * specWeight : 0
         * isMainPush : null
         * isRemind : null
         * sencond : 1
         * salePrice : null
         * commodityType : BZLX007
         * topPrice : null
         * specName : 2盒
         * startTime : 1632412800000
         * weight : 0
         * peopleNo : 2
         * isShowReward : null
         * currentTime : null
         * discount : null
         * groupedNum : 0
         * endTime : 1634742540000
         * commodityCode : BZDMTEST00010
         * price : 11
         * specPrice : 2
         * partnerBuySpecRelationId : null
         * priceSpread : null
         */

        public Object bottomPrice;
        public Object goodsType;
        public Object discountRate;
        public Object partnerPlatformImg;
        /**
         * Primitive int, 0 in the sample.
         */
        public int limitedMinAmount;
        public int sales;
        public String saleType;
        /**
         * Kept as text, "2" in the sample, so comparing it with price "11" needs both parsed
         * first; in the sample, 11 minus 2 equals the saveMoney of 9.
         */
        public String discountPrice;
        public String commodityName;
        public String commodityImg;
        public Object directCommission;
        public Object title;
        /**
         * long leaves room for ids beyond int range, though sample ids such as 10176 are small.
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
        /**
         * double takes whole or fractional amounts; the samples give 9 and 2.
         */
        public double saveMoney;
        public String sellerType;
        public String slogan;
        /**
         * double because sample values include 1.5.
         */
        public double beGroupReward;
        public int stock;
        public boolean hasGroup;
        /**
         * Comma-joined image paths ending in a comma; String.split(",") on the first sample
         * returns six paths with no empty tail.
         */
        public String mainCommodityImg;
        public Object specStatus;
        public String goodsVideo;
        public long commodityMainId;
        public Object partnerUserId;
        public double specWeight;
        public int isMainPush;
        public Object isRemind;
        public int sencond;
        public int limitedAmount;
        public Object salePrice;
        public Object commodityType;
        public Object topPrice;
        public String specName;
        /**
         * long is needed because 1632412800000 exceeds the int maximum of 2147483647.
         */
        public long startTime;
        public double weight;
        public int peopleNo;
        public Object isShowReward;
        public Object currentTime;
        /**
         * Primitive double, so it can never be null; it holds 0.0 until assigned.
         */
        public double discount;
        public int groupedNum;
        /**
         * long for the same reason as startTime; the sample endTime 1634742540000 is larger than
         * startTime 1632412800000.
         */
        public long endTime;
        /**
         * Text such as "11"; Double.parseDouble gives 11.0, while parsing an empty or null string
         * throws.
         */
        public String price;
        public String specPrice;
        public Object partnerBuySpecRelationId;
        /**
         * The element type is left open, and the sample list is empty; items come back as Object.
         */
        public List<?> tagList;
    }
}
