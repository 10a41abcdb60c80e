// Stand-in for the app's backend (its own server cannot be had): news and posts, nearby users and
// resources, likes and comments, car-use experience posts, road books and route points, and karting
// results, tickets and the live board (API.md section 6, Feed, Map and Karting groups; the board over a websocket).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.http.WebSocket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.dbl;
import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(BackendServer.Router r) {
        // ---- news and posts
        r.get("news/list/{userid}", q -> {
            int type = q.qi("type", 0);
            List<JsonObject> rows = q.s.where("news", n -> (type <= 0 || num(n, "type") == type)
                    && (q.q("clubid") == null || q.q("clubid").isEmpty() || eq(n, "clubid", q.q("clubid")) || num(n, "clubid") == 0)
                    && (q.q("citycode") == null || q.q("citycode").isEmpty() || str(n, "citycode") == null || eq(n, "citycode", q.q("citycode"))));
            return o("newslist", Store.page(rows, q.page(), q.limit()));
        });
        r.get("news/detail", q -> {
            JsonObject n = q.s.get("news", String.valueOf(q.qi("id", 0)));
            if (n == null) throw new Refusal("资讯不存在");
            n.addProperty("viewcnt", num(n, "viewcnt") + 1);
            return o("detail", Store.copy(n));
        });
        r.post("news/save", q -> {
            String me = q.me();
            JsonObject body = q.obj();
            JsonObject p = q.s.profile(me);
            JsonObject n = o("ownerid", me, "name", str(p, "name"), "avatar", str(p, "avatar"), "gender", num(p, "gender"),
                    "dob", str(p, "dob"), "ptlevel", num(p, "ptlevel"), "type", num(body, "type"), "summary", str(body, "summary"),
                    "title", str(body, "summary"), "coverid", str(body, "coverid"), "resid", str(body, "coverid"),
                    "coverinfo", str(body, "coverinfo"), "video", num(body, "video"), "address", str(body, "address"),
                    "city", str(body, "city"), "lat", dbl(body, "lat"), "lon", dbl(body, "lon"), "status", 1, "valid", 1,
                    "createtime", System.currentTimeMillis(), "likecnt", 0, "commentcnt", 0, "viewcnt", 0,
                    "clubid", (int) dbl(body, "fromclubid"), "details", body.has("details") ? body.get("details").toString() : "[]");
            JsonArray resids = new JsonArray();
            if (body.has("details") && body.get("details").isJsonArray()) {
                for (JsonElement d : body.getAsJsonArray("details")) resids.add(str(d.getAsJsonObject(), "resid"));
            }
            n.addProperty("resids", String.join(",", toList(resids)));
            q.s.insert("news", "id", n);
            int id = Integer.parseInt(str(n, "id"));
            n.addProperty("id", id);
            return o("newsid", id);
        });
        r.get("news/rechome", q -> {
            JsonArray beauty = new JsonArray();
            JsonArray cars = new JsonArray();
            for (JsonObject n : q.s.where("news", null)) {
                if (str(n, "coverid") == null) continue;
                (num(n, "type") == 3 ? beauty : cars).add(str(n, "coverid"));
            }
            JsonArray acts = new JsonArray();
            for (JsonObject a : q.s.where("activities", a -> num(a, "status") > 0)) if (str(a, "cover") != null) acts.add(str(a, "cover"));
            JsonArray trips = new JsonArray();
            for (JsonObject w : q.s.where("roadbooks", null)) if (str(w, "cover") != null) trips.add(str(w, "cover"));
            return o("nearby", around(q, q.q("userlatlon"), 10), "activity", acts, "cars", cars, "beauty", beauty, "trip", trips);
        });

        // ---- nearby
        r.get("rec/useraround", q -> {
            JsonArray users = around(q, q.q("userlatlon"), Integer.MAX_VALUE);
            JsonObject z = AccountRoutes.zone();
            JsonArray page = ClubRoutes.pageOf(users, q.page(), q.qi("limit", 20));
            z.add("userlist", page);
            z.add("userlocist", locItems(page));
            z.add("nearby", locItems(page));
            z.addProperty("count", users.size());
            return z;
        });
        r.get("zone/userloclist", q -> {
            double[] box = box(q);
            JsonArray users = new JsonArray();
            for (JsonElement e : around(q, null, Integer.MAX_VALUE)) {
                JsonObject u = e.getAsJsonObject();
                if (in(box, dbl(u, "lat"), dbl(u, "lon"))) users.add(u);
            }
            JsonObject z = AccountRoutes.zone();
            z.add("userlist", users);
            z.add("userlocist", locItems(users));
            z.addProperty("count", users.size());
            return z;
        });
        r.get("zone/reslist", q -> {
            double[] box = box(q);
            JsonObject z = AccountRoutes.zone();
            z.add("reslist", AccountRoutes.withProfiles(q.s, Store.all(q.s.where("res", x -> num(x, "published") == 1
                    && in(box, dbl(x, "lat"), dbl(x, "lon"))))));
            return z;
        });
        r.get("rec/resaround", q -> {
            double[] at = latlon(q.q("userlatlon"));
            List<JsonObject> rows = q.s.where("res", x -> num(x, "published") == 1);
            rows.sort(Comparator.comparingDouble(x -> d2(x, at)));
            JsonObject z = AccountRoutes.zone();
            z.add("reslist", AccountRoutes.withProfiles(q.s, Store.page(rows, q.page(), q.qi("limit", 20))));
            z.addProperty("count", rows.size());
            return z;
        });

        // ---- likes and comments
        r.post("useract/like", q -> {
            String me = q.me();
            String to = q.b("favtoid");
            String type = q.b("favtotype");
            if (to == null) throw new Refusal("点赞对象为空");
            String key = type + "/" + to + "/" + me;
            int delta;
            if (q.s.get("likes", key) != null) {
                q.s.remove("likes", key);
                delta = -1;
            } else {
                q.s.table("likes").put(key, o("favtoid", to, "favtotype", type, "userid", me, "time", System.currentTimeMillis()));
                delta = 1;
            }
            bump(q.s, to, "likecnt", delta);
            return new JsonObject();
        });
        r.get("useract/getlikelist", q -> {
            List<JsonObject> likes = q.s.where("likes", l -> eq(l, "favtoid", q.q("favtoid"))
                    && (q.q("favtotype") == null || eq(l, "favtotype", q.q("favtotype"))));
            List<String> uids = new ArrayList<>();
            boolean mine = false;
            for (JsonObject l : likes) {
                uids.add(str(l, "userid"));
                if (eq(l, "userid", q.q("userid", q.meOrGuest()))) mine = true;
            }
            JsonObject z = AccountRoutes.zone();
            z.add("userlist", q.s.profiles(uids.subList(0, Math.min(uids.size(), q.qi("limit", 20)))));
            z.addProperty("count", likes.size());
            z.addProperty("isupvote", mine);
            return z;
        });
        r.get("useract/getbatchlikelist", q -> {
            JsonArray batch = new JsonArray();
            String me = q.meOrGuest();
            for (String id : ClubRoutes.split(q.q("favtoids"))) {
                List<JsonObject> likes = q.s.where("likes", l -> eq(l, "favtoid", id)
                        && (q.q("favtotype") == null || eq(l, "favtotype", q.q("favtotype"))));
                JsonArray favs = new JsonArray();
                boolean mine = false;
                for (JsonObject l : likes) {
                    if (favs.size() < q.qi("limit", 10)) favs.add(o("userid", str(l, "userid"), "profile", q.s.profile(str(l, "userid")),
                            "time", (long) dbl(l, "time")));
                    if (eq(l, "userid", me)) mine = true;
                }
                batch.add(o("favtoid", id, "count", likes.size(), "isupvote", mine, "favlist", favs));
            }
            JsonObject z = AccountRoutes.zone();
            z.add("batchfavlist", batch);
            return z;
        });
        r.post("useract/comment", q -> {
            String me = q.me();
            String content = q.b("content");
            if ((content == null || content.trim().isEmpty()) && q.b("resids") == null) throw new Refusal("评论内容不能为空");
            JsonObject p = q.s.profile(me);
            JsonObject c = o("userid", me, "username", str(p, "name"), "useravatar", str(p, "avatar"), "content", content,
                    "resids", q.b("resids"), "saytoid", q.b("saytoid"), "saytotype", q.b("saytotype"), "clubid", q.b("clubid"),
                    "createtime", System.currentTimeMillis(), "likecnt", 0);
            q.s.insert("comments", "commentid", c);
            if (q.b("clubid") != null) {
                JsonObject club = q.s.get("clubs", q.b("clubid"));
                if (club != null) c.addProperty("clubname", str(club, "name"));
            }
            bump(q.s, q.b("saytoid"), "commentcnt", 1);
            bump(q.s, q.b("saytoid"), "commcnt", 1);
            return c;
        });
        r.get("useract/commentlist", q -> comments(q, comments(q.s, q.q("saytoid"), q.q("saytotype"), q.qi("reverse", 0) == 1),
                q.page(), q.limit()));
        r.get("useract/commentlistfortime", q -> {
            long t = (long) q.qd("time", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : comments(q.s, q.q("saytoid"), q.q("saytotype"), true)) if (dbl(c, "createtime") > t) rows.add(c);
            return comments(q, rows, 0, q.limit());
        });

        // ---- experience posts
        r.post("experience/create", q -> {
            String me = q.me();
            JsonObject e = Store.merge(new JsonObject(), q.obj());
            e.remove("expid");
            e.remove("profile");
            e.remove("voteList");
            e.addProperty("userid", me);
            e.addProperty("createtime", System.currentTimeMillis());
            q.s.insert("experiences", "expid", e);
            return expOut(q.s, e);
        });
        r.post("experience/update/{userid}", q -> {
            JsonObject e = ownExp(q, q.b("expid"));
            JsonObject body = q.obj();
            for (String k : new String[]{"expid", "userid", "createtime", "profile", "voteList"}) body.remove(k);
            Store.merge(e, body);
            return new JsonObject();
        });
        r.post("experience/delexp/{userid}/{expid}", q -> {
            ownExp(q, q.v("expid"));
            q.s.remove("experiences", q.v("expid"));
            return new JsonObject();
        });
        r.get("experience/list", q -> {
            int type = q.qi("type", 0);
            List<JsonObject> rows = q.s.where("experiences", e -> (type <= 0 || num(e, "type") == type)
                    && (q.q("clubid") == null || q.q("clubid").isEmpty() || eq(e, "clubid", q.q("clubid"))));
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(rows, q.page(), q.limit())) out.add(expOut(q.s, e.getAsJsonObject()));
            return o("explist", out);
        });
        r.get("experience/toplist", q -> {
            JsonObject z = AccountRoutes.zone();
            JsonArray items = new JsonArray();
            for (JsonObject e : q.s.where("experiences", e -> q.q("clubid") == null || eq(e, "clubid", q.q("clubid")))) {
                if (items.size() >= 5) break;
                items.add(o("resid", str(e, "coverresid"), "title", str(e, "title"), "summary", str(e, "summary"), "userid", str(e, "userid"),
                        "key", str(e, "expid"), "time", (long) dbl(e, "createtime"), "profile", q.s.profile(str(e, "userid"))));
            }
            z.add("recom", items);
            z.add("reslist", items);
            return z;
        });
        r.get("experience/expinfo", q -> {
            JsonObject e = q.s.get("experiences", q.q("expid"));
            if (e == null) throw new Refusal("经验不存在");
            JsonObject x = expOut(q.s, e);
            return o("expinfo", x, "photolist", x.get("photolist"));
        });

        // ---- road books and route points
        r.post("map/tripwaylist/{userid}", q -> {
            double[] at = {dbl(q.obj(), "lat"), dbl(q.obj(), "lon")};
            List<JsonObject> rows = q.s.where("roadbooks", null);
            if (at[0] != 0 || at[1] != 0) rows.sort(Comparator.comparingDouble(w -> (dbl(w, "firstlat") - at[0]) * (dbl(w, "firstlat") - at[0])
                    + (dbl(w, "firstlon") - at[1]) * (dbl(w, "firstlon") - at[1])));
            return o("waylist", Store.page(rows, q.page(), 10), "way", null);
        });
        r.post("map/tripway/{userid}", q -> {
            JsonObject w = q.s.get("roadbooks", String.valueOf(q.qi("id", 0)));
            if (w == null) throw new Refusal("路书不存在");
            return o("way", Store.copy(w), "waylist", new JsonArray());
        });
        r.post("map/tripcity/{userid}", q -> routes(q.s, p -> q.b("city") == null || eq(p, "city", q.b("city"))));
        r.post("map/tripdetail/{userid}", q -> routes(q.s, p -> q.b("group") == null || eq(p, "parentid", q.b("group"))));
        r.post("map/tripabs/{userid}", q -> {
            JsonObject g = routes(q.s, p -> q.b("group") == null || eq(p, "parentid", q.b("group")));
            g.add("pointlist", new JsonArray());
            g.add("pointlst", new JsonArray());
            return g;
        });
        r.get("map/broadcast/{userid}", q -> {
            JsonObject g = routes(q.s, p -> eq(p, "wid", q.q("wid")) && (q.qi("type", 0) <= 0 || num(p, "type") == q.qi("type", 0)));
            return g;
        });

        // ---- karting
        r.get("kart/allshops", q -> {
            List<JsonObject> mine = q.s.where("races", x -> eq(x, "userid", q.meOrGuest()));
            JsonObject last = mine.isEmpty() ? o("flowid", 0, "placeid", 0, "scoreid", 0, "trackid", 0) : mine.get(0);
            return o("shops", q.s.catalogue("kartshops"), "lastrace", o("flowid", num(last, "flowid"), "placeid", num(last, "placeid"),
                    "scoreid", num(last, "scoreid"), "trackid", num(last, "trackid")));
        });
        r.get("kart/seasons/{placeid}", q -> o("seasons", AccountRoutes.filter(q.s.catalogue("seasons"), "placeid", q.v("placeid"))));
        r.get("kart/myracesall/{userid}", q -> o("races", Store.page(q.s.where("races", x -> eq(x, "userid", q.v("userid"))
                && (q.qi("placeid", 0) <= 0 || num(x, "placeid") == q.qi("placeid", 0))
                && (q.qi("trackid", 0) <= 0 || num(x, "trackid") == q.qi("trackid", 0))), q.page(), q.limit())));
        r.get("kart/myraceana/{userid}", q -> {
            int cnt = 0;
            int rounds = 0;
            double sum = 0;
            for (JsonObject x : q.s.where("races", x -> eq(x, "userid", q.v("userid")) && (q.qi("placeid", 0) <= 0
                    || num(x, "placeid") == q.qi("placeid", 0)))) {
                cnt++;
                rounds += num(x, "round");
                sum += dbl(x, "score");
            }
            return o("ana", o("cnt", cnt, "roundsum", rounds, "scoresum", sum));
        });
        r.get("kart/myseason/{userid}", q -> ranking(q, q.qi("placeid", 0), q.v("userid")));
        r.get("kart/rating/{placeid}", q -> ranking(q, Integer.parseInt(q.v("placeid").replaceAll("\\D", "0")), q.meOrGuest()));
        r.get("kart/scoreinfo", q -> {
            JsonArray out = new JsonArray();
            for (String id : ClubRoutes.split(q.q("scoreids"))) {
                for (JsonObject x : q.s.where("races", x -> eq(x, "scoreid", id))) out.add(rate(q.s, x, 0));
            }
            return o("scoreinfo", out);
        });
        r.get("kart/showdetail", q -> {
            for (JsonObject x : q.s.where("races", x -> num(x, "showid") == q.qi("showid", -1)
                    && (q.q("userid") == null || eq(x, "userid", q.q("userid"))))) {
                return o("showinfo", rate(q.s, x, 0), "details", x.has("laps") ? x.get("laps") : new JsonArray());
            }
            throw new Refusal("成绩不存在");
        });
        r.get("kart/tickets/{userid}", q -> {
            String me = q.me();
            List<JsonObject> rows = q.s.where("tickets", t -> eq(t, "userid", me) && num(t, "used") == q.qi("used", 0));
            return o("tickets", Store.page(rows, q.page(), q.limit()), "title", str(q.s.seedObject("config"), "tickettitle"), "type", 0);
        });
        r.post("kart/exchange/{userid}", q -> {
            String me = q.me();
            JsonObject t = q.s.get("tickets", q.q("ticketid"));
            if (t == null || !eq(t, "userid", me)) throw new Refusal("票不存在");
            if (num(t, "used") == 1) throw new Refusal("该票已使用");
            t.addProperty("used", 1);
            return t;
        });
    }

    /** The karting live board: "login" keeps the socket's placeid; every message is answered with that venue's board. */
    static void board(WebSocket socket, Store s) {
        int[] placeid = {0};
        socket.setStringCallback(text -> {
            JsonObject m = new JsonParser().parse(text).getAsJsonObject();
            if (eq(m, "event", "login")) placeid[0] = num(m.getAsJsonObject("data"), "placeid");
            JsonObject board;
            synchronized (s) {
                board = board(s, placeid[0]);
            }
            socket.send(o("event", "board", "data", board.toString()).toString());
        });
    }

    /** The venue's latest show, one kart per race: its last and best lap as "round,score,scoreid". Stored races have ended. */
    private static JsonObject board(Store s, int placeid) {
        List<JsonObject> races = s.where("races", x -> num(x, "placeid") == placeid);
        int show = 0;
        for (JsonObject x : races) show = Math.max(show, num(x, "showid"));
        JsonArray karts = new JsonArray();
        JsonObject board = o("karts", karts, "curshowid", show, "stat", 0, "flowid", 0, "placeid", placeid);
        for (JsonObject x : races) {
            if (num(x, "showid") != show) continue;
            board.addProperty("flowid", num(x, "flowid"));
            JsonObject last = null;
            JsonObject best = null;
            for (JsonElement e : x.getAsJsonArray("laps")) {
                last = e.getAsJsonObject();
                if (best == null || dbl(last, "score") < dbl(best, "score")) best = last;
            }
            karts.add(o("kartid", num(x, "kartid"), "last", lap(x, last), "best", lap(x, best)));
        }
        return board;
    }

    private static String lap(JsonObject race, JsonObject lap) {
        return num(lap, "round") + "," + dbl(lap, "score") + "," + num(race, "scoreid");
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static List<String> toList(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    private static double[] latlon(String s) {
        double[] at = {0, 0};
        if (s == null) return at;
        String[] p = s.split(",");
        try {
            if (p.length >= 2) {
                at[0] = Double.parseDouble(p[0].trim());
                at[1] = Double.parseDouble(p[1].trim());
            }
        } catch (NumberFormatException e) {
            return new double[]{0, 0};
        }
        return at;
    }

    private static double d2(JsonObject x, double[] at) {
        double a = dbl(x, "lat") - at[0];
        double b = dbl(x, "lon") - at[1];
        return a * a + b * b;
    }

    /** Users with a known location, nearest first, filtered by gender and club. */
    private static JsonArray around(Req q, String latlon, int max) {
        double[] at = latlon(latlon);
        int gender = q.qi("gender", 0);
        String clubid = q.q("clubid");
        List<JsonObject> users = q.s.where("users", u -> (dbl(u, "lat") != 0 || dbl(u, "lon") != 0)
                && (gender <= 0 || num(u, "gender") == gender)
                && (clubid == null || clubid.isEmpty() || q.s.get("members", clubid + "/" + str(u, "userid")) != null));
        users.sort(Comparator.comparingDouble(u -> d2(u, at)));
        JsonArray out = new JsonArray();
        for (JsonObject u : users) {
            if (out.size() >= max) break;
            out.add(q.s.profile(str(u, "userid")));
        }
        return out;
    }

    private static JsonArray locItems(JsonArray profiles) {
        JsonArray out = new JsonArray();
        for (JsonElement e : profiles) {
            JsonObject p = e.getAsJsonObject();
            out.add(o("userid", str(p, "userid"), "key", str(p, "userid"), "lat", dbl(p, "lat"), "lon", dbl(p, "lon"), "time", (long) dbl(p, "locationtime"),
                    "lastlogintime", (long) dbl(p, "locationtime"), "profile", p));
        }
        return out;
    }

    private static double[] box(Req q) {
        String[] lon = q.q("lonfromto", "-180,180").split(",");
        String[] lat = q.q("latfromto", "-90,90").split(",");
        try {
            return new double[]{Double.parseDouble(lat[0]), Double.parseDouble(lat[1]), Double.parseDouble(lon[0]), Double.parseDouble(lon[1])};
        } catch (RuntimeException e) {
            return new double[]{-90, 90, -180, 180};
        }
    }

    private static boolean in(double[] box, double lat, double lon) {
        return lat >= Math.min(box[0], box[1]) && lat <= Math.max(box[0], box[1]) && lon >= Math.min(box[2], box[3]) && lon <= Math.max(box[2], box[3]);
    }

    /** Adds delta to a counter of whatever the id names (news, answer, ask, experience, activity, comment). */
    private static void bump(Store s, String id, String field, int delta) {
        if (id == null) return;
        for (String t : new String[]{"news", "answers", "asks", "experiences", "activities", "comments", "res"}) {
            JsonObject x = s.get(t, id);
            if (x != null) x.addProperty(field, Math.max(0, num(x, field) + delta));
        }
    }

    private static List<JsonObject> comments(Store s, String to, String type, boolean oldestFirst) {
        List<JsonObject> rows = s.where("comments", c -> eq(c, "saytoid", to) && (type == null || eq(c, "saytotype", type)));
        if (oldestFirst) java.util.Collections.reverse(rows);
        return rows;
    }

    private static JsonObject comments(Req q, List<JsonObject> rows, int page, int limit) {
        JsonArray list = Store.page(rows, page, limit);
        List<String> uids = new ArrayList<>();
        for (JsonElement e : list) uids.add(str(e.getAsJsonObject(), "userid"));
        JsonObject z = AccountRoutes.zone();
        z.add("commentlist", list);
        z.add("userlist", q.s.profiles(uids));
        z.addProperty("count", rows.size());
        return z;
    }

    private static JsonObject ownExp(Req q, String expid) {
        String me = q.me();
        JsonObject e = q.s.get("experiences", expid);
        if (e == null || !eq(e, "userid", me)) throw new Refusal("经验不存在");
        return e;
    }

    private static JsonObject expOut(Store s, JsonObject e) {
        JsonObject x = Store.copy(e);
        x.add("profile", s.profile(str(e, "userid")));
        List<String> voters = new ArrayList<>();
        for (JsonObject l : s.where("likes", l -> eq(l, "favtoid", str(e, "expid")))) voters.add(str(l, "userid"));
        x.add("voteList", s.profiles(voters));
        if (!x.has("photolist")) x.add("photolist", new JsonArray());
        return x;
    }

    private static JsonObject routes(Store s, Store.Filter f) {
        JsonObject g = new JsonObject();
        String[][] kinds = {{"startlist", "1"}, {"waylist", "2"}, {"endlist", "3"}, {"voicelist", "4"}};
        JsonArray all = new JsonArray();
        for (String[] k : kinds) g.add(k[0], new JsonArray());
        for (JsonElement e : s.catalogue("routepoints")) {
            JsonObject p = e.getAsJsonObject();
            if (!f.keep(p)) continue;
            all.add(p);
            for (String[] k : kinds) if (eq(p, "type", k[1])) g.getAsJsonArray(k[0]).add(p);
        }
        g.add("pointlist", all);
        g.add("pointlst", all);
        return g;
    }

    private static JsonObject rate(Store s, JsonObject race, int rank) {
        JsonObject p = s.profile(str(race, "userid"));
        return o("userid", str(race, "userid"), "name", str(p, "name"), "avatar", str(p, "avatar"), "gender", num(p, "gender"),
                "rate", rank > 0 ? rank : num(race, "rate"), "kartid", num(race, "kartid"), "score", dbl(race, "score"),
                "round", num(race, "round"), "scoreid", num(race, "scoreid"), "likecnt", num(race, "likecnt"),
                "createtime", (long) dbl(race, "createtime"), "num", rank > 0 ? rank : num(race, "showid"), "showType", 0);
    }

    /** Best lap per user at a venue (lower is better), ranked; myrate is the caller's row. */
    private static JsonObject ranking(Req q, int placeid, String uid) {
        int gender = q.qi("gender", 0);
        java.util.Map<String, JsonObject> best = new java.util.LinkedHashMap<>();
        for (JsonObject x : q.s.where("races", x -> (placeid <= 0 || num(x, "placeid") == placeid)
                && (q.qi("trackid", 0) <= 0 || num(x, "trackid") == q.qi("trackid", 0)))) {
            if (gender > 0 && num(q.s.profile(str(x, "userid")), "gender") != gender) continue;
            JsonObject b = best.get(str(x, "userid"));
            if (b == null || dbl(x, "score") < dbl(b, "score")) best.put(str(x, "userid"), x);
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort(Comparator.comparingDouble(x -> dbl(x, "score")));
        JsonArray rates = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject rt = rate(q.s, rows.get(i), i + 1);
            if (eq(rows.get(i), "userid", uid)) mine = rt;
            if (i >= q.page() * 20 && i < q.page() * 20 + 20) rates.add(rt);
        }
        return o("rates", rates, "myrate", mine);
    }
}
