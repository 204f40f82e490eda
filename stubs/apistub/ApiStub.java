/*
 * Stand-in for the app's content API (https://hymnal.example/public/api/), which can't be had here.
 * A small HTTP server on the JDK's own com.sun.net.httpserver, no dependencies. It serves what the
 * app asks, from the JSON data files in the data folder, read anew on each request:
 *   categories.json  main categories, each with "sub_category" and their "content"; an item with
 *                    "active": false is left out of app-content and listed by inactive-app-content
 *   gods-word.json   God's word rows (the fields of GodsWordBean), served by year
 * Endpoints (the last path segment counts): app-content, update-in-app-content,
 * inactive-app-content, calendar-data?year=YYYY. The app's "device_id" query parameter is read and
 * named in the reply's message. Anything else answers 404.
 *
 * Start: java stubs/apistub/ApiStub.java PORT DATA_DIR   (e.g. 8080 stubs/data)
 * Point the app at it with the system property api.base.url=http://127.0.0.1:PORT/public/api/
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ApiStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/public/api/ serving " + args[1]);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"success\":false,\"message\":" + Json.write(String.valueOf(e)) + "}");
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String message = "for device " + query.getOrDefault("device_id", "unknown");
        System.out.println(exchange.getRequestMethod() + " " + path + " " + message);
        List<Object> data;
        switch (endpoint) {
            case "app-content":
            case "update-in-app-content":
                data = activeOnly(read(dataDir, "categories.json"), 0);
                break;
            case "inactive-app-content":
                data = new ArrayList<>();
                collectInactive(read(dataDir, "categories.json"), 0, data);
                break;
            case "calendar-data":
                data = new ArrayList<>();
                for (Object row : read(dataDir, "gods-word.json")) {
                    if (String.valueOf(((Map<?, ?>) row).get("year")).equals(query.get("year"))) data.add(row);
                }
                break;
            default:
                send(exchange, 404, "{\"success\":false,\"message\":\"not found: " + endpoint + "\"}");
                return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", data.size() + " items " + message);
        reply.put("data", data);
        send(exchange, 200, Json.write(reply));
    }

    /** The levels of categories.json: a main category, its sub-categories, their content. */
    private static final String[] TYPES = {"category", "sub_category", "content"};
    private static final String[] CHILDREN = {"sub_category", "content", null};

    private static List<Object> activeOnly(List<Object> items, int level) {
        List<Object> result = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
            if (Boolean.FALSE.equals(item.remove("active"))) continue;
            String children = CHILDREN[level];
            if (children != null && item.get(children) instanceof List) {
                item.put(children, activeOnly((List<Object>) item.get(children), level + 1));
            }
            result.add(item);
        }
        return result;
    }

    private static void collectInactive(List<Object> items, int level, List<Object> out) {
        for (Object o : items) {
            Map<?, ?> item = (Map<?, ?>) o;
            if (Boolean.FALSE.equals(item.get("active"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("ref_id", item.get("id"));
                entry.put("type", TYPES[level]);
                out.add(entry);
            }
            String children = CHILDREN[level];
            if (children != null && item.get(children) instanceof List) {
                collectInactive((List<Object>) item.get(children), level + 1, out);
            }
        }
    }

    private static List<Object> read(Path dataDir, String name) throws IOException {
        return (List<Object>) Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Just enough JSON for the data files: objects, arrays, strings, numbers, booleans, null. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos != text.length()) throw json.error("end of input");
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) throw error("a value");
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                if (!next('}')) {
                    do {
                        skipSpace();
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (next(','));
                    expect('}');
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                if (!next(']')) {
                    do {
                        list.add(value());
                    } while (next(','));
                    expect(']');
                }
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty()) throw error("a value");
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= text.length()) throw error("closing quote");
                char c = text.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        private boolean next(char c) {
            skipSpace();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) throw error("'" + c + "'");
        }

        private IllegalArgumentException error(String expected) {
            return new IllegalArgumentException("JSON: expected " + expected + " at " + pos);
        }

        static String write(Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number) return String.valueOf(value);
            if (value instanceof Map) {
                StringBuilder sb = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append(write(String.valueOf(e.getKey()))).append(':').append(write(e.getValue()));
                }
                return sb.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder sb = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append(write(item));
                }
                return sb.append(']').toString();
            }
            StringBuilder sb = new StringBuilder("\"");
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            return sb.append('"').toString();
        }
    }
}
