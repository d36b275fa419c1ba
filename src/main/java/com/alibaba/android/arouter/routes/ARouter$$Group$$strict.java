/*
 * Fills a caller-supplied map with the thirty-one routes of the strict group. loadInto runs
 * straight through with one put per route and no branching, so afterwards the map holds these keys
 * mapped to their RouteMeta. Each entry names the target class, whether it opens as an activity or
 * a fragment, a lowercased copy of the path and the group name strict. Only the ObligationActivity
 * route declares a parameter-type map; every other route passes null. Every route passes -1 and
 * Integer.MIN_VALUE as its last two arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.strict.cart.ShoppingCartChooseSpecDialog;
import com.calnelia.dcw.view.strict.cart.update.ShoppingCartFragment2;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailActivity;
import com.calnelia.dcw.view.strict.commodity.detail.VideoActivity;
import com.calnelia.dcw.view.strict.commodity.detail.cart.CommodityAddCartNewActivity;
import com.calnelia.dcw.view.strict.commodity.list.CommodityListFragment;
import com.calnelia.dcw.view.strict.commodity.sort.CommoditySortFragment2;
import com.calnelia.dcw.view.strict.discount.DiscountZoneFragment;
import com.calnelia.dcw.view.strict.farmer.FarmerListFragment;
import com.calnelia.dcw.view.strict.farmer.detail.FarmerDetailNewFragment;
import com.calnelia.dcw.view.strict.group.detail.Spell2GroupDialogActivity;
import com.calnelia.dcw.view.strict.group.detail.SpellExtensionFragment;
import com.calnelia.dcw.view.strict.group.detail.SpellGroupDetailFragment2;
import com.calnelia.dcw.view.strict.group.detail.SpellGroupDialogActivity;
import com.calnelia.dcw.view.strict.group.goods.spell_share.SpellShareFragment;
import com.calnelia.dcw.view.strict.group.record.SpellGroupRecordFragment;
import com.calnelia.dcw.view.strict.landlord.LandlordListFragment;
import com.calnelia.dcw.view.strict.order.ChooseCouponFragment;
import com.calnelia.dcw.view.strict.order.ChooseStoreCityFragment;
import com.calnelia.dcw.view.strict.order.OrderStoreListFragment;
import com.calnelia.dcw.view.strict.order.StrictConfirmOrderAct;
import com.calnelia.dcw.view.strict.order.StrictConfirmOrderDiffAct;
import com.calnelia.dcw.view.strict.order.obligation.ContractActivity;
import com.calnelia.dcw.view.strict.poverty.PovertyDetailFragment;
import com.calnelia.dcw.view.strict.poverty.PovertyZoneFragment;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.dcw.view.strict.seckill.SeckillActivity;
import com.calnelia.dcw.view.strict.seckill.SeckillDetailNewActivity;
import com.calnelia.dcw.view.strict.seckill.SeckillListFragment;
import com.calnelia.dcw.view.strict.spellgroup.SpellGroupActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so it can be handed to code that loads route groups through loadInto. It
 * keeps no state of its own, so calling loadInto twice on one map just overwrites each entry with
 * a newly built RouteMeta made from the same arguments.
 */
