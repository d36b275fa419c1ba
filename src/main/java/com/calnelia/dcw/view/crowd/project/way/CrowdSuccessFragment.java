/*
 * Shows the result page after a crowdfunding order succeeds. initView picks the banner image from
 * the isLandTurnAround argument, copies the new account and usable balances from the crowd
 * argument into the cached user in Hawk, wires the confirm button and asks the server for the
 * user's draw count. When that count says drawing is open, a reward dialog is built once and
 * shown. Its buttons close the dialog, open the draw page in a web activity, or finish the screen.
 * The toolbar title follows the same land-transfer check as the image.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.bean.user.RewardNumBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens can open it by path.
 */
@Route(path = "/crowd/CrowdSuccessFragment")
public class CrowdSuccessFragment extends BaseNoLazyFragment {

    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.look)
    Button mConfirm;
    @BindView(R.id.iv_land)
    ImageView mIvLand;
    /**
     * Holds the isLandTurnAround argument; only LAND_TRANSFER switches the image and title to the
     * land circulation variants, and a null or empty value falls back to the default ones.
     */
    String landTurnAround = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_success;
    }

    @Override
    protected void initView() {
        super.initView();
        MobclickAgent.onEvent(getActivity(),"DCW_0016");
        CrowdSuccess crowdSuccess = getArguments().getParcelable("crowd");
        landTurnAround = getArguments().getString("isLandTurnAround");
        if (!TextUtils.isEmpty(landTurnAround) && landTurnAround.equals("LAND_TRANSFER")) {
            mIvLand.setImageResource(R.drawable.ic_land_circulation);
        } else {
            mIvLand.setImageResource(R.drawable.crowd_success);
        }
        // The cached user is read and written back under the same key, so screens that read
        // balances from Hawk see the amounts returned by the order; if either the user or the
        // argument is missing, the cache is left as it was.
        UserBean user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user != null && crowdSuccess !=null){
            user.userInfoDTO.accountSum = crowdSuccess .accountSum;
            user.userInfoDTO.usableSum = crowdSuccess.usableSum;
            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", user);
        }
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the crowdfunding history and finishes the host activity, so going back
                // from the history does not land on this page.
                ARouter.getInstance().build("/me/crowd/CrowdHistoryActivity").navigation();
                ActivityManager.getInstance().finish();
                getActivity().finish();
            }
        });
        loadReward();
    }

    AccountLoader rewardModel;
    CommonDialogFragment rewardDialog;

    /**
     * Creates the loader on first use; the error overrides only delegate to the base class, so a
     * failed request shows no dialog.
     */
    private void loadReward() {
        if (rewardModel == null) {
            rewardModel = new AccountLoader();
        }
        RxHelper.toSubscribe(rewardModel.getRewardNum(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // A null result is ignored; any other value is cast to RewardNumBean, so the
                // request must emit that type.
                if (o != null) {
                    RewardNumBean number = (RewardNumBean) o;
                    showRewardDialog(number);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }

    /**
     * 弹窗达到抽奖条件
     */
    private void showRewardDialog(final RewardNumBean reward) {
        // Nothing is shown unless the bean reports open; the dialog is created once and reused, so
        // its listeners keep the reward passed on the first call.
        if (reward != null && reward.open) {
            if (rewardDialog == null) {
                rewardDialog = new CommonDialogFragment.Builder(getFragmentManager())
                        .setLayoutRes(R.layout.dialog_reward_num)
                        .setScreenWidthAspect(getActivity(), 0.75F)
                        .setCancelable(true)
                        .setDialogAnimationRes(R.style.dialogAnim)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(DialogViewHolder viewHolder) {
                                String drawTimesText = String.format("您目前有%s次抽奖机会", reward.myDrawTimes);
                                SpannableString span = new SpannableString(drawTimesText);
                                // Colors only the count between 有 and 次: with myDrawTimes 3 the
                                // text is 您目前有3次抽奖机会, 有 sits at index 3, so the span runs from 4
                                // to 5 and covers the digit 3; a count of 12 gives 4 to 6.
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#f3474f")), drawTimesText.indexOf("有") + 1, drawTimesText.indexOf("次"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                viewHolder.setText(R.id.tv_reward_num, span);
                            }
                        })
                        .addOnClickListener(R.id.iv_cancle, R.id.tv_reward, R.id.tv_close)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialogFragment) {
                                switch (view.getId()) {
                                    case R.id.iv_cancle:
                                        dialogFragment.dismiss();
                                        break;
                                    case R.id.tv_reward:
                                        dialogFragment.dismiss();
                                        // Opens the reward's draw URL in the web activity with its
                                        // bar shown; greenChannel skips ARouter interceptors for
                                        // this navigation.
                                        ARouter.getInstance().build("/core/WebActivity")
                                                .withString("url", reward.drawUrl)
                                                .withBoolean("isShowBar",true)
                                                .greenChannel().navigation();
                                        break;
                                    case R.id.tv_close:
                                        // Leaves the success flow the way the confirm button does,
                                        // but without opening the history.
                                        ActivityManager.getInstance().finish();
                                        getActivity().finish();
                                        break;
                                }
                            }
                        })
                        .create();
            }
            rewardDialog.show();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 初始化toolbar，不需要请重写空实现
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Reads the argument itself instead of relying on the field, so the title does not depend
        // on whether initView has already run.
        landTurnAround = getArguments().getString("isLandTurnAround");
        if (!TextUtils.isEmpty(landTurnAround) && landTurnAround.equals("LAND_TRANSFER")) {
            mToolbarTitle.setText(R.string.crowd_land_success);
        } else {
            mToolbarTitle.setText(R.string.crowd_success);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onBackPressed() {
        // Back makes the same ActivityManager finish call as the other exits before the default
        // back handling.
        ActivityManager.getInstance().finish();
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.FinishEvent event) {
        ActivityManager.getInstance().finish();
        getActivity().finish();
    }
}
