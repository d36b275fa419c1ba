/*
 * Sends HTTP requests through one shared OkHttp client and hands each reply to a Callback, which
 * OkHttp runs on its own worker thread. The public request methods build a GET, form, multipart or
 * JSON request, add the token as a tokenId parameter where they take one, tag the request with the
 * plain url and pass it to enqueue. Most of them catch errors while building and only log them.
 * cancelEnqueue finds running calls for a url through that tag. The context-taking download looks
 * for a saved file named by an MD5 of the url's last segment, fetches and writes it when missing,
 * and then opens it with a PDF intent.
 */
package com.calnelia.framework.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.calnelia.framework.AppResources;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*******************************************************************************
 * description: okhttp 处理请求
 *******************************************************************************/
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    /**
     * Static, so each construction of OkHttpUtil replaces the one client used by every instance;
     * it sets a 10000 ms connect timeout and leaves other settings at OkHttp's defaults.
     */
    private static OkHttpClient mOkHttpClient;
    private static OkHttpUtil INSTANCE = null;
    private Context mContext;
    /**
     * Set by enqueue(Request, Callback) to the call it starts, so it refers to the latest request
     * sent through that method.
     */
    private Call mCall;

    /**
     * Body type for requestPostJson; FORM_CONTENT_TYPE below is the body type for the raw string
     * built in requestPostDataCode.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM_CONTENT_TYPE = MediaType
            .parse("application/x-www-form-urlencoded; charset=utf-8");

    public OkHttpUtil(Context context) {
        mContext = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mOkHttpClient = builder.connectTimeout(10000, TimeUnit.MILLISECONDS).build();
    }

    /**
     * The context from the first call is the one kept; later calls get the same instance whatever
     * context they pass.
     */
    public static OkHttpUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (OkHttpUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OkHttpUtil(context);
                }
            }
        }
        return INSTANCE;
    }

    private Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * Asynchronous: OkHttp runs the callback on its own worker thread, so callers switch to the
     * main thread before touching views.
     */
    private void enqueue(Request request, Callback callback) {
        mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(callback);
    }

    /**
     * 取消同一页面的请求。
     * call.request().tag()为每个页面的请求链接，故标识相同请求（上个页面还未执行完，新页面又进入相同的请求）
     * 
     * @param url
     */
    public void cancelEnqueue(String url) {
        try {
            // runningCalls lists only calls already executing; calls still waiting in the
            // dispatcher queue are not cancelled here.
            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (call.request().tag().equals(url)) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
        }
    }

    private void enqueue(Request request) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    public void requestGet(String url, String token, Callback callback) {
        try {
            HashMap<String, String> targetParams = new HashMap<String, String>();
            targetParams.put("tokenId", token);
            Request request = new Request.Builder().url(getUrl(url, targetParams))
                    .header("User-Agent", getDefaultUserAgent(mContext))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .get()
                    .tag(url)
                    .build();
            enqueue(request, callback);
        } catch (Exception e) {
            // A failure while building the request is only logged, and the callback is then never
            // invoked.
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    /**
     * Like requestGet, but sends tokenId as a form field in a POST body rather than in the query.
     */
    public void requestPost(String url, String token, Callback callback) {
        try {
            HashMap<String, String> targetParams = new HashMap<String, String>();
            targetParams.put("tokenId", token);
            Request.Builder builder = new Request.Builder();
            FormBody.Builder finalParams = new FormBody.Builder();
            for (Map.Entry<String, String> entry : targetParams.entrySet()) {
                finalParams.add(entry.getKey(), entry.getValue());
            }
            Request request = builder.url(url)
                    .header("User-Agent", getDefaultUserAgent(mContext))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .post(finalParams.build())
                    .tag(url)
                    .build();
            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    /**
     * Puts tokenId into the caller's own map, so that map is changed and any tokenId it held is
     * replaced; a null map throws inside the try and is only logged.
     */
    public void requestGetData(String url, String token, HashMap<String, String> targetParams, Callback callback) {
        try {
            targetParams.put("tokenId", token);
            Request request = new Request.Builder().url(getUrl(url, targetParams))
                    .header("User-Agent", getDefaultUserAgent(mContext))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .get()
                    .tag(url)
                    .build();
            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    /**
     * Declared type of the uploaded part, used whatever format the file actually has.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 上传文件的方法
     * 
     * @param url
     *            请求服务器的url
     * @param filePath
     *            提交到url的文件
     * @param token
     *            提交到url的请求参数
     */
    public void requestPostImage(String url, String filePath, String token, Callback callback) {
        try {
            File file = new File(filePath);
            // With no file at filePath nothing is sent and the callback is never called.
            if (file.exists()) {
                MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The multipart form carries the file as part "img" and the token as part
                // "tokenId".
                mbody.addFormDataPart("img", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                mbody.addFormDataPart("tokenId", token);
                MultipartBody multipartBody = mbody.build();
                //构造Request对象
                Request request = new Request.Builder().url(url).post(multipartBody).tag(url).build();
                enqueue(request, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    /**
     * Joins the pairs as key=value, with '?' before the first and '&' before the rest, in HashMap
     * iteration order, and appends keys and values as given. Both callers put tokenId into the map
     * first, so it is never empty here.
     */
    private String getUrl(String url, HashMap<String, String> targetParams) {
        String finalUrl = url;
        if (targetParams != null) {
            StringBuffer targetParamsBuffer = null;
            for (String key : targetParams.keySet()) {
                String val = targetParams.get(key);
                if (targetParamsBuffer == null) {
                    targetParamsBuffer = new StringBuffer();
                    targetParamsBuffer.append("?");
                } else {
                    targetParamsBuffer.append("&");
                }
                targetParamsBuffer.append(key).append("=").append(val);
            }
            finalUrl += targetParamsBuffer.toString();
        }
        return finalUrl;
    }

    /**
     * Same joining as getUrl without the leading '?': {a=1, b=2} gives "a=1&b=2" or "b=2&a=1",
     * depending on HashMap order.
     */
    private String getUrlBody(HashMap<String, String> targetParams) {
        String finalUrlData = "";
        if (targetParams != null) {
            StringBuffer targetParamsBuffer = null;
            for (String key : targetParams.keySet()) {
                String val = targetParams.get(key);
                if (targetParamsBuffer == null) {
                    targetParamsBuffer = new StringBuffer();
                } else {
                    targetParamsBuffer.append("&");
                }
                targetParamsBuffer.append(key).append("=").append(val);
            }
            finalUrlData += targetParamsBuffer.toString();
        }
        return finalUrlData;
    }

    /**
     * Changes targetParams the same way requestGetData does; FormBody form-encodes each name and
     * value before they go in the body.
     */
    public void requestPostData(String url, String token, HashMap<String, String> targetParams, Callback callback) {
        try {
            targetParams.put("tokenId", token);

            FormBody.Builder finalParams = new FormBody.Builder();
            for (Map.Entry<String, String> entry : targetParams.entrySet()) {
                finalParams.add(entry.getKey(), entry.getValue());
            }
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", getDefaultUserAgent(mContext))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .post(finalParams.build())
                    .tag(url)
                    .build();
            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    public void requestPostDataCode(String url, String token, HashMap<String, String> targetParams, Callback callback) {
        try {
            targetParams.put("tokenId", token);
            // The body is the raw getUrlBody string, so keys and values are sent as given, unlike
            // the FormBody encoding in requestPostData; its media type is FORM_CONTENT_TYPE.
            RequestBody requestBody = RequestBody.create(FORM_CONTENT_TYPE, getUrlBody(targetParams));

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", getDefaultUserAgent(mContext))
                    .post(requestBody)
                    .tag(url)
                    .build();
            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e(TAG, e);
        }
    }

    /**
     * Unlike the other request methods it catches nothing, so an exception while building the
     * request, such as one from a malformed url, reaches the caller.
     */
    public void requestPostJson(String url, String json, Callback callback) throws Exception {
        RequestBody requestBody = RequestBody.create(JSON, json);
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).header("User-Agent", getDefaultUserAgent(mContext))
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8").post(requestBody)
                .tag(url)
                .build();
        enqueue(request, callback);
    }

    /**
     * Request.Builder defaults to GET, so this fetches the url's content with only a User-Agent
     * header added.
     */
    public void download(String url, Callback callback) {
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).header("User-Agent", getDefaultUserAgent(mContext)).tag(url).build();
        enqueue(request, callback);
    }

    /**
     * Creates SaveDir under external storage. When mkdirs returns false, as it also does for an
     * existing directory, createNewFile is tried at that path and returns false if anything
     * already exists there. The absolute path is returned either way.
     */
    private String isExistDir(String SaveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), SaveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @SuppressLint("NewApi")
    public String getDefaultUserAgent(Context context) {
        // When SysUtils.isAfter17() is true, the platform's WebSettings.getDefaultUserAgent is
        // used. Otherwise a WebSettings is built through its declared (Context, WebView)
        // constructor with a null WebView, and accessibility is reset in the finally block.
        if (SysUtils.isAfter17()) {
            return WebSettings.getDefaultUserAgent(context);
        } else {
            try {
                Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class,
                        WebView.class);
                constructor.setAccessible(true);
                try {
                    WebSettings settings = constructor.newInstance(context, null);
                    return settings.getUserAgentString();
                } finally {
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                // Any reflection failure falls back to the user agent of a newly created WebView.
                return new WebView(context).getSettings().getUserAgentString();
            }
        }
    }

    public void download(final Context context, String url, final String SaveDir) {
        // The file name is the MD5 of SysUtils.getNameFromUrl(url) inside SaveDir, the same path
        // onResponse writes to, so a completed download is opened directly on later calls.
        final File targetFile = new File(SaveDir, SysUtils.getMD5(SysUtils.getNameFromUrl(url)));
        if (targetFile.exists()) {
            try {
                context.startActivity(SysUtils.getPdfFileIntent(context, targetFile.getPath()));
            } catch (Exception e) {
                // Any exception from building or starting the intent shows this toast.
                Toast.makeText(context, "请先下载一个PDF阅读器方可查看", Toast.LENGTH_SHORT).show();
            }
        } else {
            download(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls back on its own thread, which has no looper to show a toast.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(context, context.getResources()
                            .getString(AppResources.StringResourceIds.net_disable_text), Toast.LENGTH_SHORT));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls onResponse for any HTTP status; an error page is not written to
                    // the file, so it is not kept or opened as the document.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    InputStream is = null;
                    // The body is copied in 2048-byte chunks until read returns -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        response.body().contentLength();
                        // Same path as targetFile, so the delete in the catch removes this file.
                        File file = new File(SaveDir, SysUtils.getMD5(SysUtils.getNameFromUrl(url)));
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // If opening fails here, the copy has already ended with len at -1, so the
                        // file is kept and the catch only shows the toast; later calls then find
                        // the file and try to open it again.
                        context.startActivity(SysUtils.getPdfFileIntent(context, file.getPath()));

                    } catch (Exception e) {
                        // A copy broken off before its end (len not yet -1) leaves no partial file
                        // under that name, so the next call downloads it again.
                        if (fos != null && len != -1) {
                            targetFile.delete();
                        }
                        // The same toast follows every failure in the try, copy errors as well as
                        // a missing PDF viewer.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "请先下载一个PDF阅读器", Toast.LENGTH_SHORT).show());
                    } finally {
                        try {
                            // Each stream is closed in its own try, so a failure closing the input
                            // still lets the output close; close errors are dropped.
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        }
    }

}
