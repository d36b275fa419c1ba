/*
 * Wires SelfSaleReceiveGiftFragment to its layout: the constructor looks up each view field by id,
 * casts it to the field's type and attaches a debounced click listener to six of them. All six
 * listeners call the same target.onViewClicked(v), so the fragment must tell the views apart by
 * v's id. The six clickable views are also kept in this object so unbind can detach their
 * listeners after nulling the fragment's fields. The constructor must run on the UI thread, and
 * unbind may run only once.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ViewSelectAndEdit;

public class SelfSaleReceiveGiftFragment_ViewBinding implements Unbinder {
  private SelfSaleReceiveGiftFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fragment's own field is nulled before
   * that happens.
   */
  private View viewCheckboxSendGift;

  private View viewLlSendGift;

  private View viewCheckboxExchangeCash;

  private View viewLlExchangeCash;

  private View viewTvConfirm;

  private View viewRlUpdateAddress;

  @UiThread
  public SelfSaleReceiveGiftFragment_ViewBinding(final SelfSaleReceiveGiftFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: fetched once with findRequiredView, then cast into the field
    // and stored in its view* holder.
    View view;
    target.mRlAddAddress = Utils.findRequiredViewAsType(source, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    // The description names both the field and onViewClicked, so a missing id reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.checkbox_send_gift, "field 'mCheckBoxSendGift' and method 'onViewClicked'");
    target.mCheckBoxSendGift = Utils.castView(view, R.id.checkbox_send_gift, "field 'mCheckBoxSendGift'", CheckBox.class);
    viewCheckboxSendGift = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once. The anonymous listener captures the final
    // target, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Description views for each option are bound between the clickable ones in layout order; each
    // lookup is independent, so this order has no effect on behaviour.
    target.mTvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'mTvGiftDesc'", TextView.class);
    // The whole gift row and its checkbox both dispatch to onViewClicked, so tapping either lands
    // in the same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.ll_send_gift, "field 'mLlSendGift' and method 'onViewClicked'");
    target.mLlSendGift = Utils.castView(view, R.id.ll_send_gift, "field 'mLlSendGift'", LinearLayout.class);
    viewLlSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The exchange-cash checkbox and row mirror the gift pair above.
    view = Utils.findRequiredView(source, R.id.checkbox_exchange_cash, "field 'mCheckboxExchangeCash' and method 'onViewClicked'");
    target.mCheckboxExchangeCash = Utils.castView(view, R.id.checkbox_exchange_cash, "field 'mCheckboxExchangeCash'", CheckBox.class);
    viewCheckboxExchangeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvExchangeCashDesc = Utils.findRequiredViewAsType(source, R.id.tv_exchange_cash_desc, "field 'mTvExchangeCashDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_cash, "field 'mLlExchangeCash' and method 'onViewClicked'");
    target.mLlExchangeCash = Utils.castView(view, R.id.ll_exchange_cash, "field 'mLlExchangeCash'", LinearLayout.class);
    viewLlExchangeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to ll_container the views are display-only and get no listener.
    target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'mIvLocate'", ImageView.class);
    target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    target.mLlUpdateAddress = Utils.findRequiredViewAsType(source, R.id.ll_update_address, "field 'mLlUpdateAddress'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // The confirm button is the fifth clickable view and shares the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    // The update-address row is the sixth and last view given a listener.
    view = Utils.findRequiredView(source, R.id.rl_update_address, "field 'mRlUpdateAddress' and method 'onViewClicked'");
    target.mRlUpdateAddress = Utils.castView(view, R.id.rl_update_address, "field 'mRlUpdateAddress'", RelativeLayout.class);
    viewRlUpdateAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so any view type with this id is accepted.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mCardViewAddress = Utils.findRequiredViewAsType(source, R.id.cardview_address, "field 'mCardViewAddress'", CardView.class);
    // This field is cast to LinearLayout, so if tv_address in the layout is another type, binding
    // throws.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", LinearLayout.class);
    target.mCombinationLl = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'mCombinationLl'", LinearLayout.class);
    // Both combination inputs must be ViewSelectAndEdit instances in the layout, or the cast
    // fails.
    target.mCombinationGift = Utils.findRequiredViewAsType(source, R.id.combination_gift, "field 'mCombinationGift'", ViewSelectAndEdit.class);
    target.mCombinationCash = Utils.findRequiredViewAsType(source, R.id.combination_cash, "field 'mCombinationCash'", ViewSelectAndEdit.class);
    target.mCombinationGiftDesc = Utils.findRequiredViewAsType(source, R.id.combination_gift_desc, "field 'mCombinationGiftDesc'", TextView.class);
    target.mCombinationCashDesc = Utils.findRequiredViewAsType(source, R.id.combination_cash_desc, "field 'mCombinationCashDesc'", TextView.class);
    // Unlike the other two checkboxes, this one gets no listener here, so its clicks never reach
    // onViewClicked through this binding.
    target.mCheckBoxCombination = Utils.findRequiredViewAsType(source, R.id.checkbox_combination, "field 'mCheckBoxCombination'", CheckBox.class);
    target.mCombinationTitle = Utils.findRequiredViewAsType(source, R.id.combination_title, "field 'mCombinationTitle'", TextView.class);
    target.tvGiftNumb = Utils.findRequiredViewAsType(source, R.id.tv_gift_numb, "field 'tvGiftNumb'", TextView.class);
    target.tvExchangeCashNumb = Utils.findRequiredViewAsType(source, R.id.tv_exchange_cash_numb, "field 'tvExchangeCashNumb'", TextView.class);
    target.tvAdressTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tvAdressTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    SelfSaleReceiveGiftFragment target = this.target;
    // Calling unbind twice throws rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its view references; using them after this point
    // gives null.
    target.mRlAddAddress = null;
    target.mCheckBoxSendGift = null;
    target.mTvGiftDesc = null;
    target.mLlSendGift = null;
    target.mCheckboxExchangeCash = null;
    target.mTvExchangeCashDesc = null;
    target.mLlExchangeCash = null;
    target.mIvLocate = null;
    target.mTvReceiveName = null;
    target.mTvReceivePhone = null;
    target.mTvReceiveAddress = null;
    target.mLlAddress = null;
    target.mTvUpdate = null;
    target.mLlUpdateAddress = null;
    target.mLlContainer = null;
    target.mTvConfirm = null;
    target.mIvPic = null;
    target.mTvCommodityName = null;
    target.mRlUpdateAddress = null;
    target.mViewSplit = null;
    target.mCardViewAddress = null;
    target.mTvAddress = null;
    target.mCombinationLl = null;
    target.mCombinationGift = null;
    target.mCombinationCash = null;
    target.mCombinationGiftDesc = null;
    target.mCombinationCashDesc = null;
    target.mCheckBoxCombination = null;
    target.mCombinationTitle = null;
    target.tvGiftNumb = null;
    target.tvExchangeCashNumb = null;
    target.tvAdressTip = null;

    // Removing each listener breaks the link from the views back to the fragment captured by the
    // anonymous listeners, and then the holder is released.
    viewCheckboxSendGift.setOnClickListener(null);
    viewCheckboxSendGift = null;
    viewLlSendGift.setOnClickListener(null);
    viewLlSendGift = null;
    viewCheckboxExchangeCash.setOnClickListener(null);
    viewCheckboxExchangeCash = null;
    viewLlExchangeCash.setOnClickListener(null);
    viewLlExchangeCash = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlUpdateAddress.setOnClickListener(null);
    viewRlUpdateAddress = null;
  }
}
