/*
 * Renders the cart as a sectioned list of shop headers and goods rows, tracking checkbox state and
 * quantities by list position. setNewData rebuilds itemCounts from the non-header entries. The
 * reduce and increase buttons edit that map, the shown count and the item's bean, then
 * dispatchTotalCount sums the map and reports the total through countChangeListener. checkedStates
 * drives both the header and item checkboxes and is swapped for an empty map whenever the edit
 * mode changes. Delete presses report the row position through deleteListener, and the other child
 * clicks go through the library's child-click listener.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.dcw.view.strict.cart.SwipeMenuLayout;
import com.calnelia.dcw.view.strict.cart.adapter.callback.RemoveCallback;
import com.calnelia.dcw.view.strict.cart.adapter.callback.SelectCallback;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CartUserGoodsChildAdapter extends BaseSectionQuickAdapter<AppShoppingCartDTO.ShoppingCartDto, BaseViewHolder> {
    /**
     * Position to checked flag; a position missing from the map renders unchecked.
     */
    private Map<Integer, Boolean> checkedStates = new LinkedHashMap<>();
    private Context context;
    public boolean showTip = false;
    private CartEditMode editMode;
    private boolean allChecked;
    SelectCallback deleteListener;
    RemoveCallback countChangeListener;
    /**
     * Sorted by list position and holding only goods rows, so headers never add to the total.
     */
    public TreeMap<Integer, Integer> itemCounts = new TreeMap<>();

    public CartUserGoodsChildAdapter(Context context, int layoutResId, int sectionHeadResId, List<AppShoppingCartDTO.ShoppingCartDto> list) {
        super(layoutResId, sectionHeadResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto item) {
        bindHeader(helper, item);
    }

    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setCheckedStates(Map<Integer, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
        notifyDataSetChanged();
    }

    public CartEditMode getEditMode() {
        return editMode;
    }

    /**
     * Replacing the map drops every checked flag, and a map obtained earlier through
     * getCheckedStates is no longer the one in use.
     */
    public void setEditMode(CartEditMode editMode) {
        this.editMode = editMode;
        checkedStates = new LinkedHashMap<>();
        notifyDataSetChanged();
    }

    public void setAllChecked(Boolean allChecked) {
        this.allChecked = allChecked;
        notifyDataSetChanged();
    }


    @Override
    public void setNewData(@Nullable List<AppShoppingCartDTO.ShoppingCartDto> data) {
        super.setNewData(data);
        itemCounts.clear();
        // data must not be null, because size() is called on it. Example: [header, item(2),
        // item(3), header, item(1)] gives itemCounts {1=2, 2=3, 4=1}.
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHeader) {
                itemCounts.put(i, data.get(i).bean.getCounts());
            }
        }
    }

    protected void bindHeader(final BaseViewHolder holder, AppShoppingCartDTO.ShoppingCartDto item) {
        int space = SysUtils.dip2px(DcjrApplication.getContext(), 12);
        LinearLayout ll = holder.getView(R.id.ll_title_container);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // The first row gets no top margin and every later header gets 12dp, which spaces the shop
        // sections apart.
        if (holder.getLayoutPosition() == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = space;
        }
        ll.setLayoutParams(lp);
        holder.setText(R.id.tv_shop_name, item.header);
        holder.setChecked(R.id.title_check, checkedStates.containsKey(holder.getLayoutPosition()) && checkedStates.get(holder.getLayoutPosition()));
        holder.addOnClickListener(R.id.title_check);
        try {
            // The tip depends on which prices are present. mentionPrice goes through %.2f, so 30
            // prints as 30.00, while startingPrice is printed in its string form. With neither
            // price the tip is empty but still visible.
            if (showTip) {
                if (item.mentionPrice != null && item.startingPrice != null) {
                    holder.setText(R.id.tv_tip, String.format("自提满¥%.2f，到家满¥%s起送", item.mentionPrice, item.startingPrice));
                } else if (item.mentionPrice != null) {
                    holder.setText(R.id.tv_tip, String.format("自提满¥%.2f", item.mentionPrice));
                } else if (item.startingPrice != null) {
                    holder.setText(R.id.tv_tip, String.format("到家满¥%s起送", item.startingPrice));
                } else {
                    holder.setText(R.id.tv_tip, "");
                }
                holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_tip).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while building the tip is only printed, and the tip view keeps the
            // text and visibility it had before.
            e.printStackTrace();
        }
    }

    protected void bindItem(final BaseViewHolder holder, AppShoppingCartDTO.ShoppingCartDto item) {
        final AppShoppingCartDTO.AppShoppingCarDTOListBean bean = item.bean;
        // A row with no bean, or a layout lacking ll_sub, returns early and keeps whatever the
        // recycled view last showed.
        if (bean == null) {
            return;
        }
        Button deleteButton = holder.getView(R.id.btn_delete);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        // The position is read at click time, not bind time, so it stays correct
                        // after rows above are inserted or removed.
                        deleteListener.onSelect(holder.getLayoutPosition());
                    }
                }
            });

        }
        SwipeMenuLayout contentLL = holder.getView(R.id.ll_sub);
        if (contentLL == null) {
            return;
        }
        // isLast chooses the bottom background instead of the plain white one.
        if (bean.isLast) {
            contentLL.setBackground(context.getResources().getDrawable(R.drawable.shape_shoping_bottom_bg));
        } else {
            contentLL.setBackground(context.getResources().getDrawable(R.drawable.shape_shoping_white_bg));
        }
        GlideHelper.getInstance().loadImage(context, bean.getCommodityImg(), (ImageView) holder.getView(R.id.iv_img));
        holder.addOnClickListener(R.id.iv_img);
        holder.setText(R.id.tv_name, bean.getCommodityName())
                .setText(R.id.tv_spec, bean.getTagName())
                .setText(R.id.tv_price, "¥" + SysUtils.calculateProfit(bean.getRealPrice()))
                .setText(R.id.tv_market_price, "¥" + SysUtils.calculateProfit(bean.getMarketPrice()))
                .setText(R.id.tv_count, "x" + String.valueOf(bean.getCounts()));
        ((TextView) holder.getView(R.id.tv_market_price)).getPaint().setFlags(((TextView) holder.getView(R.id.tv_market_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((CheckBox) holder.getView(R.id.item_check)).setChecked(checkedStates.containsKey(holder.getLayoutPosition()) && checkedStates.get(holder.getLayoutPosition()));
        holder.addOnClickListener(R.id.item_check)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.et_count);
        holder.addOnClickListener(R.id.tv_spec);
        // Both et_count and tv_count show the bean's count, but the buttons below update only
        // et_count.
        holder.setText(R.id.et_count, String.valueOf(bean.getCounts()));
        LinearLayout counEditLayout = holder.getView(R.id.count_edit_layout);
        TextView countTextView = holder.getView(R.id.tv_count);
        // A null mode, or one not listed here, leaves the editor visibility and swipe setting as
        // the recycled view had them. WaitSave shows the editor but locks swiping.
        if (editMode != null) {
            switch (editMode) {
                case NormalEdit:
                    counEditLayout.setVisibility(View.VISIBLE);
                    contentLL.setSwipeEnable(true);
                    break;
                case WaitSave:
                    counEditLayout.setVisibility(View.VISIBLE);
                    contentLL.setSwipeEnable(false);
                    break;
                default:
                    break;
            }
        }
        holder.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the row's position to be a key of itemCounts, which setNewData ensures for
                // goods rows. Counts never drop below 1: from 1 the click is ignored, and from 3
                // the count becomes 2.
                int result = itemCounts.get(holder.getLayoutPosition());
                if (result <= 1) {
                    return;
                }
                result--;
                itemCounts.put(holder.getLayoutPosition(), result);
                holder.setText(R.id.et_count, String.valueOf(result));
                // Three places are kept in step: itemCounts for the total, et_count for display,
                // and the bean, so that a later rebind shows the new count.
                mData.get(holder.getLayoutPosition()).bean.setCounts(result);
                dispatchTotalCount();
            }
        });

        holder.getView(R.id.tv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int result = itemCounts.get(holder.getLayoutPosition()) + 1;
                // A limitedAmount of 0 means no limit. Otherwise the count may reach it, so a limit
                // of 5 allows at most 5.
                if (bean.getLimitedAmount() != 0 && bean.getLimitedAmount() < result) {
                    return;
                }
                // Whatever the limit, counts stop at 100: at 100 the next click computes 101 and
                // is ignored.
                if (result > 100) {
                    return;
                }
                itemCounts.put(holder.getLayoutPosition(), result);
                holder.setText(R.id.et_count, String.valueOf(result));
                mData.get(holder.getLayoutPosition()).bean.setCounts(result);
                dispatchTotalCount();
            }
        });
    }

    /**
     * Sums every count, so {1=2, 2=3, 4=1} reports 6, and passes that new total to onRemove.
     */
    private void dispatchTotalCount() {
        int result = 0;
        for (Map.Entry<Integer, Integer> entry : itemCounts.entrySet()) {
            result += entry.getValue();
        }
        if (countChangeListener != null) {
            countChangeListener.onRemove(result);
        }
    }

    public void setOnDeleteListener(SelectCallback callback) {
        this.deleteListener = callback;
    }

    public void setOnCountChangeListener(RemoveCallback callback) {
        this.countChangeListener = callback;
    }
}
