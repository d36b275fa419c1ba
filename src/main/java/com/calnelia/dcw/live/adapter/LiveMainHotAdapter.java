/*
 * Fills live-list rows, one per entry in hotLiveList, each with a cover, viewer count, title,
 * anchor avatar and name, and up to three goods. Image sizes are fixed in the constructor as
 * fractions of the screen width over a 375-wide design, then applied on every bind. A tap first
 * asks ComplianceHelper to confirm and, once confirmed, opens the audience screen through ARouter
 * with that row's entry. setHotLiveList swaps in a new list and refreshes.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.live.livemain.LiveSellGoodsBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMainHotAdapter extends DelegateAdapter.Adapter<LiveHotViewHolder> {
    private Context mContext;

    /**
     * Screen width in pixels; the resize step in bind is skipped when it is 0 or less.
     */
    private int width;
    private int goodsWidth = 0;
    private int goodsOneWidth = 0;
    private int shopIconWidth = 0;
    private int title_type = 1;
    private List<LiveMainBean.NoticeLiveListBean> hotLiveList = new ArrayList<>();
    private LayoutHelper mLayoutHelper;

    public LiveMainHotAdapter(Context context, LayoutHelper linearLayoutHelper, int title_type) {
        this.mContext = context;
        width = SysUtils.getScreenSize(context)[0];
        // Each size is width times a design size over 375: on a 1080 px wide screen the cover is
        // 1080*142/375 = 408.96, truncated to 408, each goods frame 161 and the shop icon 66.
        goodsWidth = (int) (width * 142 / 375f);
        goodsOneWidth = (int) (width * 56 / 375f);

        shopIconWidth = (int) (width * 23 / 375f);
        this.title_type = title_type;
        this.mLayoutHelper = linearLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public LiveHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_more_hot_item, parent, false);

        return new LiveHotViewHolder(view);

    }


    @Override
    public void onBindViewHolder(LiveHotViewHolder holder, int position) {
        // Any exception while binding, such as a null nested DTO, is printed, and the row is
        // cleared so it keeps nothing from a previously bound entry.
        try {
            if (width > 0) {
                // The cover is made square at goodsWidth, each goods frame square at goodsOneWidth
                // and the shop icon square at shopIconWidth.
                holder.mAuthorIcon.getLayoutParams().width = goodsWidth;
                holder.mAuthorIcon.getLayoutParams().height = goodsWidth;
                holder.mGoodsOneFm.getLayoutParams().width = goodsOneWidth;
                holder.mGoodsOneFm.getLayoutParams().height = goodsOneWidth;

                holder.mGoodsTwoFm.getLayoutParams().width = goodsOneWidth;
                holder.mGoodsTwoFm.getLayoutParams().height = goodsOneWidth;

                holder.mGoodsThreeFm.getLayoutParams().width = goodsOneWidth;
                holder.mGoodsThreeFm.getLayoutParams().height = goodsOneWidth;

                holder.mShopIcon.getLayoutParams().width = shopIconWidth;
                holder.mShopIcon.getLayoutParams().height = shopIconWidth;
            }

            loadImage(holder.mAuthorIcon, hotLiveList.get(position).liveRecordDTO.headImg);
            // The avatar URL is stored on the view under the glide_tag key before the load starts.
            holder.mShopIcon.setTag(R.string.glide_tag, hotLiveList.get(position).liveAnchorDTO.headImg);
            loadImageCircle(holder.mShopIcon, hotLiveList.get(position).liveAnchorDTO.headImg);
            holder.mGoodsName.setText(hotLiveList.get(position).liveRecordDTO.title);

            // A null viewer count shows "0" instead of being formatted.
            if (hotLiveList.get(position).liveRecordDTO.viewersNum == null) {
                holder.mLookeNumb.setText("0");
            } else {
                holder.mLookeNumb.setText(SysUtils.getCensusOnePoint(hotLiveList.get(position).liveRecordDTO.viewersNum));
            }

            holder.mShopName.setText(hotLiveList.get(position).liveAnchorDTO.userName);

            // All goods images and labels are hidden first so a recycled row shows only the slots
            // this entry fills.
            hintView(holder);

            List<LiveSellGoodsBean> goodsList = hotLiveList.get(position).liveSellGoodsDTOList;

            if (goodsList != null) {
                // Slots fill in order: one good shows slot one, two goods show slots one and two.
                // The third slot shows a price only with exactly 3 goods; with 5 it shows "+2",
                // the goods beyond the three pictured, and no price. The loop stops at the third
                // item.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (i == 0) {
                        holder.mGoodsOneIm.setVisibility(View.VISIBLE);
                        holder.mGoodsOnePrice.setVisibility(View.VISIBLE);
                        // The price is the yuan sign followed by minPrice as it is, with no
                        // formatting.
                        holder.mGoodsOnePrice.setText("¥" + goodsList.get(i).minPrice);
                        loadImage(holder.mGoodsOneIm, goodsList.get(i).commodityImg);
                    } else if (i == 1) {
                        holder.mGoodsTwoIm.setVisibility(View.VISIBLE);
                        holder.mGoodsTwoPrice.setVisibility(View.VISIBLE);
                        holder.mGoodsTwoPrice.setText("¥" + goodsList.get(i).minPrice);
                        loadImage(holder.mGoodsTwoIm, goodsList.get(i).commodityImg);
                    } else if (i == 2) {
                        holder.mGoodsThreeIm.setVisibility(View.VISIBLE);
                        loadImage(holder.mGoodsThreeIm, goodsList.get(i).commodityImg);
                        if (goodsList.size() > 3) {
                            holder.mGoodsThreeNumb.setVisibility(View.VISIBLE);
                            holder.mGoodsThreeNumb.setText("+" + (goodsList.size() - 3));
                        } else {
                            holder.mGoodsThreePrice.setVisibility(View.VISIBLE);
                            holder.mGoodsThreePrice.setText("¥" + goodsList.get(i).minPrice);
                        }
                        break;
                    }
                }
            }

            // Set again on each bind, replacing the listener from the row's earlier entry.
            holder.mConstraintContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComplianceHelper.getInstance().requestTencentLivePlatform(mContext, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // position is the one captured at bind time, and the entry is read
                            // from hotLiveList only when the user confirms.
                            LiveMainBean.NoticeLiveListBean info = hotLiveList.get(position);
                            // greenChannel skips ARouter's interceptors; the entry travels as a
                            // Serializable extra, with a string naming the list as the source of
                            // the jump.
                            ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity")
                                    .withSerializable("lookLiveInfo", info)
                                    .withString("jumpLiveAudienceFrom", "jumpLiveAudienceFromLiveMain")
                                    .greenChannel().navigation();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hintView(holder);
            // These fallbacks match the drawables passed by loadImage and loadImageCircle.
            holder.mAuthorIcon.setImageResource(R.drawable.bg_crowd);
            holder.mShopIcon.setImageResource(R.drawable.live_user_im);
            holder.mGoodsName.setText("");
            holder.mLookeNumb.setText("");
            holder.mShopName.setText("");
            // Removing the listener keeps a tap on a failed row from opening anything.
            holder.mConstraintContainer.setOnClickListener(null);
        }
    }


    /**
     * Hides the goods images and their price and count labels; the goods frames keep their
     * visibility.
     */
    private void hintView(LiveHotViewHolder holder) {
        holder.mGoodsOneIm.setVisibility(View.GONE);
        holder.mGoodsOnePrice.setVisibility(View.GONE);

        holder.mGoodsTwoIm.setVisibility(View.GONE);
        holder.mGoodsTwoPrice.setVisibility(View.GONE);

        holder.mGoodsThreeIm.setVisibility(View.GONE);
        holder.mGoodsThreePrice.setVisibility(View.GONE);
        holder.mGoodsThreeNumb.setVisibility(View.GONE);
    }

    private void loadImage(final ImageView view, String imgStr) {
        // Passes bg_crowd as the default drawable for cover and goods images.
        GlideHelper.getInstance().loadImage(mContext, imgStr, view, R.drawable.bg_crowd);
    }

    private void loadImageCircle(final ImageView view, String imgStr) {
        GlideHelper.getInstance().loadImageCircleNew(mContext, imgStr, view, R.drawable.live_user_im);
    }

    @Override
    public int getItemCount() {
        // A null list from setHotLiveList gives no rows.
        return hotLiveList == null ? 0 : hotLiveList.size();
    }

    /**
     * 设置更多热门直播数据
     */
    public void setHotLiveList(List<LiveMainBean.NoticeLiveListBean> liveList) {
        // The caller's list is held by reference, not copied, so later changes to it show only
        // after another refresh.
        this.hotLiveList = liveList;
        notifyDataSetChanged();
    }


}
