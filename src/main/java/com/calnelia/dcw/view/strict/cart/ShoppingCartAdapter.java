/*
 * Binds a sectioned cart list: header rows show a shop name, and item rows show a product bean
 * with a check box, quantity controls and a swipe-to-delete button. Check state is kept in
 * checkedMap and quantities in counts, both keyed by adapter position. setNewData rebuilds counts,
 * and setEditMode replaces checkedMap. The plus and minus buttons write the new quantity to
 * counts, to the et_count text and to the bean, then refresh the fragment's bottom bar and
 * recompute the total shown in its mTvTotalNum.
 */
package com.calnelia.dcw.view.strict.cart;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShoppingCartAdapter extends BaseSectionQuickAdapter<AppShoppingCartDTO.ShoppingCartDto, BaseViewHolder> {

    /**
     * Checked state per layout position, covering both headers and items; a missing key means
     * unchecked. setEditMode and setCheckedMap replace this map rather than clearing it, so a map
     * obtained earlier from getCheckedMap no longer reflects the adapter.
     */
    private Map<Integer, Boolean> checkedMap = new LinkedHashMap<>();
    /**
     * Quantity per item position; header positions have no entry.
     */
    public TreeMap<Integer, Integer> counts = new TreeMap<>();
    private CartEditMode editMode;

    private ShoppingCartFragment fragment;

    @Override
    protected void convert(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto item) {
        bindHeader(helper, item);
    }

    public ShoppingCartAdapter(ShoppingCartFragment fragment, int layoutResId, int sectionHeadResId, List<AppShoppingCartDTO.ShoppingCartDto> data) {
        super(layoutResId, sectionHeadResId, data);
        this.fragment = fragment;
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Uses the caller's map as given and rebinds every row so the check boxes match it.
     */
    public void setCheckedMap(Map<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
        notifyDataSetChanged();
    }

    public CartEditMode getEditMode() {
        return editMode;
    }

    /**
     * Changing mode drops all selections and rebinds every row, so each row redraws its quantity
     * controls and swipe setting for the new mode.
     */
    public void setEditMode(CartEditMode editMode) {
        this.editMode = editMode;
        this.checkedMap = new LinkedHashMap<>();
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<AppShoppingCartDTO.ShoppingCartDto> list) {
        // The base class stores the list first, then counts is rebuilt from scratch for the new
        // positions.
        super.setNewData(list);
        counts.clear();
        //根据获取到的网络数据更新counts map的个数属性
        for (int i = 0; i < list.size(); i++) {
            // Headers get no entry, so for the list [header, item, item, header, item] the keys
            // are 1, 2 and 4.
            if (!list.get(i).isHeader) {
                counts.put(i, list.get(i).bean.getCounts());
            }
        }
    }

    protected void bindHeader(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto item) {
        // 12dp converted to pixels for the current screen density.
        int twelvePadding = SysUtils.dip2px(fragment.getContext(), 12.0F);

        LinearLayout titleContainer = helper.getView(R.id.ll_title_container);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();

        // The header at position 0 sits flush at the top; every later header gets a 12dp gap above
        // it.
        if (helper.getLayoutPosition() == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = twelvePadding;
        }
        titleContainer.setLayoutParams(lp);

        helper.setText(R.id.tv_shop_name, item.header);
        // containsKey runs first so that get is never unboxed for a position that has no entry.
        helper.setChecked(R.id.title_check,
                checkedMap.containsKey(helper.getLayoutPosition())
                        && checkedMap.get(helper.getLayoutPosition()) ? true : false);

        // A tap on the header check box goes to the adapter's child-click listener.
        helper.addOnClickListener(R.id.title_check);
    }

    protected void bindItem(BaseViewHolder helper, AppShoppingCartDTO.ShoppingCartDto dto) {
        final AppShoppingCartDTO.AppShoppingCarDTOListBean bean = dto.bean;

        // A row without a bean keeps whatever its recycled view showed before.
        if (bean == null) {
            return;
        }

        Button deleteBtn = helper.getView(R.id.btn_delete);
        // The position is read when the button is clicked, not when the row is bound, so the click
        // reports the row's current place in the list.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onItemDelete(helper.getLayoutPosition());
                }
            }
        });

        SwipeMenuLayout container = helper.getView(R.id.ll_sub);

        // Rows flagged isLast get the bottom background drawable, and all other rows get the white
        // one.
        if (bean.isLast) {
            container.setBackground(fragment.getResources().getDrawable(R.drawable.shape_shoping_bottom_bg));
        } else {
            container.setBackground(fragment.getResources().getDrawable(R.drawable.shape_shoping_white_bg));
        }

        GlideHelper.getInstance().loadImage(fragment, bean.getCommodityImg(), (ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_name, bean.getCommodityName())
                .setText(R.id.tv_spec, bean.getTagName())
                .setText(R.id.tv_price, "¥" + SysUtils.calculateProfit(bean.getRealPrice()))
                .setText(R.id.tv_market_price, "¥" + SysUtils.calculateProfit(bean.getMarketPrice()))
                .setText(R.id.tv_count, "x" + String.valueOf(bean.getCounts()));

        ((TextView) helper.getView(R.id.tv_market_price)).getPaint().setFlags(((TextView) helper.getView(R.id.tv_market_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线

        helper.setChecked(R.id.item_check,
                checkedMap.containsKey(helper.getLayoutPosition())
                        && checkedMap.get(helper.getLayoutPosition()) ? true : false);

        // Taps on these child views go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_check)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.tv_spec)
                .addOnClickListener(R.id.et_count);

        // et_count starts from the bean's stored count; the buttons below change it afterwards.
        helper.setText(R.id.et_count, String.valueOf(bean.getCounts()));

        // When no mode is set, visibility and swipe stay as the layout or the recycled view left
        // them.
        if (editMode != null) {
            switch (editMode) {
                case NormalEdit:
                    helper.setVisible(R.id.tv_count, false);
                    helper.setText(R.id.tv_count, "x" + String.valueOf(bean.getCounts()));
                    helper.setGone(R.id.count_edit_layout, true);
                    // Only NormalEdit enables swiping; WaitSave switches it off.
                    container.setSwipeEnable(true);//正常编辑模式下才可划出删除
                    break;
                case WaitSave:
                    helper.setVisible(R.id.count_edit_layout, true);
                    helper.setGone(R.id.tv_count, false);
                    container.setSwipeEnable(false);
                    break;
                default:
                    break;
            }
        }

        helper.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count has a floor of 1: at 1 or below, the click is ignored, so 1 never
                // becomes 0.
                int cnt = counts.get(helper.getLayoutPosition());
                if (cnt <= 1) {
                    return;
                }
                cnt -= 1;
                counts.put(helper.getLayoutPosition(), cnt);
                helper.setText(R.id.et_count, String.valueOf(cnt));
                // mData is the base adapter's list; updating the bean keeps the count right when
                // the row is rebound.
                mData.get(helper.getLayoutPosition()).bean.setCounts(cnt);
                fragment.refreshBottomBar();
                updateTotalNum(); // 更新总数
            }
        });

        helper.getView(R.id.tv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cnt = counts.get(helper.getLayoutPosition());
                cnt += 1;

                // A limit of 0 means unlimited. Otherwise the new count may not exceed the limit:
                // with a limit of 3 and a count of 3, cnt becomes 4, which exceeds 3, so the click
                // is ignored.
                if (bean.getLimitedAmount() == 0) {
                    //限购为不限
                } else if (bean.getLimitedAmount() < cnt) {
                    return;
                }

                // A hard cap of 100 applies even when there is no limit: from 100, cnt becomes 101
                // and the click returns.
                if (cnt > 100) {
                    //最大加100
                    return;
                }
                counts.put(helper.getLayoutPosition(), cnt);
                helper.setText(R.id.et_count, String.valueOf(cnt));
                mData.get(helper.getLayoutPosition()).bean.setCounts(cnt);
                fragment.refreshBottomBar();
                updateTotalNum(); // 更新总数
            }
        });
    }

    // 更新总数
    private void updateTotalNum() {
        // Sums every stored quantity, so the label counts units rather than rows; for example,
        // counts {1:2, 2:3} gives 5.
        int sum = 0;
        for(Map.Entry<Integer,Integer> entry : counts.entrySet()){
            sum += entry.getValue();
        }
        fragment.mTvTotalNum.setText("总共"+sum+"件宝贝");
    }

    /**
     * While this is null, delete clicks do nothing.
     */
    ItemDeleteListener deleteListener;

    public void setDeleteListener(ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the current position of the row whose delete button was pressed.
     */
    interface ItemDeleteListener {
        void onItemDelete(int position);
    }
}
