/*
 * Registers the single route of the "information" group, binding the InformationPrefectureFragment
 * path to InformationListFragment as a fragment, with no parameters, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.main.information.InformationListFragment;

import java.util.Map;

public class ARouter$$Group$$information implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/information/InformationPrefectureFragment", RouteMeta.build(RouteType.FRAGMENT, InformationListFragment.class, "/information/informationprefecturefragment", "information", null, -1, -2147483648));
  }
}
