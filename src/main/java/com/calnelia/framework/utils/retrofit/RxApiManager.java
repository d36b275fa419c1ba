/*
 * Process-wide registry that maps a tag to one RxJava Subscription, so a request can be cancelled
 * later by tag. add stores the subscription; cancel removes it and unsubscribes it if it is still
 * active. Both are synchronized on the single instance.
 */
package com.calnelia.framework.utils.retrofit;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 描述:按标记记录请求的订阅, 页面销毁时取消
 */
public class RxApiManager {

    private static volatile RxApiManager instance;

    /**
     * One subscription per tag: adding again with the same tag replaces the earlier entry without
     * unsubscribing it. Each tag stays strongly referenced until cancel is called for it.
     */
    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static RxApiManager getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RxApiManager();
                }
            }
        }
        return instance;
    }

    public synchronized void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    /**
     * 取消并移除该标记的订阅
     */
    public synchronized void cancel(Object tag) {
        Subscription subscription = subscriptions.remove(tag);
        // Cancelling an unknown tag, or one already cancelled, does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
