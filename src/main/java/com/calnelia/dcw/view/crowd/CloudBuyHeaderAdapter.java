/*
 * Supplies a one-row section header for the vlayout list. setHeader stores a title, a description
 * and a type. Binding shows the texts, hides the divider for type 2 and wires the more-row to open
 * a list screen chosen by type. Before setHeader is called, type is 0, so the row shows a visible
 * divider and a more-row that does nothing.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class CloudBuyHeaderAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Never changed, so the section always has exactly one row.
     */
    private int itemCount = 1;
    private String title;
    private String desc;
    private int type;
    private ViewHolder viewHolder;

    public CloudBuyHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindHeaderViewHolder((ViewHolder) holder, position);
    }

    // The header holder is inflated once and reused afterwards.
    public ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // The cached holder keeps the parent it was first inflated against; parent arguments on
        // later calls are ignored.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_buy_header, parent, false));
        }
        return viewHolder;
    }

    public void bindHeaderViewHolder(ViewHolder holder, int position) {
        holder.mTvTitle.setText(title);
        holder.mTvDesc.setText(desc);
        // Type 2 hides the divider view; every other type, including the default 0, shows it.
        if (type == 2) {
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }

        holder.mRlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read when the row is tapped, not when it was bound, so a later
                // setHeader changes the destination even before the next bind. Types 2 to 5 each
                // open a fragment inside SingleFragmentActivity; any other type does nothing.
                switch (type) {
                    case 2:
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/view/crowd/CrowdCloudBuyListFragment")
                                .greenChannel()
                                .navigation();
                        break;
                    case 3:
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                                .withInt("position", 0)
                                .greenChannel()
                                .navigation();
                        break;
                    // Types 4 and 5 open the same fragment and differ only in the type extra, star
                    // or hot.
                    case 4:
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                                .withString("type", "star")
                                .greenChannel()
                                .navigation();
                        break;
                    case 5:
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                                .withString("type", "hot")
                                .greenChannel()
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_more)
        TextView mTvMore;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.rl_more)
        LinearLayout mRlMore;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching view-binding class. The returned
            // Unbinder is not kept, so these bindings are never cleared.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Updates the header content and redraws. With itemCount fixed at 1, this rebinds the single
     * cached holder.
     */
    public void setHeader(String title, String desc, int type) {
        this.title = title;
        this.desc = desc;
        this.type = type;
        notifyDataSetChanged();
    }
}
