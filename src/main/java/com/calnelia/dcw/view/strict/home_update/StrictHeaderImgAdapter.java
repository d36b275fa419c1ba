/*
 * Renders one banner row for a zone: a background image sized from the screen width and loaded
 * through GlideHelper, the zone's title and two slogans, and either a "more" label or the second
 * slogan depending on showMore. A tap anywhere on the row is forwarded to the registered
 * OnClickMoreListener. setZone and setShowMore both refresh the row, while the listener is read
 * only when a click happens.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class StrictHeaderImgAdapter extends DelegateAdapter.Adapter {


    private Context context;
    private LayoutHelper layoutHelper;
    private int itemCount = 1;

    private StrictFeatureBean.ZonesBean zone;
    /**
     * Read once in the constructor from the application context, so later size changes are not
     * reflected in the image size.
     */
    private int screenWidth;
    private OnClickMoreListener clickMoreListener;
    private boolean showMore = false;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Constant for every position; onCreateViewHolder ignores the type and always builds this
     * adapter's ViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    public StrictHeaderImgAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_header_img, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(BaseViewHolder h, int position) {
        if (zone == null) {
            return;
        }
        // Guards the cast, since createHolder and onBindViewHolder are typed as BaseViewHolder.
        if (h instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) h;
            //设置背景图的宽度和高度
            int width = (int) (screenWidth * 0.935);
            // Example: with screenWidth 1080, width is (int) 1009.8 = 1009 and height is (int)
            // 316.44 = 316, roughly a 3.2 to 1 image.
            int height = (int) (screenWidth * 0.293);

            // FrameLayout params with CENTER gravity, so ivBg's parent must accept
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
            p.gravity = Gravity.CENTER;

            holder.ivBg.setLayoutParams(p);

            GlideHelper.getInstance().loadImage(context, zone.img, holder.ivBg, R.mipmap.bg_strict_sort);
            // Empty fields are skipped rather than cleared, so a recycled holder can keep text
            // from a previous zone.
            if (!StringUtils.isEmpty(zone.slogan1)) {
                holder.tvDesc.setText(zone.slogan1);
            }
            if (!StringUtils.isEmpty(zone.title)) {
                holder.tvSort.setText(zone.title);
            }
            if (!StringUtils.isEmpty(zone.slogan2)) {
                holder.tvSlogan.setText(zone.slogan2);
            }

            // Exactly one of tvMore and tvSlogan is visible: showMore true shows the more label
            // and hides the second slogan, false the reverse.
            holder.tvMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
            holder.tvSlogan.setVisibility(!showMore ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(view -> handleMoreClick(view));
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    private void handleMoreClick(View view) {
        if (clickMoreListener != null) {
            clickMoreListener.clickMore();
        }
    }

    public void setZone(StrictFeatureBean.ZonesBean zone) {
        this.zone = zone;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the row so the tvMore and tvSlogan toggle is reapplied.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        notifyDataSetChanged();
    }

    public void setClickMoreListener(OnClickMoreListener clickMoreListener) {
        this.clickMoreListener = clickMoreListener;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.card_container)
        CardView mCardView;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.tv_slogan)
        TextView tvSlogan;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickMoreListener {
        void clickMore();
    }
}
