/*
 * Holds one recipe detail with author, counts and three lists: ingredients, cooking steps and
 * first-level comments. Everything is a public field, and counts such as browse are Strings, so
 * numeric use needs parsing.
 */
package com.calnelia.dcw.bean.main;

import java.util.List;

public class RecipeDetailBean {
    public String busId;
    public String title;
    public String subTitle;
    public String description;
    public String addressUrl;
    public String headImgUrl;
    public String userId;
    public String nickName;
    public String userHeadImg;
    public String attentionMark;
    public String browse;
    public String discount;
    public List<CommodityIngredientBean> commodityDTOList;
    public List<CookingStepBean> cookingStepsList;
    public List<UserCommentBean> userCommentLogFirstLevelDTOList;

    public static class CommodityIngredientBean {
        public String commdityId;
        public String commodityName;
        public String commodityImg;
        public String price;
        /**
         * Mutable selection flag, false for every new ingredient.
         */
        public boolean isCheck;
    }

    public static class CookingStepBean {
        public String cookingTitle;
        public String cookingDesc;
        public String imgUrl;
    }

    public static class UserCommentBean {
        public String userName;
        public String headImg;
        public String commentContent;
        /**
         * A String, unlike the long timestamps in other beans, so it is shown or parsed as given.
         */
        public String createTime;
    }
}
