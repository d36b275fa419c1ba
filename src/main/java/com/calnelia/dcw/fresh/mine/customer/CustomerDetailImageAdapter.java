/*
 * Binds one return-order image per list row: each item is cast to the image entry type, its URL is
 * loaded into the row's image view through the shared Glide helper with a placeholder drawable,
 * and the image is registered as a clickable child so the hosting screen's child-click listener
 * receives taps on it.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerDetail;
import com.calnelia.framework.utils.GlideHelper;

public class CustomerDetailImageAdapter extends BaseQuickAdapter {
    private Fragment fragment;

    public CustomerDetailImageAdapter(Fragment fragment) {
        super(R.layout.item_customer_detail_image);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindImage(helper, (FreshCustomerDetail.ReturnOrderDTOBean.FreshReturnOrderImgList) item);
    }

    protected void bindImage(BaseViewHolder helper, FreshCustomerDetail.ReturnOrderDTOBean.FreshReturnOrderImgList item) {

        GlideHelper.getInstance().loadImage(fragment, item.imgUrl, ((ImageView) helper.getView(R.id.image)), R.drawable.bg_crowd);
        helper.addOnClickListener(R.id.image);
    }
}
