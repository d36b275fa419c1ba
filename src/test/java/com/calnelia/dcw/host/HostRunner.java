package com.calnelia.dcw.host;

import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's host here: Robolectric, with the server stand-in up on 127.0.0.1. Before the
 * Application is created, every address of AppConfig.HttpUrlConfig is pointed at the stand-in, so
 * no run calls an address that the code names. The stand-in's state goes back to its seed before
 * each test, and the system property a device sets for its HTTP agent is set.
 */
public class HostRunner extends RobolectricTestRunner {
    private static final Pattern ADDRESS = Pattern.compile("^(https?|wss?)://[^/]+/(.*)$");

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.calnelia.dcw.stubserver")
                // The stand-in's state is Gson's JSON: tests read it with the same Gson classes.
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        HostServer.get().state.reset();
        String host = HostServer.get().url().replaceAll("^http://([^/]+)/?$", "$1");
        // The stand-in's WebSocket endpoints listen on a port of their own.
        String socketHost = HostServer.get().sockets.url().replaceAll("^ws://([^/]+)/?$", "$1");
        Class<?> urls = sandbox.bootstrappedClass(Class.forName("com.calnelia.framework.http.AppConfig$HttpUrlConfig"));
        for (Field f : urls.getFields()) {
            if (f.getType() == String.class && Modifier.isStatic(f.getModifiers())) {
                Matcher m = ADDRESS.matcher(String.valueOf(f.get(null)));
                if (m.matches()) {
                    String scheme = m.group(1).startsWith("ws") ? "ws" : "http";
                    f.set(null, scheme + "://" + (scheme.equals("ws") ? socketHost : host) + "/" + m.group(2));
                }
            }
        }
        resetRouter(sandbox);
        // ButterKnife lets one click through at a time: a flag cleared by a click and set again by a
        // task the click posts. A new process starts with it set, even when the last test's
        // looper was dropped before that task ran (a click that threw).
        Field clicks = sandbox.bootstrappedClass(Class.forName("butterknife.internal.DebouncingOnClickListener")).getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // On a phone (a Dalvik VM) Retrofit hands enqueued calls' answers to the main thread; its
        // platform is chosen once, by the VM's name, when the sandbox first loads it.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, sandbox.bootstrappedClass(Class.forName("retrofit2.Retrofit")).getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A new process on a phone: the privacy dialog kept by the compliance module's singleton
        // (with the callback of the last test's splash) starts anew.
        Class<?> dialogs = sandbox.bootstrappedClass(Class.forName("com.minovik.module_compliance.dialog.ComplianceDialog$InstanceHolder"));
        java.lang.reflect.Constructor<?> fresh = dialogs.getField("INSTANCE").getType().getDeclaredConstructor();
        fresh.setAccessible(true);
        dialogs.getField("INSTANCE").set(null, fresh.newInstance());
        // Its cache of the platforms agreed to (a static, kept while the store has no entry) starts
        // empty too, not with the last test's consents, which this test's phone never gave.
        Field platforms = sandbox.bootstrappedClass(Class.forName("com.minovik.module_compliance.ComplianceHelper")).getDeclaredField("platformMap");
        platforms.setAccessible(true);
        platforms.set(null, null);
        // A new process starts with an empty event bus: the last test's screens, never destroyed,
        // would otherwise still take its events (a pay result opening their own next screen).
        Field bus = sandbox.bootstrappedClass(Class.forName("org.greenrobot.eventbus.EventBus")).getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A new process: the app's one location helper (LocationUtils, kept in a static) starts
        // anew, not with the last test's client, which still reads the last test's phone.
        Field locator = sandbox.bootstrappedClass(Class.forName("com.calnelia.dcw.utils.LocationUtils")).getDeclaredField("instance");
        locator.setAccessible(true);
        locator.set(null, null);
        // A new process: the support library's FileProvider knows no roots yet (it keeps them in a
        // static), not the last test's storage folders, which this test's phone doesn't have.
        Field roots = sandbox.bootstrappedClass(Class.forName("android.support.v4.content.FileProvider")).getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A new process: the IM stand-in holds none of the last test's rooms, messages or sign-in
        // (Robolectric runs the @Resetter of its own shadows only, not of the host's); it holds the
        // room of each live the server stand-in has on air, made by its anchor (group id: the
        // anchor room's stream id, owner: the anchor's IM account, the phone number).
        Class<?> im = sandbox.bootstrappedClass(Class.forName("com.calnelia.dcw.host.ShadowTIMManager"));
        im.getMethod("reset").invoke(null);
        State state = HostServer.get().state;
        for (JsonElement e : state.list("lives")) {
            JsonObject live = e.getAsJsonObject();
            if ("LIVE".equals(live.getAsJsonObject("liveRecordDTO").get("status").getAsString())) {
                JsonObject anchor = state.find("anchors", "anchorId", live.getAsJsonObject("liveAnchorDTO").get("anchorId").getAsString());
                im.getMethod("createRoom", String.class, String.class).invoke(null,
                        anchor.getAsJsonObject("room").get("streamId").getAsString(), anchor.get("phoneNo").getAsString());
            }
        }
        // A new process: the Alipay stand-in answers unpaid until this test itself sets paid.
        sandbox.bootstrappedClass(Class.forName("com.alipay.sdk.app.PayTask")).getMethod("setPaid", boolean.class).invoke(null, false);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        pointOcrClient(sandbox, host);
        pointStorage(sandbox, host);
        idleSharedPlayer(sandbox);
    }

    /**
     * The short videos' one player of the process (SharedPlayer, kept in a static): a new process
     * starts with it idle, not still playing for the last test's screen, which hears no more of it.
     */
    private static void idleSharedPlayer(Sandbox sandbox) throws Exception {
        Class<?> shared = sandbox.bootstrappedClass(Class.forName("com.calnelia.dcw.view.main.point.player.SharedPlayer"));
        Object controller = shared.getMethod("getController").invoke(null);
        for (Method m : controller.getClass().getMethods()) {
            if (m.getName().equals("setStatusListener")) {
                m.invoke(controller, (Object) null);
            }
        }
        Object view = shared.getMethod("getVideoView").invoke(null);
        view.getClass().getMethod("release").invoke(view);
    }

    /**
     * The video storage's SDK (Qiniu, served) asks its zone host (AutoZone's uc host, an outside
     * host, not named by the app) where to upload: its default zone asks the stand-in, which
     * names itself.
     */
    private static void pointStorage(Sandbox sandbox, String host) throws Exception {
        Class<?> zone = sandbox.bootstrappedClass(Class.forName("com.qiniu.android.common.AutoZone"));
        Field uc = zone.getDeclaredField("ucServer");
        uc.setAccessible(true);
        uc.set(zone.getField("autoZone").get(null), "http://" + host);
    }

    /**
     * The fresh scan's image recognition host (Baidu AI, an outside host) is named by its own
     * client (ocr.net.RetrofitClient, one per process), not by AppConfig: that client is pointed at
     * the stand-in as well, once the Application (and its main looper) is up.
     */
    private static void pointOcrClient(Sandbox sandbox, String host) throws Exception {
        Class<?> client = sandbox.bootstrappedClass(Class.forName("com.calnelia.dcw.ocr.net.RetrofitClient"));
        Object ocr = client.getMethod("getInstance").invoke(null);
        Field f = client.getDeclaredField("retrofit");
        f.setAccessible(true);
        Object retrofit = f.get(ocr);
        Object builder = retrofit.getClass().getMethod("newBuilder").invoke(retrofit);
        builder.getClass().getMethod("baseUrl", String.class).invoke(builder, "http://" + host + "/");
        f.set(ocr, builder.getClass().getMethod("build").invoke(builder));
    }

    /**
     * ARouter keeps its routes, its context (the Application) and its interceptors in statics, and
     * Robolectric keeps the classes between tests: each test's Application must init it again, as a
     * new process would, or navigation and the interceptors work on the first test's Application.
     */
    private static void resetRouter(Sandbox sandbox) throws Exception {
        String[][] flags = {{"com.alibaba.android.arouter.launcher.ARouter", "hasInit"},
                {"com.alibaba.android.arouter.launcher._ARouter", "hasInit"},
                {"com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit"}};
        for (String[] flag : flags) {
            Field f = sandbox.bootstrappedClass(Class.forName(flag[0])).getDeclaredField(flag[1]);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        Method clear = sandbox.bootstrappedClass(Class.forName("com.alibaba.android.arouter.core.Warehouse")).getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }
}
