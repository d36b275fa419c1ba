/*
 * Shows a centred dialog explaining camera permission, 72.26% of the screen wide on a transparent
 * window, and either of its two buttons simply closes it. The width is read in onCreate and
 * applied in onCreateView, after which ButterKnife binds the buttons and onDestroyView releases
 * that binding.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.framework.utils.SysUtils;

/**
 * 相机权限说明提示Dialog
 */

public class CameraPermissionDialogFragment extends DialogFragment {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    private Unbinder unbinder;
    private int screenWidth;
    public static final String TAG = "CameraPermissionDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the width is ready before onCreateView sizes the window.
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before content is added to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fm_camera_permission, container);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding leave only the inflated layout visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a 1080 px wide screen gives (int)(1080 × 0.7226) = 780 px.
        lp.width = (int) (screenWidth * 0.7226);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Binding happens after inflation, because the bound views and their click handler come
        // from root.
        unbinder = ButterKnife.bind(this, root);
        afterWindowSetup();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references and listeners bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_ignore})
    public void onViewClicked(View view) {
        // Both buttons currently have the same effect of closing the dialog.
        switch (view.getId()) {
            case R.id.tv_confirm:
                getDialog().dismiss();
                break;
            case R.id.tv_ignore:
                getDialog().dismiss();
                break;
        }
    }

    private void afterWindowSetup() {

    }
}
