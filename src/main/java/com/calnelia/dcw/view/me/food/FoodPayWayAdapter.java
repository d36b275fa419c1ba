/*
 * Shows a list of payment-type beans as rows, each with a label, an icon and a checkbox. Tapping a
 * row's checkbox calls setCheckedPosition, which rewrites every bean's isCheck flag and redraws
 * the list, and then notifies the registered OnPayWayChangedListener. Callers read the choice back
 * with getCheckedPayType. The list only grows, through addPayTypes.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.integral.IntegralOrder;

import java.util.ArrayList;
import java.util.List;

public class FoodPayWayAdapter extends RecyclerView.Adapter {

  /**
   * Owned by the adapter. Each bean's isCheck flag is the selection state that the rows render
   * from.
   */
  private List<IntegralOrder.PayTypeListBean> payTypes = new ArrayList<>();

  /**
   * May be null; the checkbox handler checks for that before calling it.
   */
  public OnPayWayChangedListener payWayListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createPayViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates PayViewHolder instances.
    bindPayViewHolder((PayViewHolder) holder, position);
  }

  public PayViewHolder createPayViewHolder(ViewGroup parent, int viewType) {
    return new PayViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_pay, parent, false));
  }

  public void bindPayViewHolder(PayViewHolder holder, final int position) {
    IntegralOrder.PayTypeListBean bean = getPayTypeBean(position);
    // Maps the known payType codes to a label and a left icon. Any other code leaves the label and
    // icon as the holder already had them.
    switch (bean.payType) {
      case "calneLiaPay":
        holder.name.setText("余额支付");
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_pay, 0, 0, 0);
        break;
      case "weixin":
        holder.name.setText("微信支付");
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weixin, 0, 0, 0);
        break;
      case "zhifubao":
        holder.name.setText("支付宝支付");
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhifubao, 0, 0, 0);
        break;
      case "baofu":
        holder.name.setText("宝付支付");
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
        break;
      case "shengfutong":
        holder.name.setText("盛付通支付");
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
        break;
    }
    // The checkbox state always comes from the bean, so a recycled row does not keep the check of
    // the item it showed before.
    holder.checkBox.setChecked(bean.isCheck);

    holder.checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selection is updated before the listener runs, so the listener can call
        // getCheckedPayType and see the new choice.
        setCheckedPosition(position);
        if (payWayListener != null) {
          payWayListener.onPayWayChanged();
        }
      }
    });
  }

  // 設定點到那一個位址
  public void setCheckedPosition(int position) {
    // With three beans and position 1, the flags become false, true, false; a position outside the
    // list clears every flag.
    for (int i = 0; i < payTypes.size(); i++) {
      if (position == i) {
        payTypes.get(i).isCheck = true;
      } else {
        payTypes.get(i).isCheck = false;
      }
    }
    // Rebinds all rows so that each checkbox shows its bean's new flag.
    notifyDataSetChanged();
  }


  /**
   * Returns the payType of the first bean whose flag is set, or null when none is set, as before
   * any tap.
   */
  public String getCheckedPayType() {
    for (IntegralOrder.PayTypeListBean bean : payTypes) {
      if (Boolean.TRUE == bean.isCheck) {
        return bean.payType;
      }
    }
    return null;
  }

  public void setPayWayListener(OnPayWayChangedListener payWayListener) {
    this.payWayListener = payWayListener;
  }

  @Override
  public int getItemCount() {
    return payTypes.size();
  }

  public IntegralOrder.PayTypeListBean getPayTypeBean(int position) {
    return payTypes.get(position);
  }

  /**
   * Appends rather than replaces, so calling it twice shows both lists, duplicates included.
   */
  public void addPayTypes(List<IntegralOrder.PayTypeListBean> payTypeList) {
    payTypes.addAll(payTypeList);
    notifyDataSetChanged();
  }

  public class PayViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.pay_way)
    TextView name;
    @Nullable
    @BindView(R.id.check_box)
    CheckBox checkBox;

    public PayViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnPayWayChangedListener {
    void onPayWayChanged();
  }
}
