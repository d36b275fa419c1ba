/*
 * Builds and shows a confirm/cancel dialog on a CommonDialogFragment. The public
 * showConfirmOrCancelDialog overloads fill in defaults and funnel into the most complete one,
 * which calls createConfirmOrCancelDialog to build the fragment into the static mTDialog and then
 * shows it. The builder's bind listener fills the title, content and button labels; the click
 * listener reports confirm or cancel to the caller's DialogEventCallBack before dismissing; the
 * dismiss listener clears mTDialog and reports onDismiss. setLinkClick turns any protocol titles
 * in the title or content into links that open pages built from the configured server URL.
 */
package com.calnelia.framework.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnelia.framework.R;
import com.calnelia.framework.callback.DialogEventCallBack;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.widget.ProtocolLinkSpan;

public class TDialogUtils {

    /**
     * Each create call replaces mTDialog, so it refers to the most recently built confirm dialog
     * until a confirm dialog is dismissed, which clears it.
     */
    public static CommonDialogFragment mTDialog, mUpdateDialog;
    private static SimpleRecyclerAdapter mTBaseAdapter;

    /**
     * @param title   　　标题
     * @param content 　　内容
     * @param confirmText    确定
     * @param isHideCancel    隐藏取消按钮
     * @param onDialogEventCallBack  回调
     * @Function: 最简单的弹框 确定或者取消
     */
    public static void showConfirmOrCancelDialog(final Context context, FragmentManager manager, final String title, final String content,
                                                 String confirmText, boolean isHideCancel, final DialogEventCallBack onDialogEventCallBack) {
        // Passes a null cancel text, so the label falls back to 取消, and turns textMethodsLink off.
        showConfirmOrCancelDialog(context, manager, title, content, confirmText, null, isHideCancel,false,onDialogEventCallBack);
    }

    public static void showConfirmOrCancelDialog(final Context context, FragmentManager manager, final String title, final String content,
                                                 String confirmText, String cancelText,boolean isHideCancel, boolean textMethodsLink,final DialogEventCallBack onDialogEventCallBack) {
        // Defaults: the dialog can be cancelled by touching outside, height aspect 0 (widthDp is
        // 0) and layout id -1, which selects dialog_confirm_cancel.
        showConfirmOrCancelDialog(context, true, manager, 0f,-1, title, content, confirmText, cancelText, isHideCancel,textMethodsLink, onDialogEventCallBack);
    }

    /**
     * @param widthDp   小于等于0 不生效
     * @param title     　　标题
     * @param content   　　内容
     * @param confirmText   　　确定
     * @param cancelText      取消
     * @param onDialogEventCallBack    回调
     * @Function: 确定取消的弹框。
     */
    public static void showConfirmOrCancelDialog(final Context context,  boolean canceledOnTouchOutside,FragmentManager manager, final Float widthDp,int layoutid, final String title, final String content,
                                                 String confirmText, String cancelText, boolean isHideCancel, final DialogEventCallBack onDialogEventCallBack) {
        // Same as the full overload with textMethodsLink off.
        showConfirmOrCancelDialog( context,canceledOnTouchOutside, manager,  widthDp, layoutid,  title,  content,confirmText
                ,cancelText,isHideCancel,false,onDialogEventCallBack);
    }

    /**
     * @param widthDp   小于等于0 不生效
     * @param title     　　标题
     * @param content   　　内容
     * @param confirmText   　　确定
     * @param cancelText      取消
     * @param onDialogEventCallBack    回调
     * @Function: 确定取消的弹框。
     */
    public static void showConfirmOrCancelDialog(final Context context,  boolean canceledOnTouchOutside,FragmentManager manager, final Float widthDp,final int layoutid, final String title, final String content,
                                                 String confirmText, String cancelText, boolean isHideCancel,boolean textMethodsLink, final DialogEventCallBack onDialogEventCallBack) {
        // Must run first, since the branch below reads the mTDialog it has just replaced.
        createConfirmOrCancelDialog(context,  canceledOnTouchOutside, manager, widthDp, layoutid, title, content, confirmText, cancelText,
                isHideCancel,textMethodsLink,onDialogEventCallBack);
        // A freshly built fragment is normally not yet added, so it is shown; one that already
        // reports being added is dismissed instead.
        if (context != null && mTDialog != null && mTDialog.isAdded()) {
            mTDialog.dismissAllowingStateLoss();
        } else {
            mTDialog.show();
        }
    }

