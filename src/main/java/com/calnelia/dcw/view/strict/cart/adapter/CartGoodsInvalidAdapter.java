/*
 * Supplies one vlayout section that shows the cart's goods that can no longer be bought: one row
 * with a clear button and a nested list of goods. setGoodsList stores the goods and asks for a
 * rebind. onBindViewHolder creates a CartGoodsInvalidChildAdapter once, then on each bind feeds it
 * the goods, or empties it when there are none. Tapping the clear button runs the injected
 * ThrowingTask. clearNestedList empties the nested list through the holder that was bound last.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.view.strict.cart.adapter.callback.ThrowingTask;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CartGoodsInvalidAdapter extends DelegateAdapter.Adapter<CartGoodsInvalidAdapter.ViewHolder> {

    private Context context;
    private LinearLayoutHelper layoutHelper;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * The section always reports a single row, because the nested list holds the individual goods.
     */
    private int itemCount= 1;
    /**
     * Keeps the last bound holder so clearNestedList can reach the nested list.
     */
    ViewHolder viewHolder;

    /**
     * Created on the first bind and reused afterwards, so it stays attached to the RecyclerView of
     * the first holder bound.
     */
    CartGoodsInvalidChildAdapter childAdapter;
    /**
     * setGoodsList replaces this field with the caller's list, and the same reference is handed to
     * the child adapter as its full list.
     */
    List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> goodsList= new LinkedList<>();
    /**
     * 清除清单
     */
    private ThrowingTask clearCallback;

    public CartGoodsInvalidAdapter (@NotNull Context context, @NotNull LinearLayoutHelper layoutHelper,
                                    @NotNull RecyclerView.RecycledViewPool viewPool, ThrowingTask clearCallback){
        this.context=context;
        this.layoutHelper=layoutHelper;
        this.viewPool=viewPool;
        this.clearCallback = clearCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_goods_invalid,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        viewHolder=holder;
        final RecyclerView.RecycledViewPool pool = viewPool;
        // The child adapter is built only once, so later binds reuse it and do not rebuild its
        // collapse state from scratch.
        if (childAdapter==null){
            childAdapter = new CartGoodsInvalidChildAdapter(context);
            childAdapter.bindToRecyclerView(holder.mRecyclerView);
        }
        // Drops the old child views before the child adapter is given new data.
        viewHolder.mRecyclerView.removeAllViews();
        // The child's setGoodsList reads its first element, so an empty goodsList clears the
        // child instead.
        if (goodsList.isEmpty()) {
            childAdapter.setNewData(null);
        } else {
            childAdapter.setGoodsList(goodsList);
        }
        // Setting the adapter again on each bind covers a holder whose RecyclerView differs from
        // the one the child was first attached to.
        viewHolder.mRecyclerView.setAdapter(childAdapter);
        // The listener is set again on each bind, so a recycled holder always calls this adapter's
        // callback.
        holder.mGoodsClear.setOnClickListener(view -> onClearClick(view));
    }

    /**
     * Does nothing when no callback was given. Any exception from the task is printed and
     * swallowed, so a failing clear never reaches the click handler.
     */
    private void onClearClick(View view) {
        if(clearCallback != null){
            try {
                clearCallback.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type, different from the 1001 returned by the recommend section, so holders of
        // one section are not handed to the other.
        return 1003;
    }

    /**
     * The list must not be null, because onBindViewHolder calls isEmpty on it.
     */
    public void setGoodsList(List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Clears the nested adapter's backing list in place, so whichever list that adapter holds
     * becomes empty. Then it notifies both the child and this section. Exceptions are printed and
     * swallowed, for example a failed cast or a null adapter.
     */
    public void clearNestedList() {
        try {
            if(viewHolder != null) {
                viewHolder.mRecyclerView.removeAllViews();
                ((BaseQuickAdapter) viewHolder.mRecyclerView.getAdapter()).getData().clear();

                viewHolder.mRecyclerView.getAdapter().notifyDataSetChanged();
                notifyDataSetChanged();
            }
            if(childAdapter != null){
                // Also removes any views still held by the child's own RecyclerView, even when no
                // holder was bound yet.
                childAdapter.clearItems();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Its two fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.goods_clear)
        TextView mGoodsClear;
        @BindView(R.id.goods_recycler)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
