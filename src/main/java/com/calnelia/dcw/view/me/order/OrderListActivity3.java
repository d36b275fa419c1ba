/*
 * Shows orders under two tabs, rb_strict and rb_fresh, each backed by one fragment inside
 * fl_container. The route extras pos, isFresh and isCalneLiaPay are injected in initView. isFresh
 * picks the starting tab, and pos is handed to that tab's fragment as its "pos" argument. Later
 * tab changes go through loadFragment, which hides the visible fragment and shows or adds the
 * other one, with currentFragment tracking which is visible. Users flagged as old also see a
 * look-history row and a one-time guide popup that highlights it, and every back path leads to the
 * home screen.
 */
package com.calnelia.dcw.view.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.fresh.mine.FreshMineOrderFragment;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.guide.CrowdGuide;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * The route path ends in OrderListActivity2, so navigating to that path opens this class.
 */
@Route(path = "/me/order/OrderListActivity2")
public class OrderListActivity3 extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.look_history)
    LinearLayout mLookMore;
    @BindView(R.id.layout_container)
    LinearLayout mContainer;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * 严选tab
     */
    @BindView(R.id.rb_strict)
    RadioButton mRbStrict;
    /**
     * 生鲜tab
     */
    @BindView(R.id.rb_fresh)
    RadioButton mRbFresh;

    /**
     * Read only when the starting fragment is added, as its "pos" argument. loadFragment later
     * adds the other fragment with no arguments.
     */
    @Autowired(name = "pos")
    int position;
    // 是否生鲜的订单
    @Autowired(name = "isFresh")
    boolean fresh = false;
    // 返回时是否发送刷新事件
    @Autowired(name = "isCalneLiaPay")
    boolean payOrder = false;

    /**
     * crowdGuide and guidePopup are created only inside the delayed guide runnable, so both stay
     * null when the guide is not shown; onDestroy checks guidePopup for that reason.
     */
    private CrowdGuide crowdGuide;
    private PopupHelper guidePopup;
    Handler guideHandler;

    private OrderLineListFragment lineListFragment;
    private FreshMineOrderFragment freshOrderFragment;
    /**
     * lineListFragment is still null when this initializer runs, so currentFragment starts null
     * and is first set by initFragments.
     */
    private Fragment currentFragment = lineListFragment;
    int tabIndex = 0;

    private static final String GUIDE_KEY = "ORDER_GUIDE";

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_order_list;
    }

    @Override
    protected void initView() {
        // init() runs the guide check before injection; the guide reads only stored flags, not the
        // extras.
        super.initView();
        init();
        // Injection has to come before initFragments, which reads position and fresh.
        ARouter.getInstance().inject(this);
        // After recreation the fragment manager already holds the fragments it restored. Reusing
        // them here keeps a second copy from being added to fl_container on top of the restored
        // one.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof OrderLineListFragment) {
                    lineListFragment = (OrderLineListFragment) f;
                } else if (f instanceof FreshMineOrderFragment) {
                    freshOrderFragment = (FreshMineOrderFragment) f;
                }
            }
        }
        if (lineListFragment == null) {
            lineListFragment = new OrderLineListFragment();
        }
        if (freshOrderFragment == null) {
            freshOrderFragment = new FreshMineOrderFragment();
        }
        initFragments();
        // The listener is attached only after initFragments has checked the starting button. If it
        // were attached first, that check would also call loadFragment and add the fragment a
        // second time.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_strict:
                    loadFragment(lineListFragment);
                    break;
                case R.id.rb_fresh:
                    loadFragment(freshOrderFragment);
                    break;
                // Any other checked id, such as a button added by addIndustry, leaves the shown
                // fragment unchanged.
                default:
                    break;
            }
        });

    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Only the tab chosen by fresh is added here. The other fragment is added by loadFragment
        // when its tab is first picked.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        if (fresh) {
            mRbFresh.setChecked(true);
            // isAdded is true for a fragment restored by the manager, which already has its
            // arguments and container, so it is neither given new arguments nor added again.
            if (!freshOrderFragment.isAdded()) {
                freshOrderFragment.setArguments(bundle);
                transaction.add(R.id.fl_container, freshOrderFragment);
            }
            currentFragment = freshOrderFragment;
        } else {
            mRbStrict.setChecked(true);
            if (!lineListFragment.isAdded()) {
                lineListFragment.setArguments(bundle);
                transaction.add(R.id.fl_container, lineListFragment);
            }
            currentFragment = lineListFragment;
        }
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
        // cost is that this transaction can be missing from a later restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The refresh is posted 1500 ms after the new intent arrives. The new intent is not passed
        // to setIntent, so the injected extras keep their first values.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                /**
                 * 这里是整个刷新的动作
                 */
                refreshOrderItems();
            }

        }, 1500);
    }

    /**
     * 刷新各订单子页面
     */
    private void refreshOrderItems() {
        // Only the children of the rb_strict tab's fragment are refreshed. If that fragment was
        // never added, for example when the screen opened on the fresh tab and the tab was never
        // switched, nothing happens.
        if (lineListFragment == null) {
            return;
        }
        if (!lineListFragment.isAdded()) {
            return;
        }
        FragmentManager manager = lineListFragment.getChildFragmentManager();
        if (manager != null) {
            List<Fragment> list = manager.getFragments();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Every child fragment in the list is cast to OrderItemFragment and refreshed
                    // in order.
                    OrderItemFragment itemFragment = (OrderItemFragment) list.get(i);
                    itemFragment.refresh();
                }
            }
        }
    }

    /**
     * 加载Fragment
     *
     * @param to 加载哪个Fragment
     */
    public void loadFragment(Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Log.e("transaction,", transaction.toString());
        // The current fragment is hidden in both branches. A target that is already added is only
        // shown, so it keeps its state, while a new target is added into fl_container with no
        // arguments.
        if (to.isAdded()) {
            transaction.hide(currentFragment);
            transaction.show(to);
            Log.e("fragment,", to.toString());
        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.fl_container, to);
            Log.e("else fragment,", to.toString());
        }
        transaction.commitAllowingStateLoss();
        // currentFragment is updated after the commit call, so the next switch hides this
        // fragment.
        currentFragment = to;
    }


    /**
     * Unlike loadFragment, this neither hides the current fragment nor checks isAdded. It creates
     * the fragment if needed, sets its "pos" argument, adds it and makes it current.
     */
    private void showLineList() {
        Log.e("else selectRecent,", "");
        if (lineListFragment == null) {
            lineListFragment = new OrderLineListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        lineListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, lineListFragment).commitAllowingStateLoss();
        currentFragment = lineListFragment;
    }

    /**
     * This is the same sequence as showLineList, applied to the fresh fragment.
     */
    private void showFreshList() {
        Log.e("else selectFreshRecent,", "");
        if (freshOrderFragment == null) {
            freshOrderFragment = new FreshMineOrderFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        freshOrderFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, freshOrderFragment).commitAllowingStateLoss();
        currentFragment = freshOrderFragment;
    }

    /**
     * The button is inflated with no parent, so its layout params are set by hand. Width 0 with
     * weight 1 makes every added button share the group's width equally, and the height is 30 dp
     * converted to pixels. The given id becomes the checked id that the group reports, and only id
     * 0 starts checked.
     */
    public void addIndustry(String industry, int id) {
        RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.view_crowd_header_item, null);
        button.setText(industry);
        button.setId(id);
        button.setLayoutParams(new RadioGroup.LayoutParams(0, SysUtils.dip2px(getActivity(), 30), 1));
        if (id == 0) {
            button.setChecked(true);
        }
        mRadioGroup.addView(button);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView stands in for the status bar area, which is tinted with the base background and
        // uses dark icons.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.base_background)
                .statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Sets up the base class toolbar with a title, a back icon and an after-sale menu text.
        // Its navigation click goes to onBackPressed, the same as iv_back.
        mToolbarTitle.setText(getResources().getString(R.string.order));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText(R.string.after_sale_single);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }


    public void init() {
        showGuide();
    }

    @OnClick({R.id.look_history, R.id.after_sale, R.id.iv_back})
    public void click(View view) {
        // The bindings' debouncing listeners call this for look_history, after_sale and iv_back.
        switch (view.getId()) {
            case R.id.look_history:
                // The stored token id is appended to the history page URL as tokenId, followed by
                // model=1. The base is server_H5_url when server_url contains the fixed host
                // string, and server_H5_test_url otherwise.
                String toKenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                if (AppConfig.HttpUrlConfig.server_url.contains("www.shop-site.example")) {
                    ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + toKenId + "&model=1").navigation();
                } else {
                    ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_test_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + toKenId + "&model=1").navigation();
                }
                break;
            case R.id.after_sale:
                if (mRadioGroup != null) {
                    // The after-sale page follows the checked tab. rb_strict opens
                    // AfterSaleFragment in SingleFragmentActivity, and any other checked id,
                    // including -1 when nothing is checked, opens the fresh customer-service
                    // fragment.
                    int id = mRadioGroup.getCheckedRadioButtonId();
                    if (id == R.id.rb_strict) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshCustomerServiceFragment")
                                .navigation();
                    }
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    public void showGuide() {
        // Only users with IS_OLD_USER set see the look-history row. For everyone else the method
        // returns and no guide is shown.
        if ((boolean) Hawk.get("IS_OLD_USER", false)) {
            mLookMore.setVisibility(View.VISIBLE);
        }else {
            return;
        }
        // GUIDE_KEY defaults to true, so the guide keeps appearing until the user dismisses it
        // once.
        if ((boolean) Hawk.get(GUIDE_KEY, true)) {
            guideHandler = new Handler();
            // The 200 ms delay lets layout finish, so mLookMore has a screen position and a
            // measured height.
            guideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    crowdGuide = new CrowdGuide(OrderListActivity3.this, 1);
                    guidePopup = new PopupHelper.PopupBuilder(OrderListActivity3.this)
                            .setOutsideTouchable(false).setContentView(crowdGuide)
                            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .setFocusable(false)
                            .build()
                            .showAtLocation(mContainer, Gravity.TOP, 0, 0);
                    int location[] = new int[2];
                    //获取在整个屏幕内的绝对坐标，注意这个值是整个屏幕的坐标即与手机屏幕左上角的坐标，而不是app的左上角
                    mLookMore.getLocationOnScreen(location);
                    // The highlight spans the full screen width over the row's height. For
                    // example, a row at screen y 300 with height 120 on a 1080-pixel-wide screen
                    // gives left 0, top 300, right 1080 and bottom 420.
                    crowdGuide.showHighlight(0, location[1], SysUtils.getScreenSize(OrderListActivity3.this)[0], location[1] + mLookMore.getMeasuredHeight());
                    crowdGuide.setOnItemClickListener(new CrowdGuide.OnItemClickListener() {
                        @Override
                        public void onItemClick() {
                            guidePopup.dismiss();
                            // Storing false makes the GUIDE_KEY check fail on later visits.
                            Hawk.put(GUIDE_KEY, false);
                        }
                    });
                }
            }, 200);

        }
    }


    @Override
    protected void onDestroy() {
        // Removing the pending guide runnable stops it from building a popup after destroy.
        // Dismissing the popup keeps its window from being left open over a finished activity.
        if (guideHandler != null) {
            guideHandler.removeCallbacksAndMessages(null);
        }
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is never called; back always routes to HomeActivity tab 4, and RefreshEvent3 is
        // posted first only when opened with isCalneLiaPay. greenChannel skips ARouter
        // interceptors.
        if (payOrder) {
            EventBus2.post(new EventMessages.RefreshEvent3());
        }
        ARouter.getInstance()
                .build("/core/HomeActivity")
                .withInt("position",4)
                .greenChannel().navigation();
    }
}
