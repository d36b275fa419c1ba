/*
 * Callbacks through which PayPresenter returns pre-order data, reload and card-binding requests,
 * the main order id and payment or investment results to the screen.
 */
package com.calnelia.dcw.pay2;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

public interface PayView extends BaseView {
    void loadPreOrderInfoSuc(StrictConfirmOrderBean confirmOrderBean);

    void upDataPreOrder();

    void bindCard();

    <T> void paySuccess(String payType, T data);

    void xmainOrderId(String mainOrderId);

    void payComplete(CrowdPreInvestBean data);
}
