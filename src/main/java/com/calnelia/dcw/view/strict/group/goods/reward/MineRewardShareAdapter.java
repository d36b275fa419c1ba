/*
 * Binds reward records into rows of item_mine_reward_share for a RecyclerView through
 * BaseQuickAdapter's convert hook. convert hands each row to fillItem, which sets the avatar,
 * purchase label, join time, amount and status. When the adapter is built with showArrow, fillItem
 * also draws an up or down arrow and calls bindDetail to fill the expandable detail section. Each
 * entity's isSpread flag is the state shared between binding and clicks: tapping a row title flips
 * it and asks the adapter to rebind that row.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.MineRewardRecordBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class MineRewardShareAdapter extends BaseQuickAdapter<MineRewardRecordBean.RecordListEntity, BaseViewHolder> {
    /**
     * Used to load the arrow drawables and as the Glide context for avatars.
     */
    private Context context;
    /**
     * Fixed for the adapter's lifetime; when false the arrow is hidden and bindDetail is never
     * called, so the detail views stay as the layout inflates them.
     */
    boolean showArrow;

    public MineRewardShareAdapter(Context context, boolean showArrow) {
        super(R.layout.item_mine_reward_share);
        this.context = context;
        this.showArrow = showArrow;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineRewardRecordBean.RecordListEntity item) {
        fillItem(baseViewHolder, item);
    }

    /**
     * Sets the arrow and details first, then the shared fields. The money text is written before
     * the status branch because the "usable" case overwrites it with a "+" prefix.
     */
    protected void fillItem(BaseViewHolder holder, MineRewardRecordBean.RecordListEntity entity) {
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        if (showArrow) {
            ivArrow.setVisibility(View.VISIBLE);
            // Up arrow means the row is expanded; this has to match the ll_detail visibility that
            // bindDetail sets from the same flag.
            if (entity.isSpread) {
                ivArrow.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_grey_up));
            } else {
                ivArrow.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_grey_down));
            }
            bindDetail(holder, entity);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
        // ic_unlogin is passed as the default drawable for a missing or failed avatar.
        GlideHelper.getInstance().loadImageCircle(context, entity.inviteeHeadImg, iv_avatar, R.drawable.ic_unlogin);

        // With a short name the label reads 购买[name]获得奖励; without one the brackets are dropped
        // instead of showing an empty pair.
        if (!TextUtils.isEmpty(entity.commodityShortName)) {
            holder.setText(R.id.tv_resource, "购买[" + entity.commodityShortName + "]获得奖励");
        } else {
            holder.setText(R.id.tv_resource, "购买获得奖励");
        }
        // Any exception while parsing or formatting the join time is swallowed, so one bad record
        // leaves the time text as it was and does not break the list.
        try {
            TextView tv_group_time = holder.getView(R.id.tv_group_time);
            if (!TextUtils.isEmpty(entity.joinGroupTime)) {
                // Text that passes isNumeric2 is read as a long and formatted by formatDataToMDMS.
                // Any other text is shown unchanged; both get the 参团 suffix.
                if (DateHelper.isNumeric2(entity.joinGroupTime)) {
                    tv_group_time.setText(DateHelper.formatDataToMDMS(Long.valueOf(entity.joinGroupTime)) + "参团");
                } else {
                    tv_group_time.setText(entity.joinGroupTime + "参团");
                }
            } else {
                tv_group_time.setText("");
            }
        } catch (Exception e) {

        }
        // Numeric amount text is parsed as a long and formatted by SysUtils.getTwoPoint, other
        // text is shown raw, and a null amount leaves tv_money untouched.
        if (entity.amount != null) {
            if (DateHelper.isNumeric2(entity.amount.toString())) {
                holder.setText(R.id.tv_money, "¥" + SysUtils.getTwoPoint(Long.valueOf(entity.amount.toString())));
            } else {
                holder.setText(R.id.tv_money, "¥" + entity.amount.toString() + "");
            }
        }

        // Maps the status to a label and colours: usable becomes 已发放 with red money; freeze,
        // sending and deduct use black money with a red-pink status. An empty or unknown status
        // changes neither view.
        if (!TextUtils.isEmpty(entity.status)) {
            if (entity.status.equals("usable")) {
                if (entity.amount != null) {
                    if (DateHelper.isNumeric2(entity.amount.toString())) {
                        holder.setText(R.id.tv_money, "+¥" + SysUtils.getTwoPoint(Long.valueOf(entity.amount.toString())));
                    } else {
                        holder.setText(R.id.tv_money, "+¥" + entity.amount.toString() + "");
                    }
                }
                holder.setText(R.id.tv_status, "已发放");
                holder.setTextColor(R.id.tv_money, Color.parseColor("#FF1101"));
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            } else if (entity.status.equals("freeze")) {
                holder.setText(R.id.tv_status, "待发放");
                holder.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            } else if (entity.status.equals("sending")) {
                holder.setText(R.id.tv_status, "发放中");
                holder.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            } else if (entity.status.equals("deduct")) {
                holder.setText(R.id.tv_status, "无效");
                holder.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            }
        }

    }

    /**
     * Shows ll_detail only while isSpread is true and fills the optional detail fields, hiding
     * each view whose value is missing so a recycled row shows no stale text.
     */
    private void bindDetail(BaseViewHolder holder, MineRewardRecordBean.RecordListEntity entity) {
        LinearLayout ll_detail = holder.getView(R.id.ll_detail);
        if (entity.isSpread) {
            ll_detail.setVisibility(View.VISIBLE);
        } else {
            ll_detail.setVisibility(View.GONE);
        }
        LinearLayout rl_title = holder.getView(R.id.rl_title);
        // A new listener is set on every bind and replaces the previous one, so it always holds
        // this row's current entity and holder.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entity.isSpread = !entity.isSpread;
                // The position is read at click time, so the right row is refreshed even after
                // items move; the "refresh" payload goes with the change notice.
                notifyItemChanged(holder.getLayoutPosition(), "refresh");
            }
        });
        TextView tv_invite_name = holder.getView(R.id.tv_invite_name);
        if (!TextUtils.isEmpty(entity.inviterNickName)) {
            tv_invite_name.setVisibility(View.VISIBLE);
            tv_invite_name.setText(entity.inviterNickName);
        } else {
            tv_invite_name.setVisibility(View.GONE);
        }

        TextView tv_friend_reward = holder.getView(R.id.tv_friend_reward);
        if (entity.inviteReward != null) {
            tv_friend_reward.setVisibility(View.VISIBLE);
            tv_friend_reward.setText("+" + entity.inviteReward.toString() + "元");
        } else {
            tv_friend_reward.setVisibility(View.GONE);
        }

        TextView tv_invite_reward = holder.getView(R.id.tv_invite_reward);
        if (entity.inviteReward != null) {
            tv_invite_reward.setVisibility(View.VISIBLE);
            tv_invite_reward.setText("+" + entity.inviteReward.toString() + "元");
        } else {
            tv_invite_reward.setVisibility(View.GONE);
        }

        TextView tv_other_reward = holder.getView(R.id.tv_other_reward);
        if (entity.leaderReward != null) {
            tv_other_reward.setVisibility(View.VISIBLE);
            tv_other_reward.setText("+" + entity.leaderReward.toString() + "元");
        } else {
            tv_other_reward.setVisibility(View.GONE);
        }

        TextView tv_channel = holder.getView(R.id.tv_channel);
        // RED_PACKAGE shows 微信红包, COMMISSION shows 账户余额 and COUPON shows 优惠券. Any other non-empty
        // value keeps the view visible with whatever text it had.
        if (!TextUtils.isEmpty(entity.prizeType)) {
            tv_channel.setVisibility(View.VISIBLE);
            if (entity.prizeType.equals("RED_PACKAGE")) {
                tv_channel.setText("微信红包");
            } else if (entity.prizeType.equals("COMMISSION")) {
                tv_channel.setText("账户余额");
            } else if (entity.prizeType.equals("COUPON")) {
                tv_channel.setText("优惠券");
            }
        } else {
            tv_channel.setVisibility(View.GONE);
        }
        //邀请奖励
        RelativeLayout rl_invite_reward = holder.getView(R.id.rl_invite_reward);
        //支持奖励
        RelativeLayout rl_leader_reward = holder.getView(R.id.rl_leader_reward);
        // GROUP_INVITE_MEMBER shows only the invite reward row, GROUP_INVITE_INDIRECT only the
        // leader row, and GROUP_INVITE_LEADER both. An empty or unmatched subType leaves both
        // visibilities unchanged.
        if (!TextUtils.isEmpty(entity.subType)) {
            switch (entity.subType) {
                case "GROUP_INVITE_MEMBER":
                    rl_invite_reward.setVisibility(View.VISIBLE);
                    rl_leader_reward.setVisibility(View.GONE);
                    break;
                case "GROUP_INVITE_INDIRECT":
                    rl_invite_reward.setVisibility(View.GONE);
                    rl_leader_reward.setVisibility(View.VISIBLE);
                    break;
                case "GROUP_INVITE_LEADER":
                    rl_invite_reward.setVisibility(View.VISIBLE);
                    rl_leader_reward.setVisibility(View.VISIBLE);
                    break;
            }

        }

    }


}
