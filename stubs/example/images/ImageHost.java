// Stand-in for the image host http://images.example/, a server that can't be had here: a loopback
// HTTP server that serves the files of a folder by the request's path and answers 404 for what is
// missing. start() points the JVM's http.proxyHost / http.proxyPort at it, so that the app's URLs
// stay as written and reach it whole.
package example.images;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageHost {

    private final File folder;
    private final HttpServer server;
    /** The decoded paths asked for, in the order they came. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ImageHost(File folder) throws IOException {
        this.folder = folder;
        // Port 0 lets the system pick a free loopback port, which start() then hands to the proxy
        // properties.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    public static ImageHost start(File folder) throws IOException {
        ImageHost host = new ImageHost(folder);
        host.server.start();
        System.setProperty("http.proxyHost", host.server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(host.server.getAddress().getPort()));
        return host;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        File file = new File(folder, path);
        if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            // Every file goes out labelled image/jpeg, whatever it holds.
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}
