/*
 * Sits between the screen's view and a HomeModelImpl: each request method passes the view's
 * activity to one model load call, and the model answers through the HomeCallback methods here,
 * each of which hands its argument unchanged to the same-named view callback. The presenter holds
 * the view for its whole life and keeps no other state.
 */
package com.calnelia.dcw.view.me;

import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;
import com.calnelia.dcw.model.home.HomeModel;
import com.calnelia.dcw.model.home.HomeModelImpl;

public class MePresenter implements HomeModel.HomeCallback, MeContract.Presenter {
    private MeContract.View2 view;
    private HomeModel model;

    /**
     * Registering as the model's observer here is what routes model results back to this view;
     * each presenter creates its own model.
     */
    public MePresenter(MeContract.View2 view) {
        this.view = view;
        model = new HomeModelImpl();
        model.setDataObserver(this);
    }

    @Override
    public void openWebPage(String page) {
        // Goes to the model's loadUserInfo with the page and activity; any result reaches the view
        // only through the callbacks below.
        model.loadUserInfo(page, view.getActivity());
    }

    @Override
    public void loadUserInfo() {
        // Starts the model's loadFoodStatus, not its loadUserInfo.
        model.loadFoodStatus(view.getActivity());
    }

    @Override
    public void loadUnreadMsg() {
        model.loadUnreadMessages(view.getActivity());
    }

    @Override
    public void loadFoodStatus() {
        model.loadFoodApplyStatus(view.getActivity());
    }

    @Override
    public void loadUserRole() {
        model.loadUserRole(view.getActivity());
    }

    @Override
    public void onUserInfo(UserInfo entity) {
        view.onUserInfo(entity);
    }

    @Override
    public void onTokenExpired() {
        view.onTokenExpired();
    }

    @Override
    public void onLoadFailed() {
        view.onLoadFailed();
    }

    @Override
    public void onFoodStatus(FoodStatus foodStatus) {
        view.onFoodStatus(foodStatus);
    }

    @Override
    public void onUnreadMessages(SystemUnReadMsg systemUnReadDto) {
        view.onUnreadMessages(systemUnReadDto);
    }

    @Override
    public void onUnreadFailed() {
        view.onUnreadFailed();
    }

    @Override
    public void onFoodApplyStatus(FoodApplyStatus foodApplyStatus) {
        view.onFoodApplyStatus(foodApplyStatus);
    }

    @Override
    public void onUserRole(SelectUserRoleBean bean) {
        view.onUserRole(bean);
    }
}
