/*
 * Shows the whole user cart as one row of a vlayout DelegateAdapter, and that row holds a nested
 * RecyclerView driven by a CartUserGoodsChildAdapter. The child adapter renders the shop headers
 * and goods. bindHolder builds the child adapter the first time a holder is bound and wires its
 * callbacks to this class's listener fields. On every bind it pushes cartItems to the child. The
 * most recently bound holder is kept in currentHolder, and the edit-mode, select-all, refresh and
 * checked/count calls all reach the child through it. Before the first bind those calls do nothing
 * or return null.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.view.strict.cart.SwipeItemLayout;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.dcw.view.strict.cart.adapter.callback.RemoveCallback;
import com.calnelia.dcw.view.strict.cart.adapter.callback.SelectCallback;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CartUserGoodsAdapter extends DelegateAdapter.Adapter<CartUserGoodsAdapter.ViewHolder> {
    /**
     * Stays 1, because the entire cart occupies a single outer row; the real list length lives in
     * the nested child adapter.
     */
    private int itemCount = 1;
    public boolean showTip = false;
    private Context context;
    private List<AppShoppingCartDTO.ShoppingCartDto> cartItems = new LinkedList<>();
    private LayoutHelper layoutHelper;
    /**
     * Pool handed to the nested RecyclerView on each bind so its item views come from this shared
     * pool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Map<Integer, Boolean> checkedStates = new LinkedHashMap<>();
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;
    private SelectCallback onDeleteListener;
    private RemoveCallback countChangeListener;
    private CartEditMode editMode;
    private boolean allChecked;
    /**
     * Holder from the latest bind; every forwarding method below checks it for null before
     * touching its child adapter.
     */
    private ViewHolder currentHolder;

    public CartUserGoodsAdapter(Context context, LayoutHelper helper, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        this.layoutHelper = helper;
        this.recycledViewPool = viewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_user_goods, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        currentHolder = holder;
        holder.recyclerView.setRecycledViewPool(recycledViewPool);
        // The null-adapter check limits setup to the first bind of a holder: creating the child
        // adapter, the layout manager, the swipe touch listener and turning off change animations
        // so notifyItemChanged redraws a row in place. Without the check each rebind would add
        // another SwipeItemTouchListener.
        if (holder.recyclerView.getAdapter() == null) {
            CartUserGoodsChildAdapter adapter = new CartUserGoodsChildAdapter(context, R.layout.item_shopping_cart, R.layout.item_shopping_cart_header, null);
            adapter.showTip = showTip;
            // Each forwarding callback reads the outer listener field when the event fires, so
            // listeners set after this bind still receive events.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(adapter, view, position);
                    }
                }
            });
            adapter.setOnDeleteListener(new SelectCallback() {
                @Override
                public void onSelect(int position) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onSelect(position);
                    }
                }
            });
            adapter.setOnCountChangeListener(new RemoveCallback() {
                @Override
                public void onRemove(int count) {
                    if (countChangeListener != null) {
                        countChangeListener.onRemove(count);
                    }
                }
            });
            ((SimpleItemAnimator) holder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));
            holder.recyclerView.setAdapter(adapter);
        } else {
            // A holder that already has a child adapter only refreshes here; the setNewData call
            // that follows then reloads cartItems and rebuilds the child's itemCounts.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        ((CartUserGoodsChildAdapter) holder.recyclerView.getAdapter()).setNewData(cartItems);
    }

    /**
     * Returns null before the first bind; otherwise the child's own map, keyed by child list
     * position, so changes made through it are seen by the child.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        if (currentHolder == null || currentHolder.recyclerView == null) {
            return null;
        }
        return ((CartUserGoodsChildAdapter) currentHolder.recyclerView.getAdapter()).getCheckedStates();
    }

    /**
     * Child map from list position of each goods row to its current count; null before the first
     * bind.
     */
    public Map<Integer, Integer> getItemCounts() {
        if (currentHolder == null || currentHolder.recyclerView == null) {
            return null;
        }
        return ((CartUserGoodsChildAdapter) currentHolder.recyclerView.getAdapter()).itemCounts;
    }

    @Override
    public int getItemViewType(int position) {
        return CartViewType.VIEW_TYPE_USER_GOODS;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * cartItems must not be null, since the rebind triggered here passes it to the child's
     * setNewData, which calls size() on it.
     */
    public void setCartItems(List<AppShoppingCartDTO.ShoppingCartDto> cartItems) {
        this.cartItems = cartItems;
        notifyDataSetChanged();
    }

    /**
     * Reaches only a child adapter already bound; the child clears all its checked flags on
     * receiving a mode.
     */
    public void setEditMode(CartEditMode editMode) {
        this.editMode = editMode;
        if (currentHolder == null || currentHolder.recyclerView == null) {
            return;
        }
        ((CartUserGoodsChildAdapter) currentHolder.recyclerView.getAdapter()).setEditMode(editMode);
    }

    /**
     * index is a position in the child list, where headers count as rows.
     */
    public void refreshItem(int index) {
        if (currentHolder == null || currentHolder.recyclerView == null) {
            return;
        }
        currentHolder.recyclerView.getAdapter().notifyItemChanged(index);
    }

    public List<AppShoppingCartDTO.ShoppingCartDto> getCartItems() {
        return cartItems;
    }

    /**
     * With no bound holder the value is dropped, not stored.
     */
    public void setAllChecked(boolean allChecked) {
        if (currentHolder == null || currentHolder.recyclerView == null) {
            return;
        }
        ((CartUserGoodsChildAdapter) currentHolder.recyclerView.getAdapter()).setAllChecked(allChecked);
    }

    public void setOnDeleteListener(SelectCallback onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnCountChangeListener(RemoveCallback countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * Holder whose one bound view is the nested RecyclerView, filled in by ButterKnife.bind in the
     * constructor.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
