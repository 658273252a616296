package com.rentadex.app;

import com.library.net.http.Url;
import com.rentadex.app.base.NetApi;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the server stand-in of stubs/ once per test class and points the app at it before the
 * app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        Url.API_HOST = server.url();
        NetApi.NetApiHandler.instance = new NetApi();
    }
}
