// Stand-in for the app's backend (its own server cannot be had): one request as the handlers see it,
// and the refusal a handler throws. Plain Java, no android.*.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request: path variables, query, JSON body, the caller's uid/token headers, the store. */
final class Req {
    final Map<String, String> vars;
    final Map<String, String> query;
    final JsonElement body;
    final String uidHeader;
    final String token;
    final Store s;

    Req(Map<String, String> vars, Map<String, String> query, JsonElement body, String uidHeader, String token,
        Store s) {
        this.vars = vars;
        this.query = query;
        this.body = body == null ? JsonNull.INSTANCE : body;
        this.uidHeader = uidHeader;
        this.token = token;
        this.s = s;
    }

    /** The logged-in caller; a request without a token this server issued is refused with code 8. */
    String me() {
        String uid = s.userOfToken(token);
        if (uid == null || (uidHeader != null && !uidHeader.equals("0") && !uidHeader.equals(uid))) {
            throw new Refusal(8, "登录失效，请重新登录");
        }
        return uid;
    }

    /** The caller if logged in, else "0" (guest). */
    String meOrGuest() {
        String uid = s.userOfToken(token);
        return uid == null ? "0" : uid;
    }

    String v(String name) {
        return vars.get(name);
    }

    String q(String name) {
        String v = query.get(name);
        return v == null ? null : v.trim();
    }

    String q(String name, String def) {
        String v = q(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int qi(String name, int def) {
        String v = q(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double qd(String name, double def) {
        String v = q(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The body as an object (an empty one when the request had none). */
    JsonObject obj() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    JsonArray arr() {
        return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
    }

    /** A body string field, or null. */
    String b(String name) {
        return Store.str(obj(), name);
    }

    /** The page asked for (pages start at 0) and its size. */
    int page() {
        return Math.max(0, qi("page", 0));
    }

    int limit() {
        int l = qi("limit", 10);
        return l <= 0 ? 10 : l;
    }
}

/** A refused request: a non-zero code and a message the app shows. */
final class Refusal extends RuntimeException {
    final int code;

    Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }

    Refusal(String msg) {
        this(1, msg);
    }
}
