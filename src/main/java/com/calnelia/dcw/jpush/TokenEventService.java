/*
 * Refreshes the login token in the background and announces a successful refresh with a
 * DataRefreshEvent on EventBus2. A single in-flight Subscription keeps refreshes from overlapping.
 * release cancels that subscription and drops the lazily created singleton, so the next
 * getInstance builds a new one.
 */
package com.calnelia.dcw.jpush;

import android.content.Context;

import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.HttpCommonInterceptor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新已登录用户的token：在后台用登录凭据换取新token（与请求拦截器遇到token失效时的做法相同），
 * 成功后发出DataRefreshEvent，让等待新token的页面加载
 */
public class TokenEventService {
    private static TokenEventService instance;
    private Subscription refreshSubscription;

    public static synchronized TokenEventService getInstance(Context context) {
        if (instance == null) {
            instance = new TokenEventService();
        }
        return instance;
    }

    public void refreshToken() {
        // While a refresh is still running this call does nothing; once the observable finishes,
        // the subscription is unsubscribed and a new refresh may start.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            return;
        }
        refreshSubscription = Observable.fromCallable(() -> new HttpCommonInterceptor.Builder().build().RefreshNewToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    // A null or empty token means the refresh produced nothing, so no event is
                    // posted; errors are only printed.
                    if (token != null && !token.isEmpty()) {
                        EventBus2.post(new EventMessages.DataRefreshEvent());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 退出应用时停止未完成的刷新并释放实例
     */
    public void release() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
        synchronized (TokenEventService.class) {
            instance = null;
        }
    }
}
