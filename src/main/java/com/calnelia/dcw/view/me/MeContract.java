/*
 * Declares the presenter and view roles for this screen: the presenter only issues load requests
 * and returns nothing, while each result, failure or expired token comes back later through a
 * matching callback on the view side.
 */
package com.calnelia.dcw.view.me;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;

public interface MeContract {
    interface Presenter {
        void openWebPage(String page);

        void loadUserInfo();

        void loadUnreadMsg();

        void loadFoodStatus();

        void loadUserRole();
    }

    /**
     * MePresenter reaches the activity it hands to its model through getActivity, which View2
     * takes from BaseView.
     */
    interface View2 extends BaseView {
        void onTokenExpired();

        void onUserInfo(UserInfo userInfo);

        void onFoodApplyStatus(FoodApplyStatus foodApplyStatus);

        void onFoodStatus(FoodStatus foodStatus);

        void onUnreadMessages(SystemUnReadMsg systemUnReadDto);

        void onUserRole(SelectUserRoleBean bean);

        void onLoadFailed();

        void onUnreadFailed();
    }
}
