/*
 * Routes a tapped banner to a screen. The singleton switches on Banner.type and builds an ARouter
 * navigation to a fixed path, passing banner fields such as goodId, projectId, busId, id or link
 * as extras. The two types that open live screens navigate only after ComplianceHelper's confirm
 * callback fires. A null banner or an empty type returns before the switch, and unlisted types and
 * "NO" do nothing.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.bean.banner.Banner;

public class BannerClick {
    private static final String NOHEADH5 = "NOHEADH5";
    private static final String H5 = "H5";
    private static final String MARKET = "MARKET";
    private static final String PROJECT = "PROJECT";
    private static final String GOOD = "GOOD";
    private static final String DISCOUNT = "DISCOUNT";//特惠专区
    private static final String GROUP = "GROUP";//拼团专区
    private static final String SECKILL = "SECKILL";//秒杀专区
    private static final String FARMER = "FARMER";//农户专区
    private static final String SMALL_FARMER = "SMALL_FARMER";//小农户专区
    private static final String HELP_POOR = "HELP_POOR";//扶贫专区
    private static final String GROUP_DETAIL = "GROUP_DETAIL";//拼团详情
    private static final String SECKILL_DETAIL = "SECKILL_DETAIL";
    private static final String DAILY_ACT = "DAILY_ACT";//签到有礼
    private static final String YOUHUIJUAN = "YOUHUIJUAN";//优惠券
    private Context mContext;

    /**
     * The JVM initialises INSTANCE on the first getInstance() call, so no explicit locking is
     * needed.
     */
    private static class SingletonHolder {
        private static final BannerClick INSTANCE = new BannerClick();
    }

    public static BannerClick getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void click(Context mContext, Banner mBanner) {
        // Only the application context is kept in the field, so the singleton does not keep an
        // Activity alive. Inside click the parameter shadows the field, so the compliance calls
        // below receive the caller's original context.
        this.mContext = mContext != null ? mContext.getApplicationContext() : null;
        // The early return also guards the switch, which would throw NullPointerException on a
        // null type string.
        if (mBanner == null || TextUtils.isEmpty(mBanner.type)) {
            return;
        }
        switch (mBanner.type) {
            case "LIVE_ANCHOR_HOME":
                //跳转直播主页面
                try {
                    // Navigation happens only after the compliance prompt is confirmed. Cancel
                    // does nothing, and any exception is logged.
                    ComplianceHelper.getInstance().requestTencentLivePlatform(mContext, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Runs inside the callback, so mBanner.busId is read at confirmation
                            // time. This route has no greenChannel, so ARouter interceptors apply.
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withBoolean("isMySelf", false)
                                    .withString("anchorUserId", mBanner.busId)
                                    .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorIndexFm")
                                    .navigation();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } catch (Exception e) {
                    Log.e("BannerClick", "LIVE_ANCHOR_HOME banner click failed", e);
                }
                break;
            case DAILY_ACT:
                // DAILY_ACT and YOUHUIJUAN also omit greenChannel and so pass through
                // interceptors, while most routes below bypass them.
                ARouter.getInstance().build("/me/sign/MeSignInActivity").navigation();
                break;
            case YOUHUIJUAN:
                ARouter.getInstance().build("/me/coupon/CouponActivity").navigation();
                break;
            case GROUP_DETAIL:
                // Navigation is skipped when goodId is empty; GOOD below has no such check.
                if (mBanner != null && !TextUtils.isEmpty(mBanner.goodId)) {
                    ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                            .withString("buyMainId", String.valueOf(mBanner.goodId))
                            .navigation();
                }
                break;
            case SECKILL_DETAIL:
                if (mBanner != null && !TextUtils.isEmpty(mBanner.goodId)) {
                    // Integer.valueOf throws NumberFormatException if goodId is not numeric,
                    // because the check above rules out only null and "".
                    ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity").withInt("buyMainId", Integer.valueOf(mBanner.goodId)).greenChannel().navigation();
                }
                break;
            case GOOD:
                ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId", String.valueOf(mBanner.goodId)).greenChannel().navigation();
                break;
            case PROJECT:

                // projectId is parsed with no empty check, so a null or non-numeric value throws
                // NumberFormatException here.
                ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                        .withInt("id", Integer.valueOf(mBanner.projectId))
                        .greenChannel()
                        .navigation();
                break;
            case H5:
            // H5 falls through to MARKET, so both open the link in the web activity without the
            // isShowBar and type extras that NOHEADH5 adds.
            case MARKET:
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", mBanner.link)
                        .greenChannel()
                        .navigation();
                break;
            case DISCOUNT:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment").greenChannel().navigation();
                break;
            case "NO":
                break;
            case GROUP:
                ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
                break;
            case SECKILL:
                ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel().navigation();
                break;
            case FARMER:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/farmer/FarmerListFragment").greenChannel().navigation();
                break;
            case SMALL_FARMER:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/LandlordListFragment")
                        .greenChannel()
                        .navigation();
                break;
            case HELP_POOR:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment").greenChannel().navigation();
                break;
            case "Look_LIVE":
                //观看直播
                try {
                    ComplianceHelper.getInstance().requestTencentLivePlatform(mContext, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The banner's id and link become the live record id and the pull URL;
                            // cancelling does nothing.
                            ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity")
                                    .withString("liveRecordId", mBanner.id)
                                    .withString("livePullUrl", mBanner.link)
                                    .greenChannel().navigation();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } catch (Exception e) {
                    Log.e("BannerClick", "Look_LIVE banner click failed", e);
                }
                break;
            case NOHEADH5:
                // The same web route as H5, but with isShowBar false and type "active".
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", mBanner.link)
                        .withBoolean("isShowBar", false)
                        .withString("type", "active")
                        .greenChannel()
                        .navigation();
                break;
            case "NEW_USER":
                //新人特价区
                ARouter.getInstance().build("/me/sign/NewbornZoneMainActivity").greenChannel().navigation();
                break;
        }
    }
}
