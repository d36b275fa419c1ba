/*
 * Shows the compliance dialogs in sequence: a privacy agreement dialog, then optionally a platform
 * choice list, plus a one-off platform authorization dialog built from raw views. Choices are
 * written through the ComplianceHelper singleton, as the privacy flag and one savePlatform call
 * per chosen platform. The caller learns the outcome through ComplianceCallback or DialogCallback.
 * showPrivacyDialog hands its callback on to showPlatformListDialog, so when the list is shown the
 * caller's onConfirm or onCancel fires from the list's buttons instead. The only state kept
 * between calls is the cached list dialog on the shared instance.
 */
package com.minovik.module_compliance.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovik.module_compliance.AppResource;
import com.minovik.module_compliance.ComplianceConstants;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.bean.ComplianceChooseBean;
import com.calnelia.framework.callback.ComplianceCallback;
import com.calnelia.framework.dialogfragment.BaseDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.dialog.TDialogUtils;

import java.util.ArrayList;

public class ComplianceDialog {

    /**
     * Callback for showSinglePlatformDialog; a dismissal by an outside touch calls neither method.
     */
    public interface DialogCallback {
        void onConfirm2();

        void onCancel2();
    }

    /**
     * Rebuilt on each showPlatformListDialog call unless the previous one is still showing. It
     * keeps the adapter, activity, manager and callback of the call that built it.
     */
    private CommonDialogFragment listDialog;

    /**
     * Returns the one shared instance, created when InstanceHolder is first loaded, so every
     * caller shares the same cached listDialog.
     */
    public static ComplianceDialog getInstance() {
        return ComplianceDialog.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static ComplianceDialog INSTANCE = new ComplianceDialog();
    }

    /**
     * 展示隐私政策
     */
    public void showPrivacyDialog(Activity activity, FragmentManager manager,boolean showPlatformlist, ComplianceCallback callback) {
        // The privacy flag is stored before any caller callback runs, so a callback can already
        // read it. When showPlatformlist is true, the caller's callback is not called here; it is
        // handed on and fires only from the list dialog's buttons.
        TDialogUtils.showConfirmOrCancelDialog(activity, false, manager, 0.7f, AppResource.LayoutResource.dialog_compliance,
                "隐私条款", activity.getResources().getString(AppResource.StringResource.secret_privacy_policy), "我同意", "我不同意", false, new ComplianceCallback() {
                    @Override
                    public void onConfirm() {
                        //隐私政策同意化
                        ComplianceHelper.getInstance().setPrivacyAgreed(true);
                        //再拉取产品平台列表
                        if(showPlatformlist){
                            showPlatformListDialog(activity, manager, callback);
                        }else {
                            if(callback!=null){
                                callback.onConfirm();
                            }
                        }
                    }


        @Override
        public void onCancel() {
            //隐私政策同意取消
            ComplianceHelper.getInstance().setPrivacyAgreed(false);
            if(callback!=null){
                callback.onCancel();
            }
        }

        @Override
        public void onDismiss() {

        }
    });
}

