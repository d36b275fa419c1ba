/*
 * Shows rule text, supplied as HTML under the "liveDataRules" argument, in a bottom sheet that
 * fills 40% of the screen height and closes when the confirm view is clicked. onCreateDialog
 * builds the styled sheet, and onCreateView then inflates the layout, binds the views, sizes the
 * root, fills the text and sets the pop-up animation. The binding made in onCreateView is released
 * in onDestroyView.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.ScreenUtils;

public class LiveRulesDialog extends BottomSheetDialogFragment {
    @BindView(R.id.tv_rules)
    TextView mTvRules;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    Unbinder mUnbinder;
    String mRule = "";
    Context mContext;

    public LiveRulesDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Before the fragment is attached there is no context, so the default dialog is returned
        // without the custom sheet style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.SpellRulesBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_live_data_rules, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        double radio = 0.4000;
        // The cast truncates toward zero, so a 1920 px screen gives 768 px and a 1000 px screen
        // gives 400 px.
        int dialogHeight = (int) ((double) screenHeight * radio);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        rootView.setLayoutParams(params);

        // If the argument is missing or empty, mRule stays "" and the text view keeps its layout
        // default.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("liveDataRules"))) {
            mRule = getArguments().getString("liveDataRules");
            mTvRules.setText(Html.fromHtml(mRule));


        }

        // DialogFragment calls onCreateDialog before onCreateView, so the dialog already exists
        // when its window is read here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;  //设置窗口弹出动画
        return rootView;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binder set in onCreateView must be unbound only once,
        // because a second unbind throws.
        mUnbinder.unbind();
    }
}
