/*
 * Copies the fragment's argument Bundle into its @Autowired fields when ARouter injects a
 * LiveAuchorIndexFm. Each key is read with the getter that matches the field's type, so an absent
 * boolean gives false, an absent long gives 0 and an absent string gives null, replacing the field
 * initializers.
 */
package com.calnelia.dcw.live;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveAuchorIndexFm$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveAuchorIndexFm substitute = (LiveAuchorIndexFm)target;
    // Requires the fragment to have arguments set before inject runs, since every line reads from
    // getArguments().
    substitute.mIsMySelf = substitute.getArguments().getBoolean("isMySelf");
    substitute.mAnchorUserId = substitute.getArguments().getString("anchorUserId");
    substitute.mHeadImg = substitute.getArguments().getString("headImg");
    substitute.mUserName = substitute.getArguments().getString("userName");
    substitute.mFansNum = substitute.getArguments().getLong("fansNum");
    substitute.mTotalLiveTime = substitute.getArguments().getLong("totalLiveTime");
    substitute.mUserId = substitute.getArguments().getString("userId");
  }
}
