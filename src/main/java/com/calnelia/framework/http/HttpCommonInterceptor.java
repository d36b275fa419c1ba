/*
 * Adds a token and common headers to every outgoing OkHttp request, then reads the JSON errorCode
 * from the response to decide whether to get a new token and send the request again. The Builder
 * fills the maps of one instance, and intercept runs for each call, taking the token from Hawk
 * storage. If the errorCode is "1001", getNomalToken fetches an ordinary token and the request is
 * resent with it. If it is "1020" and a user record is stored, refreshToken calls RefreshNewToken,
 * which logs in again with the stored login type and saves the new private token. Hawk keys and
 * the header map are shared by all requests that pass through one instance.
 */
package com.calnelia.framework.http;

import android.text.TextUtils;

import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.user.UserInfoDto;
import com.calnelia.framework.user.UserLoader;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用描述:
 * <p>
 * 网络请求的头信息和查询参数
 */
public class HttpCommonInterceptor implements Interceptor {
    /**
     * Credentials for the re-login call, filled by RefreshNewToken according to the login type.
     * They persist between calls, so each switch branch nulls the fields its type does not send.
     */
    String source;
    String userName;
    String singure;
    String pwd;
    String unionId;
    /**
     * Created on first use by RefreshNewToken or getNomalToken.
     */
    private UserLoader mUserLoader;
    /**
     * Copy of the stored user from the last refresh. It receives the new tokenId and privateKey
     * and is written back to Hawk.
     */
    private UserBean userBean;
    /**
     * Headers set on every request. intercept rewrites tokenId, version and osType in it on each
     * call, so the map is shared across concurrent calls. A tokenId written once stays in the map
     * when a later lookup finds none.
     */
    private Map<String, String> mHeaderParamsMap = new HashMap<>();
    /**
     * Query pairs collected through the Builder.
     */
    private Map<String, String> mQueryParameterMap = new HashMap<>();


    /**
     * Creates the interceptor up front and writes straight into its maps. build returns that same
     * instance, so add calls made after build still change it.
     */
    public static class Builder {

        HttpCommonInterceptor mHttpCommonInterceptor;

        public Builder() {
            mHttpCommonInterceptor = new HttpCommonInterceptor();
        }

