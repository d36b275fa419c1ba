/*
 * Routes the user from the "mine" page to a food-related screen based on a server status.
 * queryFoodApplyStatus subscribes to AccountLoader's food-apply-status request through RxHelper
 * with a LoadingSubscriber. On success, it opens a SingleFragmentActivity through ARouter, passing
 * a fragment chosen by financeOpenAuditStatus. On error code "1033", it opens the phone-binding
 * screen instead. HomePage declares nothing.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class PageInterfaceUtils {

    /**
     * 我的页面接口
     */
    public interface MineModule {

        //查询团餐申请状态并打开对应页面
        public static void queryFoodApplyStatus(Context  context){
            // Results that are not a FoodApplyStatus are ignored, so no page opens.
            RxHelper.toSubscribe(AccountLoader.getInstance().getFoodApplyStatus(), new LoadingSubscriber(context) {
                @Override
                protected void _onNext(Object o) {
                    if (o != null && o instanceof FoodApplyStatus) {
                        FoodApplyStatus foodApplyStatus = (FoodApplyStatus) o;
                        // Only NOT_AUDIT and SUCCESS_AUDIT are matched exactly. Any other value,
                        // including null, opens ApplyAuditFragment. The coupon page is the only
                        // one opened without the status object or the IS_DESTORY flag.
                        if ("NOT_AUDIT".equals(foodApplyStatus.financeOpenAuditStatus)){
                            //未认证
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/food/FoodApplyFragment")
                                    .withParcelable("food", foodApplyStatus)
                                    .withBoolean("IS_DESTORY", true)
                                    .navigation();
                        }else if ("SUCCESS_AUDIT".equals(foodApplyStatus.financeOpenAuditStatus)){
                            //认证成功
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/food/FoodCouponFragment")
                                    .navigation();

                        }else {
                            //其他审核状态
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/food/ApplyAuditFragment")
                                    .withBoolean("IS_DESTORY", true)
                                    .withParcelable("food", foodApplyStatus)
                                    .navigation();
                        }

                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    // The base error handling runs first; only then is the code checked.
                    super._onError(message, code, isShow);
                    // Only code "1033" leads anywhere else. That route adds
                    // FLAG_ACTIVITY_NEW_TASK, uses greenChannel so ARouter interceptors are
                    // skipped, and passes the captured context to navigation.
                    if (code.equals("1033")){
                        //没有绑定手机号
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .greenChannel()
                                .navigation(context);
                    }

                }
            },true);
        }

    }

    /**
     * 首页
     */
    public interface HomePage {

    }
}
