/*
 * A vlayout section that lists VR projects, one row each. The caller supplies the LayoutHelper and
 * the hosting activity. setItems replaces the rows and redraws. Tapping a row opens WebActivity
 * through ARouter with a detail URL built from the server configuration and the project's vrId.
 * The id and the "share_vrDetail" type travel alongside as extras.
 */
package com.calnelia.dcw.view.main;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 VR 体验: 每个 VR 项目一行, 点击打开详情网页
 */
public class MainVrAdapter extends DelegateAdapter.Adapter<MainVrAdapter.VrHolder> {
    private FragmentActivity activity;
    private LayoutHelper layoutHelper;
    /**
     * The adapter keeps its own list. setItems copies the elements in, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<AppMain.AppVRProjectDTOListBean> items = new ArrayList<>();

    public MainVrAdapter(FragmentActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public VrHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new VrHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vr, parent, false));
    }

    @Override
    public void onBindViewHolder(VrHolder holder, int position) {
        // Declared final so the click listener below can capture this row's item.
        final AppMain.AppVRProjectDTOListBean item = items.get(position);
        GlideHelper.getInstance().loadImage(activity, item.vrImgPath, holder.image);
        holder.name.setText(item.firstVRTitle);
        holder.desc.setText(item.secondVRTitle);
        // The listener is replaced on every bind, so a recycled row opens the project it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is server_url followed by queryVrDetail, then "?id=" and the id. For
                // vrId 7 it ends in "?id=7". greenChannel skips ARouter interceptors for this
                // navigation.
                ARouter.getInstance()
                        .build("/core/WebActivity")
                        .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url,
                                AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + item.vrId)
                        .withInt("id", item.vrId)
                        .withString("type", "share_vrDetail")
                        .greenChannel()
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AppMain.AppVRProjectDTOListBean> items) {
        // A null argument throws from addAll after the old rows were already cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the three views found once per inflated row, so binding avoids repeated lookups.
     */
    static class VrHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView desc;

        VrHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
        }
    }
}
