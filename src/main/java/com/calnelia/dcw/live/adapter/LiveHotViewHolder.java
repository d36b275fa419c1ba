/*
 * Holds the views of one live-list row: a cover, viewer count, title, anchor avatar and name, and
 * three goods slots each with an image and price, the third with a count label too. The fields are
 * filled once in the constructor, and LiveMainHotAdapter then sizes and fills them on every bind.
 */
package com.calnelia.dcw.live.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.RoundImageView;

public class LiveHotViewHolder extends BaseViewHolder {
    /**
     * Fields stay null until the constructor's bind call, and must not be private so the binding
     * class in this package can assign them.
     */
    @BindView(R.id.author_icon)
    RoundImageView mAuthorIcon;
    @BindView(R.id.looke_numb)
    TextView mLookeNumb;
    @BindView(R.id.layout_cardview)
    FrameLayout mLayoutCardview;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.shop_icon)
    ImageView mShopIcon;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.goods_one_im)
    RoundImageView mGoodsOneIm;
    @BindView(R.id.goods_one_price)
    TextView mGoodsOnePrice;
    @BindView(R.id.goods_one_fm)
    FrameLayout mGoodsOneFm;
    @BindView(R.id.goods_two_im)
    RoundImageView mGoodsTwoIm;
    @BindView(R.id.goods_two_price)
    TextView mGoodsTwoPrice;
    @BindView(R.id.goods_two_fm)
    FrameLayout mGoodsTwoFm;
    @BindView(R.id.goods_three_im)
    RoundImageView mGoodsThreeIm;
    @BindView(R.id.goods_three_price)
    TextView mGoodsThreePrice;
    @BindView(R.id.goods_three_numb)
    TextView mGoodsThreeNumb;
    @BindView(R.id.goods_three_fm)
    FrameLayout mGoodsThreeFm;
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    @BindView(R.id.constraint_container)
    ConstraintLayout mConstraintContainer;

    /**
     * Binding right after super sets every field before any adapter touches the holder; if a
     * required id is absent from the inflated layout, the bind fails here.
     */
    public LiveHotViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
