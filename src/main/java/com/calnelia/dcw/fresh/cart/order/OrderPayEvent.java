package com.calnelia.dcw.fresh.cart.order;

/**
 * 生鲜订单支付成功事件
 */
public class OrderPayEvent {
}
