/*
 * Shows the completion screen for one stage of the daily sign-in task. The
 * SignDailyTask.DailyTaskRuleListEntity and the stage number come from the launching intent. The
 * close icon goes back and the bottom image starts a share. initView closes the screen whenever
 * either extra is missing or unreadable.
 */
package com.calnelia.dcw.view.me.sign;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.utils.ShareUtil;

/**
 * 任务完成界面
 */
@Route(path = "/me/sign/DailyStateAct")
public class DailyStateAct extends BaseActivity {


    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_envelop)
    LinearLayout llEnvelop;
    @BindView(R.id.iv_invite_reward)
    ImageView ivInviteReward;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    private SignDailyTask.DailyTaskRuleListEntity task;
    /**
     * Stage number from the "state" extra; -1 means the extra was not supplied.
     */
    private int state;


    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    /**
     * The activity itself is the Activity handed to whatever asks BaseActivity for one.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_daily_state;
    }

    @OnClick({R.id.iv_cancel, R.id.iv_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.iv_bottom:
                share();
                break;
        }
    }

    /**
     * 点击分享
     */
    private void share() {
        // Shares under the "share_signIn" key with the compliance module's default share keys,
        // through ShareUtil's share method that requires login.
        ShareUtil.getInstance().getNeedLoginShareInformation(this, "share_signIn",
                "", ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    @Override
    protected void initView() {
        super.initView();
        // A wrong type in the "task" extra fails the cast here; the screen then backs out, and
        // task stays null so the check below backs out again.
        try {
            task = (SignDailyTask.DailyTaskRuleListEntity) getIntent().getSerializableExtra("task");
            state = getIntent().getIntExtra("state", -1);
        } catch (Exception e) {
            Log.e("DailyStateAct", "clzzExc");
            onBackPressed();
        }
        // Both extras are required; e.g. state 2 renders "第2阶段任务完成" and "恭喜您获得第2阶段任务奖励".
        if (task == null || state == -1) {
            onBackPressed();
        } else {
            tvTitle.setText("第" + state + "阶段任务完成");
            tvSub.setText("恭喜您获得第" + state + "阶段任务奖励");
            tvAmount.setText(task.prizeValue);
            // The unit comes only from the first reward entry; with a null or empty list, tvUnit
            // keeps its layout text.
            if (task.dailyActRewardList != null && task.dailyActRewardList.size() != 0) {
                tvUnit.setText(task.dailyActRewardList.get(0).unit);
            }
        }
    }
}
