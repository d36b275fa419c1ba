/*
 * Shows one page of the install guide, chosen by the "value" index that GuideActivity2 puts in its
 * arguments. initView reads the index and sets the page's container background. initData then sets
 * the content image, the shared background and the button's visibility, and plays a short
 * grow-and-fade-in animation. Only page 4 shows the button. Tapping it stores "true" under
 * IS_FIRST_INSTALL, opens the identity selection screen and finishes the host activity.
 * SplashActivity reads the same key to send later launches straight to the home screen.
 */
package com.calnelia.dcw.view.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.login.WebLinkSpan;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.http.AppConfig;
import com.orhanobut.hawk.Hawk;

public class GuideAnimFragment extends BaseLazyFragment {
    @BindView(R.id.iv_container_bg)
    ImageView ivContainerBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    /**
     * Set in onAttach and used to finish the guide activity after navigating away.
     */
    private Activity hostActivity;

    /**
     * Page index from the arguments; stays 0 if the key is absent.
     */
    private int position;
    /**
     * Same string as SplashActivity.IS_FIRST_INSTALL, so writing it here changes where the splash
     * screen routes.
     */
    private static final String firstInstallKey = "IS_FIRST_INSTALL";
    CommonDialogFragment agreementDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast requires the fragment to be attached to an Activity, as it is inside
            // GuideActivity2.
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_guide_anim;
    }

    @Override
    protected void initView() {
        super.initView();
        // GuideActivity2.setupFragments sets these arguments before the fragment is shown; a null
        // bundle here would throw.
        Bundle bundle = getArguments();
        if (bundle.containsKey("value")) {
            position = bundle.getInt("value");
        }
        // Only the container background is set when the view is created; the other images wait for
        // initData.
        setContainerImage();
    }

    private void setContainerImage() {
        // Indexes 0 to 4 match the five pages GuideActivity2 creates; any other index leaves the
        // layout's default image.
        switch (position) {
            case 0:
                ivContainerBg.setImageResource(R.drawable.ic_guide_spell_bg);
                break;
            case 1:
                ivContainerBg.setImageResource(R.drawable.icon_guide_high_quality_bg);
                break;
            case 2:
                ivContainerBg.setImageResource(R.drawable.icon_guide_video_bg);
                break;
            case 3:
                ivContainerBg.setImageResource(R.drawable.icon_guide_enjoy_bg);
                break;
            case 4:
                ivContainerBg.setImageResource(R.drawable.icon_guide_public_share_bg);
                break;
            default:
                break;
        }
    }

    private void setContentImages() {
        // Example: position 2 sets the video content image and position 4 sets the share image. An
        // unknown position sets no content image but still gets the shared background and a hidden
        // button.
        switch (position) {
            case 0:
                ivContent.setImageResource(R.drawable.ic_spell_group_center);
                break;
            case 1:
                ivContent.setImageResource(R.drawable.icon_guide_high_quality);
                break;
            case 2:
                ivContent.setImageResource(R.drawable.icon_guide_video);
                ivContainerBg.setImageResource(R.drawable.icon_guide_video_bg);
                break;
            case 3:
                ivContent.setImageResource(R.drawable.icon_guide_enjoy);
                break;
            case 4:
                ivContent.setImageResource(R.drawable.icon_guide_public_share);
                break;
            default:
                break;
        }
        // This background image is the same on every page, unlike ivContainerBg.
        ivBg.setImageResource(R.drawable.icon_guide_bg);
        // Only the fifth page, index 4, shows the finish button, which matches the page where
        // GuideActivity2 hides its indicator.
        ivBtn.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        setContentImages();
        playEntranceAnimation();
    }

    /**
     * Starts ivBg and ivContent at zero scale and zero alpha and grows both to full size and
     * opacity together over 150 ms, so each page's images pop in from nothing when its data is set
     * up.
     */
    private void playEntranceAnimation() {
        ObjectAnimator scaleXBgAnim = ObjectAnimator.ofFloat(ivBg, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYBgAnim = ObjectAnimator.ofFloat(ivBg, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaBgAnim = ObjectAnimator.ofFloat(ivBg, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleXContentAnim = ObjectAnimator.ofFloat(ivContent, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYContentAnim = ObjectAnimator.ofFloat(ivContent, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaonentAnim = ObjectAnimator.ofFloat(ivContent, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXBgAnim, scaleYBgAnim, alphaBgAnim, scaleXContentAnim, scaleYContentAnim, alphaonentAnim);
        set.setDuration(150);
        set.start();
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        // Marks the guide as done before leaving, so SplashActivity routes to the home screen on
        // later launches.
        Hawk.put(firstInstallKey, "true");
        // greenChannel makes ARouter skip its interceptors for this jump; the target activity
        // hosts the fragment named by the FRAGMENT_NAME path.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/core/IdentitySelectFragment")
                .greenChannel()
                .navigation();
        // Finishing the host takes the guide off the back stack, so pressing Back on the identity
        // screen does not return here.
        hostActivity.finish();
    }


    private void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_agree_secret)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setScreenHeightAspect(getActivity(), 0.58f)
                    .setCancelableOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder dialogViewHolder) {
                            TextView tvContent = (TextView) dialogViewHolder.getView(R.id.tv_content);
                            setAgreementLinks(tvContent);
                        }
                    })
                    .addOnClickListener(new int[]{R.id.tv_cancel, R.id.tv_confirm})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder dialogViewHolder, View view, CommonDialogFragment dialogFragment) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    Hawk.put(firstInstallKey, "true");
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/view/core/IdentitySelectFragment")
                                            .greenChannel()
                                            .navigation();
                                    agreementDialog.dismiss();
                                    hostActivity.finish();
                                    break;
                                case R.id.tv_confirm:
                                    Hawk.put(firstInstallKey, "true");
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/view/core/IdentitySelectFragment")
                                            .greenChannel()
                                            .navigation();
                                    agreementDialog.dismiss();
                                    hostActivity.finish();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }


    private void setAgreementLinks(TextView tvContent) {
        Resources res = hostActivity.getResources();
        String desc = res.getString(R.string.secret_privacy_policy);
        SpannableString spannableString = new SpannableString(desc);
        WebLinkSpan service = new WebLinkSpan(hostActivity, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webProtocol), "服务协议");
        WebLinkSpan privacy = new WebLinkSpan(hostActivity, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webrivacy), "隐私条款");
        int serviceFristIndex = desc.indexOf("《");
        int serviceLastIndex = desc.indexOf("》") + 1;
        int privacyLastIndex = desc.lastIndexOf("》") + 1;
        int privacyFristIndex = desc.lastIndexOf("《");
        spannableString.setSpan(service, serviceFristIndex, serviceLastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacy, privacyFristIndex, privacyLastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
