/*
 * Supplies a single-row section to a vlayout DelegateAdapter: a titled three-column grid of
 * FreshULikeBean records shown through FreshGuessLovelySubAdapter, plus a batch button with a
 * rotating icon. Callers change the row only through setData, hideGuessLovely and
 * setBatchSpinning, which set the flags and call notifyDataSetChanged. bindItem reads the flags:
 * batch mode only starts or cancels the icon rotation, hidden collapses the row, and otherwise the
 * grid and button are shown. Button clicks are forwarded to the registered BatchListener.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FreshGuessLovelyAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<String> labels;

    @Override
    public int getItemCount() {
        // The section always has exactly one row, with the fixed view type 5.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    FreshGuessLovelySubAdapter subAdapter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FreshGuessLovelyAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    ViewHolder viewHolder;

    /**
     * The holder is created once and returned for every later call, so the section always binds
     * the same views.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fresh_spell_detail_guess_lovely, parent, false));
        }
        return viewHolder;
    }

    /**
     * Starts as an empty bean so a bind before setData finds no records; setData may still replace
     * it with null, which bindItem checks.
     */
    FreshULikeBean likeBean = new FreshULikeBean();
    boolean hidden = false;
    boolean batchVisible = true;
    boolean spinBatch = false;
    /**
     * When true, a bind changes only the icon animation and leaves grid and button as they were;
     * only setData and hideGuessLovely clear it, so setBatchSpinning(false) still stays in batch
     * mode.
     */
    boolean batchMode = false;

    public void bindItem(ViewHolder holder, int position) {
        if (batchMode) {
            startBatchAnimation(holder);
        } else if (!hidden) {
            holder.mLLGuessLovely.setVisibility(View.VISIBLE);
            if (batchVisible) {
                holder.mLLBatch.setVisibility(View.VISIBLE);
                // A new listener is set on every bind; with no BatchListener registered a click
                // does nothing.
                holder.mLLBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (batchListener != null) {
                            batchListener.onBatchClick();
                        }
                    }
                });
            } else {
                holder.mLLBatch.setVisibility(View.GONE);
            }
            // Layout manager, spacing decoration and sub-adapter are set up only once, so repeated
            // binds do not stack decorations; the 8 and 18 dp spacings are converted to pixels.
            if (subAdapter == null) {
                subAdapter = new FreshGuessLovelySubAdapter(context);
                holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                holder.mRecyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(context, 8), SysUtils.dip2px(context, 18)));
            }
            holder.mRecyclerView.setAdapter(subAdapter);
            // A null bean or record list keeps the grid's previous rows.
            if (likeBean != null && likeBean.getRecordList() != null) {
                subAdapter.setNewData(likeBean.getRecordList());
            }
        } else {
            holder.mLLGuessLovely.setVisibility(View.GONE);
        }
    }

    RotateAnimation batchAnimation;

    private void startBatchAnimation(ViewHolder holder) {
        // Spinning restarts the cached rotation, 0 to 359 degrees around the icon centre, 1000 ms
        // per turn at linear speed, repeating until a bind with spinBatch false cancels it.
        if (holder.mIvBatch != null) {
            if (spinBatch) {
                if (batchAnimation == null) {
                    batchAnimation = new RotateAnimation(0f,
                            359f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);
                }
                batchAnimation.setDuration(1000);
                batchAnimation.setRepeatCount(Animation.INFINITE);
                batchAnimation.setRepeatMode(Animation.RESTART);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                batchAnimation.setInterpolator(linearInterpolator);
                holder.mIvBatch.startAnimation(batchAnimation);
            } else {
                if (batchAnimation != null) {
                    batchAnimation.cancel();
                }
            }
        }
    }

    /**
     * Leaves batch mode and unhides the row, so the next bind shows the new records and sets the
     * button's visibility from showBatch.
     */
    public void setData(FreshULikeBean likeBean, boolean showBatch) {
        this.batchVisible = showBatch;
        this.batchMode = false;
        this.hidden = false;
        this.likeBean = likeBean;
        notifyDataSetChanged();
    }

    public void hideGuessLovely() {
        this.hidden = true;
        this.batchMode = false;
        notifyDataSetChanged();
    }

    /**
     * Puts the row in batch mode: true starts the spin and false cancels it, while the grid keeps
     * its current rows until setData.
     */
    public void setBatchSpinning(boolean spin) {
        this.spinBatch = spin;
        this.batchMode = true;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_another_batch)
        TextView mTvAnotherBatch;
        @BindView(R.id.iv_batch)
        ImageView mIvBatch;
        @BindView(R.id.ll_guess_lovely)
        LinearLayout mLLGuessLovely;
        @BindView(R.id.ll_batch)
        LinearLayout mLLBatch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on the batch button; registered through setBatchListener.
     */
    public interface BatchListener {
        void onBatchClick();
    }

    BatchListener batchListener;

    public void setBatchListener(BatchListener batchListener) {
        this.batchListener = batchListener;
    }
}
