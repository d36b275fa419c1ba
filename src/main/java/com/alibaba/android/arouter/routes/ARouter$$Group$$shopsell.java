/*
 * Registers the ten routes of the shopsell group in a map the caller supplies. loadInto puts one
 * RouteMeta under each path, so the path can later be looked up to find its target class and
 * whether it opens as an activity or a fragment. Every entry passes null for the parameter-type
 * map. Every entry ends with the arguments -1 and -2147483648, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopAccountDetailFragment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopAcountPayment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopAfterSellOrderFragment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopCenterAct;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopGiftsDetailsFragment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopSellChangePriceFragment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopSellExchangeCash;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopSellMainFragment;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopSellOrderFragment;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsPreBuyDetailFragment;

import java.util.Map;

public class ARouter$$Group$$shopsell implements IRouteGroup {
  /**
   * Only adds to atlas; it never reads or clears it. Map.put replaces any entry already stored
   * under the same key, so if another group loaded into the same map holds one of these paths,
   * whichever put runs last wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the path argument is the same string lowercased. For
    // example, the key /shopsell/ShopAccountDetailFragment stores the path
    // /shopsell/shopaccountdetailfragment, and the group argument repeats the first path segment.
    atlas.put("/shopsell/ShopAccountDetailFragment", RouteMeta.build(RouteType.FRAGMENT, ShopAccountDetailFragment.class, "/shopsell/shopaccountdetailfragment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopAcountPayment", RouteMeta.build(RouteType.FRAGMENT, ShopAcountPayment.class, "/shopsell/shopacountpayment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopAfterSellOrderFragment", RouteMeta.build(RouteType.FRAGMENT, ShopAfterSellOrderFragment.class, "/shopsell/shopaftersellorderfragment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopCenterAct", RouteMeta.build(RouteType.ACTIVITY, ShopCenterAct.class, "/shopsell/shopcenteract", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopGiftsDetailsFragment", RouteMeta.build(RouteType.FRAGMENT, ShopGiftsDetailsFragment.class, "/shopsell/shopgiftsdetailsfragment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopSellChangePriceFragment", RouteMeta.build(RouteType.FRAGMENT, ShopSellChangePriceFragment.class, "/shopsell/shopsellchangepricefragment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopSellExchangeCash", RouteMeta.build(RouteType.FRAGMENT, ShopSellExchangeCash.class, "/shopsell/shopsellexchangecash", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopSellMainFragment", RouteMeta.build(RouteType.FRAGMENT, ShopSellMainFragment.class, "/shopsell/shopsellmainfragment", "shopsell", null, -1, -2147483648));
    atlas.put("/shopsell/ShopSellOrderFragment", RouteMeta.build(RouteType.FRAGMENT, ShopSellOrderFragment.class, "/shopsell/shopsellorderfragment", "shopsell", null, -1, -2147483648));
    // The group follows the path prefix, not the package: this class lives under smalllandlords
    // yet is registered in the shopsell group.
    atlas.put("/shopsell/SmallLandlordsPreBuyDetailFragment", RouteMeta.build(RouteType.FRAGMENT, SmallLandlordsPreBuyDetailFragment.class, "/shopsell/smalllandlordsprebuydetailfragment", "shopsell", null, -1, -2147483648));
  }
}
