/*
 * A FrameLayout filled by a TextureView that shows a live camera preview. The inner CameraControl
 * opens the camera once the surface is available and the view is not paused. It releases the
 * camera when the surface is destroyed or the view is detached. setup must run before the surface
 * appears, because the camera id and the activity are read when the camera opens. takePicture
 * writes the JPEG bytes to a file, restarts the preview and hands the decoded bitmap to the
 * callback.
 */
package com.calnelia.dcw.baidu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照识别的相机预览: 铺满的 TextureView 显示预览, 拍照后写入文件并回调图片
 */
public class CameraView extends FrameLayout {

    public interface CaptureCallback {
        void onCapture(Bitmap bitmap);
    }

    private TextureView textureView;
    private CameraControl cameraControl = new CameraControl();
    private Activity activity;
    /**
     * Stays 0 until setup is called; it is read each time the camera is opened.
     */
    private int cameraId;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The camera opens only here because setPreviewTexture needs a ready surface.
                // startPreview returns early if the view is paused or the camera is already open.
                cameraControl.startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true after releasing the camera lets the TextureView release the
                // SurfaceTexture itself.
                cameraControl.pause();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * @param cameraId 相机编号, 0 为后置相机
     */
    public void setup(int cameraId, Activity activity) {
        this.cameraId = cameraId;
        this.activity = activity;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /**
     * 拍照, 图片写入 outputFile 后回调
     */
    public void takePicture(final File outputFile, final CaptureCallback callback) {
        // With no open camera the call is ignored, and the callback never runs.
        if (cameraControl.camera == null) {
            return;
        }
        cameraControl.camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    out.write(data);
                } catch (IOException e) {
                    // A failed write is only logged; the callback still gets a bitmap decoded from
                    // the bytes in memory.
                    e.printStackTrace();
                }
                // The camera stops its preview after a capture, so the preview is restarted before
                // the callback.
                camera.startPreview();
                callback.onCapture(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cameraControl.pause();
    }

    /**
     * 相机的打开与释放
     */
    public class CameraControl {
        private Camera camera;
        /**
         * pause sets this flag and only resume clears it, so a later surface callback cannot
         * reopen the camera while the host is paused.
         */
        private boolean paused;

        public void resume() {
            paused = false;
            startPreview();
        }

        public void pause() {
            paused = true;
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        private void startPreview() {
            if (paused || camera != null || !textureView.isAvailable()) {
                return;
            }
            try {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(getDisplayOrientation());
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // A camera that opened but failed to configure is released and reset to null, so
                // the next startPreview can try again.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }

        private int getDisplayOrientation() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // Example: a back camera with sensor orientation 90 and a display at ROTATION_90 (90
            // degrees) gives (90-90+360)%360=0. A front camera with orientation 270 at ROTATION_0
            // gives (360-270)%360=90, which also offsets the mirroring.
            int rotation = activity == null ? Surface.ROTATION_0 : activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees = rotation * 90;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return (360 - (info.orientation + degrees) % 360) % 360;
            }
            return (info.orientation - degrees + 360) % 360;
        }
    }
}
