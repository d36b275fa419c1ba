/*
 * Shows a centered, title-less dialog at 80% of screen width with three actions: close, subscribe
 * through the WeChat SDK, or open the group share dialog. Arguments read in onCreateView supply
 * the share data and an optional group id, both passed on to the share dialog; the share data's
 * WeChat binding config is also saved to Hawk. The fragment registers on EventBus2 when its view
 * is built, and a ForegroundEvent received on the main thread then closes this dialog and opens
 * the share dialog. ButterKnife supplies the views and click handling, bound in onCreateView and
 * released in onDestroyView.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpellBindWechatDialogFragment extends DialogFragment {
    public static final String TAG = "SpellBindWechatDialogFragment";
    /**
     * Host activity saved in onAttach; showShareDialog uses its fragment manager and skips showing
     * when it is null.
     */
    Activity activity;
    private int screenWidth;
    private Unbinder unbinder;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_super_reward)
    TextView tvSuperReward;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private ShareInformation shareInfo;
    public static final String KEY_SHARE_INFO = "shareInfo";
    private String openGroupId;
    public static final String KEY_OPEN_GROUP_ID = "openGroupId";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 0 of the screen size array is the width in pixels that sizes the window in
        // onCreateView.
        screenWidth = SysUtils.getScreenSize(getActivity())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered as soon as the view is built, so onEvent can fire while the dialog is up; the
        // matching unregister is in onDestroy.
        EventBus2.register(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.fm_dialog_spell_bind_wechat, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width, truncated: a 1080-pixel screen gives 864, while the height
        // follows the content.
        lp.width = (int) (screenWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Must follow inflation and come before any click, since it fills tvBind and the other
        // view fields and wires onViewClicked.
        unbinder = ButterKnife.bind(this, layout);
        loadArguments();
        return layout;
    }

    /**
     * Requires setArguments to have been called before the view is built; both keys are optional,
     * and an absent key leaves its field null.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_SHARE_INFO)) {
            shareInfo = (ShareInformation) bundle.getSerializable(KEY_SHARE_INFO);
            if (shareInfo != null && shareInfo.wxBindingConfig != null) {
                // Saves the binding config in Hawk storage under this fixed key so it can be read
                // outside this fragment; nothing is saved when the share info or its config is
                // null.
                Hawk.put("com.calnelia.dcw.bean.share.ShareInformation.WxBindingConfigBean",
                        shareInfo.wxBindingConfig);
            }
        }
        if (bundle.containsKey(KEY_OPEN_GROUP_ID)) {
            openGroupId = bundle.getString(KEY_OPEN_GROUP_ID);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void dismissDialog() {
        getDialog().dismiss();
    }


    @OnClick({R.id.iv_cancel, R.id.tv_bind, R.id.tv_share})
    public void onViewClicked(View view) {
        // Share opens the next dialog before dismissing this one; cancel only dismisses.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismissDialog();
                break;
            case R.id.tv_bind:
                subscribeWechat();
                break;
            case R.id.tv_share:
                showShareDialog();
                dismissDialog();
                break;
        }
    }

    private void showShareDialog() {
        // Does nothing when no share info was passed; the group id is added only when non-empty.
        if (shareInfo != null) {
            GroupGoodsChooseShareDialog dialog = new GroupGoodsChooseShareDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("spell_share_bean", shareInfo);
            if (!StringUtils.isEmpty(openGroupId)) {
                bundle.putString("openGroupId",
                        openGroupId);
            }
            dialog.setArguments(bundle);
            if (activity != null) {
                // Shown on the host activity's fragment manager rather than on this fragment's.
                dialog.show(activity.getFragmentManager(), "chooseShareDialog");
            }
        }
    }

    private void subscribeWechat() {
        // Each tap builds a fresh API instance, registers the app id, and sends a
        // subscribe-message request with scene 2 and the template id; no result is handled here.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = Integer.parseInt("2");
        req.templateID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.ForegroundEvent event) {
        dismissDialog();
        showShareDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus2.unregister(this);
    }
}
