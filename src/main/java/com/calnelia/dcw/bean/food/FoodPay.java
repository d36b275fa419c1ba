/*
 * Pairs a business id with a nested message code and message text.
 */
package com.calnelia.dcw.bean.food;

public class FoodPay {
    /**
     * busId : 67AC7AC63332492EBC6B53D2ED80D1A9
     */

    public String busId;
    public PayJsonBean payJson;

    public static class PayJsonBean {
        /**
         * msgCode : 312
         */

        public String msgContent;
        public String msgCode;
    }
}
