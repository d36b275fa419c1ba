/*
 * Shows a new-version prompt that is built in code from the CheckUpdate stored under UPDATE_KEY in
 * the arguments. The caller sets an UpdateApkCallback and then shows the fragment. Tapping update
 * calls onUpdate and, unless the update is forced, closes the dialog. When the update is not
 * forced, an ignore button stores the offered version in Hawk under IGNORE_KEY and closes the
 * dialog. A forced update gets no ignore button and keeps the dialog open after the update tap.
 */
package com.calnelia.dcw.service;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.orhanobut.hawk.Hawk;

/**
 * 新版本提示：显示版本号和更新说明。“立即更新”交给UpdateCallback开始下载；
 * 非强制更新时可“忽略此版本”（记下版本号，之后不再提示该版本）。
 * 参数：UPDATE_KEY -> CheckUpdate
 */
public class UpdateApkDialogFragment extends DialogFragment {
    public static final String TAG = "UpdateApkDialogFragment";
    public static final String UPDATE_KEY = "update";
    /**
     * 被忽略的版本号（Hawk键）
     */
    private static final String IGNORE_KEY = "version_ignore";

    /**
     * Held only on this instance and not in the arguments, so each new fragment instance has none
     * until setUpdateCallback is called. With none set, the update tap only runs the dismiss step.
     */
    private UpdateApkCallback updateCallback;

    public void setUpdateCallback(UpdateApkCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is added as a plain embedded fragment. The no-title
        // feature must be requested before the dialog's content view is set, which the
        // DialogFragment does after onCreateView.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Missing arguments or a missing key leave checkUpdate null. Every use below then falls
        // back to an empty version and info text and to a non-forced dialog.
        final CheckUpdate checkUpdate = getArguments() == null ? null : (CheckUpdate) getArguments().getSerializable(UPDATE_KEY);
        float density = getResources().getDisplayMetrics().density;
        // 20dp in pixels, e.g. 60 px at density 3. The bottom padding is 0 so the button row sits
        // on the lower edge.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, 0);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setText("发现新版本" + (checkUpdate == null || checkUpdate.lastVersion == null ? "" : " V" + checkUpdate.lastVersion));
        root.addView(tvTitle);

        TextView tvInfo = new TextView(getContext());
        tvInfo.setTextSize(14);
        tvInfo.setTextColor(Color.parseColor("#666666"));
        tvInfo.setPadding(0, padding / 2, 0, padding / 2);
        tvInfo.setText(checkUpdate == null || checkUpdate.updateInfo == null ? "" : checkUpdate.updateInfo);
        root.addView(tvInfo);

        LinearLayout buttons = new LinearLayout(getContext());
        int height = (int) (45 * density);
        // A null checkUpdate counts as not forced.
        boolean force = checkUpdate != null && checkUpdate.forceUpdate;
        if (!force) {
            TextView tvIgnore = new TextView(getContext());
            tvIgnore.setGravity(Gravity.CENTER);
            tvIgnore.setTextColor(Color.parseColor("#999999"));
            tvIgnore.setText("忽略此版本");
            tvIgnore.setOnClickListener(v -> {
                if (checkUpdate != null && checkUpdate.lastVersion != null) {
                    // The version is written only when it is known; the dialog closes either way.
                    Hawk.put(IGNORE_KEY, checkUpdate.lastVersion);
                }
                dismissAllowingStateLoss();
            });
            // Width 0 with weight 1 gives each button an equal share of the row.
            buttons.addView(tvIgnore, new LinearLayout.LayoutParams(0, height, 1));
        }
        TextView tvUpdate = new TextView(getContext());
        tvUpdate.setGravity(Gravity.CENTER);
        tvUpdate.setTextColor(Color.parseColor("#734bd8"));
        tvUpdate.setText("立即更新");
        tvUpdate.setOnClickListener(v -> {
            if (updateCallback != null) {
                updateCallback.onUpdate();
            }
            // 强制更新时对话框保持显示
            if (!force) {
                // Does not throw if the host's state has already been saved.
                dismissAllowingStateLoss();
            }
        });
        // When the update is forced, this is the only button and it fills the whole row.
        buttons.addView(tvUpdate, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public interface UpdateApkCallback {
        void onUpdate();
    }
}
