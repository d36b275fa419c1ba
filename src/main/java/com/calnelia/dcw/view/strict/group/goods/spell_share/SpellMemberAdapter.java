/*
 * Renders one card of a group-buy share page from an AppSpellGroupDTO: group status, member
 * avatars, a countdown, a remaining-people hint and two action buttons. bindMember is the entry
 * point; it resets the shared button styling, then dispatches on businessType ("4", "5", "12",
 * "13") and, inside that, on status and identity to methods that set texts, visibilities and click
 * listeners. Each tvInvite or tvBuy click ends in buyWithRedPacket, which builds a PreOrderVo,
 * calls the confirm-order API and routes to a confirm page, or in a SpellShareFragment method. A
 * single countDownTimer field holds the running SpellCountDownTimer, which is replaced on each
 * countdown bind and stopped by cancelCountDown.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodQRCodeDialog;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A vlayout DelegateAdapter with exactly one item; the position is ignored and all content comes
 * from spellGroup, groupId and the red-packet fields of the fragment.
 */
public class SpellMemberAdapter extends DelegateAdapter.Adapter<SpellMemberAdapter.ViewHolder> {

    private ShopApiLoader spellRepository;

    private SpellShareFragment fragment;

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper; the DelegateAdapter
     * uses it to place this item.
     */
    private LayoutHelper layoutHelper;

    /**
     * Never changed, so the adapter always reports one item.
     */
    private int itemCount = 1;

    /**
     * Used as the join id when buying into an open group and as the argument of the member dialog.
     */
    private String groupId;//拼团id

    /**
     * Null until setSpellGroup receives a non-null value; bindMember draws nothing while it is
     * null.
     */
    private AppSpellGroupDTO spellGroup;

    /**
     * Recomputed on every bindMember and read by the click handlers when clicked, to decide
     * whether a new-user tracking event is sent.
     */
    boolean isNewUser = false;

    /**
     * The adapter keeps one timer; startCountDown cancels the old one before storing a new one.
     */
    private SpellCountDownTimer countDownTimer;

    NewbornZoneRequest tracker;//新人点击事件上报

    private static final int SMALL_GROUP_SIZE = 5;

    private static final int AVATAR_DISPLAY_LIMIT = 6;

    /**
     * Creates the new-user event tracker once per adapter instance.
     */
    public SpellMemberAdapter(SpellShareFragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        if (tracker == null) {
            tracker = new NewbornZoneRequest();
        }
    }

    /**
     * notifyDataSetChanged rebinds the single item after the id changes.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position is ignored because the adapter has only one item.
        bindMember(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Inflates without attaching to parent; the ViewHolder constructor then binds the views and
     * snapshots the buy button's original look.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_spell_share_member, parent, false));
    }

    /**
     * Returns at once while no group is set, leaving the inflated layout as it is. Otherwise
     * avatars are bound first, then the welfare row, then the type-specific method; an empty or
     * unknown businessType leaves only the reset state.
     */
    public void bindMember(final ViewHolder holder, int position) {
        if (spellGroup == null)
            return;

        bindMemberAvatars(holder);  // 绑定头像
        // The welfare row appears only for businessType "13" with a non-empty partnerQrCode; its
        // click opens the QR dialog.
        holder.llWelfare.setVisibility(!StringUtils.isEmpty(spellGroup.businessType) && spellGroup.businessType.equals("13") && !StringUtils.isEmpty(spellGroup.partnerQrCode) ? View.VISIBLE : View.GONE);
        holder.llWelfare.setOnClickListener(v -> showQrCodeDialog(v));
        // Hidden here; the status methods that need the status row show it again.
        holder.llStatus.setVisibility(View.GONE);
        // A visitor's bind hides the invite button and paints the buy button red; both are
        // restored here, so a later bind as leader or member shows the buttons as inflated.
        holder.tvInvite.setVisibility(View.VISIBLE);
        holder.tvBuy.setBackground(holder.buyBackground);
        holder.tvBuy.setTextColor(holder.buyTextColors);
        if (!StringUtils.isEmpty(spellGroup.businessType))//订单类型
        {
            // Types "4" and "12" share one flow, "5" adds an UPGROUPING status, and "13" adds
            // red-packet buttons.
            switch (spellGroup.businessType) {
                case "4":
                    bindSpellStatus(holder);
                    break;
                case "5":
                    bindGroupStatus(holder);
                    break;
                case "12":
                    bindSpellStatusAlt(holder);
                    break;
                case "13":
                    bindWelfareStatus(holder);
                    break;
            }
        }
        // Recomputed after the status methods have attached their listeners; since those listeners
        // read the flag only when clicked, they see the value from this bind.
        isNewUser = false;
        if (spellGroup != null && spellGroup.userRoleList != null && spellGroup.userRoleList.size() > 0) {
            for (int i = 0; i < spellGroup.userRoleList.size(); i++) {
                // Any GROUP_NEW or Visitor entry in userRoleList marks the viewer as new.
                if (spellGroup.userRoleList.get(i).equals("GROUP_NEW") || spellGroup.userRoleList.get(i).equals("Visitor")) {
                    isNewUser = true;
                    break;
                }
            }
        }
        //如果是新人团，显示新人参团优惠
        if (isNewUser && !TextUtils.isEmpty(spellGroup.discountPrice) && Double.valueOf(spellGroup.discountPrice) > 0 && !TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("visitor"))
            holder.tvNewComerJoinDiscounts.setVisibility(View.VISIBLE);
        else
            holder.tvNewComerJoinDiscounts.setVisibility(View.GONE);

    }


    /**
     * Passes partnerQrCode under the key qrcode and shows the dialog on the activity's support
     * fragment manager with tag spellSuccessShare; the clicked view is unused.
     */
    private void showQrCodeDialog(View v) {
        GroupGoodQRCodeDialog dialog = new GroupGoodQRCodeDialog();
        Bundle data = new Bundle();
        data.putString("qrcode", spellGroup.partnerQrCode);

        dialog.setArguments(data);

        dialog.show(fragment.getActivity().getSupportFragmentManager(), "spellSuccessShare");
    }

