/*
 * Renders one cell per sign-in day in a strip of red packets, each cell a seventh of the list's
 * width. For each SignDetailEntity, convert calls renderItem. renderItem labels the day, then
 * picks the packet image and the hint bubble from the day's sign and super-prize flags. For signed
 * days it calls renderReward, which shows the earned amount by reward type. The entry whose date
 * equals the constructor's today string is labelled as today, and it may take its amount from the
 * SignInResult given to setSignInResult. updateSelection stores a selected position, hides that
 * cell's divider and rebinds every row.
 */
package com.calnelia.dcw.view.me.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInResult;
import com.calnelia.framework.utils.SysUtils;

/**
 * <pre>
 * 文件描述：签到红包的Adapter
 * </pre>
 */
class MeSignRedPacketAdapter extends BaseQuickAdapter {

    private int position;
    private int selectedPosition = -1;
    private Context context;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    /**
     * Compared by equals with each entry's date, so both must use the same date format.
     */
    private String today = "";
    /**
     * Latest sign-in result; when it is set, today's signed cell shows its values in place of the
     * entry's own.
     */
    private SignInResult signInResult;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SignDetailEntity objects; anything else fails this cast.
        SignInInfo.SignDetailEntity signDetailEntity = (SignInInfo.SignDetailEntity) item;
        renderItem(helper, signDetailEntity);
    }



    public MeSignRedPacketAdapter(Context context, String today) {
        super(R.layout.item_redpacket);
        this.context = context;
        this.today = today;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The list shows a seven-day window: each day takes a seventh of its width.
        holder.itemView.getLayoutParams().width = parent.getMeasuredWidth() / 7;
        return holder;
    }

    protected void renderItem(BaseViewHolder holder, SignInInfo.SignDetailEntity item) {
        final TextView tvMoney = holder.getView(R.id.tv_money);
        // Rows are recycled, so the amount and the hint bubble are hidden first and shown again
        // only by the branches that need them.
        tvMoney.setVisibility(View.INVISIBLE);
        LinearLayout ll_tip = holder.getView(R.id.ll_tip);
        ll_tip.setVisibility(View.INVISIBLE);
        TextView tv_super_name = holder.getView(R.id.tv_super_name);
        ImageView red_packet = holder.getView(R.id.iv_red_packet);

        // date is checked for null first; today's cell is labelled "今天" (today) instead of its day
        // count.
        if (item.date != null && item.date.equals(today)) {
            holder.setText(R.id.tv_day, "今天");
            //判断签到是否签过了
            if (item.isSign == 1) {
                ll_tip.setVisibility(View.INVISIBLE);
                renderReward(item, tvMoney, holder, red_packet, true);
                //否则根据服务器给的值显示iv_red_packet
            } else {
                // An unsigned today always shows the bubble, with the super prize name or, for an
                // ordinary prize, a question-mark placeholder.
                ll_tip.setVisibility(View.VISIBLE);
                //如果是超级奖品
                if (item.isSuperPrize == 1) {
                    //设置超级名称
                    if (!TextUtils.isEmpty(item.superPrizeName)) {
                        tv_super_name.setText(item.superPrizeName);
                    } else {
                        // A super prize with no name hides the bubble again but still gets the big
                        // packet image.
                        ll_tip.setVisibility(View.INVISIBLE);
                    }
                    red_packet.setImageResource(R.mipmap.ic_redpacket_big);
                } else {
                    tv_super_name.setText("？？？");
                    red_packet.setImageResource(R.mipmap.ic_redpacket_close);
                }
            }
        } else {
            // Other days show their count, so days 3 gives "3天".
            holder.setText(R.id.tv_day, item.days + "天");
            if (item.isSign == 1) {
                ll_tip.setVisibility(View.INVISIBLE);
                renderReward(item, tvMoney, holder, red_packet, false);
            } else if (item.isSuperPrize == 1) {
                ll_tip.setVisibility(View.VISIBLE);
                //设置超级名称
                if (!TextUtils.isEmpty(item.superPrizeName)) {
                    tv_super_name.setText(item.superPrizeName);
                } else {
                    ll_tip.setVisibility(View.INVISIBLE);
                }
                red_packet.setImageResource(R.mipmap.ic_redpacket_big);
            } else {
                // Unlike today's cell, an ordinary unsigned cell on any other day shows no bubble.
                ll_tip.setVisibility(View.INVISIBLE);
                red_packet.setImageResource(R.mipmap.ic_redpacket_close);
            }
        }
        View view = holder.getView(R.id.view);
        //最后一个Item和当前选中的Item不显示分割线
        if (holder.getLayoutPosition() == getData().size() - 1 || holder.getLayoutPosition() == selectedPosition) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }



    private void renderReward(SignInInfo.SignDetailEntity item, TextView tvMoney, BaseViewHolder holder, ImageView red_packet, boolean isToday) {
        // Any exception inside, such as a NumberFormatException from a non-numeric totalValue, is
        // caught here, and the cell keeps whatever had been set before it.
        try {
            // With no reward type, the amount stays hidden and the packet image is not set here.
            if (item == null || TextUtils.isEmpty(item.rewardsType)) {
                return;
            }
            String rewardsType = item.rewardsType;//获取签到类型
            //首先判断签到类型
            switch (rewardsType) {
                case "NONE":
                    tvMoney.setVisibility(View.VISIBLE);
                    // For today's cell, the sign-in result, if set, is used in place of the
                    // entry's stored integral.
                    if (isToday && signInResult != null) {
                        tvMoney.setText("" + signInResult.integral);
                    } else {
                        tvMoney.setText("" + item.integral);
                    }
                    red_packet.setImageResource(R.mipmap.ic_integel);
                    break;
                case "RED_PACKAGE":
                case "CALNELIA_ACCOUNT":
                    tvMoney.setVisibility(View.VISIBLE);
                    // Today's amount string from the sign-in result is shown unchanged. Otherwise
                    // totalValue is parsed: "5.00" becomes 5.0, whose fractional part is 0, so "5"
                    // is shown, while "2.5" goes to SysUtils.calculateProfit.
                    if (isToday && signInResult != null && !TextUtils.isEmpty(signInResult.amount)) {
                        tvMoney.setText(signInResult.amount);
                    } else {
                        if (!TextUtils.isEmpty(item.totalValue)) {
                            Double money = Double.valueOf(item.totalValue);
                            if ((money - money.intValue()) == 0) {
                                tvMoney.setText("" + money.intValue());
                            } else {
                                tvMoney.setText(SysUtils.calculateProfit(money));
                            }
                        }
                    }
                    red_packet.setImageResource(R.mipmap.ic_redpacket_open);
                    break;
                // Coupons always use the entry's totalValue, even for today's cell.
                case "COUPON":
                    tvMoney.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.totalValue)) {
                        Double money = Double.valueOf(item.totalValue);
                        if ((money - money.intValue()) == 0) {
                            tvMoney.setText("" + money.intValue());
                        } else {
                            tvMoney.setText(SysUtils.calculateProfit(money));
                        }
                    }
                    red_packet.setImageResource(R.mipmap.ic_coupon);
                    break;
                // Unknown reward types show the gift image and leave the amount hidden.
                default:
                    red_packet.setImageResource(R.mipmap.ic_gifs);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so renderItem applies the divider rule to the new
     * selection; position is stored alongside it.
     */
    public void updateSelection(int position, int selectedPosition) {
        this.position = position;
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }
    /**
     * Does not refresh the list; the new result appears only when rows are next bound, for example
     * after updateSelection.
     */
    public void setSignInResult(SignInResult signInResult) {
        this.signInResult = signInResult;
    }
}
