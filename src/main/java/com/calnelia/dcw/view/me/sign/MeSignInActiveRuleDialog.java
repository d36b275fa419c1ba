/*
 * Shows the sign-in activity rules in a transparent, untitled dialog that ignores touches outside
 * it and closes from its cancel image. The rules arrive as an HTML string under the "signInRule"
 * argument and are rendered as styled text after the views are bound.
 */
package com.calnelia.dcw.view.me.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;

/**
 * 活动规则Dialog
 */
public class MeSignInActiveRuleDialog extends DialogFragment {

    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.tv_active_rule)
    TextView mTvActiveRule;
    /**
     * Set to null after unbinding, so a later onDestroyView skips the unbind instead of running it
     * twice.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_active_rule, container);
        unbinder = ButterKnife.bind(this, rootView);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only outside touches are disabled here; the dialog still closes from the cancel image.
        getDialog().setCanceledOnTouchOutside(false);
        // The fragment must be given arguments containing "signInRule", because the bundle is read
        // with no null check.
        Bundle bundle =getArguments();
        String  signInRule = bundle.getString("signInRule");
        //  填写活动规则内容
        mTvActiveRule.setText(Html.fromHtml(signInRule));
        applyWindowAnimation();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 应用窗口动画
     */
    private void applyWindowAnimation() {
        // 自定义动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @OnClick(R.id.iv_cancle)
    public void onViewClicked(View view) {
        // Only the cancel image is routed here, so its case dismisses and nothing else is handled.
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }
}
