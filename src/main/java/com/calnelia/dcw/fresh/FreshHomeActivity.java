/*
 * Hosts a four-tab bottom navigation whose tabs are built from three index-aligned arrays and
 * bound to fragments through a FragmentTabHost. The cart tab gets its own layout with a count
 * badge, and the badge is filled by a basket-count request made in initData and again whenever a
 * CartChangedEvent arrives. Taps on tabs 2 and 3 bypass the tab host's default handling and go
 * through onTabClicked, which sends users without stored user info to the login route. The
 * "position" extra picks the starting tab, both on first launch and when the activity receives a
 * new intent.
 */
package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.fresh.cart.FreshShopCartFragment2;
import com.calnelia.dcw.fresh.home.FreshHomeFragment2;
import com.calnelia.dcw.fresh.mine.FreshMineFragment;
import com.calnelia.dcw.fresh.sort.home.FreshSortFragment;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.FragmentTabHost;
import com.calnelia.dcw.widget.adhesion.AdhesionLayout;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/fresh/FreshHomeActivity")
public class FreshHomeActivity extends BaseActivity {

    /**
     * Filled in initData from the stored fresh-home address and sent with every basket-count
     * request.
     */
    Double latitude;
    Double longitude;
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * These three arrays line up by index: entry i of each gives the title, fragment class and
     * icon of tab i. The loop in initTabs runs over tabTitles.length, so a new tab needs an entry
     * in all three.
     */
    private static final int[] tabTitles = {R.string.dc_fresh_text, R.string.classify_text, R.string.shopping_basket_text, R.string.me_text};
    private Class[] tabFragments = { FreshHomeFragment2.class, FreshSortFragment.class,
            FreshShopCartFragment2.class, FreshMineFragment.class};
    private int[] tabIcons = {R.drawable.tab_fresh_main, R.drawable.tab_fresh_sort,
            R.drawable.tab_fresh_cart, R.drawable.tab_fresh_me};
    /**
     * Index of the tab that gets the badge layout in createTabView; it is also the first tab whose
     * clicks are intercepted.
     */
    private int cartTabIndex = 2;

    /**
     * Both views are assigned only while building the cart tab view, so they stay null if no tab
     * matches cartTabIndex.
     */
    private TextView unreadMsgView;
    private AdhesionLayout adhesionLayout;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTabs();


    }


    private void initTabs() {
        // The host must be set up with the fragment manager and content container before addTab
        // can attach fragments.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        for (int i = 0; i < tabTitles.length; i++) {
            TabHost.TabSpec spec = mTabHost.newTabSpec(getString(tabTitles[i])).setIndicator(createTabView(i));
            //每一个选项卡都加入进去，并绑定 fragment
            mTabHost.addTab(spec, tabFragments[i], null);
        }

        // Zero is LinearLayout's SHOW_DIVIDER_NONE, so no dividers are drawn between the tab
        // views.
        mTabHost.getTabWidget().setShowDividers(0);

        //选中传入的选项卡（默认第一个）
        mTabHost.setCurrentTab(getIntent().getIntExtra("position", 0));
        //拦截事件
        setCartTab(cartTabIndex);
        // Tab 3 gets the same login-checking listener as the cart tab. Its index is not 2, so when
        // the user is logged in the tap just switches to it.
        setCartTab(3);

    }

    private View createTabView(int position) {

        // The cart tab inflates a layout that also holds the unread-count text and the
        // AdhesionLayout badge; every other tab uses the plain item layout.
        if (position == cartTabIndex) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_home_tab_msg_item, null);

            TextView textView = (TextView) view.findViewById(R.id.tab);
            textView.setText(tabTitles[position]);

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setImageResource(tabIcons[position]);

            unreadMsgView = (TextView) view.findViewById(R.id.unread_msg_number);
            adhesionLayout = (AdhesionLayout) view.findViewById(R.id.adhesion);
            // When the badge layout reports its listener event, the badge is hidden through
            // hideAdhesion.
            adhesionLayout.setOnAdherentListener(() -> hideAdhesion());

            return view;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.fresh_tab_item_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tab);
        textView.setText(tabTitles[position]);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    private void hideAdhesion() {
        adhesionLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean isToolBarEnabled() {

        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_home;
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reuses the same extra as the first launch, so a missing "position" returns to tab 0.
        int index = intent.getIntExtra("position", 0);
        mTabHost.setCurrentTab(index);
    }

    public void selectItem(int position) {
        mTabHost.setCurrentTab(position);
    }

    /**
     * Replacing the tab view's click listener stops the tab host's own switching, so onTabClicked
     * decides whether the tab changes at all.
     */
    public void setCartTab(int index) {
        mTabHost.getTabWidget().getChildTabViewAt(index).setOnClickListener(view -> {
            onTabClicked(index, view);
        });
    }

    private void onTabClicked(int index, View view) {
        // Login is judged only by a non-null value under this Hawk key. When the value is null the
        // tab never changes and the login route opens instead.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            if (index == 2) {
                // Tapping the cart tab while it is already shown reloads the cart through
                // refreshData instead of reselecting it.
                if (mTabHost.getCurrentTab() == 2) {
                    if (mTabHost.getTabInfo(index).fragment instanceof FreshShopCartFragment2) {
                        FreshShopCartFragment2 shopCartFragment = (FreshShopCartFragment2) mTabHost.getTabInfo(index).fragment;
                        if (shopCartFragment != null) {
                            shopCartFragment.refreshData();
                        }
                    }
                } else {
                    mTabHost.setCurrentTab(index);
                }
            } else {
                mTabHost.setCurrentTab(index);
            }
        } else {
            // NEW_TASK plus greenChannel opens the login route with the given enter and exit
            // animations.
            ARouter.getInstance().build("/login/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.login_enter, R.anim.login_exit)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Index 0 of the address array is read as latitude and index 1 as longitude.
        latitude = AMapUtils.getFreshHomeAddress()[0];
        longitude = AMapUtils.getFreshHomeAddress()[1];
        loadBasketNum();
    }

    private void loadBasketNum() {
        RxHelper.toSubscribe(new OrderLoader().getBasketNum(latitude, longitude, AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // Only Integer results touch the badge. For example, 3 shows the badge
                        // with text "3", while 0 or a negative count hides it.
                        if (o instanceof Integer) {
                            int count = (Integer) o;
                            if (unreadMsgView != null) {
                                if (count > 0) {
                                    adhesionLayout.setVisibility(View.VISIBLE);
                                    unreadMsgView.setText(count + "");
                                } else {
                                    adhesionLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowMsg) {
                        // Errors with code 1033 are dropped without the default handling; every
                        // other code goes to the superclass.
                        if (!code.equals("1033")) {
                            super._onError(message, code, isShowMsg);
                        }
                    }
                }, false);
    }

    /**
     * Runs on the main thread, so loadBasketNum can update the badge views directly when the cart
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.CartChangedEvent event) {
        loadBasketNum();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
