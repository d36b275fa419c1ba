/*
 * Shows a six-digit payment password pad as a sheet at the bottom of the window, filling one dot
 * per typed digit. Digits build up inputPassword. When it reaches six, strict mode (mJumpType
 * equal to "TYPE_STRICT") posts a PayRequest with the password's MD5 and waits for success or
 * failure events; any other mode plays the exit animation instead. The exit animation's end always
 * calls close(), which returns the hashed password through setResult when six digits were typed
 * and otherwise posts PwdCloseEvent.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/captial/InputPayActivity")
public class InputPayActivity extends BaseActivity {
    /**
     * Result code that close() sets when it returns a six-digit password.
     */
    public static int COMPILE_PWD = 4097;
    @BindView(R.id.num_one)
    TextView mNumOne;
    @BindView(R.id.num_two)
    TextView mNumTwo;
    @BindView(R.id.num_three)
    TextView mNumThree;
    @BindView(R.id.num_four)
    TextView mNumFour;
    @BindView(R.id.num_five)
    TextView mNumFive;
    @BindView(R.id.num_six)
    TextView mNumSix;
    @BindView(R.id.num_seven)
    TextView mNumSeven;
    @BindView(R.id.num_eight)
    TextView mNumEight;
    @BindView(R.id.num_nine)
    TextView mNumNine;
    @BindView(R.id.num_zero)
    TextView mNumZero;
    @BindView(R.id.num_delete)
    ImageView mNumDelete;
    @BindView(R.id.one)
    ImageView mOne;
    @BindView(R.id.two)
    ImageView mTwo;
    @BindView(R.id.three)
    ImageView mThree;
    @BindView(R.id.four)
    ImageView mFour;
    @BindView(R.id.five)
    ImageView mFive;
    @BindView(R.id.six)
    ImageView mSix;
    @BindView(R.id.password)
    LinearLayout mContainer;
    @BindView(R.id.forget_deal_pwd)
    TextView mForgetPwd;
    private Animation enterAnimation;
    private Animation exitAnimation;

    /**
     * Digits typed so far; keyClick keeps it at six characters or fewer.
     */
    private String inputPassword = "";

    /**
     * The six dot views in display order; setPoint maps the i-th digit to the i-th dot.
     */
    private List<ImageView> pointViews = new ArrayList<>();

    @Autowired(name = "TYPE_STRICT")
    public String mJumpType;
    @Autowired(name = "payType")
    public String mPayType;

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(false); //触摸外部不消失

        // Fills mPayType and mJumpType from the intent; examineResult, close and the event
        // handlers all read them.
        ARouter.getInstance().inject(this);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        // Keeps the pad at the animation's end state so it does not jump back into view before
        // close() finishes the activity.
        exitAnimation.setFillAfter(true);
        mContainer.startAnimation(enterAnimation);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every route that plays the exit animation (close key, back key, forgotten
                // password, non-strict completion) ends here.
                close();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pointViews.add(mOne);
        pointViews.add(mTwo);
        pointViews.add(mThree);
        pointViews.add(mFour);
        pointViews.add(mFive);
        pointViews.add(mSix);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.ac_input_pay;
    }

    @OnClick({R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five, R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine, R.id.num_zero, R.id.num_delete, R.id.forget_deal_pwd, R.id.pwd_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pwd_close:
                // Plays the exit animation rather than finishing now; the listener then calls
                // close().
                mContainer.startAnimation(exitAnimation);
                break;
            case R.id.forget_deal_pwd:
                // Opens the card verification screen with hasPwd false, then dismisses this pad
                // through the same animated path as the back key.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
                onBackPressed();
                break;
            case R.id.num_one:
                // Each digit key passes its own trimmed label, so the appended character is
                // whatever text the key shows.
                keyClick(mNumOne.getText().toString().trim());
                break;
            case R.id.num_two:
                keyClick(mNumTwo.getText().toString().trim());
                break;
            case R.id.num_three:
                keyClick(mNumThree.getText().toString().trim());
                break;
            case R.id.num_four:
                keyClick(mNumFour.getText().toString().trim());
                break;
            case R.id.num_five:
                keyClick(mNumFive.getText().toString().trim());
                break;
            case R.id.num_six:
                keyClick(mNumSix.getText().toString().trim());
                break;
            case R.id.num_seven:
                keyClick(mNumSeven.getText().toString().trim());
                break;
            case R.id.num_eight:
                keyClick(mNumEight.getText().toString().trim());
                break;
            case R.id.num_nine:
                keyClick(mNumNine.getText().toString().trim());
                break;
            case R.id.num_zero:
                keyClick(mNumZero.getText().toString().trim());
                break;
            case R.id.num_delete:
                // Delete on an empty password does nothing; otherwise it drops the last digit and
                // clears its dot, e.g. "123" becomes "12".
                if (inputPassword.length() > 0) {
                    inputPassword = inputPassword.substring(0, inputPassword.length() - 1);
                    setPoint();
                }
                break;
        }
    }

    public void keyClick(String num) {
        // Keys after six digits are ignored, which also holds while a strict-mode request waits
        // with six digits still stored.
        if (inputPassword.length() >= 6) {
            return;
        }
        inputPassword += num;
        setPoint();
        // Checks only on reaching six, e.g. after "12345" the key "6" triggers examineResult once.
        if (inputPassword.length() == 6) {
            examineResult();
        }
    }

    public void setPoint() {
        // For length 3, dots 0 to 2 show the filled drawable and dots 3 to 5 are cleared with a
        // null bitmap.
        for (int i = 0; i < pointViews.size(); i++) {
            if (i < inputPassword.length()) {
                pointViews.get(i).setImageResource(R.drawable.bg_deal_pwd_select);
            } else {
                pointViews.get(i).setImageBitmap(null);
            }
        }
    }

    public void examineResult() {
        // In strict mode the pad stays open for the payment outcome events; otherwise the exit
        // animation leads to close(), which returns the password.
        if (!TextUtils.isEmpty(mJumpType) && mJumpType.equals("TYPE_STRICT")) {
            EventBus2.post(new EventMessages.PayRequest(SysUtils.getMD5(inputPassword), mPayType));
        } else {
            mContainer.startAnimation(exitAnimation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonPaySuccess(EventMessages.CommonPaySuccessEvent event) {
        // Only strict mode finishes on success, skipping the exit animation and close(), so no
        // activity result is set here.
        if (!TextUtils.isEmpty(mJumpType) && mJumpType.equals("TYPE_STRICT")) {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonPayFailure(EventMessages.CommonPayFailEvent event) {
        // On a strict-mode failure, digits and dots are cleared so the password can be typed
        // again.
        if (!TextUtils.isEmpty(mJumpType) && mJumpType.equals("TYPE_STRICT")) {
            inputPassword = "";
            setPoint();
        }
    }

    public void close() {
        Intent intent = new Intent();
        // The password leaves this activity only as its MD5 hash; payType is added only when one
        // was supplied.
        if (inputPassword.length() == 6) {
            intent.putExtra("password", SysUtils.getMD5(inputPassword));
            if (!TextUtils.isEmpty(mPayType)) {
                intent.putExtra("payType", mPayType);
            }
            setResult(COMPILE_PWD, intent);
            finish();
        } else {
            // An incomplete password closes without a result and announces the dismissal with
            // PwdCloseEvent.
            EventBus2.post(new EventMessages.PwdCloseEvent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the exit animation, whose end calls close(), instead of finishing directly.
        mContainer.startAnimation(exitAnimation);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (enterAnimation != null) {
            enterAnimation.cancel();
        }
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
    }

    @Override
    public Activity getActivity() {
        return InputPayActivity.this;
    }

}
