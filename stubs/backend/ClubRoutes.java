// Stand-in for the app's backend (its own server cannot be had): clubs (car-owner groups) with their
// members, applications and approval, admins, tasks and levels, plus the chat helpers and emoji
// (API.md section 6, Club and Chat helpers groups). Club rows come from seed.json; members change.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class ClubRoutes {
    private ClubRoutes() {
    }

    static void register(BackendServer.Router r) {
        r.get("userclub/clublist/{userid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : q.s.where("members", m -> eq(m, "userid", q.v("userid")))) {
                out.add(clubBean(q.s, str(m, "clubid"), q.v("userid")));
            }
            return o("clublist", out);
        });
        r.get("rec/clubs/{userid}", q -> o("clublist", clubs(q, null), "clubcountlist", new JsonArray()));
        r.get("club/clublist", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : clubs(q, null)) {
                JsonObject c = e.getAsJsonObject();
                if (q.q("bid") != null && !eq(c, "bid", q.q("bid"))) continue;
                // sid "0" (as SearchClubActivity sends it) means every series of the brand.
                if (q.q("sid") != null && !q.q("sid").equals("0") && !eq(c, "sid", q.q("sid"))) continue;
                if (q.q("citycode") != null && !eq(c, "citycode", q.q("citycode"))) continue;
                out.add(o("name", str(c, "name"), "userid", str(c, "userid"), "clubid", str(c, "clubid"),
                        "brandresid", str(c, "brandresid"), "cityname", str(c, "cityName"), "citycode", str(c, "citycode"),
                        "provincecode", str(c, "provincecode"), "sid", str(c, "sid"), "count", memberCount(q.s, str(c, "clubid"))));
            }
            return o("clublist", pageOf(out, q.page(), q.limit()));
        });
        r.post("club/searchclub", q -> {
            String kw = q.b("keyword") != null ? q.b("keyword") : q.b("title");
            String city = q.q("citycode");
            JsonArray out = new JsonArray();
            for (JsonElement e : clubs(q, null)) {
                JsonObject c = e.getAsJsonObject();
                String text = str(c, "name") + " " + str(c, "brand") + " " + str(c, "series") + " " + str(c, "intro");
                if (kw != null && !kw.trim().isEmpty() && !text.contains(kw.trim())) continue;
                if (city != null && !city.isEmpty() && !eq(c, "citycode", city)) continue;
                if (q.qi("topic", -1) > 0 && num(c, "type") != q.qi("topic", -1)) continue;
                out.add(c);
            }
            return o("clublist", pageOf(out, q.page(), q.limit()));
        });
        r.get("club/recusers", q -> {
            String clubid = q.q("clubid");
            List<JsonObject> ms = q.s.where("members", m -> clubid == null || clubid.isEmpty() || eq(m, "clubid", clubid));
            JsonArray users = new JsonArray();
            for (JsonObject m : ms) {
                if (users.size() >= q.qi("limit", 20)) break;
                users.add(memberModel(q.s, m));
            }
            return defaultMembers(q.s, clubid, q.meOrGuest(), users);
        });
        r.get("userclub/recentjoin", q -> {
            if (q.q("clubids") != null) {
                List<String> uids = new ArrayList<>();
                for (String id : q.q("clubids").split(",")) {
                    for (JsonObject m : q.s.where("members", m -> eq(m, "clubid", id.trim()))) uids.add(str(m, "userid"));
                }
                return o("activities", new JsonArray(), "userlist", q.s.profiles(uids.subList(0, Math.min(uids.size(), q.limit()))));
            }
            List<JsonObject> ms = sortedMembers(q.s, q.q("clubid"));
            JsonArray users = new JsonArray();
            for (JsonElement m : Store.page(ms, q.page(), q.limit())) users.add(memberModel(q.s, m.getAsJsonObject()));
            return defaultMembers(q.s, q.q("clubid"), q.meOrGuest(), users);
        });
        r.get("club/members", q -> {
            List<JsonObject> ms = sortedMembers(q.s, q.q("clubid"));
            JsonArray users = new JsonArray();
            for (JsonElement e : Store.page(ms, q.page(), q.qi("limit", 20))) users.add(memberProfile(q.s, e.getAsJsonObject()));
            return o("userlist", users, "admin", admins(q.s, q.q("clubid")));
        });
        r.get("club/getadmin", q -> {
            JsonArray admins = admins(q.s, q.q("clubid"));
            return o("userlist", admins, "admin", admins);
        });
        r.get("club/{clubid}", q -> {
            JsonObject c = club(q.s, q.v("clubid"));
            String uid = q.q("userid", q.meOrGuest());
            JsonObject m = q.s.get("members", q.v("clubid") + "/" + uid);
            return o("msg", "", "club", o("clubid", str(c, "clubid"), "name", str(c, "name"), "avatar", str(c, "clubavatar"),
                    "admin", m == null ? 0 : num(m, "admin"), "status", m == null ? 0 : 1, "intro", str(c, "intro"),
                    "userid", str(c, "userid"), "bid", str(c, "bid"), "sid", str(c, "sid"), "only", m == null ? 0 : num(m, "only"),
                    "waitcnt", 0, "carid", str(c, "carid"), "username", str(q.s.profile(str(c, "userid")), "name")));
        });
        r.get("club/layout/{clubid}", q -> o("layout", q.s.seedObject("clublayout")));
        r.get("club/statistics", q -> {
            JsonObject c = club(q.s, q.q("clubid"));
            return o("maintain", new JsonArray(), "carbuyers", new JsonArray(), "gender", new JsonArray(),
                    "pricetrends", new JsonArray(), "carinfo", o("carid", str(c, "carid"), "series", str(c, "series")),
                    "attached", o("clubid", str(c, "clubid"), "membercount", sortedMembers(q.s, str(c, "clubid")).size(),
                            "activitycount", q.s.where("activities", a -> eq(a, "clubid", str(c, "clubid"))).size()));
        });
        r.get("club/refgroup/{clubid}", q -> o("buygroup", clubBean(q.s, q.v("clubid"), q.meOrGuest()), "askgroup", null,
                "userlist", new JsonArray()));
        r.get("userclub/mustwrite", q -> o("mustwrite", 0, "beforewrite", 0));

        // ---- applications
        r.post("club/apply/{userid}/{clubid}", q -> {
            String me = q.me();
            String clubid = q.v("clubid");
            club(q.s, clubid);
            if (q.s.get("members", clubid + "/" + me) != null) throw new Refusal("你已经是该车友会成员");
            for (JsonObject a : q.s.where("applies", a -> eq(a, "userid", me) && eq(a, "clubid", clubid) && num(a, "status") == 0)) {
                return a;
            }
            JsonObject a = Store.merge(new JsonObject(), q.obj());
            a.remove("applyid");
            a.addProperty("userid", me);
            a.addProperty("clubid", clubid);
            a.addProperty("status", 0);
            a.addProperty("createtime", System.currentTimeMillis());
            return q.s.insert("applies", "applyid", a);
        });
        r.post("club/applyauth", q -> {
            String me = q.me();
            JsonObject a = q.s.get("applies", q.b("applyid"));
            if (a == null) throw new Refusal("申请不存在");
            requireAdmin(q.s, str(a, "clubid"), me);
            if (num(a, "status") != 0) throw new Refusal("该申请已处理");
            int stat = q.qi("authstat", 1) > 0 ? 1 : -1;
            a.addProperty("status", stat);
            a.addProperty("opuserid", me);
            if (stat == 1) join(q.s, str(a, "clubid"), str(a, "userid"), str(a, "carid"));
            return new JsonObject();
        });
        r.get("club/applyhist/{userid}", q -> {
            String uid = q.v("userid");
            List<JsonObject> rows = q.s.where("applies", a -> eq(a, "userid", uid) || isAdmin(q.s, str(a, "clubid"), uid));
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(rows, q.page(), q.limit())) out.add(applyModel(q.s, e.getAsJsonObject()));
            return o("applylist", out);
        });
        r.post("club/applylist", q -> {
            JsonArray out = new JsonArray();
            JsonElement ids = q.obj().get("applyids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject a = q.s.get("applies", id.getAsString());
                    if (a != null) out.add(applyModel(q.s, a));
                }
            }
            return o("clubapplylist", out);
        });
        r.get("club/applyinfo/{clubid}", q -> {
            String uid = q.q("userid", q.meOrGuest());
            List<JsonObject> as = q.s.where("applies", a -> eq(a, "userid", uid) && eq(a, "clubid", q.v("clubid")));
            JsonObject m = q.s.get("members", q.v("clubid") + "/" + uid);
            JsonObject info = as.isEmpty() ? null : o("clubid", q.v("clubid"), "status", num(as.get(0), "status"));
            if (info == null && m != null) info = o("clubid", q.v("clubid"), "status", 1);
            return o("applyinfo", info, "markerid", m == null ? 0 : num(m, "markerid"), "bought", m == null ? 0 : num(m, "bought"));
        });
        r.post("userclub/joingroup", q -> {
            String me = q.me();
            String clubid = q.q("clubid");
            club(q.s, clubid);
            JsonObject m = join(q.s, clubid, me, q.q("carid"));
            m.addProperty("only", q.qi("only", 0));
            m.addProperty("fromclubid", q.q("fromclubid"));
            m.add("answers", q.obj().has("qlist") ? q.obj().get("qlist") : new JsonArray());
            com.tencent.imsdk.IMWorld.addGroupMember("ucar" + clubid, "ucar" + me, com.tencent.imsdk.TIMGroupMemberRoleType.Normal);
            return new JsonObject();
        });
        r.get("userclub/joinstat", q -> {
            String uid = q.q("userid", q.meOrGuest());
            boolean member = q.s.get("members", q.q("clubid") + "/" + uid) != null;
            return o("ismember", member ? 1 : 0, "qlist", q.s.catalogue("joinquestions"));
        });
        r.post("club/quit/{userid}", q -> {
            String me = q.me();
            String clubid = q.b("clubid");
            JsonObject m = q.s.get("members", clubid + "/" + me);
            if (m == null) throw new Refusal("你不是该车友会成员");
            if (num(m, "holder") == 1) throw new Refusal("会长不能退出车友会");
            q.s.remove("members", clubid + "/" + me);
            return new JsonObject();
        });
        r.post("userclub/remove/{userid}", q -> {
            String me = q.me();
            String clubid = q.q("clubid");
            requireAdmin(q.s, clubid, me);
            JsonObject m = q.s.get("members", clubid + "/" + q.q("targetuserid"));
            if (m == null) throw new Refusal("该用户不是车友会成员");
            if (num(m, "holder") == 1) throw new Refusal("不能移除会长");
            q.s.remove("members", clubid + "/" + q.q("targetuserid"));
            return new JsonObject();
        });
        r.post("club/setadmin/{userid}", q -> {
            String me = q.me();
            String clubid = q.b("clubid");
            JsonObject mine = q.s.get("members", clubid + "/" + me);
            if (mine == null || num(mine, "holder") != 1) throw new Refusal("只有会长可以设置管理员");
            JsonObject m = q.s.get("members", clubid + "/" + q.v("userid"));
            if (m == null) throw new Refusal("该用户不是车友会成员");
            m.addProperty("admin", num(q.obj(), "setflag") == 1 ? 1 : 0);
            return new JsonObject();
        });
        r.post("club/update/{userid}", q -> {
            String me = q.me();
            String clubid = q.b("clubid");
            requireAdmin(q.s, clubid, me);
            JsonObject c = club(q.s, clubid);
            if (q.b("name") != null && !q.b("name").isEmpty()) c.addProperty("name", q.b("name"));
            if (q.b("intro") != null) c.addProperty("intro", q.b("intro"));
            if (q.b("resid") != null && !q.b("resid").isEmpty()) c.addProperty("clubavatar", q.b("resid"));
            if (q.obj().has("status")) c.addProperty("status", num(q.obj(), "status"));
            return new JsonObject();
        });
        r.post("club/authresids/{userid}", q -> {
            String me = q.me();
            JsonObject m = q.s.get("members", q.q("clubid") + "/" + me);
            JsonObject target = m != null ? m : q.s.user(me);
            target.addProperty("authresids", q.b("resids"));
            // 1: photos sent, waiting for review (the app reads 0 as "not yet claimed", 10 as certified).
            target.addProperty("authstatus", 1);
            return new JsonObject();
        });
        r.post("club/balance", q -> {
            JsonObject c = club(q.s, q.b("clubid"));
            return o("priv_amount", Store.dbl(c, "priv_amount"), "pub_amount", Store.dbl(c, "pub_amount"),
                    "visiable", 1, "showdetail", isAdmin(q.s, str(c, "clubid"), q.meOrGuest()) ? 1 : 0);
        });
        r.post("club/monthincome", q -> {
            JsonObject c = club(q.s, q.b("clubid"));
            return o("priv_income", Store.dbl(c, "priv_amount"), "pub_income", Store.dbl(c, "pub_amount"),
                    "month", q.b("month"), "inrate", 0, "outrate", 0, "redrate", 0);
        });

        // ---- tasks & levels
        r.get("userclub/pttasks/{userid}", q -> o("tasklist", q.s.catalogue("pttasks")));
        r.get("userclub/tasklist/{userid}", q -> {
            JsonArray tasks = q.s.catalogue("dailytasks");
            for (JsonElement e : tasks) {
                JsonObject t = e.getAsJsonObject();
                JsonObject done = q.s.get("taskcounts", q.v("userid") + "/" + str(t, "taskid") + "/" + today());
                t.addProperty("count", done == null ? 0 : num(done, "count"));
                t.addProperty("clubid", q.q("clubid"));
                if (done != null && num(done, "count") >= num(t, "limit")) t.addProperty("status", 1);
            }
            return o("tasklist", tasks);
        });
        r.post("userclub/task/{userid}", q -> {
            String me = q.me();
            String taskid = q.b("taskid");
            JsonObject task = null;
            for (JsonElement e : q.s.catalogue("dailytasks")) if (eq(e.getAsJsonObject(), "taskid", taskid)) task = e.getAsJsonObject();
            if (task == null) throw new Refusal("任务不存在");
            JsonObject done = q.s.get("taskcounts", me + "/" + taskid + "/" + today());
            if (done == null) {
                done = o("count", 0);
                q.s.table("taskcounts").put(me + "/" + taskid + "/" + today(), done);
            }
            int plus = 0;
            if (num(done, "count") < Math.max(1, num(task, "limit"))) {
                done.addProperty("count", num(done, "count") + 1);
                plus = num(task, "experience");
                JsonObject u = q.s.user(me);
                u.addProperty("experience", num(u, "experience") + plus);
            }
            return o("exp", o("clubid", q.b("clubid"), "expplus", String.valueOf(plus), "levelplus", "0",
                    "tolevel", String.valueOf(level(num(q.s.user(me), "experience")))));
        });
        r.get("userclub/level/{userid}", q -> {
            int exp = num(q.s.user(q.v("userid")), "experience");
            int level = level(exp);
            return o("exp", String.valueOf(exp), "level", String.valueOf(level), "levelexp", String.valueOf(level * 100),
                    "nextlevel", String.valueOf(level + 1), "nextlevelexp", String.valueOf((level + 1) * 100), "clubid", q.q("clubid"));
        });
        r.get("club/carcolors/{clubid}", q -> {
            JsonArray outer = new JsonArray();
            JsonArray inner = new JsonArray();
            for (JsonElement e : q.s.catalogue("outercolors")) outer.add(o("outercolor", e.getAsString()));
            for (JsonElement e : q.s.catalogue("innercolors")) inner.add(o("innercolor", e.getAsString()));
            return o("outercolors", outer, "innercolors", inner);
        });

        // ---- chat helpers & emoji
        r.post("club/msg", q -> {
            String me = q.me();
            JsonArray ids = q.obj().has("ids") ? q.obj().getAsJsonArray("ids") : new JsonArray();
            for (JsonElement id : ids) {
                q.s.insert("chatlog", "id", o("clubid", q.q("clubid"), "fromclubid", q.q("clubid"), "userid", q.q("from", me),
                        "atuserid", id.getAsString(), "msgtype", q.qi("type", 0), "createtime", System.currentTimeMillis()));
            }
            return new JsonObject();
        });
        r.get("club/chatlog/{clubid}", q -> {
            long before = (long) q.qd("timebefore", 0);
            long after = (long) q.qd("timeafter", 0);
            List<JsonObject> rows = q.s.where("chatlog", c -> eq(c, "clubid", q.v("clubid"))
                    && (before <= 0 || Store.dbl(c, "createtime") < before) && (after <= 0 || Store.dbl(c, "createtime") > after));
            return o("chatloglist", Store.page(rows, 0, q.qi("limit", 20)));
        });
        r.get("club/expchats/{clubid}", q -> o("chatloglist", Store.all(q.s.where("chatlog", c -> eq(c, "clubid", q.v("clubid"))
                && (q.q("askid") == null || eq(c, "askid", q.q("askid")))))));
        r.get("face/list", q -> {
            String uid = q.q("userid");
            if (uid == null) return o("facelist", Store.page(q.s.where("emoji", e -> str(e, "owner") == null), q.page(), q.qi("limit", 20)));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : q.s.where("emoji", null)) {
                if (q.s.get("facecollect", uid + "/" + str(f, "emoid")) != null) mine.add(f);
            }
            return o("facelist", Store.page(mine, q.page(), q.qi("limit", 50)));
        });
        r.post("face/collect/{userid}", q -> {
            String me = q.me();
            for (String id : split(q.q("emoids"))) {
                if (q.s.get("emoji", id) == null) throw new Refusal("表情不存在");
                q.s.table("facecollect").put(me + "/" + id, o("userid", me, "emoid", id));
            }
            return new JsonObject();
        });
        r.post("face/cancel/{userid}", q -> {
            String me = q.me();
            for (String id : split(q.q("emoids"))) q.s.remove("facecollect", me + "/" + id);
            return new JsonObject();
        });
        r.post("face/add/{userid}", q -> {
            String me = q.me();
            JsonArray resids = q.obj().has("resids") ? q.obj().getAsJsonArray("resids") : new JsonArray();
            JsonArray added = new JsonArray();
            for (JsonElement res : resids) {
                JsonObject f = q.s.insert("emoji", "emoid", o("resid", res.getAsString(), "owner", me, "info", "",
                        "share", q.qi("share", 0)));
                f.addProperty("emoid", Integer.parseInt(str(f, "emoid")));
                q.s.table("facecollect").put(me + "/" + str(f, "emoid"), o("userid", me, "emoid", str(f, "emoid")));
                added.add(f);
            }
            return o("facelist", added);
        });
    }

    // ---- shared helpers -----------------------------------------------------------------------

    static JsonObject club(Store s, String clubid) {
        JsonObject c = s.get("clubs", clubid);
        if (c == null) throw new Refusal("车友会不存在");
        return c;
    }

    /** ClubBean for clubid as seen by uid: member count, the uid's holder/admin/member flags, default flag. */
    static JsonObject clubBean(Store s, String clubid, String uid) {
        JsonObject c = s.get("clubs", clubid);
        if (c == null) return null;
        JsonObject b = Store.copy(c);
        JsonObject m = s.get("members", clubid + "/" + uid);
        // member is the caller's flag (1: a member), as AppHelper.getClubRole reads it; the count is in clubCount.
        b.addProperty("member", m == null ? 0 : 1);
        b.add("clubCount", o("clubid", clubid, "membercount", memberCount(s, clubid),
                "activitycount", s.where("activities", a -> eq(a, "clubid", clubid)).size()));
        b.addProperty("holder", m == null ? 0 : num(m, "holder"));
        b.addProperty("admin", m == null ? 0 : num(m, "admin"));
        b.addProperty("bought", m == null ? 0 : num(m, "bought"));
        b.addProperty("def", clubid.equals(s.defaultClub(uid)) ? 1 : 0);
        return b;
    }

    private static JsonArray clubs(Req q, String only) {
        JsonArray out = new JsonArray();
        for (JsonObject c : q.s.where("clubs", null)) {
            if (only == null || eq(c, "clubid", only)) out.add(clubBean(q.s, str(c, "clubid"), q.meOrGuest()));
        }
        return out;
    }

    static JsonObject join(Store s, String clubid, String uid, String carid) {
        JsonObject m = s.get("members", clubid + "/" + uid);
        if (m == null) {
            m = o("key", clubid + "/" + uid, "clubid", clubid, "userid", uid, "holder", 0, "admin", 0, "member", 1,
                    "jointime", System.currentTimeMillis(), "carid", carid, "bought", 0);
            s.table("members").put(clubid + "/" + uid, m);
            // The server also puts a new member into the club's IM group.
            IMWorld.addGroupMember("ucar" + clubid, "ucar" + uid, TIMGroupMemberRoleType.Normal);
        }
        return m;
    }

    static int memberCount(Store s, String clubid) {
        return s.where("members", m -> eq(m, "clubid", clubid)).size();
    }

    static boolean isAdmin(Store s, String clubid, String uid) {
        JsonObject m = s.get("members", clubid + "/" + uid);
        return m != null && (num(m, "holder") == 1 || num(m, "admin") == 1);
    }

    static void requireAdmin(Store s, String clubid, String uid) {
        club(s, clubid);
        if (!isAdmin(s, clubid, uid)) throw new Refusal("只有会长或管理员可以操作");
    }

    private static List<JsonObject> sortedMembers(Store s, String clubid) {
        return s.where("members", m -> eq(m, "clubid", clubid));
    }

    /** ClubDefaultMemberModel (its fields also cover a UserProfile reader). */
    static JsonObject memberModel(Store s, JsonObject m) {
        JsonObject p = s.profile(str(m, "userid"));
        JsonObject x = o("userid", str(m, "userid"), "name", str(p, "name"), "username", str(p, "name"),
                "avatar", str(p, "avatar"), "gender", num(p, "gender"), "intro", str(p, "intro"), "bdate", str(p, "bdate"),
                "lat", Store.dbl(p, "lat"), "lon", Store.dbl(p, "lon"), "activetime", (long) Store.dbl(m, "jointime"),
                "admin", num(m, "admin"), "holder", num(m, "holder"), "clubid", str(m, "clubid"), "carid", str(m, "carid"),
                "bought", num(m, "bought"), "only", num(m, "only"), "status", 1, "role", num(p, "role"));
        return s.withCar(x, str(m, "userid"), str(m, "carid"));
    }

    private static JsonObject memberProfile(Store s, JsonObject m) {
        JsonObject p = s.profile(str(m, "userid"));
        p.addProperty("admin", num(m, "admin"));
        p.addProperty("holder", num(m, "holder"));
        p.addProperty("clubid", str(m, "clubid"));
        p.addProperty("member", 1);
        p.addProperty("bought", num(m, "bought"));
        JsonObject car = s.get("cars", str(m, "carid") + "/" + str(m, "userid"));
        if (car != null) p.add("usercar", Store.copy(car));
        return p;
    }

    private static JsonArray admins(Store s, String clubid) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.where("members", m -> eq(m, "clubid", clubid) && (num(m, "holder") == 1 || num(m, "admin") == 1))) {
            out.add(memberModel(s, m));
        }
        return out;
    }

    private static JsonObject defaultMembers(Store s, String clubid, String uid, JsonArray users) {
        int male = 0;
        int female = 0;
        for (JsonObject m : s.where("members", m -> eq(m, "clubid", clubid))) {
            int g = num(s.profile(str(m, "userid")), "gender");
            if (g == 1) male++;
            if (g == 2) female++;
        }
        JsonObject bean = clubid == null ? null : clubBean(s, clubid, uid);
        return o("clubinfo", bean, "userlist", users, "ana", o("helpid", str(s.seedObject("config"), "helpid"),
                "malecnt", male, "femalecnt", female, "actcnt", s.where("activities", a -> eq(a, "clubid", clubid)).size()));
    }

    private static JsonObject applyModel(Store s, JsonObject a) {
        JsonObject p = s.profile(str(a, "userid"));
        JsonObject c = s.get("clubs", str(a, "clubid"));
        return o("applyid", str(a, "applyid"), "userid", str(a, "userid"), "clubid", str(a, "clubid"), "status", num(a, "status"),
                "avatar", str(p, "avatar"), "name", str(p, "name"), "gender", num(p, "gender"), "applyresid", str(a, "applyresid"),
                "applycity", str(a, "applycity"), "clubname", str(c, "name"));
    }

    /** Daily task counts start again each day. */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    static int level(int exp) {
        return exp / 100 + 1;
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids == null) return out;
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    static JsonArray pageOf(JsonArray rows, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = page * limit; i < rows.size() && i < page * limit + limit; i++) out.add(rows.get(i));
        return out;
    }
}
