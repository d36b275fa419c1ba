/*
 * Turns a push payload or a message-center record into an in-app screen jump. handleMessage reads
 * the business type from either source (getBusType on a JpushMessage, judgeType on a record),
 * keeps push messages in the static busType and jpushMessage fields, then navigateByBusType picks
 * an ARouter route for that type and passes url, busId or detailOrderId as extras. Most
 * account-related routes first call ensureLogin, which opens the login screen instead when no user
 * is logged in. The sign-in type goes through checkSignStatus, an asynchronous request whose
 * answer picks one of two sign screens. One shared instance is reached through getInstance.
 */
package com.calnelia.dcw.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.message.SystemMsg;
import com.calnelia.dcw.bean.push.JpushMessage;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * @filename: MessageJumpHelper
 * @describe: 极光推送的数据处理类
 */

public class MessageJumpHelper {
    /**
     * Set only when a push message is handled; message-center records leave it untouched, so it
     * keeps the type of the last push.
     */
    public static String busType;
    /**
     * Holds the last push message handled, written together with busType; records from the message
     * center never replace it.
     */
    public static JpushMessage jpushMessage;
    /**
     * Created on the first sign-in jump and reused for every later one.
     */
    SignLoader repository;
    /**
     * Rewritten in every sign-status callback just before it picks a screen, so it never carries a
     * result over from an earlier request.
     */
    boolean hasSignData = false;

    /**
     * Holder idiom: the instance is built when InstanceHolder is first touched, which is the first
     * getInstance call, and JVM class initialisation makes that happen once even with concurrent
     * callers.
     */
    private static class InstanceHolder {
        private static final MessageJumpHelper instance = new MessageJumpHelper();
    }

    public static MessageJumpHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Accepts any object; null and any type other than the two checked below match neither
     * instanceof test, so nothing happens.
     */
    public <T> void handleMessage(T t) {
        if (t instanceof JpushMessage) {
            JpushMessage message = (JpushMessage) t;
            String busType = message.getBusType();
            // Both statics are stored before navigating, so they already hold this message by the
            // time any route is opened.
            MessageJumpHelper.jpushMessage = message;
            MessageJumpHelper.busType = busType;
            Log.e("messageJumpHelper", "busType=" + MessageJumpHelper.busType + ",JpushMessage=" + MessageJumpHelper.jpushMessage.toString());
            navigateByBusType(busType, t);
        } else if (t instanceof SystemMsg.RecordListBean) {
            SystemMsg.RecordListBean recordListBean = (SystemMsg.RecordListBean) t;
            // Message-center records carry their type in judgeType and are not copied into the
            // static fields.
            String busType = recordListBean.judgeType;
            navigateByBusType(busType, t);
        }
    }

