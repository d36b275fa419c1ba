/*
 * Shows each rule step as an icon, a description and an arrow pointing to the next step. The arrow
 * is hidden after the last step.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.GroupRuleEntity;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 功能：拼团玩法Adapter
 */

public class SpellGroupRulesAdapter extends BaseQuickAdapter<GroupRuleEntity, BaseViewHolder> {
    /**
     * The Context passed to GlideHelper when each rule's icon is loaded.
     */
    public Context context;

    @Override
    protected void convert(BaseViewHolder helper, GroupRuleEntity item) {
        bindRule(helper , item);
    }

    public SpellGroupRulesAdapter(Context context) {
        super(R.layout.item_spellgroup_rules);
        this.context = context;
    }

    protected void bindRule(BaseViewHolder helper, GroupRuleEntity rule) {
        ImageView  ivPosition = (ImageView) helper.getView(R.id.iv_position);
        GlideHelper.getInstance().loadImage(context, rule.icon, ivPosition);
        helper.setText(R.id.tv_rule_name, rule.description);
        ImageView  ivArrow = (ImageView) helper.getView(R.id.iv_arrow);
        // For example, with three rules, rows 0 and 1 show the arrow and row 2 hides it. Both
        // branches set visibility so that recycled rows are always reset.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
    }
}
