/*
 * A list row that shows either a subscription record or a sale/settlement record for a claim. It
 * inflates its layout into itself and caches the child text views. A caller then fills the row
 * through setBuyInvest or setBuySettle. Each of these makes one of the two inner layouts visible
 * and hides the other, so the same instance can be reused for either kind of record.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.framework.utils.SysUtils;

public class CloudClaimItmeView extends LinearLayout {

    private View rootView;
    private LinearLayout recordLayout,sellLayout;
    private TextView recordTime,recordCount,recordMoney;


    private TextView sellWay, sellPrice, sellCount, sellMoneyBack;

    public CloudClaimItmeView(Context context) {
        super(context);
        initView(context);
    }

    public CloudClaimItmeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public CloudClaimItmeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view itself is passed as the root and attached, so the layout's children become
        // children of this LinearLayout and rootView refers to this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.fm_cloud_claim_detail_itme, this);
        // Fills the parent in both directions; a parent that applies its own params when adding
        // the view replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recordLayout = (LinearLayout) rootView.findViewById(R.id.record_ll);
        sellLayout = (LinearLayout) rootView.findViewById(R.id.sell_ll);


        recordTime = (TextView) rootView.findViewById(R.id.record_time);
        recordCount = (TextView) rootView.findViewById(R.id.record_count);
        recordMoney = (TextView) rootView.findViewById(R.id.record_money);

        sellWay = (TextView) rootView.findViewById(R.id.sell_way);
        sellPrice = (TextView) rootView.findViewById(R.id.sell_price);
        sellCount = (TextView) rootView.findViewById(R.id.sell_count);
        sellMoneyBack = (TextView) rootView.findViewById(R.id.sell_money_back);
    }

    public void setBuyInvest(ClaimDetailBean.CloudBuyInvestDTOListBean buyInvestDTOListBean) {
        // Both visibilities are set on every call, so a view that last showed a settlement hides
        // its sell layout here.
        recordLayout.setVisibility(VISIBLE);
        sellLayout.setVisibility(GONE);
        //认购时间
        recordTime.setText(SysUtils.formatDate(buyInvestDTOListBean.investTime));
        //认购份数
        if (buyInvestDTOListBean.preSaleNum!=null){
            recordCount.setText(buyInvestDTOListBean.preSaleNum );
        }
        //认购金额
        recordMoney.setText(SysUtils.strToDouble(buyInvestDTOListBean.totalMoney));

    }


    public void setBuySettle(ClaimDetailBean.CloudBuySettleDTOListBean buySettleDTOListBean) {
        recordLayout.setVisibility(GONE);
        sellLayout.setVisibility(VISIBLE);

        //卖出份数
        if (buySettleDTOListBean.soldNum != null) {
            // Concatenating with the empty string turns soldNum into its text form for setText.
            sellCount.setText("" + buySettleDTOListBean.soldNum);
        }
        //卖出分红
        sellMoneyBack.setText(SysUtils.strToDouble(buySettleDTOListBean.settleMoney));
        //卖出单价
        sellPrice.setText(SysUtils.strToDouble(buySettleDTOListBean.salePrice));

        // Only these two type values set sellWay; any other value, including null, leaves whatever
        // text sellWay already had.
        if ("GROUP_BUY".equals(buySettleDTOListBean.type)) {
            sellWay.setText("开团售卖");
        }else if ("REPO".equals(buySettleDTOListBean.type)){
            sellWay.setText("渠道收购");
        }
    }
}
