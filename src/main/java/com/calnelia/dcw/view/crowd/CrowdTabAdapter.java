/*
 * Renders a single row of four text shortcuts and routes taps from them. The adapter itself is the
 * click listener for all four views. onClick dispatches on the view id either to an H5SwitchHelper
 * page key or to an ARouter route that opens a fragment inside SingleFragmentActivity.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.H5SwitchHelper;

public class CrowdTabAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {
    private Activity activity;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTabHolder((TabHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabHolder(parent, viewType);
    }


    public CrowdTabAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whatever the data, since the row holds fixed shortcuts.
        return 1;
    }

    public TabHolder createTabHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crowd_tab, parent, false));
    }

    /**
     * Holds no per-position data; listeners are set on every bind, so a recycled holder keeps
     * working.
     */
    public void bindTabHolder(TabHolder holder, int position) {
        holder.mData.setOnClickListener(this);
        holder.mProject.setOnClickListener(this);
        holder.mStartCrowd.setOnClickListener(this);
        holder.mPreheat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // These ids match the ones bound in TabHolder; a tap on any other view is ignored.
        if (i == R.id.data) {
            H5SwitchHelper.getInstance().getShowUrl(activity, "dcData");


        } else if (i == R.id.project) {
            // Both fragment routes bypass interceptors via greenChannel and name the fragment by
            // its route path in FRAGMENT_NAME.
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                    .greenChannel()
                    .navigation();

        } else if (i == R.id.start_crowd) {
            // The create entry goes through the same helper as the data entry, keyed
            // createProject.
            H5SwitchHelper.getInstance().getShowUrl(activity, "createProject");

        } else if (i == R.id.preheat) {
            // Uses the same host as the project route, plus a type extra set to hot.
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                    .withString("type", "hot")
                    .greenChannel()
                    .navigation();

        }

    }

    class TabHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data)
        TextView mData;
        @BindView(R.id.project)
        TextView mProject;
        @BindView(R.id.start_crowd)
        TextView mStartCrowd;

        @BindView(R.id.preheat)
        TextView mPreheat;


        public TabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
