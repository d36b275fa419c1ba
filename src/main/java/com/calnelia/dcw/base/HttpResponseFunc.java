/*
 * Turns any Throwable into an error Observable carrying ApiException.handleException's result, a
 * shape suited to onErrorResumeNext.
 */
package com.calnelia.dcw.base;

import com.calnelia.framework.http.ApiException;

import rx.Observable;
import rx.functions.Func1;

public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable t) {
        return Observable.error(ApiException.handleException(t));
    }
}
