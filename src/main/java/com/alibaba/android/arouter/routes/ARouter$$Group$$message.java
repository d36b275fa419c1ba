/*
 * Registers the four routes of the "message" group, two activities and two fragments, into the
 * router's path map. The router runs loadInto the first time a /message path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.me.message.ChatActivity;
import com.calnelia.dcw.view.me.message.MessageActivity;
import com.calnelia.dcw.view.me.message.NoticeFragment;
import com.calnelia.dcw.view.me.message.SystemMsgFragment;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/message/chatactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messageactivity", "message", null, -1, -2147483648));
    // The FRAGMENT routes return a new instance to the caller on navigation. The ACTIVITY routes
    // above are started through an Intent.
    atlas.put("/message/NoticeFragment", RouteMeta.build(RouteType.FRAGMENT, NoticeFragment.class, "/message/noticefragment", "message", null, -1, -2147483648));
    atlas.put("/message/SystemMsgFragment", RouteMeta.build(RouteType.FRAGMENT, SystemMsgFragment.class, "/message/systemmsgfragment", "message", null, -1, -2147483648));
  }
}
