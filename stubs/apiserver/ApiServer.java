// Stand-in for the app's REST API server, which can't be had: answers every call of MyAPIService on 127.0.0.1 with the
// JSON the app's models read, computing everything from a small data file (stubs/apiserver/data.json) and in-memory state.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * On startup it loads users, customers, contracts and drivers from the data file and turns each
 * driver's points into Pt records dated back from today and sorted by date and time. handle serves
 * uploaded avatar bytes directly; for other paths it merges query and body parameters, with the
 * body winning on a repeated key, and calls route. It replies status 1 with route's data, status 0
 * with a thrown Fail's code and message, 404 for an unknown path and 500 for other runtime errors.
 * Login and refresh issue random tokens held in memory, which the paths in TOKEN_PATHS require.
 * Distances come from km, a haversine sum over consecutive same-day points.
 */
public class ApiServer {

    record Pt(LocalDate date, String time, double lat, double lng, String area) {}

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final Set<String> TOKEN_PATHS = Set.of("change-password-user", "change-avata-user",
            "insert-report", "get-list-customer", "get-list-campaign-by-customer-id",
            "get-info-detail-campaign-by-campaign-id", "get-info-home-customer", "get-info-home-manager",
            "get-list-user-by-customer-id", "get-list-user-detail-by-customer-id",
            "get-list-user-end-point-by-customer-id", "get-group-member-history-by-date");

    private final HttpServer server;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> customers = new ArrayList<>();
    private final List<JsonObject> contracts = new ArrayList<>();
    private final List<JsonObject> drivers = new ArrayList<>();
    private final Map<String, List<Pt>> points = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();        // token -> user id
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> token
    private final Map<String, String> otps = new HashMap<>();          // phone -> otp
    private final Map<String, byte[]> avatars = new HashMap<>();       // user id -> image bytes
    private final List<JsonObject> reports = new ArrayList<>();
    private int avatarVersion;

