/*
 * Shows each spell-group rule as one row of item_spell_group_rules. The row holds the rule's icon,
 * loaded through GlideHelper into iv_pic with the adapter's context, and its description text in
 * tv_rules.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.framework.utils.GlideHelper;

public class SpellRuleAdapter extends BaseQuickAdapter<AppSpellGroupDTO.SpellGroupRuleBean, BaseViewHolder> {

    public SpellRuleAdapter() {
        super(R.layout.item_spell_group_rules);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppSpellGroupDTO.SpellGroupRuleBean item) {
        GlideHelper.getInstance().loadImage(mContext, item.icon, ((ImageView) holder.getView(R.id.iv_pic)));
        holder.setText(R.id.tv_rules, item.description);
    }
}
