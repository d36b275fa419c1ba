/*
 * Copies the activity's launch extras from its Intent into its fields when ARouter injects it.
 * Each field reads a fixed extra key, and several keys differ from the field names. Int extras
 * keep the field's current value when the extra is absent; string extras become null.
 */
package com.calnelia.dcw.view.main.point.player;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoPlayActivity substitute = (ShortVideoPlayActivity)target;
    // The field's existing value serves as the default, so an initializer on position or pageNum
    // survives a launch without these extras.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.pageNum = substitute.getIntent().getIntExtra("pageNum", substitute.pageNum);
    substitute.listType = substitute.getIntent().getStringExtra("type");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.searchContent = substitute.getIntent().getStringExtra("content");
    substitute.jsonData = substitute.getIntent().getStringExtra("data");
    substitute.musicId = substitute.getIntent().getStringExtra("musicId");
    // The keys do not match the field names ("test" fills cacheKey, "where" fills source), so
    // callers must put extras under these exact keys.
    substitute.cacheKey = substitute.getIntent().getStringExtra("test");
    substitute.source = substitute.getIntent().getStringExtra("where");
  }
}
