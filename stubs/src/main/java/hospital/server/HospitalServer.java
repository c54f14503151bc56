/*
 * Stand-in of the hospital's server, which can't be had here: a loopback HTTP server (the JDK's com.sun.net.httpserver)
 * that answers the app's requests from a store in memory and the hospital's own data files. Not any real hospital
 * system: each answer is computed from the request, the store and the data.
 *
 * - Routing: the modern stack's URLs end in "<module>/<method>" codes (rest/<hosId>/20001/100, udb/10001/105, ...) or
 *   in one name (udbauth/token); the older shell's URLs are paths, matched by pattern.
 * - Envelope: {result, msg, data (the JSON as text), kind, nowTime, tracerId}; a refusal is result false with its msg.
 * - Parts: each part of the app has its endpoints in a file of its own (PARTS below) and its data in
 *   data/<part>.json beside this class: {"<kind>": [items...], ...}.
 * - Hosts of their own (the OSS replacement's *.oss.hospital.test, FoundationEndpoints) are reached through the JVM's
 *   HTTP proxy setting, which names this server: it answers such a request (absolute-form, with its host) by the
 *   host's handler (onHost) and refuses any other host; the hospital's handlers answer only requests to itself.
 * - One log line per request: method, path, result.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class HospitalServer implements AutoCloseable {

    /** The endpoint files of the parts, listed in one place. */
    static final List<Supplier<Part>> PARTS = List.of(ShellEndpoints::new, AccountEndpoints::new,
            PatientEndpoints::new, RegistrationEndpoints::new, InquiryEndpoints::new, ImEndpoints::new, PayEndpoints::new,
            RecordsEndpoints::new, ContentEndpoints::new, MapsEndpoints::new, FoundationEndpoints::new,
            LegacyEndpoints::new);

    /** A part's endpoints. */
    public interface Part {
        /** The name of the part's data file under data/ (without .json), or null. */
        String data();

        void register(HospitalServer server);
    }

    /** One endpoint: what it answers to a call (a JSON element, a text, a number, a Raw text), or a Refused. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refusal: result false with a message that the screen shows. */
    public static final class Refused extends RuntimeException {
        /** The envelope's kind: "0", or the error code by which the app tells this refusal apart. */
        final String kind;

        public Refused(String msg) {
            this(msg, "0");
        }

        public Refused(String msg, String kind) {
            super(msg);
            this.kind = kind;
        }
    }

    /** An answer sent as it is, without the envelope (the older shell's forms), or a file's bytes of a type. */
    public static final class Raw {
        final String text;
        final byte[] bytes;
        final String type;
        /** The HTTP status and headers of a file's answer (a host of its own answers in its own protocol). */
        final int status;
        final Map<String, String> headers;

        public Raw(String text) {
            this.text = text;
            this.bytes = null;
            this.type = null;
            this.status = 200;
            this.headers = Map.of();
        }

        public Raw(byte[] bytes, String type) {
            this(200, Map.of(), bytes, type);
        }

        public Raw(int status, Map<String, String> headers, byte[] bytes, String type) {
            this.text = null;
            this.bytes = bytes;
            this.type = type;
            this.status = status;
            this.headers = headers;
        }
    }

    /** A plain placeholder picture (PNG): one solid shape with the word on it. */
    public static byte[] picture(String word) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        g.setColor(new Color(0x2E7D32));
        g.fillRoundRect(8, 8, 144, 104, 24, 24);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(word, 80 - g.getFontMetrics().stringWidth(word) / 2, 70);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public final Store store = new Store();
    /** What the server received, in order. */
    public final List<Call> received = new CopyOnWriteArrayList<>();
    /** The log: one line a request. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** http://127.0.0.1:port/ */
    public final String host;
    private final Map<String, Endpoint> codes = new LinkedHashMap<>();
    private final Map<String, Map<String, Endpoint>> codesByParam = new LinkedHashMap<>();
    private final Map<Pattern, Endpoint> paths = new LinkedHashMap<>();
    private final Map<String, Endpoint> hosts = new LinkedHashMap<>();
    private final JsonObject data = new JsonObject();
    private final HttpServer http;

    private HospitalServer() throws IOException {
        for (Supplier<Part> s : PARTS) {
            Part part = s.get();
            if (part.data() != null) {
                load(part.data());
            }
            part.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server with an empty store on a free loopback port. */
    public static HospitalServer start() throws IOException {
        return new HospitalServer();
    }

    /** Answers the URLs that end in the codes ("20001/100") or name ("token"). */
    public void on(String codes, Endpoint endpoint) {
        if (this.codes.put(codes, endpoint) != null) {
            throw new IllegalStateException("two endpoints for " + codes);
        }
    }

    /** Answers the codes for the calls that carry the parameter (two request classes of the app share the codes). */
    public void on(String codes, String param, Endpoint endpoint) {
        codesByParam.computeIfAbsent(codes, k -> new LinkedHashMap<>()).put(param, endpoint);
    }

    /** Answers the paths that match the pattern (the older shell's URLs); groups are the call's path groups. */
    public void onPath(String regex, Endpoint endpoint) {
        paths.put(Pattern.compile(regex), endpoint);
    }

    /** Answers the requests sent through the proxy (this server) to the hosts whose name ends with the suffix. */
    public void onHost(String suffix, Endpoint endpoint) {
        hosts.put(suffix, endpoint);
    }

    /** The items of a kind in the data files (a copy, so that a call may change it). */
    public JsonArray data(String kind) {
        JsonElement e = data.get(kind);
        return e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }

    /** The requests whose path ends with the suffix. */
    public List<Call> calls(String suffix) {
        List<Call> out = new ArrayList<>();
        for (Call c : received) {
            if (c.path.endsWith(suffix)) {
                out.add(c);
            }
        }
        return out;
    }

    private void load(String name) throws IOException {
        try (InputStream in = HospitalServer.class.getResourceAsStream("data/" + name + ".json")) {
            if (in == null) {
                throw new IOException("no data file " + name);
            }
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call(ex, this);
        received.add(call);
        String out;
        String result;
        Raw file = null;
        try {
            Endpoint e = call.host != null ? host(call.host) : route(call);
            if (e == null) {
                throw new Refused("no such service: " + call.path);
            }
            Object answer = e.answer(call);
            if (answer instanceof Raw && ((Raw) answer).bytes != null) {
                file = (Raw) answer;
                out = "";
                result = (file.status == 200 ? "" : file.status + " ") + file.type + " " + file.bytes.length + " bytes";
            } else if (answer instanceof Raw) {
                out = ((Raw) answer).text;
                result = "raw";
            } else {
                String data = text(answer);
                out = envelope(true, "", data, "1");
                result = "ok " + (data == null ? "" : data.length() > 120 ? data.substring(0, 120) + "..." : data);
            }
        } catch (Refused r) {
            out = envelope(false, r.getMessage(), null, r.kind);
            result = "refused: " + r.getMessage();
        } catch (RuntimeException r) {
            out = envelope(false, "server error: " + r, null, "0");
            result = "error: " + r;
        }
        String line = "[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + result;
        log.add(line);
        System.out.println(line);
        byte[] bytes = file != null ? file.bytes : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", file != null ? file.type
                : (out.startsWith("<") ? "text/html" : "application/json") + ";charset=utf-8"); // a page's text as a page
        if (file != null) {
            file.headers.forEach(ex.getResponseHeaders()::add);
        }
        ex.sendResponseHeaders(file != null ? file.status : 200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        answeredAt = System.nanoTime();
    }

    /** The handler of a host that the app reached through the proxy; another host is not served here (502). */
    private Endpoint host(String name) {
        for (Map.Entry<String, Endpoint> e : hosts.entrySet()) {
            if (name.endsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return call -> new Raw(502, Map.of(), ("no such host here: " + name).getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private Endpoint route(Call call) {
        for (Map.Entry<Pattern, Endpoint> e : paths.entrySet()) {
            Matcher m = e.getKey().matcher(call.path);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    call.groups.add(m.group(i));
                }
                return e.getValue();
            }
        }
        String[] s = call.path.split("/");
        String pair = s.length >= 2 ? s[s.length - 2] + "/" + s[s.length - 1] : null;
        for (Map.Entry<String, Endpoint> e : codesByParam.getOrDefault(pair, Map.of()).entrySet()) {
            if (call.str(e.getKey()) != null) {
                return e.getValue();
            }
        }
        if (pair != null && codes.containsKey(pair)) {
            return codes.get(pair);
        }
        return s.length >= 1 ? codes.get(s[s.length - 1]) : null;
    }

    private static String text(Object answer) {
        if (answer == null) {
            return null;
        }
        if (answer instanceof JsonPrimitive && ((JsonPrimitive) answer).isString()) {
            return ((JsonPrimitive) answer).getAsString();
        }
        return answer instanceof JsonElement ? answer.toString() : String.valueOf(answer);
    }

    static String envelope(boolean result, String msg, String data, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        o.addProperty("data", data);
        o.addProperty("kind", kind);
        o.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("tracerId", UUID.randomUUID().toString());
        return o.toString();
    }

    private volatile long answeredAt;

    /** Stops, once the last answer has had a moment to reach the app's looper (handed over later, it would run in the next test). */
    @Override
    public void close() {
        long wait = 150 - (System.nanoTime() - answeredAt) / 1_000_000;
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        http.stop(0);
    }

    /** One request: its path, its parameters (JSON body, form or query) and headers. */
    public static final class Call {
        public final String method;
        /** The host of a request sent through the proxy (absolute-form), or null for one to this server itself. */
        public final String host;
        public final String path;
        public final String body;
        /** The body's bytes. */
        public final byte[] bytes;
        public final JsonObject params;
        /** The groups of the path pattern that matched (older shell). */
        public final List<String> groups = new ArrayList<>();
        private final Map<String, List<String>> headers;
        private final HospitalServer server;

        Call(HttpExchange ex, HospitalServer server) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            host = ex.getRequestURI().getHost();
            path = ex.getRequestURI().getPath();
            bytes = ex.getRequestBody().readAllBytes();
            body = new String(bytes, StandardCharsets.UTF_8);
            headers = ex.getRequestHeaders();
            params = new JsonObject();
            form(ex.getRequestURI().getRawQuery());
            String b = body.trim();
            if (b.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException notJson) {
                    // left as the body text
                }
            } else if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("form-urlencoded")) {
                form(b);
            }
        }

        private void form(String text) {
            if (text == null) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** A header, or null. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** A parameter as text, or null when it is absent or JSON null. */
        public String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of the parameters that is present and not empty, or null. */
        public String any(String... names) {
            for (String n : names) {
                String v = str(n);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        /** A parameter that the endpoint needs; refused with the message when absent or empty. */
        public String need(String name, String msg) {
            String v = str(name);
            if (v == null || v.isEmpty()) {
                throw new Refused(msg);
            }
            return v;
        }

        /** The account whose token the call carries (header access_token); refused when there is none. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Refused("请先登录");
            }
            return u;
        }

        /** The account whose token the call carries, or null. */
        public JsonObject userOrNull() {
            String token = header("access_token");
            if (token == null || token.isEmpty()) {
                token = str("access_token");
            }
            return token == null ? null : server.store.first("accounts", "access_token", token);
        }

        /** Items of a list whose fields equal the call's parameters of the same name, where the call has them. */
        public JsonArray filter(JsonArray items, String... fields) {
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                boolean keep = true;
                for (String f : fields) {
                    String want = str(f);
                    JsonElement have = e.getAsJsonObject().get(f);
                    if (want != null && !want.isEmpty()
                            && (have == null || have.isJsonNull() || !want.equals(have.getAsString()))) {
                        keep = false;
                    }
                }
                if (keep) {
                    out.add(e);
                }
            }
            return out;
        }

        /**
         * The page of a list that the call asks for: page number in pageNo, pageNum, pageIndex or page (from 1),
         * size in pageSize, size or rows; the whole list when it asks none.
         */
        public JsonArray page(JsonArray items) {
            String size = any("pageSize", "size", "rows");
            if (size == null) {
                return items;
            }
            int n = Integer.parseInt(size);
            String no = any("pageNo", "pageNum", "pageIndex", "page", "currentPage");
            int from = (no == null ? 0 : Math.max(0, Integer.parseInt(no) - 1)) * n;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(items.size(), from + n); i++) {
                out.add(items.get(i));
            }
            return out;
        }
    }

    /** The server's state: tables of items that the app creates, with ids that the server makes. */
    public static final class Store {
        private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
        private long next = 1000;

        /** Adds an item, giving it the next id under the field (when the field is not null); returns it. */
        public synchronized JsonObject add(String table, String idField, JsonObject item) {
            if (idField != null) {
                item.addProperty(idField, String.valueOf(next++));
            }
            tables.computeIfAbsent(table, k -> new CopyOnWriteArrayList<>()).add(item);
            return item;
        }

        /** The items of a table (live: change them in place). */
        public synchronized List<JsonObject> list(String table) {
            return tables.computeIfAbsent(table, k -> new CopyOnWriteArrayList<>());
        }

        /** The items of a table that match. */
        public List<JsonObject> where(String table, Predicate<JsonObject> match) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(table)) {
                if (match.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }

        /** The first item whose field has the value as text, or null. */
        public JsonObject first(String table, String field, String value) {
            for (JsonObject o : list(table)) {
                JsonElement e = o.get(field);
                if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) {
                    return o;
                }
            }
            return null;
        }

        /** Removes the items that match; how many went. */
        public int remove(String table, Predicate<JsonObject> match) {
            List<JsonObject> l = list(table);
            int before = l.size();
            l.removeIf(match);
            return before - l.size();
        }

        /** A table as a JSON array. */
        public JsonArray array(String table, Predicate<JsonObject> match) {
            JsonArray a = new JsonArray();
            for (JsonObject o : where(table, match)) {
                a.add(o);
            }
            return a;
        }
    }
}
