/* Stand-in for the app's backend (the server behind ApiEndpoints.BASE_URL): the JDK's HTTP server on 127.0.0.1. */
package com.fenverex.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's JSON API under /service/v1/, its pages under /service/v1/web/ and the media
 * files under /service/media/ (with Range support). State lives in memory for the JVM's life.
 */
public final class BackendServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static HttpServer server;
    private static BackendState state;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 (port from the system property backend.port, else
     * a free one), sets the system property api.base.url to its base URL and returns that URL.
     */
    public static synchronized String ensureStarted() {
        if (server == null) {
            try {
                final HttpServer s = create(Integer.getInteger("backend.port", 0));
                // Started from a daemon thread: the server's dispatcher thread inherits that, so it
                // never keeps the JVM alive.
                Thread starter = new Thread(s::start, "backend-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.base.url", state.base);
        return state.base;
    }

    /** Runs the server alone on the port args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) throws IOException {
        HttpServer s = create(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        synchronized (BackendServer.class) {
            server = s;
        }
        System.out.println("Backend stand-in at " + state.base);
    }

    /** The last SMS code sent to that phone (the server logs codes instead of sending them), or null. */
    public static String lastCode(String phone) {
        BackendState st = state;
        return st == null ? null : st.lastCode(phone);
    }

    private static HttpServer create(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state = new BackendState("http://127.0.0.1:" + s.getAddress().getPort() + "/service/");
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        return s;
    }

    private static void handle(HttpExchange ex) {
        try {
            byte[] body = BackendState.readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith("/service/") ? path.substring(9) : "";
            boolean post = "POST".equals(ex.getRequestMethod());
            if (route.startsWith("media/")) {
                byte[] bytes = state.media(route.substring(6));
                if (bytes == null) {
                    send(ex, 404, HTML, "<!DOCTYPE html><html><head><title>404</title></head></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendMedia(ex, bytes, route);
                }
            } else if (route.equals("v1/image/uploadImage") && post) {
                upload(ex, body);
            } else if (route.startsWith("v1/web/") && !route.equals("v1/web/shareSuccess")) {
                String html = state.page(route.substring(7), query(ex.getRequestURI().getRawQuery()));
                send(ex, html == null ? 404 : 200, HTML, (html == null
                        ? "<!DOCTYPE html><html><head><title>页面不存在</title></head><body>页面不存在</body></html>"
                        : html).getBytes(StandardCharsets.UTF_8));
            } else if (route.startsWith("v1/") && post) {
                Map<String, String> params = params(body);
                Map<String, Object> reply = params == null ? null : state.call(route.substring(3), params);
                json(ex, params == null ? 400 : reply == null ? 404 : 200, params == null
                        ? BackendState.fail("请求格式错误") : reply == null ? BackendState.fail("接口不存在") : reply);
            } else {
                json(ex, 404, BackendState.fail("接口不存在"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json(ex, 500, BackendState.fail("服务器错误"));
            } catch (IOException | RuntimeException ignored) {
                // the reply had already started
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON body as strings (the app sends every value as a string); null if it is no JSON object. */
    private static Map<String, String> params(byte[] body) {
        Map<String, String> map = new HashMap<>();
        if (body.length == 0) {
            return map;
        }
        try {
            JsonNode node = MAPPER.readTree(body);
            if (node == null || !node.isObject()) {
                return node == null ? map : null;
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                map.put(e.getKey(), e.getValue().isNull() ? null : e.getValue().isValueNode()
                        ? e.getValue().asText() : e.getValue().toString());
            }
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static void json(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, JSON, MAPPER.writeValueAsBytes(reply));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Sends a media file whole (200) or the one byte range asked for (206, or 416 if unsatisfiable). */
    private static void sendMedia(HttpExchange ex, byte[] bytes, String name) throws IOException {
        Headers h = ex.getResponseHeaders();
        String lower = name.toLowerCase();
        String type = lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".jpg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range.trim());
        if (!m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty()) {
            send(ex, 200, type, bytes);
            return;
        }
        long len = bytes.length;
        long from;
        long to = len - 1;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, len - Long.parseLong(m.group(2)));
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(m.group(2)));
        }
        if (from > to) {
            h.set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        send(ex, 206, type, Arrays.copyOfRange(bytes, (int) from, (int) to + 1));
    }

    /** image/uploadImage: stores the "avatar" file part of the multipart body and answers with its URL. */
    private static void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        Object file = parts == null ? null : parts.get("avatar");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            json(ex, 400, BackendState.fail(parts == null ? "请求格式错误" : "请选择要上传的图片"));
            return;
        }
        String url = state.mediaUrl(state.storeImage((byte[]) file));
        json(ex, 200, BackendState.ok(Collections.singletonList(BackendState.m("path", url))));
    }

    /** Parts of a multipart/form-data body: text fields as String, file parts as byte[]; null if malformed. */
    private static Map<String, Object> multipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("(?i)multipart/form-data.*;\\s*boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        Map<String, Object> parts = new HashMap<>();
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd + 4);
            while (next >= 0 && !text.startsWith("\r\n", next + 2 + delimiter.length())
                    && !text.startsWith("--", next + 2 + delimiter.length())) {
                next = text.indexOf("\r\n" + delimiter, next + 2);
            }
            if (start < 2 || next < 0) {
                return null;
            }
            String headers = new String(text.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (name.find()) {
                parts.put(name.group(1), headers.toLowerCase().contains("filename=") ? content
                        : new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        return parts;
    }
}
