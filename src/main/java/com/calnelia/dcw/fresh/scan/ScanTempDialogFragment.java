/*
 * Shows the photo-recognition shooting guide as a dialog. onCreateView inflates the layout,
 * removes the dialog's title, background and padding, and sizes its window to full width and
 * content height. It then binds the close icon and the confirm text through ButterKnife. Clicking
 * either view only dismisses the dialog, and onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.calnelia.dcw.fresh.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;

/**
 * 拍照识别的拍摄引导提示Dialog
 */
public class ScanTempDialogFragment extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is dropped before the view is returned, because window features can
        // only be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_scan_temp, container);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the inflated layout reach the screen
        // edges once the width below is MATCH_PARENT.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment keeps no references to a destroyed view; this
        // relies on onCreateView having set unbinder.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // 关闭和"我知道了"都只关闭引导
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
