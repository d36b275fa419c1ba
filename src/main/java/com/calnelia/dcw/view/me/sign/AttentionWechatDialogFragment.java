/*
 * Shows a centred, untitled dialog offering three actions: subscribe via WeChat, open the user
 * information page, or cancel. Its width is taken from the screen size read in onCreate.
 * ButterKnife binds the three buttons in onCreateView and unbinds them in onDestroyView. Every
 * dismissal, whichever way it happens, records the current time in Hawk under BIND_WECHAT_DATE.
 */
package com.calnelia.dcw.view.me.sign;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AttentionWechatDialogFragment extends DialogFragment {

    public static final String TAG = "AttentionWechatDialogFragment";

    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Unbinder unbinder;
    /**
     * Read in onCreate so it is available when onCreateView sizes the window.
     */
    private int screenWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = SysUtils.getScreenSize(getActivity())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is added, so this
        // comes ahead of the inflate and window setup.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_attention_wechat, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog takes 80% of the screen width, truncated to int; on a 1080-pixel-wide screen
        // that is 864.
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        unbinder = ButterKnife.bind(this, view);

        SpannableString spannableString = new SpannableString("复制 DC严选 并前往微信");
        // Characters 3 to 6 of "复制 DC严选 并前往微信" are "DC严选", the end index 7 being exclusive; the
        // span depends on that exact text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_theme_color)), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCopy.setText(spannableString);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super.onDestroyView(); a second unbind would throw, so this path must run
        // only once per created view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_copy, R.id.tv_bind, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Routes the three bound buttons; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_copy:
                subscribeWechat();
                break;
            case R.id.tv_bind:
                navigateToUserInfo();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    private void dismissDialog() {
        getDialog().dismiss();
    }

    /**
     * 订阅微信
     */
    private void subscribeWechat() {
        // Creates a fresh IWXAPI on each tap, registers the app id on it, and sends a
        // SubscribeMessage request with scene 2 and the given template id.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = Integer.parseInt("2");
        req.templateID = "YOUR_TEMPLATE_ID";
        api.sendReq(req);

    }

    /**
     * All three branches open the same route. Only a stored login type of 3 adds greenChannel(),
     * which makes ARouter skip its interceptors.
     */
    private void navigateToUserInfo() {
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null
                && Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")) {
            // The cast assumes an Integer was stored under this key; any other stored type throws
            // ClassCastException.
            int type = (int) Hawk.get("dc.framework.utils.Constants_LOGIN_TYPE");
            if (type == 3) {
                ARouter.getInstance()
                        .build("/me/information/UserInformationActivity")
                        .greenChannel()
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/me/information/UserInformationActivity")
                        .navigation();

            }
        } else {
            ARouter.getInstance()
                    .build("/me/information/UserInformationActivity")
                    .navigation();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Hawk.put("BIND_WECHAT_DATE", DateHelper.convertMillis2Str(System.currentTimeMillis()));
    }
}
