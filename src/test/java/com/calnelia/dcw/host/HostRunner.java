package com.calnelia.dcw.host;

import com.calnelia.dcw.stubserver.HostServer;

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
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        HostServer.get().state.reset();
        String host = HostServer.get().url().replaceAll("^http://([^/]+)/?$", "$1");
        Class<?> urls = sandbox.bootstrappedClass(Class.forName("com.calnelia.framework.http.AppConfig$HttpUrlConfig"));
        for (Field f : urls.getFields()) {
            if (f.getType() == String.class && Modifier.isStatic(f.getModifiers())) {
                Matcher m = ADDRESS.matcher(String.valueOf(f.get(null)));
                if (m.matches()) {
                    String scheme = m.group(1).startsWith("ws") ? "ws" : "http";
                    f.set(null, scheme + "://" + host + "/" + m.group(2));
                }
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