    /**
     * use decides whether the order joins this group (joinId is groupId) or starts a new one
     * (empty joinId); isSuperJoin is carried into the share info. Without stored user info the
     * login page opens instead, and without any spec nothing happens.
     */
    private void buyWithRedPacket(boolean use, boolean isSuperJoin) {
        // User info counts as absent when the Hawk key is missing or its stored value is null.
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") || (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null)) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        if (spellGroup == null || spellGroup.shopBuySpecAndStockVoList == null || spellGroup.shopBuySpecAndStockVoList.size() == 0)
            return;
        // This local shadows the groupId field and stays empty unless the group can still be
        // joined.
        String groupId = "";
        if (!StringUtils.isEmpty(spellGroup.getStatus()) && !StringUtils.isEmpty(spellGroup.businessType)) {
            // For type "13" only the end time decides: an end five minutes ahead keeps the id, a
            // past end leaves it empty. Other types need status GROUPING.
            if (spellGroup.businessType.equals("13")) {
                if ((spellGroup.getGroupEndTime() - System.currentTimeMillis()) > 0) {
                    groupId = this.groupId;
                }
            } else {
                if (spellGroup.getStatus().equals("GROUPING")) {
                    groupId = this.groupId;
                }

            }

        }
        // A false use clears the join id whatever the checks above found.
        if (!use) {
            groupId = "";
        }


        // Buys one unit of the first spec with an empty shopping-cart id.
        if (spellGroup.shopBuySpecAndStockVoList != null && spellGroup.shopBuySpecAndStockVoList.size() != 0)
            goToConfirmOrder(fragment.getActivity(), 1, spellGroup.shopBuySpecAndStockVoList.get(0).getBuySpecId(), "", groupId, use, isSuperJoin);
    }

    /**
     * Delegates to fragment.loadGroupDetail() and does nothing when the fragment is null.
     */
    private void inviteFriends() {
        if (fragment != null) {
            fragment.loadGroupDetail();
        }
    }

    /**
     * openShareDialog and refreshGroupDetails both only call fragment.openOrderDetail().
     */
    private void openShareDialog() {
        if (fragment != null) {
            fragment.openOrderDetail();
        }
    }

    private void refreshGroupDetails() {
        if (fragment != null) {
            fragment.openOrderDetail();
        }
    }