    /**
     * 展示平台选择列表
     */
    public void showPlatformListDialog(Activity activity, FragmentManager manager, ComplianceCallback callback) {
        // Builds and shows the platform list dialog, or toggles the cached one: if it is still
        // showing and attached, this call dismisses it instead of showing a second copy.
        String tip = activity.getResources().getString(AppResource.StringResource.tip_request_platformlist);
        // An adapter is built on every call, but it is attached only when listDialog is rebuilt.
        SimpleRecyclerAdapter<ComplianceChooseBean> adapter = new SimpleRecyclerAdapter<ComplianceChooseBean>(AppResource.LayoutResource.item_choose_platform, ComplianceHelper.getInstance().getPlatformChoices(activity)) {
            @Override
            protected void onBind(DialogViewHolder holder, int position, int viewType, ComplianceChooseBean item) {
                bindItem(holder, position, viewType, item);
            }

            // The checkbox is made non-clickable so taps reach the row; the row's item click
            // listener flips item.isSelect and rebinds, and the checkbox only mirrors that flag.
            protected void bindItem(DialogViewHolder holder, int position, int viewType, ComplianceChooseBean item) {
                holder.setText(AppResource.IdResource.tv_name, item.platformName);
                holder.setText(AppResource.IdResource.tv_desc, item.platformUseDesc);
                holder.getView(AppResource.IdResource.checkbox).setClickable(false);
                holder.setChecked(AppResource.IdResource.checkbox, item.isSelect);
                holder.itemView.findViewById(AppResource.IdResource.checkbox).setClickable(false);
            }
        };
        // Rebuilds when there is no cached dialog or when it is no longer showing or added, e.g.
        // after it was dismissed; a dialog that is still showing keeps its original adapter and
        // callback.
        if (listDialog == null || listDialog.getDialog() == null || !listDialog.getDialog().isShowing() || !listDialog.isAdded()) {
            listDialog = new CommonDialogFragment.Builder(manager)
                    .setListLayoutRes(AppResource.LayoutResource.dialog_compliance_list, 1)
                    .setScreenWidthAspect(activity, 0.8f)
                    .setScreenHeightAspect(activity, 0.7f)
                    .setDimAmount(0.6f)
                    .setCancelableOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setAdapter(adapter)
                    .setOnAdapterItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<ComplianceChooseBean>() {
                        @Override
                        public void onItemClick(DialogViewHolder holder, int position, ComplianceChooseBean data, BaseDialogFragment fragment) {
                            // Toggling the bean itself keeps the selection in the adapter's data
                            // list, which the confirm handler later scans.
                            data.isSelect = !data.isSelect;
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            RecyclerView view = (RecyclerView) holder.getView(AppResource.IdResource.recycler_view);
                            view.setNestedScrollingEnabled(false);
                            // tv_title
                            TextView textView = (TextView) holder.getView(AppResource.IdResource.tv_title);
                            // Only the first occurrence of the privacy_click_string text inside
                            // tip becomes a link to ComplianceConstants.policyUrl;
                            // LinkMovementMethod below is needed for that span to receive taps.
                            SpannableString name = new LinkSpannableString(activity, tip,
                                    ComplianceConstants.policyUrl, "#857BFF",
                                    activity.getString(AppResource.StringResource.privacy_click_string), false);
                            textView.setText(name);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    })
                    .addOnClickListener(new int[]{AppResource.IdResource.tv_confirm, AppResource.IdResource.tv_cancel})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                            int viewId = view.getId();
                            if (viewId == AppResource.IdResource.tv_confirm) {
                                // Confirm saves every selected platform but does not require a
                                // selection: with none selected, nothing is saved and onConfirm
                                // still fires.
                                if (adapter.getData() != null && adapter.getData().size() > 0) {
                                    ArrayList<ComplianceChooseBean> list = (ArrayList<ComplianceChooseBean>) adapter.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        ComplianceChooseBean data = list.get(i);
                                        if (data.isSelect) {
                                            Log.e("compliance", "platform=" + data.platformName);
                                            ComplianceHelper.getInstance().savePlatform(data.platform);
                                        }
                                    }
                                }
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                            } else if (viewId == AppResource.IdResource.tv_cancel) {
                                if (callback != null) {
                                    callback.onCancel();
                                }
                            }
                            // Both buttons close the dialog after their callback;
                            // dismissAllowingStateLoss avoids an exception if the activity state
                            // was already saved.
                            fragment.dismissAllowingStateLoss();
                        }
                    })
                    .create();
        }
        // After the block above, a dialog that is showing here is one that was already showing
        // before this call, so it is dismissed; otherwise the new or idle dialog is shown.
        if (listDialog != null && listDialog.getDialog() != null && listDialog.getDialog().isShowing() && listDialog.isAdded())
            listDialog.dismissAllowingStateLoss();
        else
            listDialog.show();
    }


    /**
     * 显示平台授权弹窗
     * 1、单次平台使用权
     * 2、平台列表
     */
    public void showSinglePlatformDialog(Context context, SpannableString title, String name,
                                         String content, String confirmBtn, String cancelBtn,
                                         boolean cancelable, boolean showPlatformList, DialogCallback callback) {
        // Inflated with a null parent because the view is handed to the AlertDialog through
        // setView.
        View view = LayoutInflater.from(context).inflate(AppResource.LayoutResource.dialog_single_platform, null);
        TextView tv_title = view.findViewById(AppResource.IdResource.tv_title);
        TextView tv_name = view.findViewById(AppResource.IdResource.tv_name);
        TextView tv_content = view.findViewById(AppResource.IdResource.tv_content);
        LinearLayout ll_plat_list = view.findViewById(AppResource.IdResource.ll_plat_list);
        LinearLayout ll_wechat = view.findViewById(AppResource.IdResource.ll_wechat);
        LinearLayout ll_qq = view.findViewById(AppResource.IdResource.ll_qq);
        LinearLayout ll_sina = view.findViewById(AppResource.IdResource.ll_sina);
        CheckBox checkbox_wechat = view.findViewById(AppResource.IdResource.checkbox_wechat);
        CheckBox checkbox_qq = view.findViewById(AppResource.IdResource.checkbox_qq);
        CheckBox checkbox_sina = view.findViewById(AppResource.IdResource.checkbox_sina);
        TextView tv_confirm = view.findViewById(AppResource.IdResource.tv_confirm);
        TextView tv_cancel = view.findViewById(AppResource.IdResource.tv_cancel);
        if (showPlatformList) {
            ll_plat_list.setVisibility(View.VISIBLE);
            // In list mode each platform row appears only if that platform is not registered yet,
            // so a registered platform cannot be chosen again.
            ll_wechat.setVisibility(!ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_WEIXIN") ? View.VISIBLE : View.GONE);
            ll_qq.setVisibility(!ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_QQ") ? View.VISIBLE : View.GONE);
            ll_sina.setVisibility(!ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_SINA") ? View.VISIBLE : View.GONE);
            // These hidden states can be undone below: a non-empty name or content makes its view
            // visible again even in list mode.
            tv_name.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        } else {
            ll_plat_list.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
        }
        // A null or empty title falls back to the default prompt; a given title gets
        // LinkMovementMethod so clickable spans in it respond to taps.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.toString())) {
            tv_title.setText(title);
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_title.setText("温馨提示");
        }
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
            tv_name.setVisibility(View.VISIBLE);
        } else {
            tv_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_confirm.setText(confirmBtn);
        tv_cancel.setText(cancelBtn);
        // The single-slot array lets the click lambdas reach the dialog, which is only built after
        // the listeners are set, while still being an effectively final variable.
        final AlertDialog[] dialogRef = new AlertDialog[1];
        tv_confirm.setOnClickListener(v -> {
            Log.e("compliance", "positiveButton");
            if (showPlatformList) {
                // With the list shown, at least one box must be ticked; otherwise a toast asks for
                // one and return leaves the dialog open. Each ticked box is saved separately, e.g.
                // WeChat and QQ ticked gives two savePlatform calls.
                if (checkbox_qq.isChecked() || checkbox_wechat.isChecked() || checkbox_sina.isChecked()) {
                    if (checkbox_wechat.isChecked()) {
                        ComplianceHelper.getInstance().savePlatform("PLATFORM_WEIXIN");
                    }
                    if (checkbox_qq.isChecked()) {
                        ComplianceHelper.getInstance().savePlatform("PLATFORM_QQ");
                    }
                    if (checkbox_sina.isChecked()) {
                        ComplianceHelper.getInstance().savePlatform("PLATFORM_SINA");
                    }
                } else {
                    Toast.makeText(context, "请您至少选择一个平台", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The dialog is dismissed before the callback runs, and only after a valid confirm.
            dialogRef[0].dismiss();
            if (callback != null) {
                callback.onConfirm2();
            }
        });
        tv_cancel.setOnClickListener(view1 -> {
            dialogRef[0].dismiss();
            if (callback != null) {
                callback.onCancel2();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        dialogRef[0] = alertDialog;
        // The window background is made transparent so only the inflated layout's own background
        // is visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside closes the dialog only when cancelable is true, and then neither
        // callback runs.
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.show();

        //计算弹窗宽度
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // Width is 80% of the first entry from SysUtils.getScreenSize, e.g. 1080 gives 864; it is
        // set on the window after show().
        int width = SysUtils.getScreenSize(context)[0];
        attributes.width = (int) (width * 0.8f);
        attributes.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(attributes);
    }


    public void showSinglePlatformConfirm(Activity activity, FragmentManager manager, String platformName, String platformType) {
        // A destroyed or finishing activity gets no dialog, so nothing is attached to a window
        // that is going away.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        TDialogUtils.showConfirmOrCancelDialog(activity, false, manager, 0f, AppResource.LayoutResource.dialog_confirm_cancel,
                "温馨提示",
                activity.getResources().getString(AppResource.StringResource.tip_request_single_platform), "同意", "不同意", false, new ComplianceCallback() {
                    @Override
                    public void onConfirm() {
                        // Only agreement saves the platform type; declining or dismissing stores
                        // nothing.
                        ComplianceHelper.getInstance().savePlatform(platformType);
                    }


                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }


    /**
     * 提示需同意隐私政策才能继续使用
     */
    private void showPrivacyReminder(Context context, FragmentManager manager) {
        // Declining here leads on to the exit confirmation dialog; the other choices close without
        // further action.
        TDialogUtils.showConfirmOrCancelDialog(context, false, manager, 0f, AppResource.LayoutResource.dialog_confirm_cancel,
                "您需要同意本隐私权政策才能继续使用示例平台",
                context.getResources().getString(AppResource.StringResource.secret_privacy_policy_continue), "查看协议", "仍不同意", false, new ComplianceCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        showExitConfirm(context, manager);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }


    /**
     * 确认是否退出应用
     */
    private void showExitConfirm(Context context, FragmentManager manager) {
        TDialogUtils.showConfirmOrCancelDialog(context, false, manager, 0f, AppResource.LayoutResource.dialog_confirm_cancel,
                "亲,要不要再想想",
                null, "再次查看", "退出应用", false, new ComplianceCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }
}
