/*
 * Supplies one publicity-image row to a vlayout DelegateAdapter. The LayoutHelper given at
 * construction is both returned to vlayout and used by bindScan to choose the image size. A
 * SingleLayoutHelper gives a wide strip and a GridLayoutHelper gives a smaller tile. The row
 * reports view type 8, and updateBanners only asks for a rebind.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * @PackageName: com.calnelia.dcw.fresh.main.adapter
 * @ClassName: FreshScanAdapter
 * @Description: 宣传图
 */

public class FreshScanAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;

    private Context context;

    /**
     * Read once from the application context when the adapter is built; every size below is a
     * fraction of it.
     */
    private int screenWidth = SysUtils.getScreenSize(com.calnelia.dcw.application.DcjrApplication.getContext())[0];

    public FreshScanAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScanViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_publicize)
        ImageView ivPublicize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public BaseViewHolder createScanViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the context passed in and not attached to the parent; the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_scan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindScan((BaseViewHolder) holder, position);
    }

    public void bindScan(BaseViewHolder helper, int position) {
        if (helper instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) helper;
            // Without a helper the bind stops, and the image keeps the layout params it got from
            // inflation.
            if (layoutHelper == null) {
                return;
            }
            // Any other helper type leaves both at 0, so the image gets a 0 × 0 size.
            int imgWidth=0;
            int imgHeight=0;
            // Size depends on the helper type. For 1080 px, r gives 0.9346 × 0.304 of the width,
            // which is 1009 × 328 px, and GridLayoutHelper gives 0.441 × 0.2172 of the width, which is 476 ×
            // 234 px.
            if (layoutHelper instanceof SingleLayoutHelper) {
                imgWidth = (int) (screenWidth * 0.9346);
                imgHeight = (int) (screenWidth * 0.304);
            } else if (layoutHelper instanceof GridLayoutHelper) {
                imgWidth = (int) (screenWidth * 0.441);
                imgHeight = (int) (screenWidth * 0.2172);
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            // Top and bottom margins are each 2% of the width, which is 21 px on a 1080 px screen.
            linearLayoutParams.bottomMargin = (int) (screenWidth * 0.02);
            linearLayoutParams.topMargin = (int) (screenWidth * 0.02);
            // Centers the image within its parent.
            linearLayoutParams.gravity = Gravity.CENTER;
            viewHolder.ivPublicize.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * Fixed type 8, distinct from the 1 and 2 of the banner and zone adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return 8;
    }


    /**
     * 实则起到了强制刷新的作用
     * @param banners
     */
    public void updateBanners(List<Banner> banners) {
        // The list is neither read nor stored; the rebind works out the size again from
        // layoutHelper.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Always a single row.
        return 1;
    }
}
