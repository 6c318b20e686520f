package app.cy.fufu.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

/**
 * Sends requests to the app's backend. Every method does the same: an HTTP POST of exactly the
 * RequestParams fields, form-encoded in UTF-8, with the header x-client-session-id when a session
 * id is known, on a background thread. The callback hooks run on the main thread (see
 * HttpCallback). URLs on the code's placeholder hosts are sent to the configured server (see
 * toServerUrl).
 */
public class HttpClient2 {

    /** Used when neither the system property nor the asset names a server. */
    static final String DEFAULT_SERVER = "http://127.0.0.1:8480";
    /** System property that overrides the server setting (tests point it at their own server). */
    static final String SERVER_PROPERTY = "fufu.server";
    /** Asset holding the line server=scheme://host:port. */
    static final String SERVER_ASSET = "server.properties";

    private static final int DEFAULT_TIMEOUT = 30000;
    private static final Pattern LAN_HOST = Pattern.compile("192\\.168\\.1\\.\\d{1,3}");

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpClient2");
            t.setDaemon(true);
            return t;
        }
    });

    private static volatile Context appContext;
    private static volatile String configuredServer;

    private final int timeout;

    public HttpClient2() {
        this.timeout = DEFAULT_TIMEOUT;
    }

    /**
     * The first value is the connect and read timeout in milliseconds; none, or one that is not
     * positive, leaves the default of 30 s.
     */
    public HttpClient2(int... timeouts) {
        this.timeout = (timeouts != null && timeouts.length > 0 && timeouts[0] > 0) ? timeouts[0] : DEFAULT_TIMEOUT;
    }

    public void post(String url, RequestParams params, HttpCallback callback) {
        execute(null, url, params, callback);
    }

    public void post(Context context, String url, RequestParams params, HttpCallback callback) {
        execute(context, url, params, callback);
    }

    public void postWithContext(Context context, String url, RequestParams params, HttpCallback callback) {
        execute(context, url, params, callback);
    }

    public void get(String url, RequestParams params, HttpCallback callback) {
        execute(null, url, params, callback);
    }

    public void send(String url, RequestParams params, HttpCallback callback) {
        execute(null, url, params, callback);
    }

    /**
     * fromCache is the caller's cache flag; responses are not cached, so it changes nothing sent.
     */
    public void send(Context context, String url, RequestParams params, HttpCallback callback, boolean fromCache) {
        execute(context, url, params, callback);
    }

    /**
     * For params that already hold the whole query in the field "q"; posted as they are.
     */
    public void sendQuery(Context context, String url, RequestParams params, HttpCallback callback) {
        execute(context, url, params, callback);
    }

    public void sendRequest(Context context, String url, RequestParams params, HttpCallback callback) {
        execute(context, url, params, callback);
    }

    public void request(String url, RequestParams params, HttpCallback callback) {
        execute(null, url, params, callback);
    }

    public void request(Context context, String url, RequestParams params, HttpCallback callback) {
        execute(context, url, params, callback);
    }

    public void upload(String url, RequestParams params, HttpCallback callback) {
        execute(null, url, params, callback);
    }

    /**
     * Rewrites a URL whose host ends in ".example" or is a 192.168.1.x address to the configured
     * server: scheme, host and port are replaced, path and query kept. Other URLs, and null, come
     * back unchanged. The server is the system property fufu.server when set, else the line
     * server=... of the asset server.properties (read once), else http://127.0.0.1:8480.
     */
    public static String toServerUrl(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = url.length();
        for (int i = hostStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                hostEnd = i;
                break;
            }
        }
        String host = url.substring(hostStart, hostEnd);
        host = host.substring(host.lastIndexOf('@') + 1);
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        host = host.toLowerCase(Locale.US);
        if (!host.endsWith(".example") && !LAN_HOST.matcher(host).matches()) {
            return url;
        }
        return serverBase() + url.substring(hostEnd);
    }

    private static String serverBase() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            server = configuredServer;
            if (server == null) {
                Context context = appContext;
                if (context == null) {
                    // Not read yet: no Context has been seen to open the asset with.
                    return DEFAULT_SERVER;
                }
                server = readServerAsset(context);
                configuredServer = server;
            }
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    private static String readServerAsset(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(SERVER_ASSET);
            Properties properties = new Properties();
            properties.load(in);
            String server = properties.getProperty("server");
            if (server != null && server.trim().length() > 0) {
                return server.trim();
            }
        } catch (IOException e) {
            AppLogger.logWarning("HttpClient2", "no " + SERVER_ASSET + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return DEFAULT_SERVER;
    }

    /** Keeps the application context of the first Context seen, for the asset and the prefs. */
    private static void remember(Context context) {
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /**
     * AppState.sessionId, else the one Login stored in the prefs "FuFu" under "sessionID".
     */
    private static String sessionId(Context context) {
        if (AppState.sessionId == null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("FuFu", Context.MODE_PRIVATE);
            AppState.sessionId = prefs.getString("sessionID", null);
        }
        return AppState.sessionId;
    }

    private void execute(Context context, String url, RequestParams params, final HttpCallback callback) {
        final Context ctx = context != null ? context : (params != null ? params.getContext() : null);
        remember(ctx);
        final String target = toServerUrl(url);
        final String body = params == null ? "" : params.encode();
        final Handler handler = new Handler(Looper.getMainLooper());
        AppLogger.logInfo("url", target + "?" + body);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.dispatchStart();
                }
            });
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String content = null;
                Throwable error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                    try {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(timeout);
                        conn.setReadTimeout(timeout);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        String session = sessionId(ctx != null ? ctx : appContext);
                        if (session != null && session.length() > 0) {
                            conn.setRequestProperty("x-client-session-id", session);
                        }
                        byte[] data = body.getBytes("UTF-8");
                        conn.setFixedLengthStreamingMode(data.length);
                        OutputStream out = conn.getOutputStream();
                        try {
                            out.write(data);
                        } finally {
                            out.close();
                        }
                        int code = conn.getResponseCode();
                        boolean ok = code >= 200 && code < 300;
                        content = readBody(ok ? conn.getInputStream() : conn.getErrorStream());
                        if (!ok) {
                            error = new IOException("HTTP " + code + " from " + target);
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    error = e;
                }
                if (callback == null) {
                    return;
                }
                final String result = content;
                final Throwable failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (failure == null) {
                                callback.dispatchSuccess(result);
                            } else {
                                callback.dispatchFailure(failure, result);
                            }
                        } finally {
                            callback.dispatchFinish();
                        }
                    }
                });
            }
        });
    }

    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
