/*
 * Shows the result of a food-stamp application audit, read from a FoodApplyStatus passed in the
 * "food" argument. Its one confirm button either leads back or starts a new application. initView
 * calls refreshStatus, which fills the texts, stores the status in auditStatus and starts the
 * image animation. click later reads that stored status, and onDestroy stops the animation that
 * refreshStatus started.
 */
package com.calnelia.dcw.view.me.food;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodApplyStatus;

@Route(path = "/me/food/ApplyAuditFragment")
public class ApplyAuditFragment extends BaseNoLazyFragment {

    /**
     * Set only by refreshStatus. It stays null if the argument is missing, and then click does
     * nothing.
     */
    private String auditStatus;
    private android.view.animation.Animation statusAnimation;

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.top_view)
    View mTopView;

    public void refreshStatus() {
        try {
            // If the arguments or the "food" parcelable are absent, the NullPointerException
            // thrown here or on the next line skips the texts, but the animation below still
            // starts.
            final FoodApplyStatus foodStatus = getArguments().getParcelable("food");
            auditStatus = foodStatus.financeOpenAuditStatus;
            // Only these two status values change the texts; any other value keeps the layout's
            // own texts and makes click a no-op.
            if ("WAIT_AUDIT".equals(auditStatus)) {
                mStatus.setText("审核中");
                mDesc.setText("资料还在审核中……");
                mConfirm.setText("返回");
            } else if ("FAIL_AUDIT".equals(auditStatus)) {
                mStatus.setText("审核失败");
                mDesc.setText("审核失败请重试");
                mConfirm.setText("重新申请");
            }
        } catch (NullPointerException e) {
            // 缺少参数时保持布局中的默认状态
        }
        // Kept in a field so onDestroy can cancel it.
        statusAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.food_apply_status);
        mImage.startAnimation(statusAnimation);
    }

    @Override
    protected void initView() {
        super.initView();

        refreshStatus();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is turned off, so mTopView is given the status bar's height and full-screen
        // content starts below it.
        mImmersionBar.statusBarView(mTopView)
                .fullScreen(true)
                .init();
    }

    @Override
    public void onDestroy() {
        mImage.clearAnimation();
        statusAnimation.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.confirm)
    public void click() {
        // WAIT_AUDIT just closes the hosting activity; FAIL_AUDIT opens the detail form again in a
        // new SingleFragmentActivity.
        if ("WAIT_AUDIT".equals(auditStatus)) {
            getActivity().finish();
        } else if ("FAIL_AUDIT".equals(auditStatus)) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/ApplyFoodDetailFragment")
                    .withBoolean("IS_DESTORY", true)
                    .navigation();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_apply_audit;
    }
}
