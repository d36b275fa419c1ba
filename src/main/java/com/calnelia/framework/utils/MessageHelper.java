/*
 * Declares string constants that name kinds of message or navigation targets, with no logic of its
 * own. Several values differ from their constant names, and letter case differs between groups, so
 * text compared against them must match the value exactly.
 */
package com.calnelia.framework.utils;

public class MessageHelper {

	/**
	 * PROJECT, H5, NOTICE and SHOP have lowercase values, while all other constants here are
	 * uppercase; String.equals is case-sensitive, so "Project" matches none of them.
	 */
	public static final String PROJECT = "project";
	public static final String H5 = "h5";
	public static final String NOTICE = "notice";
	public static final String GROUP_COMMODITY_UP_PUSH = "GROUP_COMMODITY_UP_PUSH";
	public static final String SHOP = "shop";
	/**
	 * The value is SECONDKILL, not the constant name, and SECKILL_DETAIL is SECONDKILLDETAIL, with
	 * no separator.
	 */
	public static final String SECKILL = "SECONDKILL";
	public static final String SECKILL_DETAIL = "SECONDKILLDETAIL";
	public static final String DISCOUNT = "DISCOUNT";
	/**
	 * HELP_POOR is HELPPOOR and GROUP is GROUPBUY, so the values drop the underscore or use a
	 * different word.
	 */
	public static final String HELP_POOR = "HELPPOOR";
	public static final String GROUP = "GROUPBUY";
	public static final String NEW_USER = "NEW_USER";

	/**
	 * From here on, each value equals its constant name, so name and value read the same when
	 * matching.
	 */
	public static final String MESSAGE_GROUPING = "MESSAGE_GROUPING";

	public static final String MESSAGE_GROUP_REWARD = "MESSAGE_GROUP_REWARD";

	public static final String MESSAGE_COUPON = "MESSAGE_COUPON";

	public static final String MESSAGE_FINANCE_REFUND = "MESSAGE_FINANCE_REFUND";
	public static final String MESSAGE_FINANCE_CONSUME = "MESSAGE_FINANCE_CONSUME";
	public static final String MESSAGE_RECHARGE = "MESSAGE_RECHARGE";
	public static final String MESSAGE_PROMOTE = "MESSAGE_PROMOTE";

	// 拼团
	public static final String MESSAGE_GROUP_DETAIL = "MESSAGE_GROUP_DETAIL";

	// 客服
	public static final String MESSAGE_CUSTOMER = "MESSAGE_CUSTOMER";
	// 我的预热项目信息
	public static final String MESSAGE_PREHEAT_PROJECT = "MESSAGE_PREHEAT_PROJECT";
	/**
	 * Two separate keys for the invest detail and invest list targets;
	 * MESSAGE_CLOUD_BUY_INVEST_DETAIL and MESSAGE_CLOUD_BUY_INVEST_LIST further down are different
	 * strings, not aliases.
	 */
	public static final String MESSAGE_INVEST_DETAIL = "MESSAGE_INVEST_DETAIL";
	public static final String MESSAGE_INVEST_LIST = "MESSAGE_INVEST_LIST";

	//小店主
	public static final String MESSAGE_XIAODIZHU="MESSAGE_XIAODIZHU";

	public static final String MESSAGE_ORDER_DETAIL="MESSAGE_ORDER_DETAIL";

	public static final String MESSAGE_ORDER_WAIT_PAYMENT="MESSAGE_ORDER_WAIT_PAYMENT";
	//签到
	public static final String MESSAGE_SIGN="MESSAGE_SIGN";
	//系统消息
	public static final String MESSAGE_SYSTEM="MESSAGE_SYSTEM";

	//提现
	public static final String MESSAGE_WITHDRAW="MESSAGE_WITHDRAW";

	public static final String MESSAGE_MYSERVICE_CENTER = "MESSAGE_MYSERVICE_CENTER";

	// 短视频和短信
	public static final String MESSAGE_SHORTVIDEO_SMSCENTER = "MESSAGE_SHORTVIDEO_SMSCENTER";
	//跳转服务订单界面
	public static final String MESSAGE_SERVICEORDER_LIST = "MESSAGE_SERVICEORDER_LIST";

	//跳转店铺详情
	public static final String MESSAGE_SHOP_DETAIL="MESSAGE_SHOP_DETAIL";

	//		跳转预约详情界面
	public static final String MESSAGE_CLOUD_BUY_INVEST_DETAIL="MESSAGE_CLOUD_BUY_INVEST_DETAIL";
	//		跳转预约列表界面
	public static final String MESSAGE_CLOUD_BUY_INVEST_LIST="MESSAGE_CLOUD_BUY_INVEST_LIST";
	//		预约成功界面
	public static final String MESSAGE_CLOUD_BUY_INVEST="MESSAGE_CLOUD_BUY_INVEST";
	//		众筹查看详情界面
	public static final String MESSAGE_CLOUD_BUY_PROJECT_DETAIL="MESSAGE_CLOUD_BUY_PROJECT_DETAIL";
	//		跳转众筹查看礼品详情
	public static final String MESSAGE_CLOUD_BUY_GIFT_DETAIL="MESSAGE_CLOUD_BUY_GIFT_DETAIL";
	//		跳转查看众筹礼品列表
	public static final String MESSAGE_CLOUD_BUY_GIFT_LIST="MESSAGE_CLOUD_BUY_GIFT_LIST";
	//		跳转查看众筹礼品中实体产品详情
	public static final String MESSAGE_CLOUD_BUY_ENTITY_DETAIL="MESSAGE_CLOUD_BUY_ENTITY_DETAIL";
	//		跳转查看众筹礼品中实体产品地址
	public static final String MESSAGE_CLOUD_BUY_ENTITY_DELIVERY="MESSAGE_CLOUD_BUY_ENTITY_DELIVERY";

}
