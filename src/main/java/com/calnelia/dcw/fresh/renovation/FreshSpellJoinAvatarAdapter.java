/*
 * Binds group-participant records to avatar cells: only the first cell shows its head label, and
 * each other cell gets either a round remote avatar or a fixed default image. A full list of
 * exactly ten entries turns its last cell into a "more" icon.
 */
package com.calnelia.dcw.fresh.renovation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.framework.utils.GlideHelper;

public class FreshSpellJoinAvatarAdapter extends BaseQuickAdapter<FreshJoinGroupDetailBean.GroupRecordDTOListEntity, BaseViewHolder> {

    public FreshSpellJoinAvatarAdapter() {
        super(R.layout.item_fresh_spell_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshJoinGroupDetailBean.GroupRecordDTOListEntity item) {

        TextView tvHead = helper.getView(R.id.tv_head);

        if (helper.getLayoutPosition() == 0) {
            tvHead.setVisibility(View.VISIBLE);
        } else {
            tvHead.setVisibility(View.GONE);
        }

        // With exactly 10 records, position 9 shows the "more" icon instead of that record's
        // avatar. With 9 or 11 records, every position shows its own avatar or the default image.
        if (mData.size() == 10 && helper.getLayoutPosition() == mData.size()-1) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_spell_avatar_more);
        } else if (item.haveAvatar) {
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            // The image is loaded round from headImg, with ic_unlogin_boy as the placeholder
            // image.
            GlideHelper.getInstance().loadImageCircle(mContext, item.headImg, ivAvatar, R.drawable.ic_unlogin_boy);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.ic_unlogin_avatar);
        }
    }

}
