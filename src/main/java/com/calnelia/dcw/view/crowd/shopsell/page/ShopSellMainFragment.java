/*
 * Hosts the shop-sell home screen: a search box and two pages, gifts and pre-order goods, each a
 * ShopSellMainSubFragment told its page by a "type" argument of 0 or 1. On the first visit, as
 * recorded under a Hawk flag, a GuideDialog is shown and the pages are built only when it calls
 * onFinish; later visits build them at once. isShop picks the visible page and which of the two
 * labels is disabled. Submitted or cleared searches are posted as SearchEvents on EventBus2, and
 * back either closes normally or opens the home activity, depending on quick_close.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path that ARouter builds this fragment from; "isShop" and "quick_close" are read from its
 * arguments.
 */
@Route(path = "/shopsell/ShopSellMainFragment")
public class ShopSellMainFragment extends BaseNoLazyFragment implements GuideDialog.OnFinishListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.ivclose)
    ImageView ivClose;
    @BindView(R.id.layout_search)
    LinearLayout mlayoutSearch;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_shop_sell_icon)
    ImageView mIvShopSellIcon;
    @BindView(R.id.head_container)
    View mHeadContainer;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_gif)
    TextView mTvGif;
    @BindView(R.id.view_content)
    View mViewContent;

    private GuideDialog guideDialog;
    private TabFragmentAdapter3 tabAdapter;
    /**
     * These are parallel lists: the page at index i uses titles[i] and was created with "type" i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * true shows page 1 (pre-order goods) and false shows page 0 (gifts); updateTabSelection
     * toggles the shop and gift labels to match.
     */
    @Autowired(name = "isShop")
    boolean isShop = false;
    boolean searching = false;
    /**
     * Last submitted search text; while it is empty, the clear button posts no SearchEvent.
     */
    String searchKey = "";
    //返回时是否直接关闭当前界面
    @Autowired(name = "quick_close")
    boolean quickClose;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mHeadContainer).statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before initPage, whose tab selection reads isShop.
        ARouter.getInstance().inject(this);
        initPage();
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }


    private void initPage() {
        mlayoutSearch.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 15), getContext().getResources().getColor(R.color.white)));
        setupSearch();
        ivClose.setVisibility(View.GONE);
        // The guide flag is stored as the string "true" and written right after the dialog is
        // shown, so the guide appears only on the first visit, where the tabs wait for onFinish.
        if (Hawk.contains("shop_sell_guide") && Hawk.get("shop_sell_guide").equals("true")) {
            initTabs();
        } else {
            showGuide();
            Hawk.put("shop_sell_guide", "true");
        }
        // The cursor stays hidden until the search box is tapped; see the edit_search click.
        mEditSearch.setCursorVisible(false);
    }

    private void showGuide() {
        try {
            guideDialog = new GuideDialog(getActivity(), this);
            guideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the content area and builds one sub-page per title, passing its index as "type".
     */
    private void initTabs() {
        mViewContent.setVisibility(View.VISIBLE);
        titles.add("赠品");
        titles.add("预购商品");
        for (int i = 0; i < titles.size(); i++) {
            ShopSellMainSubFragment tabFgment = new ShopSellMainSubFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            tabFgment.setArguments(bundle);
            fragments.add(tabFgment);
        }
        tabAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setCanScroll(false);
        // The offscreen limit equals the page count, so neither page is destroyed while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(titles.size());
        updateTabSelection();
    }


    /**
     * For example, isShop true disables tv_shop, enables tv_gif and shows page 1; false does the
     * reverse and shows page 0.
     */
    private void updateTabSelection() {
        if (isShop) {
            mTvShop.setEnabled(false);
            mTvGif.setEnabled(true);
            mViewPager.setCurrentItem(1);
        } else {
            mTvShop.setEnabled(true);
            mTvGif.setEnabled(false);
            mViewPager.setCurrentItem(0);
        }
    }

    /***
     * 搜索
     */
    public void setupSearch() {
        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        mEditSearch.requestFocus();
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

        });
        mEditSearch.setOnEditorActionListener((v, actionId, event)
                -> onSearchAction(v, actionId, event));
    }

    /**
     * An empty box shows a toast and returns false for any action; only IME_ACTION_SEARCH submits,
     * and returning true marks the action as handled.
     */
    private boolean onSearchAction(TextView tv, int actionId, KeyEvent keyEvent) {
        if ("".equals(mEditSearch.getText().toString())) {
            toast("请输入商品名称");
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索，提交搜索
            searching = true;
            searchKey = mEditSearch.getText().toString();
            EventBus2.post(new EventMessages.SearchEvent(searchKey, searching));
            KeyboardUtils.closeInputMethod(getActivity());
            mEditSearch.setCursorVisible(false);
            return true;
        }
        return false;
    }

    private void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_shop_sell_icon, R.id.edit_search, R.id.ivclose, R.id.tv_shop, R.id.tv_gif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivclose:
                // Clearing the text also hides the button through the watcher; searching is reset
                // to false before the empty SearchEvent is built.
                mEditSearch.setText("");
                ivClose.setVisibility(View.GONE);
                searching = false;
                // An empty search is posted only when some key was submitted before; searchKey
                // itself is left unchanged.
                if (!"".equals(searchKey))
                    EventBus2.post(new EventMessages.SearchEvent("", searching));
                break;
            case R.id.iv_shop_sell_icon:
                ARouter.getInstance().build("/shopsell/ShopCenterAct").navigation();
                break;
            case R.id.edit_search:
                mEditSearch.setCursorVisible(true);
                break;
            case R.id.tv_shop:
                isShop = true;
                updateTabSelection();
                break;
            case R.id.tv_gif:
                isShop = false;
                updateTabSelection();
                break;
        }
    }

    @Override
    public void onFinish() {
        // Called by the guide dialog when it finishes; on the first visit the pages are built only
        // at this point.
        initTabs();
    }

    @Override
    public void onBackPressed() {
        if (quickClose) {
            super.onBackPressed();
        } else {
            // greenChannel makes ARouter skip its interceptors for this jump; position 4 is passed
            // to the home activity as an int extra.
            ARouter.getInstance()
                    .build("/core/HomeActivity")
                    .withInt("position", 4)
                    .greenChannel()
                    .navigation();

        }
    }
}
