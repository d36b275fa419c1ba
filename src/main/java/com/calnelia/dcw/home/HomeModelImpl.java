/*
 * Implements HomeModel with three MainLoader requests. Each is subscribed through RxHelper with
 * false as the final flag, where the account models pass true, and results go to the HomeObserver
 * set via setDataObserver. Only loadAppMain reports errors to the observer, through both
 * LoadingSubscriber error overloads; banners and notices leave failures to the base class.
 */
package com.calnelia.dcw.home;

import android.content.Context;

import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * 首页的模式接口实现类
 */

public class HomeModelImpl implements HomeModel {
    private HomeObserver observer;
    private MainLoader mainApi;

    /**
     * Each instance builds its own MainLoader.
     */
    public HomeModelImpl() {
        mainApi = new MainLoader();
    }

    @Override
    public void loadAppMain(Context context) {
        RxHelper.toSubscribe(mainApi.loadHomepage(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.showAppMain((AppMain) o);
                }
            }

            // Runs the base handling first, logs the message, then passes it to showError.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                ErrorLogger.error("_onError one :" + message);

                if (observer != null) {
                    observer.showError(message);
                }
            }

            // Base handling always runs, but an error with code 1001 is kept from the observer.
            // Any other code, including a null one, reaches showError.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (!"1001".equals(code)) {
                    if (observer != null) {
                        observer.showError(message);
                    }
                }
            }


        }, false);
    }

    @Override
    public void loadBanners(Context context) {
        // Both banner arguments are HOME, and the result is cast unchecked to List<Banner>.
        RxHelper.toSubscribe(mainApi.loadBanners("HOME", "HOME"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.showBanners((List<Banner>) o);
                }
            }
        }, false);
    }

    @Override
    public void loadNotices(Context context) {
        RxHelper.toSubscribe(mainApi.loadNotices(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    // The result is cast unchecked to List<Notice>; a failure gets no observer
                    // callback.
                    observer.showNotices((List<Notice>) o);
                }
            }
        }, false);
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (HomeObserver) observer;
    }
}
