/*
 * Hosts a web page, loaded from the "url" intent extra, in a WebView and registers this activity
 * with page scripts under the name "android", so the page can open native screens, share, pay, log
 * in, update the app and pick images. Before each load, replaceModel rewrites currentUrl with
 * model, tokenId, isLogin and per-type parameters; the login result and the pay-result EventBus
 * handlers rebuild currentUrl and reload it. After each page finishes, the view client writes user
 * and device fields into localStorage and flags the pay-status page, which makes webBack refuse to
 * go back. Payment outcomes reach the page through runJavascript calling appPayCallBack, either
 * from EventBus handlers or, for the browser-based allinPay flow, from onResume.
 */
package com.calnelia.dcw.view.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.service.DownloadService;
import com.calnelia.dcw.service.UpdateCallback;
import com.calnelia.dcw.service.UpdateChecker;
import com.calnelia.dcw.utils.JumpPageUtils;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.dcw.view.me.MePresenter;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.pay.alipay.PayResult2;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * ARouter path; initToolbar's InvitedRebate listener opens another instance of this activity
 * through it, passing a "url" extra.
 */
@Route(path = "/core/WebActivity")
public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag shared by h5CallBackLog and the result logging in runJavascript.
     */
    public static final String TAG = "WebActivity";
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.menu)
    TextView mMenu;
    String lastLoadedUrl;
    /**
     * URL the page is loaded from. It starts as the "url" extra and is rewritten in place by
     * replaceModel, replaceToken and the pay handlers before each loadUrl. It is also the
     * reference host for geolocation grants.
     */
    private String currentUrl;
    private WebActivityViewClient webViewClient;
    private WebActivityChromeClient chromeClient;
    /**
     * Pending upload callback from the pre-Lollipop openFileChooser path; onActivityResult answers
     * it once and nulls it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it with a one-element or
     * empty array and then nulls it.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * The two request codes keep the single-Uri and Uri-array upload paths apart in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    private static final int REQUEST_CODE_FILE_CHOOSER_ARRAY = 2;
    /**
     * Copy of the "type" extra: "fresh" requests location and reloads, "active" adds userName and
     * userImg to the URL, and "tradeMarket" adds marketVersion.
     */
    private String pageType;
    /**
     * replaceModel and syncLocalStorage declare locals with this same name, so neither of them
     * reads or writes this field.
     */
    private UserBean currentUser = null;
    private MePresenter mePresenter;
    /**
     * Set by onPageFinished once a loaded URL contains the configured pay-status path, and cleared
     * on every history update; while it is true, webBack returns without navigating.
     */
    private boolean payStatusReached = false;
    /**
     * Connection returned by UpdateChecker.createServiceConnection and bound to DownloadService;
     * onDestroy unbinds it only when it is non-null.
     */
    private ServiceConnection downloadConnection;
    /**
     * True after h5CallAliPay opens the allinPay URL in a browser; onResume sends the allinPay
     * callback to the page once and resets it.
     */
    boolean allinPayPending = false;

    @Override
    protected void initView() {
        super.initView();
        // replaceModel calls contains on this value before the first load, so the activity must be
        // started with a "url" extra.
        currentUrl = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setDomStorageEnabled(true); //启用DOM存储
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小，我们设置的是8M
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持数据库
        webSettings.setDatabaseEnabled(true);
        // 5.0以上系统需要启用https中访问http的数据的支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //获取该app在手机中的cache缓存目录
        String cacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        //把该路径指定为cache的目录
        webSettings.setAppCachePath(cacheDir);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置自动加载缓存的数据
        webSettings.setAppCacheEnabled(true);
        if (SysUtils.isAfter21()) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // It runs after every local setting above, so anything it sets overrides those values.
        WebviewUtils.getInstance().setWebSettings(mWebView);
        pageType = getIntent().getStringExtra("type");
        // For "fresh" pages, RxPermissions emits a single boolean that is true only when both
        // location permissions are granted. A grant reloads the page; a refusal leaves it as it
        // is.
        if (!TextUtils.isEmpty(pageType) && "fresh".equals(pageType)) {
            RxPermissions.getInstance(getActivity())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            onPermissionResult(aBoolean);
                        }

                        public void onPermissionResult(Boolean isPermit) {
                            if (isPermit) {
                                mWebView.reload();
                            }
                        }
                    });
        }
        webViewClient = new WebActivityViewClient();
        mWebView.setWebViewClient(webViewClient);
        // Each @JavascriptInterface method below becomes callable from page scripts as
        // android.methodName(...). These calls arrive on a WebView background thread, not on the
        // UI thread.
        mWebView.addJavascriptInterface(this, "android");
        chromeClient = new WebActivityChromeClient();
        mWebView.setWebChromeClient(chromeClient);
        // Prefers the Pri token and falls back to the plain token key only when the Pri entry is
        // null, not when it is empty.
        String tokenId = (String) (Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") == null
                ? Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key")
                : Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"));
        // Runs before the first loadUrl so the initial request already carries model=1, the token
        // and isLogin. Passing false makes isLogin depend only on the stored Pri token.
        replaceModel("1", tokenId, false);
        mWebView.loadUrl(currentUrl);
    }

    /**
     * Shared back handler for the system back key, the toolbar arrow, page scripts and a cancelled
     * login. It goes back in WebView history when it can and otherwise destroys the WebView and
     * finishes. The work is posted to the WebView because script calls arrive off the UI thread.
     */
    public void webBack() {
        //h5告知已到结算页面不给返回上一页
        if (payStatusReached) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mWebView.destroy();
                    finish();
                }
            }
        });
    }

    /**
     * Also exposed to scripts. It never calls super, so every back press goes through webBack and
     * its pay-status guard.
     */
    @Override
    @JavascriptInterface
    public void onBackPressed() {
        webBack();

    }

    @JavascriptInterface
    public void jumpHomeTab(int position) {
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", position)
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void goActivity() {
    }

    @JavascriptInterface
    public void onBackFinish() {
        finish();
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
    @JavascriptInterface
    public void onBackPressedCrowd() {
        finish();
    }

    @JavascriptInterface
    public void jumpByCoupon(String couponId, String url) {
        JumpUtils.jumpByCoupon(couponId, url);
    }

    @JavascriptInterface
    public void jumpCouponList() {
        ARouter.getInstance().build("/me/coupon/CouponActivity")
                .navigation();
    }

    /**
     * 点商品跳商品详情
     *
     * @param buyMainId
     */
    @JavascriptInterface
    public void goGoodDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    /**
     * 拼团详情
     *
     * @param buyMainId String
     */
    @JavascriptInterface
    public void goSpellGroupDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    /**
     * 秒杀详情
     *
     * @param buyMainId String
     */
    @JavascriptInterface
    public void goSkillDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                .withInt("buyMainId", Integer.valueOf(buyMainId))
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void goWaitPayOrderDetail(String mainOrderId) {
        ARouter.getInstance().build("/strict/order/ObligationActivity")
                .withString("mainOrderId", mainOrderId)
                .navigation(this, 3333);
    }

    @JavascriptInterface
    public void goOrderDetail(String orderDetailId) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment")
                .withString("orderDetailId", orderDetailId)
                .navigation();
    }

    @JavascriptInterface
    public void goShoppingCart() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withBoolean("isWebJump", true)
                .navigation(this, 1024);
    }

    @JavascriptInterface
    public void goCrowdStar() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                .withString("type", "star")
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void login() {
        // Request code 3001: result 4098 reloads the page with the new token and clears history,
        // and result 4099 runs webBack.
        startActivityForResult(new Intent(WebActivity.this, NewLoginActivity.class), 3001);
    }

    @JavascriptInterface
    public void goUserCertification() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                .withBoolean("IS_DESTORY", true)
                .navigation();
    }

    @JavascriptInterface
    public void share(final String title, final String content, final String imgurl, final String url) {

        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean isPermit) {
                        if (isPermit) {
                            ShareUtil.getInstance().showShareBroad(WebActivity.this,
                                    title,
                                    content,
                                    url,
                                    imgurl,
                                    ComplianceHelper.getInstance().getDefaultShareKeys(),null);
                        } else toast("请先打开应用存储权限!");
                    }
                });
    }

    @JavascriptInterface
    public void MarketShare() {

        // Same permission gate as share, but a denial is ignored silently. The share content is
        // fetched by key, and only onResult reports success back through ShareSccess.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean isPermit) {
                        if (isPermit) {
                            ShareUtil.getInstance().getInformation(WebActivity.this, "cloud_market_introduction_share", "", ComplianceHelper.getInstance().getDefaultShareKeys(), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ShareUtil.getInstance().ShareSccess(WebActivity.this, "", "cloud_market_introduction_share");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                        }
                    }
                });
    }

    @JavascriptInterface
    public void jumpToPage(String pageKey, String param) {
        JumpPageUtils.jumpToPage(this, pageKey, param);
    }

    @JavascriptInterface
    public void androidUpdateVersion() {
        // Returns while a download is already running, so a repeated call cannot start a second
        // one. Otherwise it downloads only when the update check returns a non-null update.
        if (DownloadService.isDownloading) {
            DcLog.log("dounload apk", " 正在下载");
            return;
        }
        UpdateChecker.checkUpdate(this, true, new UpdateCallback() {
            @Override
            public void onCheckResult(CheckUpdate update) {
                if (update != null) {
                    startDownload(update);
                }
            }
        });
    }

    private void startDownload(CheckUpdate update) {
        // The existing connection and the download URL go to the checker, which returns the
        // connection to bind or null, in which case no service is bound.
        downloadConnection = UpdateChecker.createServiceConnection(downloadConnection, update.updateUrl, this);
        if (downloadConnection != null) {
            Intent intent = new Intent(getActivity(), DownloadService.class);
            getActivity().bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @JavascriptInterface
    public void _2videoRecord() {
        // Nothing happens when checkPermissions returns false. Without stored user info the login
        // screen opens instead of the recorder.
        if (checkPermissions()) {
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            } else {
                ARouter.getInstance().build("/video/edit/VideoRecordActivity")
                        .greenChannel()
                        .navigation();
            }

        }
    }

    /**
     * The same JSON string is parsed twice: by Gson into PreOrderVo, and as a raw JSONObject for
     * the isFromFair flag. Only the first goods entry is checked, so {"goods":[{"counts":0}]}
     * shows the zero-quantity toast. Gson returns null for a null or empty string, which gives the
     * parameter-error toast. Malformed JSON throws, and the catch only prints the stack trace,
     * with no toast.
     */
    @JavascriptInterface
    public void go2DeliveryConfirmOrder(String preOderVo) {
        try {
            Gson gson = new Gson();
            PreOrderVo vo = gson.fromJson(preOderVo, PreOrderVo.class);
            if (vo == null) {
                ToastUtils.showNormalShort(this, "传参有误");
                return;
            }
            if (vo.goods == null || vo.goods.size() <= 0 || vo.goods.get(0) == null || vo.goods.get(0).counts <= 0) {
                toast("商品数量不可以为0,请重新选择!");
                return;
            }
            JSONObject o = new JSONObject(preOderVo);
            // optString turns a numeric 1 into "1" as well, so {"isFromFair":1} and
            // {"isFromFair":"1"} both open the fair confirm page.
            if (o.has("isFromFair") && "1".equals(o.optString("isFromFair"))) {
                ARouter.getInstance()
                        .build("/view/main/fair/FairConfirmOrderActivity")
                        .withSerializable("preordervo", vo)
                        .withString("jumpDource", "fair")
                        .navigation();
            } else {
                ARouter.getInstance().build("/strict/order/ConfirmOrderActivity")
                        .withSerializable("preordervo", vo)
                        .navigation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runtime permissions exist only from API 23, so older devices always pass; newer ones defer
     * to PermissionChecker.
     */
    private boolean checkPermissions() {
        PermissionChecker checker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= 23) {
            return checker.checkPermission(this);
        }
        return true;
    }

    @JavascriptInterface
    public void backStrictHome() {
        // Same route as jumpHomeTab, with the tab fixed at position 3.
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 3)
                .greenChannel()
                .navigation();
    }

    /**
     * 调起支付宝支付
     *
     * @param orderStr 订单信息
     */
    @JavascriptInterface
    public void alipay(String orderStr) {
        TradePayHelper tradePayHelper = TradePayHelper.getInstance(this);
        // Starts payment with a null view; h5CallAliPay passes a new View for the same call.
        tradePayHelper.pay(null, orderStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are tested in separate ifs rather than an else-if chain, so each block
        // below decides independently whether it applies.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            mWebView.reload();
        }
        if (requestCode == 3333 && resultCode == 3333) {
            if (data.hasExtra("isCancel") && data.getBooleanExtra("isCancel", false)) {
                mWebView.reload();
            }
        }
        if (requestCode == 3001 && resultCode == 4098) {
            // Returns before touching any state, so a login result without data leaves the URL and
            // history unchanged.
            if (data == null) {
                return;
            }
            // Consumed by the next doUpdateVisitedHistory, so after the reload the pages visited
            // before login are no longer in the back list.
            clearHistoryOnLoad = true;

            String tokenId = data.getStringExtra("tokenId");
            String token = "";
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") &&
                    !TextUtils.isEmpty((CharSequence) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"))) {
                token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            } else if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key") &&
                    !TextUtils.isEmpty((CharSequence) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key"))) {
                token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            }
            // Token order: the tokenId extra if non-empty, then a non-empty Pri token, then a
            // non-empty plain token, else "". Passing true forces isLogin=true.
            replaceModel("1", TextUtils.isEmpty(tokenId) ? token : tokenId, true);
            mWebView.loadUrl(currentUrl);
        }
        if (requestCode == 3001 && resultCode == 4099) {
            webBack();
        }


        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            //file字段回调
            if (filePathCallback == null) {
                // No upload is pending for this code, so there is nothing to answer.
                return;
            }
            // A cancelled picker or missing data yields null, which tells the WebView the
            // selection was cancelled.
            Uri filePathUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            filePathCallback.onReceiveValue(filePathUri);
            filePathCallback = null;
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER_ARRAY) {
            //file数组字段接收结果
            if (filePathCallbacks == null) {
                return;
            }
            Uri filePathUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            // Only the single Uri from getData is returned. A cancel answers with an empty array,
            // not null.
            if (filePathUri != null) {
                Uri[] uris = {filePathUri};
                filePathCallbacks.onReceiveValue(uris);
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{});
            }
            filePathCallbacks = null;
        }
    }

    /**
     * Rewrites only tokenId, leaving model and isLogin as they are, and reloads at once.
     */
    public void replaceToken(String tokenId) {
        currentUrl = SysUtils.replace(currentUrl, "tokenId", tokenId);
        mWebView.loadUrl(currentUrl);
    }

    /**
     * For each of model, tokenId and isLogin, a parameter is added when the name is absent and
     * replaced otherwise. The presence test is a substring match on the whole URL, not a parameter
     * lookup. It only rewrites currentUrl; callers must call loadUrl themselves.
     */
    public void replaceModel(String model, String tokenId, boolean isJumpLoginPage) {
        if (!currentUrl.contains("model")) {
            currentUrl = SysUtils.AddParamToUrl(currentUrl, "model", model);
        } else {
            currentUrl = SysUtils.replace(currentUrl, "model", model);
        }
        if (!currentUrl.contains("tokenId")) {
            currentUrl = SysUtils.AddParamToUrl(currentUrl, "tokenId", tokenId);
        } else {
            currentUrl = SysUtils.replace(currentUrl, "tokenId", tokenId);
        }
        String tempIsLogin = "";

        boolean tokenNotNull = Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") &&
                !StringUtils.isEmpty((CharSequence) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"));
        // isLogin is "true" when the call follows a login result or a non-empty Pri token is
        // stored, and "false" otherwise, for example on a first open with no stored Pri token.
        if (isJumpLoginPage || tokenNotNull) {
            tempIsLogin = "true";
        } else {
            tempIsLogin = "false";
        }
        if (!currentUrl.contains("isLogin")) {
            currentUrl = SysUtils.AddParamToUrl(currentUrl, "isLogin", tempIsLogin);
        } else {
            currentUrl = SysUtils.replace(currentUrl, "isLogin", tempIsLogin);
        }
        // Only for "active" pages with stored user info. A missing nickname or head image becomes
        // "", and both values go through stringToUtf8 before being added.
        if (!TextUtils.isEmpty(pageType) &&
                pageType.equals("active") &&
                Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            UserBean currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (currentUser != null) {
                String userName = TextUtils.isEmpty(currentUser.nickName) ? "" : currentUser.nickName;
                currentUrl = SysUtils.AddParamToUrl(currentUrl, "userName", SysUtils.stringToUtf8(userName));
            }
            if (currentUser != null && currentUser.userInfoDTO != null) {
                String userImg = TextUtils.isEmpty(currentUser.userInfoDTO.headImg) ? "" : currentUser.userInfoDTO.headImg;
                currentUrl = SysUtils.AddParamToUrl(currentUrl, "userImg", SysUtils.stringToUtf8(userImg));
            }
        }
        if (!TextUtils.isEmpty(pageType) &&
                pageType.equals("tradeMarket")) {
            // For "tradeMarket" pages, marketVersion=4.0 is appended.
            currentUrl = SysUtils.AddParamToUrl(currentUrl, "marketVersion", "4.0");
        }
    }

    // 转义后可安全放入单引号包裹的js字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added for quotes are not doubled:
        // O'Neil becomes O\'Neil. A null input stays null, and the concatenation in
        // syncLocalStorage then writes the text null between the quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Called from onPageFinished, so every finished page gets these keys. User fields stay "" when
     * no user info is stored.
     */
    private void syncLocalStorage() {
        if (mWebView == null) {
            return;
        }
        String privateKey = "";
        String userNick = "";
        String userHead = "";
        String mobilePhone = "";
        String appName = "DC网";
        // Only the four user fields pass through escapeJs; these app and device values are
        // inserted into the scripts as they are.
        String appVersion = SysUtils.getVersionName(this);
        // JPush registration ID for this install, read from the application context.
        String registrationId = JPushInterface.getRegistrationID(DcjrApplication.getContext());
        String operatingSystem = "android";
        // Brand and model are joined with no separator.
        String brand = SysUtils.getDeviceBrand() + SysUtils.getSystemModel();
        String systemVersion = SysUtils.getSystemVersion();
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            UserBean currentUser = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            // The Hawk null check above guarantees currentUser is non-null here, but its fields
            // may still be null.
            privateKey = currentUser.privateKey;
            userNick = currentUser.nickName;
            if (currentUser.userInfoDTO != null) {
                mobilePhone = currentUser.userInfoDTO.phoneNo;
                userHead = currentUser.userInfoDTO.headImg;
            }
        }
        String privateKeyLocalStorage = "window.localStorage.setItem('privateKey','" + escapeJs(privateKey) + "');";
        String mobilePhoneLocalStorage = "window.localStorage.setItem('mobilePhone','" + escapeJs(mobilePhone) + "');";
        String userNickLocalStorage = "window.localStorage.setItem('userNick','" + escapeJs(userNick) + "');";
        String userHeadLocalStorage = "window.localStorage.setItem('userHead','" + escapeJs(userHead) + "');";
        String appNameLocalStorage = "window.localStorage.setItem('appName','" + appName + "');";
        String appVersionLocalStorage = "window.localStorage.setItem('appVersion','" + appVersion + "');";
        String registrationIdLocalStorage = "window.localStorage.setItem('registrationId','" + registrationId + "');";
        String operatingSystemLocalStorage = "window.localStorage.setItem('operatingSystem','" + operatingSystem + "');";
        String brandLocalStorage = "window.localStorage.setItem('brand','" + brand + "');";
        String systemVersionLocalStorage = "window.localStorage.setItem('systemVersion','" + systemVersion + "');";

        String privateKeyLocalStorage4_3 = "javascript:localStorage.setItem('privateKey','" + escapeJs(privateKey) + "');";
        String mobilePhoneLocalStorage4_3 = "javascript:localStorage.setItem('mobilePhone','" + escapeJs(mobilePhone) + "');";
        String userNickLocalStorage4_3 = "javascript:localStorage.setItem('userNick','" + escapeJs(userNick) + "');";
        String userHeadLocalStorage4_3 = "javascript:localStorage.setItem('userHead','" + escapeJs(userHead) + "');";
        String appNameLocalStorage4_3 = "javascript:localStorage.setItem('appName','" + appName + "');";
        String appVersionLocalStorage4_3 = "javascript:localStorage.setItem('appVersion','" + appVersion + "');";
        String registrationIdLocalStorage4_3 = "javascript:localStorage.setItem('registrationId','" + registrationId + "');";
        String operatingSystemLocalStorage4_3 = "javascript:localStorage.setItem('operatingSystem','" + operatingSystem + "');";
        String brandLocalStorage4_3 = "javascript:localStorage.setItem('brand','" + brand + "');";
        String systemVersionLocalStorage4_3 = "javascript:localStorage.setItem('systemVersion','" + systemVersion + "');";
        // evaluateJavascript exists from API 19. Older devices run the same statements as
        // javascript: URLs through loadUrl, one URL per key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(privateKeyLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(mobilePhoneLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(userNickLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(userHeadLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(appNameLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(appVersionLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(registrationIdLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(operatingSystemLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(brandLocalStorage, null);// 兼容4.4++
            mWebView.evaluateJavascript(systemVersionLocalStorage, null);// 兼容4.4++
        } else {
            mWebView.loadUrl(privateKeyLocalStorage4_3);
            mWebView.loadUrl(mobilePhoneLocalStorage4_3);
            mWebView.loadUrl(userNickLocalStorage4_3);
            mWebView.loadUrl(userHeadLocalStorage4_3);
            mWebView.loadUrl(appNameLocalStorage4_3);
            mWebView.loadUrl(appVersionLocalStorage4_3);
            mWebView.loadUrl(registrationIdLocalStorage4_3);
            mWebView.loadUrl(operatingSystemLocalStorage4_3);
            mWebView.loadUrl(brandLocalStorage4_3);
            mWebView.loadUrl(systemVersionLocalStorage4_3);
        }
    }

    private void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Stored so onActivityResult can answer it. The picker is limited to images whatever the
        // page's accept type is.
        filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
    }

    private void openFileChooserArray(ValueCallback<Uri[]> uploadMsg) {
        filePathCallbacks = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chooser is built by hand with EXTRA_INTENT and EXTRA_TITLE. Its result returns under
        // REQUEST_CODE_FILE_CHOOSER_ARRAY.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooser, REQUEST_CODE_FILE_CHOOSER_ARRAY);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_web;
    }

    @Override
    protected boolean isToolBarEnabled() {
        // The isShowBar extra defaults to true; initImmersionBar reads the same extra to choose
        // its layout.
        return getIntent().getBooleanExtra("isShowBar", true);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The close icon finishes the activity at once, skipping history and the pay-status guard.
        // Its touch area grows by 5 dp on each side.
        mToolbarClose.setImageResource(R.drawable.icon_video_fork);
        int size = SysUtils.dip2px(this, 5.0F);
        SysUtils.expandViewTouchDelegate(mToolbarClose, size, size, size, size);
        mToolbarClose.setOnClickListener(v -> onToolbarCloseClick(v));
        String webType = getIntent().getStringExtra("type");
        // The right-hand image shows for any non-empty type except partner, MePartner,
        // receive_coupon_area and eshop. For eshop it stays hidden even though a share listener is
        // set.
        if (!TextUtils.isEmpty(webType)) {
            mToolbarImage.setVisibility(View.VISIBLE);
            if (webType.equals("partner") || webType.equals("MePartner") || webType.equals("receive_coupon_area")) {
                mToolbarImage.setVisibility(View.GONE);
            }
            switch (webType) {
                case "InvitedRebate":
                    mToolbarImage.setImageResource(R.mipmap.ic_remind_white);
                    mToolbarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/core/WebActivity")
                                    .withString("url", "http://h5.webshop.example/userCenter/Commission/rewardRules")
                                    .navigation();
                        }
                    });
                    break;
                case "share_vrDetail":
                    mToolbarImage.setImageResource(R.mipmap.ic_share_white);
                    // Defaults to -1 when no id extra was passed, and that value is then shared as
                    // its string form.
                    int id = getIntent().getIntExtra("id", -1);
                    mToolbarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtil.getInstance().getInformation(WebActivity.this, "share_vrDetail", SysUtils.goToString(Integer.valueOf(id)), ComplianceHelper.getInstance().getDefaultShareKeys());
                        }
                    });
                    break;
                case "eshop":
                    mToolbarImage.setVisibility(View.GONE);
                    mToolbarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtil.getInstance().getInformation(WebActivity.this, "share_eshopList", "", ComplianceHelper.getInstance().getDefaultShareKeys());
                        }
                    });
                    break;
                case "farmerAdvertise":
                    mToolbarImage.setImageResource(R.mipmap.ic_share_white);
                    mToolbarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only onResult does anything: it reports the share under the same
                            // cloud_farm_share key that was used to fetch the content.
                            ShareUtil.getInstance().getInformation(WebActivity.this.getActivity(), "cloud_farm_share", "", ComplianceHelper.getInstance().getDefaultShareKeys(), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ShareUtil.getInstance().ShareSccess(WebActivity.this.getActivity(), "", "cloud_farm_share");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                        }
                    });
                    break;
                default:
                    break;
            }


        }
    }

    private void onToolbarCloseClick(View v) {
        getActivity().finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With the toolbar shown, the immersion bar pads the toolbar. Without it, mTopView stands
        // in for the status bar in the theme colour.
        if (getIntent().getBooleanExtra("isShowBar", true)) {
            mImmersionBar
                    .titleBar((Toolbar) getView(R.id.toolbar_container))
                    .keyboardEnable(true, 512).init();
        } else {
            mImmersionBar
                    .statusBarView(mTopView)
                    .statusBarColor(R.color.app_theme_color)
                    .keyboardEnable(true, 512).init();
        }
    }

    /**
     * Passes only url, so no type or isShowBar extra is set: the toolbar shows and no
     * type-specific behaviour runs.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 是否清除WebView网页历史记录
     */
    private boolean clearHistoryOnLoad = false;

    public class WebActivityViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); //证书校验失败时终止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url", url);
            if (WebviewUtils.getInstance().openOutside(view.getContext(), url)) {
                return true;
            }
            mWebView.loadUrl(url);//在当前的webview中跳转到新的url
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            syncLocalStorage();
            if (url != null && url.contains(AppConfig.HttpUrlConfig.strictH5PayStatus)) {
                payStatusReached = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (clearHistoryOnLoad) {
                view.clearHistory();
                clearHistoryOnLoad = false;
            }
            payStatusReached = false;
        }
    }


    public class WebActivityChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title replaces the toolbar title each time one arrives.
            super.onReceivedTitle(view, title);
            ((TextView) getView(R.id.toolbar_title)).setText(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String pageHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
            boolean allow = pageHost != null && origin != null && pageHost.equals(Uri.parse(origin).getHost());
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            WebActivity.this.openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            WebActivity.this.openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            WebActivity.this.openFileChooser(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebActivity.this.openFileChooserArray(filePathCallback);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, and the download service is unbound
        // only if it was ever bound.
        destoryWebView();
        super.onDestroy();
        if (downloadConnection != null) {
            getActivity().unbindService(downloadConnection);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the return from the external browser opened for allinPay, sending
        // appPayCallBack({"payType":"allinPay"}) once.
        if (allinPayPending) {
            Map<String, String> map = new HashMap<>();
            map.put("payType", "allinPay");
            runJavascript("appPayCallBack(" + new Gson().toJson(map) + ")");
            allinPayPending = false;
        }
    }

    @JavascriptInterface
    public void h5CallBackLog(String log) {
        // Lets page scripts write to logcat under this class's tag.
        Log.e(TAG, "h5CallBackLog=" + log);
    }

    @JavascriptInterface
    public void h5CallAliPay(String data) {
        // Data containing both "allinPay" and "payUrl" is split into a map. If the payType and
        // payUrl keys are present, the URL opens in a browser and allinPayPending takes the result
        // of openBrowser. If those keys are missing, nothing opens and allinPayPending keeps its
        // old value. Any other data is treated as an order string for TradePayHelper.
        if (!TextUtils.isEmpty(data) && data.contains("allinPay") && data.contains("payUrl")) {
            HashMap<String, String> map = SysUtils.splintString(data);
            if (map.containsKey("payType") && map.containsKey("payUrl")) {
                allinPayPending = SysUtils.openBrowser(this, map.get("payUrl"));
            }
        } else {
            allinPayPending = false;
            TradePayHelper tradePayHelper = TradePayHelper.getInstance(this);
            tradePayHelper.pay(new View(this), data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.PayResultEvent payResultEvent) {
        // Runs on the main thread through EventBus. A null event, a null result or an
        // already-released WebView is ignored.
        if (payResultEvent == null ||
                payResultEvent.result == null ||
                mWebView == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        PayResult2 payResult =
                new PayResult2(payResultEvent.result);
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", payResult.getResultStatus());
        // result is always sent as ""; memo carries the reason, as the existing note says.
        map.put("result", "");//原生可忽略返回参数result；h5从memo内获取原因
        map.put("memo", payResult.getMemo());
        map.put("payType", "alipay");
        runJavascript("appPayCallBack(" + new Gson().toJson(map) + ")");
    }

    /**
     * Passes the code through with no escaping. Callers build the argument with Gson, which quotes
     * each value. API 19 and above logs the script's return value; older devices fire a
     * javascript: URL with no result.
     */
    private void runJavascript(String javaCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(javaCode, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    //此处为 js 返回的结果
                    onJsResult(s);
                }

                public void onJsResult(String jsResult) {
                    Log.i(TAG, "js返回的数据" + jsResult);
                }
            });
        } else {//4.3以下用loadUrl()方法
            String jsUrl = "javascript:" + javaCode;
            mWebView.loadUrl(jsUrl);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent aliPayResultEvent) {

        // "9000" leads to the buy-history page, "6001" shows the cancelled toast, and any other
        // status shows the failure toast.
        if (aliPayResultEvent.resultStatus.equals("9000")) {
            String server_url = AppConfig.HttpUrlConfig.server_url;
            try {
                URL url = new URL(currentUrl);//url这里是字符串
                String protocol = url.getProtocol();
                String host = url.getHost();
                int port = url.getPort();
                if (url.getPort() == -1) {
                    server_url = protocol + "://" + host;
                } else {
                    server_url = protocol + "://" + host + ":" + port;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tempUrl = String.format("%s%s", server_url, AppConfig.HttpUrlConfig.serviceBuyHistory);
            // The new URL carries tokenId, preferring the Pri token, and model=1. If both token
            // entries are null, String.valueOf writes the text null.
            currentUrl = tempUrl + "?tokenId=" + String.valueOf(Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") == null ? Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key") : Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) + "&model=1";
            mWebView.loadUrl(currentUrl);
        } else if (aliPayResultEvent.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }

    }

    /**
     * Safe to call with a null WebView. While still attached, it loads an empty page and clears
     * history. It then detaches the view from its parent before stopping, disabling JavaScript and
     * destroying it, because a WebView should not be destroyed while attached.
     */
    public void destoryWebView() {
        if (mWebView == null) {
            return;
        }
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) parent).removeView(mWebView);
        }

        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpToH5PayResult(EventMessages.H5PayResultEvent h5PayResultEvent) {

        // Runs on the main thread through EventBus and ignores a null event or a released WebView.
        if (h5PayResultEvent == null ||
                mWebView == null) {
            return;
        }
        // Derives the origin from currentUrl the same way the Alipay result handler does, with the
        // same fallback to server_url.
        String server_url = AppConfig.HttpUrlConfig.server_url;
        try {
            URL url = new URL(currentUrl);//url这里是字符串
            String protocol = url.getProtocol();
            String host = url.getHost();
            int port = url.getPort();
            if (url.getPort() == -1) {
                server_url = protocol + "://" + host;
            } else {
                server_url = protocol + "://" + host + ":" + port;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event's path is appended to that origin. clearHistory from the event decides whether
        // doUpdateVisitedHistory will wipe the back list on this load.
        currentUrl = server_url + h5PayResultEvent.path;
        clearHistoryOnLoad = h5PayResultEvent.clearHistory;
        mWebView.removeAllViews();
        mWebView.clearView();
        // Adds model, the token and isLogin before loading, like the first load in initView.
        replaceModel("1", (String) (Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") == null ? Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key") : Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")), false);
        mWebView.loadUrl(currentUrl);
    }
}
