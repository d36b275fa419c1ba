/*
 * Shows gifts as one block of a vlayout list. The outer adapter reports a single row whose view
 * holds a horizontal RecyclerView, and an inner GiftAdapter fills that strip from the shared gifts
 * list. replaceGifts swaps in new data and refreshes the outer row. Binding that row either
 * installs the inner adapter the first time or tells the existing one to redraw. Tapping a gift
 * opens its detail screen through ARouter, and getGifts hands out the same live list both adapters
 * read.
 */
package com.calnelia.dcw.view.main;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class MainIntegralAdapter extends DelegateAdapter.Adapter<MainIntegralAdapter.IntegralHolder> {

    /**
     * Cleared and refilled in place by replaceGifts; the inner GiftAdapter reads this field
     * directly for its size and items.
     */
    private List<AppMain.AppGiftDTOListBean> gifts = new ArrayList<>();
    private Activity activity;
    private LayoutHelper layoutHelper;

    public MainIntegralAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public IntegralHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crowd_star, viewGroup, false);
        return new IntegralHolder(view);
    }

    /**
     * The inner adapter is created only once per holder. A holder that already has one just gets a
     * data-changed call, which makes the strip reread gifts.size() and rebind its visible gifts.
     */
    public void bindHolder(final IntegralHolder holder, int position) {
        if (holder.recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            GiftAdapter giftAdapter = new GiftAdapter();
            holder.recyclerView.setAdapter(giftAdapter);
        } else {
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, because the whole gift strip lives in a single item; with zero gifts the
        // row is still shown, only with an empty strip.
        return 1;
    }


    public List<AppMain.AppGiftDTOListBean> getGifts() {
        return gifts;
    }

    /**
     * Copies the elements, so later changes to data do not reach this adapter. Notifying the outer
     * adapter leads to bindHolder, which refreshes the inner strip. A null data throws from addAll
     * after the list was already cleared.
     */
    public void replaceGifts(List<AppMain.AppGiftDTOListBean> data) {
        this.gifts.clear();
        this.gifts.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Inner rather than static, so it reads the outer gifts list and activity; each item inflates
     * the gift item layout.
     */
    public class GiftAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        public IntegralViewHolder createHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_main_experience_item, viewGroup, false);
            return new IntegralViewHolder(view);
        }

        /**
         * position indexes gifts directly and must be below gifts.size(), which getItemCount
         * reports. gift is final so the click listener can capture it.
         */
        public void bindHolder(IntegralViewHolder holder, int position) {
            if (holder == null) return;
            final AppMain.AppGiftDTOListBean gift = gifts.get(position);
            GlideHelper.getInstance().loadImage(activity, gift.giftImgPath, holder.image, R.drawable.bg_crowd);
            holder.integral.setText(SysUtils.goToString(Integer.valueOf(gift.integral)) + "积分");
            // A price of exactly zero hides the money line. Any other value is shown with a
            // leading plus sign, formatted by getTwoPoint, and followed by a fixed suffix.
            if (gift.price != 0) {
                holder.money.setVisibility(View.VISIBLE);
                holder.money.setText("+" + SysUtils.getTwoPoint(gift.price) + "元");
            } else {
                holder.money.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled view opens the gift it now shows
            // and not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the integral detail fragment inside the shared single-fragment host
                    // and passes the gift's id as integralId.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/integral/IntegralDetailFragment")
                            .withInt("integralId", Integer.valueOf(gift.id))
                            .withBoolean("IS_DESTORY", true)
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds for holders this adapter made, because createHolder only returns
            // IntegralViewHolder.
            bindHolder((IntegralViewHolder) viewHolder, position);
        }
    }


    public class IntegralViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.integral)
        TextView integral;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.buy)
        TextView buy;


        public IntegralViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class IntegralHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public IntegralHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(IntegralHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public IntegralHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}
