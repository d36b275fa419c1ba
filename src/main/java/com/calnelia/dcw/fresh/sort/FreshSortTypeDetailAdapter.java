/*
 * Renders a sectioned list of category details. Section header rows show the bean's typeName.
 * Ordinary rows show the name and image of the nested FreshClassifyListBean and open a search
 * result page when tapped. Which rows are headers and which are items is decided by the base
 * section adapter, which routes them to convertHead or convert.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.sort.FreshSortContent;
import com.calnelia.dcw.bean.fresh.sort.FreshSortTypeDetailBean;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

/**
 * 新鲜水果 - 分类详情
 */

public class FreshSortTypeDetailAdapter extends BaseSectionQuickAdapter<FreshSortTypeDetailBean, BaseViewHolder> {

  /**
   * Handed to GlideHelper on every image load in this adapter.
   */
  private Fragment fragment;

  /**
   * @param layoutResId        The layout resource id of each item.
   * @param sectionHeadResId   The section head layout id for each item
   */
  public FreshSortTypeDetailAdapter(Fragment fragment, int layoutResId, int sectionHeadResId,
                                    List<FreshSortTypeDetailBean> data) {
    super(layoutResId, sectionHeadResId, data);

    this.fragment = fragment;
  }

  @Override
  protected void convertHead(BaseViewHolder helper, FreshSortTypeDetailBean item) {
    bindHeader(helper, item);
  }

  protected void bindHeader(BaseViewHolder helper, FreshSortTypeDetailBean item) {
    helper.setText(R.id.name, item.typeName);
  }

  @Override
  protected void convert(BaseViewHolder helper, FreshSortTypeDetailBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder holder, FreshSortTypeDetailBean item) {
    // Item rows take their text, image and click data from the nested bean, not from the section
    // bean's own typeName.
    FreshSortContent.FreshClassifyListBean bean = item.bean;
    holder.setText(R.id.content, bean.typeName);
    GlideHelper.getInstance().loadImage(fragment, bean.imgUrl,
        holder.getView(R.id.image), R.drawable.bg_crowd);

    // The listener is set again on every bind, so a recycled holder always opens the row it
    // currently shows.
    holder.itemView.setOnClickListener(v -> openSearchResult(item, v));
  }

  private static void openSearchResult(FreshSortTypeDetailBean item, View v) {
    // Routes to a shared single-fragment host and names the search result fragment to show inside
    // it. The third-level type's name and id are passed as extras, along with isSort set to true.
    // greenChannel skips ARouter interceptors for this navigation.
    ARouter.getInstance().build("/core/SingleFragmentActivity")
        .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchResultFragment")
        .withString("content", item.bean.typeName)
        .withBoolean("isSort", true)
        .withInt("thirdTypeId", item.bean.id)
        .greenChannel().navigation();
  }
}
