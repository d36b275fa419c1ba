/*
 * Copies the "path" string extra from the activity's launching Intent into mVideoPath.
 */
package com.calnelia.dcw.view.main.video;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoInterceptCoversAct$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // ARouter's inject reaches this method through ISyringe. The serialization service is
        // looked up on every call.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoInterceptCoversAct substitute = (VideoInterceptCoversAct)target;
        substitute.mVideoPath = substitute.getIntent().getStringExtra("path");
    }
}
