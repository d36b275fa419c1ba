/*
 * Fills each row of an invite-reward record list with a circular avatar, a line naming the user
 * who accepted the invitation, the reward time and the reward amount. convert passes every item
 * straight to bindRecord, which fills the views of the item_nbz_invite_reward_record layout.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.NbZInviteRewardListBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

class InviteRewardRecordAdapter extends BaseQuickAdapter<NbZInviteRewardListBean.RecordListEntity, BaseViewHolder> {
    private Context context;
    public InviteRewardRecordAdapter(Context context) {
        super(R.layout.item_nbz_invite_reward_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NbZInviteRewardListBean.RecordListEntity item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(final BaseViewHolder helper, NbZInviteRewardListBean.RecordListEntity item) {
        ImageView mIvAvatar = helper.getView(R.id.iv_avatar);
        GlideHelper.getInstance().loadImageCircle(context, item.headImg, mIvAvatar, R.drawable.ic_unlogin);

        TextView textView = helper.getView(R.id.tv_resource);
        if (!TextUtils.isEmpty(item.userName)) {
            String userName = item.userName;
            // Names longer than four characters keep their first two and last two characters with
            // *** between them, so "abcdefg" shows as "ab***fg". Names of up to four characters
            // are shown whole.
            if(userName.length()>4){
                textView.setText(userName.substring(0,2)+"***"+userName.substring(userName.length()-2,userName.length()) + "接受您的邀请参与活动");
            }else{
                textView.setText(userName + "接受您的邀请参与活动");
            }
        }else{
            // A missing name still sets a fixed line, so a reused row does not keep the previous
            // user's text.
            textView.setText("xxx接受您的邀请参与活动");
        }

        // Any exception while reading or formatting the time, such as Long.valueOf rejecting the
        // string, is swallowed and the view keeps its old text. An empty rewardTime also leaves
        // the view unchanged.
        try {
            TextView tv_group_time = helper.getView(R.id.tv_group_time);
            if (!TextUtils.isEmpty(item.rewardTime)){
                // A numeric string is parsed as a long and formatted by DateHelper. Any other
                // string is shown as it is.
                if (DateHelper.isNumeric2(item.rewardTime)){
                    tv_group_time.setText( DateHelper.formatDataToMDMS(Long.valueOf(item.rewardTime)));
                }else{
                    tv_group_time.setText(item.rewardTime);
                }
            }
        }catch (Exception e){

        }

        // This if governs the whole if/else below. An empty rewardValue clears tv_money.
        if (!TextUtils.isEmpty(item.rewardValue)) {
            // Numeric values go through SysUtils.calculateProfit before they get the "+¥" prefix,
            // and other text is prefixed unchanged. A Long.valueOf failure here is not caught and
            // propagates out of bindRecord.
            if (DateHelper.isNumeric2(item.rewardValue)){
                helper.setText(R.id.tv_money, "+" + "¥"+ SysUtils.calculateProfit(Long.valueOf(item.rewardValue)));
            }else{
                helper.setText(R.id.tv_money, "+" + "¥"+item.rewardValue);
            }
        } else {
            helper.setText(R.id.tv_money, "");
        }
    }
}
