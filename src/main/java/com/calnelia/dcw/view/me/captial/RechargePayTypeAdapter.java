/*
 * Shows each recharge channel as a row with an image loaded from imgUrl and a CheckBox that
 * reflects item.isChecked. It reports the user's check changes to a single PayTypeCheckListener
 * along with the row's layout position. The adapter does not enforce single selection itself: the
 * listener edits isChecked on the data and triggers the redraw that updates the other rows.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.RechargePayType;
import com.calnelia.framework.utils.GlideHelper;

public class RechargePayTypeAdapter extends BaseQuickAdapter<RechargePayType, BaseViewHolder> {

    private static final String CODE_BAOFU = "baofu";
    /**
     * Null until setPayTypeListener is called; check changes are ignored while it is null.
     */
    public PayTypeCheckListener payTypeListener;
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, RechargePayType item) {
        bindPayType(holder, item);
    }

    public RechargePayTypeAdapter(Activity context) {
        super(R.layout.item_recharge_pay_type);
        activity = context;
    }

    protected void bindPayType(final BaseViewHolder holder, final RechargePayType item) {

        // The earlier listener is cleared before the checked state is set, so a recycled row's
        // earlier listener does not fire on this call.
        GlideHelper.getInstance().loadImage(activity, item.imgUrl, (ImageView) holder.getView(R.id.image));
        ((CheckBox) holder.getView(R.id.shengfutong)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.getView(R.id.shengfutong)).setChecked(item.isChecked);
        ((CheckBox) holder.getView(R.id.shengfutong))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (payTypeListener != null) {
                            // The position is read when the change fires, not when the row was
                            // bound, so a row that has moved reports its current position.
                            payTypeListener.onPayTypeChecked(holder.getLayoutPosition(), compoundButton, checked);
                        }
                    }
                });
    }

    public void setPayTypeListener(PayTypeCheckListener listener) {
        payTypeListener = listener;
    }

    public interface PayTypeCheckListener {
        void onPayTypeChecked(int index, CompoundButton v, boolean isChecked);
    }
}
