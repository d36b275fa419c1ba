/*
 * Binds each FreshUserServiceBean to an item_fresh_service_center row. The type passed to the
 * constructor picks the style. "0" gives the active backgrounds and a remaining-days label, and
 * any other value gives the "_out" backgrounds and a blank label. For example, a remainDay of 12
 * shows 剩余12天.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.mine.FreshUserServiceBean;

public class FreshServiceItemAdapter extends BaseQuickAdapter {
    private String type;

    public FreshServiceItemAdapter(String type) {
        super(R.layout.item_fresh_service_center);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a FreshUserServiceBean, or this cast throws ClassCastException.
        bindCard(helper, (FreshUserServiceBean) item);
    }

    protected void bindCard(BaseViewHolder holder, FreshUserServiceBean bean) {
        if ("0".equals(type)) {
            // Card types other than MONTH_CARD and WEEK_CARD leave the container's background as
            // it was.
            if ("MONTH_CARD".equals(bean.type)) {
                holder.getView(R.id.container)
                        .setBackgroundResource(R.mipmap.bg_fresh_month);
            } else if ("WEEK_CARD".equals(bean.type)) {
                holder.getView(R.id.container)
                        .setBackgroundResource(R.mipmap.bg_fresh_exper_month);
            }
            // 剩余天数
            holder.setText(R.id.day, "剩余" + bean.remainDay + "天");
        } else {
            if ("MONTH_CARD".equals(bean.type)) {
                holder.getView(R.id.container)
                        .setBackgroundResource(R.mipmap.bg_fresh_month_out);
            } else if ("WEEK_CARD".equals(bean.type)) {
                holder.getView(R.id.container)
                        .setBackgroundResource(R.mipmap.bg_fresh_exper_month_out);
            }
            holder.setText(R.id.day, "");
        }

        // Visibility is set in both branches because rows are reused. A null or empty cardName
        // hides the spec line.
        if (TextUtils.isEmpty(bean.cardName)) {
            holder.getView(R.id.spec).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.spec, "规格：" + bean.cardName);
            holder.getView(R.id.spec).setVisibility(View.VISIBLE);
        }
    }
}
