/*
 * A screen with two tabs of group records that swaps fragments inside fl_container by hiding the
 * visible one and then showing or adding the next. At start-up, an isNew extra of "1" with a
 * shareInfo bean opens one of four share dialogs, chosen by the bean's join flags and
 * businessType. setupDefaultFragment runs at the end of setListener. It reuses fragments the
 * support FragmentManager restored, or adds a new strict fragment that carries the injected
 * position. currentFragment is the state that setupDefaultFragment and loadFragment share, and it
 * must be set before any tab switch, because loadFragment hides it. Back navigation goes to the
 * home route instead of finishing.
 */
package com.calnelia.dcw.fresh.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodSpellSuccessShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsExcellentShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSuperJoinSuccessDialog;

@Route(path = "/fresh/group/UserGroupRecordAct")
public class UserGroupRecordAct extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.rb_purchase)
    RadioButton rbPurchase;
    @BindView(R.id.rb_fresh)
    RadioButton rbFresh;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_return_record)
    TextView tvReturnRecord;
    /**
     * The fragment now visible in fl_container. loadFragment hides it before showing the next one,
     * so setupDefaultFragment must have set it first.
     */
    private Fragment currentFragment;
    private StrictGroupRecordFragment strictGroupFragment;
    private FreshGroupRecordFragment freshGroupFragment;


    /**
     * Injected from the "pos" extra and passed on only as the "pos" argument of a newly created
     * strict fragment. A restored fragment keeps its old arguments.
     */
    @Autowired(name = "pos")
    int position = 0;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // topView serves as the status-bar spacer, with dark status-bar text on the app theme
        // colour.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.app_theme_color)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The dialog path runs only when the intent carries an isNew string. Its value is checked
        // in handleIntent.
        if(getIntent()!=null&&getIntent().getStringExtra("isNew")!=null){
            handleIntent(getIntent());
        }

    }

    private void handleIntent(Intent intent) {
        String isNew = intent.getStringExtra("isNew");
        // Only the exact value "1" goes on. An empty string or any other value shows nothing.
        if (!TextUtils.isEmpty(isNew) && isNew.equals("1")) {
            if(intent.getSerializableExtra("shareInfo")!=null) {
                SpellGroupShareInfoBean shareInfoBean = (SpellGroupShareInfoBean) intent.getSerializableExtra("shareInfo");
                if (shareInfoBean != null) {
                    showShareDialog(shareInfoBean);
                }
            }

        }
    }

    /**
     * If isJoin is set, isSuperJoin picks the super or the plain join dialog. Otherwise
     * businessType "12" gives the excellent share dialog and "13" gives the continue share dialog.
     * Any other type, including null or empty, shows no dialog. Every dialog gets the same bean
     * under "shareInfo" and is shown through the platform fragment manager, not the support
     * manager used for the tabs.
     */
    private void showShareDialog(SpellGroupShareInfoBean shareInfoBean) {
        if (shareInfoBean.isJoin) {//参团成功文案
            if (shareInfoBean.isSuperJoin) {//超级参团
                GroupGoodsSuperJoinSuccessDialog dialog = new GroupGoodsSuperJoinSuccessDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", shareInfoBean);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "superJoinSuccess");
            } else {//普通参团
                GroupGoodsJoinSuccessDialog dialog = new GroupGoodsJoinSuccessDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", shareInfoBean);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "joinSuccess");

            }
        } else {
            // Example: isJoin false with businessType "13" opens GroupGoodSpellSuccessShareDialog
            // under the tag "continueShare".
            if (!TextUtils.isEmpty(shareInfoBean.businessType)) {
                if (shareInfoBean.businessType.equals("12")) {
                    GroupGoodsExcellentShareDialog dialog = new GroupGoodsExcellentShareDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareInfo", shareInfoBean);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "excellentShare");
                } else if (shareInfoBean.businessType.equals("13")) {
                    GroupGoodSpellSuccessShareDialog dialog = new GroupGoodSpellSuccessShareDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareInfo", shareInfoBean);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "continueShare");

                }
            }
        }
    }


    @Override
    protected void setListener() {
        super.setListener();

        // The purchase tab relies on setupDefaultFragment having created strictGroupFragment. The
        // fresh fragment is created lazily the first time its tab is picked. The button is already
        // checked when this runs, so setChecked(true) does not fire a second change.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_purchase:
                        rbPurchase.setChecked(true);
                        loadFragment(strictGroupFragment);
                        break;
                    case R.id.rb_fresh:
                        rbFresh.setChecked(true);
                        if (freshGroupFragment == null) {
                            freshGroupFragment = new FreshGroupRecordFragment();
                        }

                        loadFragment(freshGroupFragment);
                        break;
                }
            }
        });
        // It runs after the listener is set but never changes the radio selection, so no tab
        // switch fires while the default fragment is chosen.
        setupDefaultFragment();
    }

    private void setupDefaultFragment() {
        // After recreation the manager already holds the tab fragments. Reusing them keeps a
        // second copy from being stacked in the container. Other fragment types hit continue and
        // can never become current.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment instanceof StrictGroupRecordFragment) {
                    strictGroupFragment = (StrictGroupRecordFragment) fragment;
                } else if (fragment instanceof FreshGroupRecordFragment) {
                    freshGroupFragment = (FreshGroupRecordFragment) fragment;
                } else {
                    continue;
                }
                // The restored fragment that is not hidden becomes current, and the hidden one
                // stays hidden.
                if (!fragment.isHidden()) {
                    currentFragment = fragment;
                }
            }
        }
        // A restored strict fragment means nothing needs adding. If none of the restored fragments
        // is visible, the strict one counts as current.
        if (strictGroupFragment != null) {
            if (currentFragment == null) {
                currentFragment = strictGroupFragment;
            }
            return;
        }
        // Otherwise a new strict fragment with the "pos" argument is added and made current.
        // commitAllowingStateLoss lets this commit even after state has been saved, but then the
        // change may be missing from restored state.
        strictGroupFragment = new StrictGroupRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        strictGroupFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, strictGroupFragment).commitAllowingStateLoss();
        currentFragment = strictGroupFragment;
    }


    @OnClick({R.id.iv_back, R.id.tv_return_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_return_record:
                onReturnRecordClick();
                break;
        }
    }


    //加载Fragment 的页面
    public void loadFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // In both branches the current fragment is hidden, not removed, so its view and state stay
        // in the manager. Example: the first switch to the fresh tab hides strict and adds fresh.
        // Switching back hides fresh and shows the already added strict.
        if (fragment.isAdded()) {
            transaction.hide(currentFragment);  // 隐藏当前的fragment，显示下一个
            transaction.show(fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.fl_container, fragment);
        }
        transaction.commitAllowingStateLoss();
        // Updated right after the asynchronous commit so that the next call hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // Opens the home route with position 4. greenChannel skips ARouter interceptors.
        // super.onBackPressed is not called, so this activity is not finished here.
        ARouter.getInstance().build("/core/HomeActivity").withInt("position",4).greenChannel().navigation();

    }


    private void onReturnRecordClick() {
        // Opens the return-records fragment by its route name inside the generic single-fragment
        // host.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshReturnRecordsFragment")
                .navigation();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.ac_user_group_record;
    }


}
