/*
 * Shows the star projects section as one list row holding a horizontal strip of project cards. The
 * outer adapter owns the project list, and its single row lazily creates an inner adapter that
 * reads that same list. So setProjects rebinds the outer row, and each rebind of that row
 * refreshes the inner strip. Each card loads an image chosen by the project's cloud-buy flag. When
 * tapped, it routes either to a cloud-buy detail screen or, for numeric ids, to the crowdfunding
 * detail screen.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class CrowdStarProjectAdapter extends DelegateAdapter.Adapter {
    /**
     * This list is never replaced, only cleared and refilled, so the inner adapter created in
     * bindStarHolder keeps seeing the current contents through this reference.
     */
    private List<CrowdHomeItemBean> projects = new ArrayList<>();
    private Activity activity;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStarHolder((StarHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStarHolder(parent, viewType);
    }

    public CrowdStarProjectAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is always one row whatever the list size, since the cards live in the nested list;
        // the hosting fragment adds this adapter only when the list is non-empty.
        return 1;
    }

    public StarHolder createStarHolder(ViewGroup parent, int viewType) {
        return new StarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd_star, parent, false));
    }

    public void bindStarHolder(StarHolder holder, int position) {
        // The first bind installs a horizontal layout manager and the inner adapter. Later binds
        // of the row keep them and only refresh the data, which is how new projects from
        // setProjects reach the cards.
        if (holder.recyclerView.getAdapter() == null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            StarItemAdapter itemAdapter = new StarItemAdapter();
            holder.recyclerView.setAdapter(itemAdapter);
        } else {
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    public List<CrowdHomeItemBean> getProjects() {
        return projects;
    }

    /**
     * Copies the given items into the owned list rather than keeping the caller's list, then
     * notifies so the row is rebound; a null argument throws from addAll.
     */
    public void setProjects(List<CrowdHomeItemBean> projects) {
        this.projects.clear();
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    public class StarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public StarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This class is inner, not static, so it reads the outer adapter's projects and activity
     * directly.
     */
    public class StarItemAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((StarViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public StarViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new StarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crowd_star_item, parent, false));
        }

        public void bindItemHolder(StarViewHolder holder, int position) {
            if (holder == null) return;
            final CrowdHomeItemBean project = projects.get(position);
            holder.name.setText(project.projectName);
            String imageUrl = "";
            // Takes the first comma-separated entry, e.g. "a.jpg,b.jpg" gives "a.jpg"; a null or
            // empty images value leaves the url empty.
            if (!TextUtils.isEmpty(project.images)) {
                if (project.images.contains(",")) {
                    imageUrl = project.images.split(",")[0];
                } else {
                    imageUrl = project.images;
                }
            }


            // Projects with isCloudBuy equal to 1 use coverImage instead; every other value uses
            // the url derived from images, with bg_crowd passed as the fallback drawable.
            if (project.isCloudBuy != 1) {
                GlideHelper.getInstance().loadImage(activity, imageUrl, holder.image, R.drawable.bg_crowd);
            } else {
                GlideHelper.getInstance().loadImage(activity, project.coverImage, holder.image, R.drawable.bg_crowd);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens for an empty id, nor for a non-cloud-buy project whose id
                    // fails the numeric check, since the detail route takes an int.
                    if (!TextUtils.isEmpty(project.projectId)) {
                        if (project.isCloudBuy == 1) {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                                    .withString("id", project.projectId)
                                    .greenChannel()
                                    .navigation();
                        } else {
                            if (DateHelper.isNumeric2(project.projectId)) {
                                int projectId = Integer.valueOf(project.projectId);
                                ARouter.getInstance()
                                        .build("/crowd/CrowdDetailActivity")
                                        .withInt("id", projectId)
                                        .greenChannel()
                                        .navigation();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size on each call, so it matches whatever setProjects last
            // stored.
            return projects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position uses one constant type, so all card holders are interchangeable.
            return 4;
        }
    }

    public class StarViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.image)
        ImageView image;

        @Nullable
        @BindView(R.id.name)
        TextView name;

        public StarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
