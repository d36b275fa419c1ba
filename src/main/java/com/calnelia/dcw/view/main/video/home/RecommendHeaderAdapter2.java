/*
 * Draws one section header row for a vlayout page. It shows a title, a per-type subtitle, a "more"
 * row and, for type 7 only, a radio group. The setters for name, crowdFunding and preheating each
 * call notifyDataSetChanged, so the single row rebinds with the new state. onBindViewHolder sends
 * the "more", subtitle and radio clicks to an OnHeaderActionListener, and every call checks that
 * listener for null. The constructor's type fixes both the subtitle layout and the view type
 * reported to the RecyclerView.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class RecommendHeaderAdapter2 extends DelegateAdapter.Adapter<RecommendHeaderAdapter2.ViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * Set only in the constructor. It picks the subtitle branch in onBindViewHolder, is passed
     * back through onMoreClick, and is mapped to a view type in getItemViewType.
     */
    private int type;
    private Context context;
    private String name;
    /**
     * Both flags are read only in the type 7 branch. There they decide whether each radio button
     * is shown.
     */
    private boolean crowdFunding = false;
    private boolean preheating = false;

    // most recently bound holder
    ViewHolder viewHolder;
    /**
     * May be null, or set after binding. The click handlers read it at click time, not at bind
     * time.
     */
    OnHeaderActionListener listener;

    public interface OnHeaderActionListener {
        /**
         * Receives the adapter's type, so one listener can tell apart several headers that share
         * it.
         */
        void onMoreClick(int type);

        void onChangeClick();

        void onCrowdFundingChecked();

        void onPreheatingChecked();
    }

    public RecommendHeaderAdapter2(int type, Context context) {
        this.type = type;
        this.context = context;
        // A single-item layout helper, matching getItemCount of 1.
        layoutHelper = new SingleLayoutHelper();
    }


    public void setName(String name) {
        this.name = name;
        // Rebinds the one row so that the new title is applied.
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @NonNull
    @Override
    public RecommendHeaderAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendHeaderAdapter2.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_header2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHeaderAdapter2.ViewHolder holder, int position) {
        viewHolder = holder;
        // Hides the subtitle and radio group first, because a recycled holder may carry visibility
        // from an earlier bind. Any type outside 4 to 8 keeps both hidden.
        holder.tvChange.setVisibility(View.GONE);
        holder.getView(R.id.radio_group).setVisibility(View.GONE);
        switch (type) {
            case 4:
                holder.tvChange.setText("换一换");
                holder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                // Only type 4 gives the subtitle a click listener that forwards to onChangeClick.
                holder.tvChange.setOnClickListener(v -> onChangeClick(v));
                break;
            case 5:
                holder.tvChange.setText("买到就是赚到!");
                holder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.tvChange.setText("跟着视频,三分钟学会一道菜!");
                holder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.tvChange.setText("你自己的一亩三分地");
                holder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                holder.getView(R.id.radio_group).setVisibility(View.VISIBLE);
                // Each button's visibility follows its flag. For example, crowdFunding true and
                // preheating false shows only the crowd-funding button.
                holder.getView(R.id.rb_crowd_funding).setVisibility(crowdFunding ? View.VISIBLE : View.GONE);
                holder.getView(R.id.rb_preheating).setVisibility(preheating ? View.VISIBLE : View.GONE);
                break;
            case 8:
                holder.tvChange.setText("基地溯源,安全看得见!");
                holder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                break;
        }
        // A null or empty name leaves the title the view already shows unchanged.
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        }
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(type);
                }
            }
        });
        // Set for every type, but the group is visible only for type 7.
        holder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
    }

    private void onChangeClick(View v) {
        if (listener != null) {
            listener.onChangeClick();
        }
    }

    private void onRadioChecked(RadioGroup group, int checkedId) {
        // Only the two known button ids are forwarded. Any other id, such as one reported when the
        // check is cleared, does nothing.
        switch (checkedId) {
            case R.id.rb_crowd_funding:
                if (listener != null) {
                    listener.onCrowdFundingChecked();
                }
                break;
            case R.id.rb_preheating:
                if (listener != null) {
                    listener.onPreheatingChecked();
                }
                break;
        }
    }


    public OnHeaderActionListener getListener() {
        return listener;
    }

    public void setListener(OnHeaderActionListener listener) {
        this.listener = listener;
    }

    public void setCrowdFunding(boolean crowdFunding) {
        this.crowdFunding = crowdFunding;
        notifyDataSetChanged();
    }

    public void setPreheating(boolean preheating) {
        this.preheating = preheating;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 11 map to type plus 99, so 7 becomes 106. Any other value is returned
        // unchanged. Distinct view types keep the RecyclerView from recycling a holder between
        // headers of different types.
        int viewType;
        switch (type) {
            case 1:
                viewType = 100;
                break;
            case 2:
                viewType = 101;
                break;
            case 3:
                viewType = 102;
                break;
            case 4:
                viewType = 103;
                break;
            case 5:
                viewType = 104;
                break;
            case 6:
                viewType = 105;
                break;
            case 7:
                viewType = 106;
                break;
            case 8:
                viewType = 107;
                break;
            case 9:
                viewType = 108;
                break;
            case 10:
                viewType = 109;
                break;
            case 11:
                viewType = 110;
                break;
            default:
                viewType = type;
                break;
        }
        return viewType;
    }


    @Override
    public int getItemCount() {
        // The header is always exactly one row.
        return 1;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.rb_crowd_funding)
        RadioButton rbCrowdFunding;
        @BindView(R.id.rb_preheating)
        RadioButton rbPreheating;
        @BindView(R.id.radio_group)
        RadioGroup radioGroup;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding. onBindViewHolder reads
            // those fields, so this must happen here.
            ButterKnife.bind(this, view);
        }
    }
}
