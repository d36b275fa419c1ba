/*
 * Holds card offers: the purchasable cards, the user's own cards, flags for login and for whether
 * a card can be received, a week card id, and benefit lists. Every class here is Serializable, so
 * the whole tree can be passed at once.
 */
package com.calnelia.dcw.bean.fresh;

import java.io.Serializable;
import java.util.List;

public class FreshMonthCardSpecBean implements Serializable {


    /**
     * freshCardList : [{"type":"YEAR","monthCardName":"年卡","price":666.6,"areaTitle":"全国","illustration":"1个年","id":4,"status":"ENABLE"},{"type":"MONTH","monthCardName":"月卡","price":109,"areaTitle":"全国","illustration":"30天","id":5,"status":"ENABLE"},{"type":"WEEK","monthCardName":"周卡","price":54.5,"areaTitle":"全国","illustration":"7天","id":6,"status":"ENABLE"}]
     * userOwnCardList : []
     * hasCardMap :
     * isCanReceiveCard : false
     * weekCardId : 6
     * isLogin : true
     */

    public String weekCardId;
    public boolean isCanReceiveCard;
    public boolean isLogin;
    public HasCardMapBean hasCardMap;
    /**
     * List<?> because the sample shows only an empty list, so its elements have no fixed type.
     */
    public List<?> userOwnCardList;
    public List<FreshCardListBean> freshCardList;
    public List<PowersBean> powers;
    public List<String> monthCardPowerList;

    /**
     * An empty class; the sample hasCardMap carries no value, so nothing is kept from it.
     */
    public static class HasCardMapBean implements Serializable {
    }

    public static class FreshCardListBean implements Serializable {
        /**
         * type : YEAR
         * monthCardName : 年卡
         * price : 666.6
         * areaTitle : 全国
         * illustration : 1个年
         * id : 4
         * status : ENABLE
         */

        public String type;
        public String monthCardName;
        public double price;
        public String areaTitle;
        public String illustration;
        /**
         * id is an int while the outer weekCardId is text, so matching them needs a conversion; in
         * the sample the week card's id is 6 and weekCardId is 6.
         */
        public int id;
        public String status;
        public String remark;

    }

    public static class PowersBean implements Serializable {
        /**
         * title : 一、优惠放送
         */

        public String img;
        public String title;
        public List<String> powerList;
    }
}
