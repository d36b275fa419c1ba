/*
 * Shows the participants of a group-buying record list, one row per GroupRecordDTOListBean, using
 * the item_spell_group_record layout. BaseQuickAdapter calls convert for each visible row, and
 * convert hands off to bindRecord. ButterKnife fills the holder's widgets when the holder is
 * built. The role labels come from the row's position, not from the record.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

/**
 * 拼团用户参与列表
 */
public class SpellGroupRecordAdapter extends BaseQuickAdapter<AppSpellGroupDTO.GroupRecordDTOListBean, SpellGroupRecordAdapter.SpellGroupRecordViewHolder> {
    public SpellGroupRecordAdapter(@Nullable List<AppSpellGroupDTO.GroupRecordDTOListBean> data) {
        super(R.layout.item_spell_group_record, data);
    }

    @Override
    protected void convert(SpellGroupRecordViewHolder helper, AppSpellGroupDTO.GroupRecordDTOListBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(SpellGroupRecordViewHolder holder, AppSpellGroupDTO.GroupRecordDTOListBean item) {
        // Text is cleared first; an exception while binding is logged and leaves the remaining fields empty.
        holder.tvUserName.setText("");
        holder.tvIsHead.setText("");
        holder.tvFlag.setText("");
        holder.tvOrderTime.setText("");
        try {

            GlideHelper.getInstance().loadImageCircle(mContext, item.getHeadImg(), holder.ivImg, R.drawable.ic_unlogin);
            holder.tvUserName.setText(item.getUserName());
            // Layout position 0 gets the leader label and the open-group flag, and every other
            // position gets the member labels. Because this is the RecyclerView position and not
            // the data index, any rows placed above the data would shift which record is labeled
            // leader.
            holder.tvIsHead.setText(holder.getLayoutPosition() == 0 ? "团长大人" : "团员");
            holder.tvFlag.setText(holder.getLayoutPosition() == 0 ? "开团" : "参团");
            holder.tvOrderTime.setText(DateHelper.formatDetailTimeData(item.getOrderTime()));
        } catch (Exception e) {
            Log.e("SpellGroupRecordAdapter", "bind record failed", e);
        }
    }

    /**
     * Non-static inner class; its fields are package-private so its ButterKnife binding class can
     * assign them.
     */
    public class SpellGroupRecordViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_is_head)
        TextView tvIsHead;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_flag)
        TextView tvFlag;

        public SpellGroupRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
