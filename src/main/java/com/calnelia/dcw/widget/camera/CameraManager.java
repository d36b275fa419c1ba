package com.calnelia.dcw.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Back camera for photographing a card: opens the camera, previews in portrait on a surface with
 * the preview size whose ratio is closest to the screen's, and takes a focused picture that is
 * rotated upright, cut to the card frame and saved as a JPEG.
 */
public class CameraManager {
    private static CameraManager instance;

    private Camera camera;
    private CameraCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Opens the back camera and reports cameraHasOpened on the main thread. May be called off the
     * main thread.
     */
    public void openCamera(CameraCallback callback) {
        this.callback = callback;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
            e.printStackTrace();
            return;
        }
        mainHandler.post(() -> {
            if (this.callback != null) {
                this.callback.cameraHasOpened();
            }
        });
    }

    /**
     * @param screenRate screen height / width; the preview size with the closest ratio is used
     */
    public void startPreview(SurfaceHolder holder, float screenRate) throws IOException {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float rate = size.width / (float) size.height;
                if (best == null || Math.abs(rate - screenRate) < Math.abs(best.width / (float) best.height - screenRate)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Preview size as (width, height) of the sensor (landscape).
     */
    public Point getPreviewSize() {
        if (camera == null) {
            return new Point(0, 0);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    /**
     * Focuses, then takes the picture; the upright picture is cut to a frame of frameWidth x
     * frameHeight centred horizontally with its centre at two-fifths of the height, saved, and
     * its path reported through onTakeFinish.
     */
    public void takePicture(final int frameWidth, final int frameHeight) {
        if (camera == null) {
            return;
        }
        camera.autoFocus((success, cam) -> cam.takePicture(null, null, (data, c) -> {
            String path = savePicture(data, frameWidth, frameHeight);
            if (callback != null && path != null) {
                callback.onTakeFinish(path);
            }
        }));
    }

    private String savePicture(byte[] data, int frameWidth, int frameHeight) {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        int width = Math.min(frameWidth > 0 ? frameWidth : upright.getWidth(), upright.getWidth());
        int height = Math.min(frameHeight > 0 ? frameHeight : upright.getHeight(), upright.getHeight());
        int x = (upright.getWidth() - width) / 2;
        int y = Math.max(0, Math.min(upright.getHeight() * 2 / 5 - height / 2, upright.getHeight() - height));
        Bitmap card = Bitmap.createBitmap(upright, x, y, width, height);
        File dir = callback instanceof Context ? ((Context) callback).getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File file = new File(dir, "card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        callback = null;
    }

    public interface CameraCallback {
        void cameraHasOpened();

        void onTakeFinish(String jpegPath);
    }
}
