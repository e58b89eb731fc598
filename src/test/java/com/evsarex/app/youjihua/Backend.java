package com.evsarex.app.youjihua;

import server.BackendServer;

/** Test helper: the stand-in backend (stubs/server), started once per test JVM on the ports the app calls. */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(80, 50008, null);
        }
        return server;
    }
}
