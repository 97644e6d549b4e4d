// Stand-in for the theme store's server, which can't be had: a plain HTTP server on this machine that
// serves the files it holds (stubs/storeserver/files/, GET /<path>) and nothing else. The app's store
// URL (R.string.store_url) points at it. Alone: java stubs/storeserver/StoreServer.java [port]
package storeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class StoreServer {
    private static HttpServer server;

    /** Serves the files from the working directory's stubs/storeserver/files on port; a port already served is left as it is. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        File root = new File("stubs/storeserver/files").getCanonicalFile();
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(root.getPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Stops serving, as when the server is out of reach. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
    }
}
