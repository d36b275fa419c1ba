/*
 * Renders MineRewardRecordBean.RecordListEntity items into item_mine_reward_grouped rows: a
 * one-character badge chosen by businessType, a source line naming the commodity, a time line, an
 * amount, and a status label. convert casts each untyped item and hands it to bindItem. The
 * record's status drives two parts: deduct and freeze rows show openGroupTime with the 开团 suffix
 * while every other status shows successTime with 成团; usable rows also get a plus-signed amount,
 * and each known status sets its own label and colors.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.MineRewardRecordBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class MineRewardGroupedAdapter extends BaseQuickAdapter {

    @BindView(R.id.tv_resource)
    TextView mTvResource;
    @BindView(R.id.tv_group_time)
    TextView mTvGroupTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be RecordListEntity instances. Anything else throws ClassCastException at
        // this cast.
        bindItem(helper, (MineRewardRecordBean.RecordListEntity) item);
    }

    public MineRewardGroupedAdapter(Context context) {
        super(R.layout.item_mine_reward_grouped);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, MineRewardRecordBean.RecordListEntity item) {
        TextView tv_business_type = helper.getView(R.id.tv_business_type);
        String txt = "";
        // An empty or unlisted businessType sets empty text and leaves the badge background unset,
        // so the view keeps whatever drawable it already has.
        if (!TextUtils.isEmpty(item.businessType)) {
            if (item.businessType.equals("13")) {
                txt = "超";
                tv_business_type.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_super));
            } else if (item.businessType.equals("12")) {
                txt = "优";
                tv_business_type.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_excellent));
            }else if (item.businessType.equals("4")) {
                txt = "普";
                tv_business_type.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_genneral));
            }else if (item.businessType.equals("5")) {
                txt = "升";
                tv_business_type.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_genneral));
            }
        }
        helper.setText(R.id.tv_business_type, txt);
        // An empty commodityShortName falls back to the line without a name.
        if (!TextUtils.isEmpty(item.commodityShortName)) {
            helper.setText(R.id.tv_resource, "收到[" + item.commodityShortName + "]成团奖励");
        } else {
            helper.setText(R.id.tv_resource, "收到成团奖励");
        }
        // Any exception thrown while filling the time line is swallowed, and the time view then
        // keeps whatever text it held.
        try {
            TextView tv_group_time = helper.getView(R.id.tv_group_time);
            // Empty or null status takes the else branch, so it shows successTime.
            if (!TextUtils.isEmpty(item.status) && (item.status.equals("deduct") || item.status.equals("freeze"))) {
                if (!TextUtils.isEmpty(item.openGroupTime)) {
                    // A numeric string is parsed to long and formatted by DateHelper. Any other
                    // non-empty string is shown as it is, followed by the suffix.
                    if (DateHelper.isNumeric2(item.openGroupTime)) {
                        tv_group_time.setText(DateHelper.formatDataToMDMS(Long.valueOf(item.openGroupTime)) + "开团");
                    } else {
                        tv_group_time.setText(item.openGroupTime + "开团");
                    }
                } else {
                    tv_group_time.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(item.successTime)) {
                    if (DateHelper.isNumeric2(item.successTime)) {
                        tv_group_time.setText(DateHelper.formatDataToMDMS(Long.valueOf(item.successTime)) + "成团");
                    } else {
                        tv_group_time.setText(item.successTime + "成团");
                    }
                } else {
                    tv_group_time.setText("");
                }
            }
        } catch (Exception e) {

        }
        // Sets the base amount text. A numeric amount goes through SysUtils.getTwoPoint, and
        // anything else is printed verbatim after ¥.
        if (item.amount != null) {
            if (DateHelper.isNumeric2(item.amount.toString())) {
                helper.setText(R.id.tv_money, "¥" + SysUtils.getTwoPoint(Long.valueOf(item.amount.toString())));
            } else {
                helper.setText(R.id.tv_money, "¥" + item.amount.toString());
            }
        } else {
            helper.setText(R.id.tv_money, "");
        }

        // Only usable rewrites the amount, adding a leading plus. An unlisted status leaves the
        // status text and both colors untouched.
        if (!TextUtils.isEmpty(item.status)) {
            if (item.status.equals("usable")) {
                if (item.amount != null) {
                    if (DateHelper.isNumeric2(item.amount.toString())) {
                        helper.setText(R.id.tv_money, "+¥" + SysUtils.getTwoPoint(Long.valueOf(item.amount.toString())));
                    } else {
                        helper.setText(R.id.tv_money, "+¥" + item.amount.toString());
                    }
                }
                helper.setText(R.id.tv_status, "已发放");
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF1101"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            } else if (item.status.equals("freeze")) {
                helper.setText(R.id.tv_status, "待发放");
                helper.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            } else if (item.status.equals("sending")) {
                helper.setText(R.id.tv_status, "发放中");
                helper.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            } else if (item.status.equals("deduct")) {
                helper.setText(R.id.tv_status, "无效");
                helper.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FC1952"));
            }
        }
    }
}