    /**
     * Type "5" flow. UPGROUPING shows the success look with an upgrade-invite button. Avatars are
     * bound again here, which rebuilds the avatar list.
     */
    private void bindGroupStatus(ViewHolder holder) {
        bindMemberAvatars(holder);
        if (!StringUtils.isEmpty(spellGroup.getStatus())) {
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS": // 拼团成功
                    bindSuccessStatus(holder);
                    break;
                case "GROUP_FAIL": // 拼团失败
                    bindGroupFailed(holder);
                    break;
                case "GROUPING": // 拼团中
                    bindGroupingButtons(holder);
                    break;
                case "UPGROUPING":
                    bindUpgradeSuccess(holder);
                    break;
            }
        }
    }

    /**
     * Type "5" success uses the same look as types "4" and "12".
     */
    private void bindSuccessStatus(ViewHolder holder) {
        bindGroupSuccess(holder);

    }

    /**
     * The green success look of bindGroupSuccess, but with an upgrade-invite button and a
     * buy-again button, and without the success time or welfare name.
     */
    private void bindUpgradeSuccess(ViewHolder holder) {
        //展示升团按钮
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.mipmap.icon_spell_suc);
        holder.tvSpellStatus.setText("拼团成功");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.color_46b22a));
        holder.tvInvite.setText("邀请好友升团");
        holder.tvBuy.setText("再来一份");
        holder.tvInvite.setOnClickListener(v -> onInviteClick(v));
        holder.tvBuy.setOnClickListener(v -> onBuyAgainClick(v));
    }

    private void onInviteClick(View v) {
        inviteFriends();
    }

    /**
     * Joins the current group without super join, then reports the buy-again event for new users.
     */
    private void onBuyAgainClick(View v) {
        buyWithRedPacket(true, false);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_BUY_ONE_MORE_TIME", "NEW_USER");
        }
    }

    /**
     * Shows the countdown, the avatars, the remaining-people hint and then identity-specific
     * buttons; an empty or other identity leaves the button texts and listeners untouched.
     */
    private void bindGroupingButtons(ViewHolder holder) {  // 拼团中
        bindCountdown(holder);//绑定倒计时
        bindMemberAvatars(holder);//绑定头像

        bindGroupRemainInfo(holder);//绑定信息
        if (!StringUtils.isEmpty(spellGroup.identity)) {
            switch (spellGroup.identity) {
                case "leader":
                case "member":
                    holder.tvInvite.setText("邀请好友参团");
                    holder.tvBuy.setText("再来一份");
                    holder.tvInvite.setOnClickListener(v -> onInviteGroupClick(v));
                    holder.tvBuy.setOnClickListener(v -> onBuyOneMoreClick(v));
                    break;
                // Visitors get one red join button in place of the two buttons; bindMember
                // restores the inflated background and text color on the next bind.
                case "visitor":
                    holder.llStatus.setVisibility(View.GONE);
                    holder.tvInvite.setVisibility(View.GONE);
                    // saveMoney is shown with two decimals, e.g. 3.5 prints as 3.50; zero or a
                    // negative value gives the plain join label.
                    if (spellGroup.saveMoney > 0)
                        holder.tvBuy.setText(String.format("立即参团，省%.2f元", spellGroup.saveMoney));
                    else
                        holder.tvBuy.setText("立即参团");
                    holder.tvBuy.setTextColor(fragment.getResources().getColor(R.color.white));
                    holder.tvBuy.setBackground(fragment.getResources().getDrawable(R.drawable.bg_spell_solid_red));
                    holder.tvBuy.setOnClickListener(v -> onOpenGroupJoinClick(v));
                    break;
            }
        }
    }

    /**
     * Asks the fragment to load group details, then reports the invite event for new users.
     */
    private void onInviteGroupClick(View v) {
        inviteFriends();
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_INVITE_JOIN_GROUP", "NEW_USER");
        }
    }

    private void onBuyOneMoreClick(View v) {
        buyWithRedPacket(true, false);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_BUY_ONE_MORE_TIME", "NEW_USER");
        }
    }

    /**
     * Joins this group, then reports the open-group join event for new users.
     */
    private void onOpenGroupJoinClick(View v) {
        buyWithRedPacket(true, false);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_OPEN_GROUP_JOIN", "NEW_USER");
        }
    }

    // 显示成团人数及还差的人数
    private void bindGroupRemainInfo(ViewHolder holder) {
        List<Integer> peopleNoList = new ArrayList<>();
        List<Integer> lowerNoList = new ArrayList<>();
        if (spellGroup.getShopBuyGroupDTOList() != null) {
            for (int i = 0; i < spellGroup.getShopBuyGroupDTOList().size(); i++) {
                peopleNoList.add(spellGroup.getShopBuyGroupDTOList().get(i).getPeopleNo());
                lowerNoList.add(spellGroup.getShopBuyGroupDTOList().get(i).getLowerNo());
            }
            // Collections.min throws NoSuchElementException when the tier list is present but
            // empty.
            int lowerNo = Collections.min(lowerNoList);
            if (Collections.min(peopleNoList) - spellGroup.getGroupRecordDTOList().size() > 0 && !StringUtils.isEmpty(spellGroup.identity)) {
                int needPeopleNo = 0;
                // The shown shortfall comes from the needNum string (0 when it is empty), not from
                // the peopleNo difference tested above.
                if (!TextUtils.isEmpty(spellGroup.needNum))
                    needPeopleNo = Integer.valueOf(spellGroup.needNum);
                SpannableString builder;
                if (spellGroup.identity.equals("visitor")) {
                    String groupInfo = lowerNo + "人成团，还差" + needPeopleNo + "人";
                    builder = new SpannableString(groupInfo);
                    // Two red spans: the lowerNo digits at the start and the needed count just
                    // before the last character. Example: lowerNo 3 and need 1 give a text of
                    // length 9 with spans [0,1) and [7,8).
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 0, (String.valueOf(lowerNo)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), groupInfo.length() - (String.valueOf(needPeopleNo)).length() - 1, groupInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String groupInfo = String.format("仅剩%d人，快呼唤小伙伴参加吧！", needPeopleNo);
                    builder = new SpannableString(groupInfo);
                    // The red span covers the count after the two-character prefix, e.g. need 12
                    // gives [2,4).
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 2, (String.valueOf(needPeopleNo)).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvGroupInfo.setVisibility(View.VISIBLE);
                holder.tvGroupInfo.setText(builder);
            }
        }
    }

    //拼单福利群
    private void bindWelfareStatus(ViewHolder holder) {
        if (!StringUtils.isEmpty(spellGroup.getStatus()))
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS": // 拼团成功
                    bindWelfareSuccess(holder);
                    break;
                case "GROUP_FAIL": // 拼团失败
                    bindGroupFailed(holder);
                    break;

                case "GROUPING": // 拼团中
                    bindRedPacketButtons(holder);
                    break;
            }
    }

    //拼单福利群-成功
    private void bindWelfareSuccess(ViewHolder holder) {
        // Success card for type "13": the status line shows the member count with no icon, and the
        // buttons depend on whether the end time is still ahead and whether the fragment holds a
        // red packet.
        bindMemberAvatars(holder);
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setVisibility(View.GONE);
        if (spellGroup != null && spellGroup.getGroupRecordDTOList() != null)
            holder.tvSpellStatus.setText(spellGroup.getGroupRecordDTOList().size() + "人正在拼团");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.color_46b22a));
        holder.tvWelfareName.setText("拼单福利群");
        holder.llWelfare.setVisibility(!StringUtils.isEmpty(spellGroup.businessType) && spellGroup.businessType.equals("13") && !StringUtils.isEmpty(spellGroup.partnerQrCode) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(spellGroup.getSuccessTime())) {
            holder.tvGroupSuccessTime.setVisibility(View.VISIBLE);
            // successTime is a millisecond string parsed with Long.valueOf; the red span runs from
            // fixed offset 11 to the first 成 character.
            String successTimeText = String.format("%s成团", DateHelper.formatRealTime2Data(Long.valueOf(spellGroup.getSuccessTime())));
            SpannableString stringBuilder = new SpannableString(successTimeText);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 11, successTimeText.indexOf("成"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvGroupSuccessTime.setText(stringBuilder);
        }

        // While the group is still open the red-packet buttons are shown; after the end the card
        // gets the same order and restart buttons as bindGroupSuccess.
        if ((spellGroup.getGroupEndTime() - System.currentTimeMillis()) > 0) {
            //如果有红包，显示按钮
            if (!TextUtils.isEmpty(fragment.redPacketLogId) && !TextUtils.isEmpty(fragment.couponAmount)) {
                holder.rlReduceMoney.setVisibility(View.VISIBLE);
                // couponAmount is parsed as a double and passed through SysUtils.calculateProfit
                // for display.
                holder.tvReduceMoney.setText("红包可减" + SysUtils.calculateProfit(Double.valueOf(fragment.couponAmount)) + "元");
                holder.tvInvite.setVisibility(View.VISIBLE);
                holder.tvInvite.setText("使用红包买单");
                holder.tvBuy.setText("分享红包得奖励");
                holder.tvInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins with super join set, which goToConfirmOrder copies into shareInfo.
                        buyWithRedPacket(true, true);
                    }
                });
                holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteFriends();
                    }
                });
            } else {
                holder.rlReduceMoney.setVisibility(View.GONE);
                holder.tvInvite.setText("分享红包得奖励");
                holder.tvBuy.setText("再来一份");
                holder.tvInvite.setOnClickListener(v -> onShareRedPacketClick(v));
                holder.tvBuy.setOnClickListener(v -> onRedPacketBuyClick(v));
            }
        } else {
            holder.tvInvite.setText("查看订单");
            holder.tvBuy.setText("再开一团");
            // A leader of groupType "2" gets no order button; everyone else gets one that opens
            // order details on the fragment.
            if (!TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("leader") && !TextUtils.isEmpty(spellGroup.getGroupType()) && spellGroup.getGroupType().equals("2"))
                holder.tvInvite.setVisibility(View.GONE);
            else {
                holder.tvInvite.setVisibility(View.VISIBLE);
                holder.tvInvite.setOnClickListener(v -> onRefreshClick(v));
            }
            // use is false, so the buy starts a new group with an empty join id.
            holder.tvBuy.setOnClickListener(v -> onBuyNowClick(v));
        }
    }

    private void onShareRedPacketClick(View v) {
        inviteFriends();
    }

    /**
     * Joins with super join, then reports the buy-again event for new users.
     */
    private void onRedPacketBuyClick(View v) {
        buyWithRedPacket(true, true);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_BUY_ONE_MORE_TIME", "NEW_USER");
        }
    }

    private void onRefreshClick(View v) {
        refreshGroupDetails();
    }

    private void onBuyNowClick(View v) {
        buyWithRedPacket(false, false);
    }

    /**
     * Grouping state for type "13". It follows bindIdentityButtons, but every buy path uses super
     * join, and members or visitors holding a red packet get a use-packet button and a share
     * button.
     */
    private void bindRedPacketButtons(ViewHolder holder) {
        //拼团中
        holder.llStatus.setVisibility(View.GONE);
        bindCountdown(holder);
        bindMemberAvatars(holder);
        bindGroupRemainInfo(holder);
        if (!StringUtils.isEmpty(spellGroup.identity)) {
            switch (spellGroup.identity) {
                case "leader":
                    holder.tvInvite.setText("分享红包得奖励");
                    holder.tvBuy.setText("再买一份");
                    holder.tvInvite.setOnClickListener(v -> onInviteLeaderClick(v));
                    holder.tvBuy.setOnClickListener(v -> onJoinRedPacketClick(v));
                    break;
                case "member":
                    // Same red-packet test as in bindWelfareSuccess and goToConfirmOrder.
                    if (!TextUtils.isEmpty(fragment.redPacketLogId) && !TextUtils.isEmpty(fragment.couponAmount)) {
                        holder.rlReduceMoney.setVisibility(View.VISIBLE);
                        holder.tvReduceMoney.setText("红包可减" + SysUtils.calculateProfit(Double.valueOf(fragment.couponAmount)) + "元");
                        holder.tvInvite.setVisibility(View.VISIBLE);
                        holder.tvInvite.setText("使用红包买单");
                        holder.tvBuy.setText("分享红包得奖励");
                        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyWithRedPacket(true, true);
                            }
                        });
                        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inviteFriends();
                            }
                        });
                    } else {
                        holder.rlReduceMoney.setVisibility(View.GONE);
                        holder.tvInvite.setText("分享红包得奖励");
                        holder.tvBuy.setText("再买一份");
                        holder.tvInvite.setOnClickListener(v -> onShareInviteClick(v));
                        holder.tvBuy.setOnClickListener(v -> onUseRedPacketClick(v));
                    }

                    break;
                // Visitors without a packet get one red join button; with a packet they get the
                // same pair as members.
                case "visitor":
                    holder.llStatus.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(fragment.redPacketLogId) && !TextUtils.isEmpty(fragment.couponAmount)) {
                        holder.rlReduceMoney.setVisibility(View.VISIBLE);
                        holder.tvReduceMoney.setText("红包可减" + SysUtils.calculateProfit(Double.valueOf(fragment.couponAmount)) + "元");
                        holder.tvInvite.setVisibility(View.VISIBLE);
                        holder.tvInvite.setText("使用红包买单");
                        holder.tvBuy.setText("分享红包得奖励");
                        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyWithRedPacket(true, true);
                            }
                        });
                        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inviteFriends();
                            }
                        });
                    } else {
                        holder.rlReduceMoney.setVisibility(View.GONE);
                        holder.tvInvite.setVisibility(View.GONE);
                        if (spellGroup.saveMoney > 0)
                            holder.tvBuy.setText(String.format("立即参团，省%.2f元", spellGroup.saveMoney));
                        else
                            holder.tvBuy.setText("立即参团");
                        holder.tvBuy.setBackground(fragment.getResources().getDrawable(R.drawable.bg_spell_solid_red));
                        holder.tvBuy.setTextColor(fragment.getResources().getColor(R.color.white));
                        holder.tvBuy.setOnClickListener(v -> onPayJoinClick(v));
                    }
                    break;
            }
        }
    }

    private void onInviteLeaderClick(View v) {
        inviteFriends();

    }

    /**
     * Leader's extra buy joins the current group with super join.
     */
    private void onJoinRedPacketClick(View v) {
        buyWithRedPacket(true, true);
    }

    private void onShareInviteClick(View v) {
        inviteFriends();
    }

    private void onUseRedPacketClick(View v) {
        buyWithRedPacket(true, true);
    }

    /**
     * Joins with super join and reports the open-group join event for new users.
     */
    private void onPayJoinClick(View v) {
        buyWithRedPacket(true, true);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_OPEN_GROUP_JOIN", "NEW_USER");
        }
    }

    /**
     * Type "12" reuses the type "4" flow unchanged.
     */
    private void bindSpellStatusAlt(ViewHolder holder) {
        bindSpellStatus(holder);
    }

    /**
     * Dispatches on status; an empty or unknown status leaves the reset state from bindMember.
     */
    private void bindSpellStatus(ViewHolder holder) {
        if (!StringUtils.isEmpty(spellGroup.getStatus())) {
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS": // 拼团成功
                    bindGroupSuccess(holder);
                    break;
                case "GROUP_FAIL": // 拼团失败
                    bindGroupFailed(holder);
                    break;

                case "GROUPING": // 拼团中
                    bindIdentityButtons(holder);
                    break;
            }
        }
    }

    /**
     * Failure card: a single restart button with tvBuy hidden, a red status line, the shortfall
     * hint and the avatars.
     */
    private void bindGroupFailed(ViewHolder holder) {
        //展示重新开团按钮
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.mipmap.icon_spell_failure);
        holder.tvSpellStatus.setText("拼团失败");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.red));
        holder.tvInvite.setText("再开一团");
        holder.tvBuy.setVisibility(View.GONE);
        holder.tvInvite.setOnClickListener(v -> onRestartGroupClick(v));

        bindGroupShortage(holder);//绑定缺少的人数
        bindMemberAvatars(holder); // 绑定头像
    }

    private void onRestartGroupClick(View v) {
        // use is false, so this starts a new group and never joins the failed one.
        buyWithRedPacket(false, false);
    }

    // 参团失败，显示还差多少人成团
    private void bindGroupShortage(ViewHolder holder) {
        List<Integer> peopleNoList = new ArrayList<>();
        List<Integer> lowerNoList = new ArrayList<>();
        if (spellGroup.getShopBuyGroupDTOList() != null) {
            for (int i = 0; i < spellGroup.getShopBuyGroupDTOList().size(); i++) {
                peopleNoList.add(spellGroup.getShopBuyGroupDTOList().get(i).getPeopleNo());
                lowerNoList.add(spellGroup.getShopBuyGroupDTOList().get(i).getLowerNo());
            }
            int lowerNo = Collections.min(lowerNoList);
            if (Collections.min(peopleNoList) - spellGroup.getGroupRecordDTOList().size() > 0) {
                int needPeopleNo = Collections.min(peopleNoList) - spellGroup.getGroupRecordDTOList().size();
                String groupInfo = lowerNo + "人成团，还差" + needPeopleNo + "人";
                SpannableString builder = new SpannableString(groupInfo);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 0, (String.valueOf(lowerNo)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), groupInfo.length() - (String.valueOf(needPeopleNo)).length() - 1, groupInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvGroupInfo.setVisibility(View.VISIBLE);
                holder.tvGroupInfo.setText(builder);
            }
        }

    }

    /**
     * Success look shared by types "4", "5" and "12": green status, optional success time and
     * welfare row, an order button and a restart button.
     */
    private void bindGroupSuccess(ViewHolder holder) {
        bindMemberAvatars(holder);
        //展示再开一团按钮
        holder.llStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.mipmap.icon_spell_suc);
        holder.tvSpellStatus.setText("拼团成功");
        holder.tvSpellStatus.setTextColor(fragment.getResources().getColor(R.color.color_46b22a));
        holder.tvWelfareName.setText("拼单福利群");
        holder.llWelfare.setVisibility(!StringUtils.isEmpty(spellGroup.businessType) && spellGroup.businessType.equals("13") && !StringUtils.isEmpty(spellGroup.partnerQrCode) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(spellGroup.getSuccessTime())) {
            holder.tvGroupSuccessTime.setVisibility(View.VISIBLE);
            String successTimeText = String.format("%s成团", DateHelper.formatRealTime2Data(Long.valueOf(spellGroup.getSuccessTime())));
            SpannableString stringBuilder = new SpannableString(successTimeText);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2635")), 11, successTimeText.indexOf("成"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvGroupSuccessTime.setText(stringBuilder);
        }

        holder.tvInvite.setText("查看订单");
        holder.tvBuy.setText("再开一团");

        // The same leader and groupType "2" rule as the welfare success card hides the order
        // button.
        if (!TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("leader") && !TextUtils.isEmpty(spellGroup.getGroupType()) && spellGroup.getGroupType().equals("2"))
            holder.tvInvite.setVisibility(View.GONE);
        else {
            holder.tvInvite.setVisibility(View.VISIBLE);
            holder.tvInvite.setOnClickListener(v -> onShareGroupClick(v));
        }

        holder.tvBuy.setOnClickListener(v -> onStartNewGroupClick(v));
    }

    private void onShareGroupClick(View v) {
        // Goes through openShareDialog, which opens order details on the fragment.
        openShareDialog();
    }

    /**
     * Starts a new group with an empty join id.
     */
    private void onStartNewGroupClick(View v) {
        buyWithRedPacket(false, false);
    }

    // 按身份（leader、member、visitor）显示拼团中的按钮
    private void bindIdentityButtons(ViewHolder holder) {
        //拼团中
        holder.llStatus.setVisibility(View.GONE);
        bindCountdown(holder);
        bindMemberAvatars(holder);
        bindGroupRemainInfo(holder);
        if (!StringUtils.isEmpty(spellGroup.identity)) {
            switch (spellGroup.identity) {
                case "leader":
                case "member":
                    holder.tvInvite.setText("邀请好友参团");
                    holder.tvBuy.setText("再来一份");
                    holder.tvInvite.setOnClickListener(v -> onInviteJoinClick(v));
                    holder.tvBuy.setOnClickListener(v -> onBuyMoreClick(v));
                    break;
                case "visitor":
                    holder.llStatus.setVisibility(View.GONE);
                    holder.tvInvite.setVisibility(View.GONE);
                    if (spellGroup.saveMoney > 0)
                        holder.tvBuy.setText(String.format("立即参团，省%.2f元", spellGroup.saveMoney));
                    else
                        holder.tvBuy.setText("立即参团");

                    //开团按钮变红
                    holder.tvBuy.setBackground(fragment.getResources().getDrawable(R.drawable.bg_spell_solid_red));
                    holder.tvBuy.setTextColor(fragment.getResources().getColor(R.color.white));
                    holder.tvBuy.setOnClickListener(v -> onOpenGroupClick(v));
                    break;
            }
        }
    }

    private void onInviteJoinClick(View v) {
        inviteFriends();
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_INVITE_JOIN_GROUP", "NEW_USER");
        }
    }

    /**
     * Buys one more unit inside this group, then reports the buy-again event for new users.
     */
    private void onBuyMoreClick(View v) {
        buyWithRedPacket(true, false);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_BUY_ONE_MORE_TIME", "NEW_USER");
        }
    }


    private void onOpenGroupClick(View v) {
        buyWithRedPacket(true, false);
        if (isNewUser && tracker != null) {
            tracker.sendRequest(fragment.getActivity(), "CLICK_OPEN_GROUP_JOIN", "NEW_USER");
        }
    }


    /**
     * Each call cancels the previous timer before starting a new one in countDownTimer. Past the
     * end time only the ended text is set and no timer starts.
     */
    private void bindCountdown(ViewHolder holder) {
        holder.llTimeContainer.setVisibility(View.VISIBLE);
        if ((spellGroup.getGroupEndTime() - System.currentTimeMillis()) > 0)
            startCountDown(Math.abs(spellGroup.getGroupEndTime() - System.currentTimeMillis()), holder);
        else {
            holder.tvTime.setText("该商品拼团活动已结束");
        }
    }

    /**
     * Builds the avatar strip. When groupType is set and not "1", spread mode shows record 0 as a
     * header image with copy text and lists the records after it; otherwise list mode shows
     * records from the first. An empty groupType leaves llSpellSpread as it was and uses list
     * mode.
     */
    private void bindMemberAvatars(ViewHolder holder) {
        boolean isSpellSpread = false;

        //groupType不为1时显示拼团推广

        if (!TextUtils.isEmpty(spellGroup.getGroupType())) {
            if (!spellGroup.getGroupType().equals("1")) {
                holder.llSpellSpread.setVisibility(View.VISIBLE);
                isSpellSpread = true;

            } else {
                holder.llSpellSpread.setVisibility(View.GONE);
                isSpellSpread = false;
            }

        }

        // The avatar adapter and layout manager are rebuilt on every bind from the current list
        // and mode. The previous item decoration is removed first, so offsets cannot stack.
        if (holder.avatarDecoration != null)
            holder.recyclerView.removeItemDecoration(holder.avatarDecoration);
        // Clearing the adapter first lets the layout manager, data and decoration be replaced for
        // the current mode.
        holder.recyclerView.setAdapter(null);
        if (holder.recyclerView.getAdapter() == null) {
            SpellUserAvatarAdapter spellUserAvatarAdapter = new SpellUserAvatarAdapter();
            // Horizontal strip, laid out left to right.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // With no record list the empty adapter is still attached and no decoration is added.
            if (spellGroup.getGroupRecordDTOList() != null) {
                List<AppSpellGroupDTO.GroupRecordDTOListBean> groupRecordDTOList = spellGroup.getGroupRecordDTOList();

                // Copied into a local that is never reassigned so the decoration's inner class can
                // capture it; isSpellSpread itself is reassigned above.
                boolean isSpread = isSpellSpread;
                if (isSpellSpread) {
                    spellUserAvatarAdapter.setHeadHidden(true);

                    // Record 0's head image is loaded as a circle into the header, with the
                    // default avatar resource.
                    GlideHelper.getInstance().loadImageCircle(fragment, groupRecordDTOList.get(0).getHeadImg(), holder.ivSpellSpread, R.mipmap.icon_spell_default_avatar);

                    if (!TextUtils.isEmpty(spellGroup.getCopywriting()))
                        holder.tvSpellSpread.setText(spellGroup.getCopywriting());
                    else
                        holder.tvSpellSpread.setText("好友力荐,分享给你");
                    try {

                        if (groupRecordDTOList.size() > 1) {

                            holder.recyclerView.setVisibility(View.VISIBLE);
                            // start is 1 in both branches, so record 0 never appears in the list.
                            int start = groupRecordDTOList.size() <= AVATAR_DISPLAY_LIMIT ? 1 : 1;
                            int end = groupRecordDTOList.size();
                            List<AppSpellGroupDTO.GroupRecordDTOListBean> dataList = new LinkedList<>();
                            // At most records 1 to 10 are listed: 15 records give subList(1, 11),
                            // 10 items; 4 records give subList(1, 4), 3 items.
                            if (groupRecordDTOList.size() <= 11) {
                                end = groupRecordDTOList.size();
                                dataList.addAll(groupRecordDTOList.subList(start, end));
                            } else {
                                end = 11;
                                dataList.addAll(groupRecordDTOList.subList(start, end));
                            }
                            // Up to 6 records the subList view itself is passed; larger lists get
                            // the LinkedList copy.
                            if (groupRecordDTOList.size() <= AVATAR_DISPLAY_LIMIT) {
                                spellUserAvatarAdapter.setNewData(groupRecordDTOList.subList(start, end));
                            } else {
                                spellUserAvatarAdapter.setNewData(dataList);
                            }
                        } else {
                            holder.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {

                    }
                } else {
                    spellUserAvatarAdapter.setHeadHidden(false);
                    // List mode: under 5 records all are shown; 5 to 10 are copied as they are;
                    // above 10 the first 10 are followed by one empty bean, e.g. 14 records give
                    // 11 items.
                    if (groupRecordDTOList.size() < SMALL_GROUP_SIZE) {
                        spellUserAvatarAdapter.setNewData(groupRecordDTOList);
                    } else {
                        List<AppSpellGroupDTO.GroupRecordDTOListBean> dataList = new LinkedList<>();

                        if (groupRecordDTOList.size() <= 10) {
                            dataList.addAll(groupRecordDTOList);
                        } else {
                            dataList.addAll(groupRecordDTOList.subList(0, 10));
                            // The appended bean is default-constructed and carries no record data.
                            dataList.add(new AppSpellGroupDTO.GroupRecordDTOListBean());
                        }


                        spellUserAvatarAdapter.setNewData(dataList);
                    }

                }
                // Pixel offsets use the record count of this bind. Spread with <= 6 records
                // gives a 40 right gap; more records overlap each by 50. Non-spread with <= 5
                // records gives a 40 right gap; above that, item 0 gets 100 on the right and the
                // rest overlap by 50.
                holder.recyclerView.addItemDecoration(holder.avatarDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (isSpread) {
                            if (groupRecordDTOList.size() <= AVATAR_DISPLAY_LIMIT) {
                                outRect.right = 40;
                            } else {
                                outRect.left = -50;
                            }
                        } else {
                            if (groupRecordDTOList.size() <= SMALL_GROUP_SIZE) {
                                outRect.right = 40;
                            } else {
                                if (parent.getChildAdapterPosition(view) == 0) {
                                    outRect.right = 100;
                                } else {

                                    outRect.left = -50;
                                }
                            }
                        }
                    }
                });
            }
            // The adapter is attached last, after data and decoration are set, so the first layout
            // uses both.
            holder.recyclerView.setAdapter(spellUserAvatarAdapter);
        } else {
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // The item click listener can only be set on a BaseQuickAdapter, so any other adapter gets
        // none.
        if (holder.recyclerView.getAdapter() == null || !(holder.recyclerView.getAdapter() instanceof BaseQuickAdapter))
            return;

        ((BaseQuickAdapter<AppSpellGroupDTO.GroupRecordDTOListBean, BaseViewHolder>) holder.recyclerView.getAdapter()).setOnItemClickListener((baseAdapter, view, position) -> onMemberItemClick(baseAdapter, view, position));
    }

    /**
     * Any avatar click opens the member dialog for the whole group with groupId under member_key;
     * position and view are ignored. Nothing opens when there are no records.
     */
    private void onMemberItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (spellGroup.getGroupRecordDTOList() == null || spellGroup.getGroupRecordDTOList().size() == 0)
            return;

        GroupMemberAvatarDialogFragment groupMemberAvatarDialogFragment = new GroupMemberAvatarDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("member_key", groupId);
        groupMemberAvatarDialogFragment.setArguments(bundle);
        groupMemberAvatarDialogFragment.show(fragment.getChildFragmentManager(), "GroupMemberAvatarDialogFragment");
    }

    /**
     * Builds the share info and a one-good PreOrderVo, sends them to the confirm-order API through
     * a LoadingSubscriber, and on a StrictConfirmOrderBean result routes to one of two confirm
     * pages carrying all three objects.
     */
    public void goToConfirmOrder(Context context, int counts, String buySpecId, String shoppingCarId, String joinId, boolean isJoin, boolean isSuperJoin) {

        SpellGroupShareInfoBean shareInfo = new SpellGroupShareInfoBean();
        shareInfo.inveteJoinReward = spellGroup.inveteReward;
        // openGroupId is always the groupId field, even when the caller passed an empty join id.
        shareInfo.openGroupId = this.groupId;
        shareInfo.isJoin = isJoin;
        shareInfo.isSuperJoin = isSuperJoin;
        // buyMainId comes from the first spec and stays unset when that entry is null.
        if (spellGroup != null && spellGroup.shopBuySpecAndStockVoList != null && spellGroup.shopBuySpecAndStockVoList.get(0) != null)
            shareInfo.buyMainId = spellGroup.shopBuySpecAndStockVoList.get(0).getBuyMainId();

        PreOrderVo preOrderVo = new PreOrderVo();
        // The fragment's uuid goes into the body and is also sent as a separate request argument.
        preOrderVo.calneliaUU = fragment.calneliaUuid;

        if (!TextUtils.isEmpty(fragment.redPacketLogId) && !TextUtils.isEmpty(fragment.couponAmount)) {
            preOrderVo.redPacketLogId = fragment.redPacketLogId;
        }

        ArrayList<PreOrderGoodVo> preOrderGoodVoList = new ArrayList<>();

        PreOrderGoodVo preOrderGoodVo1 = new PreOrderGoodVo();
        preOrderGoodVo1.buySpecId = buySpecId;
        preOrderGoodVo1.counts = counts;
        // An empty joinId starts a new group; otherwise it names the group being joined.
        preOrderGoodVo1.joinId = joinId;
        preOrderGoodVo1.shoppingCarId = shoppingCarId;
        preOrderGoodVoList.add(preOrderGoodVo1);

        preOrderVo.goods = preOrderGoodVoList;


        // The request carries calneliaUU and the JSON of preOrderVo. The same preOrderVo object is
        // then handed to the confirm page.
        RxHelper.toSubscribe(new StrictApiLoader().confirmOrder(preOrderVo.calneliaUU, new Gson().toJson(preOrderVo)), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object t) {
                // Results of any other type are ignored, and no page opens.
                if (t instanceof StrictConfirmOrderBean) {
                    if (t instanceof StrictConfirmOrderBean) {
                        StrictConfirmOrderBean strictConfirmOrderBean = (StrictConfirmOrderBean) t;

                        // ConfirmOrderActivity is used only when receiveTyps is non-null and has
                        // no MENTION entry; a null list or one containing MENTION routes to
                        // ConfirmOrderActivity2.
                        ARouter.getInstance().build(strictConfirmOrderBean.receiveTyps != null && !strictConfirmOrderBean.receiveTyps.contains("MENTION") ?
                                "/strict/order/ConfirmOrderActivity" :
                                "/strict/order/ConfirmOrderActivity2").withSerializable("shareInfo", shareInfo).withSerializable("preordervo", preOrderVo).withSerializable("order_info", strictConfirmOrderBean).navigation();

                    }
                }
            }
        }, true);
    }

    /**
     * A null group is ignored, so the previous group stays shown; otherwise the single item
     * rebinds.
     */
    public void setSpellGroup(AppSpellGroupDTO spellGroup) {
        if (spellGroup == null)
            return;
        this.spellGroup = spellGroup;
        notifyDataSetChanged();
    }

    /**
     * Runs for time milliseconds with a tick every 1000 ms.
     */
    private void startCountDown(long time, ViewHolder holder) {
        cancelCountDown();
        countDownTimer = new SpellCountDownTimer(time, 1000, holder);
        countDownTimer.start();
    }

    /**
     * Public so the owner can stop the ticks; the field keeps the cancelled timer until the next
     * start replaces it.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * View fields are bound by ButterKnife from item_spell_share_member.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_spell_status)
        TextView tvSpellStatus;            // 拼团状态

        @BindView(R.id.ll_status)
        LinearLayout llStatus;            // 拼团状态

        @BindView(R.id.iv_status)
        ImageView ivStatus;              // 拼团状态的图标

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;      // 拼团人数头像

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        @BindView(R.id.tv_welfare_name)
        TextView tvWelfareName;           // 福利群名

        @BindView(R.id.iv_qr_cord)
        ImageView ivQrCord;               // 福利群二维码

        @BindView(R.id.ll_welfare)
        LinearLayout llWelfare;           // 点击显示福利群二维码

        @BindView(R.id.tv_group_info)
        TextView tvGroupInfo;            //仅剩1人，快呼唤小伙伴参加吧！3人成团，还差1人

        @BindView(R.id.tv_invite)
        TextView tvInvite;                // 邀请

        @BindView(R.id.tv_buy)
        TextView tvBuy;                   // 购买

        @BindView(R.id.ll_time_container)
        LinearLayout llTimeContainer;

        @BindView(R.id.tv_time)
        TextView tvTime;                  // 活动结束提示

        @BindView(R.id.tv_str_left)
        TextView tvStrLeft;

        @BindView(R.id.tv_day)
        TextView tvDay;

        @BindView(R.id.tv_day_colon)
        TextView tvDayColon;

        @BindView(R.id.tv_hour)
        TextView tvHour;                  // 小时

        @BindView(R.id.tv_hour_colon)
        TextView tvHourColon;

        @BindView(R.id.tv_minute)
        TextView tvMinute;               // 分钟

        @BindView(R.id.tv_minute_colon)
        TextView tvMinuteColon;          // 分钟:

        @BindView(R.id.tv_second)
        TextView tvSecond;               // 秒

        @BindView(R.id.tv_str_finish)
        TextView tvStrFinish;

        @BindView(R.id.tv_group_success_time)
        TextView tvGroupSuccessTime;//拼团成功时间

        @BindView(R.id.ll_spell_spread)
        LinearLayout llSpellSpread;

        @BindView(R.id.circle_spell_spread)
        ImageView ivSpellSpread;

        @BindView(R.id.tv_spell_spread)
        TextView tvSpellSpread;

        @BindView(R.id.tv_newcomer_join_discounts)
        TextView tvNewComerJoinDiscounts;


        @BindView(R.id.rl_reduce_money)
        RelativeLayout rlReduceMoney;

        @BindView(R.id.tv_reduce_money)
        TextView tvReduceMoney;

        /**
         * Kept so the next bindMemberAvatars can remove this decoration before adding a new one.
         */
        RecyclerView.ItemDecoration avatarDecoration;

        /**
         * Snapshot of tvBuy's inflated background, taken before any bind changes it; bindMember
         * restores it.
         */
        Drawable buyBackground;

        /**
         * Inflated text colors of tvBuy, restored by bindMember after a visitor bind painted them
         * white.
         */
        ColorStateList buyTextColors;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the snapshots below, because tvBuy is null until ButterKnife binds
            // it.
            ButterKnife.bind(this, itemView);
            buyBackground = tvBuy.getBackground();
            buyTextColors = tvBuy.getTextColors();
        }
    }

    /**
     * Inner class, so it can use fragment for colors. It copies the holder's countdown views when
     * constructed and keeps writing to those views even if the holder is rebound later.
     */
    public class SpellCountDownTimer extends CountDownTimer {
        TextView strLeft = null;
        TextView day = null;
        TextView dayColon = null;
        TextView hour = null;
        TextView hourColon = null;
        TextView minute = null;
        TextView minuteColon = null;
        TextView second = null;
        TextView strFinish = null;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SpellCountDownTimer(long millisInFuture, long countDownInterval, ViewHolder holder) {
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
            } catch (Exception ignored) {

            }

        }

        @Override
        public void onFinish() {
            // Shows the ended label in the selected color, makes it clickable and hides every
            // digit and separator; exceptions are swallowed.
            try {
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
            } catch (Exception ignored) {

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Whole seconds remaining; the sub-second rest is dropped.
                long longSecond = millisUntilFinished / 1000;
                StringBuilder stringBuilder = new StringBuilder();
                // The Formatter appends into stringBuilder, so each toString() holds every value
                // formatted so far in this tick; taking the last two characters picks the newest.
                // E.g. day 01 and then hour 01 leave 0101 in the buffer, and the hour text is 01.
                Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
                // Worked example: 90061000 ms give 90061 s, so 25 hours, 1 minute, 1 second and
                // day 1; the hour shown is 25 % 24 = 1, giving 01 01 01 01.
                int created_hour = (int) (longSecond / 3600);

                int created_second = (int) (longSecond % 60);
                int new_minute = (int) (longSecond / 60) % 60;
                int new_hour = created_hour;
                int new_day = created_hour / 24;
                // Empties the shared buffer at the start of each tick.
                stringBuilder.setLength(0);
                // Zero texts first; the branch below overwrites the nonzero parts.
                day.setText("00");
                hour.setText("00");
                minute.setText("00");
                second.setText("00");

                // Branches on the largest nonzero unit: days, then hours, then minutes, else
                // seconds only. Every branch makes all fields visible; only the texts differ.
                if (new_day > 0) {
                    strLeft.setVisibility(View.VISIBLE);
                    day.setVisibility(View.VISIBLE);
                    dayColon.setVisibility(View.VISIBLE);
                    hour.setVisibility(View.VISIBLE);
                    hourColon.setVisibility(View.VISIBLE);
                    minute.setVisibility(View.VISIBLE);
                    minuteColon.setVisibility(View.VISIBLE);
                    second.setVisibility(View.VISIBLE);
                    strFinish.setVisibility(View.VISIBLE);
                    // Day is formatted first, so its full string is used; more than 99 days shows
                    // all digits.
                    day.setText(formatter.format("%02d", new_day).toString());
                    String str_new_hour = formatter.format("%02d", new_hour % 24).toString();
                    hour.setText(str_new_hour.substring(str_new_hour.length() - 2, str_new_hour.length()));
                    String str_created_minute = formatter.format("%02d", new_minute).toString();
                    minute.setText(str_created_minute.substring(str_created_minute.length() - 2, str_created_minute.length()));
                    String str_created_second = formatter.format("%02d", created_second).toString();
                    second.setText(str_created_second.substring(str_created_second.length() - 2, str_created_second.length()));
                } else {
                    if (created_hour > 0) {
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
                        // Hour is the first value formatted in this branch, so no substring is
                        // needed; created_hour is below 24 here because new_day is 0.
                        hour.setText(formatter.format("%02d", created_hour).toString());
                        String str_created_minute = formatter.format("%02d", new_minute).toString();
                        minute.setText(str_created_minute.substring(str_created_minute.length() - 2, str_created_minute.length()));
                        String str_created_second = formatter.format("%02d", created_second).toString();
                        second.setText(str_created_second.substring(str_created_second.length() - 2, str_created_second.length()));
                    } else {
                        if (new_minute > 0) {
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
                            String str_created_minute = formatter.format("%02d", new_minute).toString();
                            minute.setText(str_created_minute.substring(str_created_minute.length() - 2, str_created_minute.length()));
                            String str_created_second = formatter.format("%02d", created_second).toString();
                            second.setText(str_created_second.substring(str_created_second.length() - 2, str_created_second.length()));
                        } else {
                            // Under a minute left: day, hour and minute stay 00 and only the
                            // seconds change.
                            day.setVisibility(View.VISIBLE);
                            dayColon.setVisibility(View.VISIBLE);
                            hour.setVisibility(View.VISIBLE);
                            hourColon.setVisibility(View.VISIBLE);
                            minute.setVisibility(View.VISIBLE);
                            minuteColon.setVisibility(View.VISIBLE);
                            strLeft.setVisibility(View.VISIBLE);
                            second.setVisibility(android.view.View.VISIBLE);
                            strFinish.setVisibility(View.VISIBLE);
                            day.setText("00");
                            hour.setText("00");
                            minute.setText("00");
                            String str_created_second = formatter.format("%02d", created_second).toString();
                            second.setText(str_created_second.substring(str_created_second.length() - 2, str_created_second.length()));
                        }
                    }
                }
            } catch (Exception ex) {
                // Tick errors are logged, not rethrown, so the timer keeps running.
                ErrorLogger.logError(this, ex);
            }

        }

    }
}
