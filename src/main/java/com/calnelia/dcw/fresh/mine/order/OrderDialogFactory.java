/*
 * Builds the screen's dialogs and hands each back unshown, with outside-touch cancel on and a size
 * taken from the current display. Button and container clicks go through small helpers that pass
 * the tapped view to the one shared clickListener, so a caller with several dialogs tells them
 * apart by that view; most helpers then dismiss the dialog. Refund-reason rows go instead to
 * itemClickListener through this class's own adapter callback. Swipes and taps on the top guide
 * reach gestureListener through a detector built once in the constructor. Listeners are read at
 * click time, so they can be set after a dialog is built. The context must be an Activity, because
 * every dialog method casts it to read the display size.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.RefundReasonBean;
import com.calnelia.dcw.fresh.mine.order.refund.FreshRefundReasonAdapter;
import com.calnelia.dcw.login.WebLinkSpan;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class OrderDialogFactory implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Used for inflation, and cast to Activity by every dialog method to size the window.
     */
    private Context context;
    /**
     * Shared by the button helpers of all dialogs; when null, a tap only dismisses in the helpers
     * that dismiss and does nothing in the others.
     */
    public ClickCallback clickListener;
    /**
     * One instance per factory, reused by every top guide dialog it builds, so all of them report
     * to whatever gestureListener is set at touch time.
     */
    private GestureDetector gestureDetector;

    public OrderDialogFactory(Context context) {
        this.context = context;
        initGestureDetector(context);
    }

    /**
     * The null check keeps a single detector per factory; the constructor is its only caller.
     */
    private void initGestureDetector(Context context) {
        if (null == gestureDetector)
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // A fling counts as left when the finger ends more than 10 px left of where it
                // went down and moves faster than 10 px/s; e.g. down at x=300, up at x=100 with
                // velocityX=-900 gives 200 > 10 and 900 > 10, so onSwipeLeft fires. Moves of 10 px
                // or less fire neither side.
                if (e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 10) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeLeft();
                    }
                } else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 10) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeRight();
                    }
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onTap();
                }
                return false;
            }

            // A single tap's up and a double tap both report onTap, so the callback cannot tell
            // the two apart.
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onTap();
                }
                return false;
            }
        });
    }


    /**
     * Lists the given reasons; a row tap goes to onItemClick below and on to itemClickListener
     * with the row position. Nothing here dismisses on selection, so the caller has to. Width is
     * 80% of the display width, e.g. 864 px on a 1080 px screen.
     */
    @SuppressLint("InflateParams")
    public Dialog showRefundReasonDialog(List<RefundReasonBean> reasons) {

        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.fresh_refund_reason, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        FreshRefundReasonAdapter adapter = new FreshRefundReasonAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(reasons);
        // The factory itself is the row listener, which is why it implements OnItemClickListener.
        adapter.setOnItemClickListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Only the exact value "FARMERS" picks the farm-owner message; any other non-empty value gets
     * the consumer message, and a null or empty type leaves the layout's own text. Confirm only
     * notifies clickListener and does not dismiss.
     */
    @SuppressLint("InflateParams")
    public Dialog showIdentityDialog(String userType){
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_identity_dialog, null);
        TextView tv_identity = view.findViewById(R.id.tv_identity);
        if (!StringUtils.isEmpty(userType)){
            if (userType.equals("FARMERS")){
                tv_identity.setText("已切换为农场主");
            }else{
                tv_identity.setText("已切换为消费者");
            }
        }

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> notifyConfirmClick(v));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 75% of the display width, e.g. 810 px on a 1080 px screen.
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyConfirmClick(View v) {
        if (clickListener != null){
            clickListener.click(v);
        }
    }

    /**
     * Single-button dialog; confirm notifies clickListener and leaves dismissal to the caller.
     */
    @SuppressLint("InflateParams")
    public Dialog showWantRecordDialog(){
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_want_record_dialog, null);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> notifyRecordConfirm(v));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyRecordConfirm(View v) {
        if (clickListener != null){
            clickListener.click(v);
        }
    }

    /**
     * isNewMonthCard picks between the purchase title and the trial-card title, while the body
     * text is the same either way. The click area only notifies clickListener.
     */
    @SuppressLint("InflateParams")
    public Dialog showMonthPaySuccessDialog(boolean isNewMonthCard) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.fresh_month_pay_success, null);
        View v_click = view.findViewById(R.id.view_click);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_content = view.findViewById(R.id.tv_content);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_type.setText(isNewMonthCard?"欢迎购买DC生鲜月卡服务":"欢迎领取DC体验卡服务");
        tv_content.setText("您现在可以前往月卡专属商品里选购您想要的商品");
        v_click.setOnClickListener(v -> notifyMonthPaySuccessClick(v));
        // The chained assignment makes the dialog square and overwrites the WRAP_CONTENT values:
        // both sides are 80% of the display width, e.g. 864 × 864 px on a 1080 px wide screen.
        params.height = params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyMonthPaySuccessClick(View v) {
        if (clickListener != null){
            clickListener.click(v);
        }
    }


        /**
         * Reuses a title/content/cancel/confirm layout with the title hidden. Confirm notifies and
         * then dismisses, while cancel only dismisses and never reaches clickListener.
         */
        @SuppressLint("InflateParams")
    public Dialog showVideoDelDialog(){
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_del_dialog, null);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView tv_cancel = view.findViewById(R.id.cancel);
        TextView tv_confirm = view.findViewById(R.id.confirm);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setText("确定删除上一段视频?");
        title.setVisibility(View.GONE);
        tv_confirm.setOnClickListener(v -> notifyVideoDelConfirm(dialog,v));
        tv_cancel.setOnClickListener(v -> dismissVideoDelDialog(dialog,v));
        // 70% of the display width, e.g. 756 px on a 1080 px screen.
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The listener runs first, while the dialog is still showing, and the dismiss follows.
     */
    private void notifyVideoDelConfirm(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        // Checked because the callback may already have closed the dialog.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Static because it needs only the dialog; the cancel path has no callback.
     */
    private static void dismissVideoDelDialog(Dialog dialog, View v) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public ItemClickCallback itemClickListener;

    public ItemClickCallback getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (itemClickListener != null){
            itemClickListener.itemClick(view,position);
        }
    }

    @SuppressLint("InflateParams")
    public Dialog showShortVideoVersionDialog(){
        // Both buttons notify clickListener with their own view and then dismiss, so the caller
        // checks the view to learn whether next or skip was pressed.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_short_video_version, null);
        TextView tv_next = view.findViewById(R.id.tv_next);
        TextView tv_skip = view.findViewById(R.id.tv_skip);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_next.setOnClickListener(v -> notifyShortVideoNext(dialog,v));
        tv_skip.setOnClickListener(v -> notifyShortVideoSkip(dialog,v));

        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        // The height also comes from the display width, so the 0.85 × 0.958 shape does not depend
        // on screen height: 918 × 1034 px on a 1080 px wide screen, with 1034.64 truncated.
        params.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.958);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyShortVideoNext(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void notifyShortVideoSkip(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }


    //短视频拍摄指导
    @SuppressLint("InflateParams")
    public Dialog showShortVideoGuideDialog(){
        // Cancel only dismisses; the "now" button notifies clickListener and then dismisses.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_short_video_guide, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_next = view.findViewById(R.id.tv_now);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_cancel.setOnClickListener(v -> dismissGuideDialog(dialog,v));
        tv_next.setOnClickListener(v -> notifyShortVideoGuideNow(dialog,v));

        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.712);
        // Both ratios are of the display width: 768 × 852 px on a 1080 px wide screen, with 768.96
        // and 852.12 truncated.
        params.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.789);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private static void dismissGuideDialog(Dialog dialog, View v) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void notifyShortVideoGuideNow(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    //最后一个Step
    @SuppressLint("InflateParams")
    public Dialog showLastStepDialog(){
        // Both buttons notify and then dismiss; the caller tells them apart by the view.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_last_step_view, null);
        TextView tv_again = view.findViewById(R.id.tv_again);
        TextView tv_exp = view.findViewById(R.id.tv_exp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_again.setOnClickListener(v -> notifyLastStepAgain(dialog,v));
        tv_exp.setOnClickListener(v -> notifyLastStepExp(dialog,v));

        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        // 918 × 828 px on a 1080 px wide screen, with 828.36 truncated.
        params.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.767);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyLastStepAgain(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void notifyLastStepExp(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Full-display overlay: a tap anywhere on the container notifies clickListener and dismisses.
     */
    public Dialog showBottomFreshGuideDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_fresh_guide_view, null);
        RelativeLayout rl_container = view.findViewById(R.id.rl_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_container.setOnClickListener(v -> notifyBottomGuideClick(dialog,v));

        int dialogW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Uses the display height rather than a width ratio, so the overlay matches the default
        // display's reported size.
        int dialogH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = dialogW;
        params.height = dialogH;
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyBottomGuideClick(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Same pattern as the bottom guide, with its own layout and container id.
     */
    public Dialog showCameraGuideDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_guide_view, null);
        RelativeLayout rl_container = view.findViewById(R.id.rl_camera_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_container.setOnClickListener(v -> notifyCameraGuideClick(dialog,v));

        int dialogW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int dialogH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = dialogW;
        params.height = dialogH;
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyCameraGuideClick(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * Null until setGestureListener is called; the detector callbacks check it on every event, so
     * while it is null gestures do nothing.
     */
    GestureCallback gestureListener;

    /**
     * Reported only for touches on the top guide dialog's container.
     */
    public interface GestureCallback {

        public void onSwipeLeft();
        public void onSwipeRight();
        public void onTap();
    }

    /**
     * Like the other full-display guides, except that the container also passes raw touches to the
     * shared detector.
     */
    public Dialog showTopGuideDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_top_guide_view, null);
        RelativeLayout rl_container = view.findViewById(R.id.rl_top_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_container.setOnClickListener(v -> notifyTopGuideClick(dialog,v));

        // Every touch is fed to the detector, and the listener returns false so the container's
        // own click handling still runs. Being clickable, the container takes ACTION_DOWN, which
        // keeps the rest of the gesture coming, so flings can be detected.
        rl_container.setLongClickable(true);
        rl_container.setOnTouchListener((view1, motionEvent) -> onTopGuideTouch(view1, motionEvent));

        int dialogW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int dialogH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = dialogW;
        params.height = dialogH;
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyTopGuideClick(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private boolean onTopGuideTouch(View view1, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    public void setGestureListener(GestureCallback gestureCallback) {
        this.gestureListener = gestureCallback;
    }

    /**
     * Only the exact string "consumer" picks the consumer image; null, empty, any other value or
     * another letter case gets the farmer image. This differs from showIdentityDialog, which tests
     * for "FARMERS".
     */
    public Dialog showHomeFuncGuideDialog(String userType) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_func_guide_view, null);
        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (!StringUtils.isEmpty(userType) && userType.equals("consumer")){
            iv_img.setImageResource(R.drawable.icon_guide_consumer);
        }else{
            iv_img.setImageResource(R.drawable.icon_guide_farmer);
        }
        ll_container.setOnClickListener(v -> notifyHomeFuncGuideClick(dialog,v));

        int dialogW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int dialogH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = dialogW;
        params.height = dialogH;
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyHomeFuncGuideClick(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }

        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The body text carries a link to the music upload protocol page, whose address is the server
     * URL and the protocol path joined with no separator.
     */
    @SuppressLint("InflateParams")
    public Dialog showMusicConsentDialog() {

        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_music_consent_dialog, null);
        TextView tv_content = view.findViewById(R.id.content);
        TextView tv_cancel = view.findViewById(R.id.cancel);
        TextView tv_agree = view.findViewById(R.id.confirm);
        SpannableString msp = new SpannableString(context.getResources().getString(R.string.agree_music_consent));
        // The span covers characters 12 to 19 of the resource text, since end index 20 is
        // exclusive; if the text is shorter than 20 characters, setSpan throws
        // IndexOutOfBoundsException.
        msp.setSpan(new WebLinkSpan(context, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.musicUploadProtocol), "服务协议"), 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(msp);
        // Taps inside a TextView reach clickable spans only through a LinkMovementMethod.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Agree notifies and then dismisses; cancel stores a flag and dismisses without a
        // callback.
        tv_agree.setOnClickListener(v -> notifyMusicConsentAgree(dialog,v));
        tv_cancel.setOnClickListener(v -> rejectMusicConsent(dialog,v));
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void notifyMusicConsentAgree(Dialog dialog, View v) {
        if (clickListener != null){
            clickListener.click(v);
        }
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Stores false under this Hawk key before dismissing. The agree path never writes the key, so
     * any true value must be set elsewhere.
     */
    private static void rejectMusicConsent(Dialog dialog, View v) {
        Hawk.put("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT",false);
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public ClickCallback getClickListener() {
        return clickListener;
    }

    /**
     * Replaces the single callback for every dialog this factory has built, including ones already
     * on screen.
     */
    public void setClickListener(ClickCallback callback) {
        this.clickListener = callback;
    }

    /**
     * The view passed is the one tapped, so its id tells the caller which button fired.
     */
    public interface ClickCallback{
        public void click(View v);
    }

    /**
     * position is the row's adapter position in the refund-reason list.
     */
    public interface ItemClickCallback{
        public void itemClick(View v,int position);
    }

}
