/*
 * Shows one integral gift and starts its exchange. initView reads the gift id from the arguments
 * and sets up the WebView and the quantity field's watcher; initData then fetches the gift detail
 * and the user's usable balance in separate requests. The detail response fills the header views,
 * loads the H5 description into the WebView, and stores the stock, per-person limit,
 * already-bought count and gift type. The quantity watcher and the sub, add and confirm clicks all
 * read those fields, which stay -1 or null until that response arrives.
 */
package com.calnelia.dcw.view.integral;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.integral.IntegralDetail;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/integral/IntegralDetailFragment")
public class IntegralDetailFragment extends BaseNoLazyFragment {
    
    
    //顶部图片
    @BindView(R.id.image)
    ImageView mImage;
    //商品名称
    @BindView(R.id.name)
    TextView mName;
    //库存
    @BindView(R.id.sur_num)
    TextView mSurNum;
    //积分
    @BindView(R.id.integral)
    TextView mIntegral;
    //可用积分
    @BindView(R.id.use_integral)
    TextView mUseIntegral;
    //价格
    @BindView(R.id.money)
    TextView mMoney;
    //商品详情
    @BindView(R.id.detail)
    TextView mDetail;
    //减少
    @BindView(R.id.sub)
    TextView mSub;
    //增加
    @BindView(R.id.add)
    TextView mAdd;
    //数量
    @BindView(R.id.exchange_num)
    EditText mNum;
    //确认兑换
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * -1 means not loaded yet. The watcher clamps only while the stock is positive, and add only
     * increments below it.
     */
    private int storeCount = -1;//库存
    private int personCount = -1;//限制总数量
    private int nowPersonCount = -1;//已经购买的数量
    
    private MainLoader integralApi;
    /**
     * Read from the "integralId" argument. loadData sends no request while it is -1, and the share
     * button and the confirm navigation both pass it on.
     */
    private int giftId = -1;//Args :Id

    private String giftType;
    