    /**
     * A null busType is switched on as "", because a switch on a null String throws NullPointerException.
     * Unknown values fall to default and do nothing. url, busId and detailOrderId come from
     * whichever source type was passed; for any other type they stay "".
     */
    private <T> void navigateByBusType(String busType, T t) {
        // These empty defaults survive only when t is neither source type; otherwise whatever the
        // source holds, null included, replaces them and is passed on as an extra.
        String url = "";
        String busId = "";
        String detailOrderId = "";
        // Only the MESSAGE_SYSTEM case reads this flag.
        int from = 0;   // 0 表示从极光推送来的, 1 表示来自消息中心
        // Stays null for message-center records, which is what makes MESSAGE_GROUPING skip them.
        JpushMessage message = null;
        if (t instanceof JpushMessage) {
            message = (JpushMessage) t;
            url = message.getUrl();
            busId = message.getBusId();
            detailOrderId = message.getDetailOrderId();
        } else if (t instanceof SystemMsg.RecordListBean) {
            from = 1;
            SystemMsg.RecordListBean recordListBean = (SystemMsg.RecordListBean) t;
            url = recordListBean.url;
            busId = recordListBean.busId;
            detailOrderId = recordListBean.detailOrderId;
        }
        switch (busType == null ? "" : busType) {
            //进入消息中心
            case "MESSAGE_SYSTEM":
                // With from 1 (a message-center record) this case does nothing; only a push opens
                // the system-message list, after the same login check that ensureLogin makes.
                if (0 == from) {
                    if (!SysUtils.isLogin()) {
                        ARouter.getInstance().build("/login/LoginActivity").withBoolean("isJpushJump", true).greenChannel().navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/message/SystemMsgFragment")
                                .navigation();
                    }
                }
                break;
            // 公告
            case "notice":
                // Identical to the h5 case: both open the web page at url in a new task.
                // greenChannel makes ARouter skip its interceptors for this jump.
                ARouter.getInstance()
                        .build("/core/WebActivity")
                        .withString("url", url)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .greenChannel()
                        .navigation();
                break;
            // 商品
            case "shop":
                // busId is handed over as buyMainId; MESSAGE_SHOP_DETAIL opens the same route with
                // the same extra.
                ARouter.getInstance()
                        .build("/strict/commodity/detail/CommodityDetailFragment")
                        .withString("buyMainId", busId)
                        .greenChannel()
                        .navigation();
                break;
            // h5
            case "h5":
                ARouter.getInstance()
                        .build("/core/WebActivity")
                        .withString("url", url)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .greenChannel()
                        .navigation();
                break;
            // 项目
            case "project":
                // busId must parse as an int, e.g. "1024" gives id 1024; a null or non-numeric
                // busId throws NumberFormatException, which is caught and ends the case with no
                // jump.
                int projectId;
                try {
                    projectId = Integer.parseInt(busId);
                } catch (NumberFormatException e) {
                    break;
                }
                ARouter.getInstance()
                        .build("/crowd/CrowdDetailActivity")
                        .withInt("id", projectId)
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 预热众筹列表
             */
            case "MESSAGE_PREHEAT_PROJECT":
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 进入签到界面
             */
            case "MESSAGE_SIGN":
                // Navigation happens later, in the callbacks of the sign-status request, not
                // before this break.
                checkSignStatus();
                break;
            /**
             * 进入优惠券详情列表
             */
            case "MESSAGE_COUPON":
                // When nobody is logged in, ensureLogin has already opened the login screen and
                // returns false, so the coupon screen is not opened.
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/me/coupon/CouponActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 进入商品详情界面
             */
            case "MESSAGE_SHOP_DETAIL":
                ARouter.getInstance()
                        .build("/strict/commodity/detail/CommodityDetailFragment")
                        .withString("buyMainId", busId)
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 进入依据不同的orderId跳转到相应界面
             */
            case "MESSAGE_ORDER_DETAIL":
                if (ensureLogin()) {
                    // busId is passed as orderDetailId to the order detail fragment hosted in
                    // SingleFragmentActivity.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment")
                            .withString("orderDetailId", busId)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 待付款订单
             */
            case "MESSAGE_ORDER_WAIT_PAYMENT":
                if (ensureLogin()) {
                    // Unlike most routes this one has no greenChannel, so any ARouter interceptors
                    // run for it.
                    ARouter.getInstance()
                            .build("/strict/order/ObligationActivity")
                            .withString("mainOrderId", busId)
                            .navigation();
                }
                break;
            case "MESSAGE_GROUP_DETAIL":
                if (ensureLogin()) {
                    // Reads busId and detailOrderId from the locals, so it works for both sources,
                    // unlike MESSAGE_GROUPING which reads the push message directly.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                            .withString("openGroupId", busId)
                            .withString("orderDetailId", detailOrderId)
                            .navigation();
                }
                break;
            /**
             *  售后详情
             */
            case "MESSAGE_CUSTOMER":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/order/AfterSaleDetailFragment")
                            .withString("returnOrderNo", busId)
                            .navigation();
                }
                break;
            /**
             *  小地主
             */
            case "MESSAGE_XIAODIZHU":
                // Ignores busId and url and passes an empty string; no login check is made here.
                SmallLandlordsRouter.openShopSellOrder("");
                break;
            /**
             *  投资详情
             */
            case "MESSAGE_INVEST_DETAIL":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/me/crowd/CrowdDetailActivity")
                            .withString("id", busId)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
                break;
            /**
             * 预热推送列表
             */
            case "MESSAGE_PROMOTE":
                // Recognised but does nothing, the same outcome as an unknown type.
                break;
            case "MESSAGE_INVEST_LIST":
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 充值明细
             */
            case "MESSAGE_RECHARGE":
                if (ensureLogin()) {
                    // Recharge and withdraw open the same history fragment; only the type extra,
                    // "recharge" or "withdraw", tells them apart.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/captial/WithdrawHistoryFragment")
                            .withString("type", "recharge")
                            .navigation();
                }
                break;
            /**
             * 提现明细
             */
            case "MESSAGE_WITHDRAW":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/captial/WithdrawHistoryFragment")
                            .withString("type", "withdraw")
                            .navigation();
                }
                break;
            case "MESSAGE_FINANCE_REFUND":
                if (ensureLogin()) {
                    // Refund and consume open the same bill fragment with IS_DESTORY true; the
                    // type extra "REFUND" or "CONSUME" and the record id from busId differ per
                    // case.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/food/BillDetailFragment")
                            .withBoolean("IS_DESTORY", true)
                            .withString("type", "REFUND")
                            .withString("id", busId)
                            .navigation();
                }
                break;
            case "MESSAGE_FINANCE_CONSUME":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/food/BillDetailFragment")
                            .withBoolean("IS_DESTORY", true)
                            .withString("type", "CONSUME")
                            .withString("id", busId)
                            .navigation();
                }
                break;
            case "MESSAGE_SHORTVIDEO_SMSCENTER":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/video/person/VideoMessageFragment")
                            .greenChannel()
                            .navigation();
                }
                break;
            case "MESSAGE_SERVICEORDER_LIST":
                if (ensureLogin()) {
                    // The service-order and service-center cases are identical: the web page at
                    // url with its bar hidden.
                    ARouter.getInstance()
                            .build("/core/WebActivity")
                            .withString("url", url)
                            .withBoolean("isShowBar", false)
                            .navigation();
                }
                break;
            case "MESSAGE_MYSERVICE_CENTER":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/WebActivity")
                            .withString("url", url)
                            .withBoolean("isShowBar", false)
                            .navigation();
                }
                break;
            case "MESSAGE_GROUP_REWARD":
                if (ensureLogin()) {
                    // Opens the reward record screen with no extras.
                    ARouter.getInstance()
                            .build("/view/strict/goods/reward/MineRewardRecordActivity")
                            .navigation();
                }
                break;
            case "MESSAGE_GROUPING":
                if (ensureLogin()) {
                    // Uses the push message itself, so a message-center record (message null)
                    // opens nothing here, though the login screen can still appear if nobody is
                    // logged in.
                    if (message != null) {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                                .withString("openGroupId", message.getBusId())
                                .withString("orderDetailId", message.getDetailOrderId())
                                .navigation();
                    }
                }
                break;
            case "GROUP_COMMODITY_UP_PUSH":
                // busId is passed as buyMainId to the group-buy detail fragment; no login is
                // required.
                ARouter.getInstance()
                        .build("/strict/group/detail/SpellGroupDetailFragment")
                        .withString("buyMainId", busId)
                        .greenChannel()
                        .navigation();
                break;
            case "MESSAGE_CLOUD_BUY_INVEST":
                if (ensureLogin()) {
                    // Same fragment as MESSAGE_CLOUD_BUY_INVEST_LIST, which adds greenChannel.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                            .navigation();
                }
                break;
            /**
             * 秒杀企业,进入秒杀详情页
             */
            case "SECONDKILLDETAIL":
                // Only a non-empty busId is converted to an int and passed as buyMainId, e.g. "88"
                // becomes 88; an empty or null busId opens nothing.
                if (!TextUtils.isEmpty(busId)) {
                    ARouter.getInstance()
                            .build("/strict/seckill/SeckillDetailActivity")
                            .withInt("buyMainId", Integer.valueOf(busId))
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 秒杀公版，进入特价区域
             */
            case "DISCOUNT":
                // The promotional zones from here to NEW_USER need no login and pass no extras.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                        .greenChannel()
                        .navigation();
                break;

            case "GROUPBUY":
                ARouter.getInstance()
                        .build("/strict/group/GroupBookActivity")
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 秒杀公版，进入秒杀区域(点击更多进入(特惠猜，商品列表))
             */
            case "SECONDKILL":
                ARouter.getInstance()
                        .build("/strict/seckill/SeckillActivity")
                        .greenChannel()
                        .navigation();
                break;
            /**
             *  进入扶贫模块
             */
            case "HELPPOOR":
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment")
                        .greenChannel()
                        .navigation();
                break;
            /**
             *  进入专享模块,新人专享
             */
            case "NEW_USER":
                ARouter.getInstance()
                        .build("/me/sign/NewbornZoneMainActivity")
                        .greenChannel()
                        .navigation();
                break;
            /**
             *  进入云购项目详情界面
             */
            case "MESSAGE_CLOUD_BUY_PROJECT_DETAIL":
                // busId is passed as the cloud project id; no login is required.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                        .withString("id", busId)
                        .greenChannel()
                        .navigation();
                break;
            /**
             * 我的云购项目
             */
            case "MESSAGE_CLOUD_BUY_INVEST_LIST":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 云购项目的详情
             */
            case "MESSAGE_CLOUD_BUY_INVEST_DETAIL":
                if (ensureLogin()) {
                    // busId is passed as projectId; the delivery-record case below passes it under
                    // the same key to a different fragment.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/selfsale/SelftSaleDetailsFragment")
                            .withString("projectId", busId)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 实物领取发货记录列表
             */
            case "MESSAGE_CLOUD_BUY_ENTITY_DELIVERY":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/cloud/detail/CloudClaimListFragment")
                            .withString("projectId", busId)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 领取实物
             */
            case "MESSAGE_CLOUD_BUY_ENTITY_DETAIL":
                if (ensureLogin()) {
                    // busId is passed as entityPayNoId to the distribution fragment.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleCommodityDistributionFragment")
                            .withString("entityPayNoId", busId)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 赠送详情
             */
            case "MESSAGE_CLOUD_BUY_GIFT_DETAIL":
                if (ensureLogin()) {
                    // isContinueBack is false and busId becomes giftRecodeId.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleReceiveGiftFragment")
                            .withBoolean("isContinueBack", false)
                            .withString("giftRecodeId", busId)
                            .greenChannel()
                            .navigation();
                }
                break;
            /**
             * 云购赠送列表
             */
            case "MESSAGE_CLOUD_BUY_GIFT_LIST":
                if (ensureLogin()) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/selfsale/SmallLandlordGiftFragment")
                            .greenChannel()
                            .navigation();
                }
                break;
            case "LIVE_PUSH":
                // busId becomes liveRecordId and url becomes livePullUrl; no login check is made.
                ARouter.getInstance()
                        .build("/live/zhibo/audience/LiveAudienceActivity")
                        .withString("liveRecordId", busId)
                        .withString("livePullUrl", url)
                        .greenChannel()
                        .navigation();
                break;
            // Unknown types, and a null type switched on as "", end here without navigating.
            default:
                break;
        }
    }


    /**
     * Asks SignLoader for the "HOMEPAGE" activities through RxHelper: a non-empty list opens
     * MeSignInActivity, while an empty or null list or any error opens SignActivity. Login is
     * checked only after the answer arrives, inside the two open methods, so the request is sent
     * even when nobody is logged in.
     */
    private void checkSignStatus() {
        if (repository == null) {
            repository = new SignLoader();
        }
        RxHelper.toSubscribe(repository.getOtherActs("HOMEPAGE"), new LoadingSubscriber(DcjrApplication.getContext()) {
            @Override
            protected void _onNext(Object data) {
                // E.g. a list of 3 items sets hasSignData true and opens MeSignInActivity; an
                // empty list or null sets it false and opens SignActivity.
                List list = (List) data;
                if (list != null && list.size() != 0) {
                    hasSignData = true;
                } else {
                    hasSignData = false;
                }
                if (hasSignData) {
                    openMeSignInActivity();
                } else {
                    openSignActivity();
                }
            }

            @Override
            protected void _onError(String message) {
                // All three error overloads do the same thing: clear the flag and fall back to
                // SignActivity.
                hasSignData = false;
                openSignActivity();
            }

            @Override
            protected void _onError(String message, String code, boolean showError) {
                hasSignData = false;
                openSignActivity();
            }

            @Override
            protected void _onError(String message, String code) {
                hasSignData = false;
                openSignActivity();
            }
        }, false);
    }

    /**
     * 确保登录，如果为登录，会跳转到登录界面
     */
    public boolean ensureLogin() {
        // Opens the login screen with isJpushJump true; callers must stop their own jump when
        // false is returned.
        if (!SysUtils.isLogin()) {
            ARouter.getInstance().build("/login/LoginActivity").withBoolean("isJpushJump", true).greenChannel().navigation();
            return false;
        }
        return true;
    }

    /**
     * 负责签到
     */
    private void openSignActivity() {
        // ensureLogin guards the jump, so without a logged-in user the login screen opens instead
        // of the sign screen.
        if (ensureLogin())
            ARouter.getInstance()
                    .build("/core/SignActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
    }

    /**
     * 领取签到
     */
    private void openMeSignInActivity() {
        // Same login guard as openSignActivity, leading to the sign-in reward screen instead.
        if (ensureLogin())
            ARouter.getInstance()
                    .build("/me/sign/MeSignInActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
    }


}
