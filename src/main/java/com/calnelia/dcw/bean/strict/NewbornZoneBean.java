/*
 * Holds a parsed response made of a status flag, error fields, a user role list, a style block and
 * a home DTO whose zones carry content items. All members are public fields with no methods or
 * initializers, so lists and nested objects stay null when nothing is assigned and readers must
 * handle that themselves. Many fields are typed Object and accept any value, so code must check
 * the runtime type before casting one.
 */
package com.calnelia.dcw.bean.strict;

import java.util.List;

/**
 * <p>
 * 新人专区
 */
public class NewbornZoneBean {

    /**
     * Primitive, so an unset status reads as false, which looks the same as an explicit false.
     */
    public boolean status;
    public StyleInfoBean styleInfo;

    public String errorMessage;
    public String errorCode;

    /**
     * A List<String>, whereas AppShopHomeDTOBean.userRoleList is an untyped Object; the two are
     * separate fields.
     */
    public List<String> userRoleList;
    public AppShopHomeDTOBean appShopHomeDTO;

    /**
     * Static nested class, as is every nested type in this file, so each can be created without an
     * enclosing NewbornZoneBean instance.
     */
    public static class AppShopHomeDTOBean {

        public Object banners;
        public List<ZonesBean> zones;
        public Object bars;
        public Object userRoleList;
        public Object activity;

        public static class ZonesBean {

            /**
             * Defaults to 0 when unset, so an absent value cannot be told apart from an explicit
             * 0.
             */
            public int indexNo;
            public Object slogan2;
            public Object img;
            public Object slogan1;
            public Object title;
            public String type;
            public List<ContentsBean> contents;


            /**
             * Item fields mix primitives, which default to 0 or false, with Object fields, which
             * default to null; a missing price therefore reads as 0.0, while a missing salePrice
             * reads as null.
             */
            public static class ContentsBean {

                public String saleType;
                public double weight;
                public String goodsVideo;
                public long endTime;
                public String businessType;
                public boolean hasGroup;
                /**
                 * buyMainId, commodityMainId and specId are ints, so copying one into the String
                 * id fields of PreOrderGoodVo needs a conversion such as String.valueOf.
                 */
                public int buyMainId;
                public int stock;
                public long startTime;
                public int groupedNum;
                public Object description;
                public double price;
                public String commodityName;
                public String mainCommodityImg;
                public String sellerType;
                public int commodityMainId;
                public List<?> tagList;
                public double specPrice;
                public double saveMoney;
                public String specName;
                public double specWeight;
                public int isMainPush;
                public double beGroupReward;
                public int specId;
                public String commodityImg;
                public int peopleNo;          // 开团人数  1 单购
                public int sales;

                public Object bottomPrice;
                public Object partnerUserId;
                public Object partnerBuySpecRelationId;
                public Object partnerPlatformImg;


                public Object parentCommission;
                public Object directCommission;
                public Object isRemind;
                public Object partnerId;
                public Object topPrice;
                public Object specStatus;
                public Object goodsType;

                public Object priceSpread;
                public Object inveteReward;
                // 折扣信息
                public double discount;
                public double discountPrice;
                public double discountRate;
                public Object currentTime;
                public int sencond;
                //专属信息
                public Object slogan;
                public Object title;
                /**
                 * Plain ints defaulting to 0 when unset, so 0 cannot be told apart from an absent
                 * value.
                 */
                public int limitedAmount;
                public int limitedMinAmount;
                public Object commodityType;
                public Object grandparentCommission;
                public Object isShowReward;
                /**
                 * A String, unlike the boolean hasGroup, so any yes or no test on it is a string
                 * comparison.
                 */
                public String isOpenVideo;
                public Object salePrice;

            }
        }
    }

    /**
     * Seven slots, each its own nested class although all seven declare the same six fields, so
     * one slot's value cannot be assigned to another slot or passed where another slot's type is
     * expected. The field names use underscores, unlike the camel case elsewhere in this file.
     */
    public static class StyleInfoBean {

        public NewUserMoneyRewardBean new_user_money_reward;
        public NewUserPullMoneyBean new_user_pull_money;
        public NewUserReward2Bean new_user_reward2;
        public NewUserReward1Bean new_user_reward1;
        public NewUserPullRewardBean new_user_pull_reward;
        public NewUserWelfareBean new_user_welfare;
        public NewUserReward3Bean new_user_reward3;

        public static class NewUserMoneyRewardBean {

            /**
             * remark is an Object while the other five fields are Strings; this layout repeats in
             * each of the seven classes.
             */
            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserPullMoneyBean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserReward2Bean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserReward1Bean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserPullRewardBean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserWelfareBean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }

        public static class NewUserReward3Bean {

            public String image;
            public String param;
            public Object remark;
            public String subTitle;
            public String title;
            public String unitName;
        }
    }
}
