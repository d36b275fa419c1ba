/*
 * Attaches a MineFragment to the views of its inflated layout, and later detaches it. The
 * constructor looks up each resource id under the given root view and stores the result in a field
 * of the fragment. Many of these views also get a click listener, and every listener sends its
 * click to the fragment's single onViewClicked(View) method. A private field keeps each clickable
 * view so that unbind can remove its listener after the fragment's own fields are cleared.
 * Construct the binding once, after the layout is inflated. Call unbind exactly once, because a
 * second call throws.
 */
package com.calnelia.dcw.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Acts as the fragment's Unbinder. The target reference and the stored clickable views live from
 * construction until unbind, which clears both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until the first unbind. Its null value is the only
   * sign that the bindings are cleared, and unbind checks it to reject a repeated call.
   */
  private MineFragment target;

  /**
   * Each private View field from here down holds one view that got a click listener. Unbind needs
   * these to remove the listeners, because by that point the matching fragment fields have already
   * been set to null.
   */
  private View viewIvAvatar;

  private View viewTvName;

  private View viewTvLevel;

  private View viewLlSetting;

  private View viewLlContact;

  private View viewIvEye;

  private View viewIvRightInto;

  private View viewTvAllProject;

  private View viewTvWithdraw;

  private View viewTvPendingPay;

  private View viewLlPendingShip;

  private View viewLlPendingReceipt;

  private View viewLlPendingEvaluate;

  private View viewLlAfterSale;

  private View viewTvOrderExpress;

  private View viewTvOrderStore;

  private View viewIvSpellGroup;

  private View viewIvInvite;

  private View viewMsgContainer;

  private View viewTvRecharge;

  private View viewTvProjectAll;

  private View viewTvProjectWait;

  private View viewTvProjectReturn;

  private View viewTvProjectCalendar;

  private View viewLlInproduceNum;

  private View viewLlOnsaleNum;

  private View viewLlSuccessNum;

  private View viewRlFreshPendingPay;

  private View viewRlFreshWaitreceive;

  private View viewTvScan;

  private View viewTvSignIn;

  private View viewTvCommunity;

  private View viewLlFreshPendingReceipt;

  private View viewLlFreshAfterSale;

  private View viewLlBill;

  private View viewRlMineGift;

  /**
   * Holds the ll_more view. The fragment has no field for it, so this is the only reference the
   * binding keeps for removing its listener later.
   */
  private View viewLlMore;

  /**
   * Must run on the UI thread, with source as the root of the fragment's inflated layout. Every
   * lookup is a required one, so a missing id or a view of the wrong class throws at once. If that
   * happens, no fragment fields after that point are set and no further listeners are attached.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A scratch variable that is reused for every view that needs both a fragment field and a
    // click listener. After each use it is copied into that view's own private field.
    View view;
    // The description string is used only to build the error message if the id is not found in
    // source. It names both the field and the handler, so a failed lookup shows what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with the field description if it is
    // not assignable. So the layout element with this id must be an ImageView or a subclass.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // The view is kept before the listener is set. That way unbind can reach this view even after
    // target.ivAvatar has been cleared.
    viewIvAvatar = view;
    // The debouncing listener calls doClick only when clicks are enabled. It then turns clicks off
    // until the main thread has handled a re-enable message. That guard is shared by all
    // debouncing listeners, so two of these views tapped in the same moment deliver only the first
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls this same method with itself as the argument.
        // The fragment must therefore tell the views apart by v, for example by its id. Renaming
        // or splitting the handler means changing every one of these calls.
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View with no cast and no listener, so any kind of view under this id is
    // accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    viewLlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that only need a fragment field and no click handler.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like tvTotalMoney, this view is display-only. It gets no listener, so unbind only sets its
    // fragment field to null.
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_into, "field 'ivRightInto' and method 'onViewClicked'");
    target.ivRightInto = Utils.castView(view, R.id.iv_right_into, "field 'ivRightInto'", ImageView.class);
    viewIvRightInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_project, "field 'tvAllProject' and method 'onViewClicked'");
    target.tvAllProject = Utils.castView(view, R.id.tv_all_project, "field 'tvAllProject'", TextView.class);
    viewTvAllProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pending_pay, "field 'tvPendingPay' and method 'onViewClicked'");
    // The view is checked against RelativeLayout, whatever the field name suggests. The layout
    // element with id tv_pending_pay must therefore be a RelativeLayout or subclass, or this cast
    // throws.
    target.tvPendingPay = Utils.castView(view, R.id.tv_pending_pay, "field 'tvPendingPay'", RelativeLayout.class);
    viewTvPendingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_ship, "field 'llPendingShip' and method 'onViewClicked'");
    // This is also checked against RelativeLayout. The fragment field must have a type that a
    // RelativeLayout can be assigned to.
    target.llPendingShip = Utils.castView(view, R.id.ll_pending_ship, "field 'llPendingShip'", RelativeLayout.class);
    viewLlPendingShip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_receipt, "field 'llPendingReceipt' and method 'onViewClicked'");
    target.llPendingReceipt = Utils.castView(view, R.id.ll_pending_receipt, "field 'llPendingReceipt'", RelativeLayout.class);
    viewLlPendingReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_evaluate, "field 'llPendingEvaluate' and method 'onViewClicked'");
    target.llPendingEvaluate = Utils.castView(view, R.id.ll_pending_evaluate, "field 'llPendingEvaluate'", RelativeLayout.class);
    viewLlPendingEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_sale, "field 'llAfterSale' and method 'onViewClicked'");
    // Unlike the three pending-order rows above, this row is checked against LinearLayout.
    target.llAfterSale = Utils.castView(view, R.id.ll_after_sale, "field 'llAfterSale'", LinearLayout.class);
    viewLlAfterSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SmartRefreshLayout is bound only as a field. Any refresh listener it uses has to be
    // attached by the fragment itself, because nothing here registers one.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This and the four order-count TextViews below are display-only. Once bound, the fragment
    // sets their text, and none of them reacts to clicks through this class.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.tvWaitPayMent = Utils.findRequiredViewAsType(source, R.id.tv_waitpayment, "field 'tvWaitPayMent'", TextView.class);
    target.tvWaitExpress = Utils.findRequiredViewAsType(source, R.id.tv_waitexpress, "field 'tvWaitExpress'", TextView.class);
    target.tvWaitReceipt = Utils.findRequiredViewAsType(source, R.id.tv_waitreceipt, "field 'tvWaitReceipt'", TextView.class);
    target.tvWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_waitevaluate, "field 'tvWaitEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_express, "field 'tvOrderExpress' and method 'onViewClicked'");
    target.tvOrderExpress = Utils.castView(view, R.id.tv_order_express, "field 'tvOrderExpress'", TextView.class);
    viewTvOrderExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_store, "field 'tvOrderStore' and method 'onViewClicked'");
    target.tvOrderStore = Utils.castView(view, R.id.tv_order_store, "field 'tvOrderStore'", TextView.class);
    viewTvOrderStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two order containers are bound without listeners. Only the rows and buttons inside
    // them, bound elsewhere in this constructor, are clickable.
    target.llExpressOrder = Utils.findRequiredViewAsType(source, R.id.ll_express_order, "field 'llExpressOrder'", LinearLayout.class);
    target.llFreshOrder = Utils.findRequiredViewAsType(source, R.id.ll_fresh_order, "field 'llFreshOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_spell_group, "field 'ivSpellGroup' and method 'onViewClicked'");
    target.ivSpellGroup = Utils.castView(view, R.id.iv_spell_group, "field 'ivSpellGroup'", ImageView.class);
    viewIvSpellGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    viewIvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is bound as a field only. Its adapter and layout manager, if any, must come
    // from the fragment, since neither is set here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLottery = Utils.findRequiredViewAsType(source, R.id.tv_lottery, "field 'mTvLottery'", TextView.class);
    // The message icon has no listener of its own. Clicks in that area reach onViewClicked through
    // msg_container, bound next, as long as the icon does not consume the touch itself.
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg_container, "field 'mMsgContainer' and method 'onViewClicked'");
    // The container is checked against RelativeLayout and is the clickable target for the message
    // area.
    target.mMsgContainer = Utils.castView(view, R.id.msg_container, "field 'mMsgContainer'", RelativeLayout.class);
    viewMsgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInproduceNum = Utils.findRequiredViewAsType(source, R.id.tv_inproduce_num, "field 'mTvInproduceNum'", TextView.class);
    target.mTvOnsaleNum = Utils.findRequiredViewAsType(source, R.id.tv_onsale_num, "field 'mTvOnsaleNum'", TextView.class);
    target.mTvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'mTvSuccessNum'", TextView.class);
    target.mIvWaitpayment = Utils.findRequiredViewAsType(source, R.id.iv_waitpayment, "field 'mIvWaitpayment'", ImageView.class);
    target.mIvWaitexpress = Utils.findRequiredViewAsType(source, R.id.iv_waitexpress, "field 'mIvWaitexpress'", ImageView.class);
    target.mIvWaitreceipt = Utils.findRequiredViewAsType(source, R.id.iv_waitreceipt, "field 'mIvWaitreceipt'", ImageView.class);
    target.mIvEvluate = Utils.findRequiredViewAsType(source, R.id.iv_evluate, "field 'mIvEvluate'", ImageView.class);
    // This and the two account views below are display-only lookups. A missing id still throws,
    // even though nothing here attaches behaviour to them.
    target.mTvCrownRank = Utils.findRequiredViewAsType(source, R.id.tv_crown_rank, "field 'mTvCrownRank'", TextView.class);
    target.mTvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'mTvMineAccount'", TextView.class);
    target.mLlMineAccount = Utils.findRequiredViewAsType(source, R.id.ll_mine_account, "field 'mLlMineAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'mLlTotalMoney'", LinearLayout.class);
    // Stored as a plain View with no type check, the same way mTopView is.
    target.mViewMoney = Utils.findRequiredView(source, R.id.view_money, "field 'mViewMoney'");
    target.mLlUserMoney = Utils.findRequiredViewAsType(source, R.id.ll_user_money, "field 'mLlUserMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project_all, "field 'mTvProjectAll' and method 'onViewClicked'");
    target.mTvProjectAll = Utils.castView(view, R.id.tv_project_all, "field 'mTvProjectAll'", TextView.class);
    viewTvProjectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_wait, "field 'mTvProjectWait' and method 'onViewClicked'");
    target.mTvProjectWait = Utils.castView(view, R.id.tv_project_wait, "field 'mTvProjectWait'", TextView.class);
    viewTvProjectWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_return, "field 'mTvProjectReturn' and method 'onViewClicked'");
    target.mTvProjectReturn = Utils.castView(view, R.id.tv_project_return, "field 'mTvProjectReturn'", TextView.class);
    viewTvProjectReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_calendar, "field 'mTvProjectCalendar' and method 'onViewClicked'");
    target.mTvProjectCalendar = Utils.castView(view, R.id.tv_project_calendar, "field 'mTvProjectCalendar'", TextView.class);
    viewTvProjectCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and the next two number rows are clickable LinearLayouts. Their matching number
    // TextViews, bound earlier, are display-only.
    view = Utils.findRequiredView(source, R.id.ll_inproduce_num, "field 'mLlInproduceNum' and method 'onViewClicked'");
    target.mLlInproduceNum = Utils.castView(view, R.id.ll_inproduce_num, "field 'mLlInproduceNum'", LinearLayout.class);
    viewLlInproduceNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_onsale_num, "field 'mLlOnsaleNum' and method 'onViewClicked'");
    target.mLlOnsaleNum = Utils.castView(view, R.id.ll_onsale_num, "field 'mLlOnsaleNum'", LinearLayout.class);
    viewLlOnsaleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_success_num, "field 'mLlSuccessNum' and method 'onViewClicked'");
    target.mLlSuccessNum = Utils.castView(view, R.id.ll_success_num, "field 'mLlSuccessNum'", LinearLayout.class);
    viewLlSuccessNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fresh-order icons and texts are bound as display fields. Clicks go to the surrounding
    // RelativeLayout rows instead, such as rl_fresh_pending_pay.
    target.mIvFreshWaitpayment = Utils.findRequiredViewAsType(source, R.id.iv_fresh_waitpayment, "field 'mIvFreshWaitpayment'", ImageView.class);
    target.mTvFreshWaitpayment = Utils.findRequiredViewAsType(source, R.id.tv_fresh_waitpayment, "field 'mTvFreshWaitpayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fresh_pending_pay, "field 'mRlFreshPendingPay' and method 'onViewClicked'");
    target.mRlFreshPendingPay = Utils.castView(view, R.id.rl_fresh_pending_pay, "field 'mRlFreshPendingPay'", RelativeLayout.class);
    viewRlFreshPendingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFreshWaitreceive = Utils.findRequiredViewAsType(source, R.id.iv_fresh_waitreceive, "field 'mIvFreshWaitreceive'", ImageView.class);
    target.mTvFreshWaitreceive = Utils.findRequiredViewAsType(source, R.id.tv_fresh_waitreceive, "field 'mTvFreshWaitreceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fresh_waitreceive, "field 'mRlFreshWaitreceive' and method 'onViewClicked'");
    target.mRlFreshWaitreceive = Utils.castView(view, R.id.rl_fresh_waitreceive, "field 'mRlFreshWaitreceive'", RelativeLayout.class);
    viewRlFreshWaitreceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields have no clickable row of their own bound here. The fragment gets the views,
    // but no listener is tied to this id pair.
    target.mIvFreshWaitreceipt = Utils.findRequiredViewAsType(source, R.id.iv_fresh_waitreceipt, "field 'mIvFreshWaitreceipt'", ImageView.class);
    target.mTvFreshWaitreceipt = Utils.findRequiredViewAsType(source, R.id.tv_fresh_waitreceipt, "field 'mTvFreshWaitreceipt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onViewClicked'");
    target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'mTvSignIn' and method 'onViewClicked'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_signin, "field 'mTvSignIn'", TextView.class);
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity' and method 'onViewClicked'");
    target.mTvCommunity = Utils.castView(view, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    viewTvCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fresh_pending_receipt, "field 'mLlFreshPendingReceipt' and method 'onViewClicked'");
    // Checked against RelativeLayout, in contrast to ll_fresh_after_sale just below, which is
    // checked against LinearLayout.
    target.mLlFreshPendingReceipt = Utils.castView(view, R.id.ll_fresh_pending_receipt, "field 'mLlFreshPendingReceipt'", RelativeLayout.class);
    viewLlFreshPendingReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fresh_after_sale, "field 'mLlFreshAfterSale' and method 'onViewClicked'");
    target.mLlFreshAfterSale = Utils.castView(view, R.id.ll_fresh_after_sale, "field 'mLlFreshAfterSale'", LinearLayout.class);
    viewLlFreshAfterSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "field 'mLlBill' and method 'onViewClicked'");
    target.mLlBill = Utils.castView(view, R.id.ll_bill, "field 'mLlBill'", LinearLayout.class);
    viewLlBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and ll_project_div are stored as plain Views with no cast, while the layouts between
    // them are checked against LinearLayout.
    target.mLlMyProjectDiv = Utils.findRequiredView(source, R.id.ll_my_project_div, "field 'mLlMyProjectDiv'");
    target.mLlMyProject = Utils.findRequiredViewAsType(source, R.id.ll_my_project, "field 'mLlMyProject'", LinearLayout.class);
    target.mLlProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'mLlProject'", LinearLayout.class);
    target.mLlProjectDiv = Utils.findRequiredView(source, R.id.ll_project_div, "field 'mLlProjectDiv'");
    target.mLlCloud = Utils.findRequiredViewAsType(source, R.id.ll_cloud, "field 'mLlCloud'", LinearLayout.class);
    target.mLlInproduce = Utils.findRequiredViewAsType(source, R.id.ll_inproduce, "field 'mLlInproduce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_gift, "field 'mRlMineGift' and method 'onViewClicked'");
    target.mRlMineGift = Utils.castView(view, R.id.rl_mine_gift, "field 'mRlMineGift'", RelativeLayout.class);
    viewRlMineGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title container is checked against RelativeLayout and bound without a listener.
    target.mLlTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'mLlTitleContainer'", RelativeLayout.class);
    target.mTvMineGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_gift_num, "field 'mTvMineGiftNum'", TextView.class);
    // This is display-only, like tv_mine_gift_num above it. Neither one has a listener, so clicks
    // in the gift area are handled through rl_mine_gift.
    target.mTvMinegiftRedpoint = Utils.findRequiredViewAsType(source, R.id.tv_minegift_redpoint, "field 'mTvMinegiftRedpoint'", TextView.class);
    target.mTvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'mTvAllOrder'", TextView.class);
    // The description mentions only the method, because this view is bound for its click alone. No
    // fragment field receives it, and the private viewLlMore is the only place it is kept.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null on
    // the next lines.
    MineFragment target = this.target;
    // A second call, or a call after a failed clear, fails here before touching any field. This
    // keeps a repeated unbind from hitting null stored views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any field is touched, so any later call is rejected
    // by the check above.
    this.target = null;

    // After this block the fragment no longer holds any of its bound views. Code in the fragment
    // that reads these fields after unbind will see null.
    target.ivAvatar = null;
    target.mTopView = null;
    target.tvName = null;
    target.tvLevel = null;
    target.llSetting = null;
    target.llContact = null;
    target.tvTotalMoney = null;
    target.ivEye = null;
    target.tvUserMoney = null;
    target.ivRightInto = null;
    target.tvAllProject = null;
    target.tvWithdraw = null;
    target.tvPendingPay = null;
    target.llPendingShip = null;
    target.llPendingReceipt = null;
    target.llPendingEvaluate = null;
    target.llAfterSale = null;
    target.mRefreshLayout = null;
    target.tvMsgNum = null;
    target.tvWaitPayMent = null;
    target.tvWaitExpress = null;
    target.tvWaitReceipt = null;
    target.tvWaitEvaluate = null;
    target.tvOrderExpress = null;
    target.tvOrderStore = null;
    target.llExpressOrder = null;
    target.llFreshOrder = null;
    target.ivSpellGroup = null;
    target.ivInvite = null;
    target.mRecyclerView = null;
    target.mTvLottery = null;
    target.mIvMsg = null;
    target.mMsgContainer = null;
    target.mTvInproduceNum = null;
    target.mTvOnsaleNum = null;
    target.mTvSuccessNum = null;
    target.mIvWaitpayment = null;
    target.mIvWaitexpress = null;
    target.mIvWaitreceipt = null;
    target.mIvEvluate = null;
    target.mTvCrownRank = null;
    target.mTvMineAccount = null;
    target.mLlMineAccount = null;
    target.mTvRecharge = null;
    target.mLlTotalMoney = null;
    target.mViewMoney = null;
    target.mLlUserMoney = null;
    target.mTvProjectAll = null;
    target.mTvProjectWait = null;
    target.mTvProjectReturn = null;
    target.mTvProjectCalendar = null;
    target.mLlInproduceNum = null;
    target.mLlOnsaleNum = null;
    target.mLlSuccessNum = null;
    target.mIvFreshWaitpayment = null;
    target.mTvFreshWaitpayment = null;
    target.mRlFreshPendingPay = null;
    target.mIvFreshWaitreceive = null;
    target.mTvFreshWaitreceive = null;
    target.mRlFreshWaitreceive = null;
    target.mIvFreshWaitreceipt = null;
    target.mTvFreshWaitreceipt = null;
    target.mTvScan = null;
    target.mTvSignIn = null;
    target.mTvCommunity = null;
    target.mLlFreshPendingReceipt = null;
    target.mLlFreshAfterSale = null;
    target.mLlBill = null;
    target.mLlMyProjectDiv = null;
    target.mLlMyProject = null;
    target.mLlProject = null;
    target.mLlProjectDiv = null;
    target.mLlCloud = null;
    target.mLlInproduce = null;
    target.mRlMineGift = null;
    target.mLlTitleContainer = null;
    target.mTvMineGiftNum = null;
    target.mTvMinegiftRedpoint = null;
    target.mTvAllOrder = null;

    // Removing each listener breaks the path from a live view back to the fragment, because every
    // anonymous listener captured the final target parameter. After this, clicks on these views no
    // longer reach onViewClicked.
    viewIvAvatar.setOnClickListener(null);
    // The private reference is dropped right after its listener is removed. The same
    // remove-then-null pair is repeated for every stored view below.
    viewIvAvatar = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlContact.setOnClickListener(null);
    viewLlContact = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewIvRightInto.setOnClickListener(null);
    viewIvRightInto = null;
    viewTvAllProject.setOnClickListener(null);
    viewTvAllProject = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewTvPendingPay.setOnClickListener(null);
    viewTvPendingPay = null;
    viewLlPendingShip.setOnClickListener(null);
    viewLlPendingShip = null;
    viewLlPendingReceipt.setOnClickListener(null);
    viewLlPendingReceipt = null;
    viewLlPendingEvaluate.setOnClickListener(null);
    viewLlPendingEvaluate = null;
    viewLlAfterSale.setOnClickListener(null);
    viewLlAfterSale = null;
    viewTvOrderExpress.setOnClickListener(null);
    viewTvOrderExpress = null;
    viewTvOrderStore.setOnClickListener(null);
    viewTvOrderStore = null;
    viewIvSpellGroup.setOnClickListener(null);
    viewIvSpellGroup = null;
    viewIvInvite.setOnClickListener(null);
    viewIvInvite = null;
    viewMsgContainer.setOnClickListener(null);
    viewMsgContainer = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvProjectAll.setOnClickListener(null);
    viewTvProjectAll = null;
    viewTvProjectWait.setOnClickListener(null);
    viewTvProjectWait = null;
    viewTvProjectReturn.setOnClickListener(null);
    viewTvProjectReturn = null;
    viewTvProjectCalendar.setOnClickListener(null);
    viewTvProjectCalendar = null;
    viewLlInproduceNum.setOnClickListener(null);
    viewLlInproduceNum = null;
    viewLlOnsaleNum.setOnClickListener(null);
    viewLlOnsaleNum = null;
    viewLlSuccessNum.setOnClickListener(null);
    viewLlSuccessNum = null;
    viewRlFreshPendingPay.setOnClickListener(null);
    viewRlFreshPendingPay = null;
    viewRlFreshWaitreceive.setOnClickListener(null);
    viewRlFreshWaitreceive = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewTvCommunity.setOnClickListener(null);
    viewTvCommunity = null;
    viewLlFreshPendingReceipt.setOnClickListener(null);
    viewLlFreshPendingReceipt = null;
    viewLlFreshAfterSale.setOnClickListener(null);
    viewLlFreshAfterSale = null;
    viewLlBill.setOnClickListener(null);
    viewLlBill = null;
    viewRlMineGift.setOnClickListener(null);
    viewRlMineGift = null;
    // The ll_more view is cleared in this pass only, since it never had a fragment field for the
    // first pass to set to null.
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
  }
}
