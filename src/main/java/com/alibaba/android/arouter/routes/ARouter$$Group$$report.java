/*
 * Registers the single route of the "report" group when a /report path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.main.point.VideoReportFragment;

import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ReportFragment resolves to VideoReportFragment. Callers match only the key string.
    atlas.put("/report/ReportFragment", RouteMeta.build(RouteType.FRAGMENT, VideoReportFragment.class, "/report/reportfragment", "report", null, -1, -2147483648));
  }
}
