/*
 * Declares the home-screen model contract. It has five loaders, each needing a Context, and one of
 * them also takes a phone number. The nested HomeCallback has five result methods that match those
 * loaders one for one. It also has three separate notifications: a failed load, an expired token
 * and failed unread-message retrieval.
 */
package com.calnelia.dcw.model.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;

public interface HomeModel extends BaseModel {

    void loadFoodStatus(Context context);

    void loadUnreadMessages(Context context);

    void loadFoodApplyStatus(Context context);

    void loadUserRole(Context context);

    void loadUserInfo(String phone, Context context);

    interface HomeCallback extends BaseObserver {

        void onFoodStatus(FoodStatus food);

        void onUnreadMessages(SystemUnReadMsg unReadMsg);

        void onFoodApplyStatus(FoodApplyStatus foodApply);

        void onUserRole(SelectUserRoleBean role);

        void onUserInfo(UserInfo userInfo);

        void onLoadFailed();

        void onTokenExpired();

        void onUnreadFailed();
    }
}
