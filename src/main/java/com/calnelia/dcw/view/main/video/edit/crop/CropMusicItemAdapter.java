/*
 * Sizes one bar per integer item. The bar iv_scan is centred, one third of the cell width wide and
 * eight times the item's dp-to-px value tall. Its container spans the full cell width and is a
 * fixed 100dp tall. itemWidth starts at 0, so bars have zero width until setItemWidth is called.
 */
package com.calnelia.dcw.view.main.video.edit.crop;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

public class CropMusicItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private float itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        layoutItem(helper, item);
    }

    public CropMusicItemAdapter() {
        super(R.layout.item_crop_music);
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(float itemWidth) {
        // Rebinds all rows so existing bars take the new width.
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    protected void layoutItem(BaseViewHolder helper, Integer item) {

        // For example, an item of 10 gives roughly the pixel height of 80dp.
        double height = SysUtils.dip2px(mContext, item) * 8;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams((int) (itemWidth * 1.0 / 3), (int) height);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        helper.getView(R.id.iv_scan).setLayoutParams(params);
        Log.e("convert", "num" + (SysUtils.dip2px(mContext, item) * 8));

        Log.e("convert", "itemWidth:" + SysUtils.px2dip(mContext, itemWidth));
        View viewById = helper.getView(R.id.container);
        viewById.setLayoutParams(new ViewGroup.LayoutParams((int) itemWidth, SysUtils.dip2px(mContext, 100)));

    }

}
