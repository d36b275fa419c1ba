/*
 * Binds hot live entries into cards showing a cover, the anchor avatar and name, a title, a viewer
 * count and up to three product thumbnails. The constructor derives pixel sizes from the screen
 * width against a 375-wide design. `convert` resizes the views, fills them, hides all product
 * slots and then reveals only those backed by data. The third slot shows either a price or a count
 * of extra products. A tap opens the audience screen with the item.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.live.livemain.LiveSellGoodsBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class LiveMoreHotAdapter extends BaseQuickAdapter<LiveMainBean.NoticeLiveListBean, LiveHotViewHolder> {
    Context mContext;
    private int width;
    private int goodsWidth = 0;
    private int goodsOneWidth = 0;
    private int shopIconWidth = 0;

    public LiveMoreHotAdapter(Context context) {
        super(R.layout.fm_live_more_hot_item);
        mContext = context;
        // Example for 1080 px: product thumbnails 1080*56/375f = 161, the cover 1080*142/375f =
        // 408 and the avatar 66.
        width = SysUtils.getScreenSize(mContext)[0];
        goodsOneWidth = (int) (width * 56 / 375f);
        goodsWidth = (int) (width * 142 / 375f);
        shopIconWidth = (int) (width * 23 / 375f);
    }

    @Override
    protected void convert(LiveHotViewHolder helper, LiveMainBean.NoticeLiveListBean item) {
        // Any exception during binding, such as from a null DTO, is printed, the rest of the
        // bind is skipped and the row is cleared.
        try {
            // With a zero screen width the layout file's sizes are kept.
            if (width > 0) {
                helper.mAuthorIcon.getLayoutParams().width = goodsWidth;
                helper.mAuthorIcon.getLayoutParams().height = goodsWidth;

                helper.mGoodsOneFm.getLayoutParams().width = goodsOneWidth;
                helper.mGoodsOneFm.getLayoutParams().height = goodsOneWidth;

                helper.mGoodsTwoFm.getLayoutParams().width = goodsOneWidth;
                helper.mGoodsTwoFm.getLayoutParams().height = goodsOneWidth;

                helper.mGoodsThreeFm.getLayoutParams().width = goodsOneWidth;
                helper.mGoodsThreeFm.getLayoutParams().height = goodsOneWidth;

                helper.mShopIcon.getLayoutParams().width = shopIconWidth;
                helper.mShopIcon.getLayoutParams().height = shopIconWidth;
            }
            loadImage(helper.mAuthorIcon, item.liveRecordDTO.headImg);
            loadImageCircle(helper.mShopIcon, item.liveAnchorDTO.headImg);
            helper.mGoodsName.setText(item.liveRecordDTO.title);
            // A null viewer count shows "0"; otherwise `SysUtils.getCensusOnePoint` formats its
            // int value.
            if (item.liveRecordDTO.viewersNum == null) {
                helper.mLookeNumb.setText("0");
            } else {
                helper.mLookeNumb.setText(SysUtils.getCensusOnePoint(item.liveRecordDTO.viewersNum.intValue()));
            }
            helper.mShopName.setText(item.liveAnchorDTO.userName);
            // All product slots are hidden first, so a reused row never keeps slots from an
            // earlier item.
            hintView(helper);
            List<LiveSellGoodsBean> list = item.liveSellGoodsDTOList;
            if (list != null) {
                // Slots 1 and 2 show an image and a ¥ price; slot 3 shows an image and either a
                // price or a remaining count, and the break stops at it. Example: 5 products give
                // two priced slots and "+2"; 3 products give three priced slots.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        helper.mGoodsOneIm.setVisibility(View.VISIBLE);
                        helper.mGoodsOnePrice.setVisibility(View.VISIBLE);
                        helper.mGoodsOnePrice.setText("¥" + list.get(i).minPrice);
                        loadImage(helper.mGoodsOneIm, list.get(i).commodityImg);
                    } else if (i == 1) {
                        helper.mGoodsTwoIm.setVisibility(View.VISIBLE);
                        helper.mGoodsTwoPrice.setVisibility(View.VISIBLE);
                        helper.mGoodsTwoPrice.setText("¥" + list.get(i).minPrice);
                        loadImage(helper.mGoodsTwoIm, list.get(i).commodityImg);
                    } else if (i == 2) {
                        helper.mGoodsThreeIm.setVisibility(View.VISIBLE);
                        loadImage(helper.mGoodsThreeIm, list.get(i).commodityImg);
                        // The "+N" label replaces the third price only when more than three
                        // products exist.
                        if (list.size() > 3) {
                            helper.mGoodsThreeNumb.setVisibility(View.VISIBLE);
                            helper.mGoodsThreeNumb.setText("+" + (list.size() - 3));
                        } else {
                            helper.mGoodsThreePrice.setVisibility(View.VISIBLE);
                            helper.mGoodsThreePrice.setText("¥" + list.get(i).minPrice);
                        }
                        break;
                    }
                }
            }
            helper.mConstraintContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the entry's `liveUrl` when the card is tapped.
                    Log.e("LiveAudience", "更多热门直播 pullUrl=" + item.liveRecordDTO.liveUrl);
                    // The whole item is passed as a Serializable extra under `lookLiveInfo`.
                    ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity")
                            .withSerializable("lookLiveInfo", item)
                            .greenChannel().navigation();
                }
            });

        } catch (Exception e) {
            // The click listener is removed so a failed row does nothing on tap; the images are
            // reloaded with a null URL and every text is emptied.
            e.printStackTrace();
            helper.mConstraintContainer.setOnClickListener(null);
            loadImage(helper.mAuthorIcon, null);
            loadImageCircle(helper.mShopIcon, null);
            helper.mGoodsName.setText("");
            helper.mLookeNumb.setText("");
            helper.mShopName.setText("");
            hintView(helper);
        }
    }

    /**
     * Hides all seven product views; `convert` reveals them again from the data.
     */
    private void hintView(LiveHotViewHolder helper) {
        helper.mGoodsOneIm.setVisibility(View.GONE);
        helper.mGoodsOnePrice.setVisibility(View.GONE);
        helper.mGoodsTwoIm.setVisibility(View.GONE);
        helper.mGoodsTwoPrice.setVisibility(View.GONE);
        helper.mGoodsThreeIm.setVisibility(View.GONE);
        helper.mGoodsThreePrice.setVisibility(View.GONE);
        helper.mGoodsThreeNumb.setVisibility(View.GONE);
    }

    /**
     * Rectangular images use `bg_crowd` as the placeholder.
     */
    private void loadImage(ImageView view, String url) {
        GlideHelper.getInstance().loadImage(mContext,
                url,
                view,
                R.drawable.bg_crowd);
    }

    /**
     * Round avatars use `live_user_im` as the placeholder.
     */
    private void loadImageCircle(ImageView view, String url) {
        GlideHelper.getInstance().loadImageCircleNew(mContext,
                url,
                view,
                R.drawable.live_user_im);
    }
}
