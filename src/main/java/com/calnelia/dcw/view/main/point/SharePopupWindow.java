/*
 * Full-width share sheet: it inflates popupwindow_share, routes the five option rows to the
 * caller's click listener and dismisses itself from the cancel text. Building it dims the whole
 * activity window to half alpha right away, before any show call. Both the cancel button and the
 * dismiss listener restore full alpha.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnelia.dcw.R;

public class SharePopupWindow extends PopupWindow {

    private View contentView;

    public SharePopupWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        setupViews(activity,onClickListener);
    }


    private void setupViews(final Activity activity, final View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_share, null);
        LinearLayout friendLl = (LinearLayout) contentView.findViewById(R.id.weixinghaoyou);
        LinearLayout friendCircleLl = (LinearLayout) contentView.findViewById(R.id.pengyouquan);

        LinearLayout downloadLl = (LinearLayout) contentView.findViewById(R.id.download);

        LinearLayout linkLl = (LinearLayout) contentView.findViewById(R.id.link);

        LinearLayout reportLl = (LinearLayout) contentView.findViewById(R.id.report);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.share_cancle);

        // 取消按钮
        cancelTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
                setWindowAlpha(activity,1f);
            }
        });

        // All five rows share one listener, so the caller tells them apart by view id.
        friendLl.setOnClickListener(onClickListener);
        friendCircleLl.setOnClickListener(onClickListener);
        downloadLl.setOnClickListener(onClickListener);
        linkLl.setOnClickListener(onClickListener);
        reportLl.setOnClickListener(onClickListener);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The window takes input focus, and with outside touches off, taps outside it do not
        // dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWindowAlpha(activity,0.5f);
        // Restores alpha for dismissals that don't go through the cancel text, such as a dismiss
        // call made by the caller.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(activity,1f);
            }
        });
    }

    /**
     * The alpha applies to the entire activity window, and FLAG_DIM_BEHIND is added on every call,
     * including the call that restores full alpha.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
