/*
 * Binds a SelftSaleDetailsFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each required view by resource id under source, casts it to the field's
 * type and stores it on the target. Seven of these views also get a debouncing click listener that
 * forwards to target.onViewClicked, and those seven are kept in fields here so their listeners can
 * be removed. unbind clears the target's view fields and the listeners, and calling it a second
 * time throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SelftSaleDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SelftSaleDetailsFragment target;

  /**
   * This field and the six View fields below hold the clickable views so unbind can detach their
   * listeners; each is assigned once, in the constructor.
   */
  private View postageCheckView;

  private View platformSellView;

  private View buyRecordView;

  private View platformRecordView;

  private View selftSupportLogisticsView;

  private View sumbtView;

  private View tipLayoutView;

  /**
   * Must run on the UI thread. If any id used here is missing from source, the Utils lookup
   * throws, and the quoted field description names the view that failed, so the layout must
   * contain every one of these ids.
   */
  @UiThread
  public SelftSaleDetailsFragment_ViewBinding(final SelftSaleDetailsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, holding the raw View between
    // lookup, cast and listener setup.
    View view;
    target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mGoodsStatus = Utils.findRequiredViewAsType(source, R.id.goods_status, "field 'mGoodsStatus'", TextView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsSpace = Utils.findRequiredViewAsType(source, R.id.goods_space, "field 'mGoodsSpace'", TextView.class);
    target.mGoodsPriceName = Utils.findRequiredViewAsType(source, R.id.goods_price_name, "field 'mGoodsPriceName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsTimeName = Utils.findRequiredViewAsType(source, R.id.goods_time_name, "field 'mGoodsTimeName'", TextView.class);
    target.mGoodsTime = Utils.findRequiredViewAsType(source, R.id.goods_time, "field 'mGoodsTime'", TextView.class);
    target.mPostagePayCounts = Utils.findRequiredViewAsType(source, R.id.postage_pay_counts, "field 'mPostagePayCounts'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the raw View, then castView checks
    // it against the field type, so the same object is both stored on the target and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.postage_check, "field 'mPostageCheck' and method 'onViewClicked'");
    target.mPostageCheck = Utils.castView(view, R.id.postage_check, "field 'mPostageCheck'", TextView.class);
    postageCheckView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after a
    // handled click, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same method with the clicked view, so onViewClicked has to
        // branch on the id of v to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.mPostageTime = Utils.findRequiredViewAsType(source, R.id.postage_time, "field 'mPostageTime'", TextView.class);
    target.mViewPostage = Utils.findRequiredViewAsType(source, R.id.view_postage, "field 'mViewPostage'", LinearLayout.class);
    target.mPlatformTitle = Utils.findRequiredViewAsType(source, R.id.platform_title, "field 'mPlatformTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.platform_sell, "field 'mPlatformSell' and method 'onViewClicked'");
    target.mPlatformSell = Utils.castView(view, R.id.platform_sell, "field 'mPlatformSell'", TextView.class);
    platformSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlatformTotalNumbName = Utils.findRequiredViewAsType(source, R.id.platform_total_numb_name, "field 'mPlatformTotalNumbName'", TextView.class);
    target.mPlatformTotalNumb = Utils.findRequiredViewAsType(source, R.id.platform_total_numb, "field 'mPlatformTotalNumb'", TextView.class);
    target.mPlatformSellNumbName = Utils.findRequiredViewAsType(source, R.id.platform_sell_numb_name, "field 'mPlatformSellNumbName'", TextView.class);
    target.mPlatformSellNumb = Utils.findRequiredViewAsType(source, R.id.platform_sell_numb, "field 'mPlatformSellNumb'", TextView.class);
    target.mPlatformRemainNumbName = Utils.findRequiredViewAsType(source, R.id.platform_remain_numb_name, "field 'mPlatformRemainNumbName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.platform_record, "field 'mPlatformRecord' and method 'onViewClicked'");
    // Unlike the TextView casts above, this clickable view is cast to ImageView; if the layout
    // element's type changes, castView throws here.
    target.mPlatformRecord = Utils.castView(view, R.id.platform_record, "field 'mPlatformRecord'", ImageView.class);
    platformRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlatformRemainNumb = Utils.findRequiredViewAsType(source, R.id.platform_remain_numb, "field 'mPlatformRemainNumb'", TextView.class);
    target.mPlatformSellRecordItem = Utils.findRequiredViewAsType(source, R.id.platform_sell_record_item, "field 'mPlatformSellRecordItem'", LinearLayout.class);
    target.mPlatformSellRecord = Utils.findRequiredViewAsType(source, R.id.platform_sell_record, "field 'mPlatformSellRecord'", LinearLayout.class);
    target.mRlPlatformDetails = Utils.findRequiredViewAsType(source, R.id.rl_platform_details, "field 'mRlPlatformDetails'", RelativeLayout.class);
    target.mSelftSupportTitle = Utils.findRequiredViewAsType(source, R.id.selft_support_title, "field 'mSelftSupportTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selft_support_logistics, "field 'mSelftSupportLogistics' and method 'onViewClicked'");
    target.mSelftSupportLogistics = Utils.castView(view, R.id.selft_support_logistics, "field 'mSelftSupportLogistics'", TextView.class);
    selftSupportLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelftSupportTotalNumbName = Utils.findRequiredViewAsType(source, R.id.selft_support_total_numb_name, "field 'mSelftSupportTotalNumbName'", TextView.class);
    target.mSelftSupportTotalNumb = Utils.findRequiredViewAsType(source, R.id.selft_support_total_numb, "field 'mSelftSupportTotalNumb'", TextView.class);
    target.mSelftSupportStatusName = Utils.findRequiredViewAsType(source, R.id.selft_support_status_name, "field 'mSelftSupportStatusName'", TextView.class);
    target.mSelftSupportStatus = Utils.findRequiredViewAsType(source, R.id.selft_support_status, "field 'mSelftSupportStatus'", TextView.class);
    target.mRlSelftSupportDetails = Utils.findRequiredViewAsType(source, R.id.rl_selft_support_details, "field 'mRlSelftSupportDetails'", RelativeLayout.class);
    target.mViewSellDetails = Utils.findRequiredViewAsType(source, R.id.view_sell_details, "field 'mViewSellDetails'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleEnter = Utils.findRequiredViewAsType(source, R.id.title_enter, "field 'mTitleEnter'", TextView.class);
    target.mBuyCountName = Utils.findRequiredViewAsType(source, R.id.buy_count_name, "field 'mBuyCountName'", TextView.class);
    target.mBuyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'mBuyCount'", TextView.class);
    target.mBuyAmountName = Utils.findRequiredViewAsType(source, R.id.buy_amount_name, "field 'mBuyAmountName'", TextView.class);
    target.mBuyAmount = Utils.findRequiredViewAsType(source, R.id.buy_amount, "field 'mBuyAmount'", TextView.class);
    target.mBuyRecordName = Utils.findRequiredViewAsType(source, R.id.buy_record_name, "field 'mBuyRecordName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_record, "field 'mBuyRecord' and method 'onViewClicked'");
    // Another ImageView among the clickable views, so the buy_record element in the layout must
    // stay an ImageView.
    target.mBuyRecord = Utils.castView(view, R.id.buy_record, "field 'mBuyRecord'", ImageView.class);
    buyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewBuyMsg = Utils.findRequiredViewAsType(source, R.id.view_buy_msg, "field 'mViewBuyMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sumbt, "field 'mSumbt' and method 'onViewClicked'");
    target.mSumbt = Utils.castView(view, R.id.sumbt, "field 'mSumbt'", TextView.class);
    sumbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBuyRecordll = Utils.findRequiredViewAsType(source, R.id.buy_record_ll, "field 'mBuyRecordll'", LinearLayout.class);
    // The whole tip_ll LinearLayout is clickable, so a tap anywhere in that row reaches
    // onViewClicked, not only a tap on its text.
    view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mTipLayout' and method 'onViewClicked'");
    target.mTipLayout = Utils.castView(view, R.id.tip_ll, "field 'mTipLayout'", LinearLayout.class);
    tipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTipCount = Utils.findRequiredViewAsType(source, R.id.tip_count, "field 'mTipCount'", TextView.class);
    target.mSelftRl = Utils.findRequiredViewAsType(source, R.id.selft_rl, "field 'mSelftRl'", RelativeLayout.class);
  }

  /**
   * Releases the fragment's view references and the click listeners once the layout is no longer
   * in use; CallSuper obliges any overriding subclass to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelftSaleDetailsFragment target = this.target;
    // A null target means unbind already ran; throwing here keeps the listener fields below, which
    // were nulled on the first call, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the check above.
    this.target = null;

    target.mGoodsIcon = null;
    target.mGoodsStatus = null;
    target.mGoodsTitle = null;
    target.mGoodsSpace = null;
    target.mGoodsPriceName = null;
    target.mGoodsPrice = null;
    target.mGoodsTimeName = null;
    target.mGoodsTime = null;
    target.mPostagePayCounts = null;
    target.mPostageCheck = null;
    target.mPostageTime = null;
    target.mViewPostage = null;
    target.mPlatformTitle = null;
    target.mPlatformSell = null;
    target.mPlatformTotalNumbName = null;
    target.mPlatformTotalNumb = null;
    target.mPlatformSellNumbName = null;
    target.mPlatformSellNumb = null;
    target.mPlatformRemainNumbName = null;
    target.mPlatformRecord = null;
    target.mPlatformRemainNumb = null;
    target.mPlatformSellRecordItem = null;
    target.mPlatformSellRecord = null;
    target.mRlPlatformDetails = null;
    target.mSelftSupportTitle = null;
    target.mSelftSupportLogistics = null;
    target.mSelftSupportTotalNumbName = null;
    target.mSelftSupportTotalNumb = null;
    target.mSelftSupportStatusName = null;
    target.mSelftSupportStatus = null;
    target.mRlSelftSupportDetails = null;
    target.mViewSellDetails = null;
    target.mTitle = null;
    target.mTitleEnter = null;
    target.mBuyCountName = null;
    target.mBuyCount = null;
    target.mBuyAmountName = null;
    target.mBuyAmount = null;
    target.mBuyRecordName = null;
    target.mBuyRecord = null;
    target.mViewBuyMsg = null;
    target.mSumbt = null;
    target.mBuyRecordll = null;
    target.mTipLayout = null;
    target.mTipCount = null;
    target.mSelftRl = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable; the stored View is then dropped as well.
    postageCheckView.setOnClickListener(null);
    postageCheckView = null;
    platformSellView.setOnClickListener(null);
    platformSellView = null;
    platformRecordView.setOnClickListener(null);
    platformRecordView = null;
    selftSupportLogisticsView.setOnClickListener(null);
    selftSupportLogisticsView = null;
    buyRecordView.setOnClickListener(null);
    buyRecordView = null;
    sumbtView.setOnClickListener(null);
    sumbtView = null;
    tipLayoutView.setOnClickListener(null);
    tipLayoutView = null;
  }
}
