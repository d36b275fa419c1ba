/*
 * Runs the sign-in screen's network calls through SignLoader and forwards results to the observer.
 * Each method first unwraps the soft Context reference. It goes on only when that reference still
 * holds a BaseActivity, because each request is registered on the activity by addHttpVisit under a
 * key and wrapped in a LoadingSubscriber bound to that activity. Reward records reach
 * onRewardRecordLoaded and failures reach onLoadError. When the Context is gone or is not a
 * BaseActivity, the call returns with no callback at all.
 */
package com.calnelia.dcw.view.me.sign.params;

import android.content.Context;

import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.lang.ref.SoftReference;

public class SignInModelImpl implements SignInContract.SignInModel {

    private SignInModelObserver observer;
    private SignLoader api;

    public SignInModelImpl(SignInModelObserver observer) {
        this.observer = observer;
        this.api = new SignLoader();
    }

    /**
     * The cast throws ClassCastException if the argument is not a SignInModelObserver.
     */
    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (SignInModelObserver) observer;
    }

    @Override
    public void loadRewardRecord(SoftReference<Context> contextSoftReference, int page, int size) {
        // Both the reference and its referent are checked, since a soft reference can be cleared
        // by the garbage collector.
        if (contextSoftReference != null && contextSoftReference.get() != null) {
            Context context = contextSoftReference.get();
            // Only a BaseActivity can register the request, so any other Context makes this call
            // do nothing.
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;

                // The subscription is stored on the activity under the key queryRewardInfo. It is
                // passed false as the last argument to RxHelper.toSubscribe, where the config call
                // passes true.
                activity.addHttpVisit("queryRewardInfo", RxHelper.toSubscribe(api.getRewardRecords(page, size),
                        new LoadingSubscriber(activity) {
                            @Override
                            protected void _onNext(Object o) {
                                // A result of any other type, or a null observer, is dropped
                                // without a callback.
                                if (o instanceof SignInRewardRecordBean
                                        && observer != null) {
                                    observer.onRewardRecordLoaded((SignInRewardRecordBean) o);
                                }
                            }

                            @Override
                            protected void _onError(String message, String code, boolean showToast) {
                                if (observer != null) {
                                    observer.onLoadError();
                                }
                                super._onError(message, code, showToast);
                            }

                            @Override
                            protected void _onError(String message) {
                                super._onError(message);
                                if (observer != null) {
                                    observer.onLoadError();
                                }
                            }
                        }, false));
            }
        }
    }

    @Override
    public void submitWxBinding(SoftReference<Context> contextSoftReference, String bindingName
            , String bindingPhone, String bindingCode, String bindingOpenId, String bindingToken) {
        if (contextSoftReference != null && contextSoftReference.get() != null) {
            Context context = contextSoftReference.get();
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
            }
        }
    }

    @Override
    public void loadWxBindingConfig(SoftReference<Context> contextSoftReference) {
        if (contextSoftReference != null && contextSoftReference.get() != null) {
            Context context = contextSoftReference.get();
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                // Stored on the activity under the key wxBindingConfig, with true as the last
                // argument to RxHelper.toSubscribe.
                activity.addHttpVisit("wxBindingConfig", RxHelper.toSubscribe(api.getWxBindingConfig(),
                        new LoadingSubscriber(activity) {
                            @Override
                            protected void _onNext(Object o) {
                            }
                        }, true));
            }
        }
    }
}
