/*
 * Connects Retrofit observables of RxResponse to a LoadingSubscriber, unwrapping each reply and
 * optionally reading and writing a Hawk cache. toSubscribe shows the progress dialog when asked
 * and composes handleResult, which turns a successful reply into its detail and a failed one into
 * an ApiException. It then passes the stream to load. load either returns the network stream as it
 * is or puts a cache read in front of it and keeps only the first non-null value; results arrive
 * on the Android main thread.
 */
package com.calnelia.framework.http;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*******************************************************************************
 * description: 请求处理帮助类
 *******************************************************************************/
public class RxHelper {
    
    /**
     * A success with a null detail becomes an ApiException. The failure codes "1001", "1020" and
     * "token_001" get fixed messages, and any other code keeps the server's errorMessage.
     */
    private static <T> Observable.Transformer<RxResponse<T>, T> handleResult(final String cacheKey) {// compose判断结果
        return new Observable.Transformer<RxResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<RxResponse<T>> httpResponseObservable) {
            	
                // Of the two subscribeOn calls after this flatMap, RxJava 1 subscribes upstream on
                // the one nearest the source, Schedulers.io(); observeOn then moves results to the
                // main thread.
                return httpResponseObservable.flatMap(new Func1<RxResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(RxResponse<T> tRxResponse) {
                        if (tRxResponse.isSuccess()) {
                            if (tRxResponse.detail == null) {
                                return Observable.error(new ApiException("detail is null",
                                        tRxResponse.errorCode));
                            }
                            return transformData(tRxResponse.detail, cacheKey);// 进行数据的转化返回
                        }else{
                        	Log.v("okhttp", "doRxToken rxhelper ,errorcode=" + tRxResponse.errorCode);
                        	if("1001".equals(tRxResponse.errorCode)){
                        		return Observable.error(new ApiException("登录已过期，请重新登录",
                                        tRxResponse.errorCode));
                        	}else if("1020".equals(tRxResponse.errorCode)){
                        		return Observable.error(new ApiException("无登录信息，请登录",
                                        tRxResponse.errorCode));
                        	}else if("token_001".equals(tRxResponse.errorCode)){
                        		return Observable.error(new ApiException("登录已过期，请重新登录",
                                        tRxResponse.errorCode));
                        	}else{
                        		return Observable.error(new ApiException(
                                        tRxResponse.errorMessage, tRxResponse.errorCode));
                        	}
                        }
                    }
                }).subscribeOn(Schedulers.io())// 在IO线程执行订阅
                        .unsubscribeOn(Schedulers.io())// 在IO线程取消订阅
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());// Subscriber执行在主线程
                
            }
        };
    }
    
    /**
     * Passes a null key, which TextUtils.isEmpty treats as empty, so nothing is cached.
     */
    private static <T> Observable<T> transformData(T t) {
        return transformData(t, null);
    }
    
    /**
     * Writes t to Hawk under cacheKey when the key is non-empty, then emits t once and completes;
     * an exception from either step goes to onError.
     */
    private static <T> Observable<T> transformData(final T t, final String cacheKey) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    if (!TextUtils.isEmpty(cacheKey)) {
                        Hawk.put(cacheKey, t);
                    }
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

	public static Subscription toSubscribe(Observable observable,
			final LoadingSubscriber subscriber, final boolean isDialog) {
		// No cache key and networkOnly false, so load neither saves nor skips the cache read.
		return toSubscribe(observable, subscriber, isDialog, null, false);
	}
    
	public static Subscription toSubscribe(Observable observable,
			final LoadingSubscriber subscriber, final boolean isDialog,
			final String cacheKey, final boolean networkOnly) {
		// 显示dialog效果
		if (isDialog) {
			// Shown before subscribing, so it is already visible when the request starts.
			subscriber.showProgressDialog();
		}
		Observable netWs = observable
				.compose(handleResult(cacheKey))
				.doOnSubscribe(new Action0() { // 该方法用于在观察者调用订阅关系之前执行某些操作
					@Override
					public void call() {
					}
				});
		// An empty or null key calls load with "" and isSave false, so takeFirst never writes; a
		// non-empty key also saves.
		if (TextUtils.isEmpty(cacheKey)) {
			return load("", netWs, false,networkOnly).subscribe(subscriber);// 调用缓存类判断是否从缓存中读取数据
		} else {
			return load(cacheKey, netWs, true,networkOnly).subscribe(subscriber);
		}
		
	}
    
	public static <T> Observable<T> load(final String cacheKey,
			Observable observable, final boolean isSave, final boolean networkOnly) {
		//首先将本地存储的数据读出，并过滤为空的情况
		Observable cache = Observable.create(new Observable.OnSubscribe<T>() {
			@Override
			public void call(Subscriber<? super T> subscriber) {
				// 从缓存中获取数据并返回，若不存在，则回调complete方法
				T data = (T) Hawk.get(cacheKey);
				// On a hit the cache emits without completing, so concat never subscribes to the
				// request and takeFirst ends with the cached value. On a miss it completes and
				// concat moves on to the network observable.
				if (data != null) {
					subscriber.onNext(data);
				} else {
					subscriber.onCompleted();
				}
			}
		}).onBackpressureBuffer().subscribeOn(Schedulers.io()) // 非主线程执行
				.observeOn(AndroidSchedulers.mainThread()); // 主线程回调
      
		//只走网络时直接返回请求
		if (networkOnly) {
			// Returned unchanged, so no cache is read, though handleResult has still written the
			// reply when a cache key was given.
			return observable;
		}
      //拼接缓存与请求，根据结果判断是否需要缓存
      return Observable.concat(cache, observable).takeFirst(new Func1<T,Boolean>() {
          @Override
          public Boolean call(T data) {
              if (isSave) { // 设置缓存
                  // Writes the accepted value back under cacheKey: the network reply on a miss, or
                  // the cached value again on a hit.
                  Hawk.put(cacheKey, data);
              }
              // takeFirst emits the first value passing this test and then completes; an error
              // from the request passes through to the subscriber.
              return data != null;
          }
      });
	}
}
