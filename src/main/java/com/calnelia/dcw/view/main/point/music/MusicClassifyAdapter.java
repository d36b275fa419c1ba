/*
 * Binds music category rows, each with an icon and a name. The row at selectedPosition gets a
 * highlight colour and every other row gets dark grey. Position 0 is highlighted until
 * setSelectedPosition is called, which redraws all rows. An item whose type name equals the fixed
 * label shows the bundled ic_more icon instead of a remote image.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.music.MusicClassifyBean;
import com.calnelia.framework.utils.GlideHelper;

public class MusicClassifyAdapter extends BaseQuickAdapter<MusicClassifyBean, BaseViewHolder> {
    private int selectedPosition = 0;


    public MusicClassifyAdapter(Context mContext) {
        super(R.layout.item_music_classify);
        this.mContext = mContext;
    }

    protected void bindItem(BaseViewHolder holder, MusicClassifyBean item) {
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        if (holder.getLayoutPosition() == selectedPosition) {
            tv.setTextColor(Color.parseColor("#805BDC"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
        }


        // The sentinel item gets a local icon and a fixed label. Every other item loads iconImg
        // through GlideHelper into the same ImageView.
        if (item.getTypeName().equals("更多")) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
            imageView.setImageResource(R.mipmap.ic_more);
            holder.setText(R.id.tv_name, "更多");
        } else {
            GlideHelper.getInstance().loadImage(mContext, item.iconImg, (ImageView) holder.getView(R.id.iv_pic));
            holder.setText(R.id.tv_name, item.typeName);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicClassifyBean item) {
        bindItem(helper, item);
    }
}
