/*
 * Shows the user's current identity and lets them switch to the other one. On load it asks for
 * roles when Hawk holds a non-empty saved role. Otherwise it first submits a fixed role code, and
 * onSwitchSuccess() then asks for roles and posts a FeedRefreshEvent. showIdentity() keeps the
 * returned bean, writes a role code to Hawk and redraws the views; after the first load it also
 * shows the dialog built for the current role. The switching flag blocks a new submit until
 * showIdentity() or onSwitchFailed() clears it.
 */
package com.calnelia.dcw.view.me.identity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

@Route(path = "/me/identity/IdentitySwitchFragment")
public class IdentitySwitchFragment extends BaseNoLazyFragment implements IdentityContract.IdentityView {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_identity_desc)
    TextView tvIdentityDesc;

    private IdentityContract.IdentityPresenter presenter;
    /**
     * Created once in initDialog(); updateIdentityView() replaces switchDialog with the one
     * returned by showIdentityDialog() for the current role.
     */
    private OrderDialogFactory dialogFactory;
    private Dialog switchDialog;

    private String roleCode;

    /**
     * 保存身份信息，用于切换身份
     */
    private IdentityBean identityBean;

    /**
     * The first showIdentity() with a non-empty role only clears this flag; later ones show
     * switchDialog, so it appears after a switch but not when the screen opens.
     */
    private boolean firstLoad = true;
    /**
     * True from a submit in switchIdentity() until showIdentity() or onSwitchFailed() runs; taps
     * in the meantime only show a toast.
     */
    private boolean switching = false;

    public static final String ROLE_FARMERS = "FARMERS";

    public static final String ROLE_CONSUMER_AND_INVESTOR = "CONSUMER_AND_INVESTOR";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_identity_switch;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("切换身份");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbar.setNavigationOnClickListener(view -> {
            onBackClicked(view);
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        initPresenter();
        initDialog();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new IdentityPresenter(this);
        }
    }

    private void initDialog() {
        if (dialogFactory == null) {
            dialogFactory = new OrderDialogFactory(mActivity);
        }
        dialogFactory.setClickListener(view -> onDialogConfirmClicked(view));
    }

    private void onDialogConfirmClicked(View view) {
        // switchDialog is assigned in updateIdentityView(), so this listener expects an identity
        // to have been shown.
        if (switchDialog.isShowing()) {
            switchDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadIdentity();
    }

    /**
     * 已保存身份时加载身份信息，否则先提交默认身份
     */
    private void loadIdentity() {
        // If Hawk.contains passes, roles load only when the value is a non-empty String. If it fails, a
        // fixed code is submitted first, and onSwitchSuccess() then loads the roles.
        if (Hawk.contains("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE")) {
            if (!TextUtils.isEmpty((String) Hawk.get("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE"))) {
                presenter.loadRoles();
            }
        } else {
            String registrationId = JPushInterface.getRegistrationID(mActivity);
            presenter.submitIdentity(registrationId, "3b4ac730a1d211e8a1ee008cfaf6f25c");
        }
    }

    @Override
    public void onSwitchSuccess() {
        // Reloading roles makes showIdentity() run again with the new role, and the
        // FeedRefreshEvent is posted for any subscribers.
        presenter.loadRoles();
        EventBus2.post(new EventMessages.FeedRefreshEvent());
    }

    @Override
    public void onSwitchFailed() {
        // Only unblocks switching; the views keep the previous role.
        switching = false;
    }

    @Override
    public void showIdentity(IdentityBean identityBean) {
        // Cleared before the null check, so even a null bean lets the user try again.
        switching = false;

        if (identityBean == null) {
            return;
        }
        this.identityBean = identityBean;
        roleCode = identityBean.roleCode;
        // An empty roleCode is grouped with CONSUMER_AND_INVESTOR when choosing the code passed to
        // Hawk.
        Hawk.put("dc.framework.utils.Constants_IDENTITY_SELECT_ROLE",
                TextUtils.isEmpty(roleCode) || roleCode.equals(ROLE_CONSUMER_AND_INVESTOR) ? "3b4ac730a1d211e8a1ee008cfaf6f25c" : "3b4ac730a1d211e8a1ee008cfaf6f35c");
        // With an empty roleCode the bean is still kept, but the views, the dialog and firstLoad
        // stay as they were.
        if (!TextUtils.isEmpty(roleCode)) {
            updateIdentityView();
            if (!firstLoad) {
                if (switchDialog != null) {
                    switchDialog.show();
                }
            } else {
                firstLoad = false;
            }
        }
    }

    @Override
    public void onFinishRequested() {
        mActivity.finish();
    }

    @Override
    public void onRetryRequested() {
        String registrationId = JPushInterface.getRegistrationID(mActivity);
        // Resubmits the same fixed code as the no-saved-role branch of loadIdentity().
        presenter.submitIdentity(registrationId, "3b4ac730a1d211e8a1ee008cfaf6f25c");
    }

    @Override
    public void showIdentities(List<IdentityBean> identityBeans) {

    }

    private void updateIdentityView() {
        // Any roleCode other than FARMERS, CONSUMER_AND_INVESTOR included, is drawn as consumer.
        ivImg.setImageResource(roleCode.equals(ROLE_FARMERS) ? R.drawable.icon_identity_farmer : R.drawable.icon_identity_consumer);
        tvIdentity.setText(roleCode.equals(ROLE_FARMERS) ? "农场主" : "消费者");
        tvSwitch.setText(roleCode.equals(ROLE_FARMERS) ? "切换为消费者" : "切换为农场主");
        tvSwitch.setBackground(getResources().getDrawable(roleCode.equals(ROLE_FARMERS) ? R.drawable.tv_consumer_bg : R.drawable.tv_framer_bg));
        tvIdentityDesc.setText(roleCode.equals(ROLE_FARMERS) ? identityBean.farmerDesc : identityBean.consumerDesc);
        switchDialog = dialogFactory.showIdentityDialog(roleCode);
    }

    @OnClick({R.id.tv_switch, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                switchIdentity();
                break;
            case R.id.tv_back:
                mActivity.finish();
                break;
        }
    }

    private void switchIdentity() {
        if (TextUtils.isEmpty(roleCode)) {
            // 考虑到空指针，默认切换为农场主
            roleCode = ROLE_CONSUMER_AND_INVESTOR;
        }
        // Without a bean there are no target ids, so the tap does nothing, though roleCode may
        // already have been defaulted above.
        if (identityBean == null) {
            return;
        }
        // The target is the other role's id: CONSUMER_AND_INVESTOR submits identityBean.farmerId,
        // and FARMERS submits identityBean.consumerId.
        String targetId = roleCode.equals(ROLE_FARMERS) ? identityBean.consumerId : identityBean.farmerId;
        String registrationId = JPushInterface.getRegistrationID(mActivity);
        if (!switching) {
            presenter.submitIdentity(registrationId, targetId);
            switching = true;
        } else {
            ToastUtils.showNormalShort(mActivity, "请稍后，正在更换身份");
        }
    }
}
