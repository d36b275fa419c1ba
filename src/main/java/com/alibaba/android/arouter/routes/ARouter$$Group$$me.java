/*
 * Registers every route of the "me" group with ARouter. The router calls loadInto the first time a
 * path in this group is resolved, and loadInto fills the router's map from path key to RouteMeta.
 * Each entry records the target class, whether it is an activity or a fragment, a lowercase copy
 * of the path, the group name, an optional table of parameter types, priority -1 and extras
 * Integer.MIN_VALUE. Lookups match the map key, so renaming a key breaks every caller still using
 * the old string, while changing the target class behind a key does not affect callers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneMainActivity;
import com.calnelia.dcw.view.me.address.ChooseAddressActivity;
import com.calnelia.dcw.view.me.address.ChooseAddressFragment;
import com.calnelia.dcw.view.me.address.CompileAddressFragment;
import com.calnelia.dcw.view.me.address.EditAddressFragment;
import com.calnelia.dcw.view.me.captial.BillDetailsActivity;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.me.captial.MoneyActivity;
import com.calnelia.dcw.view.me.captial.RechargeActivity;
import com.calnelia.dcw.view.me.captial.WithdrawActivity;
import com.calnelia.dcw.view.me.captial.WithdrawHistoryFragment;
import com.calnelia.dcw.view.me.coupon.CouponActivity;
import com.calnelia.dcw.view.me.coupon.CouponAddFragment;
import com.calnelia.dcw.view.me.crowd.CalenderCrowdPageFragment;
import com.calnelia.dcw.view.me.crowd.CrowdDetailActivity;
import com.calnelia.dcw.view.me.crowd.CrowdHistoryActivity;
import com.calnelia.dcw.view.me.food.ApplyAuditFragment;
import com.calnelia.dcw.view.me.food.ApplyFoodDetailFragment;
import com.calnelia.dcw.view.me.food.ApplySuccessFragment;
import com.calnelia.dcw.view.me.food.BillDetailFragment;
import com.calnelia.dcw.view.me.food.BillHistoryFragment;
import com.calnelia.dcw.view.me.food.FoodApplyFragment;
import com.calnelia.dcw.view.me.food.FoodBillFragment;
import com.calnelia.dcw.view.me.food.FoodBillHistoryListFragment;
import com.calnelia.dcw.view.me.food.FoodBillItemFragment;
import com.calnelia.dcw.view.me.food.FoodCouponFragment;
import com.calnelia.dcw.view.me.food.FoodInputPayActivity;
import com.calnelia.dcw.view.me.food.FoodRepayFragment;
import com.calnelia.dcw.view.me.food.FoodReturnSuccessFragment;
import com.calnelia.dcw.view.me.identity.IdentitySwitchFragment;
import com.calnelia.dcw.view.me.information.ChooseBirthActivity;
import com.calnelia.dcw.view.me.information.ChooseWayActivity;
import com.calnelia.dcw.view.me.information.CommonPictureSelectActivity;
import com.calnelia.dcw.view.me.information.ManageReceiptAddressFragment;
import com.calnelia.dcw.view.me.information.SetNameFragment;
import com.calnelia.dcw.view.me.information.UserInformationActivity;
import com.calnelia.dcw.view.me.order.AfterSaleDetailFragment;
import com.calnelia.dcw.view.me.order.AfterSaleFragment;
import com.calnelia.dcw.view.me.order.OrderItemFragment;
import com.calnelia.dcw.view.me.order.OrderListActivity3;
import com.calnelia.dcw.view.me.order.detail.OrderShopDetailFragment;
import com.calnelia.dcw.view.me.order.detail.StrictOrderDetailFragment;
import com.calnelia.dcw.view.me.order.evaluate.EvaluationFragment;
import com.calnelia.dcw.view.me.order.logistics.LogisticsFragment;
import com.calnelia.dcw.view.me.order.refund.RefundFragment;
import com.calnelia.dcw.view.me.pay.PayBaoActivity;
import com.calnelia.dcw.view.me.revenue.RevenueCenterActivity;
import com.calnelia.dcw.view.me.safe.BankCartFragment2;
import com.calnelia.dcw.view.me.safe.BankCartMySelfFragment;
import com.calnelia.dcw.view.me.safe.CameraCardActivity;
import com.calnelia.dcw.view.me.safe.CardVerifyFragment;
import com.calnelia.dcw.view.me.safe.ChooseRegionActivity;
import com.calnelia.dcw.view.me.safe.ChooseWayFragment;
import com.calnelia.dcw.view.me.safe.DealPwdFragment;
import com.calnelia.dcw.view.me.safe.HandPwdFragment;
import com.calnelia.dcw.view.me.safe.IdSuccessFragment;
import com.calnelia.dcw.view.me.safe.IdentityCardFragment;
import com.calnelia.dcw.view.me.safe.SMSVerifyFragment;
import com.calnelia.dcw.view.me.safe.SafeCenterActivity;
import com.calnelia.dcw.view.me.safe.StartAutoFragment;
import com.calnelia.dcw.view.me.safe.UpdateLoginPwdAct;
import com.calnelia.dcw.view.me.setting.FeedBackFragment;
import com.calnelia.dcw.view.me.setting.SettingFragment;
import com.calnelia.dcw.view.me.setting.BusinessLicenseFragment;
import com.calnelia.dcw.view.me.sign.DailyStateAct;
import com.calnelia.dcw.view.me.sign.MeSignInActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields. Everything it produces goes into the map that the router passes in and owns.
 */
