/*
 * Lets the user pick a store to bind. It reads a saved location, lists the stores near it, and
 * narrows them down by a typed keyword. Choosing a row sends the store back to the calling
 * activity with result 1031 and closes it, while tapping a phone number places a call instead. A
 * link in the footer opens the store application page.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

@Route(path = "/fresh/mine/FreshBindLocationFragment")
public class FreshBindLocationFragment extends BaseNoLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_current_locaiton)
    TextView mTvCurrentLocation;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.apply)
    TextView mApply;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    /**
     * Created lazily in searchStores, so a search works whenever it first runs.
     */
    ShopApiLoader addressApi;

    @Autowired(name = "freshCardId")
    String cardId;
    private BindLocationAdapter adapter;
    private Double longitude;
    private Double latitude;
    private FreshHomeLoader locationApi;

    @Override
    protected void initView() {
        super.initView();
        // Fills cardId from the fragment arguments, so it must run before cardId is read.
        ARouter.getInstance().inject(this);
        // If no non-null location is saved under this Hawk key, longitude and latitude stay null
        // and the location line is left as laid out. Searches then go out with null coordinates.
        if (Hawk.contains("freshSearchAddressBean")) {
            if (Hawk.get("freshSearchAddressBean")!=null) {
                FreshSearchAddressBean searchAddressBean = (FreshSearchAddressBean)Hawk.get("freshSearchAddressBean");
                longitude = searchAddressBean.longitude;
                latitude = searchAddressBean.latitude;
                showCurrentLocation(searchAddressBean.cityName);
            }
        }
        locationApi = new FreshHomeLoader();
        adapter = new BindLocationAdapter(this);

        // Phone taps and row taps both arrive here; onStoreClick tells them apart.
        adapter.setOnItemChildClickListener((adapter1, view, position)->onStoreClick(adapter1, view, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);

        // The first 8 characters take the text_abs colour, and characters 8 to 12 become a link.
        // These indices only fit this exact text.
        Spannable spanText = Spannable.Factory.getInstance().newSpannable("没有想要的门店？立即申请");
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_abs)), 0, 8,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick (View widget) {
                ARouter.getInstance().build("/core/SingleFragmentActivity").
                        withString("FRAGMENT_NAME", "/fresh/mine/LocationApplyFragment").navigation();
            }
            @Override
            public void updateDrawState (TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_theme_text_color));
                // 去除超链接的下划线
                ds.setUnderlineText(false);
            }
        }, 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mApply.setText(spanText);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not respond to
        // taps.
        mApply.setMovementMethod(LinkMovementMethod.getInstance());

        mSearch.setOnEditorActionListener((v, actionId, event)->onEditorAction(v, actionId, event));
    }

    private void onStoreClick(BaseQuickAdapter adapter, View view, int position) {
        OrderStoreBean store = (OrderStoreBean)adapter.getData().get(position);
        // A child click on the phone dials the number. Any other view id, including the row's
        // itemView, counts as a selection.
        if (view.getId() == R.id.phone) {
            SysUtils.call(getActivity(), store.telephone);
        } else {
            Intent intent = new Intent();
            intent.putExtra("store", store);
            // Result code 1031 carries the chosen store back to the caller.
            getActivity().setResult(1031, intent);
            getActivity().finish();
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search, using the untrimmed text. Returning
        // true marks the action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = mSearch.getText().toString();
            searchStores(key);
            return true;
        }
        return false;
    }

    private void showCurrentLocation(String cityName) {
        String locationStr = "\"" + cityName + "\"";
        String finalLacationStr = "当前已选地址为" + locationStr + ",如需调整,请前往首页更换!";

        // Highlights from just after "为" up to the first comma, which is the quoted city name with
        // its quotes. A comma inside cityName would end the red part early.
        int index = finalLacationStr.indexOf("为");
        int index2 = finalLacationStr.indexOf(",");

        SpannableString sp = new SpannableString(finalLacationStr);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), index + 1, index2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCurrentLocation.setText(sp);
    }


    @OnClick(R.id.tv_search)
    public void click() {
        // Searches with the trimmed keyword only when the search button's own label is not blank.
        if (!TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
            searchStores(mSearch.getText().toString().trim());
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // An empty keyword lists all stores near the saved location.
        searchStores("");
    }

    public void searchStores(String title) {
        if (addressApi == null) {
            addressApi = new ShopApiLoader();
        }
        RxHelper.toSubscribe(addressApi.loadNearbyStores(longitude, latitude, null, title, AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber<Object>(mActivity) {
                    @Override
                    protected void _onNext (Object t) {
                        // The load-more state is reset on every reply. A null reply leaves the
                        // current rows in place.
                        adapter.loadMoreComplete();
                        if (t != null) {
                            List<OrderStoreBean> data = (List<OrderStoreBean>)t;
                            adapter.setNewData(data);

                            if (data == null || data.size() <= 0) {
                                toast("暂无搜索结果");
                            }
                            // Marks the list as complete, so no further page is requested.
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError (String code, String msg, boolean speak) {
                        super._onError(code, msg, speak);
                    }
                }, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_bind_location;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads mToolbar below the status bar and asks for dark status-bar text, with 0.2 as the
        // darkening alpha where dark text is not supported.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((Toolbar)getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar)getView(R.id.toolbar_container)).setNavigationOnClickListener((v)->onBackClick(v));
        ((TextView)getView(R.id.toolbar_title)).setText("绑定门店");
        // mToolbar is styled separately from toolbar_container, with a black back icon, a white
        // background and a black title.
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void onBackClick(View view) {
        // The back arrow works like the system back key by calling onBackPressed.
        onBackPressed();
    }

}
