/*
 * Builds one row of a group order detail page: the join progress hint, member avatars, a
 * countdown, and action buttons whose labels and handlers depend on the group status and the
 * viewer's identity. The fragment feeds data through setGroupDetail and setJoinGroupId, and each
 * call triggers a rebind. bindItemViewHolder resets the buttons, then bindStatus dispatches to the
 * grouping, success or failed branch. Button handlers end either in openConfirmOrder, which builds
 * an order request and navigates with ARouter, or in fragment calls for sharing and order detail.
 * A single countdown timer field is shared across binds.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FreshSpellMemberAdapter extends DelegateAdapter.Adapter {

    /**
     * Used twice. Below this many records the avatar list receives the records unchanged. Above
     * this item count the decoration overlaps the avatars.
     */
    private static final int AVATAR_THRESHOLD = 5;
    private static final int AVATAR_MAX_COUNT = 6;
    private FreshJoinGroupDetailBean groupDetail;
    private FreshJoinGroupDetailFragment fragment;
    /**
     * The one live timer. startCountdown cancels it before replacing it; a cancelled instance
     * stays in the field until the next replacement.
     */
    private SpellCountdownTimer countdownTimer;
    private LayoutHelper layoutHelper;
    /**
     * Only assigned here, so the adapter shows exactly one row.
     */
    private int itemCount = 1;
    /**
     * Group id read at click time. It goes to the order page only while the status is GROUPING,
     * and to the avatar dialog on every avatar click.
     */
    private String joinGroupId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FreshSpellMemberAdapter(FreshJoinGroupDetailFragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
    }

    public void setJoinGroupId(String joinGroupId) {
        this.joinGroupId = joinGroupId;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter places this adapter's row with the helper that was passed to the
        // constructor.
        return layoutHelper;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_fresh_spell_share_member, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // Until setGroupDetail delivers data, the single row stays exactly as inflated.
        if (groupDetail == null) {
            return;
        }
        bindAvatarList(holder);
        // Hidden first; only the success and failed branches show the status line again.
        holder.llStatus.setVisibility(View.GONE);
        // A visitor's bind hides the invite button and paints the buy button red; both are
        // restored here, so a later bind as leader or member shows the buttons as inflated.
        holder.tvInvite.setVisibility(View.VISIBLE);
        holder.tvBuy.setBackground(holder.buyBackground);
        holder.tvBuy.setTextColor(holder.buyTextColors);
        bindStatus(holder);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * 只有拼团进行中时才带上参团 id
     */
    private void goToGroupOrder(boolean openNewGroup, boolean flag) {
        // A status of GROUPING passes the current joinGroupId. Any other status, including an
        // empty one, passes an empty string instead.
        String groupId = !StringUtils.isEmpty(groupDetail.status) && groupDetail.status.equals("GROUPING") ? joinGroupId : "";
        openConfirmOrder(fragment.getActivity(), groupId, openNewGroup);
    }

    private void bindStatus(ViewHolder holder) {
        // An empty or unrecognised status runs no branch, so the row keeps only the avatars and
        // the reset done by bindItemViewHolder.
        if (!StringUtils.isEmpty(groupDetail.status)) {
            switch (groupDetail.status) {
                case "GROUPING":
                    bindIdentityButtons(holder);
                    break;
                case "GROUP_SUCCESS":
                    bindGroupSuccess(holder);
                    break;
                case "GROUP_FAIL":
                    bindGroupFailed(holder);
                    break;
                default:
                    break;
            }
        }

    }

    private void bindGroupFailed(ViewHolder holder) {
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.mipmap.icon_spell_failure);
        holder.tvSpellStatus.setText("拼团失败");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.red));
        holder.tvInvite.setText("再开一团");
        holder.tvBuy.setVisibility(View.GONE);
        // Replaces any handler an earlier bind put on this recycled button, since a view holds
        // only one click listener.
        holder.tvInvite.setOnClickListener(v -> onReopenGroupClick(v));

        bindGroupingInfo(holder);
        bindAvatarList(holder);
    }

    /**
     * 再开一团
     */
    private void onReopenGroupClick(View view) {
        goToGroupOrder(false, false);
    }

    private void bindGroupingInfo(ViewHolder holder) {
        List<Integer> peopleNoList = new ArrayList<>();
        List<Integer> peopleNoCopyList = new ArrayList<>();
        if (groupDetail.freshBuyGroupDTOList != null) {
            for (int i = 0; i < groupDetail.freshBuyGroupDTOList.size(); i++) {
                peopleNoList.add(Integer.valueOf(groupDetail.freshBuyGroupDTOList.get(i).peopleNo));
                peopleNoCopyList.add(Integer.valueOf(groupDetail.freshBuyGroupDTOList.get(i).peopleNo));
            }
            int needNum = 0;
            if (!TextUtils.isEmpty(groupDetail.needNum)) {
                needNum = Integer.valueOf(groupDetail.needNum);
            }
            // This is the smallest group size across the offered entries. Collections.min throws
            // NoSuchElementException on an empty list, so a non-null freshBuyGroupDTOList must
            // hold at least one entry.
            int numPeople = Collections.min(peopleNoCopyList);

            // Shows the hint only while fewer records than that size have joined. For example,
            // size 5 with 2 records gives 3, which is above zero. The count shown comes from
            // needNum, not from this difference.
            if (Collections.min(peopleNoList) - groupDetail.groupRecordDTOList.size() > 0) {
                String strHint = numPeople + "人成团，还差" + needNum + "人";
                SpannableString spannableString = new SpannableString(strHint);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 0, String.valueOf(numPeople).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For numPeople 5 and needNum 3 the hint is 9 characters long. The first span
                // covers index 0, the "5". The second span runs from 9 - 1 - 1 = 7 to 8, the "3"
                // just before the final character.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), strHint.length() - String.valueOf(needNum).length() - 1, strHint.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvGroupInfo.setVisibility(View.VISIBLE);
                holder.tvGroupInfo.setText(spannableString);
            }
        }
    }

    private void bindGroupSuccess(ViewHolder holder) {
        bindAvatarList(holder);
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.mipmap.icon_spell_suc);
        holder.tvSpellStatus.setText("拼团成功");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.color_46b22a));
        if (!TextUtils.isEmpty(groupDetail.successTime)) {
            holder.tvGroupSuccessTime.setVisibility(View.VISIBLE);
            // successTime is a numeric string; Long.valueOf throws on anything else before
            // DateHelper formats it.
            String strHint = String.format("%s成团", DateHelper.formatRealTime2Data(Long.valueOf(groupDetail.successTime)));
            SpannableString spannableString = new SpannableString(strHint);
            // Colours from character 11 of the formatted date up to the first "成". The formatted
            // date must be at least 11 characters long, or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 11, strHint.indexOf("成"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvGroupSuccessTime.setText(spannableString);
        }


        holder.tvInvite.setText("查看订单");
        holder.tvBuy.setText("再开一团");

        // A leader loses the view-order button. Everyone else gets it, and it opens the main order
        // through the fragment.
        if (!TextUtils.isEmpty(groupDetail.identity) && groupDetail.identity.equals("leader")) {
            holder.tvInvite.setVisibility(View.GONE);
        } else {
            holder.tvInvite.setVisibility(View.VISIBLE);
            holder.tvInvite.setOnClickListener(view -> onViewOrderClick(view));
        }

        // Passes openNewGroup false, so openConfirmOrder sends this group's freshBuyGroupId rather
        // than address and store.
        holder.tvBuy.setOnClickListener(view -> onBuyAgainClick(view));
    }

    private void onViewOrderClick(View view) {
        openMainOrder();
    }

    private void onBuyAgainClick(View view) {
        goToGroupOrder(false, false);
    }

    private void bindIdentityButtons(ViewHolder holder) {
        // The grouping branch always starts the countdown, refreshes the avatars and recomputes
        // the hint, whatever the identity.
        holder.llStatus.setVisibility(View.GONE);
        bindCountdown(holder);
        bindAvatarList(holder);
        updateGroupHint(holder);
        if (!StringUtils.isEmpty(groupDetail.identity)) {
            // Any other identity sets no text, so the buttons keep whatever labels a previous bind
            // left on this holder.
            switch (groupDetail.identity) {
                case "leader":
                case "member":
                    holder.tvInvite.setText("邀请附近好友参团");
                    holder.tvBuy.setText("再来一份");
                    holder.tvInvite.setOnClickListener(view -> onInviteClick(view));
                    holder.tvBuy.setOnClickListener(view -> onBuyClick(view));
                    break;
                case "visitor":
                    holder.llStatus.setVisibility(View.GONE);
                    holder.tvInvite.setVisibility(View.GONE);
                    // Two decimals in the default locale; for example, a saveMoney of 3.5 shows as
                    // 3.50.
                    holder.tvBuy.setText(String.format("点击参团，成团立返%.2f元", groupDetail.saveMoney));
                    holder.tvBuy.setBackground(fragment.getResources().getDrawable(R.drawable.bg_spell_solid_red));
                    holder.tvBuy.setTextColor(fragment.getResources().getColor(R.color.white));
                    // This branch runs only for GROUPING, so goToGroupOrder attaches joinGroupId
                    // and passes openNewGroup true.
                    holder.tvBuy.setOnClickListener(view -> onInviteFriendsClick(view));
                    break;
            }
        }
    }

    /**
     * 再来一份
     */
    private void onBuyClick(View view) {
        goToGroupOrder(true, false);
    }

    private void onInviteClick(View view) {
        shareToGroup();
    }

    private void onInviteFriendsClick(View view) {
        goToGroupOrder(true, false);
    }

    /**
     * A visitor sees group size and shortfall. A leader or member sees only the remaining count,
     * with the digits highlighted. Nothing is shown when the identity is empty.
     */
    private void updateGroupHint(ViewHolder holder) {
        List<Integer> peopleNoList = new ArrayList<>();
        List<Integer> peopleNoCopyList = new ArrayList<>();
        if (groupDetail.freshBuyGroupDTOList != null) {
            for (int i = 0; i < groupDetail.freshBuyGroupDTOList.size(); i++) {
                peopleNoList.add(Integer.valueOf(groupDetail.freshBuyGroupDTOList.get(i).peopleNo));
                peopleNoCopyList.add(Integer.valueOf(groupDetail.freshBuyGroupDTOList.get(i).peopleNo));
            }
            int numPeople = Collections.min(peopleNoCopyList);
            if (Collections.min(peopleNoList) - groupDetail.groupRecordDTOList.size() > 0 && !StringUtils.isEmpty(groupDetail.identity)) {
                int needNum = 0;
                if (!TextUtils.isEmpty(groupDetail.needNum)) {
                    needNum = Integer.valueOf(groupDetail.needNum);
                }
                SpannableString spannableString = null;
                if (groupDetail.identity.equals("visitor")) {
                    String strHint = numPeople + "人成团，还差" + needNum + "人";
                    spannableString = new SpannableString(strHint);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 0, String.valueOf(numPeople).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), strHint.length() - String.valueOf(needNum).length() - 1, strHint.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String strHint = String.format("仅剩%d人，快呼唤小伙伴参加吧！", needNum);
                    spannableString = new SpannableString(strHint);
                    // With needNum 3 the span covers index 2 up to 3, the digit after the two
                    // leading characters.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 2, String.valueOf(needNum).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvGroupInfo.setVisibility(View.VISIBLE);
                holder.tvGroupInfo.setText(spannableString);
            }

        }

    }

    private void openMainOrder() {
        // Does nothing without a main order id, so the button stays visible but inert.
        if (fragment != null && groupDetail != null && !TextUtils.isEmpty(groupDetail.mainOrderId)) {
            fragment.openOrderDetail(groupDetail.mainOrderId);
        }
    }

    private void shareToGroup() {
        if (fragment != null && fragment instanceof FreshJoinGroupDetailFragment) {
            fragment.shareToGroup();
        }
    }

    /**
     * The avatar adapter and its spacing decoration are set only when the holder has no adapter
     * yet. Every bind hands the current records to that adapter.
     */
    private void bindAvatarList(ViewHolder holder) {
        // Hidden on every bind, and nothing in this adapter shows it again.
        holder.llSpellSpread.setVisibility(View.GONE);

        // Done once per recycled holder. addItemDecoration appends another decoration on each
        // call, so repeating it would stack the offsets.
        if (holder.recyclerView.getAdapter() == null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Up to 5 records each avatar gets a 40px right gap. Above that, the first
                    // avatar gets 100px on its right and each later one shifts 50px left, so
                    // they overlap. The check uses the current item count, which exceeds 5
                    // exactly when the records do.
                    if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= AVATAR_THRESHOLD) {
                        outRect.right = 40;
                    } else {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.right = 100;
                        } else {
                            outRect.left = -50;
                        }
                    }
                }
            });
            holder.recyclerView.setAdapter(new FreshSpellJoinAvatarAdapter());
        }
        FreshSpellJoinAvatarAdapter adapter = (FreshSpellJoinAvatarAdapter) holder.recyclerView.getAdapter();
        if (groupDetail.groupRecordDTOList != null) {
            List<FreshJoinGroupDetailBean.GroupRecordDTOListEntity> groupRecords = groupDetail.groupRecordDTOList;
            List<FreshJoinGroupDetailBean.GroupRecordDTOListEntity> tempAvatars = new LinkedList();
            // Sizes 0 to 4 pass the bean's list as it is. Sizes 5 to 10 are copied whole. Larger
            // lists are cut: 14 records become the first 10 plus one blank entity, 11 items in
            // all.
            if (groupRecords.size() < AVATAR_THRESHOLD) {
                adapter.setNewData(groupRecords);
            } else {
                if (groupRecords.size() <= 10) {
                    tempAvatars.addAll(groupRecords);
                } else {
                    tempAvatars.addAll(groupRecords.subList(0, 10));
                    tempAvatars.add(new FreshJoinGroupDetailBean.GroupRecordDTOListEntity());
                }

                adapter.setNewData(tempAvatars);
            }
        } else {
            // With no records an empty list replaces the avatars a previous bind left.
            adapter.setNewData(new ArrayList<>());
        }

        // The click listener is set again on each bind, so it stays tied to this adapter's current
        // data.
        if (holder.recyclerView.getAdapter() != null && holder.recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) holder.recyclerView.getAdapter()).setOnItemClickListener((quickAdapter, view, position) -> onAvatarItemClick(quickAdapter, view, position));
        }
    }

    private void onAvatarItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is not used; every avatar opens the same dialog, and nothing opens
        // while no member records exist.
        if (groupDetail.groupRecordDTOList == null || groupDetail.groupRecordDTOList.size() == 0) {
            return;
        }
        FreshMemberAvatarDialogFragment dialogFragment = new FreshMemberAvatarDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("member_key", joinGroupId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragment.getChildFragmentManager(), "GroupMemberAvatarDialogFragment");
    }

    private void bindCountdown(ViewHolder holder) {
        holder.llTimeContainer.setVisibility(View.VISIBLE);
        // groupEndTime is compared with System.currentTimeMillis, so it is epoch milliseconds.
        // Only a future end starts the timer; otherwise the end text is shown and no timer starts.
        if (groupDetail.groupEndTime - System.currentTimeMillis() > 0) {
            startCountdown(Math.abs(groupDetail.groupEndTime - System.currentTimeMillis()), holder);
        } else {
            holder.tvTime.setText("该商品拼团活动已结束");
        }
    }

    public void openConfirmOrder(Context context, String joinGroupId, boolean openNewGroup) {
        FreshConfirmOrderReq freshConfirmOrderReq = new FreshConfirmOrderReq();
        // Starts from the request stored under cart_req_dto when Hawk has one, so its other fields
        // carry over. Otherwise it starts from an empty request.
        if(Hawk.contains("cart_req_dto")){
            freshConfirmOrderReq = (FreshConfirmOrderReq) Hawk.get("cart_req_dto");
        }

        // A new or joined group takes its address and store from the fragment. Buying again in an
        // existing group sends only freshBuyGroupId.
        if (openNewGroup) {
            freshConfirmOrderReq.freshUserAddressId = fragment.addressId;
            freshConfirmOrderReq.storeId = fragment.freshStoreId;
            freshConfirmOrderReq.joinGroupId = joinGroupId;
        } else {
            freshConfirmOrderReq.freshBuyGroupId = groupDetail.freshBuyGroupId;
        }
        LinkedList<FreshConfirmOrderReq.FreshConfirmOrder> goods = new LinkedList<>();
        FreshConfirmOrderReq.FreshConfirmOrder freshConfirmOrder = new FreshConfirmOrderReq.FreshConfirmOrder();
        // Only the first spec entry is used. Without one, the spec and buy ids stay unset, but the
        // item is still sent.
        if (groupDetail != null && groupDetail.freshBuySpecAndStockList != null && groupDetail.freshBuySpecAndStockList.size() > 0 && groupDetail.freshBuySpecAndStockList.get(0) != null) {
            freshConfirmOrder.freshBuySpecId = groupDetail.freshBuySpecAndStockList.get(0).buySpecId;
            freshConfirmOrder.freshBuyId = groupDetail.freshBuySpecAndStockList.get(0).buyMainId;
        }

        // Quantity is fixed at one item per order.
        freshConfirmOrder.counts = "1";
        goods.add(freshConfirmOrder);
        freshConfirmOrderReq.goods = goods;
        freshConfirmOrderReq.model = "android";
        freshConfirmOrderReq.freshVersion = AddressConstants.DEFAULT_RATIO + "";
        freshConfirmOrderReq.saleType = "GROUP";

        // The route receives the request as the serializable preOrder extra.
        ARouter.getInstance()
                .build("/fresh/cart/order/FreshConfirmOrderActivity")
                .withSerializable("preOrder", freshConfirmOrderReq)
                .navigation();
    }

    public void setGroupDetail(FreshJoinGroupDetailBean groupDetail) {
        // A null detail is ignored, so the previous detail stays bound.
        if (groupDetail == null) {
            return;
        }
        this.groupDetail = groupDetail;

        notifyDataSetChanged();
    }

    private void startCountdown(long countdownTime, ViewHolder holder) {

        // Ticks once per second. Each bind stops the previous timer before starting a new one.
        cancelCountdown();
        countdownTimer = new SpellCountdownTimer(countdownTime, 1000, holder);
        countdownTimer.start();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Holds the holder's countdown views, captured when the timer is created, and rewrites them as
     * the time runs down. The timer therefore keeps writing to that holder even after the adapter
     * replaces it.
     */
    public class SpellCountdownTimer extends CountDownTimer {
        TextView strLeft = null;
        TextView day = null;
        TextView dayColon = null;
        TextView hour = null;
        TextView hourColon = null;
        TextView minute = null;
        TextView minuteColon = null;
        TextView second = null;
        TextView strFinish = null;

        public SpellCountdownTimer(long millisInFuture, long countDownInterval, ViewHolder holder) {
            super(millisInFuture, countDownInterval);
            try {
                strLeft = holder.tvStrLeft;
                hour = holder.tvHour;
                hourColon = holder.tvHourColon;
                minute = holder.tvMinute;
                minuteColon = holder.tvMinuteColon;
                second = holder.tvSecond;
                strFinish = holder.tvStrFinish;
                day = holder.tvDay;
                dayColon = holder.tvDayColon;

            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {

                // At the end, the leading label shows the finished text and every digit and
                // separator view is hidden.
                strLeft.setText("已结束");
                strLeft.setTextColor(fragment.getResources().getColor(R.color.selected));
                strLeft.setClickable(true);
                strLeft.setVisibility(View.VISIBLE);

                day.setVisibility(View.GONE);
                dayColon.setVisibility(View.GONE);
                hour.setVisibility(View.GONE);
                hourColon.setVisibility(View.GONE);
                minute.setVisibility(View.GONE);
                minuteColon.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                strFinish.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

        /**
         * 按天、时、分、秒刷新剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            try {

                // Worked example: 93,784,000 ms left gives ts 93784, so se = 4, mi = 1563 % 60 =
                // 3, hh = 26 and dd = 1. The day branch then shows 01, 02, 03 and 04.
                long ts = millisUntilFinished / 1000;
                StringBuilder sb = new StringBuilder();
                // Each format call appends to sb, so toString returns every earlier output as
                // well. That is why later fields take only the last two characters; for example,
                // "01" followed by "02" reads "0102", of which "02" is kept.
                Formatter formatter = new Formatter(sb, Locale.getDefault());

                int se = (int) ts % 60;
                int mi = (int) (ts / 60) % 60;
                // hh counts total hours, not hours within the day; dd is derived from it, and the
                // day branch reduces it with % 24.
                int hh = (int) ts / 3600;
                int dd = hh / 24;
                // Empties the buffer so this tick's first format starts clean.
                sb.setLength(0);
                day.setText("00");
                hour.setText("00");
                minute.setText("00");
                second.setText("00");

                // The branch is picked by the largest non-zero unit. All four branches show the
                // same views and differ only in which fields get computed values.
                if (dd > 0) {
                    strLeft.setVisibility(View.VISIBLE);
                    day.setVisibility(View.VISIBLE);
                    dayColon.setVisibility(View.VISIBLE);
                    hour.setVisibility(View.VISIBLE);
                    hourColon.setVisibility(View.VISIBLE);
                    minute.setVisibility(View.VISIBLE);
                    minuteColon.setVisibility(View.VISIBLE);
                    second.setVisibility(View.VISIBLE);
                    strFinish.setVisibility(View.VISIBLE);
                    // This is the first format call, so the whole buffer is the day count; 100
                    // days or more gives three digits.
                    day.setText(formatter.format("%02d", dd).toString());


                    String st = formatter.format("%02d", hh % 24).toString();
                    hour.setText(st.substring(st.length() - 2, st.length()));

                    String str = formatter.format("%02d", mi).toString();
                    minute.setText(str.substring(str.length() - 2, str.length()));

                    String s = formatter.format("%02d", se).toString();
                    second.setText(s.substring(s.length() - 2, s.length()));


                } else if (hh > 0) {
                    strLeft.setVisibility(View.VISIBLE);
                    day.setVisibility(View.VISIBLE);
                    dayColon.setVisibility(View.VISIBLE);
                    hour.setVisibility(View.VISIBLE);
                    hourColon.setVisibility(View.VISIBLE);
                    minute.setVisibility(View.VISIBLE);
                    minuteColon.setVisibility(View.VISIBLE);
                    second.setVisibility(View.VISIBLE);
                    strFinish.setVisibility(View.VISIBLE);


                    day.setText("00");

                    // dd is zero here, so hh is below 24; as the first format call, its output is
                    // the whole buffer.
                    hour.setText(formatter.format("%02d", hh).toString());

                    String str = formatter.format("%02d", mi).toString();
                    minute.setText(str.substring(str.length() - 2, str.length()));

                    String s = formatter.format("%02d", se).toString();
                    second.setText(s.substring(s.length() - 2, s.length()));

                } else if (mi > 0) {
                    day.setVisibility(View.VISIBLE);
                    dayColon.setVisibility(View.VISIBLE);
                    hour.setVisibility(View.VISIBLE);
                    hourColon.setVisibility(View.VISIBLE);
                    strLeft.setVisibility(View.VISIBLE);
                    minute.setVisibility(View.VISIBLE);
                    minuteColon.setVisibility(View.VISIBLE);
                    second.setVisibility(View.VISIBLE);

                    strFinish.setVisibility(View.VISIBLE);

                    day.setText("00");
                    hour.setText("00");
                    String str = formatter.format("%02d", mi).toString();
                    minute.setText(str.substring(str.length() - 2, str.length()));
                    String s = formatter.format("%02d", se).toString();
                    second.setText(s.substring(s.length() - 2, s.length()));

                } else {
                    // Under one minute, only the seconds field changes from 00.
                    day.setVisibility(View.VISIBLE);
                    dayColon.setVisibility(View.VISIBLE);
                    hour.setVisibility(View.VISIBLE);
                    hourColon.setVisibility(View.VISIBLE);
                    minute.setVisibility(View.VISIBLE);
                    minuteColon.setVisibility(View.VISIBLE);
                    strLeft.setVisibility(View.VISIBLE);

                    second.setVisibility(View.VISIBLE);
                    strFinish.setVisibility(View.VISIBLE);

                    day.setText("00");
                    hour.setText("00");
                    minute.setText("00");
                    String s = formatter.format("%02d", se).toString();
                    second.setText(s.substring(s.length() - 2, s.length()));

                }
            } catch (Exception e) {
                // A failure is logged, and only this tick's update is skipped.
                ErrorLogger.logError(this, e);
            }

        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_spell_status)
        TextView tvSpellStatus;
        @BindView(R.id.ll_status)
        LinearLayout llStatus;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.tv_welfare_name)
        TextView tvWelfareName;
        @BindView(R.id.iv_qr_cord)
        ImageView ivQrCord;
        @BindView(R.id.ll_welfare)
        LinearLayout llWelfare;
        @BindView(R.id.tv_group_info)
        TextView tvGroupInfo;
        @BindView(R.id.tv_invite)
        TextView tvInvite;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_time_container)
        LinearLayout llTimeContainer;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_str_left)
        TextView tvStrLeft;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_day_colon)
        TextView tvDayColon;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_hour_colon)
        TextView tvHourColon;
        @BindView(R.id.tv_minute)
        TextView tvMinute;
        @BindView(R.id.tv_minute_colon)
        TextView tvMinuteColon;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.tv_str_finish)
        TextView tvStrFinish;
        @BindView(R.id.tv_group_success_time)
        TextView tvGroupSuccessTime;
        @BindView(R.id.ll_spell_spread)
        LinearLayout llSpellSpread;
        @BindView(R.id.circle_spell_spread)
        ImageView ivSpellSpread;
        @BindView(R.id.tv_spell_spread)
        TextView tvSpellSpread;

        Drawable buyBackground;

        ColorStateList buyTextColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Captured right after binding and before any bind changes the button, so
            // bindItemViewHolder can restore the look the button had when inflated.
            buyBackground = tvBuy.getBackground();
            buyTextColors = tvBuy.getTextColors();
        }
    }
}
