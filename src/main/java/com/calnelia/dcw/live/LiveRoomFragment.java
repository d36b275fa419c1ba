/*
 * Non-lazy fragment that inflates the live-room layout, disables the immersion bar and toolbar
 * hooks, and whose updateData only logs at error level.
 */
package com.calnelia.dcw.live;

import android.util.Log;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

public class LiveRoomFragment extends BaseNoLazyFragment{

    public static final String TAG = "LiveRoomFragment";
    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_room;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    public void updateData(){
        Log.e(TAG, "updateData");

    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
