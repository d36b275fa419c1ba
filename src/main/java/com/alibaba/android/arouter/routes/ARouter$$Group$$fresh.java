/*
 * Supplies the route table for the "fresh" group: loadInto adds 43 entries to the map the caller
 * passes in. Each entry is keyed by a route path string and maps to a RouteMeta that names the
 * destination class, whether it opens as an activity or a fragment, the group, and any typed
 * parameters. Nothing is kept between calls, so each call writes the same entries again, and
 * lookups succeed only for these exact key strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.fresh.FreshHomeActivity;
import com.calnelia.dcw.fresh.cart.order.FreshMemberPaySmsActivity;
import com.calnelia.dcw.fresh.cart.pay.FreshConfirmOrderAct;
import com.calnelia.dcw.fresh.group.FreshGroupRecordFragment2;
import com.calnelia.dcw.fresh.group.NearbyGroupFragment;
import com.calnelia.dcw.fresh.group.UserGroupRecordAct;
import com.calnelia.dcw.fresh.home.FreshHomeFragment;
import com.calnelia.dcw.fresh.home.FreshHomeRemindActivity;
import com.calnelia.dcw.fresh.home.month.FreshAddSpecActivity;
import com.calnelia.dcw.fresh.home.month.FreshMonthCardActivity;
import com.calnelia.dcw.fresh.home.month.FreshMonthPayActivity;
import com.calnelia.dcw.fresh.home.month.FreshSpecIntroActivity;
import com.calnelia.dcw.fresh.home.search.FreshSearchFragment;
import com.calnelia.dcw.fresh.home.search.FreshSearchResultFragment;
import com.calnelia.dcw.fresh.mine.FreshMineOrderFragment;
import com.calnelia.dcw.fresh.mine.address.FreshBindLocationFragment;
import com.calnelia.dcw.fresh.mine.address.FreshChooseAddressFragment;
import com.calnelia.dcw.fresh.mine.address.FreshManageAddressFragment;
import com.calnelia.dcw.fresh.mine.address.LocationApplyFragment2;
import com.calnelia.dcw.fresh.mine.customer.FreshCustomerDetailFragment;
import com.calnelia.dcw.fresh.mine.customer.FreshCustomerServiceFragment;
import com.calnelia.dcw.fresh.mine.order.FreshOrderDetailFragment;
import com.calnelia.dcw.fresh.mine.order.FreshRequestRefundFragment;
import com.calnelia.dcw.fresh.mine.order.FreshStoreAddressFragment;
import com.calnelia.dcw.fresh.mine.qrcode.ReceiveQRCodeFragment;
import com.calnelia.dcw.fresh.mine.service.FreshServiceCenterFragment;
import com.calnelia.dcw.fresh.renovation.FreshAddAddressFragment;
import com.calnelia.dcw.fresh.renovation.FreshChooseAdressActivity;
import com.calnelia.dcw.fresh.renovation.FreshChooseCommunityFragment;
import com.calnelia.dcw.fresh.renovation.FreshChooseSpecNumDialog;
import com.calnelia.dcw.fresh.renovation.FreshChooseVillageFragment;
import com.calnelia.dcw.fresh.renovation.FreshJoinGroupDetailFragment;
import com.calnelia.dcw.fresh.renovation.FreshReplaceAddressFragment;
import com.calnelia.dcw.fresh.renovation.FreshReturnRecordsFragment;
import com.calnelia.dcw.fresh.renovation.FreshSearchAddressActivity;
import com.calnelia.dcw.fresh.renovation.FreshShopAddressActivity;
import com.calnelia.dcw.fresh.renovation.FreshSingleBuyDialogActivity;
import com.calnelia.dcw.fresh.renovation.FreshSpellDetailFragment;
import com.calnelia.dcw.fresh.renovation.FreshSpellDialogActivity;
import com.calnelia.dcw.fresh.renovation.MainFreshUpdateAdressActivity;
import com.calnelia.dcw.fresh.scan.ScanGoodsAct;
import com.calnelia.dcw.fresh.sort.SortListFragment;
import com.calnelia.dcw.fresh.sort.home.FreshSortFragment;

import java.util.Map;

/**
 * Has no fields and no constructor logic, so an instance carries no state and loadInto gives the
 * same result however many times it is called.
 */
