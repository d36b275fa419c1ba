/*
 * Lists shop zones as a vlayout block, with one row per zone showing an image and two titles.
 * replaceZones fills the list but drops the first zone it is given. bindHolder sets up each row
 * and its click handler. A tap routes by the zone's first title to a fixed screen, and titles that
 * match no case do nothing.
 */
package com.calnelia.dcw.view.main;

import android.app.Activity;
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
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class MainStrictAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<AppMain.AppShopZoneListBean> zones = new ArrayList<>();
    private LayoutHelper layoutHelper;

    public MainStrictAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainStrictHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_main_strict, viewGroup, false);
        return new MainStrictHolder(view);
    }

    public void bindHolder(MainStrictHolder holder, int position) {
        // position comes from RecyclerView and stays below zones.size(), the value getItemCount
        // reports.
        final AppMain.AppShopZoneListBean zone = getZone(position);
        GlideHelper.getInstance().loadImage(activity, zone.zoneImgPath, holder.image);
        holder.title.setText(zone.firstZoneTitle);
        holder.desc.setText(zone.secondZoneTitle);
        // The listener is set again on every bind, so a recycled row opens the zone it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openZone(zone);
            }
        });
    }

    /**
     * Matching uses the exact title text. A null firstZoneTitle throws from the switch, and
     * unknown titles fall through without navigating. Two cases open a fragment in the shared
     * single-fragment host; the other two open their own activities.
     */
    public void openZone(AppMain.AppShopZoneListBean zone) {
        switch (zone.firstZoneTitle) {
            case "DC预售专区":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/LandlordListFragment")
                        .greenChannel().navigation();
                break;
            case "好货拼团":
                ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
                break;
            case "扶贫专区":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment")
                        .greenChannel().navigation();
                break;
            case "秒杀专区":
                ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel().navigation();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    public AppMain.AppShopZoneListBean getZone(int position) {
        return zones.get(position);
    }

    public void replaceZones(List<AppMain.AppShopZoneListBean> data) {
        zones.clear();
        // the first zone of the given list is skipped and not shown here; the given list is kept as it is
        if (!data.isEmpty()) {
            // For example, four zones leave three rows, and one zone gives subList(1, 1), which is
            // empty, so no rows. The empty check keeps subList(1, 0) from throwing.
            zones.addAll(data.subList(1, data.size()));
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only returns MainStrictHolder.
        bindHolder((MainStrictHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    class MainStrictHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;


        public MainStrictHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
