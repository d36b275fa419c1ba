/*
 * Fills MusicFollowAct's fields from its launch intent. inject fetches SerializationService from
 * ARouter, casts the target, and copies the "musicId" string extra into musicId, which becomes
 * null if that extra is absent.
 */
package com.calnelia.dcw.view.main.point.music;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MusicFollowAct$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MusicFollowAct substitute = (MusicFollowAct) target;
        substitute.musicId = substitute.getIntent().getStringExtra("musicId");
    }
}
