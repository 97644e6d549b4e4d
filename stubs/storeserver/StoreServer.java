// Stand-in for the theme store's server, which can't be had: a plain HTTP server on this machine that
// serves the files it holds (stubs/storeserver/files/, GET /<path>) and nothing else. The app's store
// URL (R.string.store_url) points at it. Alone: java stubs/storeserver/StoreServer.java [port]
// It also stands in for the feedback server (R.string.feedback_url, /feedback): a posted feedback form
// (uid, product_name, content, type) is kept per uid while it runs, and a uid's history (GET ?uid=) is
// answered as a JSON array of {time, content, type}, newest first.
package storeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StoreServer {
    private static HttpServer server;
    /** The feedback kept per uid, each a JSON object, newest first. */
    private static final Map<String, List<String>> FEEDBACK = new HashMap<>();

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
        server.createContext("/feedback", exchange -> {
            boolean post = "POST".equals(exchange.getRequestMethod());
            Map<String, String> form = form(post ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getRawQuery());
            byte[] body;
            synchronized (FEEDBACK) {
                List<String> kept = FEEDBACK.computeIfAbsent(form.getOrDefault("uid", ""), uid -> new ArrayList<>());
                if (post) {
                    kept.add(0, "{\"time\":" + quote(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                            + ",\"content\":" + quote(form.getOrDefault("content", ""))
                            + ",\"type\":" + Integer.parseInt(form.getOrDefault("type", "0")) + "}");
                }
                body = ("[" + String.join(",", kept) + "]").getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The fields of a url-encoded form or query. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** text as a JSON string. */
    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    /** Stops serving, as when the server is out of reach. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        synchronized (FEEDBACK) {
            FEEDBACK.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
    }
}
