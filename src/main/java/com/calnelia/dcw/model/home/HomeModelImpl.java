package com.calnelia.dcw.model.home;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class HomeModelImpl implements HomeModel {

    private AccountLoader userRepository = new AccountLoader();

    private HomeModel.HomeCallback view;

    @Override
    public void setDataObserver(BaseObserver observer) {
        view = (HomeModel.HomeCallback) observer;
    }

    @Override
    public void loadUserInfo(String userName, Context context) {
        RxHelper.toSubscribe(userRepository.getUserInfo(userName), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof UserInfo) {
                    if (view != null) {
                        view.onUserInfo((UserInfo) object);
                    }
                }
            }

            @Override
            protected void _onError(String message, String errorCode) {
                if ("1020".equals(errorCode)) {
                    if (view != null) {
                        view.onTokenExpired();
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                if ("1020".equals(errorCode)) {
                    if (view != null) {
                        view.onTokenExpired();
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onLoadFailed();
                }
            }
        }, false);
    }

    @Override
    public void loadFoodStatus(Context context) {
        RxHelper.toSubscribe(userRepository.getFoodStatus(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object object) {
                FoodStatus foodStatus = (FoodStatus) object;
                if (view != null) {
                    view.onFoodStatus(foodStatus);
                }
            }
        }, false);
    }

    @Override
    public void loadUnreadMessages(Context context) {
        RxHelper.toSubscribe(userRepository.getUnReadSystemMsg(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof SystemUnReadMsg) {
                    if (view != null) {
                        view.onUnreadMessages((SystemUnReadMsg) object);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onUnreadFailed();
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // the error is not passed on to the default handling
                "200".equals(errorCode);
            }
        }, false);
    }

    @Override
    public void loadFoodApplyStatus(Context context) {
        RxHelper.toSubscribe(userRepository.getFoodApplyStatus(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof FoodApplyStatus) {
                    if (view != null) {
                        view.onFoodApplyStatus((FoodApplyStatus) object);
                    }
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
                if (errorCode.equals("1033")) {
                    ARouter.getInstance().
                            build("/core/SingleFragmentActivity").
                            withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                            withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                            greenChannel().navigation(context);
                }
            }
        }, true);
    }

    @Override
    public void loadUserRole(Context context) {
        RxHelper.toSubscribe(userRepository.getSelectUserRole(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof SelectUserRoleBean) {
                    if (view != null) {
                        view.onUserRole((SelectUserRoleBean) object);
                    }
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                message.equals("detail is null");
            }
        }, false);
    }
}
