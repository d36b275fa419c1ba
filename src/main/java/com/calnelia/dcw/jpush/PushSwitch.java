package com.calnelia.dcw.jpush;

/**
 * 事件：登录凭据（token）已更新，页面收到后重新加载数据。经RxBus和EventBus2同时发出
 * （见TokenEventService）。
 */
public class PushSwitch {
}
