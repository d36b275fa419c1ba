/*
 * Declares the sign-in screen's view, presenter and model roles, plus the observer through which
 * the model reports back. The presenter takes plain arguments from the view. The model takes the
 * same arguments plus a soft reference to a Context. It reports a load start, loaded reward
 * records and errors through SignInModelObserver, which the presenter implements.
 */
package com.calnelia.dcw.view.me.sign.params;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;

import java.lang.ref.SoftReference;

public interface SignInContract {

    /**
     * 签到页面View
     */
    public interface SignInView extends BaseView {
        void showLoading();

        void hideLoading();

        void showRewardRecord(SignInRewardRecordBean rewardRecordBean);
    }

    /**
     * 签到页面控制器Presenter
     */
    public interface SignInPresenter {

        /**
         * 加载奖励记录
         */
        void loadRewardRecord(int page, int size);

        /**
         * 提交微信绑定信息
         */
        void submitWxBinding(String bindingName, String bindingPhone, String bindingCode
                , String bindingOpenId, String bindingToken);

        /**
         * 加载微信绑定配置项
         */
        void loadWxBindingConfig();
    }

    /**
     * Each call receives its Context through a SoftReference rather than directly. SignInModelImpl
     * checks both the reference and its referent for null before use.
     */
    public interface SignInModel extends BaseModel {

        /**
         * 加载奖励记录
         */
        void loadRewardRecord(SoftReference<Context> contextSoftReference, int page, int size);

        /**
         * 提交微信绑定信息
         */
        void submitWxBinding(SoftReference<Context> contextSoftReference, String bindingName
                , String bindingPhone, String bindingCode, String bindingOpenId, String bindingToken);

        /**
         * 加载微信绑定配置项
         */
        void loadWxBindingConfig(SoftReference<Context> contextSoftReference);

        /**
         * Callbacks the model uses to report the outcome of a request back to whoever created it.
         */
        interface SignInModelObserver extends BaseObserver {
            void onLoadStart();

            void onRewardRecordLoaded(SignInRewardRecordBean bean);

            void onLoadError();
        }
    }


}
