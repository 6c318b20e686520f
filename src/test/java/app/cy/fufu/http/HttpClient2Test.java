package app.cy.fufu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.dravonia.utils.AppState;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Requests on the code's placeholder hosts reach the configured server as form posts, and every hook family hears the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClient2Test {

    private HttpServer server;
    private String base;
    private volatile String method, contentType, session, body;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service_v/v1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                method = ex.getRequestMethod();
                contentType = ex.getRequestHeaders().getFirst("Content-Type");
                session = ex.getRequestHeaders().getFirst("x-client-session-id");
                body = read(ex.getRequestBody());
                boolean fail = ex.getRequestURI().getPath().endsWith("/fail");
                byte[] reply = (fail ? "{\"records\":{\"errorCode\":615}}" : "{\"ok\":1}").getBytes("UTF-8");
                ex.sendResponseHeaders(fail ? 500 : 200, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("fufu.server", base);
        AppState.sessionId = "sess-42";
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("fufu.server");
        AppState.sessionId = null;
    }

    @Test
    public void placeholderHostReachesServerAsFormPostAndAllSuccessHooksRun() {
        Recorder cb = new Recorder();
        new HttpClient2().post("http://api.example/service_v/v1/x",
                new RequestParams(RuntimeEnvironment.getApplication()).put("a", "1").put("q", "(k:v,w)"), cb);
        cb.await();

        assertEquals("POST", method);
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", contentType);
        assertEquals("sess-42", session);
        assertEquals("a=1&q=%28k%3Av%2Cw%29", body);
        assertEquals(Arrays.asList("onStart", "start", "onSuccess:{\"ok\":1}", "success:{\"ok\":1}",
                "onResponse:{\"ok\":1}", "onFinish"), cb.calls);
    }

    @Test
    public void errorStatusBodyReachesAllFailureHooks() {
        Recorder cb = new Recorder();
        new HttpClient2(5000).send("https://shop.example/service_v/v1/fail",
                new RequestParams(RuntimeEnvironment.getApplication()).put("b", "2"), cb);
        cb.await();

        String reply = "{\"records\":{\"errorCode\":615}}";
        assertEquals(Arrays.asList("onStart", "start", "onFailure:" + reply, "onFailure(t)",
                "failed:" + reply, "onFinish"), cb.calls);
        assertNotNull(cb.error);
    }

    @Test
    public void toServerUrlRewritesOnlyPlaceholderAndLanHosts() {
        assertEquals(base + "/service_v/v1/a?b=1", HttpClient2.toServerUrl("https://pay-api.example:8443/service_v/v1/a?b=1"));
        assertEquals(base + "/php_utf8/getOrderInfo.php", HttpClient2.toServerUrl("http://192.168.1.102/php_utf8/getOrderInfo.php"));
        assertEquals("http://www.example.com/x", HttpClient2.toServerUrl("http://www.example.com/x"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    static class Recorder extends HttpCallback {
        final List<String> calls = new ArrayList<String>();
        Throwable error;

        @Override public void onStart() { calls.add("onStart"); }
        @Override public void start() { calls.add("start"); }
        @Override public void onSuccess(String s) { calls.add("onSuccess:" + s); }
        @Override public void success(String s) { calls.add("success:" + s); }
        @Override public void onResponse(String s) { calls.add("onResponse:" + s); }
        @Override public void onFailure(Throwable t, String s) { error = t; calls.add("onFailure:" + s); }
        @Override public void onFailure(Throwable t) { calls.add("onFailure(t)"); }
        @Override public void failed(Throwable t, String s) { calls.add("failed:" + s); }
        @Override public void onFinish() { calls.add("onFinish"); }

        /** Runs the main looper until onFinish has been delivered (at most 10 s). */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!calls.contains("onFinish") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no onFinish within 10 s: " + calls, calls.contains("onFinish"));
        }
    }
}
