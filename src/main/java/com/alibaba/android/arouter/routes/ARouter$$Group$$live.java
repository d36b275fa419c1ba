/*
 * Registers the four activity routes of the "live" group: loadInto adds one RouteMeta per path to
 * the caller's atlas. Each names the activity class, group "live", priority -1 and extra
 * Integer.MIN_VALUE. The anchor and audience routes also carry a map from field name to integer
 * type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.live.LiveMainActivity;
import com.calnelia.dcw.live.playback.LivePlaybackActivity;
import com.calnelia.dcw.live.zhibo.anchor.LiveAnchorActivity;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/LiveMainActivity", RouteMeta.build(RouteType.ACTIVITY, LiveMainActivity.class, "/live/livemainactivity", "live", null, -1, -2147483648));
    atlas.put("/live/playback/LivePlaybackActivity", RouteMeta.build(RouteType.ACTIVITY, LivePlaybackActivity.class, "/live/playback/liveplaybackactivity", "live", null, -1, -2147483648));
    // The key's last segment is PhoneCameraAnchorActivity, but the class started is
    // LiveAnchorActivity; the single parameter "ableSellGoods" carries type code 0.
    atlas.put("/live/zhibo/anchor/PhoneCameraAnchorActivity", RouteMeta.build(RouteType.ACTIVITY, LiveAnchorActivity.class, "/live/zhibo/anchor/phonecameraanchoractivity", "live", new java.util.HashMap<String, Integer>(){{put("ableSellGoods", 0); }}, -1, -2147483648));
    // All four parameters share type code 8. The map is a HashMap, so the order in which they are
    // put here has no bearing on lookup.
    atlas.put("/live/zhibo/audience/LiveAudienceActivity", RouteMeta.build(RouteType.ACTIVITY, LiveAudienceActivity.class, "/live/zhibo/audience/liveaudienceactivity", "live", new java.util.HashMap<String, Integer>(){{put("liveRoodId", 8); put("livePullUrl", 8); put("jumpLiveAudienceFrom", 8); put("liveRecordId", 8); }}, -1, -2147483648));
  }
}
