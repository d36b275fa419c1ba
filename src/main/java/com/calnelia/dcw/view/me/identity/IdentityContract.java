/*
 * Declares the contract that ties the identity screens to their presenter and model. A view asks
 * the presenter to submit an identity or to load roles or identities. The model does the matching
 * work with a Context and reports back through its nested observer, whose callbacks largely mirror
 * the view's.
 */
package com.calnelia.dcw.view.me.identity;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.IdentityBean;

import java.util.List;

public interface IdentityContract {
    interface IdentityPresenter {
        void submitIdentity(String registrationId, String roleCode);

        void loadRoles();

        void loadIdentities();
    }

    interface IdentityModel extends BaseModel {
        /**
         * Callbacks the model uses to report outcomes; onIdentityLoaded carries a single
         * IdentityBean, while onIdentitiesLoaded carries a list.
         */
        interface IdentityModelObserver extends BaseObserver {
            void onSwitchSuccess();

            void onIdentityLoaded(IdentityBean identityBean);

            void onSwitchFailed();

            void onFinishRequested();

            void onRetryRequested();

            void onIdentitiesLoaded(List<IdentityBean> identityBeans);
        }

        void fetchRoles(Context context);

        void submitIdentity(Context context, String registrationId, String roleCode);

        void fetchIdentities(Context context);
    }

    interface IdentityView extends BaseView {
        void onSwitchSuccess();

        void showIdentity(IdentityBean identityBean);

        void onFinishRequested();

        void onRetryRequested();

        void showIdentities(List<IdentityBean> identityBeans);

        void onSwitchFailed();
    }
}