public class ARouter$$Group$$me implements IRouteGroup {
  /**
   * Only calls put, so a key already present in atlas would be overwritten, and nothing is removed
   * or returned. No two puts here share a key, so their order has no effect on the result.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For FRAGMENT routes the router starts no screen. Navigation returns a new instance of the
    // class, with the postcard's extras set as its arguments, and the caller must attach it.
    atlas.put("/me/FeedBackFragment", RouteMeta.build(RouteType.FRAGMENT, FeedBackFragment.class, "/me/feedbackfragment", "me", null, -1, -2147483648));
    atlas.put("/me/SettingFragment", RouteMeta.build(RouteType.FRAGMENT, SettingFragment.class, "/me/settingfragment", "me", null, -1, -2147483648));
    // The key says BillActivity while the target is BillDetailsActivity. Callers only ever see the
    // key. A null parameter table means no query values from a navigation URI are turned into
    // typed extras for this route.
    atlas.put("/me/account/BillActivity", RouteMeta.build(RouteType.ACTIVITY, BillDetailsActivity.class, "/me/account/billactivity", "me", null, -1, -2147483648));
    atlas.put("/me/account/MoneyActivity", RouteMeta.build(RouteType.ACTIVITY, MoneyActivity.class, "/me/account/moneyactivity", "me", null, -1, -2147483648));
    // For ACTIVITY routes the router starts the class with an Intent that carries the postcard's
    // extras.
    atlas.put("/me/address/ChooseAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseAddressActivity.class, "/me/address/chooseaddressactivity", "me", null, -1, -2147483648));
    atlas.put("/me/address/ChooseAddressFragment", RouteMeta.build(RouteType.FRAGMENT, ChooseAddressFragment.class, "/me/address/chooseaddressfragment", "me", null, -1, -2147483648));
    // Type code 8 is STRING in ARouter's TypeKind order, so both keys arrive as text. For example,
    // a URI ending in ?payType=1 puts the String "1" into the extras, not a number. The
    // double-brace HashMap is an anonymous subclass that fills itself in its instance initializer.
    atlas.put("/me/captial/InputPayActivity", RouteMeta.build(RouteType.ACTIVITY, InputPayActivity.class, "/me/captial/inputpayactivity", "me", new HashMap<String, Integer>() {{put("TYPE_STRICT", 8); put("payType", 8); }}, -1, -2147483648));
    atlas.put("/me/captial/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/me/captial/rechargeactivity", "me", null, -1, -2147483648));
    // source_from and action_type are STRING (8), and shop_sell_usableAmount is DOUBLE (7). A
    // query value of 12.5 for the amount is parsed and delivered as the double 12.5, while the
    // other two stay strings.
    atlas.put("/me/captial/WithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/me/captial/withdrawactivity", "me", new HashMap<String, Integer>() {{put("source_from", 8); put("action_type", 8); put("shop_sell_usableAmount", 7); }}, -1, -2147483648));
    atlas.put("/me/captial/WithdrawHistoryFragment", RouteMeta.build(RouteType.FRAGMENT, WithdrawHistoryFragment.class, "/me/captial/withdrawhistoryfragment", "me", null, -1, -2147483648));
    atlas.put("/me/coupon/CouponActivity", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/me/coupon/couponactivity", "me", null, -1, -2147483648));
    atlas.put("/me/coupon/CouponAddFragment", RouteMeta.build(RouteType.FRAGMENT, CouponAddFragment.class, "/me/coupon/couponaddfragment", "me", null, -1, -2147483648));
    // The key says CalenderCrowdFragment while the class is CalenderCrowdPageFragment, so search
    // the keys, not the class names, when looking for callers.
    atlas.put("/me/crowd/CalenderCrowdFragment", RouteMeta.build(RouteType.FRAGMENT, CalenderCrowdPageFragment.class, "/me/crowd/calendercrowdfragment", "me", null, -1, -2147483648));
    atlas.put("/me/crowd/CrowdDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CrowdDetailActivity.class, "/me/crowd/crowddetailactivity", "me", null, -1, -2147483648));
    // pos is INT (3). A URI ending in ?pos=2 reaches the activity as the int 2, not as the text
    // "2".
    atlas.put("/me/crowd/CrowdHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CrowdHistoryActivity.class, "/me/crowd/crowdhistoryactivity", "me", new HashMap<String, Integer>() {{put("pos", 3); }}, -1, -2147483648));
    atlas.put("/me/food/ApplyAuditFragment", RouteMeta.build(RouteType.FRAGMENT, ApplyAuditFragment.class, "/me/food/applyauditfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/ApplyFoodDetailFragment", RouteMeta.build(RouteType.FRAGMENT, ApplyFoodDetailFragment.class, "/me/food/applyfooddetailfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/ApplySuccessFragment", RouteMeta.build(RouteType.FRAGMENT, ApplySuccessFragment.class, "/me/food/applysuccessfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/BillDetailFragment", RouteMeta.build(RouteType.FRAGMENT, BillDetailFragment.class, "/me/food/billdetailfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/BillHistoryFragment", RouteMeta.build(RouteType.FRAGMENT, BillHistoryFragment.class, "/me/food/billhistoryfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodApplyFragment", RouteMeta.build(RouteType.FRAGMENT, FoodApplyFragment.class, "/me/food/foodapplyfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodBillFragment", RouteMeta.build(RouteType.FRAGMENT, FoodBillFragment.class, "/me/food/foodbillfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodBillHistoryListFragment", RouteMeta.build(RouteType.FRAGMENT, FoodBillHistoryListFragment.class, "/me/food/foodbillhistorylistfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodBillItemFragment", RouteMeta.build(RouteType.FRAGMENT, FoodBillItemFragment.class, "/me/food/foodbillitemfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodCouponFragment", RouteMeta.build(RouteType.FRAGMENT, FoodCouponFragment.class, "/me/food/foodcouponfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodInputPayActivity", RouteMeta.build(RouteType.ACTIVITY, FoodInputPayActivity.class, "/me/food/foodinputpayactivity", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodRepayFragment", RouteMeta.build(RouteType.FRAGMENT, FoodRepayFragment.class, "/me/food/foodrepayfragment", "me", null, -1, -2147483648));
    atlas.put("/me/food/FoodReturnSuccessFragment", RouteMeta.build(RouteType.FRAGMENT, FoodReturnSuccessFragment.class, "/me/food/foodreturnsuccessfragment", "me", null, -1, -2147483648));
    atlas.put("/me/identity/IdentitySwitchFragment", RouteMeta.build(RouteType.FRAGMENT, IdentitySwitchFragment.class, "/me/identity/identityswitchfragment", "me", null, -1, -2147483648));
    atlas.put("/me/information/ChooseBirthActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseBirthActivity.class, "/me/information/choosebirthactivity", "me", null, -1, -2147483648));
    atlas.put("/me/information/ChooseWayActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseWayActivity.class, "/me/information/choosewayactivity", "me", null, -1, -2147483648));
    // These two address fragments are keyed under /me/information even though their classes come
    // from the address package. The key, not the package, decides where callers find them.
    atlas.put("/me/information/CompileAddressFragment", RouteMeta.build(RouteType.FRAGMENT, CompileAddressFragment.class, "/me/information/compileaddressfragment", "me", null, -1, -2147483648));
    atlas.put("/me/information/EditAddressFragment", RouteMeta.build(RouteType.FRAGMENT, EditAddressFragment.class, "/me/information/editaddressfragment", "me", null, -1, -2147483648));
    atlas.put("/me/information/ManageReceiptAddressFragment", RouteMeta.build(RouteType.FRAGMENT, ManageReceiptAddressFragment.class, "/me/information/managereceiptaddressfragment", "me", null, -1, -2147483648));
    atlas.put("/me/information/SetNameFragment", RouteMeta.build(RouteType.FRAGMENT, SetNameFragment.class, "/me/information/setnamefragment", "me", null, -1, -2147483648));
    atlas.put("/me/information/UserInformationActivity", RouteMeta.build(RouteType.ACTIVITY, UserInformationActivity.class, "/me/information/userinformationactivity", "me", null, -1, -2147483648));
    atlas.put("/me/order/AfterSaleDetailFragment", RouteMeta.build(RouteType.FRAGMENT, AfterSaleDetailFragment.class, "/me/order/aftersaledetailfragment", "me", null, -1, -2147483648));
    atlas.put("/me/order/AfterSaleFragment", RouteMeta.build(RouteType.FRAGMENT, AfterSaleFragment.class, "/me/order/aftersalefragment", "me", null, -1, -2147483648));
    atlas.put("/me/order/EvaluationFragment", RouteMeta.build(RouteType.FRAGMENT, EvaluationFragment.class, "/me/order/evaluationfragment", "me", null, -1, -2147483648));
    atlas.put("/me/order/LogisticsFragment", RouteMeta.build(RouteType.FRAGMENT, LogisticsFragment.class, "/me/order/logisticsfragment", "me", null, -1, -2147483648));
    // The key OrderDetailFragment resolves to StrictOrderDetailFragment. Any caller asking for the
    // order detail gets the strict variant.
    atlas.put("/me/order/OrderDetailFragment", RouteMeta.build(RouteType.FRAGMENT, StrictOrderDetailFragment.class, "/me/order/orderdetailfragment", "me", null, -1, -2147483648));
    atlas.put("/me/order/OrderItemFragment", RouteMeta.build(RouteType.FRAGMENT, OrderItemFragment.class, "/me/order/orderitemfragment", "me", null, -1, -2147483648));
    // The key ends in 2 while the target is OrderListActivity3. Callers keep using the key
    // regardless of which class serves it. 0 is BOOLEAN for isCalneLiaPay and isFresh, and 3 is
    // INT for pos.
    atlas.put("/me/order/OrderListActivity2", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity3.class, "/me/order/orderlistactivity2", "me", new HashMap<String, Integer>() {{put("isCalneLiaPay", 0); put("pos", 3); put("isFresh", 0); }}, -1, -2147483648));
    atlas.put("/me/order/OrderShopDetailFragment", RouteMeta.build(RouteType.FRAGMENT, OrderShopDetailFragment.class, "/me/order/ordershopdetailfragment", "me", null, -1, -2147483648));
    atlas.put("/me/order/RefundFragment", RouteMeta.build(RouteType.ACTIVITY, RefundFragment.class, "/me/order/refundfragment", "me", null, -1, -2147483648));
    atlas.put("/me/revenue/RevenueCenterActivity", RouteMeta.build(RouteType.ACTIVITY, RevenueCenterActivity.class, "/me/revenue/revenuecenteractivity", "me", null, -1, -2147483648));
    // The key BankCartFragment resolves to BankCartFragment2. Pointing it at another class only
    // requires changing the class argument here.
    atlas.put("/me/safe/BankCartFragment", RouteMeta.build(RouteType.FRAGMENT, BankCartFragment2.class, "/me/safe/bankcartfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/BankCartMySelfFragment", RouteMeta.build(RouteType.FRAGMENT, BankCartMySelfFragment.class, "/me/safe/bankcartmyselffragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/CameraCardActivity", RouteMeta.build(RouteType.ACTIVITY, CameraCardActivity.class, "/me/safe/cameracardactivity", "me", null, -1, -2147483648));
    atlas.put("/me/safe/CardVerifyFragment", RouteMeta.build(RouteType.FRAGMENT, CardVerifyFragment.class, "/me/safe/cardverifyfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/ChooseRegionActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRegionActivity.class, "/me/safe/chooseregionactivity", "me", null, -1, -2147483648));
    atlas.put("/me/safe/ChooseWayFragment", RouteMeta.build(RouteType.FRAGMENT, ChooseWayFragment.class, "/me/safe/choosewayfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/DealPwdFragment", RouteMeta.build(RouteType.FRAGMENT, DealPwdFragment.class, "/me/safe/dealpwdfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/HandPwdFragment", RouteMeta.build(RouteType.FRAGMENT, HandPwdFragment.class, "/me/safe/handpwdfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/IdSuccessFragment", RouteMeta.build(RouteType.FRAGMENT, IdSuccessFragment.class, "/me/safe/idsuccessfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/IdentityCardFragment", RouteMeta.build(RouteType.FRAGMENT, IdentityCardFragment.class, "/me/safe/identitycardfragment", "me", null, -1, -2147483648));
    // The key ends in Fragment, but the target is the activity UpdateLoginPwdAct registered as
    // ACTIVITY. Navigating here starts a screen and returns no fragment instance.
    atlas.put("/me/safe/LoginPwdFragment", RouteMeta.build(RouteType.ACTIVITY, UpdateLoginPwdAct.class, "/me/safe/loginpwdfragment", "me", null, -1, -2147483648));
    // tradeNo and busType are both STRING (8). They reach PayBaoActivity as text even when the
    // query values look numeric.
    atlas.put("/me/safe/PayBaoActivity", RouteMeta.build(RouteType.ACTIVITY, PayBaoActivity.class, "/me/safe/paybaoactivity", "me", new HashMap<String, Integer>() {{put("tradeNo", 8); put("busType", 8); }}, -1, -2147483648));
    atlas.put("/me/safe/SMSVerifyFragment", RouteMeta.build(RouteType.FRAGMENT, SMSVerifyFragment.class, "/me/safe/smsverifyfragment", "me", null, -1, -2147483648));
    atlas.put("/me/safe/SafeCenterActivity", RouteMeta.build(RouteType.ACTIVITY, SafeCenterActivity.class, "/me/safe/safecenteractivity", "me", null, -1, -2147483648));
    atlas.put("/me/safe/StartAutoFragment", RouteMeta.build(RouteType.FRAGMENT, StartAutoFragment.class, "/me/safe/startautofragment", "me", null, -1, -2147483648));
    atlas.put("/me/setting/BusinessLicenseFragment", RouteMeta.build(RouteType.FRAGMENT, BusinessLicenseFragment.class, "/me/setting/businesslicensefragment", "me", null, -1, -2147483648));
    atlas.put("/me/sign/DailyStateAct", RouteMeta.build(RouteType.ACTIVITY, DailyStateAct.class, "/me/sign/dailystateact", "me", null, -1, -2147483648));
    atlas.put("/me/sign/MeSignInActivity", RouteMeta.build(RouteType.ACTIVITY, MeSignInActivity.class, "/me/sign/mesigninactivity", "me", null, -1, -2147483648));
    // The class comes from outside the me packages, but its key starts with /me, so it is loaded
    // with this group and resolved only after the me group is loaded.
    atlas.put("/me/sign/NewbornZoneMainActivity", RouteMeta.build(RouteType.ACTIVITY, NewbornZoneMainActivity.class, "/me/sign/newbornzonemainactivity", "me", null, -1, -2147483648));
    // Every entry passes "me" as its group, which matches the first path segment of its key. That
    // shared segment is what sends any /me lookup to this class.
    atlas.put("/me/util/CommonPictureSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CommonPictureSelectActivity.class, "/me/util/commonpictureselectactivity", "me", null, -1, -2147483648));
  }
}
