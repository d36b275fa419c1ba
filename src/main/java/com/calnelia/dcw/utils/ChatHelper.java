/*
 * Routes a user into customer-service or peer chat screens and seeds a daily robot welcome
 * message. chooseJump looks up a chat user name through ApiRepository, and setData picks the
 * screen from isAutoProduct; an empty name goes straight to the general service chat.
 * handleKefuEvent is the usual entry point: it checks login, asks ComplianceHelper for
 * confirmation, then calls jumpToKefuPage. jumpToKefuPage retries the chat login, opens the
 * service chat and, at most once per day, fetches a greeting on a background thread and stores it
 * through sendRobot. The signed-in user is read from Hawk under one shared key, and greeting state
 * passes between methods through the Hawk keys "msgtype" and "today".
 */
package com.calnelia.dcw.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ConfirmCallback;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.bean.information.FarmerHyInformation;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ChatHelper {

    /**
     * Source of getFarmerChat, the lookup that decides which chat screen opens.
     */
    private ApiRepository mUtilLoader = new ApiRepository();

    /**
     * The holder class is initialized on first call, so the instance is created once, lazily,
     * without explicit locking.
     */
    public static ChatHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Empty product fields make setData's name check fail, so an auto-product user gets the
     * general service chat rather than the product chat.
     */
    public void chooseJump(Activity context, String userName) {
        chooseJump(context, userName, "", "", "", "");
    }


    /**
     * 根据环信用户名 判断跳转
     */
    public void chooseJump(Activity context, String userName, String name, String price, String image, String jumpUrl) {
        getFarmerInformation(context, userName, name, price, image, jumpUrl);
    }


    /**
     * 获取用户信息
     */
    private void getFarmerInformation(Activity context, final String userName, final String name, final String price, final String image, final String jumpUrl) {


        // An empty or null name skips the network lookup and opens the general service chat at
        // once.
        if (!TextUtils.isEmpty(userName)) {
            RxHelper.toSubscribe(mUtilLoader.getFarmerChat(userName), new LoadingSubscriber(context) {
                @Override
                protected void _onNext(Object o) {
                    // The result of getFarmerChat is cast to FarmerHyInformation and handed on
                    // with the untouched product fields.
                    setData(context, (FarmerHyInformation) o, name, price, image, jumpUrl);
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    // Error code "1020" opens the login screen instead of the default error
                    // handling.
                    if (code.equals("1020")) {
                        _2Login();
                    } else {
                        super._onError(message, code, isShow);
                    }
                }
            }, true);
        } else {
            normalJumpKefu(context);
        }


    }


    /**
     * ARouter's greenChannel skips route interceptors, so the login page opens even if an
     * interceptor would block it.
     */
    private void _2Login() {
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
    }

    /**
     * 设置获取的数据
     */
    private void setData(Activity context, FarmerHyInformation information, String name, String price, String image, String jumpUrl) {

        // "1" needs an existing chat client login and then picks the product or general service
        // chat by whether name is set; "0" opens the in-app chat with the user, titled by nickName
        // or else userName; any other value does nothing.
        if ("1".equals(information.isAutoProduct)) {
            if (ChatClient.getInstance().isLoggedInBefore()) {
                if (!TextUtils.isEmpty(name)) {
                    shopJumpKefu(context, information, name, price, image, jumpUrl);
                } else {
                    normalJumpKefu(context);
                }

            } else {
                ToastUtils.showToast(context, context.getString(R.string.hy_unlogin_remind), Toast.LENGTH_SHORT);
            }
        } else if ("0".equals(information.isAutoProduct)) {
            ARouter.getInstance().build("/message/ChatActivity").withString("name", information.userName).withString("nickName", !TextUtils.isEmpty(information.nickName) ? information.nickName : information.userName).navigation();
        }
    }


    /**
     * 正常环信咨询
     */
    public void normalJumpKefu(Activity context) {
        // With no stored user nothing opens; the nickname falls back to userInfoDTO.userName when
        // nickName is empty.
        UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (bean == null) return;
        context.startActivity(new IntentBuilder(context)
                .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")
                .setTitleName("DC客服")
                .setShowUserNick(true)
                .setNickName(TextUtils.isEmpty(bean.nickName) ? bean.userInfoDTO.userName : bean.nickName)
                .setHeadIcon(bean.userInfoDTO.headImg)
                .setVisitorInfo(ContentFactory.createVisitorInfo(null).name("visitor_" + bean.nickName).nickName("nick_" + bean.nickName))
                .build());
    }


    /**
     * 商品判断环信咨询
     */
    public void shopJumpKefu(Activity context, FarmerHyInformation information, String name, String price, String image, String jumpUrl) {

        // Same stored-user rule as normalJumpKefu; adds a fixed queue, a title from the looked-up
        // user and the product name, price, image and link.
        UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (bean == null) return;

        context.startActivity(new IntentBuilder(context)
                .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")
                .setScheduleQueue(ContentFactory.createQueueIdentityInfo("DC坐席"))
                .setTitleName(TextUtils.isEmpty(information.nickName) ? information.userName : information.nickName)
                .setShowUserNick(true)
                .setNickName(TextUtils.isEmpty(bean.nickName) ? bean.userInfoDTO.userName : bean.nickName)
                .setHeadIcon(bean.userInfoDTO.headImg)
                .setVisitorInfo(ContentFactory.createVisitorInfo(null).name("visitor_" + bean.nickName).nickName("nick_" + bean.nickName))
                .setShopName(name)
                .setPrice(price)
                .setImageUrl(image)
                .setJumpUrl(jumpUrl)
                .build());


    }


    /**
     * 处理跳转客服事件
     */
    public void handleKefuEvent(final Activity activity) {
        // onConfirm opens the service page; onCancel does nothing.
        ChatHelper.getInstance().judgeIsRegisterKeFu(activity, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ChatHelper.getInstance().jumpToKefuPage(activity);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 点击咨询客服 判断是否注册了客服
     */
    public void judgeIsRegisterKeFu(final Context context, final ConfirmCallback callback) {
        // Without a login, the callback is never invoked; the user gets a toast and the login page
        // instead.
        if (!SysUtils.isLogin()) {
            ToastUtils.showToast(context, "联系客服前请先登录", Toast.LENGTH_LONG);
            ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            return;
        }
        ComplianceHelper.getInstance().requestHuanXinPlatform(context, callback);
    }

    public void jumpToKefuPage(Activity context) {
        // The re-login runs before the isLoggedInBefore check, so stored credentials get a chance
        // to restore the session first.
        toReLogin();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            // An empty user name sends chooseJump straight to normalJumpKefu.
            getInstance().chooseJump(context, "");
            // The welcome is fetched when "today" is missing or not current. sendRobot writes
            // "today" when it saves a welcome, so later entries on the same day skip the fetch.
            if (!Hawk.contains("today") || !SysUtils.isNow((String) Hawk.get("today"))) {
                getWelcomeMessage();
            }
        } else {
            // A second re-login is attempted so a later entry may succeed; this call still only
            // shows the error toast.
            toReLogin();
            ToastUtils.showToast(context, "无法连接到客服服务器,请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 进入客服页面时 重新进行登录操作
     */
    private void toReLogin() {
        // Any exception is swallowed, so a failed re-login never stops the caller from going on.
        try {
            UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (bean != null) {
                // Both chat credentials must be present; otherwise no login call is made.
                if (!TextUtils.isEmpty(bean.huanxinUsername) && !TextUtils.isEmpty(bean.huanxinPassword)) {
                    HyChatManager.getInstance().login2(bean.huanxinUsername, bean.huanxinPassword);
                    HyChatManager.getInstance().loginChatServer(bean.huanxinUsername, bean.huanxinPassword);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取访客欢迎消息
     */
    public void getWelcomeMessage() {

        // execute() below is a blocking network call, which Android rejects on the main thread,
        // hence the new thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Response<ResponseBody> response = AccountLoader.getInstance().getStatementFile("http://kefu.easemob.com/v1/Tenants/YOUR_TENANT_ID/robots/visitor/greetings/app").execute();
                            // A failed or null response caches nothing, so "today" stays stale and
                            // the fetch is retried on the next entry.
                            if (response != null && response.isSuccessful()) {
                                JSONObject object = new JSONObject(response.body().string());
                                // Type 0 caches the text under "rob_welcome" and "msgtype". Type 1
                                // is JSON with &quot; entities, which are unescaped before parsing,
                                // and its ext.msgtype is cached under "msgtype". sendRobot reads
                                // only "msgtype".
                                int type = object.getInt("greetingTextType");
                                String message = object.getString("greetingText");
                                if (0 == type) {
                                    Hawk.put("rob_welcome", message);
                                    Hawk.put("msgtype", message);
                                    sendRobot();
                                } else if (1 == type) {
                                    message = message.replaceAll("&quot;", "\"");
                                    JSONObject jObject = new JSONObject(message);
                                    Hawk.put("msgtype", jObject.getJSONObject("ext").getJSONObject("msgtype").toString());
                                    sendRobot();
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // Parse and network errors are only logged; a greetingTextType other
                            // than 0 or 1 also caches nothing.
                            e.printStackTrace();
                            Log.e("客服", e.toString());
                        }
                    }
                }
        ).start();

    }

    /**
     * Builds an incoming text message from the service number and saves it to the local
     * conversation, so the greeting shows as received without a server round trip.
     */
    public void sendRobot() {
        //人工客服发送首先发送一条机器人消息
        final Message message = Message.createReceiveMessage(Message.Type.TXT);
        String msgtypeStr = "";
        // A missing "msgtype" defaults to the empty string, in which case no message is saved and
        // "today" is not written.
        msgtypeStr = Hawk.get("msgtype", "");
        if (!TextUtils.isEmpty(msgtypeStr)) {
            EMTextMessageBody body = null;
            // A non-menu string becomes the text body as is. Menu JSON goes into the "msgtype"
            // attribute with an empty body. In both cases the date ("yyyy-MM-dd") is stored so
            // jumpToKefuPage skips fetching again on the same day.
            if (!isRobotMenu(msgtypeStr)) {
                body = new EMTextMessageBody(msgtypeStr);
                Hawk.put("today", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            } else {
                try {
                    body = new EMTextMessageBody("");
                    // If this parse fails, the body stays empty and "today" is not written, so the
                    // greeting is fetched again next time.
                    message.setAttribute("msgtype", new JSONObject(msgtypeStr));
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sDateFormat.format(new Date());
                    Hawk.put("today", date);
                } catch (Exception e) {

                }
            }
            message.setFrom("YOUR_IM_SERVICE_NUMBER");
            message.addBody(body);
            message.setMsgTime(System.currentTimeMillis());
            message.setStatus(Message.Status.SUCCESS);
            message.setMsgId(UUID.randomUUID().toString());
            // saveMessage stores the message locally rather than sending it.
            ChatClient.getInstance().chatManager().saveMessage(message);
        }
    }


    /**
     * True only when the string parses as a JSON object whose "choice" key holds an object:
     * {"choice":{}} is true, while plain text or {"choice":"x"} is false because the parse or
     * getJSONObject throws.
     */
    private boolean isRobotMenu(String str) {
        try {
            JSONObject json = new JSONObject(str);
            JSONObject menu = json.getJSONObject("choice");
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    private static class SingletonHolder {
        private static final ChatHelper INSTANCE = new ChatHelper();
    }

}
