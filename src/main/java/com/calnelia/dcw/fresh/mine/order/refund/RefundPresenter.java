/*
 * Presenter for the refund screen and listener for its RefundModel. Each request from the view
 * goes to the model with view.getActivity() as Context. Model callbacks come back here and are
 * forwarded to the matching View2 method. The view is null-checked before each forward.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import com.calnelia.dcw.bean.fresh.RefundBean;

public class RefundPresenter
        implements RefundContract.Model.Listener,
        RefundContract.Presenter {
    private RefundContract.Model model;
    private RefundContract.View2 view;

    public RefundPresenter(RefundContract.View2 view){
        this.view = view;
        // The model is built with this object as its listener, so its results return to the on*
        // methods below.
        model = new RefundModel(this);
    }
    @Override
    public void uploadImage(String filePath) {
        if (null!=model)
            model.uploadImage(view.getActivity(),filePath);
    }

    @Override
    public void submitRefund(String orderId, String quantity, String reason) {
        if (null!=model)
            model.submitRefund(view.getActivity(),orderId,quantity,reason);
    }

    @Override
    public void submitRefundWithImages(String orderId, String reason, String price,String memo,String url1,String url2) {
        if (null!=model)
            model.submitRefundWithImages(view.getActivity(),orderId,reason,price,memo,url1,url2);
    }

    @Override
    public void onImageUploaded(String imageUrl) {
        // imageUrl is the String that RefundModel cast from the upload response.
        if (null!=view)
            view.showImageUploaded(imageUrl);
    }

    @Override
    public void onRefundSubmitted(RefundBean bean) {
        if (null!=view)
            view.showRefundSubmitted(bean);
    }

    @Override
    public void onSuccess() {
        // This runs both for a normal response to submitRefundWithImages and for an error with
        // code "200" on that request.
        if (null!=view)
            view.showSuccess();
    }

    @Override
    public void onError() {
        // Reached only when submitRefund fails. A failed image upload or image refund does not
        // come here.
        if (null!=view)
            view.showError();
    }
}
