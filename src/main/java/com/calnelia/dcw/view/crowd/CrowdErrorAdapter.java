/*
 * Supplies a single-item vlayout section showing a network-error panel inflated from
 * view_network_error, placed by the LayoutHelper the caller passes in. Binding shows or hides a
 * top spacer according to topVisible. It forwards taps on the refresh button to an
 * OnRefreshClickListener and opens a help page through ARouter when the tip text is tapped.
 * setTopVisible changes the flag and rebinds the item through notifyDataSetChanged.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;

public class CrowdErrorAdapter extends DelegateAdapter.Adapter{

    private Activity activity;

    /**
     * Returned from onCreateLayoutHelper, so the caller decides how DelegateAdapter lays out this
     * section.
     */
    private LayoutHelper layoutHelper;

    /**
     * The spacer stays hidden until setTopVisible(true) is called.
     */
    private boolean topVisible = false;

    public CrowdErrorAdapter(Activity activity,LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public CrowdErrorViewHolder createErrorViewHolder(ViewGroup parent, int viewType) {
        return new CrowdErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_network_error, parent, false));
    }

    public void bindErrorViewHolder(CrowdErrorViewHolder holder, int position) {
        if(topVisible){
            holder.viewTop.setVisibility(View.VISIBLE);
        }else{
            holder.viewTop.setVisibility(View.GONE);
        }
        // The listener field is read at click time, so one set after binding still receives taps;
        // with none set, the tap does nothing.
        holder.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onRefreshClick();
            }
        });
        if(holder.tvTip != null){
            holder.tvTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNetQuestion();
                }
            });
        }
    }

    /**
     * greenChannel skips ARouter interceptors; the target activity hosts the fragment named by the
     * FRAGMENT_NAME route.
     */
    private void openNetQuestion(){
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME","/view/NetQuessionFragment")
                .greenChannel()
                .navigation();
    }

    /**
     * Rebinds the single item so the spacer visibility updates at once.
     */
    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
        notifyDataSetChanged();
    }

    public void setRefreshClickListener(OnRefreshClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新点击事件
     */
    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    /**
     * Null until setRefreshClickListener is called.
     */
    private OnRefreshClickListener listener;

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the annotated fields.
     */
    class CrowdErrorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_background)
        ImageView imageBackground;
        @BindView(R.id.refresh)
        Button refresh;
        @BindView(R.id.network_error_container)
        LinearLayout networkErrorContainer;
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public CrowdErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CrowdErrorViewHolder instances.
        bindErrorViewHolder((CrowdErrorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createErrorViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one view type, so onCreateViewHolder needs no branching on it.
        return 100;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row, whatever the state.
        return 1;
    }
}
