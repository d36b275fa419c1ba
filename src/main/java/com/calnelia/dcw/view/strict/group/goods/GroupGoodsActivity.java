/*
 * Shows a two-page group-buying screen: a ViewPager holding SuperValueGroupFragment at index 0 and
 * StrictGroupRecordFragment at index 1, tabs with custom views, a horizontal title strip above the
 * first page, and back, share and bonus-record buttons. initView injects position through ARouter,
 * then builds the tabs and the title strip, in that order. Switching to page 1 requires a user
 * stored in Hawk with a phone number; otherwise a login or phone-binding screen opens and the
 * pager returns to page 0. onNewIntent can switch pages and shows one of four share dialogs chosen
 * from the shareInfo extra.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.fresh.group.StrictGroupRecordFragment;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodSpellSuccessShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsExcellentShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSuperJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.super_spell.SpellGroupTitleChildAdapter;
import com.calnelia.dcw.view.strict.group.goods.super_spell.SuperValueGroupFragment;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GroupGoodsActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_top)
    public LinearLayout mLlTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_spell)
    ImageView ivSpell;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_bonus_record)
    TextView tvBonusRecord;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_recyclerview)
    LinearLayout mLlRecyclerview;
    LoadingSpellNew loadingView;
    private TabFragmentAdapter2 tabAdapter;
    /**
     * The order of this list fixes the page indexes: the super-value fragment is page 0 and the
     * record fragment page 1, matching tabTitles and the index checks below.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment myGroupFragment;
    private SuperValueGroupFragment superValueFragment;
    /**
     * Holds one title per fragment, filled in initTabs before the tab views are built.
     */
    private String[] tabTitles = new String[2];
    /**
     * Public, and handed to mTitleAdapter in initTitleRecycler as its data.
     */
    public List<String> mSpellTitles = new LinkedList<>();
    public SpellGroupTitleChildAdapter mTitleAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.act_group_goods;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarView(mTopView).init();
    }

    /**
     * Set from the launching intent by ARouter.inject, and read only once, at the end of initTabs,
     * to choose the first page shown.
     */
    @Autowired(name = POS_KEY)
    public int position = 0;

    public static final String POS_KEY = "position";

    @Override
    protected void initView() {
        super.initView();
        // Must run before initTabs, which reads the injected position.
        ARouter.getInstance().inject(this);

        initTabs();

        initTitleRecycler();
    }


    private void initTabs() {
        tabTitles[0] = getString(R.string.super_spell_group);
        tabTitles[1] = getString(R.string.my_spell_group);
        // The null checks keep fragments at two entries if initTabs runs again.
        if (superValueFragment == null) {
            superValueFragment = new SuperValueGroupFragment();
            fragments.add(superValueFragment);
        }
        if (myGroupFragment == null) {
            myGroupFragment = new StrictGroupRecordFragment();
            fragments.add(myGroupFragment);
        }
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentAdapter2(fragments, getSupportFragmentManager());
        }
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after it.
        tabLayout.setupWithViewPager(viewPager);

        //设置tabLayout的自定义view
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
                View parent = (View) tab.getCustomView().getParent();
                // The tab index is stored as the tag of the tab's own view, where tabClickListener
                // reads it back.
                parent.setTag(i);
                parent.setOnClickListener(tabClickListener);
            }

        }
        //为tabLayout设置监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //改变文字大小和下划线绑定
                updateTabStyle(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //改变文字大小和下划线绑定
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //viewpager切换绑定到相应的tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the share button and the title strip; page 1 shows the bonus-record
                // link instead.
                ivShare.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                tvBonusRecord.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                if (position == 0) {
                    if (mLlRecyclerview != null) {
                        mLlRecyclerview.setVisibility(View.VISIBLE);
                    }
                    // The strip itself appears only when isShow is true; its container is made
                    // visible regardless.
                    setShowRv();
                } else {
                    if (mLlRecyclerview != null) {
                        mLlRecyclerview.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    // With no stored user, the login screen opens and the pager jumps back to page
                    // 0, which calls this listener again for page 0.
                    if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                        //判断登录
                        ARouter.getInstance().build("/login/LoginActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withTransition(R.anim.login_enter, R.anim.login_exit)
                                .greenChannel()
                                .navigation();
                        viewPager.setCurrentItem(0);
                    } else {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null) {
                            if (userBean.userInfoDTO != null) {
                                // A stored user without a phone number is sent to phone binding
                                // and returned to page 0. When the user or its userInfoDTO is
                                // null, page 1 stays open.
                                if (StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) { //判断是否有手机号
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .greenChannel()
                                            .navigation();

                                    viewPager.setCurrentItem(0);

                                }
                            }
                        }
                    }
                }
                // Leaving page 0 stops any scrolling in the super-value fragment.
                if (position != 0) {
                    if (superValueFragment != null) {
                        superValueFragment.stopScroll();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listeners are registered first, so a preselected page 1 goes through the same login
        // and phone checks in onPageSelected. Page 0 is already current and needs no call.
        if (position != 0) {
            viewPager.setCurrentItem(position);
        }
        //扩大返回区域
        int dp5 = SysUtils.dip2px(this, 5);
        SysUtils.expandViewTouchDelegate(ivBack, dp5, dp5, dp5, dp5);
    }


    private View.OnClickListener tabClickListener = view -> {
        // Reads the index stored as the tab view's tag. When no user is stored, any tab other than
        // 0 opens the login screen and is not selected here. The phone-number check is left to
        // onPageSelected.
        int position = (int) view.getTag();
        if (position != 0) {
            if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                //判断登录
                ARouter.getInstance().build("/login/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withTransition(R.anim.login_enter, R.anim.login_exit)
                        .greenChannel()
                        .navigation();
                return;
            }
        }


        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        viewPager.setCurrentItem(position);
    };
    //设置tab的自定义view
    private View createTabView(final int position) {
        // Inflated without a parent. After setCustomView, the tab's own view is its parent, which
        // initTabs relies on to set the tag and click listener.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_spell, null);
        if (view != null && view.findViewById(R.id.tv_tab) != null) {
            TextView tabTextView = view.findViewById(R.id.tv_tab);
            View selectView = view.findViewById(R.id.select_view);
            tabTextView.setText(tabTitles[position]);
            // Tab 0 starts in the selected style, 19 sp with the highlight colour, and the others
            // at 16 sp with a transparent bar. updateTabStyle uses the same values and must stay
            // in step with these.
            tabTextView.setTextSize(position == 0 ? 19.0f : 16.0f);
            selectView.setBackgroundColor(getResources().getColor(position == 0 ? R.color.color_feee44 : android.R.color.transparent));
        }

        return view;
    }
    //更新tab的样式
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tabTextView = view.findViewById(R.id.tv_tab);
            View selectView = view.findViewById(R.id.select_view);
            // Only tabTextView is null-checked; select_view is assumed to exist in the same
            // layout.
            if (tabTextView != null) {
                tabTextView.setTextSize(selected ? 19.0f : 16.0f);
                selectView.setBackgroundColor(getResources().getColor(selected ? R.color.color_feee44 : android.R.color.transparent));
            }
        }
    }

    private void initTitleRecycler() {
        if (mTitleAdapter == null) {
            mTitleAdapter = new SpellGroupTitleChildAdapter();
        }
        mTitleAdapter.setNewData(mSpellTitles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int padding = SysUtils.dip2px(this, 15);
        // Adds 15 dp of spacing between title items, converted to pixels first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(padding, 0));
        recyclerView.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(this::onTitleItemClick);

    }

    private void onTitleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignored while the activity is finishing. A click at index n scrolls the super-value
        // fragment to section n and highlights title n.
        if (!isFinishing()) {
            if (superValueFragment != null) {
                superValueFragment.scrollToSection(position);
            }
            mTitleAdapter.setSelectedIndex(position);
        }
    }
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_bonus_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_bonus_record:
                openRewardRecord();
                break;

        }
    }

    private void openRewardRecord() {
        // No greenChannel is used here, unlike the login routes, so any registered ARouter
        // interceptors run.
        ARouter.getInstance().build("/view/strict/goods/reward/MineRewardRecordActivity").navigation();
    }

    public boolean isShow;

    /**
     * Only the strip's visibility follows isShow; mLlRecyclerview is handled in onPageSelected.
     */
    public void setShowRv() {
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the highlight only; unlike onTitleItemClick, it does not scroll the fragment.
     */
    public void setTitlePos(int position) {
        if (mTitleAdapter != null) {
            mTitleAdapter.setSelectedIndex(position);
        }
    }

    private void share() {
        // Shares with the share_groupList key, an empty second argument and the compliance
        // helper's default share keys.
        ShareUtil.getInstance().getInformation(getActivity(),"share_groupList", "", ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isNew "1" selects page 1 and "0" selects page 0; other or missing values leave the page
        // as it is. The dialog check below runs in every case.
        String isNew = intent.getStringExtra("isNew");
        if (!TextUtils.isEmpty(isNew)) {
            if (isNew.equals("1") && myGroupFragment != null) {
                viewPager.setCurrentItem(1);
            } else if (isNew.equals("0") && superValueFragment != null) {
                viewPager.setCurrentItem(0);
            }
        }

        //弹窗
        showShareDialog(intent);
    }

    private void showShareDialog(Intent intent) {
        // Nothing is shown without a shareInfo extra. A joined bean picks the super or normal join
        // dialog by isSuperJoin. Otherwise businessType 12 or 13 picks a share dialog, and any
        // other type shows none. Each dialog receives the bean under shareInfo.
        SpellGroupShareInfoBean infoBean = (SpellGroupShareInfoBean) intent.getSerializableExtra("shareInfo");
        if (infoBean != null) {

            if (infoBean.isJoin) {
                if (infoBean.isSuperJoin) {
                    //参与了超级
                    GroupGoodsSuperJoinSuccessDialog groupGoodsSuperJoinSuccessDialog = new GroupGoodsSuperJoinSuccessDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", infoBean);
                    groupGoodsSuperJoinSuccessDialog.setArguments(args);
                    // Dialogs are shown through getFragmentManager with a distinct tag per kind:
                    // superJoinSuccess, joinSuccess, excellentShare and continueShare.
                    groupGoodsSuperJoinSuccessDialog.show(getFragmentManager(), "superJoinSuccess");
                } else {
                    //普通
                    GroupGoodsJoinSuccessDialog groupGoodsJoinSuccessDialog = new GroupGoodsJoinSuccessDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", infoBean);
                    groupGoodsJoinSuccessDialog.setArguments(args);
                    groupGoodsJoinSuccessDialog.show(getFragmentManager(), "joinSuccess");
                }
            } else {
                //是否继续开
                if (!TextUtils.isEmpty(infoBean.businessType)) {
                    if (infoBean.businessType.equals("12")) {
                        //业务类型  12- 开团获得优秀团奖 13- 拼团成功，继续开团
                        GroupGoodsExcellentShareDialog groupGoodsExcellentShareDialog = new GroupGoodsExcellentShareDialog();
                        Bundle args = new Bundle();
                        args.putSerializable("shareInfo", infoBean);
                        groupGoodsExcellentShareDialog.setArguments(args);
                        groupGoodsExcellentShareDialog.show(getFragmentManager(), "excellentShare");
                    } else if (infoBean.businessType.equals("13")) {
                        GroupGoodSpellSuccessShareDialog groupGoodsSpellSuccessShareDialog = new GroupGoodSpellSuccessShareDialog();
                        Bundle args = new Bundle();
                        args.putSerializable("shareInfo", infoBean);
                        groupGoodsSpellSuccessShareDialog.setArguments(args);
                        groupGoodsSpellSuccessShareDialog.show(getFragmentManager(), "continueShare");
                    }
                }
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
