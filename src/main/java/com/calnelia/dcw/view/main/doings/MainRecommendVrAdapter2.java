/*
 * Supplies a one-row section to a vlayout DelegateAdapter, and that row holds a nested vertical
 * RecyclerView that lists VR items through a RecommendVrItemAdapter. setVrData replaces the
 * contents of dataList and refreshes the section. Each bind then passes that list to the nested
 * adapter.
 */
package com.calnelia.dcw.view.main.doings;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class MainRecommendVrAdapter2 extends DelegateAdapter.Adapter {

  private Activity activity;

  public MainRecommendVrAdapter2(Activity activity) {
    this.activity = activity;
  }

  /**
   * Holds the current VR items; this same list object is passed to the nested adapter on every
   * bind.
   */
  List<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean> dataList = new ArrayList<>();

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindVrViewHolder((VrViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return createVrViewHolder(parent, type);
  }

  @Override public int getItemViewType(int position) {
    // Every position reports the fixed view type 8, and getItemCount always returns 1, so the
    // section always shows one row, even when dataList is empty.
    return 8;
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @Override public int getItemCount() {
    return 1;
  }

  public VrViewHolder createVrViewHolder(ViewGroup parent, int type) {
    return new VrViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycler_view, parent, false));
  }

  public void bindVrViewHolder(VrViewHolder holder, int position) {
    // The nested list is set up only on the first bind of a holder, so the layout manager and the
    // 10dp spacing decoration are not added again when the holder is rebound.
    if (holder.recyclerView.getAdapter() == null) {
      holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      int itemDecoration = SysUtils.dip2px(activity, 10.0F);
      holder.recyclerView.addItemDecoration(new SpaceItemDecoration(itemDecoration, itemDecoration));
      RecommendVrItemAdapter recommendVrItemAdapter = new RecommendVrItemAdapter();
      holder.recyclerView.setAdapter(recommendVrItemAdapter);
    } else {
      holder.recyclerView.getAdapter().notifyDataSetChanged();
    }
    ((RecommendVrItemAdapter) holder.recyclerView.getAdapter()).setNewData(dataList);
  }

  public void setVrData(NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDict) {
    // A null dictionary leaves the previous items in place.
    if (vrVideoDict == null) {
      return;
    }
    dataList.clear();
    // Throws a NullPointerException if vrDTOList is null, and by then dataList has already been
    // cleared.
    dataList.addAll(vrVideoDict.vrDTOList);
    notifyDataSetChanged();
  }

  public class VrViewHolder extends BaseViewHolder2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public VrViewHolder(View itemView) {
      super(itemView);
    }
  }
}
