/*
 * Fills each row of the sign-in reward record list from a SignInRewardRecordBean.RecordItemBean.
 * The row shows the task name, the reward time, and the amount or prize name. It also shows a
 * delivery-channel line whose label depends on rewardType and whose suffix depends on
 * rewardStatus. For physical rewards, a receiving-address icon is shown, and a child click is
 * registered for it while no address has been filled in.
 */
package com.calnelia.dcw.view.me.sign;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;

/**
 * Extends the raw BaseQuickAdapter, so items arrive as Object and the adapter relies on every item
 * being a RecordItemBean.
 */
public class ActActionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A list item of any other type fails here with a ClassCastException.
        fillRecordItem(helper, (SignInRewardRecordBean.RecordItemBean) item);
    }

    public ActActionAdapter() {
        // Every row inflates item_act_action.
        super(R.layout.item_act_action);
    }

    /**
     * 构造记录item
     */
    protected void fillRecordItem(BaseViewHolder helper, SignInRewardRecordBean.RecordItemBean data) {
        // A rewardTime of 0 means no time is available, so the date view is hidden instead of
        // showing a formatted zero.
        helper.setText(R.id.tv_action, data.taskName).setText(R.id.tv_date, DateHelper.formatDetailTimeData(data.rewardTime))
                .getView(R.id.tv_date).setVisibility(data.rewardTime == 0 ? View.GONE : View.VISIBLE);

        String type = data.rewardType;
        // COMMODITY and COUPON rewards show their name; every other type, including an empty one,
        // shows the value with a plus sign, e.g. rewardValue 5 becomes "+5".
        helper.setText(R.id.tv_money, (!StringUtils.isEmpty(type) && (type.equals("COMMODITY")
                || type.equals("COUPON"))) ? data.rewardName :
                "+" + data.rewardValue);

        // The address icon appears only for COMMODITY rewards that carry a non-empty hasAddress
        // flag.
        helper.getView(R.id.iv_address).setVisibility(!StringUtils.isEmpty(type) && type.equals("COMMODITY")
                && !StringUtils.isEmpty(data.hasAddress) ? View.VISIBLE : View.GONE);

        // channel starts empty and stays empty for unknown types, so the status prefix below can
        // still produce a label like "发放渠道：-未发放".
        String channel = "";
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("COMMODITY")) {
                channel = "实物";
                String hasAddress = data.hasAddress;
                if (!StringUtils.isEmpty(hasAddress)) {
                    // hasAddress "0" selects the need-to-fill icon and makes the icon clickable;
                    // any other non-empty value shows the already-filled icon without a click.
                    helper.setImageResource(R.id.iv_address, hasAddress.equals("0") ? R.mipmap.icon_act_receiving_address_need_write :
                            R.mipmap.icon_act_receiving_address_already_write);

                    if (hasAddress.equals("0")) {
                        helper.addOnClickListener(R.id.iv_address);
                    }
                }
            } else {
                switch (type) {
                    case "RED_PACKAGE":
                        channel = "微信公众号红包";
                        break;
                    case "CALNELIA_ACCOUNT":
                        channel = "DC严选余额";
                        break;
                    case "COUPON":
                        channel = "优惠券";
                        break;
                }
            }
        }

        // Rows are reused, so the channel text is cleared first; an empty rewardStatus leaves it
        // blank.
        helper.setText(R.id.tv_channel, "");
        String rewardStatus = data.rewardStatus;
        if (!StringUtils.isEmpty(rewardStatus)) {

            switch (rewardStatus) {
                case "WAITING":
                    channel = "发放渠道：" + channel + "-未发放";
                    break;
                case "FAILURE":
                    channel = "发放渠道：" + channel + "-失败";
                    break;
                case "SUCCESS":
                    channel = "发放渠道：" + channel + "-已完成";
                    break;
                case "GIVING":
                    channel = "发放渠道：" + channel + "-进行中";
                    break;
            }

            if (!StringUtils.isEmpty(channel)) {
                SpannableString spannableString = new SpannableString(channel);
                // Colours exactly one character, the fourth from the end: for "发放渠道：实物-未发放" that
                // is the hyphen before the three-character status. The length check keeps short
                // labels such as "实物" (length 2) from producing negative offsets.
                if (channel.length() >= 4) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_e22e38)),
                            channel.length() - 4, channel.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((TextView) helper.getView(R.id.tv_channel)).setText(spannableString);
            }
        }
    }
}
