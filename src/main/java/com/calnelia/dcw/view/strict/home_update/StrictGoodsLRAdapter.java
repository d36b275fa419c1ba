/*
 * Supplies one vlayout row that holds a horizontal RecyclerView of goods cards. On first bind, the
 * row's holder gets a horizontal LinearLayoutManager, a spacing decoration and a
 * StrictGoodsLRItemAdapter. Every bind then pushes the current goodsList into that child adapter
 * and reconnects its image callback. Image events from the child pass through dispatchImgCallBack
 * to whatever ImageLoadCallback was set here. setGoodsList replaces the list and asks for a
 * rebind.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictGoodsLRAdapter extends DelegateAdapter.Adapter {
    private Fragment fragment;
    private List<StrictFeatureBean.ZonesBean.ContentBean> goodsList = new ArrayList<>();
    private LayoutHelper layoutHelper;
    /**
     * Picks the card spacing: 0 gives 12dp, and any other value gives 8dp.
     */
    private int layoutType = 0;
    /**
     * May stay null, in which case image events are dropped.
     */
    private ImageLoadCallback callback;

    public StrictGoodsLRAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this(fragment, layoutHelper, 0);
    }

    public StrictGoodsLRAdapter(Fragment fragment, LayoutHelper layoutHelper, int layoutType) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        this.layoutType = layoutType;
    }

    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every view type gets the same layout, whose recycler_view the holder binds.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_recommend_farm, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // A null adapter marks a freshly created holder, and setup happens only then. This
            // keeps the decoration from being added again on rebinds, where it would stack extra
            // spacing.
            if (itemHolder.recyclerView.getAdapter() == null) {
                itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The same pixel gap is used for both arguments; for example, 12dp is about 36px
                // on a 3x-density screen.
                int sizeSpec = SysUtils.dip2px(this.fragment.getContext(), layoutType == 0 ? 12.0F : 8.0F);
                itemHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(sizeSpec, sizeSpec));
                StrictGoodsLRItemAdapter adapter = new StrictGoodsLRItemAdapter(this.fragment);
                itemHolder.recyclerView.setAdapter(adapter);
            } else {
                itemHolder.recyclerView.getAdapter().notifyDataSetChanged();
            }

            ((StrictGoodsLRItemAdapter) itemHolder.recyclerView.getAdapter()).setNewData(goodsList);
            ((StrictGoodsLRItemAdapter) itemHolder.recyclerView.getAdapter()).setCallback((view, url) -> dispatchImgCallBack(view, url));
        }
    }

    /**
     * Forwards the child's image view and URL to the outer callback, and skips the call when none
     * is set.
     */
    private void dispatchImgCallBack(ImageView view, String url) {
        if (callback != null) {
            callback.setImgCallBack(view, url);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    /**
     * Empties the list held so far unless it is the given one, then keeps the given list itself
     * rather than a copy. Changes
     * the caller makes later show up on the next bind.
     */
    public void setGoodsList(List<StrictFeatureBean.ZonesBean.ContentBean> goodsList) {
        if (this.goodsList != goodsList) {
            this.goodsList.clear();
        }
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one row; the goods themselves are counted by the child adapter inside it.
        return 1;
    }


    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
