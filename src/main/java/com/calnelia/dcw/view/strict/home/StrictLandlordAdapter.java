/*
 * Shows one row per project in a vlayout page, with an image, name, reference return rate, city, a
 * nested list of the project's commodities and a link to the project detail screen. setProjects
 * stores the given list and triggers a rebind, and getItemCount follows its size.
 * bindItemViewHolder either clears a row whose project lacks usable data or fills it and builds a
 * fresh StrictLandloadListAdapter for the nested list. A tap on realizeMore routes by projectId,
 * while the nested rows route by their own buyMainId.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class StrictLandlordAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * This is the list passed to setProjects itself. It is null until then, which gives zero rows.
     */
    List<StrictMainHomeDTO.AppProjectDTOListBean> projects;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates LandloadViewHolder instances.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The parameter order here is layout helper first, then context.
     */
    public StrictLandlordAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LandloadViewHolder(LayoutInflater.from(context).inflate(R.layout.select_litter_landlords, parent, false));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LandloadViewHolder) {
            LandloadViewHolder viewHolder = (LandloadViewHolder) holder;

            // When data is missing or empty, the row keeps whatever it showed before.
            if (projects == null || projects.size() == 0) return;
            // position is in range because getItemCount returns the size of this same list.
            StrictMainHomeDTO.AppProjectDTOListBean appProjectDTOListBean = projects.get(position);
            // Projects without a commodity list or with projectId 0 are left unbound. Their image,
            // texts, nested adapter and click listener are cleared.
            if (appProjectDTOListBean.getAppCommodityDTOList() == null || projects.get(position).getAppProjectDTO().getProjectId() == 0) {
                viewHolder.landlordImg.setImageDrawable(null);
                viewHolder.projectName.setText("");
                viewHolder.annualRate.setText("");
                viewHolder.cityName.setText("");
                viewHolder.projectCommodity.setAdapter(null);
                viewHolder.realizeMore.setOnClickListener(null);
                return;
            }
            // Declared final so the realizeMore listener can read the project id when tapped.
            final StrictMainHomeDTO.AppProjectDTOListBean.AppProjectDTOBean appProjectDTO = projects.get(position).getAppProjectDTO();
            GlideHelper.getInstance().loadImage(context, appProjectDTO.getImgPath(), viewHolder.landlordImg);
            viewHolder.projectName.setText(appProjectDTO.getProjectName());
            // The rate is formatted by DFUtils.decimalFormat2 and placed between a fixed label and
            // a percent sign.
            viewHolder.annualRate.setText("同期参考回报率:" + DFUtils.decimalFormat2(appProjectDTO.getAnnualRate()) + "%");
            viewHolder.cityName.setText(appProjectDTO.getCityName());
            // A new layout manager and nested adapter are set on every bind, so a recycled row
            // shows only the commodities of the project it now holds.
            viewHolder.projectCommodity.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.projectCommodity.setAdapter(new StrictLandloadListAdapter(context, appProjectDTOListBean.getAppCommodityDTOList()));
            viewHolder.realizeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The project id goes as an int extra named id. greenChannel skips ARouter
                    // interceptors.
                    ARouter.getInstance().build("/crowd/CrowdDetailActivity").withInt("id", appProjectDTO.getProjectId())
                            .greenChannel()
                            .navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return projects == null ? 0 : projects.size();
    }

    public void setProjects(List<StrictMainHomeDTO.AppProjectDTOListBean> projects) {
        // No copy is taken, and the caller's list is used directly.
        this.projects = projects;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the annotated ids.
     * projectCommodity hosts the nested commodity list.
     */
    public class LandloadViewHolder extends BaseViewHolder {
        @BindView(R.id.landlord_img)
        ImageView landlordImg;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.projectAbstract)
        TextView projectAbstract;
        @BindView(R.id.annualRate)
        TextView annualRate;
        @BindView(R.id.realize_more)
        TextView realizeMore;
        @BindView(R.id.cityName)
        TextView cityName;
        @BindView(R.id.project_commodity)
        RecyclerView projectCommodity;
        @BindView(R.id.landlords_layout)
        LinearLayout landlordsLayout;

        public LandloadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
