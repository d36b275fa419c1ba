package com.calnelia.dcw.host;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's part for LiteAV's live pusher (TXLivePusher, whose camera capture, beauty filter and
 * encoder are native): on a device it shows the camera and pushes the stream; here there is no
 * camera and nothing is sent, but it answers as the SDK does: an rtmp:// push address starts (0)
 * and reports PUSH_EVT_PUSH_BEGIN; any other address is refused (-1). Its beauty manager keeps
 * the levels set on it. {@link #pushing()} tells which address the device pushes to now,
 * {@link #previewing()} whether the camera shows, {@link #beauty()} the beauty settings.
 */
@Implements(TXLivePusher.class)
public class ShadowTXLivePusher {
    private static String pushingUrl;
    private static boolean preview;
    private static final Map<String, Object> beautySettings = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXBeautyManager beautyManager;
    private String url;
    private boolean paused;

    /** The push address the device pushes to now, or null. */
    public static String pushing() {
        return pushingUrl;
    }

    /** Whether a pusher shows the camera's preview. */
    public static boolean previewing() {
        return preview;
    }

    /** The beauty settings (setter name without "set" → last value) of the pushers' beauty manager. */
    public static Map<String, Object> beauty() {
        return beautySettings;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    @Implementation
    protected TXLivePushConfig getConfig() {
        return config;
    }

    @Implementation
    protected void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startCameraPreview(TXCloudVideoView view) {
        preview = true;
    }

    @Implementation
    protected void stopCameraPreview(boolean clearLastFrame) {
        preview = false;
    }

    @Implementation
    protected int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        this.url = url;
        pushingUrl = url;
        handler.post(() -> event(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流"));
        return 0;
    }

    @Implementation
    protected void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        if (url != null && url.equals(pushingUrl)) {
            pushingUrl = null;
        }
        url = null;
        paused = false;
    }

    @Implementation
    protected boolean isPushing() {
        return url != null && !paused;
    }

    @Implementation
    protected void pausePusher() {
        paused = true;
    }

    @Implementation
    protected void resumePusher() {
        paused = false;
    }

    /** The camera in use turns from front to back or back to front, in the pusher's config. */
    @Implementation
    protected void switchCamera() {
        try {
            java.lang.reflect.Field front = TXLivePushConfig.class.getDeclaredField("mFrontCamera");
            front.setAccessible(true);
            config.setFrontCamera(!front.getBoolean(config));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected TXBeautyManager getBeautyManager() {
        if (beautyManager == null) {
            beautySettings.clear();
            beautyManager = (TXBeautyManager) Proxy.newProxyInstance(TXBeautyManager.class.getClassLoader(),
                    new Class<?>[]{TXBeautyManager.class}, (proxy, method, args) -> {
                        if (method.getName().startsWith("set") && args != null && args.length == 1) {
                            beautySettings.put(method.getName().substring(3), args[0]);
                        }
                        return method.getReturnType() == int.class ? 0 : null;
                    });
        }
        return beautyManager;
    }

    private void event(int event, String description) {
        if (listener != null && url != null) {
            Bundle bundle = new Bundle();
            bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
            listener.onPushEvent(event, bundle);
        }
    }
}
