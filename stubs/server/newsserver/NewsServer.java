/*
 * Stand-in for the news site and the push API, which cannot be had here: a small HTTP server on
 * 127.0.0.1 that serves the files of the folder it is given, as they are (RSS XML, post JSON).
 * A path with no file answers 404 with a short text body, as a web server does.
 *
 * Run: java stubs/server/newsserver/NewsServer.java PORT FOLDER
 */
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NewsServer {

    public static HttpServer start(int port, Path folder) throws IOException {
        final Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found\n".getBytes(StandardCharsets.UTF_8);
            String type = !found ? "text/plain"
                    : file.toString().endsWith(".xml") ? "application/rss+xml" : "application/json";
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]);
        start(Integer.parseInt(args[0]), folder);
        System.out.println("News server on http://127.0.0.1:" + args[0] + "/ serving " + folder);
    }
}
