/*
 * Shows a full-width sheet pinned to the bottom of the screen that offers four share targets for a
 * screenshot. The screenshot's file path arrives in the arguments bundle under IMAGE_KEY.
 * onCreateView removes the title, makes the window background transparent with no padding, pins
 * the window to the bottom, binds the four icons through ButterKnife and reads the path. A tap on
 * an icon reaches onViewClicked, which shares the image file to the matching platform through the
 * Umeng ShareAction and then dismisses the dialog; each share result is reported with a toast.
 * onDestroyView releases the ButterKnife binding.
 */
package com.calnelia.dcw.view.main.doings;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ScreenshotShareDialogFragment extends DialogFragment {
    public static String TAG = "ScreenshotShareDialogFragment";
    /**
     * Argument key under which callers put the screenshot's file path.
     */
    public static String IMAGE_KEY = "img";

    /**
     * Kept so onDestroyView can clear the view references bound in onCreateView.
     */
    private Unbinder unbinder;
    private int screenWidth;
    private String imagePath;

    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_qq)
    ImageView ivQq;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fm_dialog_screenshot_share, container);

        Window window = getDialog().getWindow();
        // A transparent background drawable removes the default dialog frame, and zero decor
        // padding lets the layout reach the screen edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        // A MATCH_PARENT width with BOTTOM gravity turns the dialog into a bottom sheet;
        // setAttributes writes the changed values back to the window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // Binding must come after inflation, because it looks up the four icons inside rootView
        // and fails if one of them is missing.
        unbinder = ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // A missing bundle or a missing key leaves imagePath null, and shareImage then only shows
        // a toast.
        if (args != null) {
            if (args.containsKey(IMAGE_KEY)) {
                imagePath = args.getString(IMAGE_KEY);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if onCreateView never ran; unbind clears the icon fields and click
        // listeners so the destroyed view no longer reaches this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_circle, R.id.iv_wechat, R.id.iv_sina, R.id.iv_qq})
    public void onViewClicked(View view) {
        // Each case shares first and dismisses afterwards, so the dialog also closes when
        // shareImage stops early at its empty-path toast.
        switch (view.getId()) {
            case R.id.iv_circle:
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                getDialog().dismiss();
                break;
            case R.id.iv_wechat:
                shareImage(SHARE_MEDIA.WEIXIN);
                getDialog().dismiss();
                break;
            case R.id.iv_sina:
                shareImage(SHARE_MEDIA.SINA);
                getDialog().dismiss();
                break;
            case R.id.iv_qq:
                shareImage(SHARE_MEDIA.QQ);
                getDialog().dismiss();
                break;
        }
    }

    private void shareImage(SHARE_MEDIA share_media) {
        // A null or empty path stops here with a toast, and no share request is made.
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(getActivity(), "分享的截图无链接", Toast.LENGTH_SHORT);
            return;
        }

        // The image is read from the file at imagePath, so that path must point to a readable file
        // when share runs.
        UMImage umImage = new UMImage(getActivity(), new File(imagePath));
        new ShareAction(getActivity())
                .withText("截图分享")
                .withMedia(umImage)
                .setCallback(new UMShareListener() {

                                 // The dialog is dismissed right after share is called, so the
                                 // result toasts use the application context, which outlives the
                                 // dialog.
                                 @Override
                                 public void onResult(SHARE_MEDIA share_media) {
                                     ToastUtils.showToast(DcjrApplication.getContext(), "分享成功", Toast.LENGTH_SHORT);
                                 }

                                 @Override
                                 public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                     ToastUtils.showToast(DcjrApplication.getContext(), "分享失败", Toast.LENGTH_SHORT);
                                 }

                                 @Override
                                 public void onCancel(SHARE_MEDIA share_media) {
                                     ToastUtils.showToast(DcjrApplication.getContext(), "取消分享", Toast.LENGTH_SHORT);
                                 }

                                 @Override
                                 public void onStart(SHARE_MEDIA share_media) {

                                 }
                             }
                )
                .setPlatform(share_media)
                .share();
    }
}
