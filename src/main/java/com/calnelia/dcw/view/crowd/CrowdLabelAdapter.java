/*
 * Supplies exactly one header row to a vlayout DelegateAdapter: a label text and a "more" view.
 * The constructor's label string sets the text shown. The same string also decides whether "more"
 * is visible and which ARouter route a click on it opens. The caller passes in the LayoutHelper
 * that places this row.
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

/**
 * 众筹标签适配器
 */
public class CrowdLabelAdapter extends DelegateAdapter.Adapter {

    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * Compared by exact string equality below, so the display text and the routing key must match
     * character for character.
     */
    private String label;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LabelHolder instances.
        bindLabelHolder((LabelHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelHolder(parent, viewType);
    }

    public CrowdLabelAdapter(Activity activity, LayoutHelper layoutHelper, String label) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.label = label;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the view itself, while the
     * parent's layout params still apply.
     */
    public LabelHolder createLabelHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crowd_label,parent, false));
    }

    public void bindLabelHolder(LabelHolder holder, int position) {
        holder.mLabel.setText(label);
        // A fresh listener is set on every bind, replacing the previous one. It reads the label
        // field, not a copy.
        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only three labels lead anywhere. Any other label, including the one whose "more"
                // is hidden below, makes the click do nothing.
                if ("DC农场".equals(label)) {
                    // Opens the shared single-fragment activity and names the fragment route to
                    // host. greenChannel() skips ARouter interceptors for this navigation.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                            .withInt("position", 1)
                            .greenChannel()
                            .navigation();
                }else if ("预热项目".equals(label)) {
                    // Uses the same hosted fragment as the branch below; only the "type" extra
                    // differs, "hot" here versus "star".
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                            .withString("type","hot")
                            .greenChannel()
                            .navigation();
                }else if ("明星项目".equals(label)){
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                            .withString("type","star")
                            .greenChannel()
                            .navigation();
                }
            }
        });

        //DC严选取消更多
        if ("DC严选".equals(label)){
            // INVISIBLE rather than GONE keeps the view's space, so the label keeps the same
            // layout position.
            holder.mMore.setVisibility(View.INVISIBLE);
        }else {
            // Visibility is set explicitly in both branches, so a reused holder never keeps the
            // hidden state from an earlier bind.
            holder.mMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the label.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type for every position. onBindViewHolder's cast depends on holders of
        // this type always being LabelHolder.
        return 101;
    }



    /**
     * Binds its two fields in the constructor through ButterKnife, so they are ready before the
     * first onBindViewHolder.
     */
    class LabelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crowd_label)
        TextView mLabel;
        @BindView(R.id.crowd_more)
        TextView mMore;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
