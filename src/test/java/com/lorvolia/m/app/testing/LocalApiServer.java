package com.lorvolia.m.app.testing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * A tiny API server for one test, on the app's API host (url_main_host, http://localhost:18080):
 * it answers the paths the test gives it and records every request with its form fields (url
 * encoded or multipart text parts). Any other path gets 404. Until the project's API stand-in
 * server lands, a test answers the one request it checks with this.
 */
public final class LocalApiServer implements AutoCloseable {

    public static final int PORT = 18080;

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Request, String>> routes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private LocalApiServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on {@link #PORT}. Another build on this machine may hold the port for a while, so
     * binding is retried for up to two minutes.
     */
    public static LocalApiServer start() throws IOException, InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
        while (true) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
                LocalApiServer api = new LocalApiServer(http);
                http.createContext("/", api::handle);
                http.start();
                return api;
            } catch (BindException e) {
                if (System.nanoTime() > deadline) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    /** Answers POST/GET requests to path with the given reply body (JSON). */
    public LocalApiServer answer(String path, Function<Request, String> reply) {
        synchronized (routes) {
            routes.put(path, reply);
        }
        return this;
    }

    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                fields.putAll(parseForm(query));
            }
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                fields.putAll(parseMultipart(body, contentType));
            } else if (body.length > 0) {
                fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), fields);
            requests.add(request);

            Function<Request, String> route;
            synchronized (routes) {
                route = routes.get(request.path);
            }
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] reply = route.apply(request).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The text parts of a multipart/form-data body (file parts are left out). */
    private static Map<String, String> parseMultipart(byte[] body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            if (headers.contains("filename=")) {
                continue;
            }
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
