/*
 * Renders each tracking step of a shipment as one row of a timeline list, showing its time and
 * station text. The row at position 0 gets a highlighted dot and theme-coloured text, and the row
 * at the last position has its connecting view hidden. The host activity is kept only to look up
 * colour resources.
 */
package com.calnelia.dcw.view.me.order.logistics;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.LogisticsShip;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsShip.TracesBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources when binding rows.
     */
    private Activity activity;

    public LogisticsAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.activity = context;
    }


    /**
     * Called by BaseQuickAdapter for each row being bound, and hands all the work to bindTrace.
     */
    protected void convert(BaseViewHolder helper, LogisticsShip.TracesBean item) {
        bindTrace(helper, item);
    }

    /**
     * 绑定物流轨迹，第一条高亮，最后一条隐藏连接线
     */
    protected void bindTrace(BaseViewHolder helper, LogisticsShip.TracesBean item) {
        ((TextView) helper.getView(R.id.time)).setText(item.AcceptTime);
        ((TextView) helper.getView(R.id.desc)).setText(item.AcceptStation);

        // Both branches set the dot and the colour because rows are recycled, so a reused row must
        // be reset whichever state it showed before.
        if (helper.getLayoutPosition() == 0) {
            ((ImageView) helper.getView(R.id.point)).setBackgroundResource(R.drawable.point_logistics_light);
            ((TextView) helper.getView(R.id.desc)).setTextColor(activity.getResources().getColor(R.color.app_theme_text_color));
        } else {
            ((ImageView) helper.getView(R.id.point)).setBackgroundResource(R.drawable.point_logistics);
            ((TextView) helper.getView(R.id.desc)).setTextColor(activity.getResources().getColor(R.color.text_abs_light));
        }

        // The caller lists traces newest first, so the last row is the oldest step. Again both
        // branches run so a recycled row gets its connector back.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
    }


}