        public Builder addHeaderParams(String key, String value) {
            mHttpCommonInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        /**
         * Numeric overloads turn the value into text with String.valueOf, for example 1.5f into
         * "1.5", and then use the String version. A repeated key replaces the earlier value.
         */
        public Builder addHeaderParams(String key, int value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, float value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, long value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, double value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        /**
         * Putting an existing key replaces its value.
         */
        public Builder addQueryParams(String key, String value) {
            mHttpCommonInterceptor.mQueryParameterMap.put(key, value);
            return this;
        }

        public Builder addQueryParams(String key, int value) {
            return addQueryParams(key, String.valueOf(value));
        }

        public Builder addQueryParams(String key, float value) {
            return addQueryParams(key, String.valueOf(value));
        }

        public Builder addQueryParams(String key, long value) {
            return addQueryParams(key, String.valueOf(value));
        }

        public Builder addQueryParams(String key, double value) {
            return addQueryParams(key, String.valueOf(value));
        }

        public HttpCommonInterceptor build() {
            return mHttpCommonInterceptor;
        }
    }

    /**
     * Rebuilds the request with the token and headers, sends it, and may resend it once with a new
     * token, depending on the response errorCode.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // 新的请求
        Request.Builder requestBuilder = oldRequest.newBuilder();
        //添加新的参数
        HttpUrl.Builder builder = oldRequest.url()
                .newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host());
        // The private token is used only when both the user info key and the private token key
        // exist. Otherwise the ordinary token key is read, which may give null or an empty string.
        String tokenId = "";
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        } else {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        }
        // OkHttp may run this on several threads at once, so writes to the shared header map and
        // reads from it are done under its lock.
        synchronized (mHeaderParamsMap) {
            if (!StringUtils.isEmpty(tokenId)) {
                mHeaderParamsMap.put("tokenId", tokenId);
                // The token goes out twice, as a header and as a query parameter.
                // addQueryParameter appends, so a tokenId already in the URL would stay next to
                // the new one.
                builder.addQueryParameter("tokenId", tokenId);
            }
            String VersionCode = (String) Hawk.get("VersionCode");
            mHeaderParamsMap.put("version", VersionCode);
            mHeaderParamsMap.put("osType", "android");

            //新的url
            requestBuilder.url(builder.build());
            // Keeps the original method and body. Only the URL and headers change.
            requestBuilder.method(oldRequest.method(), oldRequest.body());
            //新的请求
            if (mHeaderParamsMap.size() > 0) {
                for (Map.Entry<String, String> params : mHeaderParamsMap.entrySet()) {
                    requestBuilder.header(params.getKey(), params.getValue());
                }
            }
        }

        //发起请求
        Response response = chain.proceed(requestBuilder.build());
        // getErrorCode reads a copy of the buffered body, so the response can still be returned
        // with its body intact.
        String repCode = getErrorCode(response);
        // getErrorCode returns "" rather than null, so equals is never called on null here.
        if (repCode.equals("1001")) {
            String newToken = getNomalToken();
            // The first response is closed before proceed is called a second time, which frees its
            // connection.
            response.body().close();
            //重新请求
            oldRequest = requestBuilder.build();
            return chain.proceed(oldRequest.newBuilder()
                    .url(oldRequest.url()
                            .newBuilder()
                            .setQueryParameter("tokenId", newToken)
                            .build())
                    .header("tokenId", newToken)
                    .build());
        } else if (repCode.equals("1020")) {
            //检测是否已经登录
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && null != Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                // Only when a non-null user record is stored. Otherwise the "1020" response is
                // returned unchanged.
                return chain.proceed(refreshToken(response, requestBuilder.build()));
            }
        }
        // Any other code, including "", returns the first response as it is.
        return response;
    }


    /**
     * 刷新token
     */
    private Request refreshToken(Response response, Request oldRequest) {
        // The private token is deleted first. If the refresh then fails, the next intercept no
        // longer finds that key and falls back to the ordinary token.
        Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String newToken = RefreshNewToken();
        // An empty string from a failed refresh is still set as tokenId on the resent request.
        response.body().close();
        //重新请求
        return oldRequest.newBuilder()
                .url(oldRequest.url()
                        .newBuilder()
                        .setQueryParameter("tokenId", newToken)
                        .build())
                .header("tokenId", newToken)
                .build();
    }


    /**
     * 拦截TOKEN TokenFailed  重新刷新
     */
    public synchronized String RefreshNewToken() {
        // The method is synchronized on this instance, so requests that get "1020" at the same
        // time refresh one after another, each making its own login call.
        if (mUserLoader == null) {
            mUserLoader = new UserLoader();
        }
        // Without both the user record and the login type, nothing is sent and "" is returned.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")) {
            // The type selects the credentials: 1 uses the phone and SMS code, 2 the phone and
            // password, 3 the stored openid. Any other value keeps the fields left by the previous
            // call.
            int loginType = (int) Hawk.get("dc.framework.utils.Constants_LOGIN_TYPE");
            // The stored object is converted through Gson into a UserBean. A null result ends the
            // refresh with "".
            userBean = modelA2B(Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key"), UserBean.class);
            if (userBean == null) {
                return "";
            }
            UserInfoDto userInfoDto = userBean.userInfoDTO;
            switch (loginType) {
                case 1:
                    unionId = null;
                    pwd = null;
                    source = "app";
                    // The phone number is set only when it is non-empty. Otherwise userName keeps
                    // its earlier value.
                    if (userInfoDto != null && !StringUtils.isEmpty(userInfoDto.phoneNo)) {
                        userName = userInfoDto.phoneNo;
                    }

                    if (Hawk.contains("dc.framework.utils.Constants_SMS_CODE")) {
                        String smsCode = (String) Hawk.get("dc.framework.utils.Constants_SMS_CODE");
                        if (userInfoDto != null) {
                            // The signature is the MD5 of "APP", the phone number and the stored
                            // SMS code joined together.
                            singure = MD5Util.toMD5("APP" + userInfoDto.phoneNo + smsCode);
                        }
                    }
                    break;

                case 2:
                    singure = null;
                    unionId = null;
                    if (userInfoDto != null) {
                        if (!StringUtils.isEmpty(userInfoDto.phoneNo)) {
                            userName = userInfoDto.phoneNo;
                        }
                        if (!StringUtils.isEmpty(userInfoDto.password)) {
                            pwd = userInfoDto.password;
                        }
                    }
                    break;

                case 3://微信登录
                    if (Hawk.contains("dc.framework.utils.Constants_WX_OPENID")) {
                        unionId = (String) Hawk.get("dc.framework.utils.Constants_WX_OPENID");
                    }
                    userName = null;
                    pwd = null;
                    singure = null;
                    break;
            }


            try {
                // execute is synchronous, so the interceptor thread waits for the login response.
                retrofit2.Response<RxResponse<UserBean>> tokenResponse = mUserLoader.getTokenIdAndPrivateKey("app", userName, pwd, unionId, singure).execute();
                if (tokenResponse != null && tokenResponse.isSuccessful()) {
                    RxResponse<UserBean> data = tokenResponse.body();
                    if (data != null && data.status) {
                        if (data.detail != null && data.detail instanceof UserBean) {
                            UserBean user = data.detail;
                            userBean.tokenId = user.tokenId;
                            userBean.privateKey = user.privateKey;
                            // The updated bean is converted back to the runtime class of the
                            // stored object, so Hawk keeps holding the same type.
                            Object userBeanB = modelA2B(userBean, Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key").getClass());
                            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBeanB);
                            // Only a non-empty token is saved, together with the current time in
                            // milliseconds, and returned. An empty one leads to "" below.
                            if (!TextUtils.isEmpty(user.tokenId)) {
                                String tokenId = user.tokenId;
                                Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", user.tokenId);
                                Hawk.put("TOKEN_REFRESH_CURRENTTIME", Long.valueOf(System.currentTimeMillis()));
                                return tokenId;
                            }
                        }
                    } else {
                        //重新刷新的时候再次提示一次token_001
                        if (data != null && "token_001".equals(data.errorCode)) {
                            // A "token_001" code on the refresh call clears the stored login
                            // through loginOut.
                            loginOut();
                        }
                    }

                }
            } catch (IOException e) {
                // Network failure is printed, and the method returns "".
                e.printStackTrace();
            }
        }
        return "";

    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Posts a logout event, then removes the user, private token, refresh time, login type,
        // openid and SMS code. The ordinary token key is kept, so the next intercept uses it.
        EventBus2.post(new EventMessages.LogoutEvent());
        Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
        Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
        Hawk.delete("dc.framework.utils.Constants_SMS_CODE");

    }

    /**
     * 将A类型的实体类拷贝到B类型实体类的方法
     */
    public static <A extends Object, B extends Object> B modelA2B(A objectA, Class<B> clazz) {
        // Copies by serialising objectA to JSON and parsing that into clazz. Fields missing from B
        // are dropped, fields missing from A get defaults, and any exception gives null.
        try {
            Gson gson = new Gson();
            String jsonOut = gson.toJson(objectA);
            return gson.fromJson(jsonOut, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取常用的token
     */
    private String getNomalToken() {
        // Locks on the class object, so ordinary token fetches from all instances run one at a
        // time. This lock is separate from the instance lock of RefreshNewToken.
        if (mUserLoader == null) {
            mUserLoader = new UserLoader();
        }
        synchronized (HttpCommonInterceptor.class) {
            try {
                retrofit2.Response<RxResponse> tokenResponse = mUserLoader.getNormalTokenId().execute();
                if (tokenResponse != null && tokenResponse.isSuccessful()) {
                    RxResponse data = tokenResponse.body();
                    if (data != null && data.detail != null) {
                        String tokenId = ((String) data.detail).toString();
                        // Stored under the ordinary token key, which intercept reads when no
                        // private token is present.
                        Hawk.put("com.calnelia.dcpro.utils.Constants_TokenId_Key", tokenId);
                        return tokenId;
                    } else {
                        return "";
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An unsuccessful HTTP status or an IOException gives "".
            return "";
        }
    }


    /**
     * 获取返回值的错误码
     */
    private String getErrorCode(Response response) throws IOException {
        // Returns "" when there is no response or body, the body is not a JSON object, or it has
        // no errorCode, because optString gives "" for a missing key.
        String reponseErrorCode = "";
        if (response != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Loads the whole body, up to Integer.MAX_VALUE bytes, into the source's buffer
                // without consuming it.
                source.request(Integer.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // The charset comes from the Content-Type header. UTF-8 is used when the
                    // header is missing or names no charset.
                    charset = contentType.charset(java.nio.charset.StandardCharsets.UTF_8);
                }
                // Reading a clone leaves the original buffer untouched, so the caller can still
                // read the body afterwards.
                String bodyString = buffer.clone().readString(charset);
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);
                    reponseErrorCode = jsonObject.optString("errorCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return reponseErrorCode;
    }
}
