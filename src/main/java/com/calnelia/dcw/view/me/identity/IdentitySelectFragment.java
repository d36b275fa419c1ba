/*
 * Lets the user pick a consumer or farmer identity and submits the matching role code with the
 * device's JPush registration id. A card tap animates the choice and records it in selectedIndex.
 * submitIdentity(), reached from the toolbar menu or tv_experience, turns that index into
 * roleCode, stores it in Hawk, and either asks the presenter to submit it or, when offline, goes
 * straight to HomeActivity. With no choice made, a dialog offers to skip with the consumer code.
 * Both presenter outcomes save the completion flag and open HomeActivity, and PushSwitch events
 * resubmit the current roleCode.
 */
package com.calnelia.dcw.view.me.identity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.jpush.PushSwitch;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.http.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.List;

@Route(path = "/view/core/IdentitySelectFragment")
public class IdentitySelectFragment extends BaseNoLazyFragment implements IdentityContract.IdentityView {
    @BindView(R.id.rl_consumer)
    RelativeLayout rlConsumer;
    @BindView(R.id.rl_farmer)
    RelativeLayout rlFarmer;
    @BindView(R.id.tv_consumer_desc)
    TextView tvConsumerDesc;
    @BindView(R.id.tv_farmer_desc)
    TextView tvFarmerDesc;
    @BindView(R.id.tv_experience)
    TextView tvExperience;

    /**
     * Created in initView() through initPresenter(); initData() calls it without a null check, so
     * initView() has to have run first.
     */
    private IdentityContract.IdentityPresenter presenter;

    // 设备唯一标识id
    String registrationId;

    // 0：消费者；1：农场主
    private int selectedIndex = -1;

