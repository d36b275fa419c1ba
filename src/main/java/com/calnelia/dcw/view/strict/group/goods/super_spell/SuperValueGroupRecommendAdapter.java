/*
 * Supplies a single banner row whose ViewPager holds one page fragment per recommended goods
 * entry, plus a current/total counter and a slogan. Auto-play runs on a Handler supplied by the
 * fragment. autoPlayRunnable advances one page every 4000 ms and re-posts itself. Touching the
 * pager pauses it, lifting the finger resumes it, and stopAutoPlay ends it by clearing and
 * dropping the handler. Without a goods list, binding does nothing.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.fresh.home.month.ScalePageTransformer;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 推荐拼团主页面的轮播图
 */
public class SuperValueGroupRecommendAdapter extends DelegateAdapter.Adapter<SuperValueGroupRecommendAdapter.ViewHolder> {
    LayoutHelper layoutHelper;
    Fragment fragment;
    private Handler handler;
    /**
     * Delay in milliseconds between automatic page turns, and before auto-play resumes after a
     * touch.
     */
    private long autoPlayInterval = 4000;
    private List<SpellHomeInfo.SpellGoodsBean> goodsList;
    /**
     * The last bound holder, which autoPlayRunnable reads to reach the pager; null until the first
     * bind that has goods.
     */
    private ViewHolder holder;
    private String slogen;

    public SuperValueGroupRecommendAdapter(LayoutHelper layoutHelper, Fragment fragment) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
        notifyDataSetChanged();
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row, so onBindViewHolder always receives position 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return SuperValueGroupFragment.TYPE_RECOMMEND;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_spell_group_hand_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.viewPager == null) return;
        if (goodsList == null) return;

        this.holder = holder;
        holder.tvSlogen.setText(slogen);

        // 事件分发
        holder.rlContainer.setOnTouchListener((view, event) -> dispatchTouchToPager(holder, view, event));
        //设置动画类型
        holder.viewPager.setPageTransformer(true, new ScalePageTransformer());
        holder.viewPager.setPageMargin(SysUtils.dip2px(fragment.getActivity(), 5));

        // New page fragments are built on every bind, each given its goods entry under the DataKey
        // argument.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            HandRecommendSpellGroupFragment spellGroupFragment = new HandRecommendSpellGroupFragment();

            Bundle bundle = new Bundle();
            bundle.putParcelable("DataKey", goodsList.get(i));
            spellGroupFragment.setArguments(bundle);
            // 跳过已经添加过的
            if (spellGroupFragment.isAdded()) continue;

            fragments.add(spellGroupFragment);
        }

        // The total comes from the number of fragments built. The current index comes from
        // position, which is always 0, so the counter starts at 1; e.g. 1 of /5.
        holder.tvTotal.setText(String.format("/%s",fragments.size()));
        holder.tvCurrentItem.setText(String.valueOf(goodsList.isEmpty() ? 0 : position%goodsList.size()+1));

        TabFragmentAdapter3 tabFragmentAdapter = new TabFragmentAdapter3(fragment.getActivity().getSupportFragmentManager(), fragments);
        holder.viewPager.setAdapter(tabFragmentAdapter);

        // 自动轮播
        if (handler != null&&goodsList!=null&&goodsList.size()!=0) {
            // Each bind queues one more auto-play tick after 4000 ms.
            handler.postDelayed(autoPlayRunnable, autoPlayInterval);
        }

        // Touching the pager pauses or resumes auto-play; the listener returns false, so the pager
        // still handles the gesture.
        holder.viewPager.setOnTouchListener((v, event) -> onPagerTouch(v, event));

        // Old listeners are removed first, so rebinding does not stack page-change listeners on
        // the same pager.
        holder.viewPager.clearOnPageChangeListeners();
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the selected page to a 1-based counter; e.g. page 2 of 3 shows 3.
                holder.tvCurrentItem.setText(String.valueOf(position%goodsList.size()+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 事件分发
     */
    private static boolean dispatchTouchToPager(ViewHolder holder, View v, MotionEvent event) {
        // Touches on the card container are forwarded to the pager, so swipes beside the pager's
        // bounds still turn pages.
        return holder.viewPager.onTouchEvent(event);
    }

    Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler == null) return;
            // Clears everything queued on the handler, including extra ticks from repeated binds,
            // so only the tick re-posted below remains. Since the handler is the fragment's, any
            // other runnables pending on it are dropped as well.
            handler.removeCallbacksAndMessages(null);

            if (goodsList != null && goodsList.size() != 0 && holder != null) {
                int item = holder.viewPager.getCurrentItem();
                // Wraps to the first page; e.g. with 3 goods, page 2 advances to (2 + 1) % 3 = 0.
                holder.viewPager.setCurrentItem((item + 1) % goodsList.size(), true);
            }

            handler.postDelayed(this, autoPlayInterval);
        }
    };

    /**
     * 手指抬起时恢复自动轮播，其余触摸期间暂停
     */
    private boolean onPagerTouch(View v, MotionEvent event) {
        if (handler == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.postDelayed(autoPlayRunnable, autoPlayInterval);
        } else {
            // Any other touch action empties the handler queue, pausing auto-play until the finger
            // lifts or the gesture is cancelled.
            handler.removeCallbacksAndMessages(null);
        }
        return false;
    }

    public void startAutoPlay() {
        if (handler != null) {
            handler.postDelayed(autoPlayRunnable, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // While the handler is null, startAutoPlay, the bind-time post and the runnable all do
            // nothing until setHandler is called again.
            handler = null;
        }
    }

    public void setGoodsList(List<SpellHomeInfo.SpellGoodsBean> goodsList) {
        // A null list keeps the current one; otherwise the previously held list object is emptied
        // before the new reference is stored.
        if (goodsList == null) return;

        if (this.goodsList != null) {
            this.goodsList.clear();
        }

        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setSlogen(String slogen) {
        this.slogen = slogen;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recommend_view_pager)
        @Nullable
        ViewPager viewPager;
        @BindView(R.id.card_container)
        LinearLayout rlContainer;
        @BindView(R.id.tv_current_item)
        TextView tvCurrentItem;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_slogen)
        TextView tvSlogen;

        /**
         * Binds the annotated views from the item view; viewPager may stay null because it is
         * marked optional.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
