/*
 * Lays out horizontal tool-button items, each a fixed-width container with a square icon loaded by
 * Glide and a name label. The host sets the sizes through setItemSize before items bind. bindItem
 * then applies them to every view it binds, so a later setItemSize only affects items bound after
 * it.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 横扫Tab下子项Adapter
 */
public class HorizontalTabSubAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean, HorizontalTabSubAdapter.ViewHolder> {

    private Context context;

    public HorizontalTabSubAdapter(Context context) {
        super(R.layout.item_horizontal_tab_sub);
        this.context = context;
    }

    /**
     * Looks up the container, icon and label once when the view is created, so bindItem can use
     * the fields directly instead of searching the view tree on every bind.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView coverImage;
        public TextView nameText;
        public LinearLayout itemContainer;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
    /**
     * Both stay 0 until setItemSize is called; binding before that gives items zero width and a
     * zero-sized icon.
     */
    private int itemWidth;
    private int itemHeight;

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    protected void convert(ViewHolder helper, NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(ViewHolder holder, NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean item) {

        // The item's root container must carry RecyclerView.LayoutParams, since it is the list's
        // direct child. Only its width is changed; its height stays as inflated.
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) holder.itemContainer.getLayoutParams();
        layoutParams1.width = itemWidth;
        holder.itemContainer.setLayoutParams(layoutParams1);

        // 图标
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.coverImage.getLayoutParams();
        // The icon is square with both sides equal to itemHeight, so the height given to
        // setItemSize sets the icon size, not the container height.
        layoutParams.width = itemHeight;
        layoutParams.height = itemHeight;
        holder.coverImage.setLayoutParams(layoutParams);
        GlideHelper.getInstance().loadImage(context, item.headImg, holder.coverImage, R.drawable.bg_crowd);

        // 文字
        holder.nameText.setText(item.name);
    }
}
