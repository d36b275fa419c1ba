/*
 * A vlayout DelegateAdapter section that shows one header row for the newborn zone page. The host
 * supplies data through setGroupBuyingBean and click callbacks through setListener. On each bind,
 * bindTopViewHolder fills images and texts from the bean's welfare map and pull-reward map, and
 * routes three taps to the listener. The row is inflated once and cached in the viewHolder field,
 * so onCreateViewHolder hands back the same holder every time. New data only shows after a rebind,
 * for example after notifyDataSetChanged.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.GroupBuyingBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class NewbornZoneTopAdapter extends DelegateAdapter.Adapter<NewbornZoneTopAdapter.ViewHolder> {
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * Starts as a fresh bean, so a bind that happens before data arrives reads this default
     * instead of a null reference.
     */
    GroupBuyingBean groupBuyingBean = new GroupBuyingBean();
    /**
     * Read once from the initial bean. setGroupBuyingBean does not refresh it, and binding reads
     * groupBuyingBean.newUserPullRewardMap directly.
     */
    GroupBuyingBean.NewUserPullRewardMapBean newUserPullRewardMap = groupBuyingBean.newUserPullRewardMap;

    public NewbornZoneTopAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the host decides how this section is
        // laid out.
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 1, and getItemCount is fixed at 1, so there is only one
        // row.
        return 1;
    }

    // The single header view is created once and reused.
    public ViewHolder createTopViewHolder(ViewGroup parent, int viewType) {
        // Only the first call inflates with parent. Later calls ignore parent and viewType and
        // return the cached holder.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_newborn_zone_main_top,
                    parent, false));
        }
        return viewHolder;
    }

    public void bindTopViewHolder(ViewHolder holder, int position) {

        // Listeners are attached on every bind, and each click reads the listener field only when
        // tapped. setListener can therefore be called before or after binding, and a null listener
        // makes the taps do nothing.
        holder.mTvCheckRewardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkInviteReward();
                }
            }
        });
        holder.mIvActiveRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.activeRule();
                }
            }
        });
        holder.mIvInviteCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.inviteRewardCash();
                }
            }
        });
        // When the welfare map is absent, the header image and the three prize cards keep whatever
        // they showed before.
        if (groupBuyingBean.newUserWelfareMap != null) {
            if (groupBuyingBean.newUserWelfareMap.header != null) {
                String image = groupBuyingBean.newUserWelfareMap.header.image;
                if (!TextUtils.isEmpty(image)) {
                    String url = image;
                    // A comma-separated value loads only its first entry, so "a.png,b.png" loads
                    // a.png.
                    if (image.contains(",")) {
                        String[] split = image.split(",");
                        url = split[0];
                    }
                    GlideHelper.getInstance().loadImage(activity, url, holder.mNewbronImage);
                }
            }

            List<GroupBuyingBean.NewUserWelfareMapBean.ContentsBean> contents = groupBuyingBean.newUserWelfareMap.contents;
            if (contents != null && contents.size() > 0) {
                for (int i = 0; i < contents.size(); i++) {
                    GroupBuyingBean.NewUserWelfareMapBean.ContentsBean bean = contents.get(i);
                    // Items are matched on sort against PrizeType: 1 fills the new-gift card, 2
                    // the lump-sum card and 3 the ticket card. Other values and null sorts are
                    // skipped. When two items share a sort, the later one's texts win.
                    if (bean.sort != null) {
                        switch (bean.sort) {
                            case PrizeType.TYPE_NEW_GIFT:
                                // An empty image leaves the previously loaded picture in place. An
                                // empty title or subtitle clears its text instead, so a rebind
                                // leaves no stale words.
                                if (!TextUtils.isEmpty(bean.image)) {
                                    GlideHelper.getInstance().loadImage(activity, bean.image,
                                            holder.mIvNewbronzoneImage);
                                }

                                if (!TextUtils.isEmpty(bean.title)) {
                                    holder.mTvNewGift.setText(bean.title);
                                } else {
                                    holder.mTvNewGift.setText("");
                                }

                                if (!TextUtils.isEmpty(bean.subTitle)) {
                                    holder.mTvGroupPurchase.setText(bean.subTitle);
                                } else {
                                    holder.mTvGroupPurchase.setText("");
                                }

                                break;
                            case PrizeType.TYPE_LUMP_SUM:
                                if (!TextUtils.isEmpty(bean.image)) {
                                    GlideHelper.getInstance().loadImage(activity, bean.image,
                                            holder.mIvGiftImage);
                                }

                                if (!TextUtils.isEmpty(bean.title)) {
                                    holder.mTvLump.setText(bean.title);
                                } else {
                                    holder.mTvLump.setText("");
                                }

                                if (!TextUtils.isEmpty(bean.subTitle)) {
                                    holder.mTvBonus.setText(bean.subTitle);
                                } else {
                                    holder.mTvBonus.setText("");
                                }
                                break;
                            case PrizeType.TYPE_TICKET:
                                if (!TextUtils.isEmpty(bean.image)) {
                                    GlideHelper.getInstance().loadImage(activity, bean.image,
                                            holder.mTvRedpackageImage);
                                }

                                if (!TextUtils.isEmpty(bean.title)) {
                                    holder.mTvTicket.setText(bean.title);
                                } else {
                                    holder.mTvTicket.setText("");
                                }

                                if (!TextUtils.isEmpty(bean.subTitle)) {
                                    holder.mTvNlimitedPurchase.setText(bean.subTitle);
                                } else {
                                    holder.mTvNlimitedPurchase.setText("");
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Pull-reward part: the header image, title and subtitle, then the cash-bonus image from
        // contents.
        if (groupBuyingBean.newUserPullRewardMap != null) {

            if (groupBuyingBean.newUserPullRewardMap.header != null) {
                String image = groupBuyingBean.newUserPullRewardMap.header.image;
                if (!TextUtils.isEmpty(image)) {
                    String url = image;
                    if (image.contains(",")) {
                        String[] split = image.split(",");
                        url = split[0];
                    }
                    GlideHelper.getInstance().loadImage(activity, url, holder.mIvInvitation);
                }
                // Title and subtitle are set without an empty check, and a null value shows as
                // empty text.
                holder.mTvOldUser.setText(groupBuyingBean.newUserPullRewardMap.header.title);
                holder.mTvCanReceive.setText(groupBuyingBean.newUserPullRewardMap.header.subTitle);
            }
            GroupBuyingBean.NewUserPullRewardMapBean.ContentsBeanX contents =
                    groupBuyingBean.newUserPullRewardMap.contents;
            // The cash-bonus image is loaded only when contents has a non-empty image, and
            // R.mipmap.bg_newbornzone_cash_reward is passed along with it.
            if (contents != null && !TextUtils.isEmpty(contents.image)) {
                GlideHelper.getInstance().loadImage(activity, contents.image,
                        holder.mIvCashbonus, R.mipmap.bg_newbornzone_cash_reward);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, whatever the data.
        return 1;
    }

    /**
     * Cached header holder; null until createTopViewHolder first runs.
     */
    ViewHolder viewHolder;

    public static class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.newbron_image)
        ImageView mNewbronImage;
        @BindView(R.id.iv_newbronzone_image)
        ImageView mIvNewbronzoneImage;
        @BindView(R.id.iv_gift_image)
        ImageView mIvGiftImage;
        @BindView(R.id.iv_redpackage_image)
        ImageView mTvRedpackageImage;
        @BindView(R.id.iv_top)
        ImageView mIvTop;
        @BindView(R.id.tv_can_receive)
        TextView mTvCanReceive;
        @BindView(R.id.iv_invite_cash)
        ImageView mIvInviteCash;
        @BindView(R.id.tv_check_reward_record)
        TextView mTvCheckRewardRecord;
        @BindView(R.id.iv_active_rule)
        ImageView mIvActiveRule;
        @BindView(R.id.tv_new_gift)
        TextView mTvNewGift;
        @BindView(R.id.tv_group_purchase)
        TextView mTvGroupPurchase;
        @BindView(R.id.tv_lump)
        TextView mTvLump;
        @BindView(R.id.tv_bonus)
        TextView mTvBonus;
        @BindView(R.id.tv_ticket)
        TextView mTvTicket;
        @BindView(R.id.tv_nlimited_purchase)
        TextView mTvNlimitedPurchase;
        @BindView(R.id.iv_Invitation)
        ImageView mIvInvitation;
        @BindView(R.id.tv_old_user)
        TextView mTvOldUser;
        @BindView(R.id.iv_cashbonus)
        ImageView mIvCashbonus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through NewbornZoneTopAdapter$ViewHolder_ViewBinding
            // before any bind code touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindTopViewHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopViewHolder(parent, viewType);
    }

    TopActionListener listener;

    public void setListener(TopActionListener listener) {
        this.listener = listener;
    }


    /**
     * A null argument is ignored and the previous bean is kept. The caller must still trigger a
     * rebind to show the new data.
     */
    public void setGroupBuyingBean(GroupBuyingBean groupBuyingBean) {
        if (groupBuyingBean != null) {
            this.groupBuyingBean = groupBuyingBean;
        }
    }

    /**
     * Callbacks for the header's three tappable views: the reward-record text, the rule image and
     * the invite-cash image.
     */
    public interface TopActionListener {
        void checkInviteReward();

        void activeRule();

        void inviteRewardCash();
    }
}
