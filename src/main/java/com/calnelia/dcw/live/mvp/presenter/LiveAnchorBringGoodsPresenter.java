/*
 * Runs the anchor goods screen requests through the LiveLoader instance and reports results to the
 * view. Each public method returns at once when no view is attached; otherwise it hands the
 * loader's observable and a LoadingSubscriber built on the view's Activity to
 * RxHelper.toSubscribe. Callbacks check viewNotEmpty again before calling the view, since the
 * response arrives after the request and the view may have been released by then.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorBringGoodsConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class LiveAnchorBringGoodsPresenter extends IBasePresenter<LiveAnchorBringGoodsConstract.ILiveAnchorBringGoodsView> implements LiveAnchorBringGoodsConstract.ILiveAnchorBringGoodsPresenter {

    LiveLoader mLiveLoader;
    public LiveAnchorBringGoodsPresenter(LiveAnchorBringGoodsConstract.ILiveAnchorBringGoodsView view) {
        super(view);
        mLiveLoader = LiveLoader.getInstance();
    }

    @Override
    public void getAnchorBringGoods(String commodityName, String scene, final int page, int pageSize) {
        if(!isViewAttached()){
            return;
        }
        // The last argument is true only for the first page: page 1 passes true, page 2 or later
        // passes false.
        RxHelper.toSubscribe(mLiveLoader.getAnchorGoodsList(commodityName, scene, page, pageSize), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                // Payloads that are null or not an AnchorBringGoodsBean are dropped without any
                // view callback.
                if(data != null && data instanceof AnchorBringGoodsBean){
                    AnchorBringGoodsBean bean = (AnchorBringGoodsBean) data;
                    if(viewNotEmpty()){
                        mView.getAnchorBringGoodsSuccess(bean);
                    }
                }
            }
        }, page == 1 ? true:false);
    }

    @Override
    public void clickWindowEvent(String type, String shopBuyMainId) {
        if(!isViewAttached()){
            return;
        }
        // Success carries no data; any emitted value triggers clickWindowEventSuccess.
        RxHelper.toSubscribe(mLiveLoader.handleSellGoods(type, shopBuyMainId), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                if(viewNotEmpty()){
                    mView.clickWindowEventSuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The server message "detail is null" still counts as success, so the window event
                // completes with no payload.
                if (message.equals("detail is null")){
                    if(viewNotEmpty()){
                        mView.clickWindowEventSuccess();
                    }
                } else {
                    // Every other error goes to the subscriber's default handling.
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    @Override
    public void getAnchorBringGoodsCoupon(String buyMainId) {
        if(!isViewAttached()){
            return;
        }
        RxHelper.toSubscribe(mLiveLoader.getBuyCouponList(buyMainId), new LoadingSubscriber<Object>(mView.getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // Unlike the goods list, the payload is cast to a coupon list without a type
                // check, so the loader must emit a List here.
                if(data != null && viewNotEmpty()){
                    List<AudienceBringGoodsCouponBean> list = (List<AudienceBringGoodsCouponBean>)data;
                    mView.getAnchorBringGoodsCouponSuccess(list);
                }
            }
        }, true);
    }
}