    private static void createConfirmOrCancelDialog(final Context context, boolean canceledOnTouchOutside, FragmentManager manager, final Float widthDp, final int layoutid, final String title, final String content,
                                                  String confirmText, String cancelText, final boolean isHideCancel,final boolean textMethodsLink, final DialogEventCallBack dialogEventCallBack) {


        mTDialog = new CommonDialogFragment.Builder(manager)
                .setLayoutRes(layoutid == -1 ? R.layout.dialog_confirm_cancel : layoutid)
                .setScreenWidthAspect(context, 0.8f)
                .setScreenHeightAspect(context, widthDp > 0 ? widthDp : 0)
                .setDimAmount(0.6f)
                .setCancelable(canceledOnTouchOutside)
                .setGravity(Gravity.CENTER)
                .setDialogAnimationRes(R.style.dialogAnim)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the shared reference, so code holding only mTDialog cannot reach
                        // an already dismissed dialog.
                        mTDialog = null;
                        if (dialogEventCallBack != null) {
                            dialogEventCallBack.onDismiss();
                        }
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        TextView tv_title = (TextView) viewHolder.findView(R.id.tv_title);
                        // Each view is looked up and null-checked, so a custom layout may leave
                        // out the title, content, scroll view, cancel button or divider.
                        if (tv_title != null) {
                            if (!TextUtils.isEmpty(title)) {
                                tv_title.setVisibility(View.VISIBLE);
                                tv_title.setText(title);
                            } else {
                                tv_title.setVisibility(View.GONE);
                            }
                            // Runs after setText and replaces the plain title with a spanned copy
                            // when it is non-empty.
                            setLinkClick(context,tv_title,title);
                        }
                        ScrollView srollview = (ScrollView) viewHolder.findView(R.id.srollview);
                        TextView tv_content = (TextView) viewHolder.findView(R.id.tv_content);
                        if (tv_content != null) {
                            int contentVisible;
                            if (!TextUtils.isEmpty(content)) {
                                contentVisible = View.VISIBLE;
                            } else {
                                contentVisible = View.GONE;
                            }
                            // The scroll view and the content text share one visibility, so empty
                            // content hides the whole scrolling area.
                            if (srollview != null) {
                                srollview.setVisibility(contentVisible);
                            }
                            tv_content.setVisibility(contentVisible);
                            tv_content.setText(content);
                            setLinkClick(context,tv_content,content);
                        }
                        TextView tv_cancel = (TextView) viewHolder.findView(R.id.tv_cancel);
                        if (tv_cancel != null) {
                            // The cancel button and the divider are hidden together, leaving only
                            // the confirm button.
                            tv_cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
                            tv_cancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
                        }
                        View view_split = viewHolder.findView(R.id.view_split);
                        if (view_split != null) {
                            view_split.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
                        }
                        // The confirm label falls back to 确定 when confirmText is null or empty.
                        viewHolder.setText(R.id.tv_confirm, TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
                    }
                })
                .addOnClickListener(new int[]{R.id.tv_confirm, R.id.tv_cancel})
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialog) {
                        int viewId = view.getId();
                        // Either button reports to the callback first, then the dialog is
                        // dismissed; clicks on other views only dismiss.
                        if (viewId == R.id.tv_confirm) {
                            if (dialogEventCallBack != null) {
                                dialogEventCallBack.onConfirm();
                            }
                        } else if (viewId == R.id.tv_cancel) {
                            if (dialogEventCallBack != null) {
                                dialogEventCallBack.onCancel();
                            }
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .create();
    }

    private static void setLinkClick(Context context,TextView tv_title, String title) {
        // Empty or null text is left as already set, with no movement method installed.
        if(TextUtils.isEmpty(title)){
            return;
        }
        SpannableString spannableString1 =  new SpannableString(title);
        if(!TextUtils.isEmpty(title)){
            // The service span covers the 《DC网服务协议》 title, brackets included. In
            // "请阅读《DC网服务协议》" that covers indices 3 to 12.
            if(title.contains("《DC网服务协议》")){
                // The link target joins the configured server URL and the protocol page path with
                // no separator, so server_url must end where the path begins.
                ProtocolLinkSpan protocolLinkSpan =  new ProtocolLinkSpan(context, String.format("%s%s",  AppConfig.HttpUrlConfig.server_url,AppConfig.HttpUrlConfig.webProtocol), "服务协议");
                // indexOf finds only the first occurrence, so a repeated title gets a single link.
                int serviceStart = title.indexOf("《DC网服务协议》");
                spannableString1.setSpan(protocolLinkSpan, serviceStart, serviceStart + "《DC网服务协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        if(!TextUtils.isEmpty(title)){
            // The privacy span covers the 《DC网隐私条款》 title, in whichever order the names appear.
            if(title.contains("《DC网隐私条款》")){
                // Built the same way as the service link, from the privacy page path.
                ProtocolLinkSpan protocolLinkSpan = new ProtocolLinkSpan(context, String.format("%s%s",  AppConfig.HttpUrlConfig.server_url,AppConfig.HttpUrlConfig.webrivacy), "隐私条款");
                int privacyStart = title.indexOf("《DC网隐私条款》");
                spannableString1.setSpan(protocolLinkSpan, privacyStart, privacyStart + "《DC网隐私条款》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
        }
        tv_title.setText(spannableString1);
        // LinkMovementMethod routes touches to clickable spans, so the protocol links react to
        // taps.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());

        }
}
