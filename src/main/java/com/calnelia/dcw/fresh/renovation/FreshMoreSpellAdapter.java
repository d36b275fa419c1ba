/*
 * Adapter over the item_fresh_spell_list row layout; convert casts each item to
 * SpellGoupMoreRecordDTO.RecordListEntity and hands it to bindRecord.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.SpellGoupMoreRecordDTO;

public class FreshMoreSpellAdapter extends BaseQuickAdapter {
    Context context;

    public FreshMoreSpellAdapter(Context context) {
        super(R.layout.item_fresh_spell_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast throws ClassCastException for data of any other type.
        bindRecord(baseViewHolder, (SpellGoupMoreRecordDTO.RecordListEntity) o);
    }

    protected void bindRecord(BaseViewHolder holder, SpellGoupMoreRecordDTO.RecordListEntity item) {
        // Nothing is bound for these records.
    }

}
