/*
 * Shows the cart records as a vlayout section with one row per FreshCartBean.RecordListBean. Each
 * row's checked state and quantity sit in two maps keyed by position, next to the record list.
 * setRecords fills both maps and must run before rows are bound. bindCartItem fills a row and
 * wires the reduce, increase and delete buttons and a TextWatcher on the count field, which all
 * write the quantity into quantities and the record. Check and delete events go out through
 * CartItemListener, and setEditMode clears every check and switches the delete icon's visibility.
 */
package com.calnelia.dcw.fresh.cart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FreshShoppingCartAdapter<T> extends DelegateAdapter.Adapter {
    /**
     * Null until setRecords runs, so getItemCount reports 0 before then.
     */
    private List<FreshCartBean.RecordListBean> RecordListBeans;
    /**
     * Position to checked; setRecords adds a false entry for each record index.
     */
    private Map<Integer, Boolean> checkedItems = new LinkedHashMap<>();
    /**
     * Position to quantity; bind and the buttons unbox get(position), so a position with no entry
     * throws NullPointerException.
     */
    public TreeMap<Integer, Integer> quantities = new TreeMap<>();
    private CartEditMode editMode;
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * When null, check and delete events are dropped.
     */
    CartItemListener listener;


    public FreshShoppingCartAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    public Map<Integer, Boolean> getCheckedItems() {
        return checkedItems;
    }

    /**
     * Replaces the map with the caller's own instance and redraws every row.
     */
    public void setCheckedItems(Map<Integer, Boolean> checkedItems) {
        this.checkedItems = checkedItems;
        notifyDataSetChanged();
    }

    public CartEditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(CartEditMode editMode) {
        this.editMode = editMode;
        // put on keys that already exist is not a structural change, so updating during entrySet
        // iteration does not throw ConcurrentModificationException.
        for (Map.Entry<Integer, Boolean> item : checkedItems.entrySet()) {
            checkedItems.put(item.getKey(), false);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createCartItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_cart, parent, false);
        return new ViewHolder(view);
    }

    public void bindCartItem(BaseViewHolder holder, int position) {
        if (RecordListBeans == null) {
            return;
        }
        FreshCartBean.RecordListBean ci = RecordListBeans.get(position);
        if (ci == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideHelper.getInstance().loadImage(context, ci.getCommodityImg(), viewHolder.ivImg, R.drawable.bg_default_banner);
        // The name row shows the commodity name, a tab, then the spec name.
        viewHolder.tvName.setText(ci.getCommodityName() + "\t" + ci.getSpecName());
        viewHolder.tvSpec.setText(ci.getSpecName());
        viewHolder.tvMarketPrice.setText("¥" + SysUtils.calculateProfit(ci.getMarketPrice()));
        // OR-ing the strike-through flag keeps the paint's other flags, and repeating it on each
        // bind changes nothing.
        viewHolder.tvMarketPrice.getPaint().setFlags(viewHolder.tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvPrice.setText(SysUtils.calculateProfit(ci.getRealPrice()));
        viewHolder.tvCount.setText("x" + ci.getCounts());
        // The listener is set before setChecked below, so any state change caused by binding is
        // also passed to the listener.
        viewHolder.itemCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(viewHolder, position, buttonView, isChecked));
        // The containsKey check treats a missing key as unchecked and avoids unboxing a null.
        viewHolder.setChecked(R.id.item_check, checkedItems.containsKey(viewHolder.getLayoutPosition()) && checkedItems.get(viewHolder.getLayoutPosition()));
        // The special-offer tag shows only when the flag is exactly "1".
        viewHolder.tvSpecial.setVisibility(!TextUtils.isEmpty(ci.getIsSpecialOffer()) && ci.getIsSpecialOffer().equals("1") ? View.VISIBLE : View.GONE);
        // The previous bind's watcher is removed before the text is set, so filling the field does
        // not run it and write into the position it captured.
        if (viewHolder.countWatcher != null) {
            viewHolder.etCount.removeTextChangedListener(viewHolder.countWatcher);
        }
        viewHolder.setText(R.id.et_count, String.valueOf(ci.getCounts()));

        // With editMode null the delete icon keeps whatever visibility it had; NormalEdit hides it
        // and WaitSave shows it.
        if (this.editMode != null) {
            switch (this.editMode) {
                case NormalEdit:
                    viewHolder.setText(R.id.tv_count, "x" + String.valueOf(ci.getCounts()));
                    viewHolder.setGone(R.id.iv_delete, true);
                    viewHolder.ivDelete.setVisibility(View.GONE);
                    break;
                case WaitSave:
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        int count = quantities.get(position);
        // A count of exactly 1 gives the reduce button a different background from any higher
        // count.
        viewHolder.tvReduce.setBackgroundDrawable(count == 1 ?
                context.getResources().getDrawable(R.drawable.fresh_cart_reduce_bg) :
                context.getResources().getDrawable(R.drawable.fresh_cart_reduce_bg2));
        // These lambdas capture the position passed to this bind call.
        viewHolder.getView(R.id.tv_reduce).setOnClickListener(v -> onReduceClick(position, viewHolder, v));
        viewHolder.getView(R.id.tv_increase).setOnClickListener(v -> onIncreaseClick(position, viewHolder, v));
        viewHolder.ivDelete.setOnClickListener(v -> onDeleteClick(viewHolder, position, v));

        viewHolder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not an integer, such as an empty field, throws
                // NumberFormatException; the catch swallows it, so the stored quantity is kept.
                int count = 0;
                try {
                    count = Integer.valueOf(((EditText) viewHolder.getView(R.id.et_count)).getText().toString());
                    // typed quantities are capped at 99
                    if (count < 1) {
                        // replace runs this watcher again: "0" becomes "1", and the second pass
                        // stores 1.
                        s.replace(0, s.length(), "1");
                    } else if (count < 100) {
                        quantities.put(position, count);
                        RecordListBeans.get(position).setCounts(count);
                    } else {
                        quantities.put(position, 99);
                        RecordListBeans.get(position).setCounts(99);
                        // Typing "150" stores 99 here, and rewriting the text to "99" runs the
                        // watcher once more, which stores 99 again.
                        s.replace(0, s.length(), "99");
                    }
                } catch (Exception e) {

                }
            }
        };
        // The watcher is added only after the count text is set, so filling the field during bind
        // is not handled as typing.
        viewHolder.etCount.addTextChangedListener(viewHolder.countWatcher);
    }

    /**
     * buttonView is ignored; the listener receives the holder's checkbox.
     */
    private void onItemCheckChanged(ViewHolder viewHolder, int position, CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onItemChecked(viewHolder.itemCheck, position, isChecked);
        }
    }

    private void onReduceClick(final int position, final ViewHolder viewHolder, View reduce) {
        int count = quantities.get(position);
        // 1 is the floor, so a count of 1 stays unchanged.
        if (count <= 1) return;
        // The row is only marked for rebinding here; the new count is in the map before the rebind
        // reads it.
        notifyItemChanged(position);
        quantities.put(position, --count);
        // Setting the text also runs the watcher, which stores the same count again; for example 3
        // becomes 2 in the map, the record and the field.
        viewHolder.setText(R.id.et_count, String.valueOf(count));
        RecordListBeans.get(position).setCounts(count);
    }

    private void onIncreaseClick(final int position, final ViewHolder viewHolder, View increase) {
        final int count = quantities.get(position) + 1;
        notifyItemChanged(position);
        // At 99 the next count is 100, so it is stored and written; the watcher then sees 100 and
        // brings both back to 99. Clicks therefore cannot leave a count above 99.
        if (count > 100) {
            return;
        }
        quantities.put(position, count);
        viewHolder.setText(R.id.et_count, String.valueOf(count));
        RecordListBeans.get(position).setCounts(count);
    }

    /**
     * Deleting is left to the listener, which receives the delete icon and the bound position.
     */
    private void onDeleteClick(final ViewHolder viewHolder, final int position, View v) {
        if (listener != null) {
            listener.onItemDeleted(viewHolder.ivDelete, position);
        }
    }


    @Override
    public int getItemCount() {
        return RecordListBeans == null ? 0 : RecordListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type keeps these holders apart from the empty row's type 100.
        return 1024;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCartItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartItemHolder(parent, viewType);
    }

    public void setRecords(List<FreshCartBean.RecordListBean> RecordListBeans) {
        // On the first call this creates an empty list, which stays in place if the argument is
        // null.
        if (this.RecordListBeans == null) {
            this.RecordListBeans = new ArrayList<>();
        }
        // A null list leaves the records, both maps and the display unchanged.
        if (RecordListBeans == null) return;
        // Only indices below the new size are reset; keys from an earlier, longer list stay in the
        // maps.
        for (int i = 0; i < RecordListBeans.size(); i++) {
            checkedItems.put(i, false);
            quantities.put(i, RecordListBeans.get(i).getCounts());
        }
        this.RecordListBeans = RecordListBeans;
        notifyDataSetChanged();
    }

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_reduce)
        TextView tvReduce;
        @BindView(R.id.et_count)
        EditText etCount;
        @BindView(R.id.tv_increase)
        TextView tvIncrease;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.delete)
        TextView tvDelete;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.tv_special)
        TextView tvSpecial;
        /**
         * The watcher currently attached to etCount, kept so the next bind can remove it.
         */
        TextWatcher countWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CartItemListener {
        void onItemChecked(View view, int position, boolean isChecked);

        void onItemDeleted(View view, int position);
    }
}
