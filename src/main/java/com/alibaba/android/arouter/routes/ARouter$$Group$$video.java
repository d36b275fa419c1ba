/*
 * Fills a caller-supplied map with the nineteen routes of the video group, one put per path with
 * no branching. Each RouteMeta records the target class, whether it opens as an activity or a
 * fragment, the lowercased path and the group name video. Several activity routes attach a map
 * from argument name to an integer type code, built inline with anonymous HashMap subclasses.
 * Every fragment route passes null there.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnelia.dcw.view.main.point.VideoPlayFragment;
import com.calnelia.dcw.view.main.point.personal.VideoPersonCenterActivity;
import com.calnelia.dcw.view.main.point.personal.focus.VideoFocusFragment;
import com.calnelia.dcw.view.main.point.personal.message.VideoMessageFragment;
import com.calnelia.dcw.view.main.point.player.ShortVideoPlayActivity;
import com.calnelia.dcw.view.main.video.edit.VideoEditActivity;
import com.calnelia.dcw.view.main.video.edit.VideoEditActivity2;
import com.calnelia.dcw.view.main.video.edit.VideoRecordActivity;
import com.calnelia.dcw.view.main.video.edit.address.PublishAddressFragment;
import com.calnelia.dcw.view.main.video.edit.composer.ComposerDialogActivity;
import com.calnelia.dcw.view.main.video.edit.composer.VideoComposerFragment;
import com.calnelia.dcw.view.main.video.edit.composer.VideoPhotoComposeFragment;
import com.calnelia.dcw.view.main.video.edit.fans.VideoPublishCallFansFragment;
import com.calnelia.dcw.view.main.video.edit.goods.VideoPublishGoodsFragment;
import com.calnelia.dcw.view.main.video.edit.music.CropMusicDialogActivity;
import com.calnelia.dcw.view.main.video.edit.music.VideoChooseMusicActivity;
import com.calnelia.dcw.view.main.video.edit.publish.VideoPublishActivity;
import com.calnelia.dcw.view.main.video.promotion.VideoPromoteDetailFragment;
import com.calnelia.dcw.view.main.video.promotion.VideoPromotionFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; everything it registers is fixed inside loadInto.
 */
public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each double-brace map is a new anonymous subclass of HashMap whose initializer runs the put
    // calls, so a fresh map is created every time loadInto runs. Here the only declared argument
    // is audio, with code 8.
    atlas.put("/video/edit/ComposerDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ComposerDialogActivity.class, "/video/edit/composerdialogactivity", "video", new HashMap<String, Integer>() {{put("audio", 8);}}, -1, -2147483648));
    atlas.put("/video/edit/CropMusicDialogActivity", RouteMeta.build(RouteType.ACTIVITY, CropMusicDialogActivity.class, "/video/edit/cropmusicdialogactivity", "video", new HashMap<String, Integer>() {{put("edit", 8);}}, -1, -2147483648));
    atlas.put("/video/edit/PublishAddressFragment", RouteMeta.build(RouteType.FRAGMENT, PublishAddressFragment.class, "/video/edit/publishaddressfragment", "video", null, -1, -2147483648));
    atlas.put("/video/edit/VideoCallFansFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPublishCallFansFragment.class, "/video/edit/videocallfansfragment", "video", null, -1, -2147483648));
    atlas.put("/video/edit/VideoChooseMusicActivity", RouteMeta.build(RouteType.ACTIVITY, VideoChooseMusicActivity.class, "/video/edit/videochoosemusicactivity", "video", new HashMap<String, Integer>() {{put("edit", 8);}}, -1, -2147483648));
    atlas.put("/video/edit/VideoComposerFragment", RouteMeta.build(RouteType.FRAGMENT, VideoComposerFragment.class, "/video/edit/videocomposerfragment", "video", null, -1, -2147483648));
    // The key where, with code 8, recurs in four routes. Each route carries its own map, so
    // changing one entry's code leaves the others untouched.
    atlas.put("/video/edit/VideoEditActivity", RouteMeta.build(RouteType.ACTIVITY, VideoEditActivity.class, "/video/edit/videoeditactivity", "video", new HashMap<String, Integer>() {{put("where", 8);}}, -1, -2147483648));
    // VideoEditActivity2 passes null where VideoEditActivity declares where, so the two edit
    // routes differ in declared arguments as well as in class.
    atlas.put("/video/edit/VideoEditActivity2", RouteMeta.build(RouteType.ACTIVITY, VideoEditActivity2.class, "/video/edit/videoeditactivity2", "video", null, -1, -2147483648));
    // Six keys, all with code 8. HashMap keeps no insertion order, so the order of these puts has
    // no effect on how the map iterates.
    atlas.put("/video/edit/VideoPublishActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPublishActivity.class, "/video/edit/videopublishactivity", "video", new HashMap<String, Integer>() {{put("bgMusicName", 8);put("mainMusicName", 8);put("bgMusicId", 8);put("videoUrl", 8);put("mainMusicId", 8);put("where", 8);}}, -1, -2147483648));
    atlas.put("/video/edit/VideoPublishGoodsFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPublishGoodsFragment.class, "/video/edit/videopublishgoodsfragment", "video", null, -1, -2147483648));
    atlas.put("/video/edit/VideoRecordActivity", RouteMeta.build(RouteType.ACTIVITY, VideoRecordActivity.class, "/video/edit/videorecordactivity", "video", new HashMap<String, Integer>() {{put("where", 8);put("audio", 8);}}, -1, -2147483648));
    atlas.put("/video/edit/VideoUploadPhotoFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPhotoComposeFragment.class, "/video/edit/videouploadphotofragment", "video", null, -1, -2147483648));
    // The path segment GuanZhuFragment differs from the class name VideoFocusFragment. Callers use
    // only the path, so the class can be renamed without touching them as long as this argument
    // follows.
    atlas.put("/video/person/GuanZhuFragment", RouteMeta.build(RouteType.FRAGMENT, VideoFocusFragment.class, "/video/person/guanzhufragment", "video", null, -1, -2147483648));
    atlas.put("/video/person/VideoMessageFragment", RouteMeta.build(RouteType.FRAGMENT, VideoMessageFragment.class, "/video/person/videomessagefragment", "video", null, -1, -2147483648));
    atlas.put("/video/person/VideoPlayFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPlayFragment.class, "/video/person/videoplayfragment", "video", null, -1, -2147483648));
    // The largest map, with nine keys: position and pageNum take code 3 and the other seven take
    // code 8. Those two are therefore declared with a different type code from the rest.
    atlas.put("/video/person/player/ShortVideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, ShortVideoPlayActivity.class, "/video/person/player/shortvideoplayactivity", "video", new HashMap<String, Integer>() {{put("data", 8);put("musicId", 8);put("test", 8);put("where", 8);put("position", 3);put("type", 8);put("pageNum", 3);put("userId", 8);put("content", 8);}}, -1, -2147483648));
    // This path uses personal while the routes above use person. Both are plain path text under
    // the same group string video, so the difference only matters for exact-key lookups.
    atlas.put("/video/personal/VideoPersonCenterActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPersonCenterActivity.class, "/video/personal/videopersoncenteractivity", "video", new HashMap<String, Integer>() {{put("userId", 8);}}, -1, -2147483648));
    atlas.put("/video/promotion/VideoPromoteDetailFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPromoteDetailFragment.class, "/video/promotion/videopromotedetailfragment", "video", null, -1, -2147483648));
    atlas.put("/video/promotion/VideoPromotionFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPromotionFragment.class, "/video/promotion/videopromotionfragment", "video", null, -1, -2147483648));
  }
}
