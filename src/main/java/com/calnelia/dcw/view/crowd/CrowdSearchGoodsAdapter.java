/*
 * Renders one search-result section as rows of image, title and price inside a vlayout
 * DelegateAdapter. setData picks the data source by category string: the presale string copies
 * cloudBuyProjectList into homeItems, and any other string copies projectList into
 * projectEntities. getItemCount, bindViewHolder and openDetail all branch on that same comparison.
 * Each row's click opens a detail screen through ARouter, with the route and id type depending on
 * the category. setData must be called before the adapter is used, because category starts unset.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.bean.crowd.CrowdSearchBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class CrowdSearchGoodsAdapter extends DelegateAdapter.Adapter {

  private Context context;


  /**
   * Only the list that matches category is filled; the other stays empty.
   */
  private List<CrowdHomeItemBean> homeItems = new ArrayList<>();
  private List<CrowdSearchBean.ProjectListEntity> projectEntities = new ArrayList<CrowdSearchBean.ProjectListEntity>();
  String category;
  private LayoutHelper layoutHelper;

  public CrowdSearchGoodsAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @Override
  public int getItemCount() {
    // Counts only the list that belongs to the current category.
    if (category.equals("DC预售")) {
      return homeItems != null ? homeItems.size() : 0;
    }
    return projectEntities != null ? projectEntities.size() : 0;
  }

  /**
   * @param category DC预售、农场
   */
  public void setData(String category, CrowdSearchBean data) {
    this.category = category;
    if (category.equals("DC预售")) {
      // Each list is cleared before copying, so a second setData replaces the rows instead of
      // appending to them.
      homeItems.clear();
      homeItems.addAll(data.cloudBuyProjectList);
      notifyDataSetChanged();
    } else {
      projectEntities.clear();
      projectEntities.addAll(data.projectList);
      notifyDataSetChanged();
    }
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ViewHolder) holder, position);

  }

  public CrowdSearchGoodsAdapter.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
    final View view =
        LayoutInflater.from(context).inflate(R.layout.item_strict_search_goods, parent, false);
    return new ViewHolder(view);
  }

  public void bindViewHolder(@NonNull CrowdSearchGoodsAdapter.ViewHolder holder, int position) {
    CrowdHomeItemBean homeItemBean = null;
    CrowdSearchBean.ProjectListEntity projectEntity = null;
    // Chooses which bean this row is built from; the unused bean stays null, and both are later
    // captured for the click handler.
    final boolean isCategory = category.equals("DC预售");
    if (isCategory) {
      homeItemBean = homeItems.get(position);
      String imgUrl = "";
      if (!TextUtils.isEmpty(homeItemBean.images)) {
        // images can hold several URLs joined by commas, and only the first is shown:
        // "a.jpg,b.jpg" loads "a.jpg". A null or empty value passes an empty URL to loadImage,
        // together with the bg_crowd placeholder.
        if (homeItemBean.images.contains(",")) {
          String[] split = homeItemBean.images.split(",");
          imgUrl = split[0];
        } else {
          imgUrl = homeItemBean.images;
        }
      }
      GlideHelper.getInstance().loadImage(context, imgUrl, holder.ivGoods, R.drawable.bg_crowd);
      holder.tvTitle.setText(homeItemBean.projectName);

      // The price falls back to ¥0.00 when preSalePrice is null or empty.
      if (!TextUtils.isEmpty(homeItemBean.preSalePrice)) {
        holder.tvPrice.setText("¥" + homeItemBean.preSalePrice);
      } else {
        holder.tvPrice.setText("¥0.00");
      }
    } else {
      projectEntity = projectEntities.get(position);
      GlideHelper.getInstance().loadImage(context, projectEntity.imgPath, holder.ivGoods, R.drawable.bg_crowd_home);

      holder.tvTitle.setText(projectEntity.projectName);
      // Project rows show smallestFlowUnit as the price, with the same ¥0.00 fallback.
      if (!TextUtils.isEmpty(projectEntity.smallestFlowUnit)) {
        holder.tvPrice.setText("¥" + projectEntity.smallestFlowUnit);
      } else {
        holder.tvPrice.setText("¥0.00");
      }
    }
    // Copied into final locals so the lambda can capture whichever bean this row uses.
    final CrowdHomeItemBean finalHomeItemBean = homeItemBean;
    final CrowdSearchBean.ProjectListEntity finalProjectEntity = projectEntity;
    holder.itemView.setOnClickListener((view) -> openDetail(finalHomeItemBean, finalProjectEntity, view));
  }

  private void openDetail(CrowdHomeItemBean homeItemBean, CrowdSearchBean.ProjectListEntity projectEntity, View view) {
    // Presale items open the cloud detail fragment inside SingleFragmentActivity, passing the id
    // as a string. Project items open CrowdDetailActivity with an int id, and only when projectId
    // is non-empty and DateHelper.isNumeric2 accepts it; otherwise the tap does nothing.
    if (category.equals("DC预售")) {
      ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
          .withString("id", homeItemBean.projectId).greenChannel().navigation();
    } else if (!TextUtils.isEmpty(projectEntity.projectId)&&DateHelper.isNumeric2(projectEntity.projectId)) {
      ARouter.getInstance().build("/crowd/CrowdDetailActivity").withInt("id", Integer.valueOf(projectEntity.projectId))
          .greenChannel().navigation();
    }
  }

  /**
   * ButterKnife.bind in the constructor fills the three view fields from the inflated item layout.
   */
  public static class ViewHolder extends  BaseViewHolder {
    @BindView(R.id.iv_goods) ImageView ivGoods;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_price) TextView tvPrice;

    public ViewHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }
  }
}
