package app.cy.fufu.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A second display of a URL comes from memory; a disk-cached download is fetched again once it has expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    private static final int EXPIRY_SECONDS = 60;

    /** One loader serves the whole run and keeps its first configuration, so the cache directory is shared. */
    private static File cacheDir;

    private Application app;
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (cacheDir == null) {
            cacheDir = Files.createTempDirectory("imgcache").toFile();
        }
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.getAddress().getPort());
        ImageLoader.getInstance().init(new ImageLoaderConfigBuilder(app)
                .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                .diskCache(new ExpiringFileCache(cacheDir, EXPIRY_SECONDS))
                .build());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("fufu.server");
    }

    @Test
    public void secondDisplayComesFromMemory() throws Exception {
        File file = new File(cacheDir.getParentFile(), "memory-" + System.nanoTime() + ".png");
        Files.write(file.toPath(), png);
        String uri = "file://" + file.getAbsolutePath();
        DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(false).build();

        Result first = display(uri, options);
        await(first);
        assertNotNull(first.bitmap);

        // the file is gone: only the memory cache can answer, and it does so at once
        assertTrue(file.delete());
        Result second = new Result();
        ImageView view = new ImageView(app);
        ImageLoader.getInstance().displayImage(uri, view, options, second);
        assertTrue(second.done);
        assertSame(first.bitmap, second.bitmap);
    }

    @Test
    public void diskCacheExpires() throws Exception {
        // a placeholder host, sent to the server of fufu.server
        String uri = "http://img.example/pics/a.png";
        DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(false).cacheOnDisk(true).build();

        await(display(uri, options));
        assertEquals(1, hits.get());
        await(display(uri, options));
        assertEquals("served from the disk cache", 1, hits.get());

        File[] cached = cacheDir.listFiles();
        assertEquals(1, cached.length);
        cached[0].setLastModified(System.currentTimeMillis() - (EXPIRY_SECONDS + 5) * 1000L);
        Result again = display(uri, options);
        await(again);
        assertNotNull(again.bitmap);
        assertEquals("expired file is downloaded again", 2, hits.get());
    }

    private Result display(String uri, DisplayOptions options) {
        Result result = new Result();
        ImageLoader.getInstance().displayImage(uri, new ImageView(app), options, result);
        return result;
    }

    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("load finished", result.done);
        assertTrue("load succeeded", result.failure == null);
    }

    private static class Result implements ImageLoadingListener {
        volatile boolean done;
        Bitmap bitmap;
        FailReason failure;

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            failure = failReason;
            done = true;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            bitmap = loadedImage;
            done = true;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            done = true;
        }
    }
}
