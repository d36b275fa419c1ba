package com.calnelia.framework.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:EventBus 的统一入口
 */
public class EventBus2 {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 已注册时不再注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
