/*
 * Wraps the default EventBus so that callers never register twice, never unregister an unknown
 * object, and can register objects without @Subscribe methods.
 */
package com.calnelia.framework.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 描述:EventBus 的统一入口
 */
public class EventBus2 {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 已注册时不再注册；基类为每个页面注册，没有 @Subscribe 方法的页面不接收事件
     */
    public static void register(Object subscriber) {
        // EventBus throws when an already registered object registers again, and this check avoids
        // that.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to this subscriber
            }
        }
    }

    public static void unregister(Object subscriber) {
        // Only registered objects are unregistered, so repeated calls do nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
