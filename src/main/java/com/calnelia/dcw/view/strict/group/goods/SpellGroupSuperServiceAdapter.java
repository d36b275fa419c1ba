/*
 * Lists service items by title, with one TextView per row; the Activity passed in is kept in a
 * public field.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;

public class SpellGroupSuperServiceAdapter extends BaseQuickAdapter<AppShopDetailDTO.AboRuleTextListEntity, BaseViewHolder> {
    public Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, AppShopDetailDTO.AboRuleTextListEntity item) {
        bindServiceItem(helper, item);
    }

    public SpellGroupSuperServiceAdapter(Activity activity) {
        super(R.layout.item_super_service);
        this.activity = activity;
    }

    protected void bindServiceItem(BaseViewHolder helper, AppShopDetailDTO.AboRuleTextListEntity item) {
        TextView name = (TextView) helper.getView(R.id.tv_name);
        // A null or empty title is written as an empty string so that a recycled row does not keep
        // an earlier title.
        if (!TextUtils.isEmpty(item.title)) {
            name.setText(item.title);
        } else {
            name.setText("");
        }
    }
}