    @Override
    protected int setLayoutId() {
        return R.layout.fm_integral_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        integralApi = new MainLoader();
        mConfirm.setText(R.string.im_exchange);
        //初始化Args
        giftId = getArguments().getInt("integralId");
        initWebView();
    }
    
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }
    
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.integral_detail);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share call passes the gift id as text, together with the default share keys
                // from ComplianceHelper.
                ShareUtil.getInstance().getInformation(getActivity(), "share_jifenDetail", SysUtils.goToString(giftId), ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebviewUtils.getInstance().setWebSettings(mWebView);
        // Loading the URL in the same WebView and returning true keeps followed links inside this
        // page. The null check covers a callback that arrives after unbind has cleared mWebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击跳转新页面的链接
                if (mWebView != null) {
                    mWebView.loadUrl(url);
                }
                return true;
            }
                });
        mNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    
                    @Override
                    public void afterTextChanged(Editable s) {
                        Integer value;
                        try {
                            // Empty or non-numeric text makes valueOf throw, which the empty catch
                            // ignores, so a cleared field stays empty until the user types again.
                            value = Integer.valueOf(mNum.getText().toString().trim());
                            // Zero or negative input is reset to 1; that setText re-enters this
                            // watcher with "1", which passes both checks. The selection is then
                            // moved to the end so the cursor follows the new text.
                            if (value <= 0) {
                                mNum.setText("1");
                                mNum.setSelection(mNum.getText().toString().length());
                                return;
                            }
                            // Input above a positive stock is clamped to storeCount. For example,
                            // stock 5 and a typed 8 becomes 5.
                            if (storeCount > 0 && Integer.valueOf(s.toString()) > storeCount) {
                                toast("库存不足");
                                // This setText triggers the watcher again with storeCount, which
                                // no longer exceeds the stock, so the clamping stops there.
                                mNum.setText(storeCount + "");
                                mNum.setSelection(mNum.getText().toString().length());
                            }
                        } catch (Exception e) {
                        }
                    }
            
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
    }
    /////////////////////////////////////////////////////////////////////////
    // 绑定数据
    /////////////////////////////////////////////////////////////////////////
    
    /**
     * 加载数据
     */
    public void loadData() {
        // Detail and balance are requested independently, so either one can finish first.
        if(giftId!=-1){
            loadDetail(giftId);
            loadUsableIntegral();
        }
    }
    
    /**
     * 详情
     */
    public void loadDetail(final int detailId) {
        RxHelper.toSubscribe(integralApi.loadGiftDetail(detailId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        IntegralDetail detail = (IntegralDetail) o;
                        GlideHelper.getInstance().loadImage(getActivity(), detail.imgPath, mImage, R.drawable.bg_crowd);
                        mName.setText(detail.giftName);
                        
                        // Stored for the quantity checks in the watcher and the add button.
                        storeCount = detail.storeCount;
                        mSurNum.setText(String.format(getActivity().getResources().getString(R.string.integral_sur), detail.storeCount));
                        // The calculateProfit result is parsed as a float to choose the branch.
                        // Non-zero shows a "+…元" amount; zero hides the money view with INVISIBLE,
                        // which keeps its space in the layout.
                        if (Float.valueOf(SysUtils.calculateProfit(detail.price)) != 0) {
                            mMoney.setText("+" + SysUtils.calculateProfit(detail.price) + "元");
                        } else {
                            mMoney.setVisibility(View.INVISIBLE);
                            
                        }
                        mIntegral.setText(SysUtils.goToString(detail.integral) + "积分");
                        mDetail.setText(detail.detail);
                        giftType = detail.giftType;
                        // The H5 detail page URL is the server URL followed by the
                        // integralDetailH5 path, with the gift's id as the id query parameter.
                        mWebView.loadUrl(String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.integralDetailH5)+"?id="+ detail.id);
                        // These two counts decide whether confirm may proceed.
                        personCount = detail.personCount;//限定购买的总数
                        nowPersonCount = detail.nowPersonCount;//已经购买的数量
                        mToolbarTitle.setText(detail.giftName);
                    }
                }, true);
    }
    
    /**
     * 用户可用积分
     */
    public void loadUsableIntegral() {
        RxHelper.toSubscribe(integralApi.loadIntegralBalance(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // A null balance shows as 0. Any non-null value is cast to String, so the
                        // loader must emit a String here.
                        String value = o != null ? (String) o : "0";
                        mUseIntegral.setText("可用积分:" + value);
                    }
                }, false
        );
    }
    /////////////////////////////////////////////////////////////////////////
    // 点击事件
    /////////////////////////////////////////////////////////////////////////
    
    @OnClick({R.id.sub, R.id.add, R.id.confirm})
    public void click(View v) {
        switch (v.getId()) {
            // Sub lowers the count by one but never below 1, and leaves an empty field alone.
            case R.id.sub:
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    int num = Integer.valueOf(mNum.getText().toString());
                    if (num > 1) {
                        mNum.setText(SysUtils.goToString(--num));
                    }
                }
                break;
            case R.id.add:
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    int number = Integer.valueOf(mNum.getText().toString());
                    // Add stops at storeCount: with stock 5, a count of 5 stays 5. Before the
                    // detail loads, storeCount is -1, so add does nothing.
                    if (number < storeCount) {
                        mNum.setText(SysUtils.goToString(++number));
                    }
                }
                break;
            case R.id.confirm:
                //1.判断是否已经选择数量
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    if (Integer.valueOf(mNum.getText().toString().trim()) >= 0) {
                        // The per-person limit covers this order plus earlier ones. With a limit
                        // of 5 and 3 already bought, asking for 2 gives 5 and passes. Asking for 3
                        // gives 6, and the toast says at most 2 more. Before the detail loads both
                        // counts are -1, so any positive count is refused.
                        if(nowPersonCount+ Integer.valueOf(mNum.getText().toString().trim()) <= personCount){
                            // 进入结算
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/integral/IntegralOrderFragment")
                                    .withInt("num", Integer.valueOf(mNum.getText().toString().trim()))
                                    .withInt("id", giftId)
                                    .withString("gifType", giftType)
                                    .withBoolean("IS_DESTORY",true)
                                    .navigation();
                        }else{
                            toast("此商品您限购"+personCount+"份,您最多可以再购买"+(personCount-nowPersonCount) +"份");
                        }

                    } else {
                        toast("请先选择数量");
                    }
                } else {
                    toast("请先选择数量");
                }
                break;
        }
    }
    
}
