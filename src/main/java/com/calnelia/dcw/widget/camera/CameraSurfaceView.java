/*
 * Plain SurfaceView whose holder is handed to CameraManager.startPreview. getSurfaceHolder returns
 * the same holder as getHolder, and the class adds no drawing or callbacks of its own.
 */
package com.calnelia.dcw.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on (see CameraManager.startPreview).
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
