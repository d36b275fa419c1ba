/*
 * Routes a tap on a message to an app screen. jump maps a business type string to an ARouter path
 * and starts navigation there, while getInstance hands out a shared instance built by a holder
 * class. Types with no target fall through to a break and open nothing. Any exception raised while
 * parsing an id or building the route is printed and passed to ErrorLogger instead of propagating
 * to the caller.
 */
package com.calnelia.dcw.bean.push;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.framework.log.ErrorLogger;

/**
 * 点击跳转相关逻辑的处理
 */

public class ChooseDestination {

    public ChooseDestination() {

    }

    /**
     * The instance is created the first time SingletonHolder is loaded, and the JVM's class
     * initialisation serialises that without explicit locking.
     */
    public static ChooseDestination getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ChooseDestination INSTANCE = new ChooseDestination();
    }

    public <T> void chooseWhere(T context) {
        if (context instanceof JpushMessage) {
        }
    }

    /**
     * 跳转到相应位置
     */
    private void jump(String businessType, String businessUrl, String businessId) {
        try {
            // A null businessType makes the string switch throw NullPointerException, which the
            // catch below logs; an unknown value matches no case and does nothing.
            switch (businessType) {
                case "notice":
                    // The "notice" and "h5" cases both open WebActivity with businessUrl as the
                    // "url" extra and add FLAG_ACTIVITY_NEW_TASK so the screen starts in a new
                    // task.
                    ARouter.getInstance().build("/core/WebActivity")
                            .withString("url", businessUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "project":
                    // Integer.valueOf parses businessId before navigating: "42" opens the detail
                    // with id 42, while "abc" or null throws NumberFormatException, is caught
                    // below and no screen opens.
                    ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                            .withInt("id", Integer.valueOf(businessId))
                            .navigation();
                    break;
                case "shop":
                    break;
                case "h5":
                    ARouter.getInstance().build("/core/WebActivity")
                            .withString("url", businessUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case MessageHelper.MESSAGE_SYSTEM:// 系统消息
                    break;
                case MessageHelper.MESSAGE_PROMOTE:// 活动消息
                    break;
                case MessageHelper.MESSAGE_SIGN:// 签到奖励
                    break;
                // These four types share the single break that follows them, so they all end the
                // same way.
                case MessageHelper.MESSAGE_WITHDRAW:// 提现消息
                case MessageHelper.MESSAGE_FINANCE_REFUND:// 退款记录
                case MessageHelper.MESSAGE_RECHARGE:// 充值消息
                case MessageHelper.MESSAGE_FINANCE_CONSUME:// 消费消息
                    break;
                case MessageHelper.MESSAGE_COUPON:// 优惠券过期消息
                    // The coupon type opens CouponActivity with no extras, so businessUrl and
                    // businessId are not used.
                    ARouter.getInstance().build("/me/coupon/CouponActivity").navigation();
                    break;
                case MessageHelper.MESSAGE_INVEST_LIST:// 投资列表
                case MessageHelper.MESSAGE_INVEST_DETAIL:// 投资详情内容
                    break;
                case MessageHelper.MESSAGE_ORDER_DETAIL: // 订单详情
                    break;
                case MessageHelper.MESSAGE_GROUP_DETAIL:// 拼团详情
                    break;
                case MessageHelper.MESSAGE_ORDER_WAIT_PAYMENT:// 待支付订单
                    break;
                case MessageHelper.MESSAGE_CUSTOMER:// 客服
                    break;
                case MessageHelper.MESSAGE_XIAODIZHU:// 小地主
                    break;
                case MessageHelper.MESSAGE_PREHEAT_PROJECT:// 未开始项目
                    break;
            }

        } catch (Exception e) {
            // Failures are both printed to the console and sent to ErrorLogger as the exception's
            // toString text.
            e.printStackTrace();
            ErrorLogger.log(e.toString());
        }
    }

}