    private ApiServer(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        addAll(users, data.getAsJsonArray("users"));
        addAll(customers, data.getAsJsonArray("customers"));
        addAll(contracts, data.getAsJsonArray("contracts"));
        addAll(drivers, data.getAsJsonArray("drivers"));
        LocalDate today = LocalDate.now();
        for (JsonObject d : drivers) {
            List<Pt> list = new ArrayList<>();
            if (d.has("points")) {
                for (JsonElement e : d.getAsJsonArray("points")) {
                    JsonObject p = e.getAsJsonObject();
                    list.add(new Pt(today.minusDays(p.get("days_ago").getAsInt()), s(p, "time"),
                            p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), s(p, "area")));
                }
            }
            list.sort(Comparator.comparing(Pt::date).thenComparing(Pt::time));
            points.put(s(d, "id"), list);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port, String dataFile) {
        try {
            return new ApiServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, args.length > 1 ? args[1] : "stubs/apiserver/data.json");
        System.out.println("ApiServer listening on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("avatars/")) {
                byte[] img = avatars.get(path.substring(8));
                boolean png = img != null && img.length > 1 && img[0] == (byte) 0x89 && img[1] == 'P';
                send(ex, img == null ? 404 : 200, img == null ? new byte[0] : img, png ? "image/png" : "image/jpeg");
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            JsonObject reply;
            try {
                JsonElement data = route(path, p, ex.getRequestHeaders().getFirst("Authorization"));
                if (data == null) {
                    send(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                    return;
                }
                reply = obj("status", 1, "data", data);
            } catch (Fail f) {
                reply = obj("status", 0, "error", obj("code", f.code, "message", f.getMessage()));
            }
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    /** Returns the reply's data (JsonNull for none), null for an unknown path; throws Fail for status 0. */
    private JsonElement route(String path, Map<String, String> p, String auth) {
        if (TOKEN_PATHS.contains(path) && (auth == null || !tokens.containsKey(auth.trim()))) {
            throw new Fail("710", "Missing or invalid token");
        }
        LocalDate today = LocalDate.now();
        if (path.startsWith("users/")) {
            JsonObject u = find(users, "id", path.substring(6));
            return pub(u != null ? u : need(find(users, "phone", path.substring(6)), "Unknown user"));
        }
        switch (path) {
            case "login": {
                JsonObject u = find(users, "phone", p.get("username"));
                if (u == null || !s(u, "password").equals(p.get("password"))) {
                    throw new Fail("401", "Wrong phone number or password");
                }
                return issue(u);
            }
            case "refresh-Token": {
                String old = refreshTokens.remove(String.valueOf(p.get("AuthorizationRefresh")));
                if (old == null) throw new Fail("401", "Invalid refresh token");
                return issue(find(users, "id", tokens.remove(old)));
            }
            case "get-otp-by-phone": {
                String phone = s(need(find(users, "phone", p.get("phone")), "Phone number is not registered"), "phone");
                String otp = String.format("%06d", RND.nextInt(1_000_000));
                otps.put(phone, otp);
                System.out.println("OTP for " + phone + ": " + otp);
                return JsonNull.INSTANCE;
            }
            case "check-otp-by-authorization-code": {
                String code = String.valueOf(p.get("authorizationCode"));
                int i = code.lastIndexOf(':');
                String phone = i < 0 ? code : code.substring(0, i);
                if (i < 0 || !code.substring(i + 1).equals(otps.get(phone))) {
                    throw new Fail("400", "Invalid verification code");
                }
                return obj("phone", phone);
            }
            case "created-new-password-user": {
                JsonObject u = need(find(users, "phone", p.get("phone")), "Phone number is not registered");
                String otp = p.get("otp");
                if (otp == null || !otp.equals(otps.get(s(u, "phone")))) throw new Fail("400", "Wrong or expired OTP");
                u.addProperty("password", required(p, "newPassword"));
                otps.remove(s(u, "phone"));
                return JsonNull.INSTANCE;
            }
            case "created-new-password-user-not-otp": {
                JsonObject u = need(find(users, "phone", p.get("phone")), "Phone number is not registered");
                u.addProperty("password", required(p, "newPassword"));
                return JsonNull.INSTANCE;
            }
            case "change-password-user": {
                JsonObject u = need(find(users, "id", p.get("user_id")), "Unknown user");
                if (!s(u, "password").equals(p.get("old_password"))) throw new Fail("401", "Old password is incorrect");
                u.addProperty("password", required(p, "new_password"));
                return JsonNull.INSTANCE;
            }
            case "change-avata-user": {
                JsonObject u = need(find(users, "id", p.get("user_id")), "Unknown user");
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(required(p, "image"));
                } catch (IllegalArgumentException e) {
                    throw new Fail("400", "Invalid image");
                }
                if (img.length == 0) throw new Fail("400", "Invalid image");
                avatars.put(s(u, "id"), img);
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatars/" + s(u, "id")
                        + "?v=" + (++avatarVersion);
                u.addProperty("photo", url);
                return obj("photo", url);
            }
            case "insert-report":
                reports.add(obj("user_id", required(p, "user_id"), "message", required(p, "message"),
                        "image", p.get("image"), "role_code", p.get("role_code")));
                return JsonNull.INSTANCE;
            case "get-list-customer": {
                JsonArray a = new JsonArray();
                for (JsonObject c : customers) a.add(obj("customer_id", s(c, "customer_id"), "company_name", s(c, "company_name")));
                return a;
            }
            case "get-list-campaign-by-customer-id": {
                JsonArray a = new JsonArray();
                for (JsonObject c : filter(contracts, "customer_id", customer(p))) {
                    a.add(obj("id", s(c, "id"), "name", s(c, "name"), "start_time", s(c, "start_time"), "end_time", s(c, "end_time")));
                }
                return a;
            }
            case "get-info-detail-campaign-by-campaign-id": {
                JsonObject c = need(find(contracts, "id", p.get("campaign_id")), "Unknown contract");
                LocalDate from = LocalDate.parse(s(c, "start_time")), to = min(LocalDate.parse(s(c, "end_time")), today);
                List<JsonObject> ds = filter(drivers, "contract_id", s(c, "id"));
                double total = 0;
                int advertising = 0;
                for (JsonObject d : ds) {
                    total += km(s(d, "id"), from, to, null);
                    if (points.get(s(d, "id")).stream().anyMatch(q -> !q.date().isBefore(from) && !q.date().isAfter(to))) {
                        advertising++;
                    }
                }
                List<String> areas = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("areas")) areas.add(e.getAsString());
                return obj("name", s(c, "name"), "total_km_run", r(total), "total_car", String.valueOf(ds.size()),
                        "total_car_advertising", String.valueOf(advertising), "start_time", s(c, "start_time"),
                        "end_time", s(c, "end_time"), "area_code", String.join(", ", areas));
            }
            case "get-info-home-customer": {
                JsonObject c = need(find(contracts, "id", p.get("campaign_id")), "Unknown contract");
                LocalDate from = LocalDate.parse(s(c, "start_time")), to = min(LocalDate.parse(s(c, "end_time")), today);
                List<JsonObject> ds = filter(drivers, "contract_id", s(c, "id"));
                Map<String, Double> perArea = new LinkedHashMap<>();
                Map<String, Double> perDriver = new LinkedHashMap<>();
                double total = 0;
                for (JsonObject d : ds) {
                    double k = km(s(d, "id"), from, to, perArea);
                    perDriver.put(s(d, "name"), k);
                    total += k;
                }
                JsonArray areas = new JsonArray();
                perArea.forEach((area, k) -> areas.add(obj("district_name", area, "total_distance", r(k))));
                JsonArray most = new JsonArray();
                perDriver.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                        .forEach(e -> most.add(obj("name", e.getKey(), "total_km", Math.round(e.getValue() * 10) / 10.0)));
                return obj("total_km_run", r(total), "total_user_drive", String.valueOf(ds.size()),
                        "total_kim_location", areas, "user_run_most", most);
            }
            case "get-info-home-manager": {
                int running = 0;
                for (JsonObject c : contracts) {
                    if (!LocalDate.parse(s(c, "start_time")).isAfter(today) && !LocalDate.parse(s(c, "end_time")).isBefore(today)) {
                        running++;
                    }
                }
                double total = 0;
                for (JsonObject d : drivers) total += km(s(d, "id"), today.minusDays(30), today.minusDays(1), null);
                return obj("total_customer", String.valueOf(customers.size()), "total_contract", String.valueOf(running),
                        "total_driver", String.valueOf(drivers.size()), "total_km_run", r(total));
            }
            case "get-list-user-by-customer-id":
            case "get-list-user-detail-by-customer-id":
            case "get-list-user-end-point-by-customer-id": {
                boolean locations = path.equals("get-list-user-end-point-by-customer-id");
                JsonArray a = new JsonArray();
                for (JsonObject d : filter(drivers, "customer_id", customer(p))) {
                    String id = s(d, "id");
                    String yesterday = r(km(id, today.minusDays(1), today.minusDays(1), null));
                    String month = r(km(id, today.minusDays(30), today.minusDays(1), null));
                    if (!locations) {
                        a.add(obj("user_id", id, "name", s(d, "name"), "phone", s(d, "phone"),
                                "license_plate", s(d, "license_plate"), "car_info", s(d, "car_info"),
                                "status_user", s(d, "status"), "total_km_yesterday", yesterday, "total_km_30_day_before", month));
                        continue;
                    }
                    List<Pt> pts = points.get(id);
                    Pt last = pts.isEmpty() ? null : pts.get(pts.size() - 1);
                    a.add(obj("user_id", id, "name", s(d, "name"), "license_plate", s(d, "license_plate"),
                            "user_status", s(d, "status"), "total_km_yesterday", yesterday, "total_km_30_days", month,
                            "location", last == null ? JsonNull.INSTANCE : obj("location_lat", last.lat(), "location_long", last.lng())));
                }
                return a;
            }
            case "get-group-member-history-by-date": {
                JsonObject d = need(find(drivers, "id", p.get("user_id")), "Unknown driver");
                LocalDate date;
                try {
                    date = LocalDate.parse(required(p, "date"));
                } catch (DateTimeParseException e) {
                    throw new Fail("400", "Invalid date");
                }
                JsonArray list = new JsonArray();
                for (Pt q : points.get(s(d, "id"))) {
                    if (q.date().equals(date)) list.add(obj("location_lat", q.lat(), "location_long", q.lng()));
                }
                if (list.size() == 0) throw new Fail("404", "No route on " + date);
                return obj("name", s(d, "name"), "total_distace", Math.round(km(s(d, "id"), date, date, null) * 10) / 10.0,
                        "list_location", list);
            }
            default:
                return null;
        }
    }

    private JsonObject issue(JsonObject u) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(token, s(u, "id"));
        refreshTokens.put(refresh, token);
        JsonObject o = pub(u);
        o.addProperty("token", token);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    private static JsonObject pub(JsonObject u) {
        return obj("id", s(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"), "email", s(u, "email"),
                "photo", s(u, "photo"), "role_code", s(u, "role_code"));
    }

    private String customer(Map<String, String> p) {
        return s(need(find(customers, "customer_id", p.get("customer_id")), "Unknown customer"), "customer_id");
    }

    /** Km of a driver between two dates (inclusive), summed per day over consecutive points; per start point's area. */
    private double km(String driverId, LocalDate from, LocalDate to, Map<String, Double> perArea) {
        double sum = 0;
        Pt prev = null;
        for (Pt q : points.get(driverId)) {
            if (q.date().isBefore(from) || q.date().isAfter(to)) {
                prev = null;
                continue;
            }
            if (prev != null && prev.date().equals(q.date())) {
                double dLat = Math.toRadians(q.lat() - prev.lat()), dLng = Math.toRadians(q.lng() - prev.lng());
                double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(prev.lat()))
                        * Math.cos(Math.toRadians(q.lat())) * Math.pow(Math.sin(dLng / 2), 2);
                double d = 2 * 6371.0 * Math.asin(Math.sqrt(h));
                sum += d;
                if (perArea != null) perArea.merge(prev.area(), d, Double::sum);
            }
            prev = q;
        }
        return sum;
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    private static String r(double km) {
        return String.valueOf(Math.round(km * 10) / 10.0);
    }

    private static <T> T need(T value, String message) {
        if (value == null) throw new Fail("404", message);
        return value;
    }

    private static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("400", "Missing " + key);
        return v;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        for (JsonElement e : array) list.add(e.getAsJsonObject());
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add((String) kv[i], e);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(i < 0 ? "" : kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