    /**
     * Set by submitIdentity(), the skip dialog or onRetryRequested(). Until then it stays null,
     * and handleRxEvent() and updateData() do not submit it.
     */
    private String roleCode;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_identity_select;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setVisibility(View.GONE);
        mToolbarMenu.setText("下一步");
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        // The menu item and the tv_experience button both end in submitIdentity().
        mToolbarMenu.setOnClickListener(view -> onNextClicked(view));
    }

    private void onNextClicked(View view) {
        submitIdentity();
    }

    @Override
    protected void initView() {
        super.initView();
        initPresenter();
        // The id is read and stored in Hawk before any submission, and every later submit in this
        // fragment passes this field.
        registrationId = JPushInterface.getRegistrationID(mActivity.getApplicationContext());
        Hawk.put("dc.framework.utils.Constants_PARAM_ID", registrationId);
    }

    /**
     * 保存身份选择完成的标识
     */
    private void saveIdentityFlag() {
        // Called from both onSwitchSuccess() and onSwitchFailed(), so the flag marks that a
        // submission got a reply, not that it succeeded.
        Hawk.put("dc.framework.utils.Constants_IDENTITY_SELECT_FLAG_Key", true);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new IdentityPresenter(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the list of identities; showIdentities() is the view callback that takes such a
        // list.
        presenter.loadIdentities();
    }

    @OnClick({R.id.rl_consumer, R.id.rl_farmer, R.id.tv_experience})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_consumer:
                animateSelection(rlConsumer, rlFarmer);
                break;
            case R.id.rl_farmer:
                animateSelection(rlFarmer, rlConsumer);
                break;
            case R.id.tv_experience:
                submitIdentity();
                break;
        }
    }

    /**
     * 身份选择动画
     */
    private void animateSelection(View selectedView, View otherView) {
        // The tapped card grows to 1.1 times its size while the other animates from its current
        // scale back to 1. Tapping consumer then farmer shrinks consumer as farmer grows, and both
        // run together over 1200 ms.
        ObjectAnimator scaleXSelected = ObjectAnimator.ofFloat(selectedView, "scaleX", 1f, 1.1f);
        ObjectAnimator scaleYSelected = ObjectAnimator.ofFloat(selectedView, "scaleY", 1f, 1.1f);

        ObjectAnimator scaleXOther = ObjectAnimator.ofFloat(otherView, "scaleX", 1f);
        ObjectAnimator scaleYOther = ObjectAnimator.ofFloat(otherView, "scaleY", 1f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(scaleXSelected, scaleYSelected, scaleXOther, scaleYOther);
        animator.setDuration(1200);
        animator.start();

        // The index is set at once, not when the animation ends, so a submit during the animation
        // already uses the new choice.
        if (selectedView == rlConsumer) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }
    }

    /**
     * 提交身份选择
     */
    private void submitIdentity() {
        if (selectedIndex == -1) {
            // 跳过
            showSkipDialog();
            return;
        }

        // No default is needed: the early return leaves only 0 and 1, the values
        // animateSelection() assigns.
        switch (selectedIndex) {
            case 0:
                roleCode = "3b4ac730a1d211e8a1ee008cfaf6f35c";
                break;
            case 1:
                roleCode = "3b4ac730a1d211e8a1ee008cfaf6f25c";
                break;
        }
        Hawk.put("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE", roleCode);
        // When offline, no server call is made and saveIdentityFlag() is not called, so only the
        // role code is passed to Hawk.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            presenter.submitIdentity(registrationId, roleCode);
        } else {
            // 没有网络时直接进入首页
            ARouter.getInstance().build("/core/HomeActivity").greenChannel().navigation();
            // Finishing the host activity takes this screen off the back stack, so back does not
            // return to it.
            mActivity.finish();
        }
    }

    /**
     * 跳过时，默认给消费者的身份，同时提交
     */
    private void showSkipDialog() {
        // clickLeft() is empty. clickRight() uses the same code as the consumer card (index 0) and
        // follows the same online and offline branches as submitIdentity(), but it leaves
        // selectedIndex at -1, so the next submit opens this dialog again.
        TipDialog2 tipDialog = new TipDialog2(getActivity(), "是否跳过身份选择?");
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {
            }

            @Override
            public void clickRight() {
                roleCode = "3b4ac730a1d211e8a1ee008cfaf6f35c";
                Hawk.put("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE", roleCode);
                if (NetworkUtils.isNetworkConnected(mActivity)) {
                    presenter.submitIdentity(registrationId, roleCode);
                } else {
                    // 没有网络时直接进入首页
                    ARouter.getInstance().build("/core/HomeActivity").greenChannel().navigation();
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void showIdentity(IdentityBean identityBean) {
    }

    @Override
    public void onFinishRequested() {

    }

    @Override
    public void onRetryRequested() {
        // Always resubmits the consumer code, whichever card was chosen, and skips the network
        // check used elsewhere.
        roleCode = "3b4ac730a1d211e8a1ee008cfaf6f35c";
        Hawk.put("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE", roleCode);
        presenter.submitIdentity(registrationId, roleCode);
    }

    @Override
    public void onSwitchSuccess() {
        // Success and failure both lead home, so a failed submission does not keep the user on
        // this screen.
        saveIdentityFlag();
        ARouter.getInstance().build("/core/HomeActivity").greenChannel().navigation();
        mActivity.finish();
    }

    @Override
    public void onSwitchFailed() {
        saveIdentityFlag();
        ARouter.getInstance().build("/core/HomeActivity").greenChannel().navigation();
        mActivity.finish();
    }

    @Override
    public void showIdentities(List<IdentityBean> identityBeans) {
        // A null or empty list leaves the layout's own description texts.
        if (identityBeans == null || identityBeans.size() == 0) {
            return;
        }

        // Only the first two entries are read, and each goes to the text matching its roleCode, so
        // order does not matter. For example, [FARMERS, CONSUMER_AND_INVESTOR] sets the farmer
        // text from entry 0 and the consumer text from entry 1. Other codes and null entries
        // change nothing.
        IdentityBean firstBean = identityBeans.get(0);
        if (firstBean != null) {
            switch (firstBean.roleCode) {
                case "CONSUMER_AND_INVESTOR":
                    tvConsumerDesc.setText(firstBean.desc);
                    break;
                case "FARMERS":
                    tvFarmerDesc.setText(firstBean.desc);
                    break;
            }
        }

        if (identityBeans.size() > 1) {
            IdentityBean secondBean = identityBeans.get(1);
            if (secondBean != null) {
                switch (secondBean.roleCode) {
                    case "CONSUMER_AND_INVESTOR":
                        tvConsumerDesc.setText(secondBean.desc);
                        break;
                    case "FARMERS":
                        tvFarmerDesc.setText(secondBean.desc);
                        break;
                }
            }
        }
    }

    @Override
    protected void doRxTokenEvent() {
        // The subscription goes into tokenSubscribe, and handleRxEvent() runs on the main thread,
        // where it can touch the fragment and presenter.
        tokenSubscribe = RxBus.getDefault().toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(o -> {
                    handleRxEvent(o);
                });
    }

    private void handleRxEvent(Object object) {
        if (object instanceof PushSwitch) {
            // Resubmit only while the fragment is visible, added and attached to an activity,
            // and only once a role has been chosen.
            if (!isHidden() && isAdded() && getActivity() != null && roleCode != null) {
                presenter.submitIdentity(registrationId, roleCode);
            }
        }
    }

    @Override
    public void updateData(PushSwitch pushSwitch) {
        // Same guard as handleRxEvent(), for PushSwitch updates that arrive through this override.
        if (!isHidden() && isAdded() && getActivity() != null && roleCode != null) {
            presenter.submitIdentity(registrationId, roleCode);
        }
    }
}
