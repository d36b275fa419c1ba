/*
 * Binds goods items into grid cells, each with a square image, a name and a check icon, and tracks
 * one selected position. selectPosition stores the index and redraws every row. The row whose
 * layout position matches then shows the checked image, and all other rows show the unchecked one.
 * When checkVisible is false, the check icon and both description views are hidden.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class PublishGoodsAdapter extends BaseQuickAdapter<PublishGoodsBean.PublishGoodsItemBean, BaseViewHolder> {

    /**
     * Read only at bind time, so a change shows on rows once they are rebound.
     */
    private boolean checkVisible = true;
    /**
     * NO_POSITION means nothing is selected; the fragment also treats an index at or past the data
     * size as no selection.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int padding;

    @Override
    protected void convert(BaseViewHolder helper, PublishGoodsBean.PublishGoodsItemBean item) {
        bindGoods(helper, item);
    }

    public PublishGoodsAdapter() {
        super(R.layout.item_publish_goods);
    }

    public boolean getCheckVisible() {
        return checkVisible;
    }

    public void setCheckVisible(boolean visible) {
        this.checkVisible = visible;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // Redraws every row so the previously selected row turns back to the unchecked image.
        notifyDataSetChanged();
    }

    /**
     * 绑定商品条目视图
     */
    protected void bindGoods(BaseViewHolder helper, PublishGoodsBean.PublishGoodsItemBean item) {

        // 5 dp converted to pixels, added on all four sides of the check icon's touch area.
        padding = SysUtils.dip2px(mContext, 5);

        SysUtils.expandViewTouchDelegate(helper.getView(R.id.iv_check),
                padding,padding,padding,padding);

        int[] dm = SysUtils.getScreenSize(mContext);
        View imgView = helper.getView(R.id.iv_img);
        // Cell image side is 30% of dm[0], cast down to int; e.g. dm[0] of 1080 gives a 324 by 324
        // image.
        int width = (int) (dm[0] * 0.3);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, width);
        imgView.setLayoutParams(layoutParams);

        GlideHelper.getInstance().loadImage(mContext, item.goodsImg, helper.getView(R.id.iv_img),
                R.drawable.bg_crowd);

        helper.setText(R.id.tv_desc, item.goodsName);

        ((ImageView) helper.getView(R.id.iv_check)).setImageResource(helper.getLayoutPosition()==selectedPosition?
                R.mipmap.ic_fresh_check_true : R.mipmap.icon_video_white_check);

        // Check icon, name and description container follow one flag; GONE removes them from
        // layout, leaving only the image.
        helper.getView(R.id.iv_check).setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_desc).setVisibility(checkVisible ? View.VISIBLE : View.GONE);

        helper.getView(R.id.ll_desc).setVisibility(checkVisible ? View.VISIBLE : View.GONE);
    }
}
