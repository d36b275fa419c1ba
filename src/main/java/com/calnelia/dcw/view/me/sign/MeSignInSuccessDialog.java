/*
 * Shows the sign-in reward in a dialog fragment. onCreateView inflates the layout, binds its views
 * with ButterKnife, reads the SignInResult passed under the "result" argument, fills in the reward
 * text and starts an entrance animation. The binding must exist before showReward and
 * playAnimation, because both touch bound views; onDestroy releases it. Taps on the close and
 * share images dismiss the dialog, and the share image also starts a share flow. show is
 * overridden to add the fragment with a commit that tolerates state loss.
 */
package com.calnelia.dcw.view.me.sign;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sign.SignInResult;
import com.calnelia.dcw.utils.ShareUtil;

import java.util.List;

/**
 * 文件描述：签到成功对话框
 */
public class MeSignInSuccessDialog extends DialogFragment {


    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_reward_money)
    TextView mTvRewardMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_invite_reward)
    ImageView mIvInviteReward;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.ll_envelop)
    LinearLayout mLlEnvelop;
    /**
     * Read from the fragment arguments in onCreateView; if it is null, showReward returns at once
     * and the layout keeps its own text.
     */
    SignInResult signInResult;
    /**
     * Returned by ButterKnife.bind; onDestroy checks it for null in case the view was never
     * created.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the dialog's content is set, which
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_signin_success, container);
        unbinder = ButterKnife.bind(this, view);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it; cancelable is left unchanged.
        getDialog().setCanceledOnTouchOutside(false);
        Bundle bundle = getArguments();
        signInResult = (SignInResult) bundle.getSerializable("result");
        showReward(signInResult);
        playAnimation();
        return view;
    }

    /**
     * 展示奖励
     */
    private void showReward(SignInResult signInResult) {
        if (signInResult == null) {
            return;
        }
        // The prize text is built for every reward type but is read only by the COMMODITY and
        // COMBINATION branches.
        String compositeDate = "";
        //如果奖品列表不为空，遍历组拼所有奖品
        if (signInResult.dailyRewardCommodityDTOList != null && signInResult.dailyRewardCommodityDTOList.size() > 0) {
            for (int i = 0; i < signInResult.dailyRewardCommodityDTOList.size(); i++) {
                // Each entry adds specName directly followed by commodityName and a comma: entries
                // ("1kg","rice") and ("red","cup") yield "1kgrice,redcup,".
                compositeDate += signInResult.dailyRewardCommodityDTOList.get(i).specName + signInResult.dailyRewardCommodityDTOList.get(i).commodityName + ",";
            }
            if (compositeDate.length() > 0) {
                // Strips the single trailing comma, so the example becomes "1kgrice,redcup".
                compositeDate = compositeDate.substring(0, compositeDate.length() - 1);
            }
        }
        // With no reward type nothing is written, so the prize text built above is discarded.
        if (TextUtils.isEmpty(signInResult.rewardType)) {
            return;
        }
        //现金
        if (signInResult.rewardType.equals("MONEY")) {
            // amount is shown exactly as received; the unit "元" (yuan) goes into the separate
            // tv_money view.
            mTvRewardMoney.setText(signInResult.amount);
            mTvMoney.setText("元");
            //实物
        } else if (signInResult.rewardType.equals("COMMODITY")) {
            // Prize names replace the amount and are restyled in a fixed colour at 18sp; the unit
            // view is removed so the names take its space.
            mTvRewardMoney.setText(compositeDate);
            mTvRewardMoney.setTextColor(Color.parseColor("#ff5643"));
            mTvRewardMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvMoney.setVisibility(View.GONE);
            //组合奖励
        } else if (signInResult.rewardType.equals("COMBINATION")) {
            // Example: amount "5" with the prizes above shows "5元,1kgrice,redcup".
            mTvRewardMoney.setText(signInResult.amount + "元" + "," + compositeDate);
            mTvRewardMoney.setTextColor(Color.parseColor("#ff5643"));
            mTvRewardMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvMoney.setVisibility(View.GONE);
            //优惠券
        } else if (signInResult.rewardType.equals("COUPON")) {
            mTvRewardMoney.setText(signInResult.amount);
            mTvMoney.setText("元优惠券");
            //积分
        } else {
            // Any other non-empty type, including an unknown one, falls through to points:
            // integral is shown with the unit "积分" (points).
            mTvRewardMoney.setText("" + signInResult.integral);
            mTvMoney.setText("积分");
        }

    }

    private void playAnimation() {
        //设置动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // Moves the envelope 180 pixels up from its laid-out position.
        ObjectAnimator objectAnimator_obj1 = ObjectAnimator.ofFloat(mLlEnvelop, "translationY", 0, -180);
        objectAnimator_obj1.setInterpolator(new LinearInterpolator());

        ObjectAnimator objectAnimatorStar1A = ObjectAnimator.ofFloat(mIvStar1, "translationX", 0, -200);
        // Rotation keyframes are 0, 360 and then 1 degree, so each star spins a full turn and
        // comes to rest tilted by one degree.
        ObjectAnimator objectAnimatorStar1B = ObjectAnimator.ofFloat(mIvStar1, "rotation", 0f, 360f, 1f);
        ObjectAnimator objectAnimatorStar2A = ObjectAnimator.ofFloat(mIvStar2, "translationX", 0, 150);
        ObjectAnimator objectAnimatorStar2B = ObjectAnimator.ofFloat(mIvStar2, "rotation", 0f, 360f, 1f);
        ObjectAnimator objectAnimatorStar3A = ObjectAnimator.ofFloat(mIvStar3, "translationX", 0, 120);
        ObjectAnimator objectAnimatorStar3B = ObjectAnimator.ofFloat(mIvStar3, "rotation", 0f, 360f, 1f);
        //创建组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // All seven animators start together; the set's 600 ms duration and linear interpolator
        // override those of each child.
        animatorSet.play(objectAnimator_obj1)
                .with(objectAnimatorStar1A)
                .with(objectAnimatorStar1B)
                .with(objectAnimatorStar2A)
                .with(objectAnimatorStar2B)
                .with(objectAnimatorStar3A)
                .with(objectAnimatorStar3B);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new LinearInterpolator());
        // For the first 480 ms after start, the stars and envelope stay at rest.
        animatorSet.setStartDelay(480);
        animatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Both ids arrive here through the listeners set by the view binding; the switch chooses the
     * action by view id.
     */
    @OnClick({R.id.iv_cancle, R.id.iv_invite_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.iv_invite_reward:
                // Dismisses first, then requests the share flow with the hosting activity, the key
                // "share_signIn" and the compliance helper's default share keys.
                dismiss();
                //分享签到
                ShareUtil.getInstance().getNeedLoginShareInformation(getActivity(), "share_signIn", "",
                        ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Unlike the stock show, commitAllowingStateLoss does not throw if the host has already
        // saved its state, and executePendingTransactions runs the add before this method returns.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
