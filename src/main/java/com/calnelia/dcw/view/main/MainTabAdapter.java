/*
 * Shows one row of five tab buttons as a vlayout block, with the adapter itself acting as the
 * click listener for all of them. onClick routes by view id. Two tabs switch the host activity's
 * selected item, and the others go through ARouter or the TabActionListener. The tabs gated on the
 * listener do nothing until setListener has supplied a non-null one.
 */
package com.calnelia.dcw.view.main;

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
import com.calnelia.dcw.view.HomeActivity;

public class MainTabAdapter extends DelegateAdapter.Adapter<MainTabAdapter.TabHolder> implements View.OnClickListener {

    /**
     * Called with a path key and the text of a string resource when the red package tab or the
     * understand tab is tapped.
     */
    public interface TabActionListener {
        public void onAction(String activePath, String description);
    }

    private Activity activity;
    private LayoutHelper layoutHelper;
    private TabActionListener listener;

    public MainTabAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TabHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_main_tab, viewGroup, false);
        return new TabHolder(view);
    }

    /**
     * The same listener goes on every tab, so a single onClick can tell them apart by id. Setting
     * it again on a rebind just replaces the previous one.
     */
    public void bindHolder(TabHolder holder, int position) {
        holder.mData.setOnClickListener(this);
        holder.mLife.setOnClickListener(this);
        holder.mRedPkg.setOnClickListener(this);
        holder.mUnderstand.setOnClickListener(this);
        holder.mVegetables.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public void onBindViewHolder(TabHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the fresh home screen only when a listener has been set.
            case R.id.vegetables:
                if (listener != null)
                    ARouter.getInstance().build("/fresh/FreshHomeActivity").greenChannel().navigation();
                break;
            case R.id.red_package:
                if (listener != null)
                    listener.onAction("activity", activity.getString(R.string.banner_activity));
                break;
            // The activity passed to the constructor must be a HomeActivity, or this cast throws.
            // The investment tab selects item 2 and the life tab selects item 1.
            case R.id.investment:
                ((HomeActivity) activity).selectItem(2);
                break;
            case R.id.life:
                ((HomeActivity) activity).selectItem(1);
                break;
            case R.id.understand:
                if (listener != null)
                    listener.onAction("platIntroDuce", activity.getString(R.string.dc_introduce));
                break;
        }
    }

    public void setListener(TabActionListener listener) {
        this.listener = listener;
    }

    class TabHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vegetables)
        TextView mVegetables;
        @BindView(R.id.investment)
        TextView mData;
        @BindView(R.id.understand)
        TextView mUnderstand;
        @BindView(R.id.life)
        TextView mLife;
        @BindView(R.id.red_package)
        TextView mRedPkg;

        public TabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
