/*
 * Security-center screen that shows a safety score and whether each security item is set up, and
 * routes taps to the matching setup or change screen. initData fetches the score once. onResume
 * fetches the account's security state on every return, and init turns that state into labels and
 * keeps it in safeCenter. The click handlers read safeCenter to decide where to go. A RESULT_OK
 * returned for request code 1024 from a login-password screen sends the user to the login page and
 * closes this one.
 */
package com.calnelia.dcw.view.me.safe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.safe.SafeCenter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 安全中心
 */
@Route(path = "/me/safe/SafeCenterActivity")
public class SafeCenterActivity extends BaseActivity {
    private static final String TAG = "SafeCenterActivity";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.score)
    TextView mTvScore;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.is_approve)
    TextView mCart;
    @BindView(R.id.mail_num)
    TextView mMail;
    @BindView(R.id.is_setting)
    TextView mPwd;
    @BindView(R.id.bank_num)
    TextView mBank;
    @BindView(R.id.safe_line)
    ImageView mSafeLine;
    @BindView(R.id.login_pwd_update)
    TextView mLoginPwd;
    @BindView(R.id.deal_pwd_update)
    TextView mDealPwd;
    /**
     * Started in initView and cancelled in onDestroy.
     */
    private Animation lineAnimation;
    /**
     * Null until the first getSafeCenter response arrives; until then taps on the card, bank,
     * login, deal and gesture-password items do nothing.
     */
    private SafeCenter safeCenter;
    private AccountLoader api;

    private int scoreThreshold = 75;

    @Override
    protected void initView() {
        super.initView();

        /**
         * 每一步的初始化都在此处进行
         */
        api = new AccountLoader();
        lineAnimation = AnimationUtils.loadAnimation(SafeCenterActivity.this, R.anim.safe_center);
        mSafeLine.startAnimation(lineAnimation);
        // Moves the line's top to half its bottom and shifts its bottom by the same amount; a
        // bottom of 200 gives bounds from 100 to 300.
        mSafeLine.layout(mSafeLine.getLeft(), mSafeLine.getBottom() / 2, mSafeLine.getRight(), mSafeLine.getBottom() + mSafeLine.getBottom() / 2);

    }

    @Override
    protected void initData() {
        super.initData();
        // The score is loaded once per initData, unlike the list, which reloads in onResume.
        queryScore();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view)
                .statusBarColor(R.color.start_color).fullScreen(true).init();
    }

    public void queryScore() {
        /**
         * 获取安全评分
         */
        RxHelper.toSubscribe(api.getSafetyScore(), new LoadingSubscriber(SafeCenterActivity.this) {

            @Override
            protected void _onNext(Object o) {
                // The response object must be an Integer, or this cast throws.
                mTvScore.setText("安全评分：" + (Integer) o);
            }
        }, false);
    }

    /**
     * 获取安全中心列表
     */
    public void getData() {
        RxHelper.toSubscribe(api.getSafeCenter(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                SafeCenter safeCenter = (SafeCenter) object;
                init(safeCenter);
            }
        }, true);
    }

    /**
     * 根据数据判断显示
     */
    public void init(SafeCenter safeCenter) {
        mSafeLine.getTop();
        // Halves the current top while keeping the bottom; a top of 100 becomes 50.
        mSafeLine.layout(mSafeLine.getLeft(), mSafeLine.getTop() / 2, mSafeLine.getRight(), mSafeLine.getBottom());
        this.safeCenter = safeCenter;

        // Labels only switch to their "done" text; with no else branch, an item that is absent
        // keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(safeCenter.idNo)) {
            mCart.setText("已认证");
        }
        if (!TextUtils.isEmpty(safeCenter.phoneNo)) {
            // Shows the first three digits, "****", then everything from index 7 on; "13812345678"
            // becomes "138****5678". The number needs at least seven characters or substring
            // throws.
            mPhoneNum.setText(safeCenter.phoneNo.substring(0, 3) + "****" + safeCenter.phoneNo.substring(7, safeCenter.phoneNo.length()));
        }
        if (!TextUtils.isEmpty(safeCenter.email)) {
            mMail.setText(safeCenter.email);
        }
        if (safeCenter.hasHandPwd) {
            mPwd.setText("修改手势密码");
        }
        if (safeCenter.bankCardList != null && safeCenter.bankCardList.size() > 0) {
            mBank.setText("已绑定");
        }
        if (safeCenter.hasTradePwd) {
            mDealPwd.setText("修改交易密码");
        }
        // Unlike the items above, this label is set in both states.
        mLoginPwd.setText(safeCenter.hasLoginPwd ? "修改登录密码" : "设置登录密码");
    }

    @OnClick({2131362041, 2131363695, 2131363474, 2131363650, 2131361913, 2131364086, 2131362277, 2131363457})
    public void click(View view) {
        // Only ids that match a case below do anything; any other bound view falls through
        // silently.
        switch (view.getId()) {
            case R.id.safe_back:
                finish();
                break;
            // Without an ID number this opens identity verification; with one it opens the success
            // page, carrying name and idNo.
            case R.id.card:
                if (safeCenter != null) {
                    if (TextUtils.isEmpty(safeCenter.idNo)) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                                .withBoolean("IS_DESTORY", true)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/IdSuccessFragment")
                                .withString("name", safeCenter.name)
                                .withString("idNo", safeCenter.idNo)
                                .withString("type", "stocks")
                                .navigation();
                    }
                }
                break;
            // A bank card can be bound only after identity verification, because the name and ID
            // number are passed along.
            case R.id.bank:
                if (safeCenter != null) {
                    if (!TextUtils.isEmpty(safeCenter.idNo)) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/BankCartMySelfFragment")
                                .withString("name", safeCenter.name)
                                .withString("cardId", safeCenter.idNo)
                                .withString("phone", safeCenter.phoneNo)
                                .navigation();
                    } else {
                        toast("请先完成实名认证");
                    }
                }
                break;
            // Both routes use request code 1024, so onActivityResult handles their result the same
            // way.
            case R.id.login_pwd:
                if (safeCenter != null){
                    if (!safeCenter.hasLoginPwd){
                        ARouter.getInstance().build("/login/revised./VerifyCodeFragment")
                                    .withString("hasLoginPwd", safeCenter.hasLoginPwd ? "0x00" : "0x01")
                                    .withString("phone", safeCenter.phoneNo)
                                    .greenChannel()
                                    .navigation(SafeCenterActivity.this, 1024);

                    }else {
                        ARouter.getInstance().build("/me/safe/LoginPwdFragment")
                                .withString("phone", safeCenter.phoneNo)
                                .navigation(SafeCenterActivity.this, 1024);
                    }
                }
                break;
            case R.id.deal_pwd:
                if (safeCenter != null) {
                    if (TextUtils.isEmpty(safeCenter.idNo)) {
                        // The dialog cannot be dismissed by an outside touch; confirming opens
                        // identity verification.
                        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(SafeCenterActivity.this);
                        dialog.show("检测到您未实名认证", null, "去实名", "取消");
                        dialog.setCancelableOnTouchOutside(false);
                        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                dialog.dismiss();
                                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                                        .withBoolean("IS_DESTORY", true)
                                        .navigation();
                            }
                        });
                    } else {
                        // hasPwd tells the card-verification screen whether a trade password
                        // already exists.
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                                .withBoolean("hasPwd", safeCenter.hasTradePwd)
                                .navigation();
                    }
                }
                break;
            case R.id.password:
                if (safeCenter != null) {
                    if (safeCenter.hasHandPwd) {
                        //修改手势密码
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/HandPwdFragment")
                                .withBoolean("hasPwd", true)
                                .navigation();
                    } else {
                        //设置手势密码
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/safe/SMSVerifyFragment")
                                .withString("type", SMSVerifyFragment.TYPE_HAND_FORGET_PWD)
                                .navigation();
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        // The layout supplies its own back views instead of the base toolbar.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the labels after the user returns from any
        // sub-screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lineAnimation != null) {
            lineAnimation.cancel();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_safe_center;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1024){
            // Opens the login page through ARouter's green channel and closes the security center.
            ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Lets base-class code that asks for an Activity receive this one.
        return this;
    }
}
