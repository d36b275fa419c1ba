/*
 * Binds one group-buy record per row: a circular avatar, a masked user name, the group size, and a
 * status area. The status area depends on the businessType given at construction and on the
 * record's status. For any non-empty type other than 13, a group that is still forming shows how
 * many people are missing. An OPEN group also gets an enabled join button, and taps on it reach
 * the host through the adapter's child-click listener.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.SpellGoupMoreRecordDTO;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 功能：查看更多拼团记录 - 适配器
 */

public class GroupGoodsMoreSpellAdapter extends BaseQuickAdapter<SpellGoupMoreRecordDTO.RecordListEntity, BaseViewHolder> {
    /**
     * Compared against SpellConstants.BUSINESS_TYPE_13 to choose the status layout. When it is
     * null or empty, the status view is left untouched and the count row stays hidden.
     */
    public String businessType; // 13：只显示状态 其他：未成团时显示剩余人数和“去参团”



    public GroupGoodsMoreSpellAdapter(String businessType) {
        super(R.layout.view_spellgroup_layout);
        this.businessType = businessType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellGoupMoreRecordDTO.RecordListEntity item) {
        bindRecord(helper , item);
    }


    /**
     * 绑定一条拼团记录
     * @param helper
     * @param recordBean
     */
    protected void bindRecord(BaseViewHolder helper, SpellGoupMoreRecordDTO.RecordListEntity recordBean) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideHelper.getInstance().loadImageCircle(mContext, recordBean.userImg, ivAvatar, R.drawable.ic_unlogin_boy);
        // 用户名超过4个字时只显示首尾各2个字
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        // Set explicitly so that a recycled row does not keep the previous user's name.
        if (TextUtils.isEmpty(recordBean.userName)) {
            tvUserName.setText("");
        } else {
            if (recordBean.userName.length() > 4) {
                // Keeps the first two and last two characters around "***". For example, "abcdef"
                // becomes "ab***ef" and "abcde" becomes "ab***de". Names of four or fewer
                // characters are shown in full.
                tvUserName.setText(recordBean.userName.substring(0, 2) + "***" + recordBean.userName.substring(recordBean.userName.length() - 2, recordBean.userName.length()));
            } else {
                tvUserName.setText(recordBean.userName);
            }
        }


        TextView tvToSpellNum = helper.getView(R.id.tv_tospell_num);
        LinearLayout llSubNum = helper.getView(R.id.ll_sub_num);
        TextView tvSubNum = helper.getView(R.id.tv_sub_num);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvToSpellNum.setText(recordBean.peopleNo + "人团");
        // Hidden at the start of every bind so recycled rows never show a stale count. Only a
        // forming group under a non-13 type makes it visible again.
        llSubNum.setVisibility(View.GONE);

        //开团还差多少人  多人团显示
        if (!TextUtils.isEmpty(businessType)) {
            if (businessType.equals(SpellConstants.BUSINESS_TYPE_13)) {// 五人团参团，不显示剩余人数
                tvStatus.setBackground(null);
                tvStatus.setTextColor(Color.parseColor("#f2566f"));
                // Success and failure get their own text, and any other non-empty status reads as
                // an open group. An empty status leaves the text as it was.
                if (!TextUtils.isEmpty(recordBean.status)) {
                    if (recordBean.status.equals(SpellConstants.GROUP_SUCCESS_STATUS)) {
                        tvStatus.setText("已成团");
                    } else if (recordBean.status.equals(SpellConstants.GROUP_FAIL_STATUS)) {
                        tvStatus.setText("拼团失败");
                    } else {
                        tvStatus.setText("已开团");
                    }
                }
            } else {// 开团剩余多少人
                tvStatus.setBackground(null);
                tvStatus.setTextColor(Color.parseColor("#f2566f"));
                // Stays disabled unless the record turns out below to be an OPEN, forming group.
                tvStatus.setEnabled(false);
                if (!TextUtils.isEmpty(recordBean.status)) {
                    if (recordBean.status.equals(SpellConstants.GROUP_SUCCESS_STATUS)) {
                        tvStatus.setText("已成团");
                    } else if (recordBean.status.equals(SpellConstants.GROUP_FAIL_STATUS)) {
                        tvStatus.setText("拼团失败");
                    } else {
                        llSubNum.setVisibility(View.VISIBLE);

                        // The count is clamped at zero. For example, peopleNo 5 with nowPeople 3
                        // shows 2, while nowPeople 6 shows 0.
                        if (recordBean.peopleNo <= recordBean.nowPeople) {
                            tvSubNum.setText("0人");
                        } else {
                            tvSubNum.setText(recordBean.peopleNo - recordBean.nowPeople + "人");
                        }

                        // Only an openStatus of exactly "OPEN" turns the status into an enabled,
                        // clickable join button.
                        if (!TextUtils.isEmpty(recordBean.openStatus)&&recordBean.openStatus.equals("OPEN")) {
                            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_to_spell));
                            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                            tvStatus.setEnabled(true);
                            tvStatus.setText("去参团");
                            // Registers tv_status for child clicks, which are routed to the
                            // OnItemChildClickListener that the dialog sets.
                            helper.addOnClickListener(R.id.tv_status);
                        } else {
                            tvStatus.setEnabled(false);
                            tvStatus.setText("已开团");

                        }
                    }
                }
            }
        }


    }
}
