/*
 * Holds a card order id together with the pay types offered, each with an image, a code, a name
 * and an isCheck flag that marks the checked option.
 */
package com.calnelia.dcw.bean.fresh;

import java.io.Serializable;
import java.util.List;

public class FreshMonthPayBean implements Serializable {


    /**
     * freshCardOrderId : 1552
     */

    public String freshCardOrderId;
    public List<PayWayListBean> payTypeList;

    public static class PayWayListBean implements Serializable {
        /**
         * payType : OUTALIPAY
         * payName : 支付宝
         * isCheck : true
         */

        public String payImg;
        public String payType;
        public String payName;
        public boolean isCheck;
    }
}
