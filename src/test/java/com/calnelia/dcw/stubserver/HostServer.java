package com.calnelia.dcw.stubserver;

/**
 * The one server stand-in of this JVM, shared by the host runner and the tests: its package is
 * kept out of Robolectric's sandbox, so both see the same instance.
 */
public final class HostServer {
    private static StubServer server;

    private HostServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start();
        }
        return server;
    }
}
