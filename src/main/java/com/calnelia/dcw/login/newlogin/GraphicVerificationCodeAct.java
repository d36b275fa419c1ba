/*
 * Shows an image captcha and, once it is answered, requests an SMS code and moves on to the screen
 * chosen by the business type. initView injects the launch extras, and initData loads the first
 * image. Each load stores the image string and its checkKey, and submitCode later sends that
 * checkKey with the typed answer. The refresh control spins and is disabled while a load runs, and
 * both load callbacks stop the spin and enable it again. After a successful send the activity
 * closes and routes on mBusType.
 */
package com.calnelia.dcw.login.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.GraphicVerificationCodeBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 图形验证码
 */
@Route(path = "/login/newlogin/GraphicVerificationCodeAct")
public class GraphicVerificationCodeAct extends BaseActivity {
    public static final String TAG = "GraphicVerificationCodeAct";

    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.iv_switch_code)
    ImageView mIvSwitchCode;
    @BindView(R.id.ll_switch_code)
    LinearLayout mLlSwitchCode;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.main_fl_container)
    FrameLayout mMainFlContainer;

    /**
     * Holds "1" only until injection assigns the extra. "1" matches none of the busType names that
     * submitCode compares against.
     */
    @Autowired(name = "busType")
    public String mBusType = "1";
    @Autowired(name = "phone")
    public String mPhone = "";

    @Autowired(name = "forget")
    public String mForget = "";

    /**
     * Written by each successful image load. checkKey is sent back with the answer to pair it with
     * the image on display.
     */
    String imageBase64 = "";
    String checkKey = "";
    String codeType = "IMAGE_CODE";

    @Override
    protected void initView() {
        super.initView();
        // Copies the busType, phone and forget extras into the @Autowired fields below.
        ARouter.getInstance().inject(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_graphic_verification_code;
    }

    @Override
    protected void initData() {
        super.initData();
        loadImageCode();
    }

   /**
    * Created lazily and shared by loadImageCode and submitCode, so both use one ApiRepository.
    */
   ApiRepository loginApi;

    private void loadImageCode() {
        if (loginApi == null) {
            loginApi = new ApiRepository();
        }
        RxHelper.toSubscribe(loginApi.getGraphicVerificationCode(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                // Success and error both stop the spinner and re-enable the refresh controls, so
                // the user can retry after a failed load.
                if (switchAnimation != null) {
                    switchAnimation.cancel();
                }
                setRelocationEnable(true);
                // Results that are not a GraphicVerificationCodeBean leave the previous image and
                // checkKey in place.
                if (object != null && object instanceof GraphicVerificationCodeBean) {
                    GraphicVerificationCodeBean bean = (GraphicVerificationCodeBean) object;
                    imageBase64 = bean.checkImage;
                    // stringToBitmap returns null on malformed data, which clears the ImageView.
                    mIvCode.setImageBitmap(GraphicVerificationCodeAct.stringToBitmap(imageBase64));
                    checkKey = bean.checkKey;
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (switchAnimation != null) {
                    switchAnimation.cancel();
                }
                setRelocationEnable(true);
                super._onError(message, code, isShow);
            }
        },true);
    }


    /**
     * Expects a "header,payload" string and decodes the Base64 text after the first comma. For
     * "a,b,c" it decodes "b". A null input or one with no comma throws inside the try, and the
     * method returns null.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] stringData = string.split(",")[1].getBytes();
            byte[] bitmapArray;
            bitmapArray = Base64.decode(stringData, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the infinite rotation if the activity is destroyed while a load is still pending.
        if (switchAnimation != null) {
            switchAnimation.cancel();
        }
    }


    private void submitCode() {
        // Trimmed first, so input made only of whitespace counts as empty and triggers the prompt.
        final String toString = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(toString)) {
            toast("请输入图片中的字符!");
            return;
        }
        if (loginApi == null) {
            loginApi = new ApiRepository();
        }
        RxHelper.toSubscribe(loginApi.sendSmsCodeWithCheck(mBusType, toString, checkKey, codeType, mPhone), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                // The activity finishes before any branch runs, so it closes on every successful
                // send, whatever the busType.
                GraphicVerificationCodeAct.this.finish();

                // Registration opens the code-entry screen with login type 1 and the phone number.
                if (GraphicVerificationCodeAct.this.mBusType.equals("REGISTER")) {
                    ARouter.getInstance().build("/login/revised./VerifyCodeFragment")
                            .withInt("dc.framework.utils.Constants_LOGIN_TYPE", 1)//登录逻辑
                            .withString("phone",mPhone)
                            .greenChannel()
                            .navigation();
                } else if (GraphicVerificationCodeAct.this.mBusType.equals("RESET_USER_PWD")) {
                    // A non-empty forget extra adds forget="forget" to the reset-password route.
                    // Otherwise only which and phone are passed.
                    if (!TextUtils.isEmpty(mForget)) {
                        ARouter.getInstance()
                                .build("/login/revised./VerifyCodeFragment")
                                .withString("which", "forget")
                                .withString("phone",mPhone)
                                .withString("forget", "forget")
                                .greenChannel()
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/login/revised./VerifyCodeFragment")
                                .withString("which", "forget")
                                .withString("phone", mPhone)
                                .greenChannel()
                                .navigation();
                    }
                } else if (GraphicVerificationCodeAct.this.mBusType.equals("THIRD_PARTY_BINDING")) {
                    // Third-party binding opens a container activity that hosts the bind-phone
                    // fragment named in FRAGMENT_NAME, launched with FLAG_ACTIVITY_NEW_TASK.
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withString("jumpFromImageCode", "jumpFromImageCode")
                            .withString("phone", mPhone)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation();

                } else if (GraphicVerificationCodeAct.this.mBusType.equals("BANK_CARD_BIND")) {

                }
                // Shown after every successful send, including busType values that match no
                // branch.
                toast("验证码已发送!");
            }
        }, true);

    }

    /**
     * Both clicks reach this one method and are told apart by view id.
     */
    @OnClick({R.id.ll_switch_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch_code:
                // The spin starts before the request, and the load callback cancels it.
                startSwitchAnimation();

                loadImageCode();
                break;
            case R.id.tv_confirm:
                submitCode();
                break;
        }
    }

    /**
     * Created on first refresh and reused afterwards. The load callbacks and onDestroy cancel it
     * only when it exists.
     */
    RotateAnimation switchAnimation;

    private void startSwitchAnimation() {
        if (switchAnimation == null) {
            // Rotates from 0 to 359 degrees around the icon's own centre.
            switchAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        switchAnimation.setDuration(1000);//设置动画持续时间
        // Only cancel() stops it.
        switchAnimation.setRepeatCount(Animation.INFINITE);//设置动画的重复次数
        switchAnimation.setRepeatMode(RotateAnimation.RESTART);//设置动画重复模式

        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the speed constant, so each restart joins the last loop
        // without easing.
        switchAnimation.setInterpolator(lin);

        mIvSwitchCode.startAnimation(switchAnimation);

        // Disables both refresh views so further taps cannot start overlapping loads before a
        // callback re-enables them.
        setRelocationEnable(false);
    }

    /**
     * 设置当前布局cahngeloaction控件是否可点击
     *
     * @param enbale
     */
    public void setRelocationEnable(Boolean enbale) {
        // The icon and its surrounding layout are toggled together because the layout is the view
        // that takes the click.
        mIvSwitchCode.setEnabled(enbale);
        mLlSwitchCode.setEnabled(enbale);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Hides the title and shows a black back icon on a white toolbar.
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> {
            goBack(view);

        });
    }
    private void goBack(View view) {
        // Back navigation goes through onBackPressed, the same path as the system back key.
        getActivity().onBackPressed();
    }
}
