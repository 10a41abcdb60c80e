// Stand-in for the app's backend (its own server cannot be had): club Q&A and brand experts: asks,
// answers, best answer, expert groups and matching, Q&A reports (API.md section 6, Ask & experts group).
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

final class AskRoutes {
    private AskRoutes() {
    }

    /** ask.status: 0 open, 1 solved. */
    static final int SOLVED = 1;

    static void register(BackendServer.Router r) {
        r.post("ask/create/{userid}", q -> {
            String me = q.me();
            JsonObject a = Store.merge(new JsonObject(), q.obj());
            a.remove("askid");
            a.remove("answerModel");
            String text = (str(a, "title") == null ? "" : str(a, "title")) + (str(a, "subtitle") == null ? "" : str(a, "subtitle"));
            if (text.trim().isEmpty()) throw new Refusal("请填写问题");
            JsonObject p = q.s.profile(me);
            a.addProperty("userid", me);
            a.addProperty("username", str(p, "name"));
            a.addProperty("useravatar", str(p, "avatar"));
            a.addProperty("createtime", System.currentTimeMillis());
            a.addProperty("status", 0);
            a.addProperty("answcnt", 0);
            a.addProperty("valid", 1);
            return q.s.insert("asks", "askid", a);
        });
        r.post("ask/edit/{userid}", q -> {
            JsonObject a = ownAsk(q, q.b("askid"));
            JsonObject body = q.obj();
            for (String k : new String[]{"askid", "userid", "status", "createtime", "answcnt"}) body.remove(k);
            return Store.merge(a, body);
        });
        r.post("ask/delete/{userid}", q -> {
            ownAsk(q, q.q("askid"));
            q.s.remove("asks", q.q("askid"));
            return new JsonObject();
        });
        r.post("ask/updatestat/{userid}", q -> {
            String me = q.me();
            JsonObject a = ask(q.s, q.b("askid"));
            if (!eq(a, "userid", me) && !eq(a, "tuserid", me)) throw new Refusal("无权修改该问题");
            a.addProperty("status", num(q.obj(), "status"));
            return new JsonObject();
        });
        r.get("ask/questions/{userid}", q -> asks(q, q.s.where("asks", a -> q.q("clubid") == null || eq(a, "clubid", q.q("clubid")))));
        r.post("ask/search/{userid}", q -> {
            String kw = q.q("title", q.b("keyword") != null ? q.b("keyword") : q.b("title"));
            return asks(q, q.s.where("asks", a -> (q.q("clubid") == null || eq(a, "clubid", q.q("clubid")))
                    && (kw == null || (str(a, "title") + " " + str(a, "subtitle")).contains(kw))));
        });
        r.get("ask/allasks/{userid}", q -> asks(q, q.s.where("asks", null)));
        r.get("ask/allanswers/{userid}", q -> {
            JsonObject a = ask(q.s, q.q("askid"));
            List<JsonObject> rows = q.s.where("answers", x -> eq(x, "askid", str(a, "askid")));
            JsonObject best = q.s.get("answers", str(a, "bestrepid"));
            return o("best", best, "answers", Store.page(rows, q.page(), q.limit()));
        });
        r.post("ask/answer/{userid}", q -> {
            String me = q.me();
            JsonObject a = ask(q.s, q.b("askid"));
            if (q.b("answer") == null || q.b("answer").trim().isEmpty()) throw new Refusal("请填写回答");
            JsonObject p = q.s.profile(me);
            JsonObject ans = Store.merge(new JsonObject(), q.obj());
            ans.remove("repid");
            ans.addProperty("userid", me);
            ans.addProperty("username", str(p, "name"));
            ans.addProperty("useravatar", str(p, "avatar"));
            ans.addProperty("asktitle", str(a, "title"));
            ans.addProperty("asksubtitle", str(a, "subtitle"));
            ans.addProperty("clubid", str(a, "clubid"));
            ans.addProperty("createtime", System.currentTimeMillis());
            ans.addProperty("isbest", false);
            q.s.insert("answers", "repid", ans);
            a.addProperty("answcnt", num(a, "answcnt") + 1);
            a.addProperty("repid", str(ans, "repid"));
            a.addProperty("answer", str(ans, "answer"));
            return ans;
        });
        r.post("ask/accept/{userid}", q -> {
            JsonObject a = ownAsk(q, q.q("askid"));
            JsonObject ans = q.s.get("answers", q.q("repid"));
            if (ans == null || !eq(ans, "askid", str(a, "askid"))) throw new Refusal("回答不存在");
            a.addProperty("bestrepid", str(ans, "repid"));
            a.addProperty("status", SOLVED);
            ans.addProperty("isbest", true);
            return new JsonObject();
        });
        r.get("ask/tag", q -> o("tags", q.s.catalogue("asktags")));
        r.get("ask/detail", q -> essence(q.s, ask(q.s, q.q("askid")), q.q("userid", q.meOrGuest())));
        r.get("ask/myquestionbest/{userid}", q -> essence(q.s, ask(q.s, q.q("askid")), q.v("userid")));
        r.get("ask/askdetail/{clubid}", q -> {
            // Without an askid: the report of the asker fromuserid in this expert group, if one was written.
            JsonObject a = null;
            if (q.q("askid") != null && !q.q("askid").isEmpty()) a = ask(q.s, q.q("askid"));
            else for (JsonObject x : q.s.where("asks", x -> eq(x, "clubid", q.v("clubid")) && eq(x, "userid", q.q("fromuserid")))) a = x;
            JsonObject m = q.s.get("members", q.v("clubid") + "/" + q.q("fromuserid"));
            JsonObject d = a != null ? essence(q.s, a, q.q("userid", q.meOrGuest())) : o("available", 0);
            d.add("tags", q.s.catalogue("asktags"));
            if (m != null) d.add("askuser", ClubRoutes.memberModel(q.s, m));
            return o("detail", d);
        });
        r.get("ask/myanswer/{userid}", q -> {
            for (JsonObject x : q.s.where("answers", x -> eq(x, "askid", q.q("askid")) && eq(x, "userid", q.v("userid")))) return o("answer", x);
            return o("answer", null);
        });
        r.get("ask/skill/{clubid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : engineers(q.s)) {
                JsonObject man = q.s.get("shops", str(u, "manid"));
                out.add(o("userid", str(u, "userid"), "name", str(u, "name"), "avatar", str(u, "avatar"), "intro", str(u, "intro"),
                        "manid", str(u, "manid"), "manname", str(u, "manname"), "flag", str(u, "flag"), "groupname", str(u, "groupname"),
                        "manflag", str(u, "flag"), "manintro", str(u, "intro"), "manavatar", str(man, "logoresid")));
            }
            return o("skilllst", ClubRoutes.pageOf(out, q.page(), 10));
        });
        r.get("ask/allmyask/{userid}", q -> myAsk(q, q.s.where("asks", a -> eq(a, "userid", q.v("userid"))), new JsonArray()));
        r.get("ask/allmyanswer/{userid}", q -> {
            List<JsonObject> ans = q.s.where("answers", x -> eq(x, "userid", q.v("userid")));
            List<JsonObject> asked = new ArrayList<>();
            for (JsonObject x : ans) {
                JsonObject a = q.s.get("asks", str(x, "askid"));
                if (a != null && !asked.contains(a)) asked.add(a);
            }
            return myAsk(q, asked, Store.page(ans, q.page(), q.limit()));
        });
        r.get("ask/allmyessence/{userid}", q -> myAsk(q, q.s.where("asks", a -> eq(a, "userid", q.v("userid"))
                && q.s.get("essences", str(a, "askid")) != null), new JsonArray()));
        r.get("ask/allmyinvite/{userid}", q -> myAsk(q, q.s.where("asks", a -> eq(a, "tuserid", q.v("userid"))
                && (q.qi("solved", 0) == 1) == (num(a, "status") == SOLVED)), new JsonArray()));
        r.get("ask/allmaninvite/{manid}", q -> myAsk(q, q.s.where("asks", a -> eq(a, "tmanid", q.v("manid"))
                && (q.qi("solved", 0) == 1) == (num(a, "status") == SOLVED)), new JsonArray()));
        r.post("ask/essence/{userid}", q -> {
            String me = q.me();
            JsonObject body = q.obj();
            JsonObject askPart = body.has("ask") && body.get("ask").isJsonObject() ? body.getAsJsonObject("ask") : new JsonObject();
            JsonObject a = str(askPart, "askid") == null ? null : ask(q.s, str(askPart, "askid"));
            if (a == null) {    // the first report on what fromuserid asked in the expert group
                JsonObject p = q.s.profile(q.q("fromuserid"));
                a = q.s.insert("asks", "askid", o("userid", q.q("fromuserid"), "username", str(p, "name"), "useravatar", str(p, "avatar"),
                        "createtime", System.currentTimeMillis(), "answcnt", 0, "valid", 1));
            }
            for (String k : new String[]{"askid", "userid", "tuserid", "createtime"}) askPart.remove(k);
            Store.merge(a, askPart);
            a.addProperty("tuserid", me);
            JsonObject ep = q.s.profile(me);
            if (body.has("answer") && body.get("answer").isJsonObject()) {
                Store.merge(body.getAsJsonObject("answer"), o("askid", str(a, "askid"), "userid", me, "username", str(ep, "name"),
                        "useravatar", str(ep, "avatar"), "edittime", System.currentTimeMillis()));
                a.addProperty("answer", str(body.getAsJsonObject("answer"), "answer"));
            }
            JsonObject e = Store.merge(new JsonObject(), body);
            e.addProperty("askid", str(a, "askid"));
            e.addProperty("expertid", me);
            e.addProperty("fromuserid", q.q("fromuserid"));
            e.addProperty("createtime", System.currentTimeMillis());
            q.s.table("essences").put(str(a, "askid"), e);
            return new JsonObject();
        });

        // ---- experts
        r.get("expert/category", q -> {
            JsonArray cats = q.s.catalogue("expertcats");
            String uid = q.q("userid", q.meOrGuest());
            for (JsonElement e : cats) {
                JsonObject c = e.getAsJsonObject();
                JsonObject m = q.s.get("members", str(c, "clubid") + "/" + uid);
                c.addProperty("member", m == null ? 0 : 1);
                c.addProperty("only", m == null ? 0 : num(m, "only"));
            }
            return o("catlist", cats);
        });
        r.get("expert/guide/{userid}", q -> {
            JsonObject cat = null;
            for (JsonElement e : q.s.catalogue("expertcats")) {
                if (q.q("category") == null || eq(e.getAsJsonObject(), "clubcode", q.q("category"))
                        || eq(e.getAsJsonObject(), "type", q.q("category")) || eq(e.getAsJsonObject(), "clubid", q.q("category"))) {
                    cat = e.getAsJsonObject();
                    break;
                }
            }
            JsonObject club = cat == null || q.s.get("members", str(cat, "clubid") + "/" + q.v("userid")) == null ? null
                    : expertClub(q.s, str(cat, "clubid"), q.v("userid"));
            long expire = cat == null ? 0 : System.currentTimeMillis() + num(cat, "validdays") * 86400000L;
            return o("msg", cat == null ? "" : str(cat, "intro"), "valid", 1, "expiretime", expire, "btn", "进入专家群",
                    "headresid", cat == null ? null : str(cat, "catresid"), "footresid", null, "club", club);
        });
        r.get("expert/expmatch/{userid}", q -> {
            String me = q.me();
            for (JsonElement e : q.s.catalogue("expertcats")) {
                String clubid = str(e.getAsJsonObject(), "clubid");
                if (!clubid.equals(q.q("oldclubid"))) return o("msg", "已为你匹配专家", "club", expertClub(q.s, clubid, me));
            }
            return o("msg", "正在为你匹配专家，请稍候", "club", null);
        });
        r.get("expert/expmembers/{clubid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(q.s.where("members", m -> eq(m, "clubid", q.v("clubid"))), q.page(), q.limit())) {
                out.add(ClubRoutes.memberModel(q.s, e.getAsJsonObject()));
            }
            return o("memberlist", out);
        });
        r.get("expert/setonly/{clubid}", q -> {
            JsonObject m = q.s.get("members", q.v("clubid") + "/" + q.q("userid", q.me()));
            if (m == null) throw new Refusal("你还不在该专家群");
            m.addProperty("only", 1);
            return new JsonObject();
        });
        r.get("expert/noneed/{clubid}", q -> {
            JsonObject m = q.s.get("members", q.v("clubid") + "/" + q.q("userid", q.me()));
            if (m != null) m.addProperty("only", 0);
            return new JsonObject();
        });
        r.get("expert/examexp/{carid}", q -> {
            String uid = q.q("userid", q.meOrGuest());
            for (JsonObject m : q.s.where("members", m -> eq(m, "userid", uid) && num(m, "only") == 1)) {
                for (JsonObject adm : q.s.where("members", x -> eq(x, "clubid", str(m, "clubid")) && (num(x, "admin") == 1 || num(x, "holder") == 1))) {
                    JsonObject x = ClubRoutes.memberModel(q.s, adm);
                    x.addProperty("only", 1);
                    return o("expert", x);
                }
            }
            return o("expert", null);
        });
        r.get("expert/askauth/{askid}", q -> {
            JsonObject a = ask(q.s, q.v("askid"));
            String uid = q.q("userid", q.me());
            if (!eq(a, "userid", uid) && !eq(a, "tuserid", uid) && num(q.s.user(uid), "role") != 3) throw new Refusal("无权查看该报告");
            return new JsonObject();
        });
        r.post("expert/setowner", q -> {
            String me = q.me();
            JsonObject a = ask(q.s, q.q("askid"));
            if (num(q.s.user(me), "role") != 3 && !eq(a, "tuserid", me)) throw new Refusal("只有专家可以设置提问人");
            a.addProperty("userid", q.q("userid"));
            a.addProperty("tuserid", me);
            JsonObject p = q.s.profile(q.q("userid"));
            a.addProperty("username", str(p, "name"));
            a.addProperty("useravatar", str(p, "avatar"));
            return a;
        });
        r.get("expert/listbyexp", q -> {
            long from = (long) q.qd("fromtime", 0);
            long to = (long) q.qd("totime", 0);
            return myAsk(q, q.s.where("asks", a -> eq(a, "tuserid", q.q("userid")) && (from <= 0 || dbl(a, "createtime") >= from)
                    && (to <= 0 || dbl(a, "createtime") <= to)), new JsonArray());
        });
        r.get("expert/listbyman", q -> myAsk(q, q.s.where("asks", a -> eq(a, "tuserid", q.q("userid"))), new JsonArray()));
        r.get("expert/existlist", q -> myAsk(q, q.s.where("asks", a -> eq(a, "tuserid", q.q("userid")) && num(a, "status") == SOLVED), new JsonArray()));
        r.get("expert/examlist/{carid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : q.s.where("asks", a -> eq(a, "userid", q.q("userid")) && q.s.get("essences", str(a, "askid")) != null
                    && (q.v("carid") == null || q.v("carid").isEmpty() || eq(a, "carid", q.v("carid")) || str(a, "carid") == null))) {
                out.add(Store.copy(a));
            }
            return o("asklist", ClubRoutes.pageOf(out, q.page(), q.limit()));
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    static JsonObject ask(Store s, String askid) {
        JsonObject a = s.get("asks", askid);
        if (a == null) throw new Refusal("问题不存在");
        return a;
    }

    private static JsonObject ownAsk(Req q, String askid) {
        String me = q.me();
        JsonObject a = ask(q.s, askid);
        if (!eq(a, "userid", me)) throw new Refusal("只能操作自己的问题");
        return a;
    }

    private static JsonObject asks(Req q, List<JsonObject> rows) {
        JsonArray page = Store.page(rows, q.page(), q.limit());
        return o("questions", page, "asklist", page, "answers", new JsonArray());
    }

    private static JsonObject myAsk(Req q, List<JsonObject> asks, JsonArray answers) {
        return o("asklist", Store.page(asks, q.page(), q.limit()), "anslist", answers);
    }

    private static List<JsonObject> engineers(Store s) {
        return s.where("users", u -> num(u, "role") == 3);
    }

    /** EssenceProblemModel: the ask, its best answer, the caller's answer, the asker, tags, the caller's role. */
    private static JsonObject essence(Store s, JsonObject a, String uid) {
        JsonObject saved = s.get("essences", str(a, "askid"));
        JsonObject best = s.get("answers", str(a, "bestrepid"));
        JsonObject mine = null;
        for (JsonObject x : s.where("answers", x -> eq(x, "askid", str(a, "askid")) && eq(x, "userid", uid))) mine = x;
        if (saved != null && saved.has("answer") && saved.get("answer").isJsonObject() && mine == null) mine = saved.getAsJsonObject("answer");
        JsonObject asker = s.profile(str(a, "userid"));
        JsonArray tags = new JsonArray();
        for (String t : ClubRoutes.split(str(a, "tags"))) tags.add(t);
        JsonObject u = s.user(uid);
        return o("ask", Store.copy(a), "best", best == null ? null : o("askid", str(a, "askid"), "repid", str(best, "repid"),
                "answer", str(best, "answer"), "userid", str(best, "userid"), "username", str(best, "username")),
                "answer", mine, "askuser", o("userid", str(asker, "userid"), "name", str(asker, "name"), "avatar", str(asker, "avatar"),
                        "gender", num(asker, "gender")), "available", 1, "tags", tags,
                "role", o("userid", uid == null || !uid.matches("\\d+") ? 0 : Long.parseLong(uid), "manid", u == null ? 0 : num(u, "manid")));
    }

    private static JsonObject expertClub(Store s, String clubid, String uid) {
        JsonObject c = s.get("clubs", clubid);
        if (c == null) return null;
        JsonObject m = s.get("members", clubid + "/" + uid);
        JsonObject expert = null;
        for (JsonObject x : s.where("members", x -> eq(x, "clubid", clubid) && (num(x, "admin") == 1 || num(x, "holder") == 1))) expert = x;
        JsonObject ep = expert == null ? new JsonObject() : s.profile(str(expert, "userid"));
        return o("clubid", clubid, "name", str(c, "name"), "avatar", str(c, "clubavatar"), "intro", str(c, "intro"),
                "admin", m == null ? 0 : num(m, "admin"), "status", m == null ? 0 : 1, "only", m == null ? 0 : num(m, "only"),
                "bid", str(c, "bid"), "sid", str(c, "sid"), "carid", str(c, "carid"), "userid", str(ep, "userid") == null ? "" : str(ep, "userid"),
                "username", str(ep, "name"), "gender", num(ep, "gender"),
                "waitcnt", s.where("asks", a -> eq(a, "clubid", clubid) && num(a, "status") != SOLVED).size());
    }
}
