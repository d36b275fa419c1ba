/*
 * Drives the anchor's live session: starts a live, applies for permission to sell goods and closes
 * a live through LiveLoader, then reports each result to the view. Each method returns at once
 * without an attached view and otherwise subscribes with a LoadingSubscriber on the view's
 * Activity and true as the last argument.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.bean.live.AuchorCloseLiveBean;
import com.calnelia.dcw.bean.live.AuchorStartLiveBean;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class LiveAnchorPresenter extends IBasePresenter<LiveAnchorConstract.ILiveAnchorView> implements LiveAnchorConstract.ILiveAnchorPresenter{
    LiveLoader mLiveLoader;
    public LiveAnchorPresenter(LiveAnchorConstract.ILiveAnchorView view) {
        super(view);
        mLiveLoader = LiveLoader.getInstance();
    }

    @Override
    public void startLive(String anchorId, String title, String cover) {
        if(!isViewAttached()){
            return;
        }
        RxHelper.toSubscribe(mLiveLoader.startLive(anchorId, title, cover), new LoadingSubscriber<Object>(mView.getActivity()){
            @Override
            protected void _onNext(Object data) {
                // The payload is cast to AuchorStartLiveBean without a type check, so the loader
                // must emit that bean here; a null payload produces no callback.
                if(viewNotEmpty() && data != null){
                    mView.onStartLiveSuccess((AuchorStartLiveBean)data);
                }
            }
        }, true);
    }

    @Override
    public void bringGoodsApply() {
        if(!isViewAttached()){
            return;
        }
        RxHelper.toSubscribe(mLiveLoader.requestSellPermission(), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                // Any emitted value counts as success; the payload is ignored and the view gets a
                // fixed message instead.
                if(viewNotEmpty()){
                    mView.onBringGoodsApplySuccess("申请成功!");
                }
            }
        }, true);
    }

    @Override
    public void closeLive(String liveId) {
        if(!isViewAttached()){
            return;
        }
        RxHelper.toSubscribe(mLiveLoader.closeLive(liveId), new LoadingSubscriber<Object>(mView.getActivity()){

            @Override
            protected void _onNext(Object data) {
                // Null or wrongly typed payloads are dropped with no callback, so a close only
                // reaches the view as a bean here or through the error path below.
                if(data != null && data instanceof AuchorCloseLiveBean){
                    if(viewNotEmpty()){
                        getView().closeLiveSuccess((AuchorCloseLiveBean)data);
                    }

                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The server message "detail is null" is treated as a successful close with no
                // summary, so the view must accept a null bean.
                if (message.equals("detail is null")){
                    getView().closeLiveSuccess(null);
                } else {
                    // Other errors go to the subscriber's default handling.
                    super._onError(message, code, isShow);
                }

            }
        }, true);
    }
}
