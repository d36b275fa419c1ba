/*
 * Binds each recommended fresh product into a row holding a square picture, a title and a "¥"
 * price, using the layout R.layout.item_fresh_guess_lovely. convert hands every item to bindItem,
 * which sizes and fills the views and wires a click that opens the product detail through ARouter.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshGuessLovelySubAdapter extends BaseQuickAdapter<FreshGuessLikeBean, BaseViewHolder> {

    private Context context;

    public FreshGuessLovelySubAdapter(Context context) {
        super(R.layout.item_fresh_guess_lovely);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshGuessLikeBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FreshGuessLikeBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        // The picture side is the first element of getScreenSize, minus dip2px of 48, divided by
        // three and truncated; for example, 1080 minus 144 gives 936, so each picture is set to
        // 312 by 312. Width and height are both set, which keeps the picture square.
        int screenWith = SysUtils.getScreenSize(context)[0] - SysUtils.dip2px(context, 48);
        //计算图片宽
        int itemPicWidth = (int) (screenWith / 3d);
        ImageView imageView = helper.getView(R.id.iv_pic);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemPicWidth;
        layoutParams.height = itemPicWidth;
        imageView.setLayoutParams(layoutParams);

        //加载图片
        GlideHelper.getInstance().loadImage(context, item.getHeadImg(), imageView, R.drawable.bg_crowd);
        //绑定商品标题
        helper.<TextView>getView(R.id.tv_title).setText(item.getCommodityName());
        //绑定商品价格
        helper.<TextView>getView(R.id.tv_price).setText("¥" + SysUtils.calculateProfit(item.getSalePrice()));

        // The listener is set on the whole row container, so a tap anywhere on the row opens the
        // detail for that row's item.
        llItem.setOnClickListener(v -> openGoodsDetail(item, v));
    }

    /**
     * Opens the detail page inside the generic SingleFragmentActivity, naming the fragment route
     * and passing the item's buy-main id; greenChannel makes ARouter skip its interceptors for
     * this jump.
     */
    private static void openGoodsDetail(FreshGuessLikeBean item, View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId", item.getFreshBuyMainId())
                .greenChannel()
                .navigation();
    }
}
