/*
 * Shows a single category header row in a vlayout DelegateAdapter: a banner image, the category
 * name and an optional slogan, all taken from the StrictSortBean passed to setSortBean. The row is
 * always counted, but until a bean is set it is bound at zero size. Each setSortBean call rebinds
 * it. The holder keeps the layout params it was inflated with, so a collapsed row can be restored
 * once data arrives.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.strict.StrictSortBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.math.BigDecimal;

/**
 * 分类头部：背景图、分类名和标语
 */

public class StrictSortGoodsAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private LayoutHelper layoutHelper;
    private int screenWidth;
    private Context context;
    private StrictSortBean sortBean;
    public StrictSortGoodsAdapter(Context context, LayoutHelper layoutHelper) {
        this.context=context;
        this.layoutHelper=layoutHelper;
        // Screen width is read once, at construction, and all banner sizing below uses this stored
        // value.
        int[] screenSize=SysUtils.getScreenSize(DcjrApplication.getContext());
        screenWidth = screenSize[0];

    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_sort,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder=(ViewHolder)holder;
            // getItemCount always reports one row, so a missing bean is hidden by shrinking the
            // item to 0x0 instead of removing it.
            if(sortBean==null) {
                holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(0,0));
                return;
            }
            // Reapplies the params saved at inflation, undoing an earlier 0x0 collapse when the
            // bean arrives on a later bind.
            holder.itemView.setLayoutParams(viewHolder.itemParams);
            // The banner keeps a fixed aspect: on a 1080 px wide screen the height is 1080 ×
            // 0.4746 = 512.568, truncated to 512 px.
            FrameLayout.LayoutParams pla=new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth *0.4746d));
            viewHolder.ivBg.setLayoutParams(pla);
            // With an empty image URL no load is issued, so the image view keeps whatever it
            // showed before.
            if(!StringUtils.isEmpty(sortBean.img))
                GlideHelper.getInstance().loadImage(context,sortBean.img,viewHolder.ivBg);
            viewHolder.tvSortDesc.setText(sortBean.slogan);
            viewHolder.tvSortDesc.setVisibility(StringUtils.isEmpty(sortBean.slogan)?View.GONE:View.VISIBLE);

            viewHolder.tvSort.setText(sortBean.typeName);

        }

    }


    /**
     * Sizes the bitmap to full screen width. The factor is screen width over bitmap width, floored
     * to two decimals, and the new height is bitmap height times that factor, truncated. For
     * example, a 750 wide, 356 high bitmap on a 1080 px screen gives 1.44 and 512 px. If either
     * width is 0, the bitmap is set without resizing; note that dw holds the height and dh the
     * width.
     */
    private void fitBitmap(Bitmap drawable,ViewHolder viewHolder){
        //拿到图片的高和宽
        int dw =  drawable.getHeight();
        int dh = drawable.getWidth();

        //图片宽度或屏幕宽度为0时不进行缩放
        if (dh != 0 && screenWidth != 0) {
            float scale = 0f;
            //按屏幕宽度计算缩放比例
            scale = new BigDecimal(screenWidth).divide(new BigDecimal(dh), 2, BigDecimal.ROUND_FLOOR).floatValue();
            //计算缩放后的高度
            int newHeight = new BigDecimal(dw).multiply(new BigDecimal(scale)).intValue();
            FrameLayout.LayoutParams pla=new FrameLayout.LayoutParams(screenWidth,newHeight);
            viewHolder.ivBg.setLayoutParams(pla);
            viewHolder.ivBg.setImageBitmap(drawable);
        }else{
            viewHolder.ivBg.setImageBitmap(drawable);
        }
    }


    public void setSortBean(StrictSortBean sortBean) {
        this.sortBean = sortBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one row; the no-data case is handled by collapsing the row in onBindViewHolder.
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Fixed view type for the header, distinct from the 3 and 4 returned by the goods and
        // "more" adapters in this package.
        return 2;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.tv_sort_desc)
        TextView tvSortDesc;
        final ViewGroup.LayoutParams itemParams;

        public ViewHolder(View view) {
            super(view);
            // Captured before any bind changes them; these are the params produced by inflating
            // against the parent, which onBindViewHolder reapplies.
            itemParams = view.getLayoutParams();
            ButterKnife.bind(this, view);
        }

    }
}
