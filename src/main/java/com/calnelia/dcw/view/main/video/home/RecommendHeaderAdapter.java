/*
 * A one-row section header adapter whose title, "more" text and visible controls depend on the
 * type given at construction (4 to 8). A non-empty title from setTitle overrides the per-type
 * name. The title and the two radio-button visibility flags are stored fields, and each setter
 * calls notifyDataSetChanged so the next bind applies it. Taps on the more text or icon, the
 * change text and radio selections go to an optional OnHeaderClickListener. The more taps pass the
 * section type.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class RecommendHeaderAdapter extends DelegateAdapter.Adapter {

    private Context context;

    private LayoutHelper layoutHelper;
    /**
     * Fixed at construction. It picks the bind branch, is sent to onMoreClick and serves as the
     * view type.
     */
    private int type;

    /**
     * Read only in the type 7 branch. For other types it has no visible effect.
     */
    private boolean crowdFundingVisible = false;

    private boolean preheatingVisible = false;

    OnHeaderClickListener listener;

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.rb_crowd_funding)
        RadioButton rbCrowdFunding;
        @BindView(R.id.rb_preheating)
        RadioButton rbPreheating;
        @BindView(R.id.radio_group)
        RadioGroup radioGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private String title;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendHeaderAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
        // Each header creates its own SingleLayoutHelper instead of taking one from the caller.
        layoutHelper = new SingleLayoutHelper();
    }

    public void setTitle(String title){
        this.title = title;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_header, parent, false);

        return new ViewHolder(itemView);
    }

    public void setCrowdFundingVisible(boolean crowdFundingVisible) {
        this.crowdFundingVisible = crowdFundingVisible;
        notifyDataSetChanged();
    }

    public void setPreheatingVisible(boolean preheatingVisible) {
        this.preheatingVisible = preheatingVisible;
        notifyDataSetChanged();
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // Defaults are reset first, so each type branch only sets what differs. The change text
        // and radio group stay hidden unless a branch shows them.
        viewHolder.tvMore.setText("更多");
        viewHolder.getView(R.id.tv_change).setVisibility(View.GONE);
        viewHolder.getView(R.id.radio_group).setVisibility(View.GONE);
        switch (type) {
            case 4: //圈子-show
                viewHolder.tvName.setText("圈子-show");
                viewHolder.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                break;
            case 5: //市集精选
                viewHolder.tvName.setText("市集精选");
                viewHolder.tvMore.setText("好货周周有");
                break;
            case 6: //达人食谱
                viewHolder.tvName.setText("达人食谱");
                break;
            case 7: //DC农场
                viewHolder.tvName.setText("DC农场");
                viewHolder.getView(R.id.radio_group).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rb_crowd_funding).setVisibility(crowdFundingVisible ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.rb_preheating).setVisibility(preheatingVisible ? View.VISIBLE : View.GONE);
                break;
            case 8: //玩转VR
                viewHolder.tvName.setText("玩转VR");
                break;
            // Any other type leaves tvName with whatever text it already had, unless a title is
            // set.
            default:
                break;
        }
        // Checked after the switch, so a non-empty title replaces the per-type name for every
        // type.
        if(!TextUtils.isEmpty(title)){
            viewHolder.tvName.setText(title);
        }
        viewHolder.tvMore.setOnClickListener(this::onMoreTextClick);
        viewHolder.ivMore.setOnClickListener(this::onMoreIconClick);
        viewHolder.tvChange.setOnClickListener(this::onChangeClick);
        // The listener is set on every bind. Checked changes reach onRadioChecked only after the
        // first bind.
        viewHolder.radioGroup.setOnCheckedChangeListener(this::onRadioChecked);
    }

    private void onMoreTextClick(View view) {
        if (listener != null) {
            // The text and the icon report the same thing, the section type.
            listener.onMoreClick(type);
        }
    }

    private void onMoreIconClick(View view) {
        if (listener != null) {
            listener.onMoreClick(type);
        }
    }

    private void onChangeClick(View view) {
        if (listener != null) {
            listener.onChangeClick();
        }
    }

    private void onRadioChecked(RadioGroup group, int checkedId) {
        // Any other checked ID, such as -1 when the check is cleared, is ignored.
        switch (checkedId) {
            case R.id.rb_crowd_funding:
                if(listener != null){
                    listener.onCrowdFundingClick();
                }
                break;
            case R.id.rb_preheating:
                if(listener != null){
                    listener.onPreheatingClick();
                }
                break;
        }
    }

    public OnHeaderClickListener getListener() {
        return listener;
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals the section type, so headers of different types never share recycled
        // holders.
        return type;
    }

    @Override
    public int getItemCount() {
        // Always one row.
        return 1;
    }

    /**
     * Each callback runs only when a listener has been set through setListener.
     */
    public interface OnHeaderClickListener {

        void onMoreClick(int type);

        void onCrowdFundingClick();

        void onPreheatingClick();

        void onChangeClick();
    }
}
