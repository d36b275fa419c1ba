/*
 * Sends the home page, video page and banner requests through three loaders and reports parsed
 * results to one ModelCallback. The first two requests run only when the context is a
 * BaseActivity, which registers each under a key through addHttpVisit. Banners are subscribed with
 * any context. Every callback is skipped while the observer is null, so setDataObserver(null)
 * silences results that arrive later.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.HomeChangeVideoBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.main.RequestJsonBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class HomeModelImpl implements HomeContract.Model {

    /**
     * Replaced by setDataObserver; each callback checks it for null at delivery time, not at
     * request time.
     */
    private HomeContract.Model.ModelCallback observer;
    private VideoMusicLoader homeApi;
    private MainLoader videoApi;
    private SignLoader bannerApi;

    String registrationId;
    String platform;

    public HomeModelImpl(HomeContract.Model.ModelCallback observer) {
        this.observer = observer;
        homeApi = new VideoMusicLoader();
        videoApi = new MainLoader();
        bannerApi = new SignLoader();
    }

    @Override
    public void loadHomePage(Context context, boolean hideLoading) {
        // The platform code and the push registration id are rewritten on each call and then sent
        // with the recommend request.
        platform = "2";
        registrationId = JPushInterface.getRegistrationID(context.getApplicationContext());
        // With any other context no request is made and no callback fires, not even onError.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addHttpVisit("queryHomePage", RxHelper.toSubscribe(homeApi.loadRecommendDetail(registrationId, platform),
                    new LoadingSubscriber(context) {

                        // The emitted object is cast straight to NewHomeRecommendDetailBean and
                        // passed on unchecked.
                        @Override
                        protected void _onNext(Object bean) {
                            if (observer != null) {
                                observer.onHomeLoaded((NewHomeRecommendDetailBean) bean);
                            }
                        }

                        // Both error overloads first let LoadingSubscriber do its own handling,
                        // then report a bare onError.
                        @Override
                        protected void _onError(String message, String messageCode, boolean isShow) {
                            super._onError(message, messageCode, isShow);
                            if (observer != null) {
                                observer.onError();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            if (observer != null) {
                                observer.onError();
                            }
                        }
                    }, !hideLoading));
        }
    }

    /**
     * Reports only a non-empty list. An empty or missing page produces no callback, and neither
     * does a request failure, because no error handler is overridden here.
     */
    @Override
    public void loadVideos(Context context, int pageNum, int numPerPage) {
        RequestJsonBean requestJsonBean = new RequestJsonBean();
        requestJsonBean.pageNum = pageNum;
        requestJsonBean.numPerPage = numPerPage;
        // The last argument is fixed at true, where loadHomePage passes !hideLoading.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addHttpVisit("videoChange",
                    RxHelper.toSubscribe(videoApi.changeHomeVideo(requestJsonBean), new LoadingSubscriber(context) {

                        @Override
                        protected void _onNext(Object o) {
                            if (o instanceof HomeChangeVideoBean) {
                                HomeChangeVideoBean homeChangeVideoBean = (HomeChangeVideoBean) o;
                                if (homeChangeVideoBean == null) return;
                                if (homeChangeVideoBean.list == null || homeChangeVideoBean.list.size() == 0)
                                    return;
                                if (observer != null) {
                                    observer.onVideosLoaded(homeChangeVideoBean.list);
                                }
                            }
                        }
                    }, true));
        }
    }

    /**
     * Banners go through RxHelper without addHttpVisit, so any Context works; the last flag is
     * false.
     */
    @Override
    public void loadBanners(Context context) {
        RxHelper.toSubscribe(bannerApi.getBanners(), new LoadingSubscriber(context) {

            @Override
            protected void _onNext(Object o) {
                // An unchecked cast; a null or empty list is dropped without any callback.
                List<Banner> homeBannerList = (List<Banner>) o;
                if (homeBannerList == null || homeBannerList.size() == 0) {
                    return;
                }
                if (observer != null) {
                    observer.onBannersLoaded(homeBannerList);
                }
            }
        }, false);
    }

    /**
     * Any observer passed in must implement ModelCallback, or the cast throws; null is accepted
     * and stops callbacks.
     */
    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (ModelCallback) observer;
    }
}
