// Stand-in for the app's backend (its own server cannot be had): the one in-memory store every handler
// reads and writes. Catalogues come from seed.json on the class path; everything else starts empty.
// The seeded users and clubs also get their IM profiles and groups in the IM stand-in (IMWorld).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Tables of JSON objects keyed by id, sessions, issued verify codes, uploaded media. */
final class Store {
    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Seed tables: seed.json key, the id field of its rows. Other seed keys are read-only catalogues. */
    private static final String[][] SEED_TABLES = {
            {"users", "userid"}, {"clubs", "clubid"}, {"members", "key"}, {"activities", "actid"},
            {"news", "id"}, {"asks", "askid"}, {"coupons", "couponid"}, {"emoji", "emoid"},
            {"shops", "manid"}, {"goods", "prodid"}, {"roadbooks", "id"}, {"experiences", "expid"}, {"wallets", "userid"}, {"races", "scoreid"},
    };

    final JsonObject seed;
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(20000);
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone -> last code issued for it (read by tests through BackendServer.issuedCode). */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** vtoken -> {phone, code, type}. */
    final Map<String, String[]> vtokens = new LinkedHashMap<>();
    /** userconf key -> stored JSON value string. */
    final Map<String, String> conf = new LinkedHashMap<>();
    final Map<String, byte[]> media = new LinkedHashMap<>();
    /** The media base URL handed out as data/userconf fileurl (set when the server starts). */
    volatile String mediaUrl = "";
    final Map<String, String> mediaTypes = new LinkedHashMap<>();

    Store() {
        seed = loadSeed();
        for (String[] t : SEED_TABLES) {
            JsonElement rows = seed.get(t[0]);
            if (rows == null || !rows.isJsonArray()) continue;
            for (JsonElement row : rows.getAsJsonArray()) {
                JsonObject o = copy(row.getAsJsonObject());
                if (t[0].equals("members")) o.addProperty("key", str(o, "clubid") + "/" + str(o, "userid"));
                table(t[0]).put(str(o, t[1]), o);
            }
        }
        // The server's IM side: each user's nickname and face, each club's group "ucar" + clubid with its members,
        // the club's own fields under the custom tag GroupInfo1.
        for (JsonObject u : table("users").values()) IMWorld.setProfile("ucar" + str(u, "userid"), str(u, "name"), str(u, "avatar"));
        for (JsonObject c : table("clubs").values()) {
            IMWorld.createGroup("ucar" + str(c, "clubid"), "Public", str(c, "name"), "ucar" + str(c, "userid"));
            IMWorld.group("ucar" + str(c, "clubid")).faceUrl = str(c, "clubavatar");
            IMWorld.group("ucar" + str(c, "clubid")).custom.put("GroupInfo1", c.toString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject m : table("members").values()) {
            IMWorld.addGroupMember("ucar" + str(m, "clubid"), "ucar" + str(m, "userid"), num(m, "holder") == 1 ? TIMGroupMemberRoleType.Owner
                    : num(m, "admin") == 1 ? TIMGroupMemberRoleType.Admin : TIMGroupMemberRoleType.Normal);
        }
        // Seeded media (base64 PNG images), served under the media base like uploads.
        for (Map.Entry<String, JsonElement> m : seedObject("media").entrySet()) {
            media.put(m.getKey(), java.util.Base64.getDecoder().decode(m.getValue().getAsString()));
            mediaTypes.put(m.getKey(), "image/png");
        }
    }

    private static JsonObject loadSeed() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
    }

    // ---- catalogues -------------------------------------------------------------------------

    /** A read-only catalogue from the seed, copied so a reply never shares state. */
    synchronized JsonArray catalogue(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? copy(e.getAsJsonArray()) : new JsonArray();
    }

