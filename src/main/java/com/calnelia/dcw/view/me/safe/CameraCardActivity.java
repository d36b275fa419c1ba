/*
 * Runs a full-screen camera for photographing a card and returns the saved picture's path to the
 * caller. initView starts opening the shared CameraManager on a background thread, sizes the
 * surface view to the screen and derives a card frame from the screen width. When the manager
 * reports the camera open, the preview starts and the mask gets a frame of that size. The take
 * button works out a focus point once and asks the manager to shoot, and onTakeFinish returns the
 * JPEG path and finishes; onDestroy releases the camera.
 */
package com.calnelia.dcw.view.me.safe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.widget.camera.CameraManager;
import com.calnelia.dcw.widget.camera.CameraSurfaceView;
import com.calnelia.dcw.widget.camera.MaskView;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.camera.DisplayUtil;

@Route(path = "/me/safe/CameraCardActivity")
public class CameraCardActivity extends BaseActivity implements CameraManager.CameraCallback {

    @BindView(R.id.camera_surfaceView)
    CameraSurfaceView mCameraView;
    @BindView(R.id.maskView)
    MaskView mMaskView;
    @BindView(R.id.take)
    ImageButton mTake;

    /**
     * Stays -1 until initLayoutParams reads the screen rate; cameraHasOpened passes it to
     * startPreview.
     */
    private float screenRate = -1.0f;
    private int previewWidth = 300;
    private int previewHeight = 200;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_camera_card;
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        // openCamera runs on its own thread after a 50 ms pause while the rest of initView
        // continues on the main thread. An interrupted sleep is only printed, and the camera is
        // still opened.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                CameraManager.getInstance().openCamera(CameraCardActivity.this);
            }
        }.start();

        setContentView(R.layout.ac_camera_card);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since it reads mCameraView.
        initLayoutParams();

        previewWidth = SysUtils.getScreenSize(this)[0] - SysUtils.dip2px(this, 24f);
        // The frame is the screen width less a 24 dp margin, with an 11:16 height ratio; for
        // example, 1008 px wide gives 1008 * 11 / 16 = 693 px after integer division.
        previewHeight = previewWidth * 11 / 16;
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.take})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.take:
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.camera_click);
                mTake.startAnimation(animation);
                // The focus point is computed only on the first tap and reused for every later
                // one.
                if (focusPoint == null) {
                    focusPoint = computeFocusPoint(previewWidth, previewHeight);
                }
                CameraManager.getInstance().takePicture(focusPoint.x,focusPoint.y); //聚焦拍摄
                break;
            default:
                break;
        }
    }

    public void initLayoutParams() {
        ViewGroup.LayoutParams layoutParams = mCameraView.getLayoutParams();
        Point screenMetrics = DisplayUtil.getScreenMetrics(this);
        layoutParams.width = screenMetrics.x;
        layoutParams.height = screenMetrics.y;
        screenRate = DisplayUtil.getScreenRate(this);
        mCameraView.setLayoutParams(layoutParams);

    }


    /**
     * Any exception while starting the preview is printed and swallowed, leaving the screen
     * without a preview and with no further handling.
     */
    @Override
    public void cameraHasOpened() {
        try {
            SurfaceHolder surfaceHolder = mCameraView.getSurfaceHolder();
            CameraManager.getInstance().startPreview(surfaceHolder, screenRate); //启动预览
            if (mMaskView != null) {
                Rect rect = getCenterRect(previewWidth, previewHeight);
                mMaskView.setCenterRect(rect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller receives result code 1100 with the JPEG path under the "path" extra.
     */
    @Override
    public void onTakeFinish(String jpegPath) {
        Intent intent = new Intent();
        intent.putExtra("path", jpegPath);
        setResult(1100, intent);
        finish();
    }


    Point focusPoint = null;

    /**
     * Scales the frame size by preview-to-screen ratios, reading the preview size's y as the width
     * and its x as the height. For a 1080x1920 screen and a preview size of (1920, 1080) both
     * ratios are 1.0, so a 1008x693 frame gives focus (1008, 693). If getInstance returned null,
     * both ratios are 0 and the point is (0, 0).
     */
    private Point computeFocusPoint(int previewWidth, int previewHeight) {
        int screen_width = DisplayUtil.getScreenMetrics(this).x;
        int screen_height = DisplayUtil.getScreenMetrics(this).y;
        CameraManager manager = CameraManager.getInstance();
        int preview_width = 0;
        int preview_height = 0;
        if (manager != null) {
            preview_width = CameraManager.getInstance().getPreviewSize().y;
            preview_height = CameraManager.getInstance().getPreviewSize().x;
        }
        float bili_height = (float) preview_width / (float) screen_width;
        float bili_width = (float) preview_height / (float) screen_height;
        int bilis = Float.compare(bili_height, bili_width);
        int focus_left = (int) (previewWidth * bili_height);
        int focus_top = (int) (previewHeight * bili_width);
        return new Point(focus_left, focus_top);
    }

    /**
     * Centers the frame horizontally and puts its middle at two fifths of the screen height. On a
     * 1080x1920 screen a 1008x693 frame gives x = 540 - 504 = 36 and y = 768 - 346 = 422, so the
     * result is Rect(36, 422, 1044, 1115).
     */
    private Rect getCenterRect(int previewWidth, int previewHeight) {
        int x = DisplayUtil.getScreenMetrics(this).x / 2 - previewWidth / 2;
        int y = DisplayUtil.getScreenMetrics(this).y * 2 / 5 - previewHeight / 2;
        return new Rect(x
                , y,
                x + previewWidth, y + previewHeight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the singleton camera after the base teardown has run.
        CameraManager.getInstance().releaseCamera();
    }
}
