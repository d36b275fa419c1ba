/*
 * Holds String constants for message business types. Each value equals its own constant name, so a
 * received type string can be compared directly with these fields. ChooseDestination.jump compares
 * them this way in its switch. Being compile-time constants, they are valid case labels.
 */
package com.calnelia.dcw.bean.push;

/**
 * 消息类型
 */

public class MessageHelper {

    /**
     * Values must stay distinct, because two equal constants used as case labels in the same
     * switch would not compile.
     */
    public static final String MESSAGE_SYSTEM = "MESSAGE_SYSTEM";// 系统消息
    public static final String MESSAGE_PROMOTE = "MESSAGE_PROMOTE";// 活动消息
    public static final String MESSAGE_SIGN = "MESSAGE_SIGN";// 签到奖励
    public static final String MESSAGE_WITHDRAW = "MESSAGE_WITHDRAW";// 提现
    public static final String MESSAGE_RECHARGE = "MESSAGE_RECHARGE";// 充值
    public static final String MESSAGE_FINANCE_CONSUME = "MESSAGE_FINANCE_CONSUME";// 消费
    public static final String MESSAGE_FINANCE_REFUND = "MESSAGE_FINANCE_REFUND";// 退款
    public static final String MESSAGE_INVEST_LIST = "MESSAGE_INVEST_LIST";// 投资列表
    public static final String MESSAGE_INVEST_DETAIL = "MESSAGE_INVEST_DETAIL";// 投资详情
    public static final String MESSAGE_GROUP_DETAIL = "MESSAGE_GROUP_DETAIL";// 拼团详情
    public static final String MESSAGE_ORDER_DETAIL = "MESSAGE_ORDER_DETAIL";// 订单详情
    public static final String MESSAGE_ORDER_WAIT_PAYMENT = "MESSAGE_ORDER_WAIT_PAYMENT";// 待支付
    public static final String MESSAGE_SHOP_DETAIL = "MESSAGE_SHOP_DETAIL";// 商品详情
    public static final String MESSAGE_COUPON = "MESSAGE_COUPON"; // 優惠券消息
    public static final String MESSAGE_CUSTOMER = "MESSAGE_CUSTOMER";// 客服
    public static final String MESSAGE_XIAODIZHU = "MESSAGE_XIAODIZHU";// 小地主
    public static final String MESSAGE_PREHEAT_PROJECT = "MESSAGE_PREHEAT_PROJECT";// 未开始项目
}
