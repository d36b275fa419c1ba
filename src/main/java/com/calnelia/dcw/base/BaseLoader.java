/*
 * Wraps an Observable so it subscribes and unsubscribes on the IO scheduler and delivers results
 * on the Android main thread.
 */
package com.calnelia.dcw.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseLoader {

    protected <T> Observable<T> observe(Observable<T> response) {
        return response.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
