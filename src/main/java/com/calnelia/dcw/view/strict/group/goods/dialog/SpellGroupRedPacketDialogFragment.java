/*
 * Shows a centered dialog that explains three red-packet steps in three text views, with a close
 * button. Default texts are set when the view is built. loadRedPackets then fetches rules from
 * SpellLoader and replaces each text with the server's HTML title when one is present. The window
 * and background image sizes come from the screen width, and ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 领取三个红包金额说明的弹出框
 */
public class SpellGroupRedPacketDialogFragment extends DialogFragment {
    public static final String TAG = "SpellGroupRedPacketDialogFragment";
    private int screenWidth;
    private Unbinder unbinder;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    private SpellLoader repository;
    /**
     * The server list must have exactly this many entries for any text to be replaced.
     */
    private static final int PACKET_COUNT = 3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width in pixels, the base for every size in this dialog.
        screenWidth = SysUtils.getScreenSize(getActivity())[0];
        // Created once per fragment; loadRedPackets asks it for the rules.
        repository = new SpellLoader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.fm_dialog_spell_red_packet, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.92);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The size comes from the width alone: on a 1080-pixel screen the window is 993 wide and
        // 691 tall after int truncation.
        lp.height = (int) (screenWidth * 0.64);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Views must be bound before initViews and the request callback touch them.
        unbinder = ButterKnife.bind(this, layout);
        initViews();
        loadRedPackets();
        return layout;
    }

    private void initViews() {
        // The background is 0.92 by 0.496 of screen width, e.g. 993 by 535 on a 1080 screen, so
        // its width matches the window.
        ivBg.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth * 0.92),
                (int) (screenWidth * 0.496)));
        // Fallback texts stay until the request returns titles, or for good if it returns none.
        tvFirst.setText("分享健康红包\n给好友");
        tvMiddle.setText("好友使用红包\n参团成功");
        tvLast.setText("您获得等值\n现金奖励红包");
    }

    private void loadRedPackets() {
        // The result arrives in _onNext as an unchecked cast to a list; a null list or any size
        // other than three leaves the defaults.
        RxHelper.toSubscribe(repository.getRedPacketRules(), new LoadingSubscriber(DcjrApplication.getContext()) {
            @Override
            protected void _onNext(Object o) {
                List<SpellRedPacketInfo> data = (List<SpellRedPacketInfo>) o;
                if (data != null && data.size() == PACKET_COUNT) {
                    //第一张
                    SpellRedPacketInfo first = data.get(0);
                    if (first != null) {
                        // An empty title restores the default text; a non-empty one is parsed as
                        // HTML, so tags in it are rendered.
                        if (!StringUtils.isEmpty(first.title)) {
                            tvFirst.setText(Html.fromHtml(first.title));
                        } else {
                            tvFirst.setText("分享健康红包\n给好友");
                        }
                    }
                    //第二张
                    SpellRedPacketInfo middle = data.get(1);
                    // A null entry leaves the existing text as it is.
                    if (middle != null) {
                        if (!StringUtils.isEmpty(middle.title)) {
                            tvMiddle.setText(Html.fromHtml(middle.title));
                        } else {
                            tvMiddle.setText("好友使用红包\n参团成功");
                        }
                    }
                    //第三张
                    SpellRedPacketInfo last = data.get(2);
                    if (last != null) {
                        if (!StringUtils.isEmpty(last.title)) {
                            tvLast.setText(Html.fromHtml(last.title));
                        } else {
                            tvLast.setText("您获得等值\n现金奖励红包");
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Errors go only to the base subscriber, and the texts keep their defaults.
                super._onError(message, code, isShow);
            }
        }, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void dismissDialog() {
        getDialog().dismiss();
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        getDialog().dismiss();
    }
}
