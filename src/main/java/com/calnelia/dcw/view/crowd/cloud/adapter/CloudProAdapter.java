/*
 * Binds a cloud purchase project card: the address reminder, dates and name, the progress
 * indicator, a tag, the sell row and the presale figures. A percent string such as "45%" becomes a
 * fraction for the indicator, and the status string chooses whether the indicator runs in standard
 * mode and which percent it shows. Clicks on the address tip, sale price and shop views are
 * registered as child clicks for the adapter's listener to handle.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CloudProjectInfo;
import com.calnelia.dcw.view.crowd.cloud.ProjectStatus;
import com.calnelia.framework.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CloudProAdapter extends BaseQuickAdapter {
    public CloudProAdapter() {
        super(R.layout.item_cloud_project);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProject(helper,(CloudProjectInfo.CloudProjectRecordInfo) item);
    }



    protected void bindProject(BaseViewHolder holder,CloudProjectInfo.CloudProjectRecordInfo projectInfo) {
        FrameLayout addressTip = holder.getView(R.id.address_add_tip);

        // The reminder appears only for rows that are not shop-buy-main and have a payment number
        // that is neither empty nor the literal text "null".
        if (!projectInfo.whetherShopBuyMain && !TextUtils.isEmpty(projectInfo.entityPayNoId)
                    && !projectInfo.entityPayNoId.equals("null")){
                addressTip.setVisibility(View.VISIBLE);
        }else{
                addressTip.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.address_add_tip);

        holder.setText(R.id.tv_month,projectInfo.dateTips)
                .setText(R.id.tv_date,projectInfo.cloudBuyTime)
                .setText(R.id.tv_project_name,projectInfo.projectName);

        // Parsing turns "45%" into 0.01 × 45 = 0.45; an empty or unparseable value leaves progress
        // at 0.
        float progress = 0.0f;
        try {
            String percent = projectInfo.cloudBuyProgress;
            if (!StringUtils.isEmpty(percent)){
                progress = 0.01f * Float.valueOf(percent.replace("%", ""));
            }
        } catch (Exception e) {
        }

        ProgressIndicatorView indicatorView = holder.getView(R.id.progress_indicator);
        String status = projectInfo.statusEnum;
        // Without a status string the indicator is hidden, though its status, standard flag and
        // percent are still set below.
        indicatorView.setVisibility(StringUtils.isEmpty(status) ? View.GONE :View.VISIBLE);
        indicatorView.setStatus(projectInfo.cloudBuyStatus, status);
        // Non-standard is the default; only the ON_PRE_SALE case below switches standard mode on.
        indicatorView.setStandard(false);

        holder.getView(R.id.tv_project_tag).setVisibility(View.GONE);
        // The tag shows only for the CLOUD_BUY_PRO project type; every other row hides it,
        // including recycled views.
        if (!TextUtils.isEmpty(projectInfo.cloudBuyProjectType)
                && "CLOUD_BUY_PRO".equals(projectInfo.cloudBuyProjectType)){
            holder.getView(R.id.tv_project_tag).setVisibility(View.VISIBLE);
        }

        TextView tvSalePrice = holder.getView(R.id.tv_sale_price);
        LinearLayout llSell = holder.getView(R.id.ll_sell);

        // For ON_SALE the sell row is shown while the price text inside it stays hidden, though
        // the text is still filled in.
        if (!TextUtils.isEmpty(status) && status.equals("ON_SALE")) {
            llSell.setVisibility(View.VISIBLE);
            tvSalePrice.setVisibility(View.GONE);
            tvSalePrice.setText(String.format("\u5f00\u56e2\u552e\u5356\uff1a\u00a5%s", projectInfo.salePrice));
        }else{
            llSell.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.tv_sale_price).addOnClickListener(R.id.tv_to_shop);


        // The ".00" pattern keeps two decimals and Locale.ROOT forces a '.' separator so
        // Float.valueOf can read it back: 0.456 formats as ".46" and parses to 0.46.
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        float percent = Float.valueOf(df.format(progress));

        if (!StringUtils.isEmpty(status)) {
            switch (status) {
                case ProjectStatus.ON_PRE_SALE:// 预售中
                    // CLOUD_BUY_PRO presale rows show a zero percent with its text hidden; other
                    // presale rows show the rounded percent in standard mode.
                    if ((!TextUtils.isEmpty(projectInfo.cloudBuyProjectType))
                                && "CLOUD_BUY_PRO".equals(projectInfo.cloudBuyProjectType)) {
                        indicatorView.setPercent(0F);
                        indicatorView.setStandard(true);
                        indicatorView.setTextPercentShow(false);
                    }else{
                        indicatorView.setPercent(percent);
                        indicatorView.setStandard(true);
                    }
                    break;
                case ProjectStatus.IN_PRODUCE:// 生产中
                    indicatorView.setStandard(false);
                    break;
                case ProjectStatus.ON_SALE:// 售卖中
                    indicatorView.setStandard(false);
                    break;
                case ProjectStatus.SUCCESS:// 已收购
                    indicatorView.setStandard(false);
                    break;
            }
        }

        try {
            // Empty prices show "-", while empty counts show a zero followed by the unit suffix;
            // the settlement time is passed as it is.
            String salePrice = StringUtils.isEmpty(projectInfo.preSalePrice) ? "-" : "\u00a5" + projectInfo.preSalePrice;
            String totalMoney = StringUtils.isEmpty(projectInfo.totalMoney) ? "-" : "\u00a5" + projectInfo.totalMoney;
            String entityNum = StringUtils.isEmpty(projectInfo.preEntitySaleNum) ? "0\u4efd" : projectInfo.preEntitySaleNum + "\u4efd";
            String cashNum = StringUtils.isEmpty(projectInfo.preCashSaleNum) ? "0\u4efd" : projectInfo.preCashSaleNum + "\u4efd";
            String giftNum = StringUtils.isEmpty(projectInfo.giftNum) ? "0\u4efd" : projectInfo.giftNum + "\u4efd";
            String repoTime = projectInfo.planRepoTime;

            holder.setText(R.id.tv_presell_price, salePrice);
            holder.setText(R.id.tv_presell_total, totalMoney);
            holder.setText(R.id.tv_lift_sell, entityNum);
            holder.setText(R.id.tv_channel_sell, cashNum);
            holder.setText(R.id.tv_got_gift, giftNum);
            holder.setText(R.id.tv_expect_settlement_time, repoTime);
        }catch (Exception e){

        }

    }
}
