/*
 * Binds each group member record into one list row. The row holds a round avatar or a local
 * fallback image, a header shown only on the first row, a shortened user name, and an invite count
 * whose digits get their own color. convert passes every row to bindMemberView, which subclasses
 * can override.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupMemberInfo;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

public class GroupMemberAdapter extends BaseQuickAdapter<SpellGroupMemberInfo.RecordListBean, BaseViewHolder> {
    public GroupMemberAdapter() {
        super(R.layout.item_dialog_group_member);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpellGroupMemberInfo.RecordListBean bean) {
        bindMemberView(baseViewHolder, bean);
    }

    protected void bindMemberView(BaseViewHolder holder, SpellGroupMemberInfo.RecordListBean bean) {
        // An empty image URL uses a bundled drawable instead of starting a network load.
        if (StringUtils.isEmpty(bean.headImg)) {
            holder.setImageResource(R.id.iv_avatar, R.drawable.ic_unlogin_boy);
        } else {
            GlideHelper.getInstance().loadImageCircle(mContext, bean.headImg,
                    (ImageView) holder.getView(R.id.iv_avatar), R.mipmap.icon_spell_default_avatar);
        }
        // Only the row at layout position 0 shows the header view, so it acts as the list heading.
        holder.getView(R.id.tv_head).setVisibility(holder.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
        TextView tvName = holder.getView(R.id.tv_name);
        if (TextUtils.isEmpty(bean.userName)) {
            tvName.setText("");
        } else {
            // Names over four characters keep their first two and last two characters around
            // "***", so "abcdefg" becomes "ab***fg". Names of four or fewer characters are shown
            // whole.
            if (bean.userName.length() > 4) {
                tvName.setText(bean.userName.substring(0, 2) + "***" + bean.userName
                        .substring(bean.userName.length() - 2, bean.userName.length()));
            } else {
                tvName.setText(bean.userName);
            }
        }
        TextView tvInvite = holder.getView(R.id.tv_invite);
        String content = String.format("邀请了%d人", bean.inviteNum);
        SpannableString ss = new SpannableString(content);
        // The color span runs from just after "了" up to "人" and so covers only the number. For
        // inviteNum 12 the text "邀请了12人" gets the span on indices 3 to 5.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fd575c")), content.indexOf("了") + 1,
                content.indexOf("人"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInvite.setText(ss);
    }
}