    synchronized JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? copy(e.getAsJsonObject()) : new JsonObject();
    }

    // ---- tables -----------------------------------------------------------------------------

    synchronized LinkedHashMap<String, JsonObject> table(String name) {
        LinkedHashMap<String, JsonObject> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return t;
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Stores obj under its idField, handing out a new id when it has none; returns the stored row. */
    synchronized JsonObject insert(String table, String idField, JsonObject obj) {
        String id = str(obj, idField);
        if (id == null || id.isEmpty() || id.equals("0")) {
            id = newId();
            obj.addProperty(idField, id);
        }
        table(table).put(id, obj);
        return obj;
    }

    synchronized JsonObject get(String table, String id) {
        if (id == null) return null;
        JsonObject o = table(table).get(id);
        // IM identifiers are "ucar" + user or club id; the app sometimes passes them on unchanged.
        if (o == null && id.startsWith("ucar") && (table.equals("users") || table.equals("clubs"))) o = table(table).get(id.substring(4));
        return o;
    }

    synchronized JsonObject remove(String table, String id) {
        return id == null ? null : table(table).remove(id);
    }

    interface Filter {
        boolean keep(JsonObject o);
    }

    /** The rows of a table that pass the filter, newest first. */
    synchronized List<JsonObject> where(String table, Filter f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table).values()) {
            if (f == null || f.keep(o)) out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    /** One page (pages start at 0) of rows, copied. */
    static JsonArray page(List<JsonObject> rows, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, page) * limit;
        for (int i = from; i < rows.size() && i < from + limit; i++) out.add(copy(rows.get(i)));
        return out;
    }

    static JsonArray all(List<JsonObject> rows) {
        return page(rows, 0, Integer.MAX_VALUE);
    }

    // ---- users and sessions -------------------------------------------------------------------

    synchronized String issueToken(String uid) {
        String token = hex(16);
        tokens.put(token, uid);
        return token;
    }

    synchronized String userOfToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    synchronized void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : table("users").values()) {
            if (phone != null && phone.equals(str(u, "phone"))) return u;
        }
        return null;
    }

    /** The stored user row; an unknown id gives null. */
    synchronized JsonObject user(String uid) {
        return get("users", uid);
    }

    /** A copy of a user's public profile (no password) with his car; an unknown id gives a bare profile. */
    synchronized JsonObject profile(String uid) {
        JsonObject u = user(uid);
        JsonObject p = u == null ? o("userid", uid, "name", "") : copy(u);
        p.remove("password");
        p.remove("paypwd");
        return withCar(p, uid, null);
    }

    /** The user's default club: the one he picked, else the first he joined (rows come newest first). */
    synchronized String defaultClub(String uid) {
        String c = conf.get("userid_" + uid);
        String def = c == null ? null : str(GSON.fromJson(c, JsonObject.class), "defaultclubid");
        if (def == null) for (JsonObject mine : where("members", x -> eq(x, "userid", uid))) def = str(mine, "clubid");
        return def;
    }

    /**
     * Puts series and carname of the user's car carid (his garage car, else the catalogue model) on x;
     * without carid, of his car in his default club.
     */
    synchronized JsonObject withCar(JsonObject x, String uid, String carid) {
        if (carid == null || carid.isEmpty()) carid = str(get("members", defaultClub(uid) + "/" + uid), "carid");
        JsonObject car = get("cars", carid + "/" + uid);
        for (JsonElement e : catalogue("models")) if (car == null && eq(e.getAsJsonObject(), "carid", carid)) car = e.getAsJsonObject();
        if (car != null) {
            x.addProperty("series", str(car, "series"));
            x.addProperty("carname", str(car, "name"));
        }
        return x;
    }

    synchronized JsonArray profiles(Collection<String> uids) {
        JsonArray out = new JsonArray();
        for (String uid : new java.util.LinkedHashSet<>(uids)) {
            if (uid != null) out.add(profile(uid));
        }
        return out;
    }

    /** The caller's wallet row (created empty on first use). */
    synchronized JsonObject wallet(String uid) {
        JsonObject w = get("wallets", uid);
        if (w == null) {
            w = o("userid", uid, "balance", 0.0, "point", 0, "sumpoint", 0, "haspaypass", false, "bindali", "");
            table("wallets").put(uid, w);
        }
        return w;
    }

    /** Adds a cash-flow line and moves the balance; refuses when it would go below zero. */
    synchronized void moveMoney(String uid, double amount, int event, String title) {
        JsonObject w = wallet(uid);
        double balance = w.get("balance").getAsDouble() + amount;
        if (balance < -0.0001) throw new Refusal(3, "余额不足");
        w.addProperty("balance", Math.round(balance * 100) / 100.0);
        insert("cashflow", "accid", o("userid", uid, "createtime", System.currentTimeMillis(), "event", event,
                "type", amount >= 0 ? 1 : 2, "title", title, "amount", String.format(java.util.Locale.US, "%.2f", amount)));
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    /** A deep copy (Gson 2.8.0 keeps deepCopy to itself). */
    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T copy(T e) {
        return (T) new JsonParser().parse(e.toString());
    }

    static String str(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String name) {
        return (int) dbl(o, name);
    }

    static double dbl(JsonObject o, String name) {
        String s = str(o, name);
        if (s == null || s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** Copies the body's fields onto a stored row (nulls skipped), the way an update works. */
    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) into.add(e.getKey(), copy(e.getValue()));
        }
        return into;
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