public class ARouter$$Group$$strict implements IRouteGroup {
  /**
   * Expects a non-null map. A null atlas throws NullPointerException on the first put, before
   * anything is registered.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys do not share one depth: this one sits directly under /strict while most others add a
    // sub-segment such as cart or order. All of them pass the same group string, and each is
    // stored and found by its full exact path.
    atlas.put("/strict/LandlordListFragment", RouteMeta.build(RouteType.FRAGMENT, LandlordListFragment.class, "/strict/landlordlistfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/cart/ChooseCouponFragment", RouteMeta.build(RouteType.FRAGMENT, ChooseCouponFragment.class, "/strict/cart/choosecouponfragment", "strict", null, -1, -2147483648));
    // The key and the registered class differ: /strict/cart/ShoppingCartFragment resolves to
    // ShoppingCartFragment2. Changing the target class means changing only the second argument,
    // while callers keep using the same path.
    atlas.put("/strict/cart/ShoppingCartFragment", RouteMeta.build(RouteType.FRAGMENT, ShoppingCartFragment2.class, "/strict/cart/shoppingcartfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/commodity/CommoditySortFragment", RouteMeta.build(RouteType.FRAGMENT, CommoditySortFragment2.class, "/strict/commodity/commoditysortfragment", "strict", null, -1, -2147483648));
    // Paths and class names need not agree on kind. Here a path ending in Fragment points at
    // CommodityDetailActivity and is registered as RouteType.ACTIVITY, and that enum value is what
    // decides how the target is opened.
    atlas.put("/strict/commodity/detail/CommodityDetailFragment", RouteMeta.build(RouteType.ACTIVITY, CommodityDetailActivity.class, "/strict/commodity/detail/commoditydetailfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/commodity/detail/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/strict/commodity/detail/videoactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/commodity/detail/cart/CommodityAddCartActivity", RouteMeta.build(RouteType.ACTIVITY, CommodityAddCartNewActivity.class, "/strict/commodity/detail/cart/commodityaddcartactivity", "strict", null, -1, -2147483648));
    // A class named as a dialog is registered as RouteType.ACTIVITY, so it is opened the way the
    // activity routes are.
    atlas.put("/strict/commodity/detail/cart/ShoppingCartChooseSpecDialog", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartChooseSpecDialog.class, "/strict/commodity/detail/cart/shoppingcartchoosespecdialog", "strict", null, -1, -2147483648));
    atlas.put("/strict/commodity/list/CommodityListFragment", RouteMeta.build(RouteType.FRAGMENT, CommodityListFragment.class, "/strict/commodity/list/commoditylistfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/discount/DiscountZoneFragment", RouteMeta.build(RouteType.FRAGMENT, DiscountZoneFragment.class, "/strict/discount/discountzonefragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/farmer/FarmerListFragment", RouteMeta.build(RouteType.FRAGMENT, FarmerListFragment.class, "/strict/farmer/farmerlistfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/farmer/detail/FarmerDetailFragment", RouteMeta.build(RouteType.FRAGMENT, FarmerDetailNewFragment.class, "/strict/farmer/detail/farmerdetailfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/GroupBookActivity", RouteMeta.build(RouteType.ACTIVITY, SpellGroupActivity.class, "/strict/group/groupbookactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/SpellExtensionFragment", RouteMeta.build(RouteType.FRAGMENT, SpellExtensionFragment.class, "/strict/group/spellextensionfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/detail/Spell2GroupDialogActivity", RouteMeta.build(RouteType.ACTIVITY, Spell2GroupDialogActivity.class, "/strict/group/detail/spell2groupdialogactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/detail/SpellGroupDetailFragment", RouteMeta.build(RouteType.ACTIVITY, SpellGroupDetailFragment2.class, "/strict/group/detail/spellgroupdetailfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/detail/SpellGroupDialogActivity", RouteMeta.build(RouteType.ACTIVITY, SpellGroupDialogActivity.class, "/strict/group/detail/spellgroupdialogactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/record/SpellGroupRecordFragment", RouteMeta.build(RouteType.FRAGMENT, SpellGroupRecordFragment.class, "/strict/group/record/spellgrouprecordfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/group/spell/Spell2GroupFragment", RouteMeta.build(RouteType.FRAGMENT, SpellShareFragment.class, "/strict/group/spell/spell2groupfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/order/ChooseStoreCityFragment", RouteMeta.build(RouteType.FRAGMENT, ChooseStoreCityFragment.class, "/strict/order/choosestorecityfragment", "strict", null, -1, -2147483648));
    // ConfirmOrderActivity and ConfirmOrderActivity2 are two distinct keys mapped to two different
    // classes, so the exact path a caller uses decides which of the two screens opens.
    atlas.put("/strict/order/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, StrictConfirmOrderAct.class, "/strict/order/confirmorderactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/order/ConfirmOrderActivity2", RouteMeta.build(RouteType.ACTIVITY, StrictConfirmOrderDiffAct.class, "/strict/order/confirmorderactivity2", "strict", null, -1, -2147483648));
    // The only entry here with parameter types. The anonymous HashMap subclass fills itself in its
    // instance initializer, so the map is built inline as an argument. It holds one key,
    // mainOrderId, with type code 8, the same code most keys in the video group use.
    atlas.put("/strict/order/ObligationActivity", RouteMeta.build(RouteType.ACTIVITY, ContractActivity.class, "/strict/order/obligationactivity", "strict", new HashMap<String, Integer>() {{put("mainOrderId", 8);}}, -1, -2147483648));
    atlas.put("/strict/order/StoreListFragment", RouteMeta.build(RouteType.FRAGMENT, OrderStoreListFragment.class, "/strict/order/storelistfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/poverty/PovertyDetailFragment", RouteMeta.build(RouteType.FRAGMENT, PovertyDetailFragment.class, "/strict/poverty/povertydetailfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/poverty/PovertyZoneFragment", RouteMeta.build(RouteType.FRAGMENT, PovertyZoneFragment.class, "/strict/poverty/povertyzonefragment", "strict", null, -1, -2147483648));
    // StrictSearchFragment and StrictSearchFragment2 are separate routes to separate classes. Keys
    // are compared exactly, so a path ending in the 2 never reaches the first class.
    atlas.put("/strict/search/StrictSearchFragment", RouteMeta.build(RouteType.FRAGMENT, StrictSearchFragment.class, "/strict/search/strictsearchfragment", "strict", null, -1, -2147483648));
    atlas.put("/strict/search/StrictSearchFragment2", RouteMeta.build(RouteType.FRAGMENT, StrictSearchFragment2.class, "/strict/search/strictsearchfragment2", "strict", null, -1, -2147483648));
    atlas.put("/strict/seckill/SeckillActivity", RouteMeta.build(RouteType.ACTIVITY, SeckillActivity.class, "/strict/seckill/seckillactivity", "strict", null, -1, -2147483648));
    atlas.put("/strict/seckill/SeckillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SeckillDetailNewActivity.class, "/strict/seckill/seckilldetailactivity", "strict", null, -1, -2147483648));
    // Last put of the group. The puts need no particular order, since each writes a distinct key.
    atlas.put("/strict/seckill/SeckillListFragment", RouteMeta.build(RouteType.FRAGMENT, SeckillListFragment.class, "/strict/seckill/seckilllistfragment", "strict", null, -1, -2147483648));
  }
}
