/*
 * Sends three role requests through a MainLoader: one submits a chosen role, one fetches the
 * user's current identity and one fetches the list of roles. Each request hands an observable to
 * RxHelper.toSubscribe together with a LoadingSubscriber bound to the caller's context. That
 * subscriber's callbacks turn the response or error into one call on the single stored observer.
 * setDataObserver can swap the observer at any time. Every callback checks the observer for null,
 * so a result that arrives when none is set is dropped.
 */
package com.calnelia.dcw.view.me.identity;

import android.content.Context;

import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.IdentityRequestBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.google.gson.Gson;

import java.util.List;

public class IdentityModel implements IdentityContract.IdentityModel {

    /**
     * Receives every result. It may be null, and then callbacks are silently skipped.
     */
    private IdentityContract.IdentityModel.IdentityModelObserver listener;
    private MainLoader api;

    public IdentityModel(IdentityContract.IdentityModel.IdentityModelObserver listener) {
        this.listener = listener;
        api = new MainLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException unless the observer also implements
        // IdentityModelObserver.
        this.listener = (IdentityModelObserver) observer;
    }

    @Override
    public void submitIdentity(Context context, String paramId, String roleId) {
        // The request body carries both ids plus the fixed source marker "app".
        IdentityRequestBean bean = new IdentityRequestBean();
        bean.paramId = paramId;
        bean.roleId = roleId;
        bean.source = "app";
        RxHelper.toSubscribe(api.chooseRole(bean), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (listener != null) listener.onSwitchSuccess();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Both error overloads let the base subscriber handle the message first and then
                // report failure, so a failed switch always reaches onSwitchFailed.
                super._onError(message, code, isShow);
                if (listener != null) listener.onSwitchFailed();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (listener != null) listener.onSwitchFailed();
            }
        }, true);
    }

    @Override
    public void fetchIdentities(Context context) {
        RxHelper.toSubscribe(api.getUserRole(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The payload is parsed again from its toString() form into an IdentityBean, so it
                // has to print as JSON of that shape.
                IdentityBean bean = new Gson().fromJson(o.toString(), IdentityBean.class);
                if (listener != null) listener.onIdentityLoaded(bean);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code "101" with exactly this message goes to onRetryRequested and skips the base
                // error handling. Any other error goes through super and then asks the view to
                // finish.
                if(code.equals("101") && message.equals("角色id为空")) {
                    if (listener != null) listener.onRetryRequested();
                } else {
                    super._onError(message, code, isShow);
                    if (listener != null) listener.onFinishRequested();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, true);
    }

    @Override
    public void fetchRoles(Context context) {
        RxHelper.toSubscribe(api.getRoleList(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The payload is cast straight to a list of IdentityBean rather than parsed from
                // JSON as in fetchIdentities.
                if (listener != null) listener.onIdentitiesLoaded((List<IdentityBean>) o);
            }
        }, false);
    }
}
