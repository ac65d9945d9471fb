// Stand-in for the app's REST server (not available): serves ApiService's endpoints on 127.0.0.1 and keeps their data in the Firestore stand-in.
package zerodate.server;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A small HTTP server answering the app's Retrofit calls. Bodies and replies are JSON; a bad
 * request gets 400 or 404 with {"message": ...}. Handlers run one at a time, so the read, change
 * and write steps of an endpoint never interleave with another request's.
 */
public final class ApiServer {
    static final String ROOT = "meetyou/zerodate";
    static final String CONFIG = ROOT + "/app/preferences";
    static final Gson GSON = new Gson();
    private static final Object LOCK = new Object();
    private static String url;
    private static List<Map<String, Object>> places;

    private ApiServer() {
    }

    /** Starts the server once; later calls return the same base URL. */
    public static synchronized String start() {
        if (url == null) {
            if (!exists(FirebaseFirestore.getInstance().document(CONFIG))) seed();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", ApiServer::handle);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "zerodate-api");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes the daemon flag of the thread that starts it, so the
                // server never keeps a JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zerodate.api", url);
        return url;
    }

    /** (Re)writes the documents of seed.json: the app config and the Assistant user. */
    public static void seed() {
        synchronized (LOCK) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            for (Map.Entry<String, Object> e : asMap(readJson("seed.json")).entrySet()) {
                Map<String, Object> data = asMap(e.getValue());
                if (data.get("userInfo") instanceof Map) freshen(asMap(data.get("userInfo")));
                await(db.document(e.getKey()).set(data));
            }
        }
    }

    /** Age fields follow the birthday as the app computes them; the user counts as active now. */
    private static void freshen(Map<String, Object> info) {
        if (!(info.get("birthday") instanceof Number)) return;
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(((Number) info.get("birthday")).longValue());
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) age--;
        List<Object> index = new ArrayList<>();
        for (long i = Math.min(Math.max(age - 3, 21), 45); i <= Math.min(Math.max(age + 3, 21), 45); i++) index.add(i);
        info.put("age", (long) age);
        info.put("ageIndex", index);
        info.put("lastActive", now());
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod().toUpperCase();
            if (method.equals("GET") && path.equals("tools/geocode")) {
                reply = geocode(ex.getRequestURI().getRawQuery());
            } else {
                Object body = parse(readAll(ex.getRequestBody()));
                if (!(body instanceof Map)) throw bad("the body must be a JSON object");
                synchronized (LOCK) {
                    reply = Endpoints.call(method + " " + path, asMap(body));
                }
            }
        } catch (ApiError e) {
            code = e.code;
            reply = message(e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            reply = message(String.valueOf(e));
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET tools/geocode?latitude=..&longitude=..: the nearest five places, nearest first. */
    private static Object geocode(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        double lat = number(params.get("latitude"), "latitude", 90);
        double lng = number(params.get("longitude"), "longitude", 180);
        synchronized (ApiServer.class) {
            if (places == null) {
                places = new ArrayList<>();
                for (Object p : (List<?>) readJson("places.json")) places.add(asMap(p));
            }
        }
        List<Map<String, Object>> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(p -> {
            Map<String, Object> c = asMap(p.get("coordinate"));
            return distance(lat, lng, ((Number) c.get("latitude")).doubleValue(), ((Number) c.get("longitude")).doubleValue());
        }));
        return sorted.subList(0, Math.min(5, sorted.size()));
    }

    private static double number(String value, String name, double limit) {
        try {
            double d = Double.parseDouble(value);
            if (Math.abs(d) <= limit) return d;
        } catch (RuntimeException ignored) {
        }
        throw bad(name + " must be a number between -" + (int) limit + " and " + (int) limit);
    }

    /** Great-circle distance in kilometres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- JSON ----

    /** A classpath resource next to this class, or the source file when resources were not copied. */
    private static Object readJson(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in != null) return parse(readAll(in));
            Path file = Paths.get("stubs", "zerodate", "server", name);
            if (Files.exists(file)) return parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            throw new IllegalStateException("missing resource zerodate/server/" + name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Object parse(String text) {
        if (text.isBlank()) return null;
        try {
            return plain(JsonParser.parseString(text));
        } catch (RuntimeException e) {
            throw bad("malformed JSON: " + e.getMessage());
        }
    }

    /** JSON to maps, lists, strings, booleans, Long (whole numbers) and Double, as Firestore keeps them. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(plain(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String s = p.getAsString();
        if (s.matches("-?\\d{1,18}")) return Long.parseLong(s);
        return p.getAsDouble();
    }

    /** A deep, mutable copy of a JSON-like value. */
    static Map<String, Object> copy(Object value) {
        return asMap(plain(GSON.toJsonTree(value)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    static Map<String, Object> message(String text) {
        return m("message", text);
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- Request fields ----

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    /** A required object field. */
    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) throw bad("missing object '" + key + "'");
        return asMap(v);
    }

    /** A required, non-empty string field. */
    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof String) || ((String) v).isEmpty()) throw bad("missing string '" + key + "'");
        return (String) v;
    }

    /** The id of a required object field, e.g. id(like, "from"). */
    static String id(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) throw bad("missing object '" + key + "'");
        Object id = asMap(v).get("id");
        if (!(id instanceof String) || ((String) id).isEmpty()) throw bad("missing string '" + key + ".id'");
        return (String) id;
    }

    // ---- Store ----

    static CollectionReference col(String name) {
        return FirebaseFirestore.getInstance().document(ROOT).collection(name);
    }

    static <T> T await(Task<T> task) {
        try {
            return task.isComplete() ? task.getResult() : Tasks.await(task, 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    static boolean exists(DocumentReference ref) {
        return await(ref.get()).exists();
    }

    /** The document's fields as a mutable map, or null when it does not exist. */
    static Map<String, Object> data(DocumentReference ref) {
        DocumentSnapshot s = await(ref.get());
        if (!s.exists()) return null;
        Map<String, Object> d = s.getData();
        return d == null ? new LinkedHashMap<>() : new LinkedHashMap<>(d);
    }

    static List<DocumentSnapshot> find(Query query) {
        return new ArrayList<>(await(query.get()).getDocuments());
    }

    static Map<String, Object> withId(Map<String, Object> fields, String id) {
        Map<String, Object> out = new LinkedHashMap<>(fields);
        out.put("id", id);
        return out;
    }

    static void update(DocumentReference ref, Map<String, Object> fields) {
        if (!fields.isEmpty()) await(ref.update(fields));
    }

    /** Adds delta to a numeric field of an existing document, never going below 0. */
    static void increment(DocumentReference ref, String field, long delta) {
        DocumentSnapshot s = await(ref.get());
        if (!s.exists()) return;
        Object v = s.get(field);
        long n = v instanceof Number ? ((Number) v).longValue() : 0;
        update(ref, m(field, Math.max(0, n + delta)));
    }
}
