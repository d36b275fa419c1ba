/*
 * A one-item vlayout DelegateAdapter section that shows a recommendation block: a title, a
 * three-column goods grid filled by SpellGroupMainGuessLovelySubAdapter, and a batch row with a
 * rotating icon. Callers drive it through setData, setHidden and setLoading. Each of these sets
 * the showLoading, hidden, showBatch and spinning flags and then calls notifyDataSetChanged.
 * bindItem reads those flags to decide what the single item shows. Taps on the batch row are
 * forwarded to the BatchClickListener given to setBatchListener.
 */
package com.calnelia.dcw.view.strict.spellgroup;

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
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 拼团主页，猜你喜欢
 */
public class SpellGroupMainGuessLovelyAdapter extends DelegateAdapter.Adapter<SpellGroupMainGuessLovelyAdapter.ViewHolder> {
    /**
     * The only holder this adapter creates; obtainViewHolder hands it out on every call, which
     * matches getItemCount always returning 1.
     */
    ViewHolder viewHolder;
    private Context context;
    /**
     * Starts as an empty bean so bindItem has an object before setData runs; setData may replace
     * it with null, and bindItem checks for that.
     */
    SpellGroupPageInfo pageInfo = new SpellGroupPageInfo();
    boolean hidden = false;// 是否隐藏

    private LayoutHelper layoutHelper;
    SpellGroupMainGuessLovelySubAdapter subAdapter;

    /**
     * Whether the batch row is visible; set from setData's show argument.
     */
    boolean showBatch = true;

    /**
     * Whether the batch icon rotates while showLoading is set; taken from setLoading's argument.
     */
    boolean spinning;
    RotateAnimation rotateAnimation;

    /**
     * When true, bindItem only updates the icon animation and returns, so the grid and visibility
     * keep their last bound state; setData and setHidden clear it.
     */
    boolean showLoading = false;

    private List<String> dataList;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return obtainViewHolder(parent,viewType);
    }

    public SpellGroupMainGuessLovelyAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Inflates item_spell_group_main_guess_lovely only on the first call; later calls return the
     * same holder whatever parent or viewType is passed.
     */
    public ViewHolder obtainViewHolder(ViewGroup parent, int viewType) {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_group_main_guess_lovely, parent, false));
        }
        return viewHolder;
    }

    /**
     * Flags are checked in order: showLoading, then hidden, then showBatch. For example, after
     * setLoading(true) a bind only starts the spin. A later setData(info, false) clears
     * showLoading, so the next bind shows the block, hides the batch row and fills the grid from
     * info.recordList.
     */
    public void bindItem(ViewHolder holder, int position) {
        if (showLoading) {
            updateBatchAnimation(holder);
            return;
        }
        if (!hidden) {
            holder.mLLGuessLovely.setVisibility(View.VISIBLE);
            if (showBatch) {
                holder.mLLBatch.setVisibility(View.VISIBLE);
                // A fresh listener replaces the old one on each bind; it reads listener at click
                // time, so a listener set after binding still receives the click.
                holder.mLLBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onBatchClick();
                        }
                    }
                });
            }else{
                holder.mLLBatch.setVisibility(View.GONE);
            }

            // The layout manager and spacing decoration are added only when the sub-adapter is
            // first created, so repeated binds do not stack decorations; the spacing is 8dp and
            // 18dp converted to pixels.
            if (subAdapter == null) {
                subAdapter = new SpellGroupMainGuessLovelySubAdapter(context);
                holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                holder.mRecyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(context,8),SysUtils.dip2px(context,18)));
            }
            holder.mRecyclerView.setAdapter(subAdapter);
            // The grid's data is replaced only when both pageInfo and its recordList are non-null;
            // otherwise the sub-adapter keeps the list it already had.
            if (pageInfo != null && pageInfo.recordList != null) {
                subAdapter.setNewData(pageInfo.recordList);
            }
        } else {
            holder.mLLGuessLovely.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without effect when the icon view is null. When spinning is set, it runs an endless
     * linear rotation from 0 to 359 degrees about the icon's centre, taking one second per turn
     * and restarting at each end. Otherwise it cancels the shared animation if one exists.
     */
    private void updateBatchAnimation(ViewHolder holder) {
        if (holder.mIvBatch == null) {
            return;
        }
        if (spinning) {
            // 设置animation
            if (rotateAnimation == null) {
                // Created once and reused; the duration, repeat and interpolator below are applied
                // again on each call.
                rotateAnimation = new RotateAnimation(0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            // 开始动画
            holder.mIvBatch.startAnimation(rotateAnimation);
        } else {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
        }
    }

    /**
     * Leaves loading mode and unhides the block with the given page info; show decides whether the
     * batch row appears.
     */
    public void setData(SpellGroupPageInfo pageInfo, boolean show) {
        showBatch = show;
        showLoading = false;
        hidden = false;
        this.pageInfo = pageInfo;
        notifyDataSetChanged();
    }

    /**
     * Leaves loading mode and makes the next bind hide the whole block.
     */
    public void setHidden() {
        hidden = true;
        showLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Always enters loading mode; loading only chooses whether the icon spins or stops. So even
     * after setLoading(false), bindItem stays in the animation-only branch until setData or
     * setHidden runs.
     */
    public void setLoading(boolean loading) {
        showLoading = true;
        spinning = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // This section always holds exactly one item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 换一批点击接口
     */
    public interface BatchClickListener {
        void onBatchClick();
    }

    /**
     * Null until setBatchListener is called; the batch click handler checks for null before
     * forwarding.
     */
    private BatchClickListener listener;

    public void setBatchListener(BatchClickListener listener) {
        this.listener = listener;
    }
}
