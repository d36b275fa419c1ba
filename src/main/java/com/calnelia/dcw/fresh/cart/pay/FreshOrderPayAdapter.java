/*
 * Lists the available payment methods as single-choice rows built from the item_strict_pay layout.
 * createBaseViewHolder makes each row a PayViewHolder, so convert can cast it and bindPayType can
 * fill in name, icon and check state and attach click handlers. A click on a row or its check box
 * calls selectPosition, which marks only that position's item as checked and redraws the list.
 * getCheckedPayType then reports the type of the checked item. filterPayTypes removes items with
 * any of six fixed pay type codes from the current data.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FreshOrderPayAdapter extends BaseQuickAdapter<FreshConfirmOrderDto.PayTypeListBean, BaseViewHolder> {
  /**
   * Passed to GlideHelper as the context when loading pay icons.
   */
  private Activity activity;

  public FreshOrderPayAdapter(Activity activity) {
    super(R.layout.item_strict_pay);
    this.activity = activity;
  }

  protected void bindPayType(PayViewHolder holder, FreshConfirmOrderDto.PayTypeListBean data) {
    holder.name.setText(data.getPayName());
    GlideHelper.getInstance().loadImage(activity, data.getPayImg(), holder.ivPay);
    // The checked state is read from the item's isCheck, so the selection survives rebinding and
    // scrolling.
    holder.checkBox.setChecked(data.isCheck);
    // Both listeners read the holder's layout position at click time, not at bind time, so a row
    // reused at another position selects the right item.
    holder.checkBox.setOnClickListener(v -> onCheckBoxClick(holder, v));
    holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
  }

  /**
   * checkBox的点击事件
   */
  private void onCheckBoxClick(PayViewHolder holder, View v) {
    // A click toggles the box itself first. selectPosition then rewrites isCheck for every item,
    // and the full refresh resets the box from the data, so the clicked row ends up checked.
    selectPosition(holder.getLayoutPosition());
  }

  /**
   * item 的点击事件
   */
  private void onItemClick(PayViewHolder holder, View v) {
    selectPosition(holder.getLayoutPosition());
  }

  @Override
  protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
    // Needed because convert casts every holder to PayViewHolder.
    return new PayViewHolder(getItemView(layoutResId, parent));
  }

  @Override
  protected void convert(BaseViewHolder helper, FreshConfirmOrderDto.PayTypeListBean item) {
    bindPayType((PayViewHolder) helper, item);
  }

  public void selectPosition(int position) {
    // Example: with three items and position 1, isCheck becomes false, true, false. A position
    // outside 0 to size minus 1 leaves no item checked.
    for (int i = 0; i < mData.size(); i++)
      mData.get(i).isCheck = (position == i);
    notifyDataSetChanged();
  }

  public String getCheckedPayType() {
    // Returns the first checked item's type, or null when no item is checked or the list is empty.
    for (FreshConfirmOrderDto.PayTypeListBean payType : mData)
      if (true == payType.isCheck) {
        return payType.getPayType();
      }
    return null;
  }

  public void filterPayTypes() {
    // An empty list is left as it is; otherwise the kept items replace the data through
    // setNewData, which also refreshes the list.
    if (mData.size() > 0) {
      List<FreshConfirmOrderDto.PayTypeListBean> newData = new ArrayList<>();
      for (FreshConfirmOrderDto.PayTypeListBean dataBean : mData) {
        // Items whose pay type equals any of these six codes are skipped. A null pay type matches
        // none of them and is kept.
        if (TextUtils.equals(dataBean.getPayType(), "weixin")
          || TextUtils.equals(dataBean.getPayType(), "zhifubao")
          || TextUtils.equals(dataBean.getPayType(), "alipay")
          || TextUtils.equals(dataBean.getPayType(), "baofu")
          || TextUtils.equals(dataBean.getPayType(), "memberPay")
          || TextUtils.equals(dataBean.getPayType(), "foodStamps"))
          continue;
        newData.add(dataBean);
      }
      setNewData(newData);
    }
  }

  /**
   * An inner class, so each holder is tied to the adapter instance that creates it in
   * createBaseViewHolder.
   */
  public class PayViewHolder extends BaseViewHolder {

    /**
     * Marked nullable, so binding a layout without this id leaves the field null instead of
     * failing.
     */
    @Nullable
    @BindView(R.id.pay_way)
    TextView name;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @Nullable
    @BindView(R.id.check_box)
    CheckBox checkBox;

    public PayViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
