/*
 * Fills each row of a list of group-buy records from its open-group data: status, two action
 * buttons, product image, a name with a type icon, member count, price and badge icons. convert
 * hands every row to bindRecord, which picks labels, colors, visibility and click targets from the
 * status string and from the businessType, groupOpen and groupType fields. Each click opens a page
 * through ARouter: the group fragment, with or without the share flag, or the order detail
 * fragment. Rows that still wait for members run a per-holder CountDownTimer in the left button.
 * Each started timer is also kept in timers, so cancelTimers can stop them all together.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class MySpellGroupChildAdapter extends BaseQuickAdapter<AppGroupRecordDTO.RecordListBean, MySpellGroupChildAdapter.ViewHolder> {
    /**
     * Maps the hashCode of each holder's left action view to the last timer started for it; put on
     * the same key replaces the earlier timer.
     */
    private SparseArray<CountDownTimer> timers;

    /**
     * Used for the type icon drawables and their dip sizes; other resources come from mContext.
     */
    private Activity activity;

    public MySpellGroupChildAdapter(Activity activity) {
        // Every row inflates the same layout, item_group_record2.
        super(R.layout.item_group_record2);
        this.activity = activity;
        timers = new SparseArray<>();
    }

    @Override
    protected void convert(ViewHolder helper, AppGroupRecordDTO.RecordListBean item) {
        // convert only delegates, so all row logic lives in bindRecord.
        bindRecord(helper, item);
    }

    /**
     * Holders are reused for other records, so each status case writes the visibility, text,
     * background, color and listener it relies on instead of trusting earlier values.
     */
    protected void bindRecord(ViewHolder holder, AppGroupRecordDTO.RecordListBean item) {

        // When this is null, the status, buttons, image, name and price are not set at all; only
        // the member count and badge icons are.
        AppGroupRecordDTO.RecordListBean.ShopOpenGroupBean record = item.shopOpenGroup;

        // Registers both action views with the base adapter's child-click handling before the
        // status cases assign their own listeners.
        holder.addOnClickListener(R.id.tv_action_left).addOnClickListener(R.id.tv_action_right);

        if (record != null) {
            switch (record.status) {
                case "GROUP_SUCCESS":
                    holder.setText(R.id.tv_status, "拼团成功");
                    // The tag holds the layout position at which a countdown started; if it
                    // matches this row, the timer from an earlier waiting state is cancelled so it
                    // stops writing into the left button.
                    if (holder.tvActionLeft.getTag() != null && (int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer.cancel();
                        }
                    }

                    // Business type 13 with an end time still in the future gets a red
                    // invite-reward button on the left. For example, type 13 ending one hour from
                    // now takes this branch, while type 12, or type 13 already past its end, takes
                    // the else branch.
                    if (!StringUtils.isEmpty(item.businessType) && item.businessType.equals("13") && item.shopOpenGroup != null &&
                            item.shopOpenGroup.groupEndTime > System.currentTimeMillis()) {
                        holder.tvActionLeft.setVisibility(View.VISIBLE);
                        holder.tvActionLeft.setText("邀请奖励");
                        holder.setText(R.id.tv_action_right, R.string.look_at_spell_order);
                        holder.tvActionLeft.setBackgroundResource(R.drawable.bg_whole_red);
                        holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.tvActionRight.setBackgroundResource(R.drawable.bg_inside_gray_white);
                        holder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));

                        // groupOpen 1 together with groupType 2 hides the right button; the same
                        // test shows ivSpread instead of ivHead at the end of bindRecord.
                        if (!StringUtils.isEmpty(item.groupOpen) && item.groupOpen.equals("1") && !StringUtils.isEmpty(item.groupType) && item.groupType.equals("2")) {
                            holder.tvActionRight.setVisibility(View.GONE);
                        } else {
                            holder.tvActionRight.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = holder.tvActionRight.getLayoutParams();
                            LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) layoutParams;
                            // The right button gets a 16 dp left margin here because the waiting
                            // state sets it to 0.
                            m.leftMargin = SysUtils.dip2px(mContext, 16);
                            holder.tvActionRight.setLayoutParams(m);
                            holder.tvActionRight.setOnClickListener(view -> {
                                onOrderRightClick(item, view);
                            });
                        }
                        holder.tvActionLeft.setOnClickListener(view -> {
                            onInviteRewardClick(item, view);
                        });
                    } else {
                        // The left button opens the group detail in gray, and the right one, when
                        // shown, opens the order.
                        holder.tvActionLeft.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_action_left, R.string.spell_detail_txt);
                        holder.setText(R.id.tv_action_right, R.string.look_at_spell_order);
                        holder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
                        holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                        holder.tvActionLeft.setOnClickListener(view -> {
                            onSpellDetailClick(item, view);
                        });


                        if (!StringUtils.isEmpty(item.groupOpen) && item.groupOpen.equals("1") && !StringUtils.isEmpty(item.groupType) && item.groupType.equals("2")) {
                            holder.tvActionRight.setVisibility(View.GONE);
                        } else {
                            holder.tvActionRight.setVisibility(View.VISIBLE);
                            holder.tvActionRight.setBackgroundResource(R.drawable.bg_inside_gray_white);
                            holder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                            holder.tvActionRight.setOnClickListener(view -> {
                                onOrderClick(item, view);
                            });

                        }
                        // Applied whether the right button was hidden or shown just above.
                        ViewGroup.LayoutParams layoutParams = holder.tvActionRight.getLayoutParams();
                        LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) layoutParams;
                        m.leftMargin = SysUtils.dip2px(mContext, 16);
                        holder.tvActionRight.setLayoutParams(m);
                        holder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));

                    }
                    break;
                // The upgrade state shows the same status text as success and puts the
                // invite-upgrade action on the left in red.
                case "UPGROUPING":
                    if (holder.tvActionLeft.getTag() != null && (int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer.cancel();
                        }
                    }
                    holder.tvActionLeft.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_status, "拼团成功");
                    holder.setText(R.id.tv_action_left, "邀请好友升团");
                    holder.tvActionLeft.setOnClickListener(view -> onInviteUpgradeClick(item, view));
                    holder.setBackgroundRes(R.id.tv_action_left, R.drawable.bg_whole_red);
                    holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.white));

                    if (!StringUtils.isEmpty(item.groupOpen) && item.groupOpen.equals("1") && !StringUtils.isEmpty(item.groupType) && item.groupType.equals("2")) {
                        holder.tvActionRight.setVisibility(View.GONE);
                    } else {
                        holder.tvActionRight.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_action_right, "查看订单");
                        holder.setBackgroundRes(R.id.tv_action_right, R.drawable.bg_inside_gray_white);
                        ViewGroup.LayoutParams layoutParams = holder.tvActionRight.getLayoutParams();
                        LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) layoutParams;
                        m.leftMargin = SysUtils.dip2px(mContext, 16);
                        holder.tvActionRight.setLayoutParams(m);
                        holder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                        holder.tvActionRight.setOnClickListener(view -> onViewOrderClick(item, view));

                    }
                    break;
                // A failed group offers only the detail button; the right button is hidden.
                case "GROUP_FAIL":
                    holder.setText(R.id.tv_status, "拼团失败");
                    if (holder.tvActionLeft.getTag() != null && (int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer.cancel();
                        }
                    }
                    holder.tvActionLeft.setOnClickListener(view -> onDetailClick(item, view));
                    holder.tvActionLeft.setVisibility(View.VISIBLE);
                    holder.tvActionLeft.setText("查看详情");
                    holder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
                    holder.tvActionRight.setVisibility(View.GONE);
                    holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.color_5b5b5b));
                    break;
                // Waiting groups put the invite action on the right in red and turn the left
                // button into the countdown label, which startCountDown styles and fills.
                case "GROUPING":
                    holder.setText(R.id.tv_status, "等待成团");
                    holder.tvActionLeft.setVisibility(View.VISIBLE);
                    holder.tvActionRight.setVisibility(View.VISIBLE);
                    // An empty businessType gets the same text as any type other than "13".
                    if (!StringUtils.isEmpty(item.businessType)) {
                        if (item.businessType.equals("13")) {
                            holder.setText(R.id.tv_action_right, "邀请奖励");
                        } else {
                            holder.setText(R.id.tv_action_right, "邀请好友");
                        }
                    } else {
                        holder.setText(R.id.tv_action_right, "邀请好友");
                    }
                    holder.setBackgroundRes(R.id.tv_action_right, R.drawable.bg_whole_red);
                    holder.tvActionRight.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tvActionRight.setOnClickListener(view -> onInviteClick(item, view));

                    ViewGroup.LayoutParams layoutParams = holder.tvActionRight.getLayoutParams();
                    LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) layoutParams;
                    // Zero margin here; the other visible states set 16 dp again.
                    m.leftMargin = 0;
                    holder.tvActionRight.setLayoutParams(m);
                    startCountDown(holder, item);
                    break;
                // Any other status string shows the unknown label, and passing false to setGone
                // hides both action views.
                default:
                    holder.setText(R.id.tv_status, "未知");
                    holder.setGone(R.id.tv_action_right, false);
                    holder.setGone(R.id.tv_action_left, false);
                    break;
            }
            // With a business type, the name starts with a placeholder that the icon span covers;
            // without one, only the plain name is shown.
            if (!TextUtils.isEmpty(item.businessType)) {
                GlideHelper.getInstance().loadImage(mContext, record.commodityImg, holder.getView(R.id.iv_image));
                String fronts = "[icon] " + record.commodityName;
                SpannableString spannableString = new SpannableString(fronts);
                Drawable drawable = null;
                // Types 4 and 5 share one icon sized 45 by 15 dp, and types 12 and 13 each use
                // their own icon sized 35 by 15 dp.
                switch (item.businessType) {
                    case "4":
                    case "5":
                        drawable = activity.getResources().getDrawable(R.mipmap.ic_genneral_group);
                        drawable.setBounds(0, 0, SysUtils.dip2px(activity, 45), SysUtils.dip2px(activity, 15));
                        break;
                    case "12":
                        drawable = activity.getResources().getDrawable(R.mipmap.ic_good_group);
                        drawable.setBounds(0, 0, SysUtils.dip2px(activity, 35), SysUtils.dip2px(activity, 15));
                        break;
                    case "13":
                        drawable = activity.getResources().getDrawable(R.mipmap.ic_super_group);
                        drawable.setBounds(0, 0, SysUtils.dip2px(activity, 35), SysUtils.dip2px(activity, 15));
                        break;
                }

                // The prefix "[icon] " has 7 characters, so the span from 0 to 6 covers "[icon]"
                // and keeps the space between the icon and the name.
                spannableString.setSpan(new CenteredImageSpan(drawable, 1), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_name, spannableString);
            } else {
                GlideHelper.getInstance().loadImage(mContext, record.commodityImg, holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_name, record.commodityName);

            }

        }
        // Type 13 shows the count as a minimum with no upper limit; any other type, or an empty
        // one, shows a plain group size, so a peopleGroup of 3 gives "3人团".
        if (!StringUtils.isEmpty(item.businessType)) {

            if (item.businessType.equals("13")) {
                holder.setText(R.id.tv_people_num, String.format("%s人成团 人数无上限", item.peopleGroup));
            } else {
                holder.setText(R.id.tv_people_num, String.format("%s人团", item.peopleGroup));
            }

        } else {
            holder.setText(R.id.tv_people_num, String.format("%s人团", item.peopleGroup));

        }


        if (record != null) {
            // Two decimals, so a groupPrice of 12.5 prints as ¥12.50.
            holder.setText(R.id.tv_price, String.format("¥%.2f", record.groupPrice));
        }
        // Badges: groupOpen 1 with groupType 2 shows ivSpread, groupOpen 1 with any other type
        // shows ivHead, and anything else hides both.
        if (!StringUtils.isEmpty(item.groupOpen) && item.groupOpen.equals("1")) {
            if (!StringUtils.isEmpty(item.groupType) && item.groupType.equals("2")) {
                holder.ivSpread.setVisibility(View.VISIBLE);
                holder.ivHead.setVisibility(View.GONE);
            } else {
                holder.ivSpread.setVisibility(View.GONE);
                holder.ivHead.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.ivSpread.setVisibility(View.GONE);
        }
    }


    /**
     * The click handlers ignore their view argument and only pick a destination: the order detail
     * page, or the group page with the share flag set to true.
     */
    private void onOrderRightClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openOrderDetail(item);
    }

    private void onInviteRewardClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openSpellGroupWithShare(item, true);

    }

    /**
     * The detail handlers open the group page without the share flag.
     */
    private void onSpellDetailClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openSpellGroup(item);

    }

    private void onOrderClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openOrderDetail(item);
    }

    private void onDetailClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openSpellGroup(item);
    }

    private void onInviteClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openSpellGroupWithShare(item, true);
    }

    private void onInviteUpgradeClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openSpellGroupWithShare(item, true);
    }

    private void onViewOrderClick(AppGroupRecordDTO.RecordListBean item, View view) {
        openOrderDetail(item);
    }


    /**
     * 打开拼团详情
     */
    private void openSpellGroup(AppGroupRecordDTO.RecordListBean record) {
        // Opens the group fragment inside the single-fragment host, passing openGroupId and
        // detailOrderId as extras.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", record.openGroupId)
                .withString("orderDetailId", record.detailOrderId)
                .navigation();
    }


    /**
     * 打开支拼团分享页面
     */
    private void openSpellGroupWithShare(AppGroupRecordDTO.RecordListBean record, boolean shouldShare) {
        // Same route and extras as openSpellGroup, plus isShowShare; every caller in this adapter
        // passes true.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", record.openGroupId)
                .withString("orderDetailId", record.detailOrderId)
                .withBoolean("isShowShare", shouldShare)
                .navigation();
    }

    private void openOrderDetail(AppGroupRecordDTO.RecordListBean record) {
        // Passes only detailOrderId to the order detail fragment.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment")
                .withString("orderDetailId", record.detailOrderId)
                .navigation();
    }

    /**
     * Styles the left button as red countdown text. With at least one second left it starts a
     * timer with 1-second steps until groupEndTime. With no open-group data, or less than a second
     * left, it shows the zero label at once.
     */
    private void startCountDown(final ViewHolder holder, AppGroupRecordDTO.RecordListBean item) {
        holder.tvActionLeft.setBackgroundResource(R.drawable.bg_inside_gray_white);
        holder.tvActionLeft.setTextColor(mContext.getResources().getColor(R.color.red));
        if (item == null || item.shopOpenGroup == null) {
            holder.tvActionLeft.setText("还剩：00:00:00");
            return;
        }
        AppGroupRecordDTO.RecordListBean.ShopOpenGroupBean openOrder = item.shopOpenGroup;

        // The difference DateHelper computes is used as milliseconds: an end 90 seconds away gives
        // about 90000, so the timer ticks about 90 times.
        long countDownTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()),
                DateHelper.formatDetailTimeData(openOrder.groupEndTime));
        // Stored on the item, not only in a local variable, so the record carries the remaining
        // time used for this timer.
        item.countTime = countDownTime;

        if (item.countTime >= 1000) {
            // Cancels this holder's earlier timer before replacing it; otherwise two timers would
            // write into the same view.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            holder.setTag(R.id.tv_action_left, holder.getLayoutPosition()); // 计时器尽可能跟随 position
            holder.countDownTimer = new CountDownTimer(item.countTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Writes only while the holder still sits at the position saved in the tag;
                    // after the holder moves to another position, ticks leave the text alone.
                    if ((int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                        holder.tvActionLeft.setText(SysUtils.getCountTime2(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    // The same position check keeps the zero label off a view that now shows
                    // another row.
                    if ((int) holder.tvActionLeft.getTag() == holder.getLayoutPosition()) {
                        holder.tvActionLeft.setText("还剩：00:00:00");
                    }
                }
            }.start();
            // Recorded under the left view's hashCode so cancelTimers can reach it.
            timers.put(holder.tvActionLeft.hashCode(), holder.countDownTimer);
        } else {
            // An expired group also stops any timer still running on this holder before showing
            // zeros.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            holder.tvActionLeft.setText("还剩：00:00:00");
        }
    }

    /**
     * Cancels every timer recorded in timers and leaves the entries in place; it returns at once
     * if timers is null.
     */
    public void cancelTimers() {
        if (timers == null) return;
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }

    }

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
         * Read, cancelled and replaced by bindRecord and startCountDown; it stays null until the
         * first countdown starts on this holder.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets the fields before any convert call uses them.
            ButterKnife.bind(this, view);
        }
    }
}
