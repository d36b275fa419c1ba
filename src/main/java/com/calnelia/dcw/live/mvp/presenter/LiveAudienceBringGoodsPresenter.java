/*
 * Serves the audience goods screen: loads the paged goods list of a live session, the coupons for
 * one item and a one-click coupon claim through LiveLoader. Each method returns at once without an
 * attached view, subscribes with a LoadingSubscriber on the view's Activity, and calls the view
 * only if viewNotEmpty still holds when the result arrives.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceBringGoodsConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class LiveAudienceBringGoodsPresenter extends IBasePresenter<LiveAudienceBringGoodsConstract.ILiveAudienceBringGoodsView> implements LiveAudienceBringGoodsConstract.ILiveAudienceBringGoodsPresenter {
    LiveLoader mLiveLoader;
    public LiveAudienceBringGoodsPresenter(LiveAudienceBringGoodsConstract.ILiveAudienceBringGoodsView view) {
        super(view);
        mLiveLoader = LiveLoader.getInstance();
    }

    @Override
    public void getAudienceBringGoods(String liveId, final int page, int pageSize) {
        if(!isViewAttached()){
            return;
        }
        // The last argument is true only for the first page: page 1 passes true, page 3 passes
        // false.
        RxHelper.toSubscribe(mLiveLoader.getLiveGoodsList(liveId, page, pageSize), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                // Payloads that are null or not an AudienceBringGoodsBean produce no callback.
                if(data != null && data instanceof AudienceBringGoodsBean){
                    AudienceBringGoodsBean bean = (AudienceBringGoodsBean)data;
                    if(viewNotEmpty()){
                        mView.getAudienceBringGoodsSuccess(bean);
                    }

                }
            }
        }, page == 1 ? true:false);
    }
    @Override
    public void getBringGoodsCoupon(String liveId, final String buyMainId) {
        if(!isViewAttached()){
            return;
        }
        // buyMainId is final because the anonymous subscriber captures it and hands it back with
        // the result, tying the coupon list to the item it was requested for.
        RxHelper.toSubscribe(mLiveLoader.getGoodsCouponList(liveId, buyMainId), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                if(data != null && viewNotEmpty()){
                    // Cast without a type check, so the loader must emit a List of coupon beans
                    // for this call.
                    List<AudienceBringGoodsCouponBean> couponList = (List<AudienceBringGoodsCouponBean>)data;
                    mView.getBringGoodsCouponSuccess(couponList, buyMainId);
                }
            }
        }, true);
    }
    @Override
    public void oneTimeReceiveCoupon(String liveRecordId, String buyMainId) {
        if (!isViewAttached()) {
            return;
        }
        RxHelper.toSubscribe(mLiveLoader.receiveCoupon(liveRecordId, buyMainId), new LoadingSubscriber<Object>(mView.getActivity()) {

            @Override
            protected void _onNext(Object data) {
                // Success carries no payload; any emitted value triggers
                // oneTimeReceiveCouponSuccess.
                if (viewNotEmpty()) mView.oneTimeReceiveCouponSuccess();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {

                // The message "detail is null" is swallowed: no error handling runs and no success
                // callback fires.
                if (!message.equals("detail is null")){
                    // Only errors with other messages reach the subscriber's default handling.
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }
}
