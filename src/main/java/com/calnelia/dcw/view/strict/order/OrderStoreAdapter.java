/*
 * Single-layout adapter that shows each store's name, address and phone using item_order_store.
 * convert casts each entry to OrderStoreBean, and bindStore writes the three texts through chained
 * setText calls on the helper. The inner ViewHolder binds the same three views into fields with
 * ButterKnife, but bindStore works by view id instead.
 */
package com.calnelia.dcw.view.strict.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.OrderStoreBean;

public class OrderStoreAdapter extends BaseQuickAdapter {
    public OrderStoreAdapter() {
        super(R.layout.item_order_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Entries that are not OrderStoreBean throw ClassCastException.
        bindStore(helper, (OrderStoreBean) item);
    }

    protected void bindStore(BaseViewHolder helper, OrderStoreBean item) {
        helper.setText(R.id.tv_store_name, item.name)
                .setText(R.id.tv_store_address, item.address)
                .setText(R.id.tv_store_phone, item.telephone);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvName;
        @BindView(R.id.tv_store_address)
        TextView tvAddress;
        @BindView(R.id.tv_store_phone)
        TextView tvPhone;

        public ViewHolder(View view) {
            super(view);
            // Fills tvName, tvAddress and tvPhone through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
