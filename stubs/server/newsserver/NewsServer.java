/*
 * Stand-in for the news site and the push API, which cannot be had here: a small HTTP server on
 * 127.0.0.1 that serves the files of the folder it is given, as they are (RSS XML, post JSON).
 * A path with no file answers 404.
 *
 * Run: java stubs/server/newsserver/NewsServer.java PORT FOLDER
 */
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String type = file.toString().endsWith(".xml") ? "application/rss+xml" : "application/json";
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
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
