/*
 * Checks PostApi as the app builds it against a JDK HttpServer on loopback, which answers every
 * path with the JSON held in reply and records the sessionid header it receives. Each case sets
 * the base-address property and clears PostApi's singleton so that a new instance uses the
 * server's port. It then calls getVerifyCode and runs the main looper until the observer answers.
 * Teardown restores the property and clears the singleton again.
 */
package com.pelredex.demo.network_api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.observer.BaseObserver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.util.PageInfoParser;
import app.util.SharedPrefs;
import cn.talvilio.recipe.entity.PageInfoEntity;
import cn.talvilio.recipe.network.PostApi;

/**
 * PostApi as the app builds it, against a loopback server that answers what each case needs.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile;
     * sessionHeader is passed the other way.
     */
    private volatile String reply;
    private volatile String sessionHeader;
    private String savedBaseUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort(); a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sessionHeader = exchange.getRequestHeaders().getFirst("sessionid");
            byte[] body = reply.getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        savedBaseUrl = System.getProperty(ApiBase.BASE_URL_PROPERTY);
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // Restoring the property and clearing the singleton keeps later tests in the same JVM from
        // reaching this stopped server.
        if (savedBaseUrl == null) {
            System.clearProperty(ApiBase.BASE_URL_PROPERTY);
        } else {
            System.setProperty(ApiBase.BASE_URL_PROPERTY, savedBaseUrl);
        }
        resetPostApi();
    }

    /** PostApi keeps its first base address; a fresh one reads the property again. */
    private static void resetPostApi() throws Exception {
        // The static field named instance is found by reflection, so renaming it in PostApi makes
        // these tests fail with NoSuchFieldException.
        Field instance = PostApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private PostApi apiAt(String baseUrl) throws Exception {
        // The property must be set before the singleton is cleared and rebuilt, since the new
        // instance reads it when it is created.
        System.setProperty(ApiBase.BASE_URL_PROPERTY, baseUrl);
        resetPostApi();
        return PostApi.getInstance();
    }

    /** Sends getVerifyCode and idles the main looper until the observer hears back. */
    private Object[] call(PostApi api) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        api.getVerifyCode(new HashMap<>(), new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                result.set(new Object[]{"success", response.getData()});
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                result.set(new Object[]{"error", errorMessage.getCode(), errorMessage.getMessage()});
            }
        });
        // Callbacks come through the main looper, which Robolectric runs only when idled, so the
        // loop idles it every 10 ms. It returns null if there is no answer within ten seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void codeZeroReachesOnSuccessWithDataAndSendsTheSession() throws Exception {
        // The stored cookie value must reach the server as the sessionid request header.
        SharedPrefs.put("cookie", "session-1");
        reply = "{\"code\":0,\"message\":\"ok\",\"data\":\"sent\"}";
        Object[] result = call(apiAt("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        assertEquals("success", result[0]);
        assertEquals("sent", result[1]);
        assertEquals("session-1", sessionHeader);
    }

    @Test
    public void nonzeroCodeReachesOnErrorWithTheServersCodeAndMessage() throws Exception {
        reply = "{\"code\":400001,\"message\":\"未登录\"}";
        Object[] result = call(apiAt("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        assertEquals("error", result[0]);
        assertEquals(400001, result[1]);
        assertEquals("未登录", result[2]);
    }

    @Test
    public void refusedConnectionReachesOnErrorAsNoNetwork() throws Exception {
        int closedPort;
        // The socket is bound to a free port and closed at once, so connecting to that port should
        // be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Object[] result = call(apiAt("http://127.0.0.1:" + closedPort + "/"));
        assertEquals("error", result[0]);
        // A refused connection must map to code 10001 and the no-network message rather than to a
        // server code.
        assertEquals(10001, result[1]);
        assertEquals("无网络连接", result[2]);
    }

    @Test
    public void morePagesRemainOnlyBeforeTheLastPage() {
        // At page 2 of totalPage 3 one page remains; at page 3 none does, and a null page info
        // also counts as none.
        PageInfoEntity pageInfo = new Gson().fromJson("{\"page\":2,\"pageSize\":10,\"total\":25,\"totalPage\":3}", PageInfoEntity.class);
        assertTrue(PageInfoParser.hasMorePages(pageInfo, 2));
        assertFalse(PageInfoParser.hasMorePages(pageInfo, 3));
        assertFalse(PageInfoParser.hasMorePages(null, 1));
    }
}
