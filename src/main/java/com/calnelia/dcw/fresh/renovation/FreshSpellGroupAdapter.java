/*
 * Shows one block of a composite list: a title for the open group-buy orders of a spec, and an
 * inner RecyclerView listing those orders that can auto-scroll. setSpecData stores the spec and
 * join count and triggers a rebind. onBindViewHolder then builds the title, fills a new inner
 * adapter and, when there are more than three groups, starts a Handler loop. The loop steps the
 * list three rows at a time and jumps back to the top after the end. The loop and the bind code
 * share scrollPosition, and the loop runs until stopScroll is called or initScrollHandler replaces
 * the handler. The button opens a dialog keyed by the spec's buy id, and each row opens one keyed
 * by its group id.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshOpenGroupDTOListEntity;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.widget.recyler.ScrollSpeedLinearLayoutManger;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FreshSpellGroupAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Single holder, created once and returned on every onCreateViewHolder call, so every bind
     * reuses the same inflated view.
     */
    SpellGroupViewHolder viewHolder;
    FreshJoinGroupListAdapter joinGroupAdapter;
    FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity buySpec;

    private LayoutHelper layoutHelper;
    private Activity activity;

    public Handler scrollHandler;
    /**
     * Starts at -3 so the first step, which adds 3, lands on row 0.
     */
    public int scrollPosition = -3;
    int joinCount= 0;//拼单数量

    public FreshSpellGroupAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation happens only on the first call; later calls hand back the cached holder
        // whatever the viewType.
        if (viewHolder == null) {
            viewHolder = new SpellGroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.fresh_spell_detail_spell_list, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With no spec yet set, nothing is bound and the view keeps whatever it last showed.
        if (holder instanceof SpellGroupViewHolder && buySpec != null) {
            SpellGroupViewHolder spellGroupViewHolder = (SpellGroupViewHolder) holder;

            //标题文本变化
            if (joinCount == 0) {
                spellGroupViewHolder.title.setText("正在拼单");
            } else {
                // Example: joinCount 5 gives "已有5人正在拼单". The span runs from indexOf("有")+1 = 2 to
                // indexOf("人") = 3, so only the count is coloured red. A count of 12 colours
                // indices 2 to 4.
                String temp = String.format("已有%s人正在拼单", joinCount);
                SpannableString ss = new SpannableString(temp);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fd1a1c")), temp.indexOf("有") + 1, temp.indexOf("人"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spellGroupViewHolder.title.setText(ss);
            }
            if (buySpec == null || buySpec.freshOpenGroupDTOList == null || buySpec.freshOpenGroupDTOList.size() <= 0) {
                // An empty or missing group list hides the inner list and returns early, so no
                // click listener or adapter is set on this bind.
                spellGroupViewHolder.spellList.setVisibility(View.GONE);
                return;
            } else {
                spellGroupViewHolder.spellList.setVisibility(View.VISIBLE);
            }
            spellGroupViewHolder.spellButton.setOnClickListener(this);

            //列表数据
            joinGroupAdapter = new FreshJoinGroupListAdapter(activity);
            joinGroupAdapter.setOnItemChildClickListener(this);
            spellGroupViewHolder.spellList.setLayoutManager(new ScrollSpeedLinearLayoutManger(activity));
            spellGroupViewHolder.spellList.setAdapter(joinGroupAdapter);
            spellGroupViewHolder.spellList.setHasFixedSize(true);
            spellGroupViewHolder.spellList.setItemAnimator(new DefaultItemAnimator());
            joinGroupAdapter.setNewData(buySpec.freshOpenGroupDTOList);
            //开启滚动
            if (buySpec.freshOpenGroupDTOList.size() > 3) {
                initScrollHandler(spellGroupViewHolder, -3, 3000, buySpec.freshOpenGroupDTOList);
                startScroll();
            }
            // One group gets 70dp and two get 140dp. Three or more restore the height read from
            // the layout, because the cached holder may have been shrunk on an earlier bind.
            if(buySpec.freshOpenGroupDTOList.size()<=2) {
                LinearLayout.LayoutParams lp =  (LinearLayout.LayoutParams)spellGroupViewHolder.spellList.getLayoutParams();
                if(buySpec.freshOpenGroupDTOList.size()==1)
                    lp.height = SysUtils.dip2px(activity, 70);
                else if(buySpec.freshOpenGroupDTOList.size()==2)
                    lp.height = SysUtils.dip2px(activity, 70*2);
                spellGroupViewHolder.spellList.setLayoutParams(lp);
            } else {
                spellGroupViewHolder.spellList.getLayoutParams().height = spellGroupViewHolder.listHeight;
                spellGroupViewHolder.spellList.requestLayout();
            }

        }
    }

    /**
     * 拼单流Recycyclerview滚动Handler
     *
     * @param holder
     * @param time           频率
     * @param list           数据
     */
    public void initScrollHandler(final SpellGroupViewHolder holder, final int scrollPosition, final long time, final List<FreshOpenGroupDTOListEntity> list) {
        // Pending steps from a previous handler are dropped first, so a rebind does not leave two
        // loops scrolling the same list.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
        FreshSpellGroupAdapter.this.scrollPosition = scrollPosition;
        // The no-argument Handler binds to the looper of the calling thread, so the scroll
        // messages run on the thread that binds the view.
        scrollHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        FreshSpellGroupAdapter.this.scrollPosition += 3;
                        holder.spellList.smoothScrollToPosition(FreshSpellGroupAdapter.this.scrollPosition);
                        // Example with 7 groups: the steps go to rows 0, 3 and 6. At 6, 6+1 >= 7,
                        // so message 2 is queued to reset after `time` ms instead of another step.
                        if (FreshSpellGroupAdapter.this.scrollPosition + 1 >= list.size()) {
                            scrollHandler.sendEmptyMessageDelayed(2, time);
                        }
                        else
                            scrollHandler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        // Pending move and reset messages are both removed, so the cycle stops.
                        scrollHandler.removeMessages(0);
                        scrollHandler.removeMessages(2);
                        break;
                    case 2:
                        // Jumps to row 0 without animation and sets the position to 0, so the next
                        // step after the reset moves to row 3.
                        holder.spellList.scrollToPosition(0);
                        FreshSpellGroupAdapter.this.scrollPosition = 0;
                        scrollHandler.sendEmptyMessageDelayed(0, time);
                        break;
                }

            }
        };
    }

    public void startScroll() {
        if (scrollHandler != null) {
            // Sends the first step immediately. This has no effect until initScrollHandler has
            // created a handler.
            scrollHandler.sendEmptyMessage(0);
        }
    }

    public void stopScroll() {
        if (scrollHandler != null) {
            // The stop goes through the queue as message 1, whose handling removes the pending
            // step and reset messages.
            scrollHandler.sendEmptyMessage(1);
        }
    }


    public void setSpecData(FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity buySpec,int joinCount) {
        this.buySpec = buySpec;
        this.joinCount = joinCount;
        // Triggers onBindViewHolder, which rebuilds the title, the inner list and the scroll loop
        // from the new values.
        notifyDataSetChanged();
    }
    private long lastClickTime = 0L;
    private long clickIntervalMillis = 1500L;
    @Override
    public void onClick(View v) {
        if (buySpec == null || buySpec.freshCommoditySpec == null) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        // Taps arriving within 1000 ms of the last accepted one are ignored, so a quick double tap
        // opens only one dialog.
        if (currentMillis - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = currentMillis;
        FreshMoreSpellDialog dialog = new FreshMoreSpellDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("freshBuySpecId", buySpec.freshBuySpec.id);
        dialog.setArguments(bundle);
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(activity.getFragmentManager(), "moreSpellGroup");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the inner list's adapter, so the position indexes the group
        // list set on the last bind.
        FreshOpenGroupDTOListEntity entity = (FreshOpenGroupDTOListEntity) adapter.getData().get(position);

        FreshSpellDetailJoinDialog dialog = new FreshSpellDetailJoinDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", entity.id);
        dialog.setArguments(bundle);
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(activity.getFragmentManager(), "chooseShareDialog");
        }
    }

    class SpellGroupViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout spellButton;
        RecyclerView spellList;
        int listHeight;

        public SpellGroupViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_tospell_num);
            spellButton = (LinearLayout) itemView.findViewById(R.id.ll_tospell);
            spellList = (RecyclerView) itemView.findViewById(R.id.rl_tospell);
            // Captures the list height declared in the layout before any bind changes it.
            // onBindViewHolder restores this height for three or more groups.
            listHeight = spellList.getLayoutParams().height;

        }
    }
}
