/*
 * Runs NewsServer on a fixed port over a new temporary folder. Tests put feed files under relative
 * paths, and the app fetches them through ROOT. put can be called while the server runs, and later
 * requests see the new content. close must run so the next TestSite can bind the same port.
 * waitFor polls the Robolectric main looper, and rss wraps item markup in a feed document.
 */
package me.selmero.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/** The stand-in news server on the port that rss.json names, serving a fresh folder. */
public class TestSite implements AutoCloseable {

    /**
     * The port here must match the one passed to NewsServer.start in the constructor.
     */
    public static final String ROOT = "http://127.0.0.1:8090/";

    private final Path folder;
    private final HttpServer server;

    public TestSite() throws IOException {
        folder = Files.createTempDirectory("site");
        server = NewsServer.start(8090, folder);
    }

    public TestSite put(String path, String body) throws IOException {
        Path file = folder.resolve(path);
        // Parent folders are created first so nested paths such as rss/top.xml work. Writing
        // replaces any existing file, which is how tests change a feed mid-test.
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with a 20 ms pause give the ten-second limit. Each pass idles the main looper
        // so callbacks posted by network threads get to run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop also stops once the condition holds, so this last check is what tells a timeout
        // apart from success.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static String rss(String... items) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" "
                + "xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>T</title>"
                + String.join("", items) + "</channel></rss>";
    }

    @Override
    public void close() {
        // A zero delay stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }
}
