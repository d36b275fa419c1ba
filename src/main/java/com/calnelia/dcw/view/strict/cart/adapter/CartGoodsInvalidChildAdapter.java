/*
 * Lists goods that can no longer be bought, with a toggle that switches between showing only the
 * first item and showing the whole list. setGoodsList keeps the full list, builds a one-item
 * collapsedList from its first entry, and shows that first. While expanded is true, collapsedList
 * is shown. Tapping the status row on the last visible cell flips expanded and swaps the data.
 * bindGoods sizes the image and row, loads the picture, fills the text, and shows the status row
 * only when the full list has more than one item.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsInvalidChildAdapter extends BaseQuickAdapter<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList, BaseViewHolder> {

    Context context;

    /* 图片的宽度 */
    int imageSize;

    /* 不要手动直接修改,通过 setGoodsList 和 toggleExpanded方法进行修改  */
    private List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> fullList = new ArrayList<>();
    private List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> collapsedList = new ArrayList<>();
    public boolean expanded = true;

    public CartGoodsInvalidChildAdapter(Context context) {
        super(R.layout.item_cart_goods_invalid_child);
        this.context = context;
        // If SysUtils.getScreenSize returns 1080 as its first value, imageSize is (int) 316.764,
        // which is 316 px.
        imageSize = (int) (0.2933 * SysUtils.getScreenSize(context)[0]);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList item) {
        bindGoods(helper, item);
    }


    protected void bindGoods(BaseViewHolder helper, AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList noAbleBuyShoppingCarDTOList) {
        ImageView iv = helper.getView(R.id.goods_img);
        // A zero size keeps the sizes from the layout. Otherwise the image is square and the row
        // is exactly as tall as the image.
        if(imageSize != 0) {
            iv.getLayoutParams().width = imageSize;
            iv.getLayoutParams().height = imageSize;
            helper.itemView.getLayoutParams().height = imageSize;
        }

        GlideHelper.getInstance().loadImage(context,
                noAbleBuyShoppingCarDTOList.commodityImg,
                iv,R.drawable.bg_default_banner);
        iv.setBackgroundResource(R.drawable.bg_crowd);
        helper.setText(R.id.goods_title,noAbleBuyShoppingCarDTOList.commodityName);
        helper.setText(R.id.goods_space,noAbleBuyShoppingCarDTOList.tagName);
        helper.setText(R.id.goods_price,noAbleBuyShoppingCarDTOList.realPrice);
        //最后一个显示状态
        if(fullList != null && fullList.size() > 1 && getData().size() > 0 && helper.getLayoutPosition() == (getData().size() - 1)) {
            helper.getView(R.id.layout_status).setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so it always captures the current helper.
            helper.getView(R.id.layout_status).setOnClickListener(v -> onStatusClick(helper, v));
        } else{
            helper.getView(R.id.layout_status).setVisibility(View.GONE);
        }

        // With expanded true, only the first item is shown, and the label and down arrow offer to
        // open the rest.
        if(expanded) {
            helper.setText(R.id.tv_show,"展开");
            helper.getView(R.id.im_show).setBackgroundResource(R.drawable.cloud_claim_dow);
        } else {
            helper.setText(R.id.tv_show,"收起");
            helper.getView(R.id.im_show).setBackgroundResource(R.drawable.cloud_claim_up);
        }
    }

    private void onStatusClick(BaseViewHolder holder, View v) {
        toggleExpanded(holder);
    }

    /**
     * 设置商品集合
     * @param fullList
     */
    public void setGoodsList(List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> fullList) {
        // The list must hold at least one item, because get(0) throws on an empty list. The parent
        // adapter checks for that case before calling.
        this.fullList = fullList;
        clearItems();

        // The same collapsedList instance is emptied and refilled, so the adapter is given one
        // reused list object.
        this.collapsedList.clear();
        collapsedList.add(fullList.get(0));
        expanded = true;
        // 默认显示收缩页面
        setNewData(collapsedList);
    }

    /**
     * 改变收缩状态
     * @param helper
     */
    private void toggleExpanded(BaseViewHolder helper) {
        // The helper argument is not used. Only the flag decides which list becomes the adapter's
        // data.
        this.expanded = !expanded;
        if(expanded) {
            setNewData(collapsedList);
        }
        else {
            setNewData(fullList);
        }
    }

    /**
     * Does nothing until the adapter is attached to a RecyclerView. It removes views and rebinds
     * from the current data, but does not empty that data.
     */
    public void clearItems() {
        if(getRecyclerView() != null) {
            getRecyclerView().removeAllViews();
            notifyDataSetChanged();
        }
    }
}
