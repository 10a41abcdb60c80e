// Stand-in for the app's backend (its own server cannot be had): club and welfare activities with
// sign-up (and its order when there is a fee), check-in, photos and travel notes (API.md section 6,
// Activities group; section 7, Activities / Sign-up / Activity photos rows).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.dbl;
import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class ActivityRoutes {
    private ActivityRoutes() {
    }

    /** useract.status: 0 signed up but unpaid, 1 signed up, 3 cancelled (as the detail screens read it). */
    static final int UNPAID = 0;
    static final int JOINED = 1;

    static void register(BackendServer.Router r) {
        // type 100 is what the welfare list (WelfareActivity) asks for: every kind of activity.
        r.get("activity/list/{userid}", q -> {
            int type = q.qi("type", 0);
            List<JsonObject> rows = q.s.where("activities", a -> (q.q("clubid") == null || q.q("clubid").isEmpty()
                    || eq(a, "clubid", q.q("clubid"))) && (type <= 0 || type == 100 || num(a, "type") == type) && num(a, "status") >= 0);
            return actResp(q.s, Store.page(rows, q.page(), q.limit()));
        });
        r.get("activity/openlist/{userid}", q -> {
            long now = System.currentTimeMillis();
            JsonArray notice = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonObject a : q.s.where("activities", a -> num(a, "status") > 0 && (dbl(a, "endtime") == 0 || dbl(a, "endtime") > now))) {
                (dbl(a, "deadline") == 0 || dbl(a, "deadline") > now ? notice : other).add(full(q.s, a));
            }
            return o("noticeactivities", notice, "otheractivities", other);
        });
        r.get("activity/covers", q -> o("covers", q.s.catalogue("covers")));
        // Open, closed and finished alike: ContributionActivity opens each by its status.
        r.get("activity/available/{userid}", q -> actResp(q.s, Store.all(q.s.where("activities", a -> num(a, "status") > 0))));
        r.get("activity/detail/{userid}", q -> {
            JsonObject a = act(q.s, q.q("actid"));
            JsonObject join = q.s.get("actjoins", str(a, "actid") + "/" + q.meOrGuest());
            return o("activity", full(q.s, a), "founder", q.s.profile(str(a, "founderid")), "useract", join);
        });
        r.get("activity/actusers/{actid}", q -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : Store.page(joins(q.s, q.v("actid")), q.page(), q.limit())) {
                JsonObject j = e.getAsJsonObject();
                JsonObject p = q.s.profile(str(j, "userid"));
                users.add(o("userid", str(j, "userid"), "name", str(p, "name"), "username", str(p, "name"), "avatar", str(p, "avatar"),
                        "gender", num(p, "gender"), "clubid", str(j, "clubid"), "status", num(j, "status"),
                        "activetime", (long) dbl(j, "createtime")));
            }
            return o("joinusers", users);
        });
        r.get("activity/signupinfo/{actid}", q -> {
            int adults = 0;
            int children = 0;
            int checkins = 0;
            JsonArray users = new JsonArray();
            JsonArray cars = new JsonArray();
            for (JsonObject j : joins(q.s, q.v("actid"))) {
                adults += Math.max(1, num(j, "adultcnt"));
                children += num(j, "childcnt");
                if (num(j, "checked") == 1) checkins++;
                JsonObject p = q.s.profile(str(j, "userid"));
                p.addProperty("adultcnt", Math.max(1, num(j, "adultcnt")));
                p.addProperty("childcnt", num(j, "childcnt"));
                users.add(p);
                for (JsonObject c : q.s.where("cars", c -> eq(c, "userid", str(j, "userid")))) cars.add(Store.copy(c));
            }
            JsonObject a = act(q.s, q.v("actid"));
            return o("carcnt", cars.size(), "checkincarcnt", checkins, "adultcnt", adults, "childcnt", children,
                    "money", dbl(a, "income"), "checkincnt", checkins, "userlist", users, "usercar", cars);
        });
        r.post("activity/create/{userid}", q -> {
            String me = q.me();
            JsonObject a = Store.merge(new JsonObject(), q.obj());
            a.remove("actid");
            a.remove("id");
            if (str(a, "clubid") != null && !str(a, "clubid").isEmpty() && q.s.get("members", str(a, "clubid") + "/" + me) == null) {
                throw new Refusal("只有车友会成员可以发起活动");
            }
            a.addProperty("founderid", me);
            a.addProperty("createtime", System.currentTimeMillis());
            a.addProperty("status", ClubRoutes.isAdmin(q.s, str(a, "clubid"), me) ? 1 : 0);
            a.addProperty("valid", 1);
            a.add("actstarttime", a.get("starttime"));
            q.s.insert("activities", "actid", a);
            a.addProperty("id", str(a, "actid"));
            return full(q.s, a);
        });
        r.post("activity/update/{userid}", q -> {
            String me = q.me();
            JsonObject a = act(q.s, q.b("actid") != null ? q.b("actid") : q.b("id"));
            if (!eq(a, "founderid", me) && !ClubRoutes.isAdmin(q.s, str(a, "clubid"), me)) throw new Refusal("只有发起人可以修改活动");
            JsonObject body = q.obj();
            for (String k : new String[]{"actid", "id", "founderid", "status", "createtime"}) body.remove(k);
            Store.merge(a, body);
            a.add("actstarttime", a.get("starttime"));
            return full(q.s, a);
        });
        r.post("activity/verify/{userid}", q -> {
            String me = q.me();
            JsonObject a = act(q.s, q.q("actid"));
            ClubRoutes.requireAdmin(q.s, str(a, "clubid"), me);
            a.addProperty("status", q.qi("operation", 1) > 0 ? 1 : -1);
            return new JsonObject();
        });
        r.post("activity/delete/{userid}", q -> {
            String me = q.me();
            JsonObject a = act(q.s, q.q("actid"));
            if (!eq(a, "founderid", me) && !ClubRoutes.isAdmin(q.s, str(a, "clubid"), me)) throw new Refusal("只有发起人可以删除活动");
            for (JsonObject j : joins(q.s, str(a, "actid"))) {
                if (num(j, "status") == JOINED && dbl(j, "paid") > 0) q.s.moveMoney(str(j, "userid"), dbl(j, "paid"), 4, "活动取消退款");
                q.s.remove("actjoins", str(a, "actid") + "/" + str(j, "userid"));
            }
            q.s.remove("activities", str(a, "actid"));
            return new JsonObject();
        });
        r.post("activity/join/{userid}", q -> {
            String me = q.me();
            JsonObject a = act(q.s, q.q("actid", q.b("actid")));
            String actid = str(a, "actid");
            if (num(a, "status") <= 0) throw new Refusal("活动未开放报名");
            if (dbl(a, "deadline") > 0 && dbl(a, "deadline") < System.currentTimeMillis()) throw new Refusal("报名已截止");
            JsonObject old = q.s.get("actjoins", actid + "/" + me);
            if (old != null && num(old, "status") == JOINED) throw new Refusal("你已报名该活动");
            int limit = num(a, "userlimit");
            if (limit > 0 && joins(q.s, actid).size() >= limit) throw new Refusal("报名人数已满");
            JsonObject j = Store.merge(new JsonObject(), q.obj());
            j.addProperty("id", actid + "/" + me);
            j.addProperty("actid", actid);
            j.addProperty("userid", me);
            j.addProperty("clubid", q.q("clubid", str(a, "clubid")));
            j.addProperty("createtime", System.currentTimeMillis());
            j.addProperty("valid", 1);
            int adults = Math.max(1, num(j, "adultcnt"));
            double cost = dbl(a, "adultfee") * adults + dbl(a, "childfee") * num(j, "childcnt");
            int point = Math.min(q.qi("point", 0), num(q.s.wallet(me), "point"));
            double discount = Math.min(cost, point / 10.0);
            cost = Math.round((cost - discount) * 100) / 100.0;
            j.addProperty("point", point);
            q.s.table("actjoins").put(actid + "/" + me, j);
            if (cost <= 0) {
                j.addProperty("status", JOINED);
                return o("bisid", actid, "trade_no", "", "totalcost", 0.0);
            }
            j.addProperty("status", UNPAID);
            JsonObject order = ShopRoutes.newOrder(q.s, me, ShopRoutes.TYPE_ACTIVITY, cost, str(a, "title"), str(a, "clubid"));
            order.addProperty("actid", actid);
            order.addProperty("point", point);
            j.addProperty("trade_no", str(order, "trade_no"));
            return o("bisid", str(order, "bisid"), "trade_no", str(order, "trade_no"), "totalcost", cost);
        });
        r.post("activity/cancel/{userid}", q -> {
            String me = q.me();
            JsonObject j = q.s.get("actjoins", q.q("actid") + "/" + me);
            if (j == null || num(j, "status") == 3) throw new Refusal("你没有报名该活动");
            if (dbl(j, "paid") > 0) {
                q.s.moveMoney(me, dbl(j, "paid"), 4, "取消报名退款");
                JsonObject a = q.s.get("activities", q.q("actid"));
                if (a != null) a.addProperty("income", dbl(a, "income") - dbl(j, "paid"));
            }
            q.s.remove("actjoins", q.q("actid") + "/" + me);
            return new JsonObject();
        });
        r.post("activity/checkin/{userid}", q -> {
            String me = q.me();
            JsonObject j = q.s.get("actjoins", q.q("actid") + "/" + me);
            if (j == null || num(j, "status") != JOINED) throw new Refusal("报名后才能签到");
            j.addProperty("checked", 1);
            j.addProperty("signtime", System.currentTimeMillis());
            j.addProperty("lat", q.qd("lat", 0));
            j.addProperty("lon", q.qd("lon", 0));
            return new JsonObject();
        });

        // ---- photos and travel notes
        r.post("activity/addphotos/{userid}", q -> {
            String me = q.me();
            act(q.s, q.q("actid"));
            for (JsonObject p : photosOf(q.obj())) {
                p.addProperty("userid", me);
                p.addProperty("actid", q.q("actid"));
                p.addProperty("clubid", q.q("clubid"));
                if (!p.has("timeline")) p.addProperty("timeline", System.currentTimeMillis());
                q.s.table("actphotos").put(str(p, "resid"), p);
            }
            return new JsonObject();
        });
        r.post("activity/updatephoto/{userid}", q -> {
            String me = q.me();
            for (JsonObject p : photosOf(q.obj())) {
                JsonObject old = q.s.get("actphotos", str(p, "resid"));
                if (old == null || !eq(old, "userid", me)) throw new Refusal("照片不存在");
                if (p.has("title")) old.add("title", p.get("title"));
            }
            return new JsonObject();
        });
        r.post("activity/delphoto/{userid}", q -> {
            String me = q.me();
            for (String id : ClubRoutes.split(q.q("resids"))) {
                JsonObject old = q.s.get("actphotos", id);
                if (old != null && eq(old, "userid", me)) q.s.remove("actphotos", id);
            }
            return new JsonObject();
        });
        r.get("activity/myphoto/{userid}", q -> o("actphotos", Store.all(q.s.where("actphotos",
                p -> eq(p, "actid", q.q("actid")) && eq(p, "userid", q.v("userid")))), "photos", new JsonArray()));
        r.get("activity/photodetail/{userid}", q -> {
            String actid = q.q("actid");
            // The screens read actphotos as the activity's photos (each with markid and userid), not grouped.
            JsonArray photos = new JsonArray();
            List<String> uids = new ArrayList<>();
            for (JsonObject p : q.s.where("actphotos", p -> eq(p, "actid", actid))) {
                if (!uids.contains(str(p, "userid"))) uids.add(str(p, "userid"));
                photos.add(Store.copy(p));
            }
            List<String> checked = new ArrayList<>();
            for (JsonObject j : joins(q.s, actid)) if (num(j, "checked") == 1) checked.add(str(j, "userid"));
            return o("actphotos", photos, "userlist", q.s.profiles(uids), "checkinusers", q.s.profiles(checked));
        });
        r.post("activity/setnote/{userid}", q -> {
            String me = q.me();
            JsonObject a = act(q.s, q.q("actid", q.b("actid")));
            JsonObject note = Store.merge(new JsonObject(), q.obj());
            note.addProperty("actid", str(a, "actid"));
            q.s.table("notes").put(str(a, "actid") + "/" + me, o("actid", str(a, "actid"), "userid", me,
                    "publish", q.qi("publish", 0), "travelnote", note.toString(), "title", str(note, "title"),
                    "cover", str(note, "cover"), "createtime", System.currentTimeMillis()));
            return new JsonObject();
        });
        r.get("activity/getnote", q -> {
            String actid = q.q("actid");
            JsonObject note = q.s.get("notes", actid + "/" + q.meOrGuest());
            if (note == null) {
                for (JsonObject n : q.s.where("notes", n -> eq(n, "actid", actid) && num(n, "publish") == 1)) note = n;
            }
            // No note yet answers an empty one: the editor then starts from the activity.
            return o("travelnote", note == null ? "" : str(note, "travelnote"));
        });
        r.get("activity/notelist/{userid}", q -> {
            JsonArray acts = new JsonArray();
            List<String> uids = new ArrayList<>();
            for (JsonElement e : Store.page(q.s.where("notes", n -> num(n, "publish") == 1), q.page(), q.limit())) {
                JsonObject n = e.getAsJsonObject();
                JsonObject a = q.s.get("activities", str(n, "actid"));
                JsonObject x = a == null ? o("actid", str(n, "actid")) : full(q.s, a);
                if (str(n, "title") != null) x.addProperty("title", str(n, "title"));
                if (str(n, "cover") != null) x.addProperty("cover", str(n, "cover"));
                x.add("profile", q.s.profile(str(n, "userid")));
                acts.add(x);
                uids.add(str(n, "userid"));
            }
            return o("activities", acts, "userlist", q.s.profiles(uids));
        });
        r.get("activity/my/{userid}", q -> {
            String uid = q.v("userid");
            // type 100 (MyActListActivity) lists my sign-ups, each with my sign-up status.
            boolean signUps = q.qi("type", 0) == 100;
            List<JsonObject> rows = q.s.where("activities", a -> !signUps && eq(a, "founderid", uid)
                    || q.s.get("actjoins", str(a, "actid") + "/" + uid) != null);
            JsonObject out = actResp(q.s, Store.page(rows, q.page(), q.limit()));
            if (signUps) {
                for (JsonElement e : out.getAsJsonArray("activities")) {
                    JsonObject x = e.getAsJsonObject();
                    x.addProperty("status", num(q.s.get("actjoins", str(x, "actid") + "/" + uid), "status"));
                }
            }
            return out;
        });
    }

    /** Marks a paid activity sign-up as joined (called when its order is paid). */
    static void paid(Store s, JsonObject order) {
        JsonObject j = s.get("actjoins", str(order, "actid") + "/" + str(order, "userid"));
        if (j == null) return;
        j.addProperty("status", JOINED);
        j.addProperty("paid", dbl(order, "totalcost"));
        JsonObject a = s.get("activities", str(order, "actid"));
        if (a != null) a.addProperty("income", dbl(a, "income") + dbl(order, "totalcost"));
        int point = num(order, "point");
        if (point > 0) {
            JsonObject w = s.wallet(str(order, "userid"));
            w.addProperty("point", Math.max(0, num(w, "point") - point));
        }
    }

    static JsonObject act(Store s, String actid) {
        JsonObject a = s.get("activities", actid);
        if (a == null) throw new Refusal("活动不存在");
        return a;
    }

    private static List<JsonObject> joins(Store s, String actid) {
        return s.where("actjoins", j -> eq(j, "actid", actid) && num(j, "status") == JOINED);
    }

    /** An activity with its live counts, founder profile, joined users and club name. */
    static JsonObject full(Store s, JsonObject a) {
        JsonObject x = Store.copy(a);
        long now = System.currentTimeMillis();
        // An open activity past its sign-up deadline reads as closed (2), past its end as finished (100).
        if (num(a, "status") == 1 && dbl(a, "deadline") > 0 && dbl(a, "deadline") < now) {
            x.addProperty("status", dbl(a, "endtime") > 0 && dbl(a, "endtime") < now ? 100 : 2);
        }
        List<String> uids = new ArrayList<>();
        int adults = 0;
        for (JsonObject j : joins(s, str(a, "actid"))) {
            uids.add(str(j, "userid"));
            adults += Math.max(1, num(j, "adultcnt"));
        }
        x.addProperty("id", str(a, "actid"));
        x.addProperty("joincnt", uids.size());
        x.addProperty("usercnt", uids.size());
        x.addProperty("adultcnt", adults);
        x.add("userlist", s.profiles(uids));
        x.add("profile", s.profile(str(a, "founderid")));
        if (!x.has("marks")) x.add("marks", new JsonArray());
        JsonObject c = s.get("clubs", str(a, "clubid"));
        if (c != null) {
            x.addProperty("clubname", str(c, "name"));
            x.addProperty("clubavatar", str(c, "clubavatar"));
        }
        return x;
    }

    private static JsonObject actResp(Store s, JsonArray rows) {
        JsonArray out = new JsonArray();
        List<String> uids = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(full(s, e.getAsJsonObject()));
            uids.add(str(e.getAsJsonObject(), "founderid"));
        }
        return o("activities", out, "userlist", s.profiles(uids));
    }

    private static List<JsonObject> photosOf(JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : new String[]{"actphotos", "photos"}) {
            JsonElement e = body.get(k);
            if (e == null || !e.isJsonArray()) continue;
            for (JsonElement p : e.getAsJsonArray()) {
                JsonObject photo = Store.copy(p.getAsJsonObject());
                if (str(photo, "resid") == null || str(photo, "resid").isEmpty()) throw new Refusal("照片缺少资源号");
                photo.remove("photolist");
                photo.remove("profile");
                out.add(photo);
            }
        }
        return out;
    }
}
