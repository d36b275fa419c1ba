/*
 * Binds a two-level list of return options: title rows (ExpandableReturnItem) expand and collapse
 * to show child rows (ChildReturnItem). Each row shows a count that can be stepped with add and
 * sub buttons or typed into an EditText. Stepping a child row also adjusts the title row of the
 * same type, and typing into a child recomputes that title's amount from its children. Typing is
 * handled by two shared TextWatcher objects, attached when a count field gains focus and removed
 * when it loses it; the focus listener stores the row in focusedPosition so the watcher knows
 * which data item to write. Data indices and adapter positions differ by one: binding subtracts
 * one from the layout position, and refreshes add one back to the data index.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.R;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class ChooseReturnAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View-type keys registered with addItemType in the constructor, each mapped to its own row
     * layout.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CHILD = 1;
    /**
     * Created lazily on the first focus change and shared by every group row; it is attached to a
     * field only while that field has focus.
     */
    private GroupPowerWatcher groupWatcher;
    private ChildPowerWatcher childWatcher;
    /**
     * Data index (layout position minus one) of the count field that last gained focus. Both
     * watchers read and write mData at this index, so the focus listeners must set it before any
     * text change arrives.
     */
    private int focusedPosition;
    /**
     * When this equals LAND_TRANSFER, bindGroup uses a different pair of title labels to decide
     * which groups get add and sub buttons.
     */
    private String type;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    public ChooseReturnAdapter(List<MultiItemEntity> data, String type) {
        super(data);
        this.type = type;
        addItemType(TYPE_TITLE, R.layout.view_choose_return_title_item);
        addItemType(TYPE_CHILD, R.layout.view_choose_return_child_item);
    }

    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        // The row's view type, not the item's class, selects the cast, so an item must report
        // TYPE_TITLE exactly when it is an ExpandableReturnItem.
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                final ExpandableReturnItem group = (ExpandableReturnItem) item;
                // Layout position minus one gives the data index stored for the focus listener;
                // the watchers add one back when refreshing.
                bindGroup(holder, group, holder.getLayoutPosition() - 1);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        group.getSubItems();
                        // Uses the adapter position at click time rather than the bound one, so
                        // the toggle still hits this row after earlier expansions have inserted or
                        // removed rows above it.
                        if (group.isExpanded()) {
                            collapse(holder.getAdapterPosition());
                        } else {
                            expand(holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case TYPE_CHILD:
                final ChildReturnItem child = (ChildReturnItem) item;
                holder.setText(R.id.title, child.title);
                bindChild(holder, child, holder.getLayoutPosition() - 1);
                break;
        }
    }

    public void bindGroup(final BaseViewHolder holder, final ExpandableReturnItem item, final int position) {
        holder.setText(R.id.title, item.type);
        holder.setText(R.id.tv_power_num, SysUtils.goToString(item.amount));
        holder.setText(R.id.power_num, SysUtils.goToString(item.amount));
        ((EditText) holder.getView(R.id.power_num)).setSelection(SysUtils.goToString(item.amount).length());
        final String addReturn;
        final String subReturn;
        // LAND_TRANSFER projects label their two steppable groups differently; an empty or any
        // other type falls back to the default pair.
        if (!TextUtils.isEmpty(type) && type.equals("LAND_TRANSFER")) {
            addReturn = "获取收入";
            subReturn = "获取实物";
        } else {
            addReturn = "权益回报";
            subReturn = "实物回报";
        }
        // Steppable groups show the editable count and the add/sub buttons. The two composite
        // groups show a read-only count and an arrow matching their expanded state, because their
        // amount changes through their child rows. A label matching neither branch keeps whatever
        // visibility the recycled view already had.
        if (item.type.equals(addReturn) || item.type.equals(subReturn)) {
            holder.getView(R.id.spread).setVisibility(View.INVISIBLE);
            holder.getView(R.id.add).setVisibility(View.VISIBLE);
            holder.getView(R.id.sub).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_power_num).setVisibility(View.GONE);
            holder.getView(R.id.power_num).setVisibility(View.VISIBLE);
        } else if (item.type.equals("组合回报") || item.type.equals("DC预售回报")) {
            holder.getView(R.id.spread).setVisibility(View.VISIBLE);
            holder.getView(R.id.add).setVisibility(View.INVISIBLE);
            holder.getView(R.id.sub).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_power_num).setVisibility(View.VISIBLE);
            holder.getView(R.id.power_num).setVisibility(View.GONE);
            holder.setImageResource(R.id.spread, item.isExpanded() ? R.drawable.ic_arrow_top_grey : R.drawable.ic_arrow_bottom_grey);
        }
        // 用户输入回报档数监听
        ((EditText) holder.getView(R.id.power_num)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Adding the watcher on focus and removing it on blur keeps typing in one field
                // from writing into the row recorded for another; focusedPosition then points the
                // watcher at this group.
                if (groupWatcher == null)
                    groupWatcher = new GroupPowerWatcher();
                if (hasFocus) {
                    focusedPosition = position;
                    ((EditText) v).addTextChangedListener(groupWatcher);
                } else {
                    ((EditText) v).removeTextChangedListener(groupWatcher);
                }
            }
        });

        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type.equals(addReturn) || item.type.equals(subReturn)) {
                    // Changes the data, then rebinds the row with notifyItemChanged, which
                    // rewrites both count views from item.amount.
                    item.amount++;
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });

        holder.getView(R.id.sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type.equals(addReturn) || item.type.equals(subReturn)) {
                    // Sub stops at zero, so the buttons never drive a steppable group negative;
                    // the row is refreshed either way.
                    if (item.amount > 0)
                        item.amount--;
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });
    }

    public void bindChild(final BaseViewHolder holder, final ChildReturnItem item, final int position) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.power_num, SysUtils.goToString(item.amount));
        ((EditText) holder.getView(R.id.power_num)).setSelection(SysUtils.goToString(item.amount).length());
        // Only the first composite label shows a multiplier, so quantity 3 displays "x3". Other
        // children clear the rate view so a recycled row does not keep an old value.
        if (item.type.equals("组合回报"))
            holder.setText(R.id.rate, SysUtils.goToString("x" + item.quantity));
        else
            holder.setText(R.id.rate, "");
        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.type.equals("组合回报") || item.type.equals("DC预售回报")) {

                    item.amount++;
                    ErrorLogger.e("ChooseReturn child :", "temp :" + item.amount);
                    notifyItemChanged(holder.getLayoutPosition());
                }

                // Adds one to the first title row whose type equals the child's. For example, a
                // child going from 2 to 3 moves its group from 5 to 6. The i + 1 turns the data
                // index into the adapter position for the refresh.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) instanceof ExpandableReturnItem) {
                        if (item.type.equals(((ExpandableReturnItem) mData.get(i)).type)) {
                            ((ExpandableReturnItem) mData.get(i)).amount = ((ExpandableReturnItem) mData.get(i)).amount + 1;
                            ErrorLogger.e("ChooseReturn group :", "num :" + ((ExpandableReturnItem) mData.get(i)).amount);
                            notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            }
        });

        holder.getView(R.id.sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.type.equals("组合回报") || item.type.equals("DC预售回报")) {

                    // A child at zero returns before touching its group, so the child and its
                    // group fall together; the group is also floored at zero.
                    if (item.amount == 0)
                        return;
                    item.amount--;
                    notifyItemChanged(holder.getLayoutPosition());

                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i) instanceof ExpandableReturnItem) {
                            if (item.type.equals(((ExpandableReturnItem) mData.get(i)).type)) {
                                if (((ExpandableReturnItem) mData.get(i)).amount == 0)
                                    break;
                                else {
                                    ((ExpandableReturnItem) mData.get(i)).amount = ((ExpandableReturnItem) mData.get(i)).amount - 1;
                                    notifyItemChanged(i + 1);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });

        ((EditText) holder.getView(R.id.power_num)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same lazy, shared pattern as the group field, but with the watcher that also
                // recomputes the group total.
                if (childWatcher == null)
                    childWatcher = new ChildPowerWatcher();
                if (hasFocus) {
                    ((EditText) v).addTextChangedListener(childWatcher);
                    focusedPosition = position;
                } else

                    ((EditText) v).removeTextChangedListener(childWatcher);
            }
        });
    }

    /**
     * Attached only to child count fields, so the item at focusedPosition is expected to be a
     * ChildReturnItem when the sum below casts it. After writing the typed count, it replaces the
     * group's amount with the sum of its children, so an edit recomputes the total instead of
     * adding a difference.
     */
    public class ChildPowerWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, as when every digit is deleted, sets the amount to zero. Otherwise
            // Integer.valueOf parses the whole text, so "12" gives 12, and the field must hold
            // digits only.
            if (!TextUtils.isEmpty(s.toString())) {
                if (mData.get(focusedPosition) instanceof ExpandableReturnItem) {
                    ((ExpandableReturnItem) mData.get(focusedPosition)).amount = Integer.valueOf(s.toString());
                } else {
                    ((ChildReturnItem) mData.get(focusedPosition)).amount = Integer.valueOf(s.toString());
                }

            } else {
                if (mData.get(focusedPosition) instanceof ExpandableReturnItem)
                    ((ExpandableReturnItem) mData.get(focusedPosition)).amount = 0;
                else
                    ((ChildReturnItem) mData.get(focusedPosition)).amount = 0;
            }

            // Adds one to focusedPosition to turn the data index back into the adapter position.
            notifyItemChanged(focusedPosition + 1);

            // 汇总同类型子项数量，写回对应的分组
            int tempNum = 0;
            // Sums every ChildReturnItem in mData that has the focused child's type; children of
            // that type at 2 and 4 give 6.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof ChildReturnItem)
                    if (((ChildReturnItem) mData.get(i)).type.equals(((ChildReturnItem) mData.get(focusedPosition)).type)) {
                        tempNum += ((ChildReturnItem) mData.get(i)).amount;
                    }
            }

            // Writes the total into the first title row of that type, refreshes it at i + 1, and
            // stops.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof ExpandableReturnItem) {
                    if (((ExpandableReturnItem) mData.get(i)).type.equals(((ChildReturnItem) mData.get(focusedPosition)).type)) {
                        ((ExpandableReturnItem) mData.get(i)).amount = tempNum;
                        notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Writes the typed value only into the focused item. Unlike the child watcher, it leaves every
     * other row unchanged.
     */
    public class GroupPowerWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same parsing rule as the child watcher: empty text means zero, and any other text
            // must be digits for Integer.valueOf.
            if (!TextUtils.isEmpty(s.toString())) {
                if (mData.get(focusedPosition) instanceof ExpandableReturnItem) {
                    ((ExpandableReturnItem) mData.get(focusedPosition)).amount = Integer.valueOf(s.toString());
                } else {
                    ((ChildReturnItem) mData.get(focusedPosition)).amount = Integer.valueOf(s.toString());
                }
            } else {
                if (mData.get(focusedPosition) instanceof ExpandableReturnItem)
                    ((ExpandableReturnItem) mData.get(focusedPosition)).amount = 0;
                else
                    ((ChildReturnItem) mData.get(focusedPosition)).amount = 0;
            }
            notifyItemChanged(focusedPosition + 1);
        }
    }

}
