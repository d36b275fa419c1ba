/*
 * Builds the after-sale screen: three tabs of FreshCustomerItemFragment, each given one status key
 * in its argument bundle, plus a toolbar popup menu that opens tabs of the home activity. initView
 * builds the pager first and then inflates the popup content. The toolbar button later shows that
 * content through a PopupHelper that is built on the first click and reused after that. The titles
 * and tabKeys arrays are matched by index.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/fresh/mine/order/FreshCustomerServiceFragment")
public class FreshCustomerServiceFragment extends BaseNoLazyFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter3 pagerAdapter;
    /**
     * titles and tabKeys are parallel, so tab i shows titles[i] and loads tabKeys[i]. tabKeys
     * needs at least as many entries, because the loop runs to titles.length.
     */
    private String[] titles = {"全部", "审核中", "已退款"};
    private String[] tabKeys = {"ALL", "WAIT", "SUCCESS"};
    private View popupView;
    private PopupHelper popup;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_customer_service;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setImageResource(R.mipmap.ic_fresh_more);
        mToolbarImage.setOnClickListener(v -> showPopup());
    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager();
        initPopupView();
    }

    private void initPopupView() {
        // Inflated with no parent, so the inflater applies no layout params, and the params are
        // set explicitly below.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fresh_home_popup, null);
        popupView.findViewById(R.id.ll_home).setOnClickListener(v -> goHome(v));
        popupView.findViewById(R.id.ll_sort).setOnClickListener(v -> goSort(v));
        popupView.findViewById(R.id.ll_cart).setOnClickListener(v -> goCart(v));
        popupView.findViewById(R.id.ll_mine).setOnClickListener(v -> goMine(v));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setLayoutParams(layoutParams);
    }


    /**
     * goHome, goSort, goCart and goMine open the same route with position 0, 1, 2 and 3. Each
     * ignores the clicked view.
     */
    private static void goHome(View view) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 0)
                .navigation();
    }

    private static void goSort(View view) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 1)
                .navigation();
    }

    private static void goCart(View view) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 2)
                .navigation();
    }

    private static void goMine(View view) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 3)
                .navigation();
    }

    private void setupViewPager() {
        for (int i = 0; i < titles.length; i++) {
            FreshCustomerItemFragment fragment = new FreshCustomerItemFragment();
            Bundle bundle = new Bundle();
            // Each child reads this "status" value through ARouter injection and passes it to its
            // refund-list request.
            bundle.putString("status", tabKeys[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is created only once and receives the same fragments list and the titles as
        // page titles.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(titles));
        }
        // An offscreen limit equal to the page count keeps all three child fragments alive, so
        // switching tabs does not destroy them and their lists stay loaded.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);

        // Tab labels come from the pager adapter's page titles, which are the titles array.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showPopup() {
        // Ten dp in pixels, so -xOff * 14 moves the popup 140 dp left of the image; at density 3
        // that is 30 px times -14, or -420 px.
        int xOff = SysUtils.dip2px(getActivity(), 10.0F);
        if (popup == null) {
            // Built and shown on the first click, then reused by the else branch, so the popup
            // content is attached to one window only.
            popup = new PopupHelper.PopupBuilder(getActivity())
                    .setOutsideTouchable(false)
                    .setContentView(popupView)
                    .setClippingEnabled(false)
                    .build()
                    .showAsDropDown(mToolbarImage, -xOff * 14, 0);
        } else {
            popup.showAsDropDown(mToolbarImage, -xOff * 14, 0);
        }
    }

}
