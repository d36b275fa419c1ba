/*
 * Loads the live home page: the record list for a business type, the banner list, and the current
 * user's info, each through RxHelper.toSubscribe with a LoadingSubscriber bound to the view's
 * activity. Results and failures go back to the view. The record list sends every error overload
 * to onfaile, and network errors to the view's own onNetError. The banner call sends coded errors
 * to bannerFaile without the default handling. The user-info call redirects code 1033 to phone
 * binding. Every request is skipped when no view is attached, and every view call first checks
 * viewNotEmpty.
 */
package com.calnelia.dcw.live.mvp.presenter;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveMainConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * 直播首页的Presenter
 */
public class LiveMainPresenter extends IBasePresenter<LiveMainConstract.LiveMainView>
        implements LiveMainConstract.ILiveMainPresenter {


    public LiveMainPresenter(LiveMainConstract.LiveMainView view) {
        super(view);
    }

    @Override
    public void homePage(String busType, boolean isLoaddingView) {
        if (!isViewAttached()) {
            return;
        }
        RxHelper.toSubscribe(LiveLoader.getInstance().getHomeRecordList(busType),
                new LoadingSubscriber(getView().getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // A null result or a result that is not a LiveMainBean counts as a
                        // failure, reported with empty message and code.
                        if (null != result && result instanceof LiveMainBean) {
                            if (viewNotEmpty()) {
                                getView().homeDateSuccess((LiveMainBean) result);
                            }
                        } else {
                            if (viewNotEmpty()) {
                                getView().onfaile("", "");
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // Each error overload here runs the default handling first and then
                        // reports the same failure to the view. So a screen that shows its own
                        // error state still gets any default message as well.
                        super._onError(message, code);
                        if (viewNotEmpty()) {
                            getView().onfaile(message, code);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (viewNotEmpty()) {
                            getView().onfaile(message, code);
                        }
                    }

                    @Override
                    protected void _onErrorNew(String message) {
                        // This overload carries only a message, so an empty code is passed on.
                        super._onErrorNew(message);
                        if (viewNotEmpty()) {
                            getView().onfaile(message, "");
                        }
                    }

                    @Override
                    protected void onNetError(String message) {
                        // Network errors go to a separate view callback, not onfaile, so the
                        // screen can tell a lost connection from a server error.
                        super.onNetError(message);
                        if (viewNotEmpty()) {
                            getView().onNetError(message);
                        }
                    }
                }, !isLoaddingView);
    }

    @Override
    public void homePageBanner() {
        if (!isViewAttached()) {
            return;
        }
        // The banner request passes a fixed false to toSubscribe and does not use the home page's
        // loading flag.
        RxHelper.toSubscribe(LiveLoader.getInstance().getBanners(),
                new LoadingSubscriber(getView().getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // The result is cast to a raw List without a type check, so the loader
                        // must deliver a List here.
                        if (null != result) {
                            if (viewNotEmpty()) {
                                getView().bannerSuccess((List) result);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // Unlike the home-page request, both coded error overloads skip super and
                        // go straight to bannerFaile, so the default handling does not run for
                        // them.
                        if (viewNotEmpty()) {
                            getView().bannerFaile(message, code);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        if (viewNotEmpty()) {
                            getView().bannerFaile(message, code);
                        }
                    }

                    @Override
                    protected void _onErrorNew(String message) {
                        // The message-only and network error paths still run the default handling
                        // before notifying the view.
                        super._onErrorNew(message);
                        if (viewNotEmpty()) {
                            getView().bannerFaile(message, "");
                        }
                    }

                    @Override
                    protected void onNetError(String message) {
                        super.onNetError(message);
                        if (viewNotEmpty()) {
                            getView().onNetError(message);
                        }
                    }
                }, false);
    }

    public void getUserInfo(){
        if (!isViewAttached()) return;
        RxHelper.toSubscribe(LiveLoader.getInstance().getUserInfo(), new LoadingSubscriber(getView().getActivity()) {

            @Override
            protected void _onNext(Object result) {
                // Only a LiveUserInfoBean reaches the view; any other result is ignored without a
                // callback.
                if (result != null && result instanceof LiveUserInfoBean) {
                    if (viewNotEmpty()) {
                        getView().userInfo((LiveUserInfoBean) result);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code "1033" leads to the bind-phone fragment instead of the default error
                // handling. greenChannel skips ARouter interceptors, and NEW_TASK is set on the
                // launch.
                if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(getView().getActivity());
                } else {
                    // The two-argument error overload is not overridden here, so it keeps the
                    // default handling, and the 1033 redirect happens only through this overload.
                    super._onError(message, code, isShow);
                }
            }
        },true);
    }
}
