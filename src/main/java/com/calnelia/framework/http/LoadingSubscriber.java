/*
 * Wraps an RxJava 1 Subscriber with a loading dialog and turns failures into toasts and
 * overridable callbacks. By default it creates a LogoLoadingDialog. When an IProgressDialog is
 * given, it uses that Dialog instead. The dialog is shown only when showProgressDialog is called.
 * It is dismissed on onNext, onCompleted and onError. onError checks the network state first, then
 * the exception type, then an ApiException's code. Cancelling the dialog unsubscribes the
 * subscriber.
 */
package com.calnelia.framework.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.calnelia.framework.R;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.JsonSyntaxException;

import rx.Subscriber;

import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 作用描述:
 * <p>
 * Observer 网络请求 封装
 * <p>
 * {
 * 1：加载的loading { @LogoLoadingDialog }
 * 2：加载的动画     { @LogoLoadingDialog }
 * 3: 加载失败的处理
 * 4：成功的回调
 * 5：回调抽象类
 * 6：错误的回调
 */

public abstract class LoadingSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private Context mContext;
    private LogoLoadingDialog mLoadingDialog;
    private IProgressDialog mProgressDialog;
    private Dialog mDialog;

    /**
     * Uses the default logo dialog and makes it cancellable.
     */
    public LoadingSubscriber(Context context) {
        this(context, null);
    }

    public LoadingSubscriber(Context context, IProgressDialog progressDialog) {
        this(context, progressDialog, true);
    }

    /**
     * The boolean decides whether the dialog can be cancelled. It does not decide whether the
     * dialog is shown.
     */
    public LoadingSubscriber(Context context, IProgressDialog progressDialog, boolean showProgressDialog) {
        mContext = context;
        mProgressDialog = progressDialog;
        init(showProgressDialog);
    }

    private void init(boolean showProgressDialog) {
        if (mProgressDialog == null) {
            mLoadingDialog = new LogoLoadingDialog(mContext, this, showProgressDialog);
        } else {
            mDialog = mProgressDialog.getDialog();
            // If the provider returns null, both dialog fields stay null, and showing or
            // dismissing does nothing.
            if (mDialog == null) {
                return;
            }
            mDialog.setCancelable(showProgressDialog);
            // The cancel listener is set only when the dialog is cancellable.
            if (showProgressDialog) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelProgress();
                    }
                });
            }
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * The logo dialog is released after dismissal, so this subscriber cannot show it again. A
     * custom dialog is kept and can be shown again.
     */
    public void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.showDialog();
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

    }

    @Override
    public void onNext(T t) {
        // The dialog is hidden before the result is handed to the subclass.
        dismissProgressDialog();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("log", e.toString());
        try {
            // When offline, every error is reported as a disabled network, whatever its type.
            if (!NetworkUtils.isNetworkConnected(mContext)) {//检测网络
                _onError(mContext.getResources().getString(R.string.net_disable_text));
                onNetError(mContext.getResources().getString(R.string.net_disable_text));

            } else if (e instanceof NullPointerException//只是包括了部分的错误类型  其实还是有很多没有处理的
                    || e instanceof JSONException
                    || e instanceof JsonSyntaxException

                    ) {

                //业务的出现的问题
                _onError(mContext.getResources().getString(R.string.request_failure_text));
                // Null and JSON parsing failures are reported as a failed request.
                _onErrorNew(mContext.getResources().getString(R.string.request_failure_text));
            } else if (e instanceof SocketTimeoutException) {
                _onError(mContext.getResources().getString(R.string.socket_time_out));
                onNetError(mContext.getResources().getString(R.string.socket_time_out));

            } else if (e instanceof ApiException) {

                ApiException apiException = (ApiException) e;
                if ("1001".equals(apiException.messageCode)) {
                    // Code "1001" passes empty messages, so the default handlers show no toast.
                    _onError("");
                    _onErrorNew("");
                } else if ("1020".equals(apiException.messageCode)) {
                    // Code "1020" is silent when a user record is stored. Otherwise it prompts the
                    // user to log in, and both cases pass the code along.
                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && null != Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                        _onError("", "1020");
                    } else {
                        _onError("您暂未登录,请先登录!", "1020");
                    }

                } else if ("token_001".equals(apiException.messageCode)) {
                    // Code "token_001" shows a toast and then clears the stored login.
                    _onError("密码错误,请重新登录!!");
                    loginOut();
                } else {
                    // Any other API code is toasted with its message, because isShow is true.
                    _onError(apiException.getMessage(), apiException.messageCode, true);
                }
            } else {
                _onError(mContext.getResources().getString(R.string.request_failure_text));
                _onErrorNew(mContext.getResources().getString(R.string.request_failure_text));

            }


            // Runs after every branch. A NullPointerException, for example from a null context, is
            // printed instead, and this call is skipped.
            dismissProgressDialog();
        } catch (NullPointerException nep) {
            nep.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Removes the same Hawk keys as HttpCommonInterceptor's logout and posts the same event.
        EventBus2.post(new EventMessages.LogoutEvent());
        Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
        Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
        Hawk.delete("dc.framework.utils.Constants_SMS_CODE");
    }

    @Override
    public void onCancelProgress() {
        // Unsubscribes only once. Later cancels do nothing.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    /**
     * 实际成功的 使用了 成功的 抽象方法
     */
    protected abstract void _onNext(T t);

    /**
     * 没有具体 指出来的错误
     */
    protected void _onError(String message) {
        // By default, shows a toast for any non-empty message.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showNormalShort(mContext, message);
        }
    }

    protected void _onErrorNew(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showNormalShort(mContext, message);
        }
    }

    /**
     * 具体有错误码的错误 回调
     */
    protected void _onError(String message, String messageCode) {
        // The code is ignored by default. Subclasses can override this to react to it.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showNormalShort(mContext, message);
        }
    }

    /**
     * 展示toast 根据情况
     */
    protected void _onError(String message, String messageCode, boolean isShow) {
        // Shows the toast only when isShow is true, even if the message is empty.
        if (isShow) {
            ToastUtils.showNormalShort(mContext, message);
        }
    }

    /**
     * 具体网络问题或者 连接问题
     */
    protected void onNetError(String message) {
        // Shows the toast without checking for an empty message.
        ToastUtils.showNormalShort(mContext, message);
    }
}
