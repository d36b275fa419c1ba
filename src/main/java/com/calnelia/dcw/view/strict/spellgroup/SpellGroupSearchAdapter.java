/*
 * Lists search results of two kinds: type 0 binds a section title from the entity, and type 1
 * binds a row with fixed name and description text.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupSeachEntity;

class SpellGroupSearchAdapter extends BaseMultiItemQuickAdapter {

    private Context context;
    /**
     * Set to the layout position of the title row bound most recently.
     */
    private int lastTitlePosition;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SpellGroupSeachEntity) item);
    }

    public SpellGroupSearchAdapter(Context context) {
        // Starts with no data and registers one layout per item type; convert casts each item to
        // SpellGroupSeachEntity.
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_spellgroup_search_title);
        addItemType(1, R.layout.item_search_crowd);
    }

    protected void bindItem(BaseViewHolder helper, SpellGroupSeachEntity item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_title, item.title);
            lastTitlePosition = helper.getLayoutPosition();
        } else if (item.getItemType() == 1) {
            helper.setText(R.id.name, "好货拼团");
            helper.setText(R.id.desc, "这个是真的好吃,骗你是糟老头");
        }
    }
}
