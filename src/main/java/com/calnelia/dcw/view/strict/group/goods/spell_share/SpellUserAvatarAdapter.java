/*
 * Shows one avatar per group record in a row. The head label appears only on the first position
 * unless setHeadHidden turns it off. When the list has ten or more entries, the last position
 * shows a "more" icon instead of that record's avatar. Records without a head image get a default
 * drawable, and the others are loaded as circles.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

public class SpellUserAvatarAdapter extends BaseQuickAdapter<AppSpellGroupDTO.GroupRecordDTOListBean, BaseViewHolder> {
    boolean headHidden = false;

    public SpellUserAvatarAdapter() {
        super(R.layout.item_spell_avatar);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppSpellGroupDTO.GroupRecordDTOListBean item) {
        TextView textView = holder.getView(R.id.tv_head);
        if (headHidden) {
            textView.setVisibility(View.GONE);
        } else {
            // Only position 0 shows the head label; every other row hides it so recycled views
            // don't keep it.
            textView.setVisibility(holder.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
        }


        // For example, with 10 records the last index is 9, which meets the ≥ 9 test, so position
        // 9 shows the "more" icon; with 9 records every position shows an avatar.
        if (holder.getLayoutPosition() == mData.size() - 1 && mData.size() - 1 >= 9) {
            holder.setImageResource(R.id.iv_avatar, R.mipmap.icon_spell_avatar_more);
        } else {
            if (StringUtils.isEmpty(item.getHeadImg())) {
                holder.setImageResource(R.id.iv_avatar, R.drawable.ic_unlogin_boy);
            } else {
                GlideHelper.getInstance().loadImageCircle(mContext, item.getHeadImg(), ((ImageView) holder.getView(R.id.iv_avatar)), R.mipmap.icon_spell_default_avatar);
            }


        }


    }

    /**
     * No notify is issued here, so the change shows only on rows bound after the call.
     */
    public void setHeadHidden(boolean headHidden) {
        this.headHidden = headHidden;
    }
}
