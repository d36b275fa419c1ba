/*
 * Shows one fixed section on a vlayout page: a horizontal strip of discounted commodities above
 * four entry images that each open a different screen through ARouter. setData flattens the
 * incoming discount groups into a single commodities list and notifies this adapter. The rebind
 * this causes runs bindHolder, which either builds the nested RecommendChoiceAdapter on that list
 * or, once it exists, tells it to refresh. The list object is handed to the nested adapter once
 * and afterwards only cleared and refilled, never reassigned.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean.DiscountCommodityDictBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean.AppCommodityDTOListBean;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendHandPickAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * Supplies inflation, screen width and dp conversion, and is passed to the nested layout
     * manager.
     */
    private Context context;
    /**
     * Never reassigned: setData clears and refills it in place, so it stays the same object the
     * nested adapter was given.
     */
    private List<AppCommodityDTOListBean> commodities = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Always a single row, whatever the data. An empty commodity list still shows the four
        // entry images above an empty strip.
        return 1;
    }

    public RecommendHandPickAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }


    public BaseViewHolder createHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_recommend_omnibus, viewGroup, false));
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) baseViewHolder;

            int width = SysUtils.getScreenSize(context)[0];
            // Each entry image is 45% by 16% of the first value of getScreenSize, taken as the
            // width. For example, 1080 px gives 486 by 172 px after the int casts.
            holder.ivSeckill.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.45), (int) (width * 0.16)));
            holder.ivDiscount.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.45), (int) (width * 0.16)));
            holder.ivPoverty.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.45), (int) (width * 0.16)));
            holder.ivJointGroup.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.45), (int) (width * 0.16)));

            // The nested list is set up only once per holder. Adding the spacing decoration inside
            // this branch keeps rebinds from stacking extra spacing.
            if (holder.recyclerView.getAdapter() == null) {
                holder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                RecommendChoiceAdapter adapter = new RecommendChoiceAdapter();
                // Converts 10 dp to pixels and uses it for both spacing arguments of the
                // decoration.
                int itemSpacing = SysUtils.dip2px(context, 10);
                holder.recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, itemSpacing));
                holder.recyclerView.setAdapter(adapter);
                adapter.setNewData(commodities);
            } else {
                // Later binds only refresh, relying on setData having changed the shared
                // commodities list in place.
                holder.recyclerView.getAdapter().notifyDataSetChanged();
            }

            holder.ivJointGroup.setOnClickListener(view -> openGroupBook(view));
            holder.ivPoverty.setOnClickListener(view -> openPovertyZone(view));
            holder.ivDiscount.setOnClickListener(view -> openDiscountZone(view));
            holder.ivSeckill.setOnClickListener(view -> openSeckill(view));
        }
    }

    /**
     * Opens the route directly with greenChannel, which skips ARouter interceptors; no extras are
     * sent.
     */
    private static void openGroupBook(View view) {
        ARouter.getInstance()
                .build("/strict/group/GroupBookActivity")
                .greenChannel()
                .navigation();
    }

    /**
     * Opens the shared single-fragment host with the fragment route in FRAGMENT_NAME, skipping
     * interceptors.
     */
    private static void openPovertyZone(View view) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment")
                .greenChannel()
                .navigation();
    }

    private static void openDiscountZone(View view) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                .greenChannel()
                .navigation();
    }

    private static void openSeckill(View view) {
        ARouter.getInstance()
                .build("/strict/seckill/SeckillActivity")
                .greenChannel()
                .navigation();
    }

    @Override
    public int getItemViewType(int position) {
        // The one row always reports type 5; createHolder ignores the type.
        return 5;
    }

    /**
     * A null bean keeps the old commodities. A null or empty group list clears them and
     * notifies.
     */
    public void setData(DiscountCommodityDictBean bean) {
        if (bean == null)
            return;
        commodities.clear();

        List<DiscountCommodityDTOListBean> list = bean.discountCommodityDTOList;
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        // Groups with a null or empty commodity list are skipped and the rest are appended in
        // order. For example, groups holding 2, 0 and 3 items give 5 commodities.
        for (DiscountCommodityDTOListBean discountBean : list) {
            if (discountBean.appCommodityDTOList != null
                    && discountBean.appCommodityDTOList.size() != 0) {
                commodities.addAll(discountBean.appCommodityDTOList);
            }
        }
        // The refresh rebinds the single row, and that bind in turn notifies the nested adapter.
        notifyDataSetChanged();

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.iv_joint_group)
        ImageView ivJointGroup;
        @BindView(R.id.iv_poverty)
        ImageView ivPoverty;
        @BindView(R.id.iv_discount)
        ImageView ivDiscount;
        @BindView(R.id.iv_seckill)
        ImageView ivSeckill;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
