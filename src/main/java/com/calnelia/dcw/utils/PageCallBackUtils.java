package com.calnelia.dcw.utils;

import com.calnelia.dcw.bean.food.FoodApplyStatus;

public class PageCallBackUtils {

    /**
     * 我的页面接口回调
     */
    interface MineModule {

        /**
         * 我的页面点击团餐时回调
         */
        interface QueryFoodApplyStatusCallBack {
            /**
             * Nested interfaces here have no modifier, so they are visible only inside
             * com.calnelia.dcw.utils.
             */
            void foodApplyStatusSuccess(FoodApplyStatus foodApplyStatus);
        }

    }

    /**
     * 首页接口回调接口
     */
    interface HomeModule {

    }
}
