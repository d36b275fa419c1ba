/*
 * Presents a list of crowd records as one vlayout item that holds a horizontally scrolling
 * RecyclerView. getItemCount is fixed at 1. The first time the single StarHolder is bound it gets
 * a StarItemAdapter; later binds only notify that inner adapter. The inner adapter reads the outer
 * records list directly, so setRecords, which replaces the list's contents and notifies, refreshes
 * both levels. Tapping a star item opens CrowdDetailActivity with the record's projectId.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class CrowdStarAdapter extends DelegateAdapter.Adapter {

  private Activity activity;

  /**
   * Returns the live list rather than a copy; changes made through it trigger no notification.
   */
  public List<CrowdCommodity.RecordListBean> getRecords() {
    return records;
  }

  /**
   * Copies the given items into the existing list, so the inner adapter, which keeps reading this
   * same list, sees them.
   */
  public void setRecords(List<CrowdCommodity.RecordListBean> records) {
    this.records.clear();
    this.records.addAll(records);
    notifyDataSetChanged();
  }

  private List<CrowdCommodity.RecordListBean> records = new ArrayList<CrowdCommodity.RecordListBean>();
  private LayoutHelper layoutHelper;

  public CrowdStarAdapter(Activity activity, LayoutHelper layoutHelper) {
    this.activity = activity;

    this.layoutHelper = layoutHelper;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @Override
  public int getItemCount() {
    // Always one row, even with no records; in that case the inner RecyclerView shows no items.
    return 1;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindStarHolder((StarHolder) holder,position);
  }

  public void bindStarHolder(@NonNull CrowdStarAdapter.StarHolder holder, int position) {
    // Checking for an existing adapter avoids rebuilding the layout manager and inner adapter when
    // a holder is rebound.
    if (holder.recyclerView.getAdapter() == null) {
      holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity,
          LinearLayoutManager.HORIZONTAL, false));
      StarItemAdapter starItemAdapter = new StarItemAdapter();
      holder.recyclerView.setAdapter(starItemAdapter);
    } else {
      holder.recyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     return createStarHolder(parent,viewType);
  }

  public StarHolder createStarHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_crowd_star, parent, false);
    return new StarHolder(view);
  }

  public class StarHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    public StarHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class StarViewHolder extends RecyclerView.ViewHolder {
    @Nullable @BindView(R.id.name) TextView name;
    @Nullable @BindView(R.id.image) ImageView image;

    public StarViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * An inner, non-static class, so it reads the enclosing adapter's records and activity; its
   * count and rows always follow the current records list.
   */
  public class StarItemAdapter extends RecyclerView.Adapter {

    public StarItemAdapter() {
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return createItemHolder(parent,viewType);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((StarViewHolder)holder,position);
    }

    public StarViewHolder createItemHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_crowd_star_item, parent, false);
      return new StarViewHolder(view);
    }

    public void bindViewHolder(StarViewHolder viewHolder, int position) {
      if (viewHolder == null) return;
      CrowdCommodity.RecordListBean record = records.get(position);
      viewHolder.name.setText(record.projectName);
      GlideHelper.getInstance().loadImage(activity, record.imgPath, viewHolder.image,
          R.drawable.bg_crowd);
      // The listener captures this position's record, so a rebound holder gets a new listener for
      // its new record.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ARouter.getInstance().build("/crowd/CrowdDetailActivity").withInt("id", record.projectId)
              .greenChannel().navigation();
        }
      });
    }

    @Override public int getItemCount() {
      return records.size();
    }
  }
}
