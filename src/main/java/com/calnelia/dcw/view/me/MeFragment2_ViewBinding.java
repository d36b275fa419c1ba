/*
 * Connects a MeFragment2 instance to the views of its inflated layout and wires their clicks. The
 * constructor looks up each required id in source, casts it to the field's declared type and
 * stores it on the target. Clickable views also get a debounced listener that forwards to
 * target.click, and are kept in this object's own fields. unbind must come after the constructor
 * and only once: it nulls the target's fields, then detaches every stored listener, leaving the
 * fragment with no view references.
 */
package com.calnelia.dcw.view.me;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here is how unbind knows the
   * bindings were already released.
   */
  private MeFragment2 target;

  /**
   * Private copies of each view that received a listener. unbind clears the target's fields before
   * detaching listeners, so it needs these separate references to reach the views afterwards.
   */
  private View iconView;
  private View userNameView;
  private View memberView;
  private View nameContainerView;
  private View settingView;
  private View messageView;
  private View moreView;
  private View eyeView;
  private View useMoneyView;
  private View withdrawView;
  private View rechargeView;
  private View investView;
  private View orderView;
  private View qrCodeView;
  private View cartView;
  private View popularizeView;
  private View ticketView;
  private View safeView;
  private View commissionView;
  private View ticketContainerView;
  private View landlordView;
  private View pointsShopView;
  private View findView;
  private View helpView;
  private View kefuView;
  private View llServiceView;
  private View llMarketView;

  /**
   * The constructor touches views and sets listeners, so it must run on the main thread; a missing
   * id or wrong widget type fails here, before the fragment uses any field.
   */
  @UiThread
  public MeFragment2_ViewBinding(final MeFragment2 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the untyped lookup result is cast for the
    // target's field, saved in the matching private field and given its listener.
    View view;
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call; they
    // get no listener, so unbind only has to null the field.
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // description string goes into that message, which is why it names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'click'");
    // castView throws if the found view is not an ImageView, so changing the widget in the layout
    // requires changing the field type too.
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    iconView = view;
    // DebouncingOnClickListener keeps one flag shared by all its instances: after a click it drops
    // further clicks on any such view until a re-enable posted to the view runs, so two quick taps
    // on different items deliver only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same click method, so the fragment has to
        // tell the source apart by the View it receives.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'click'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    userNameView = view;
    // The listener objects hold the final constructor parameter target, not this.target, so they
    // keep forwarding after this.target is cleared until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'click'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // memberIcon sits between two clickable bindings but has no listener, so it has no private
    // field and unbind only nulls it.
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    // nameContainer is a LinearLayout click source in addition to icon, userName and member; each
    // keeps its own stored view and listener.
    view = Utils.findRequiredView(source, R.id.name_container, "field 'nameContainer' and method 'click'");
    target.nameContainer = Utils.castView(view, R.id.name_container, "field 'nameContainer'", LinearLayout.class);
    nameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'click'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'click'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", RelativeLayout.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyTitle'", TextView.class);
    // As with the other ImageView click sources, the cast happens before the listener is set, so a
    // wrong type fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'click'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'click'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // useMoney is cast to RelativeLayout while most containers here are LinearLayout; the cast
    // type must match the layout's element or castView throws.
    view = Utils.findRequiredView(source, R.id.use_money, "field 'useMoney' and method 'click'");
    target.useMoney = Utils.castView(view, R.id.use_money, "field 'useMoney'", RelativeLayout.class);
    useMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.useableTitle = Utils.findRequiredViewAsType(source, R.id.useable_title, "field 'useableTitle'", TextView.class);
    target.usableMoney = Utils.findRequiredViewAsType(source, R.id.usableMoney, "field 'usableMoney'", TextView.class);
    // The listener is set on the found view itself, which is the same object stored in the
    // target's withdraw field.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'click'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'click'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // rechargeWithdraw, dealContainer and investMore are bound without listeners, unlike withdraw
    // and recharge just above, so they never call click themselves.
    target.rechargeWithdraw = Utils.findRequiredViewAsType(source, R.id.recharge_withdraw, "field 'rechargeWithdraw'", LinearLayout.class);
    target.dealContainer = Utils.findRequiredViewAsType(source, R.id.deal_container, "field 'dealContainer'", LinearLayout.class);
    target.investMore = Utils.findRequiredViewAsType(source, R.id.invest_more, "field 'investMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.invest, "field 'invest' and method 'click'");
    target.invest = Utils.castView(view, R.id.invest, "field 'invest'", LinearLayout.class);
    investView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'click'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code, "field 'qrCode' and method 'click'");
    target.qrCode = Utils.castView(view, R.id.qr_code, "field 'qrCode'", LinearLayout.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // qrLine, commissionLine, foodLine, mViewService and mViewMarket are bound with
    // findRequiredView and no cast, so their fields accept any View subclass.
    target.qrLine = Utils.findRequiredView(source, R.id.qr_line, "field 'qrLine'");
    view = Utils.findRequiredView(source, R.id.cart, "field 'cart' and method 'click'");
    target.cart = Utils.castView(view, R.id.cart, "field 'cart'", LinearLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.orderMore = Utils.findRequiredViewAsType(source, R.id.order_more, "field 'orderMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.popularize, "field 'popularize' and method 'click'");
    target.popularize = Utils.castView(view, R.id.popularize, "field 'popularize'", LinearLayout.class);
    popularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket, "field 'ticket' and method 'click'");
    target.ticket = Utils.castView(view, R.id.ticket, "field 'ticket'", LinearLayout.class);
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe, "field 'safe' and method 'click'");
    target.safe = Utils.castView(view, R.id.safe, "field 'safe'", LinearLayout.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission, "field 'commission' and method 'click'");
    target.commission = Utils.castView(view, R.id.commission, "field 'commission'", LinearLayout.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.commissionLine = Utils.findRequiredView(source, R.id.commission_line, "field 'commissionLine'");
    target.foodStatus = Utils.findRequiredViewAsType(source, R.id.food_status, "field 'foodStatus'", TextView.class);
    // ticketContainer and ticket are separate click sources with separate stored views, each
    // detached on its own in unbind.
    view = Utils.findRequiredView(source, R.id.ticket_container, "field 'ticketContainer' and method 'click'");
    target.ticketContainer = Utils.castView(view, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
    ticketContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.foodLine = Utils.findRequiredView(source, R.id.food_line, "field 'foodLine'");
    view = Utils.findRequiredView(source, R.id.landlord, "field 'landlord' and method 'click'");
    target.landlord = Utils.castView(view, R.id.landlord, "field 'landlord'", LinearLayout.class);
    landlordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description string repeats the field name points_shop as written, so an error message
    // names the real field.
    view = Utils.findRequiredView(source, R.id.points_shop, "field 'points_shop' and method 'click'");
    target.points_shop = Utils.castView(view, R.id.points_shop, "field 'points_shop'", LinearLayout.class);
    pointsShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'click'");
    target.find = Utils.castView(view, R.id.find, "field 'find'", LinearLayout.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'click'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'click'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", LinearLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mRefreshLayout must be a SmartRefreshLayout in the layout; any other widget under
    // smart_refresh makes this lookup throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // ll_service and ll_market are the last two click sources; the views view_service and
    // view_market bound after them get no listener.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'mLlService' and method 'click'");
    target.mLlService = Utils.castView(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'mLlMarket' and method 'click'");
    target.mLlMarket = Utils.castView(view, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
    llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mViewService = Utils.findRequiredView(source, R.id.view_service, "field 'mViewService'");
    target.mViewMarket = Utils.findRequiredView(source, R.id.view_market, "field 'mViewMarket'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment2 target = this.target;
    // A second unbind throws IllegalStateException here rather than running the listener removal
    // below on stored views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that even if a later line throws, a repeat call is still
    // rejected by the check above.
    this.target = null;

    // After this block the fragment's view fields are null, so fragment code that runs after
    // unbind must not touch them.
    target.parallax = null;
    target.icon = null;
    target.userName = null;
    target.member = null;
    target.memberIcon = null;
    target.nameContainer = null;
    target.setting = null;
    target.message = null;
    target.unreadMsgNumber = null;
    target.avatarContainer = null;
    target.moneyTitle = null;
    target.more = null;
    target.money = null;
    target.eye = null;
    target.useMoney = null;
    target.useableTitle = null;
    target.usableMoney = null;
    target.withdraw = null;
    target.recharge = null;
    target.rechargeWithdraw = null;
    target.dealContainer = null;
    target.investMore = null;
    target.invest = null;
    target.order = null;
    target.qrCode = null;
    target.qrLine = null;
    target.cart = null;
    target.orderMore = null;
    target.popularize = null;
    target.ticket = null;
    target.safe = null;
    target.commission = null;
    target.commissionLine = null;
    target.foodStatus = null;
    target.ticketContainer = null;
    target.foodLine = null;
    target.landlord = null;
    target.points_shop = null;
    target.find = null;
    target.help = null;
    target.kefu = null;
    target.mRefreshLayout = null;
    target.mLlService = null;
    target.mLlMarket = null;
    target.mViewService = null;
    target.mViewMarket = null;

    // Each anonymous listener captures target, so removing it drops the view's path back to the
    // fragment; the views come from the private fields because the target's fields were nulled
    // above.
    iconView.setOnClickListener(null);
    iconView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    nameContainerView.setOnClickListener(null);
    nameContainerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    useMoneyView.setOnClickListener(null);
    useMoneyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    investView.setOnClickListener(null);
    investView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    popularizeView.setOnClickListener(null);
    popularizeView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    ticketContainerView.setOnClickListener(null);
    ticketContainerView = null;
    landlordView.setOnClickListener(null);
    landlordView = null;
    pointsShopView.setOnClickListener(null);
    pointsShopView = null;
    findView.setOnClickListener(null);
    findView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    // llMarketView is the last stored view; each stored view is nulled right after its listener is
    // removed, leaving this object holding nothing.
    llMarketView.setOnClickListener(null);
    llMarketView = null;
  }
}
