/*
 * When ARouter injects a VideoPlayFragment, copies its argument bundle into the fragment's fields.
 * The "list" entry is a string that ARouter's SerializationService parses into an ArrayList of
 * ShortVideoDTOEntity. The other entries are read directly from the bundle.
 */
package com.calnelia.dcw.view.main.point;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.ArrayList;

public class VideoPlayFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. When the lookup yields null,
    // initialList keeps its previous value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayFragment substitute = (VideoPlayFragment)target;
    if (null != serializationService) {
      // getArguments() is dereferenced for each field, so the fragment must have an arguments
      // bundle before inject runs.
      substitute.initialList = serializationService.parseObject(substitute.getArguments().getString("list"), new TypeWrapper<ArrayList<ShortVideoDTOEntity>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'list' in class 'VideoPlayFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Bundle.getInt returns 0 for a missing key, so pageNum becomes 0 rather than its field
    // default of 1 when the caller leaves it out.
    substitute.position = substitute.getArguments().getInt("position");
    substitute.pageNum = substitute.getArguments().getInt("pageNum");
    substitute.type = substitute.getArguments().getString("type");
    substitute.userId = substitute.getArguments().getString("userId");
    substitute.content = substitute.getArguments().getString("content");
  }
}
