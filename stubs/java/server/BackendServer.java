/*
 * Stand-in for the app's backend server, which cannot be had: a small in-memory HTTP server written
 * from the app's own calls (ApiHelper URLs, the net/*Inter classes and the screens' direct OkGo
 * calls). Every endpoint is served at "/" + its name (see ApiHelper), requests are GET queries,
 * form-urlencoded or multipart posts, and replies keep the app's conventions (the "succes" /
 * "messsage" / "data" envelope, bare arrays, raw text codes, HTTP 200 for business errors).
 * Data lives in memory for one run; what the app only reads comes from server/data.json.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    private final HttpServer http;
    private final Api api = new Api();

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Starts the server on the given port (0 = a free port).
     */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            final BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Makes the server offer this version as the latest instead of the data file's (a null name
     * goes back to the data file's). Only tests call it.
     */
    public static void setLatestVersion(int versionCode, String versionName) {
        Api.latestCode = versionCode;
        Api.latestName = versionName;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = api.handle(Req.read(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", "服务器出错了".getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: the endpoint name, its text params (query + body) and uploaded files. */
    static class Req {
        String name;
        String host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.name = ex.getRequestURI().getPath().substring(1);
            r.host = ex.getRequestHeaders().getFirst("Host");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        /** The param's value, or "" when it was not sent. */
        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.putIfAbsent(k, v);
        }
    }

    /** Splits a multipart body at the boundary; parts with a filename are files, the rest text. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
                String name = headerValue(head, "name");
                String filename = headerValue(head, "filename");
                if (name != null && filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.bytes = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                    r.files.put(name, u);
                } else if (name != null) {
                    r.params.putIfAbsent(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
