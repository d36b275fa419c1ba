/*
 * Receives WeChat SDK callbacks and passes each one to the Umeng base activity first. Only
 * successful responses of two kinds get any extra handling. A subscribe-message response brings
 * the app's task to the front and keeps the returned openId. It then chains two HTTP calls:
 * queryAccessToken fetches an access token and, on success, calls pushTemplate, which sends a
 * template message to that openId built from config stored in Hawk. A mini-program launch response
 * carries JSON in extMsg, and a payment result found there is posted on EventBus2. The fields
 * mNetService, accessToken and touserOpenId carry state between these steps, and pushTemplate is
 * reached only from the token callback.
 */
package com.calnelia.dcw.wxapi;

import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.bean.strict.AppletPayResult;
import com.calnelia.dcw.bean.user.AccessTokenBean;
import com.calnelia.dcw.bean.user.WechatTemplateBean;
import com.calnelia.dcw.network.api.WechatApi;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import rx.Subscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 微信回调，继承WXCallbackActivity：获取用户OpenId后推送微信模板消息，并处理小程序支付结果
 */
public class WXEntryActivity extends WXCallbackActivity {
    public static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }

    @Override
    public void onResp(final BaseResp resp) {
        super.onResp(resp);
        Log.e(TAG, "onResp");
        // A null response or any error code, such as a user cancel or denial, falls through with
        // no action.
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
                // 将本应用的任务切回前台
                try {
                    ActivityManager am;
                    am = (ActivityManager) DcjrApplication.getContext().getSystemService(ACTIVITY_SERVICE);
                    // Scans up to 100 running tasks for one whose top activity belongs to this
                    // package and moves the first match to the front. Any exception here, such as
                    // a refused permission or a null top activity, is swallowed so the openId
                    // handling below still runs.
                    List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(100);
                    for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
                        if (DcjrApplication.getContext().getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                            am.moveTaskToFront(taskInfo.id, 0);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                Log.e(TAG, "openId:" + resp.openId + ",transaction : " + resp.transaction + ",type : " + resp.getType());
                // Kept in a field because pushTemplate reads it later, after the token request
                // completes asynchronously. An empty openId ends the flow here, since no token is
                // requested.
                touserOpenId = resp.openId;
                if (!StringUtils.isEmpty(touserOpenId))
                    queryAccessToken();
            } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                if (!TextUtils.isEmpty(extMsg)) {
                    Gson gson = new Gson();
                    // Only a parsed object whose action is exactly "PAY_RESULT" produces an event,
                    // carrying its status and detail; other actions or an empty extMsg are only
                    // logged.
                    AppletPayResult appletPayResult = gson.fromJson(extMsg, AppletPayResult.class);
                    if (appletPayResult != null && !TextUtils.isEmpty(appletPayResult.action)
                            && appletPayResult.action.equals("PAY_RESULT")) {
                        EventBus2.post(new EventMessages.PayResult2(appletPayResult.status, appletPayResult.detail));
                    }
                }
                Log.e(TAG, String.valueOf(extMsg));
            }
        }

    }

    /**
     * Created in queryAccessToken and reused by pushTemplate, which returns early while it is
     * still null.
     */
    private WechatApi mNetService;
    private String accessToken, touserOpenId;

    /**
     * Builds a fresh OkHttp client with a 30-second connect timeout and a Retrofit service for the
     * WeChat API host on every call. It requests a token with grant type client_credential and
     * delivers the result on the main thread. Errors and completion are ignored, so a failed
     * request ends the flow with nothing sent.
     */
    private void queryAccessToken() {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        Retrofit mRetrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.newThread()))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        mNetService = mRetrofit.create(WechatApi.class);
        mNetService.getAccessToken("client_credential", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AccessTokenBean accessTokenBean) {
                        // pushTemplate passes the accessToken field to its request, so the field
                        // must be set before that call.
                        if (accessTokenBean != null && !StringUtils.isEmpty(accessTokenBean.access_token)) {
                            accessToken = accessTokenBean.access_token;
                            pushTemplate();
                        }
                    }
                });
    }

    /**
     * Sends one template message to touserOpenId, taking title, link and content text from the
     * stored binding config. It returns without any request if the service, the Hawk entry or the
     * stored config is missing.
     */
    private void pushTemplate() {
        if (mNetService == null)
            return;
        if (!Hawk.contains("com.calnelia.dcw.bean.share.ShareInformation.WxBindingConfigBean"))
            return;
        ShareInformation.WxBindingConfigBean wxBindingConfigBean =
                (ShareInformation.WxBindingConfigBean) Hawk.get("com.calnelia.dcw.bean.share.ShareInformation.WxBindingConfigBean");
        if (wxBindingConfigBean == null)
            return;

        WechatTemplateBean bean = new WechatTemplateBean();
        bean.touser = touserOpenId;
        bean.scene = "2";
        bean.title = wxBindingConfigBean.title;
        String url = wxBindingConfigBean.url;
        // The openId goes into the link under shareUnionid. It is appended with
        // SysUtils.AddParamToUrl when that text appears nowhere in the url; otherwise
        // SysUtils.replace gets it. contains is a plain substring test, so the word anywhere in
        // the url selects replace. An empty or null url is stored unchanged.
        if (!StringUtils.isEmpty(url)) {
            if (!url.contains("shareUnionid"))
                url = SysUtils.AddParamToUrl(url, "shareUnionid", touserOpenId);
            else
                url = SysUtils.replace(url, "shareUnionid", touserOpenId);
        }
        bean.url = url;
        bean.template_id = "26vlf0u-Ohg4Z7MTwqgluzsDBfZRPAaXLr9hCUHOzjY";
        WechatTemplateBean.DataBean data = new WechatTemplateBean.DataBean();
        WechatTemplateBean.DataBean.ContentBean content = new WechatTemplateBean.DataBean.ContentBean();
        content.color = "purple";
        content.value = wxBindingConfigBean.content;
        data.content = content;
        bean.data = data;
        mNetService.subscribeTemplate(accessToken, bean)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AccessTokenBean accessTokenBean) {
                        if (accessTokenBean != null && !StringUtils.isEmpty(accessTokenBean.errcode)) {
                            if (accessTokenBean.errcode.equals("0")) {
                                if (!StringUtils.isEmpty(accessTokenBean.errmsg) && accessTokenBean.errmsg.equals("ok")) {

                                }
                            }
                        }
                    }
                });
    }
}
