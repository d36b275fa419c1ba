/*
 * Registers the six routes of the "integral" group: loadInto adds one entry per fragment class to
 * the caller's atlas, keyed by its path. Each entry is built as a FRAGMENT route with group
 * "integral", no parameter map, priority -1 and extra Integer.MIN_VALUE. Each key's last segment
 * matches the class's simple name, and the lowercase form of the key is stored as the meta's path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.integral.IntegralDetailFragment;
import com.calnelia.dcw.view.integral.IntegralExchangeDetailFragment;
import com.calnelia.dcw.view.integral.IntegralHistoryFragment;
import com.calnelia.dcw.view.integral.IntegralOrderFragment;
import com.calnelia.dcw.view.integral.IntegralStoreFragment;
import com.calnelia.dcw.view.integral.IntegralSuccessFragment;

import java.util.Map;

/**
 * Holds no state; every call to loadInto writes the same six entries into whatever map it is
 * given.
 */
public class ARouter$$Group$$integral implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null for the parameter map means the route declares no typed fields; the same holds
    // for all six entries below.
    atlas.put("/integral/IntegralDetailFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralDetailFragment.class, "/integral/integraldetailfragment", "integral", null, -1, -2147483648));
    atlas.put("/integral/IntegralExchangeDetailFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralExchangeDetailFragment.class, "/integral/integralexchangedetailfragment", "integral", null, -1, -2147483648));
    atlas.put("/integral/IntegralHistoryFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralHistoryFragment.class, "/integral/integralhistoryfragment", "integral", null, -1, -2147483648));
    atlas.put("/integral/IntegralOrderFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralOrderFragment.class, "/integral/integralorderfragment", "integral", null, -1, -2147483648));
    atlas.put("/integral/IntegralStoreFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralStoreFragment.class, "/integral/integralstorefragment", "integral", null, -1, -2147483648));
    atlas.put("/integral/IntegralSuccessFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralSuccessFragment.class, "/integral/integralsuccessfragment", "integral", null, -1, -2147483648));
  }
}
