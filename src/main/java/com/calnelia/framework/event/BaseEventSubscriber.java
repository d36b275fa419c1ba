/*
 * Subclasses join and leave the default EventBus through EventBus2, whose checks make repeated
 * calls harmless.
 */
package com.calnelia.framework.event;

/**
 * 描述:不是页面的事件订阅者(如推送), 自己注册和注销
 */
public abstract class BaseEventSubscriber {

    public void register() {
        EventBus2.register(this);
    }

    public void unregister() {
        EventBus2.unregister(this);
    }
}
