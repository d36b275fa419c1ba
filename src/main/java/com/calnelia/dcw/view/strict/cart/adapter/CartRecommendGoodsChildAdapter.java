/*
 * Binds each recommended good in the cart grid: a square image, a name joined with its spec, and a
 * formatted price. Tapping the image opens the goods detail screen through ARouter. The
 * constructor works out one image size from the screen size when a context is given. bindItem
 * copies that size into each cell, loads the image with GlideHelper, and clears the price when the
 * sale price cannot be parsed. The inner ViewHolder declares ButterKnife fields, but binding goes
 * through BaseViewHolder lookups by id.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.widget.textview.ElideTextView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class CartRecommendGoodsChildAdapter extends BaseQuickAdapter<FreshGuessLikeBean,BaseViewHolder> {

    private Context context;
    /**
     * One LayoutParams object holding the size given to every cell's image. It stays null when no context is
     * given, and the layout's own size then applies.
     */
    private ConstraintLayout.LayoutParams imageLayoutParams;

    public CartRecommendGoodsChildAdapter(Context context){
        super(R.layout.item_cart_recommend_goods_child);
        this.context=context;
        if (this.context != null) {
            // If the first value from getScreenSize is 1080, width is (int) 316.764, which is 316
            // px, for both sides.
            int width = (int)(0.2933*SysUtils.getScreenSize(this.context)[0]);
            imageLayoutParams = new ConstraintLayout.LayoutParams(width,width);
        }

    }
    @Override
    protected void convert(BaseViewHolder helper, FreshGuessLikeBean item) {
        bindItem(helper, item);
    }

    /**
     * 商品
     *
     * @param helper
     * @param freshGuessLikeBean
     */
    protected void bindItem(BaseViewHolder helper, FreshGuessLikeBean freshGuessLikeBean) {
        ImageView imageView = helper.getView(R.id.image);
        // A cell layout without the image view is skipped completely, so its text and listener are
        // not set.
        if(imageView == null){
            return;
        }
        if(imageLayoutParams != null) {
            // Only the sizes are copied into the view's own params. The shared imageLayoutParams
            // object itself is never set on a view.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageLayoutParams.width;
            params.height = imageLayoutParams.height;
            imageView.setLayoutParams(params);
        }
        GlideHelper.getInstance().loadImage(context, freshGuessLikeBean.getHeadImg(),imageView ,R.drawable.bg_default_banner);

        // String concatenation writes a null name or spec as the text null.
        helper.setText(R.id.name,freshGuessLikeBean.getCommodityName() + " " + freshGuessLikeBean.getSpecName() );
        // The click captures this item, so a recycled cell opens the good it shows now.
        helper.getView(R.id.image).setOnClickListener(v -> openDetail(freshGuessLikeBean, v));
        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvType = helper.getView(R.id.tv_type);
        // Both views are hidden again on every bind, so a recycled cell never keeps them visible.
        ivTag.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        try{
            // A null price turns into the text "null", so Double.valueOf throws. Any such failure
            // is swallowed and the price text is cleared.
            String price = String.valueOf(freshGuessLikeBean.getSalePrice());
            if(!TextUtils.isEmpty(price)){
                helper.setText(R.id.price,"¥" + SysUtils.getTwoPoint(Double.valueOf(price)));
            }
        }catch (Exception e){
            helper.setText(R.id.price, "");
        }

    }

    /**
     * 点击跳转详情
     *
     * @param fruitsCommodity
     */
    private static void openDetail(FreshGuessLikeBean fruitsCommodity, View v) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId",fruitsCommodity.getFreshBuyMainId())
                .greenChannel()
                .navigation();
    }

    /**
     * A non-static inner class whose fields are filled by the generated ViewBinding when
     * ButterKnife.bind runs.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.old_price)
        ElideTextView oldPrice;

        @BindView(R.id.add)
        ImageView add;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