public class ARouter$$Group$$fresh implements IRouteGroup {
  /**
   * Fills atlas in place and returns nothing; the caller owns the map. Each put follows Map.put,
   * so a key already present in atlas has its previous RouteMeta replaced. Every key written here
   * is distinct, so none of these entries replaces another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build run in this order: route kind, destination class, the path
    // kept inside the meta (here the key in lowercase), group name "fresh", the parameter-type map
    // or null when the route declares none, priority -1, and an extra value of -2147483648, which
    // is Integer.MIN_VALUE. Every entry in this file uses the same priority and extra.
    atlas.put("/fresh/FreshChooseAdressActivity", RouteMeta.build(RouteType.ACTIVITY, FreshChooseAdressActivity.class, "/fresh/freshchooseadressactivity", "fresh", null, -1, -2147483648));
    // Parameters are passed as an anonymous HashMap subclass filled by its instance initializer,
    // mapping the field name "address" to the integer type code 8. Because it is an anonymous
    // inner class created in an instance method, it keeps a reference to this group object.
    atlas.put("/fresh/FreshChooseCommunityFragment", RouteMeta.build(RouteType.ACTIVITY, FreshChooseCommunityFragment.class, "/fresh/freshchoosecommunityfragment", "fresh", new java.util.HashMap<String, Integer>(){{put("address", 8); }}, -1, -2147483648));
    atlas.put("/fresh/FreshHomeActivity", RouteMeta.build(RouteType.ACTIVITY, FreshHomeActivity.class, "/fresh/freshhomeactivity", "fresh", null, -1, -2147483648));
    // Registered with RouteType.FRAGMENT, so a lookup of this path yields a fragment destination
    // rather than an activity to start.
    atlas.put("/fresh/FreshReplaceAddressFragment", RouteMeta.build(RouteType.FRAGMENT, FreshReplaceAddressFragment.class, "/fresh/freshreplaceaddressfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/FreshSearchAddressActivity", RouteMeta.build(RouteType.ACTIVITY, FreshSearchAddressActivity.class, "/fresh/freshsearchaddressactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/FreshShopAddressActivity", RouteMeta.build(RouteType.ACTIVITY, FreshShopAddressActivity.class, "/fresh/freshshopaddressactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/MainFreshUpdateAdressActivity", RouteMeta.build(RouteType.ACTIVITY, MainFreshUpdateAdressActivity.class, "/fresh/mainfreshupdateadressactivity", "fresh", null, -1, -2147483648));
    // The key ends in FreshConfirmOrderActivity while the bound class is FreshConfirmOrderAct.
    // Callers navigate by the key string, so renaming the class keeps callers working, but
    // changing the key breaks every caller still using the old text.
    atlas.put("/fresh/cart/order/FreshConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, FreshConfirmOrderAct.class, "/fresh/cart/order/freshconfirmorderactivity", "fresh", null, -1, -2147483648));
    // The key segment and the bound class FreshMemberPaySmsActivity differ in wording; callers
    // must reuse the key exactly as written here.
    atlas.put("/fresh/cart/order/FreshMemoryPaySmsActivity", RouteMeta.build(RouteType.ACTIVITY, FreshMemberPaySmsActivity.class, "/fresh/cart/order/freshmemorypaysmsactivity", "fresh", null, -1, -2147483648));
    // Maps to FreshGroupRecordFragment2; the class literal decides what is created, not the key's
    // last segment.
    atlas.put("/fresh/group/FreshGroupRecordFragment", RouteMeta.build(RouteType.FRAGMENT, FreshGroupRecordFragment2.class, "/fresh/group/freshgrouprecordfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/group/NearbyGroupFragment", RouteMeta.build(RouteType.FRAGMENT, NearbyGroupFragment.class, "/fresh/group/nearbygroupfragment", "fresh", null, -1, -2147483648));
    // Declares one parameter, "pos", with type code 3. Only this entry and the community-choice
    // route above declare parameters in this group.
    atlas.put("/fresh/group/UserGroupRecordAct", RouteMeta.build(RouteType.ACTIVITY, UserGroupRecordAct.class, "/fresh/group/usergrouprecordact", "fresh", new java.util.HashMap<String, Integer>(){{put("pos", 3); }}, -1, -2147483648));
    atlas.put("/fresh/home/FreshHomeFragment", RouteMeta.build(RouteType.FRAGMENT, FreshHomeFragment.class, "/fresh/home/freshhomefragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/FreshHomeRemindActivity", RouteMeta.build(RouteType.ACTIVITY, FreshHomeRemindActivity.class, "/fresh/home/freshhomeremindactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/FreshSearchFragment", RouteMeta.build(RouteType.FRAGMENT, FreshSearchFragment.class, "/fresh/home/freshsearchfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/FreshSearchResultFragment", RouteMeta.build(RouteType.FRAGMENT, FreshSearchResultFragment.class, "/fresh/home/freshsearchresultfragment", "fresh", null, -1, -2147483648));
    // The kind argument is FRAGMENT and the class is FreshSpellDetailFragment, so this route is
    // handled as a fragment even though its key ends in Activity.
    atlas.put("/fresh/home/detail/FreshGoodsDetailActivity", RouteMeta.build(RouteType.FRAGMENT, FreshSpellDetailFragment.class, "/fresh/home/detail/freshgoodsdetailactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/month/FreshAddSpecActivity", RouteMeta.build(RouteType.ACTIVITY, FreshAddSpecActivity.class, "/fresh/home/month/freshaddspecactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/month/FreshMonthCardActivity", RouteMeta.build(RouteType.ACTIVITY, FreshMonthCardActivity.class, "/fresh/home/month/freshmonthcardactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/month/FreshMonthPayActivity", RouteMeta.build(RouteType.ACTIVITY, FreshMonthPayActivity.class, "/fresh/home/month/freshmonthpayactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/home/month/FreshSpecIntroActivity", RouteMeta.build(RouteType.ACTIVITY, FreshSpecIntroActivity.class, "/fresh/home/month/freshspecintroactivity", "fresh", null, -1, -2147483648));
    // The key segment AddressManagerFragment resolves to FreshManageAddressFragment; only the key
    // is matched during lookup.
    atlas.put("/fresh/mine/AddressManagerFragment", RouteMeta.build(RouteType.FRAGMENT, FreshManageAddressFragment.class, "/fresh/mine/addressmanagerfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/FreshBindLocationFragment", RouteMeta.build(RouteType.FRAGMENT, FreshBindLocationFragment.class, "/fresh/mine/freshbindlocationfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/FreshChooseAddressFragment", RouteMeta.build(RouteType.FRAGMENT, FreshChooseAddressFragment.class, "/fresh/mine/freshchooseaddressfragment", "fresh", null, -1, -2147483648));
    // This key is bound to FreshAddAddressFragment; no other key in this file points to that
    // class.
    atlas.put("/fresh/mine/FreshEditAddressFragment", RouteMeta.build(RouteType.FRAGMENT, FreshAddAddressFragment.class, "/fresh/mine/fresheditaddressfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/FreshMyOrderFragment", RouteMeta.build(RouteType.FRAGMENT, FreshMineOrderFragment.class, "/fresh/mine/freshmyorderfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/FreshServiceCenterFragment", RouteMeta.build(RouteType.FRAGMENT, FreshServiceCenterFragment.class, "/fresh/mine/freshservicecenterfragment", "fresh", null, -1, -2147483648));
    // Bound to LocationApplyFragment2 under a key without the trailing 2.
    atlas.put("/fresh/mine/LocationApplyFragment", RouteMeta.build(RouteType.FRAGMENT, LocationApplyFragment2.class, "/fresh/mine/locationapplyfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/ReceiveQRCodeFragment", RouteMeta.build(RouteType.FRAGMENT, ReceiveQRCodeFragment.class, "/fresh/mine/receiveqrcodefragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/order/FreshCustomerDetailFragment", RouteMeta.build(RouteType.FRAGMENT, FreshCustomerDetailFragment.class, "/fresh/mine/order/freshcustomerdetailfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/order/FreshCustomerServiceFragment", RouteMeta.build(RouteType.FRAGMENT, FreshCustomerServiceFragment.class, "/fresh/mine/order/freshcustomerservicefragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/order/FreshOrderDetailFragment", RouteMeta.build(RouteType.FRAGMENT, FreshOrderDetailFragment.class, "/fresh/mine/order/freshorderdetailfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/mine/order/FreshRequestRefundFragment", RouteMeta.build(RouteType.FRAGMENT, FreshRequestRefundFragment.class, "/fresh/mine/order/freshrequestrefundfragment", "fresh", null, -1, -2147483648));
    // This route sits under /fresh/order/, while the order fragments above use /fresh/mine/order/;
    // callers must use the key exactly, prefix included.
    atlas.put("/fresh/order/FreshStoreAddressFragment", RouteMeta.build(RouteType.FRAGMENT, FreshStoreAddressFragment.class, "/fresh/order/freshstoreaddressfragment", "fresh", null, -1, -2147483648));
    // FreshChooseSpecNumDialog is registered as an ACTIVITY route, so navigation treats it as an
    // activity to launch.
    atlas.put("/fresh/renovation/FreshChooseSpecNumDialog", RouteMeta.build(RouteType.ACTIVITY, FreshChooseSpecNumDialog.class, "/fresh/renovation/freshchoosespecnumdialog", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/renovation/FreshChooseVillageFragment", RouteMeta.build(RouteType.FRAGMENT, FreshChooseVillageFragment.class, "/fresh/renovation/freshchoosevillagefragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/renovation/FreshJoinGroupDetailFragment", RouteMeta.build(RouteType.FRAGMENT, FreshJoinGroupDetailFragment.class, "/fresh/renovation/freshjoingroupdetailfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/renovation/FreshReturnRecordsFragment", RouteMeta.build(RouteType.FRAGMENT, FreshReturnRecordsFragment.class, "/fresh/renovation/freshreturnrecordsfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/renovation/FreshSingleBuyDialogActivity", RouteMeta.build(RouteType.ACTIVITY, FreshSingleBuyDialogActivity.class, "/fresh/renovation/freshsinglebuydialogactivity", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/renovation/FreshSpellDialogActivity", RouteMeta.build(RouteType.ACTIVITY, FreshSpellDialogActivity.class, "/fresh/renovation/freshspelldialogactivity", "fresh", null, -1, -2147483648));
    // The key names ScanGoodsFragment, but the kind is ACTIVITY and the class is ScanGoodsAct, so
    // this path starts an activity.
    atlas.put("/fresh/scan/ScanGoodsFragment", RouteMeta.build(RouteType.ACTIVITY, ScanGoodsAct.class, "/fresh/scan/scangoodsfragment", "fresh", null, -1, -2147483648));
    atlas.put("/fresh/sort/SortListFragment", RouteMeta.build(RouteType.FRAGMENT, SortListFragment.class, "/fresh/sort/sortlistfragment", "fresh", null, -1, -2147483648));
    // Last of the 43 entries. The puts are independent of each other, so their order does not
    // affect the resulting map.
    atlas.put("/fresh/sort/home/FreshSortFragment", RouteMeta.build(RouteType.FRAGMENT, FreshSortFragment.class, "/fresh/sort/home/freshsortfragment", "fresh", null, -1, -2147483648));
  }
}
