/*
 * Order screen that switches between two lists with radio buttons above a frame, which holds
 * either an OrderLineListFragment or an OrderShopListFragment. initView first runs the guide, then
 * injects the "pos" and "isFresh" extras and adds the two radio buttons. It installs the check
 * listener, clears fragments a recreated instance left in the frame, and shows the first fragment
 * chosen by fresh. Later switches go through loadFragment, which hides currentFragment and shows
 * or adds the new one, so fragments stay attached once created. A new intent refreshes the order
 * item pages inside the line list.
 */
package com.calnelia.dcw.view.me.order;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.guide.CrowdGuide;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class OrderListActivity2 extends BaseActivity {


    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Must be non-null before loadFragment runs. It is first set by showLineList or showShopList,
     * which happens before any check event is acted on.
     */
    private Fragment currentFragment;
    private OrderLineListFragment lineListFragment;
    private OrderShopListFragment shopListFragment;
    /**
     * Defaults to 0 when the "pos" extra is absent. It is forwarded as the "pos" argument of the
     * first fragment shown.
     */
    @Autowired(name = "pos")
    int position;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.layout_container)
    LinearLayout mContainer;
    @BindView(R.id.look_history)
    LinearLayout mLookMore;
    @Autowired(name = "isFresh")
    boolean fresh = false;

    /**
     * Counts check events; the first is ignored because the initial fragment is added by
     * showLineList or showShopList. For example, with fresh true, checking child 1 is event 1
     * (ignored), and a later tap on tab 0 is event 2, which loads the line list.
     */
    int checkedCount = 0;


    Handler handler;

    private static final String GUIDE_KEY = "ORDER_GUIDE";
    private PopupHelper guideDialog;
    private CrowdGuide crowdGuide;

    /**
     * Reports the toolbar as disabled to the base activity; back is also reachable through the
     * iv_back view.
     */
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        init();

        // Injection must run before fresh and position are read below.
        ARouter.getInstance().inject(this);


        addIndustry("严选订单", 0);
        addIndustry("生鲜订单", 1);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                checkedCount++;
                if (checkedCount != 1) {
                    // Radio ids equal the positions passed to addIndustry, so id 0 is the line
                    // list and id 1 the shop list.
                    if (checkedId == 0) {
                        if (lineListFragment == null) {
                            lineListFragment = new OrderLineListFragment();
                        }
                        loadFragment(lineListFragment);

                    } else if (checkedId == 1) {
                        if (shopListFragment == null) {
                            shopListFragment = new OrderShopListFragment();
                        }
                        loadFragment(shopListFragment);
                    }
                }
            }
        });

        // Fragments restored after recreation are removed; the one shown below replaces them.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restoredFragment : restored) {
                if (restoredFragment != null && restoredFragment.getId() == R.id.fl_container) {
                    transaction.remove(restoredFragment);
                }
            }
            // This removal is committed before the add in showLineList or showShopList. Pending
            // transactions run in commit order, so the stale fragments go first.
            transaction.commitAllowingStateLoss();
        }

        if (fresh) {
            // Checking child 1 fires the listener once (checkedCount becomes 1 and is ignored).
            // showShopList then adds the fragment itself.
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(1);
            rb.setChecked(true);
            showShopList();
        } else {
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(0);
            rb.setChecked(true);
            // Tab 0 was already checked in addIndustry, so no initial check event fires for it.
            checkedCount = 1;
            showLineList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-launching the already running screen reloads the order pages inside the line list.
        refreshFragments();
    }

    private void refreshFragments() {
        if (lineListFragment != null) {
            List<Fragment> fragments = lineListFragment.getChildFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    // Each child fragment of the line list is treated as an OrderItemFragment and
                    // told to refresh.
                    OrderItemFragment itemFragment = (OrderItemFragment) fragments.get(i);
                    itemFragment.refresh();
                }

            }
        }
    }


    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An already added fragment is shown again with its state; otherwise it is added to
        // fl_container. Either way the previous fragment is hidden, not removed.
        if (fragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.fl_container, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void showLineList() {
        if (lineListFragment == null) {
            lineListFragment = new OrderLineListFragment();
        }
        // Only the first fragment shown gets the "pos" argument; fragments created in the check
        // listener have no arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        lineListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, lineListFragment).commitAllowingStateLoss();
        currentFragment = lineListFragment;
    }

    private void showShopList() {
        if (shopListFragment == null) {
            shopListFragment = new OrderShopListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        shopListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, shopListFragment).commitAllowingStateLoss();
        currentFragment = shopListFragment;
    }

    public void addIndustry(String name, int position) {
        // Inflated with no parent, so the layout params are set by hand below.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.view_crowd_header_item, null);
        radioButton.setText(name);
        // The view id is the position, which the check listener compares against 0 and 1.
        radioButton.setId(position);
        // Width 0 with weight 1 splits the group evenly between the buttons, at 30dp high.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, SysUtils.dip2px(getActivity(), 30), 1);
        radioButton.setLayoutParams(params);
        // Checked before the listener is installed, so this check raises no event.
        if (position == 0) {
            radioButton.setChecked(true);
        }

        mRadioGroup.addView(radioButton);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .statusBarView(mTopView)
                .statusBarColor(R.color.base_background)
                .statusBarDarkFont(true, 0.2f)
                .init();


    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbarTitle.setText(getResources().getString(R.string.order));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText(R.string.after_sale_single);
        mToolbarMenu.setOnClickListener(OrderListActivity2::openAfterSale);
        mToolbar.setNavigationOnClickListener(this::onBackClick);


    }

    private static void openAfterSale(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment").navigation();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void init() {
        showGuide();
    }


    @OnClick({R.id.look_history, R.id.after_sale, R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.look_history:

                // Same history page as the tabbed order list: the token goes into the query
                // string, and the base depends on server_url.
                String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                if (AppConfig.HttpUrlConfig.server_url.contains("www.shop.example")) {
                    ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + tokenId + "&model=1").navigation();
                } else {
                    ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_test_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + tokenId + "&model=1").navigation();
                }


                break;
            case R.id.after_sale:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment").navigation();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }

    }

    public void showGuide() {
        if (Hawk.get("IS_OLD_USER", false)) {
            mLookMore.setVisibility(View.VISIBLE);
            // The guide shows only while GUIDE_KEY is unset or true, and the user must have
            // IS_OLD_USER set.
            if (Hawk.get(GUIDE_KEY, true)) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        crowdGuide = new CrowdGuide(OrderListActivity2.this, 1);

                        guideDialog = new PopupHelper.PopupBuilder(OrderListActivity2.this)
                                .setOutsideTouchable(false)
                                .setContentView(crowdGuide)
                                .setSize(MATCH_PARENT, MATCH_PARENT)
                                .setFocusable(false)
                                .build()
                                .showAtLocation(mContainer, Gravity.TOP, 0, 0);
                        int[] location = new int[2];
                        mLookMore.getLocationOnScreen(location);
                        // The box covers the full screen width from the top of mLookMore to its
                        // bottom, measured when the delayed runnable runs.
                        crowdGuide.showHighlight(0, location[1], SysUtils.getScreenSize(OrderListActivity2.this)[0],
                                mLookMore.getMeasuredHeight() + location[1]);
                        crowdGuide.setOnItemClickListener(new CrowdGuide.OnItemClickListener() {
                            @Override
                            public void onItemClick() {
                                guideDialog.dismiss();
                                Hawk.put(GUIDE_KEY, false);
                            }
                        });
                    }
                }, 200);


            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // When opened with "fromMe", home is opened at position 0 before the activity finishes.
        // While the guide popup shows, neither step happens and back is swallowed.
        if (intent.getBooleanExtra("fromMe", false) && (guideDialog == null || !guideDialog.isShowing())) {
            ARouter.getInstance().build("/core/HomeActivity").withInt("position", 0).navigation();
        }
        if (guideDialog != null) {
            if (!guideDialog.isShowing())
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Cancels the pending 200 ms guide post so it cannot build a popup for a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return OrderListActivity2.this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_order_list;
    }
}
