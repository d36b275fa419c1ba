/*
 * Shows a single placeholder row from view_no_data, whose description, refresh label and image can
 * be overridden through the setters. Its refresh button forwards clicks to an optional
 * RefreshListener. bindErrorViewHolder remembers the last bound holder, so setEmptyContent only
 * requests a redraw once the row has been bound. setDescription always requests one.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;

public class EmptyDataAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private CrowdErrorViewHolder holder;
    private EmptyDataAdapter.RefreshListener refreshListener;
    private String description;
    String refreshText;
    /**
     * -1 means "keep the image from the layout"; any other value is applied as a drawable resource
     * id on bind.
     */
    int imageResource=-1;
    private Activity activity;
    public EmptyDataAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public CrowdErrorViewHolder createErrorViewHolder(ViewGroup parent,
                                                              int viewType) {
        CrowdErrorViewHolder holder = new CrowdErrorViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_data, parent, false));
        return holder;
    }


    public void bindErrorViewHolder(CrowdErrorViewHolder holder, final int position) {
        // The last bound holder serves as the "already shown" test in setEmptyContent.
        this.holder = holder;
        // A null or empty description keeps whatever text the layout or an earlier bind left,
        // because the bind only overwrites and never clears.
        if (!TextUtils.isEmpty(description)) {
            this.holder.errorDesc.setText(description);
        }
        if (!TextUtils.isEmpty(refreshText)) {
            this.holder.refresh.setText(refreshText);
        }
        if(imageResource!=-1){
            this.holder.imageBackground.setImageResource(imageResource);
        }
        // refreshListener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.refresh.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (refreshListener != null) {
                    refreshListener.onRefreshClick();
                }
            }
        });
    }

    public void setDescription(String description) {
        this.description = description;
        notifyDataSetChanged();
    }
    /**
     * The fields are stored in any case; before the first bind no redraw is needed, because that
     * bind will read them.
     */
    public void setEmptyContent(String description,String refresh,int iamgeResource) {
        this.description = description;
        this.refreshText=refresh;
        this.imageResource=iamgeResource;
        if(holder!=null){
            notifyDataSetChanged();
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createErrorViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindErrorViewHolder((CrowdErrorViewHolder) holder, position);
    }

    @Override public int getItemCount() {
        // There is always exactly one row, whatever content has been set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    class CrowdErrorViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private because the binding class assigns them directly.
         */
        @BindView(R.id.image_background) ImageView imageBackground;
        @BindView(R.id.error_desc) TextView errorDesc;
        @BindView(R.id.refresh) TextView refresh;
        @BindView(R.id.network_error_container) LinearLayout networkErrorContainer;

        public CrowdErrorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called from the refresh button's click handler, and only when a listener has been set.
     */
    public interface RefreshListener {
        void onRefreshClick();
    }
}
