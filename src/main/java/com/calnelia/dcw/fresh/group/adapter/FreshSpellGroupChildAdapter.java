/*
 * Renders group-buy records into list rows and sends button taps to detail, order or share screens
 * through ARouter. convert hands each item to renderRecord, which picks labels, button styles and
 * click handlers from the record's status string. For rows still waiting to form a group,
 * startCountdown runs a one-second CountDownTimer on the holder and also registers it in an
 * adapter-wide map, so cancelAllTimers can stop every one at once. The left button's tag stores
 * the layout position that started a timer, and the timer callbacks write only while the holder
 * still shows that position.
 */
package com.calnelia.dcw.fresh.group.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.FreshSpellGoodsBean;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshSpellGroupChildAdapter extends BaseQuickAdapter<FreshSpellGoodsBean.RecordListBean, FreshSpellGroupChildAdapter.ViewHolder> {

    /**
     * Timers keyed by the hashCode of their left action view; a new timer for the same view
     * replaces the earlier entry, and cancelAllTimers cancels them but leaves the entries in
     * place.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * Supplies resources for the inline group icon and its dp-to-pixel sizes.
     */
    private Activity activity;

    public FreshSpellGroupChildAdapter(Activity activity) {
        super(R.layout.item_group_record2);
        this.activity = activity;
        countDownTimers = new SparseArray<>();
    }

    @Override
    protected void convert(ViewHolder helper, FreshSpellGoodsBean.RecordListBean item) {
        renderRecord(helper, item);
    }

    protected void renderRecord(ViewHolder viewHolder, FreshSpellGoodsBean.RecordListBean item) {
        FreshSpellGoodsBean.RecordListBean.FreshOpenGroupBean freshGroup = item.freshOpenGroup;
        viewHolder.addOnClickListener(R.id.tv_action_left)
                .addOnClickListener(R.id.tv_action_right);
        // With no freshOpenGroup, only the head badge below is updated, so a recycled row keeps
        // whatever the previous item drew.
        if (freshGroup != null) {

            // Switching on a String throws NullPointerException if openGroupStatus is null.
            // Unknown values fall to the default branch.
            switch (item.openGroupStatus) {
                case "GROUP_SUCCESS":
                    viewHolder.setText(R.id.tv_status, "拼团成功");
                    // Cancels the countdown only when the tag shows it was started at this same
                    // position. A timer from another position keeps running, but its callbacks
                    // stop writing once the tag no longer matches.
                    if (viewHolder.tvActionLeft.getTag() != null && (int) viewHolder.tvActionLeft.getTag() == viewHolder.getLayoutPosition() && viewHolder.countDownTimer != null) {
                        viewHolder.countDownTimer.cancel();
                    }
                    viewHolder.tvActionLeft.setVisibility(View.VISIBLE);
                    viewHolder.tvActionLeft.setText("查看详情");
                    viewHolder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
                    viewHolder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                    viewHolder.tvActionLeft.setOnClickListener(v -> onDetailClick(item, v));

                    viewHolder.tvActionRight.setVisibility(View.VISIBLE);
                    viewHolder.tvActionRight.setText("查看订单");
                    viewHolder.tvActionRight.setBackgroundResource(R.drawable.bg_inside_gray_white);
                    viewHolder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                    viewHolder.tvActionRight.setOnClickListener(v -> onOrderClick(item, v));

                    // Restores the 16dp gap between the two plain buttons. The waiting branch sets
                    // this margin to 0, and holders are recycled across statuses, so each branch
                    // must set it.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tvActionRight.getLayoutParams();
                    layoutParams.leftMargin = SysUtils.dip2px(mContext, 16);
                    viewHolder.tvActionRight.setLayoutParams(layoutParams);
                    break;
                case "GROUP_FAIL":
                    viewHolder.setText(R.id.tv_status, "拼团失败");
                    if (viewHolder.tvActionLeft.getTag() != null && (int) viewHolder.tvActionLeft.getTag() == viewHolder.getLayoutPosition() && viewHolder.countDownTimer != null) {
                        viewHolder.countDownTimer.cancel();
                    }
                    // Mirrors the success branch, but routes through the fail handlers, which open
                    // the same two screens.
                    viewHolder.tvActionLeft.setOnClickListener(v -> onFailDetailClick(item, v));
                    viewHolder.tvActionLeft.setVisibility(View.VISIBLE);
                    viewHolder.tvActionLeft.setText("查看详情");
                    viewHolder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
                    viewHolder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                    viewHolder.tvActionRight.setVisibility(View.VISIBLE);
                    viewHolder.tvActionRight.setText("查看订单");
                    viewHolder.tvActionRight.setBackgroundResource(R.drawable.bg_inside_gray_white);
                    viewHolder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                    viewHolder.tvActionRight.setOnClickListener(v -> onFailOrderClick(item, v));

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewHolder.tvActionRight.getLayoutParams();
                    layoutParams1.leftMargin = SysUtils.dip2px(mContext, 16);
                    viewHolder.tvActionRight.setLayoutParams(layoutParams1);
                    break;
                case "GROUPING":
                    viewHolder.setText(R.id.tv_status, "等待成团");
                    // The left button's text, background and colour are set in startCountdown
                    // instead of here.
                    viewHolder.tvActionLeft.setVisibility(View.VISIBLE);
                    viewHolder.tvActionRight.setVisibility(View.VISIBLE);
                    viewHolder.tvActionRight.setText("邀请参团");
                    viewHolder.setBackgroundRes(R.id.tv_action_right, R.drawable.bg_whole_red);
                    viewHolder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tvActionRight.setOnClickListener(v -> onInviteClick(item, v));

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolder.tvActionRight.getLayoutParams();
                    layoutParams2.leftMargin = 0;
                    viewHolder.tvActionRight.setLayoutParams(layoutParams2);
                    //给item赋值countTime,刷新UI时倒计时进行重绘
                    startCountdown(viewHolder, item);
                    break;
                default:
                    // Hides both action buttons. The other branches set them back to VISIBLE when
                    // the holder is reused.
                    viewHolder.setText(R.id.tv_status, "未知");
                    viewHolder.setGone(R.id.tv_action_right, false);
                    viewHolder.setGone(R.id.tv_action_left, false);
                    break;
            }
            // The seven-character prefix "[icon] " becomes an image, e.g. groupName "Apples" shows
            // as icon, space, "Apples". A null name is concatenated as the text "null".
            String content = "[icon] " + freshGroup.groupName;
            SpannableString ss = new SpannableString(content);
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_fresh_group);
            // The drawable needs bounds before ImageSpan can draw it; here 35dp wide by 15dp tall,
            // converted to pixels.
            drawable.setBounds(0, 0, SysUtils.dip2px(activity, 35),
                    SysUtils.dip2px(activity, 15));
            ImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The span covers indices 0 to 5, the six characters "[icon]", so the trailing space
            // stays as text between the icon and the name.
            ss.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            viewHolder.setText(R.id.tv_name, ss);
            GlideHelper.getInstance().loadImage(mContext, freshGroup.commodityImg, viewHolder.getView(R.id.iv_image));

            // The people count is turned into a String before formatting, e.g. peopleNo 3 gives
            // "3人团".
            viewHolder.setText(R.id.tv_people_num, String.format("%s人团", freshGroup.peopleNo + ""));
            // Two decimals in the default locale, e.g. 19.9 gives "¥19.90"; in some locales a
            // comma is the separator.
            viewHolder.setText(R.id.tv_price, String.format("¥%.2f", freshGroup.groupPrice));
        }

        // Runs even when freshOpenGroup is null: the head badge shows only when groupOpen equals
        // 1.
        viewHolder.ivHead.setVisibility((item.groupOpen == 1 ? View.VISIBLE : View.GONE));

    }

    //查看详情点击
    private void onDetailClick(FreshSpellGoodsBean.RecordListBean item, View v) {
        openGroupDetail(item);
    }

    //查看订单点击
    private void onOrderClick(FreshSpellGoodsBean.RecordListBean item, View v) {
        openOrderDetail(item);
    }

    //查看详情点击
    private void onFailDetailClick(FreshSpellGoodsBean.RecordListBean item, View v) {
        openGroupDetail(item);
    }

    //查看订单点击
    private void onFailOrderClick(FreshSpellGoodsBean.RecordListBean item, View v) {
        openOrderDetail(item);
    }

    //邀请参团
    private void onInviteClick(FreshSpellGoodsBean.RecordListBean item, View v) {
        // Opens the same detail screen as the detail buttons, with the share flag set to true.
        openGroupDetailWithShare(item, true);
    }

    private void openGroupDetail(FreshSpellGoodsBean.RecordListBean item) {
        // Opens the generic single-fragment activity, which receives the fragment route in
        // FRAGMENT_NAME. greenChannel skips ARouter interceptors. Here mainOrderId carries the
        // item's detailOrderId.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                .withString("openGroupId", item.openGroupId)
                .withString("mainOrderId", item.detailOrderId)
                .greenChannel().navigation();
    }

    private void openGroupDetailWithShare(FreshSpellGoodsBean.RecordListBean item, boolean isShareShow) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                .withString("openGroupId", item.openGroupId)
                .withString("mainOrderId", item.detailOrderId)
                .withBoolean("isShowShare", isShareShow)
                .greenChannel().navigation();
    }

    private void openOrderDetail(FreshSpellGoodsBean.RecordListBean item) {
        // Passes the item's own mainOrderId and does not use greenChannel, so ARouter interceptors
        // apply to this navigation.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshOrderDetailFragment")
                .withString("mainOrderId", item.mainOrderId)
                .navigation();
    }

    /**
     * 倒计时效果
     */
    private void startCountdown(ViewHolder holder, FreshSpellGoodsBean.RecordListBean item) {
        holder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
        // Styles the left button as a red countdown before deciding whether a timer is needed, so
        // even the zero text is red.
        holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.red));
        if (item != null && item.freshOpenGroup != null) {
            FreshSpellGoodsBean.RecordListBean.FreshOpenGroupBean groupGroup = item.freshOpenGroup;
            //距拼团结束的剩余时间
            item.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()), DateHelper.formatDetailTimeData(groupGroup.groupEndTime));
            // Only a full second or more starts a timer, e.g. a countTime of 999 or a negative
            // value just shows the zero text.
            if (item.countTime >= 1000) {
                // Stops the holder's previous timer first, so a rebind never leaves two timers
                // writing the same button.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                // Records the starting position in the left view's tag; both callbacks compare it
                // with the holder's current position.
                holder.setTag(R.id.tv_action_left, holder.getLayoutPosition());
                // Counts down countTime milliseconds at 1000 ms intervals, e.g. 5000 gives ticks
                // near 5000, 4000 and so on, then onFinish.
                holder.countDownTimer = new CountDownTimer(item.countTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Writes only while the holder still shows the position that started this
                        // timer, so a recycled row is not overwritten.
                        if ((int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                            holder.tvActionLeft.setText(SysUtils.getCountTime2(millisUntilFinished));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if ((int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                            holder.tvActionLeft.setText("还剩：00:00:00");
                        }
                    }
                }.start();
                // Also registers the timer by view hash, because the holder field alone cannot
                // reach timers on off-screen holders.
                countDownTimers.put(holder.tvActionLeft.hashCode(), holder.countDownTimer);
            } else {
                holder.tvActionLeft.setText("还剩：00:00:00");
            }
        } else {
            holder.tvActionLeft.setText("还剩：00:00:00");
        }
    }

    /**
     * Cancels every timer recorded in countDownTimers, including replaced ones that were not
     * cancelled elsewhere.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

    }

    /**
     * Row holder whose view fields are filled by ButterKnife in its constructor; countDownTimer
     * holds the row's current countdown.
     */
    public static class ViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.iv_head)
        ImageView ivHead;

        @BindView(R.id.iv_spread)
        ImageView ivSpread;
        @Nullable
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @Nullable
        @BindView(R.id.tv_name)
        TextView tvName;
        @Nullable
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;
        @Nullable
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @Nullable
        @BindView(R.id.tv_action_left)
        TextView tvActionLeft;
        @Nullable
        @BindView(R.id.tv_action_right)
        TextView tvActionRight;

        /**
         * Set and replaced only by startCountdown; the status branches cancel it when its tag
         * matches the current position.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
