/*
 * Shows PLBuiltinFilter entries, each with a name and an icon decoded from app assets. The row at
 * selectedPosition gets a visible check view and a half-transparent icon. setSelectedPosition
 * redraws every row so the previous mark disappears. Row 0 always shows "无" with filters/none.png
 * whatever its item is. Other rows use the filter's asset path, or none.png when that path is
 * empty. Taps on the icon are reported through the adapter's child-click listener.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.InputStream;

public class VideoFilterAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first row, which always shows the none entry, is marked before any
     * choice is made.
     */
    private int selectedPosition = 0;

    public VideoFilterAdapter() {
        super(R.layout.item_video_filter);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is redrawn, not just the new one, so the previously selected row loses its
        // mark.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a PLBuiltinFilter; any other type fails this cast.
        bindFilterView(helper, (PLBuiltinFilter) item);
    }

    protected void bindFilterView(BaseViewHolder holder, PLBuiltinFilter item) {
        // The check mark and the 0.5 alpha use the same comparison, so the selected row is marked
        // and dimmed together.
        holder.getView(R.id.iv_choice).setVisibility(selectedPosition == holder.getLayoutPosition() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_icon).setAlpha(selectedPosition == holder.getLayoutPosition() ? 0.5f : 1f);
        // Icon taps go to the adapter's child-click listener rather than the item-click listener.
        holder.addOnClickListener(R.id.iv_icon);
        try {
            // Position 0 ignores the item entirely: the label is the fixed string and the icon is
            // filters/none.png.
            if (holder.getLayoutPosition() == 0) {
                holder.setText(R.id.tv_name, "无");
                InputStream inputStream = mContext.getAssets().open("filters/none.png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                holder.setImageBitmap(R.id.iv_icon, bitmap);
            } else {
                holder.setText(R.id.tv_name, item.getName());
                // An empty asset path falls back to the same none.png icon but keeps the filter's
                // own name.
                if (TextUtils.isEmpty(item.getAssetFilePath())) {
                    InputStream inputStream = mContext.getAssets().open("filters/none.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    holder.setImageBitmap(R.id.iv_icon, bitmap);
                } else {
                    InputStream inputStream = mContext.getAssets().open(item.getAssetFilePath());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    holder.setImageBitmap(R.id.iv_icon, bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
