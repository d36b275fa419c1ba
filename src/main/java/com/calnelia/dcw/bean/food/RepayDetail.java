/*
 * Holds repayment figures (available balance, billed amount and not-yet-billed amount) plus a list
 * of payment methods.
 */
package com.calnelia.dcw.bean.food;

import com.calnelia.dcw.bean.integral.IntegralOrder;

import java.io.Serializable;
import java.util.List;

public class RepayDetail implements Serializable {
    /**
     * accountAvailableBalance : 400
     * billAmount : 397.5
     * noBilledAmount : 2
     * paymentMethod : [{"payCode":"WXPAY","payName":"微信支付","payUrl":"传递商户的payappId","extraData":"10001"},{"payCode":"ALIPAY","payName":"支付宝支付","payUrl":"https://www.baidu.com/","extraData":"10002"},{"payCode":"BALANCE","payName":"余额支付(400.00)","payUrl":"","extraData":"10003"}]
     */

    public double accountAvailableBalance;
    public double billAmount;
    public double noBilledAmount;
    /**
     * Reuses the pay-type entry class nested in IntegralOrder, so any change to that class also
     * changes these entries.
     */
    public List<IntegralOrder.PayTypeListBean> paymentMethod;
}
