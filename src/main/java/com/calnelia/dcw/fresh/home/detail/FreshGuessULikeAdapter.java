/*
 * Fills the list of recommended fresh goods. Each item shows a square image, the sale price, a
 * struck-through original price, and the name followed by the spec. A tap on the add button goes
 * to the adapter's child-click listener. A tap on the image opens the goods detail route with the
 * item's id. The square size is worked out once from the screen width in the constructor and
 * copied onto each bound image.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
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

public class FreshGuessULikeAdapter extends BaseQuickAdapter<FreshGuessLikeBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Only its width and height are used; they are copied into each item's own layout params.
     */
    private ConstraintLayout.LayoutParams imageLayoutParams;

    public FreshGuessULikeAdapter(Activity activity) {
        super(R.layout.item_fresh_mine_recommend);
        this.activity = activity;
        // Square side = (screen width − 4 × 25dp) / 2. Example: 1080px width with 25dp = 75px
        // gives (1080 − 300) / 2 = 390px. All items take their size from this one params object.
        imageLayoutParams = new ConstraintLayout.LayoutParams((SysUtils.getScreenSize(this.activity)[0] - SysUtils.dip2px(activity, 25.0F) * 4) / 2,
                (SysUtils.getScreenSize(this.activity)[0] - SysUtils.dip2px(activity, 25.0F) * 4) / 2);
    }

    @Override
    protected void convert(BaseViewHolder holder, FreshGuessLikeBean item) {
        bindItem(holder, item);
    }

    /**
     * Runs on every bind, including for recycled views, so each value and listener is set again
     * for the current bean.
     */
    protected void bindItem(BaseViewHolder holder, FreshGuessLikeBean bean) {
        GlideHelper.getInstance().loadImage(mContext, bean.getHeadImg(), (ImageView) holder.getView(R.id.image), R.drawable.bg_default_banner);
        // Every item copies the shared size into its own params, so its constraints are kept.
        holder.getView(R.id.image).getLayoutParams().width = imageLayoutParams.width;
        holder.getView(R.id.image).getLayoutParams().height = imageLayoutParams.height;
        holder.getView(R.id.image).requestLayout();
        // Each price has the "¥" sign put in front, and the name line joins the commodity name and
        // the spec with one space.
        holder.setText(R.id.price, "¥" + SysUtils.calculateProfit(bean.getSalePrice()))
                .setText(R.id.old_price, "¥" + SysUtils.calculateProfit(bean.getOriginalPrice()))
                .setText(R.id.name, bean.getCommodityName() + " " + bean.getSpecName());
        ((TextView) holder.getView(R.id.old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // BaseQuickAdapter reports taps on this id to its item-child click listener instead of
        // handling them here.
        holder.addOnClickListener(R.id.add);
        // Setting the listener on every bind replaces the previous one, so a recycled view opens
        // the bean it now shows.
        holder.getView(R.id.image).setOnClickListener(view -> openDetail(holder, bean, view));
    }

    private void openDetail(BaseViewHolder holder, FreshGuessLikeBean bean, View view) {
        // From API 16 the image is passed as a shared element named "image", together with its
        // url. Below that, only the id is sent and navigation runs without an activity or
        // transition options.
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    new Pair<View, String>(holder.getView(R.id.image), "image"));
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", bean.getFreshBuyMainId())
                    .withString("url", bean.getHeadImg())
                    .withOptionsCompat(options)
                    .greenChannel()
                    .navigation(activity);
        } else {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", bean.getFreshBuyMainId())
                    .greenChannel()
                    .navigation();
        }
    }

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

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewHolder binding
         * class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
