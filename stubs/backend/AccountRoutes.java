// Stand-in for the app's backend (its own server cannot be had): auth & account, user profile,
// config / dictionaries / version, and upload tokens & resources (API.md section 6, first four groups).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** Profile fields a user may change through user/profileupdate. */
    private static final String[] EDITABLE = {"name", "email", "gender", "intro", "honors", "avatar", "iconid",
            "photos", "resid", "dob", "city", "bdate", "realname", "head", "brandresid"};

    static void register(BackendServer.Router r) {
        // ---- auth & account
        r.post("mobile/vcode", AccountRoutes::sendCode);
        r.post("user/quicklogin", AccountRoutes::quickLogin);
        r.post("user/login", AccountRoutes::passwordLogin);
        r.post("user/wechatlogin", AccountRoutes::weChatLogin);
        r.post("user/register", q -> {
            String phone = checkCode(q, str(q.obj(), "phone"));
            if (q.s.userByPhone(phone) != null) throw new Refusal("该手机号已注册");
            JsonObject u = newUser(q.s, phone);
            return o("success", true, "uid", str(u, "userid"), "vtoken", "");
        });
        r.post("findpwd", q -> {
            String phone = checkCode(q, q.b("phone"));
            JsonObject u = q.s.userByPhone(phone);
            if (u == null) throw new Refusal("该手机号未注册");
            String pwd = q.b("password");
            if (pwd == null || pwd.isEmpty()) throw new Refusal("请输入密码");
            u.addProperty("password", pwd);
            u.addProperty("haspwd", 1);
            return o("success", true, "uid", str(u, "userid"), "vtoken", "");
        });
        r.post("user/logout", q -> {
            q.s.dropToken(q.token);
            return new JsonObject();
        });
        r.post("user/wakeup", q -> new JsonObject());
        r.post("invitecode", q -> o("success", q.s.catalogue("invitecodes").contains(Store.tree(q.b("invitecode")))));
        r.post("user/updateloc", q -> {
            JsonObject u = q.s.user(q.me());
            u.addProperty("lat", Store.dbl(q.obj(), "lat"));
            u.addProperty("lon", Store.dbl(q.obj(), "lon"));
            long t = (long) Store.dbl(q.obj(), "time");
            u.addProperty("locationtime", t > 0 ? t : System.currentTimeMillis());
            return new JsonObject();
        });

        // ---- profile & social graph
        r.get("user/profile/{userid}", q -> {
            JsonObject u = q.s.user(q.v("userid"));
            if (u == null) throw new Refusal("用户不存在");
            return o("profile", q.s.profile(q.v("userid")), "loc", loc(u));
        });
        r.get("user/profile", q -> q.s.profile(q.me()));
        r.post("user/profile", q -> updateProfile(q, q.me()));
        r.post("user/profileupdate/{userid}", q -> {
            String me = q.me();
            if (!me.equals(q.v("userid"))) throw new Refusal("只能修改自己的资料");
            updateProfile(q, me);
            return o("success", true, "uid", me, "vtoken", "");
        });
        r.get("user/third/{userid}", q -> o("askcnt", q.s.where("asks", a -> eq(a, "userid", q.v("userid"))).size(),
                "third", o("name", str(q.s.user(q.v("userid")), "name"), "type", 0, "subtype", 0, "thirdid", 0)));
        r.post("userlist", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : q.arr()) {
                if (q.s.user(id.getAsString()) != null) list.add(friend(q.s, id.getAsString(), q.q("clubid")));
            }
            return batch(list);
        });
        r.get("user/profile/{mobile}/mobile", q -> {
            JsonObject u = q.s.userByPhone(q.v("mobile"));
            if (u == null) u = q.s.user(q.v("mobile"));
            if (u == null) throw new Refusal("没有找到该用户");
            return friend(q.s, str(u, "userid"), null);
        });
        r.post("data/userconf/{userid}", AccountRoutes::userConf);
        r.post("data/feedback/{userid}", q -> {
            JsonObject f = Store.merge(new JsonObject(), q.obj());
            f.addProperty("userid", q.v("userid"));
            f.addProperty("createtime", System.currentTimeMillis());
            q.s.insert("feedback", "id", f);
            return new JsonObject();
        });

        // ---- config, dictionaries & version
        r.get("data/version", q -> o("android", version(q.s)));
        r.get("data/config", q -> {
            JsonObject all = q.s.seedObject("config");
            return o("config", all.has(q.q("key", "")) ? str(all, q.q("key", "")) : "");
        });
        r.get("data/clubrights/{userid}", q -> o("clubrights", q.s.seedObject("clubrights")));
        r.get("data/ptlevelintro", q -> o("addi", q.s.catalogue("ptlevel_addi"), "intro", q.s.catalogue("ptlevel_intro"),
                "levels", q.s.catalogue("ptlevels")));
        r.get("data/ptlevel/{userid}", q -> {
            JsonObject u = q.s.user(q.v("userid"));
            int level = u == null ? 0 : num(u, "ptlevel");
            // The club car badge: auth and the photos sent for it (club/authresids) of this member.
            JsonObject m = q.s.get("members", q.q("clubid") + "/" + q.v("userid"));
            return o("mylevel", level, "clublevel", o("clubid", q.q("clubid"), "userid", q.v("userid"), "level", level,
                    "exp", String.valueOf(u == null ? 0 : num(u, "experience")),
                    "auth", m == null ? 0 : num(m, "authstatus"), "markids", m == null ? null : str(m, "authresids")),
                    "levels", q.s.catalogue("ptlevels"), "rights", q.s.catalogue("ptrights"));
        });
        r.get("data/brands", q -> o("brands", q.s.catalogue("brands"), "cartypes", new JsonArray()));
        r.get("data/type", q -> o("brands", new JsonArray(), "cartypes", filter(q.s.catalogue("series"), "bid", q.q("bid"))));
        r.get("car/namelist", q -> {
            JsonArray models = filter(q.s.catalogue("models"), "bid", q.q("bid"));
            if (q.q("sid") != null) models = filter(models, "sid", q.q("sid"));
            JsonObject series = first(filter(q.s.catalogue("series"), "sid", q.q("sid")));
            return o("carlist", models, "resid", str(series, "resid"),
                    "innercolor", str(series, "innercolor"), "outercolor", str(series, "outercolor"));
        });
        r.get("car/recbrands", q -> o("brands", q.s.catalogue("recbrands")));
        r.get("car/4slist", q -> {
            JsonArray all = q.s.catalogue("dealers");
            if (q.q("bid") != null) all = filter(all, "bid", q.q("bid"));
            return o("4slist", all);
        });
        r.get("data/supportcity", q -> o("cities", q.s.catalogue("cities")));
        r.get("data/ad", q -> adv(q.s));
        r.get("data/appad", q -> adv(q.s));

        // ---- upload tokens & resources
        r.post("resource/qiniu/token", q -> {
            String me = q.me();
            int count = Math.max(1, num(q.obj(), "count"));
            JsonArray resids = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject res = q.s.insert("res", "resid", o("userid", me, "imagetype", q.b("imagetype"),
                        "format", q.b("format"), "time", System.currentTimeMillis(), "restype", 0));
                resids.add(str(res, "resid"));
            }
            return o("upload", o("token", "upload-" + Store.hex(8), "resids", resids,
                    "expire", String.valueOf(System.currentTimeMillis() + 3600_000L)));
        });
        r.post("resource/updateinfo/{resid}", q -> {
            JsonObject res = ownRes(q, q.v("resid"));
            Store.merge(res, q.obj());
            res.addProperty("resid", q.v("resid"));
            res.addProperty("published", 1);
            return new JsonObject();
        });
        r.post("resource/resdel/{resid}", q -> {
            ownRes(q, q.v("resid"));
            q.s.remove("res", q.v("resid"));
            return new JsonObject();
        });
        r.get("resource/myres", q -> {
            String uid = q.q("userid", q.meOrGuest());
            List<JsonObject> rows = q.s.where("res", x -> eq(x, "userid", uid) && num(x, "published") == 1
                    && (q.q("imagetype") == null || ClubRoutes.split(q.q("imagetype")).contains(str(x, "imagetype"))));
            JsonObject z = zone();
            z.add("reslist", withProfiles(q.s, Store.page(rows, q.page(), q.limit())));
            z.addProperty("count", rows.size());
            JsonArray users = new JsonArray();
            users.add(q.s.profile(uid));
            z.add("userlist", users);
            return z;
        });
        r.get("resource/getinfo/{resid}", q -> {
            JsonObject res = q.s.get("res", q.v("resid"));
            if (res == null) throw new Refusal("资源不存在");
            JsonObject item = Store.copy(res);
            item.add("profile", q.s.profile(str(res, "userid")));
            return o("resinfo", item);
        });
        r.post("trip/image/{id}", q -> {
            JsonObject res = q.s.insert("res", "resid", Store.merge(new JsonObject(), q.obj()));
            res.addProperty("userid", q.me());
            return o("resid", str(res, "resid"), "avatar", str(q.s.user(q.me()), "avatar"));
        });
        r.post("carshare/photoes/{userid}/{carid}", q -> {
            String me = q.me();
            JsonObject share = Store.merge(new JsonObject(), q.obj());
            share.addProperty("createtime", System.currentTimeMillis());
            share.addProperty("key", me + "/" + q.v("carid"));
            if (!share.has("photos")) share.add("photos", new JsonArray());
            JsonObject car = q.s.get("cars", q.v("carid") + "/" + me);
            if (car != null) share.add("car", Store.copy(car));
            q.s.table("carshare").put(me + "/" + q.v("carid"), share);
            return share;
        });
        r.get("carshare/reslist/{userid}/user", q -> {
            JsonObject share = q.s.get("carshare", q.v("userid") + "/" + q.q("carid"));
            return share == null ? o("createtime", 0, "photos", new JsonArray(), "car",
                    q.s.get("cars", q.q("carid") + "/" + q.v("userid"))) : share;
        });
        r.post("carshare/resdel/{resid}", q -> {
            String me = q.me();
            for (JsonObject share : q.s.where("carshare", x -> str(x, "key").startsWith(me + "/"))) {
                for (JsonElement p : share.getAsJsonArray("photos")) {
                    JsonObject photo = p.getAsJsonObject();
                    if (eq(photo, "resId", q.v("resid"))) {
                        share.getAsJsonArray("photos").remove(p);
                        return new JsonObject();
                    }
                    if (photo.has("resids")) photo.getAsJsonArray("resids").remove(new com.google.gson.JsonPrimitive(q.v("resid")));
                }
            }
            return new JsonObject();
        });
        r.get("carshare/reslist/{clubid}/club", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject share : q.s.where("carshare", null)) {
                String uid = str(share, "key").split("/")[0];
                if (q.s.get("members", q.v("clubid") + "/" + uid) == null) continue;
                JsonObject car = share.has("car") && share.get("car").isJsonObject() ? share.getAsJsonObject("car") : new JsonObject();
                if (q.q("outercolor") != null && !q.q("outercolor").isEmpty() && !q.q("outercolor").equals(str(car, "outercolor"))) continue;
                if (q.q("innercolor") != null && !q.q("innercolor").isEmpty() && !q.q("innercolor").equals(str(car, "innercolor"))) continue;
                for (JsonElement p : share.getAsJsonArray("photos")) {
                    JsonObject photo = p.getAsJsonObject();
                    // A photo is one resId, or a group (exterior / interior) holding resids.
                    List<String> ids = new ArrayList<>();
                    if (str(photo, "resId") != null) ids.add(str(photo, "resId"));
                    if (photo.has("resids")) for (JsonElement id : photo.getAsJsonArray("resids")) ids.add(id.getAsString());
                    for (String id : ids) {
                        out.add(o("car", car, "profile", q.s.profile(uid), "reslist",
                                o("resid", id, "userid", uid, "time", num(share, "createtime"))));
                    }
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : out) rows.add(e.getAsJsonObject());
            return o("reslist", Store.page(rows, q.page(), q.limit()));
        });
    }

    // ---- handlers -----------------------------------------------------------------------------

    private static Object sendCode(Req q) {
        String phone = q.b("phone");
        if (phone == null || !phone.matches("\\d{6,15}")) throw new Refusal("请输入正确的手机号");
        String code = Store.digits(6);
        String vtoken = Store.hex(12);
        q.s.codes.put(phone, code);
        q.s.vtokens.put(vtoken, new String[]{phone, code, q.b("type")});
        return o("success", true, "vtoken", vtoken, "uid", "");
    }

    /** Checks vtoken + vcode from the query (or the body) against a code this server issued; returns the phone. */
    static String checkCode(Req q, String phone) {
        String vtoken = q.q("vtoken", q.b("vtoken"));
        String vcode = q.q("vcode", q.b("vcode"));
        String[] issued = vtoken == null ? null : q.s.vtokens.get(vtoken);
        if (issued == null || vcode == null || !issued[1].equals(vcode.trim())) throw new Refusal(2, "验证码错误");
        if (phone != null && !phone.isEmpty() && !phone.equals(issued[0])) throw new Refusal(2, "验证码与手机号不符");
        q.s.vtokens.remove(vtoken);
        return issued[0];
    }

    private static Object quickLogin(Req q) {
        String phone = checkCode(q, q.b("phone"));
        JsonObject u = q.s.userByPhone(phone);
        String bindTo = q.q("userid", "0");
        if (u == null && !bindTo.equals("0") && q.s.user(bindTo) != null) {
            u = q.s.user(bindTo);
            u.addProperty("phone", phone);
        }
        if (u == null) u = newUser(q.s, phone);
        for (String k : new String[]{"wechat_unionid", "wechat_appopenid", "openid"}) {
            if (q.b(k) != null && !q.b(k).isEmpty()) u.addProperty(k, q.b(k));
        }
        return loginResp(q.s, u);
    }

    private static Object passwordLogin(Req q) {
        JsonObject body = q.obj();
        String type = str(body, "type");
        JsonObject u;
        if ("wechat".equals(type) || (str(body, "openid") != null && !str(body, "openid").isEmpty() && str(body, "password") == null)) {
            u = byField(q.s, "openid", str(body, "openid"));
            if (u == null) throw new Refusal("请先绑定手机号");
        } else {
            u = q.s.userByPhone(str(body, "phone"));
            if (u == null) throw new Refusal("该手机号未注册");
            String pwd = str(u, "password");
            if (pwd == null || pwd.isEmpty()) throw new Refusal("还未设置密码，请用验证码登录");
            if (!pwd.equals(str(body, "password"))) throw new Refusal("密码错误");
        }
        return loginResp(q.s, u);
    }

    /** WeChat sign-in is not rebuilt: the code from the WeChat stand-in stands for one WeChat account. */
    private static Object weChatLogin(Req q) {
        String code = q.b("code");
        if (code == null || code.isEmpty()) throw new Refusal("微信授权失败");
        String openid = "wx" + Integer.toHexString(code.hashCode());
        JsonObject u = byField(q.s, "wechat_unionid", openid);
        JsonObject resp = o("wechat_unionid", openid, "wechat_appopenid", openid, "clubcnt", 0);
        if (u == null) {
            resp.addProperty("loginflag", "new");
            resp.add("profile", o("userid", "0", "name", ""));
            resp.addProperty("userid", "0");
            return resp;
        }
        JsonObject login = loginResp(q.s, u);
        resp.addProperty("loginflag", str(u, "phone") == null || str(u, "phone").isEmpty() ? "bind" : "login");
        for (String k : new String[]{"profile", "token", "userid", "third_token", "clubcnt"}) resp.add(k, login.get(k));
        return resp;
    }

    static JsonObject newUser(Store s, String phone) {
        JsonObject u = s.insert("users", "userid", o("phone", phone, "name", "", "gender", 0, "avatar", "",
                "intro", "", "dob", "", "city", "", "role", 0, "experience", 0, "ptlevel", 0, "haspwd", 0,
                "createtime", System.currentTimeMillis()));
        return u;
    }

    static JsonObject loginResp(Store s, JsonObject u) {
        String uid = str(u, "userid");
        int clubs = s.where("members", m -> eq(m, "userid", uid)).size();
        return o("account", str(u, "phone"), "name", str(u, "name"), "userid", uid, "profile", s.profile(uid),
                "clubcnt", clubs, "clubs", new JsonArray(), "token", s.issueToken(uid),
                "third_token", "usersig-" + Store.hex(16));
    }

    private static JsonObject updateProfile(Req q, String me) {
        JsonObject u = q.s.user(me);
        JsonObject body = q.obj();
        for (String k : EDITABLE) {
            if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
        }
        return q.s.profile(me);
    }

    private static Object userConf(Req q) {
        String method = q.q("method", "get");
        String key = q.b("key");
        if (key == null || key.isEmpty()) key = "userid_" + q.v("userid");
        if (!method.equals("get")) {
            if (!key.equals("userid_" + q.me())) throw new Refusal("不能修改他人的设置");
            String value = q.b("value");
            if (value == null) throw new Refusal("缺少设置内容");
            q.s.conf.put(key, value);
        }
        String conf = q.s.conf.get(key);
        JsonObject c = conf == null ? o("privacy", 0) : Store.GSON.fromJson(conf, JsonObject.class);
        if (!c.has("privacy")) c.addProperty("privacy", 0);
        JsonObject resp = o("fileurl", q.s.mediaUrl,
                "privacy", num(c, "privacy"), "version", version(q.s), "helpid", str(q.s.seedObject("config"), "helpid"),
                "defaultclubid", str(c, "defaultclubid"), "defaultcarid", str(c, "defaultcarid"), "conf", c.toString());
        return resp;
    }

    // ---- shared helpers -----------------------------------------------------------------------

    static JsonObject version(Store s) {
        JsonObject v = s.seedObject("version");
        if (!v.has("version")) v.addProperty("version", "0");
        return v;
    }

    private static JsonObject adv(Store s) {
        JsonObject a = s.seedObject("ads");
        for (String k : new String[]{"adlist", "popuplist", "clubad"}) if (!a.has(k)) a.add(k, new JsonArray());
        a.addProperty("timestamp", System.currentTimeMillis());
        if (!a.has("list")) a.addProperty("list", "");
        return a;
    }

    static JsonObject loc(JsonObject u) {
        return o("userid", str(u, "userid"), "lat", Store.dbl(u, "lat"), "lon", Store.dbl(u, "lon"),
                "time", (long) Store.dbl(u, "locationtime"), "city", str(u, "city"));
    }

    /** SearchFriendsResp for one user: profile, location, first club, level in it, first car. */
    static JsonObject friend(Store s, String uid, String clubid) {
        JsonObject u = s.user(uid);
        List<JsonObject> ms = s.where("members", m -> eq(m, "userid", uid) && (clubid == null || eq(m, "clubid", clubid)));
        JsonObject club = ms.isEmpty() ? null : ClubRoutes.clubBean(s, str(ms.get(ms.size() - 1), "clubid"), uid);
        List<JsonObject> cars = s.where("cars", c -> eq(c, "userid", uid));
        JsonObject f = o("userid", uid, "profile", s.profile(uid),
                "loc", o("lat", Store.dbl(u, "lat"), "lon", Store.dbl(u, "lon"), "time", (long) Store.dbl(u, "locationtime")),
                "club", club, "usercar", cars.isEmpty() ? null : Store.copy(cars.get(cars.size() - 1)),
                "level", o("level", String.valueOf(num(u, "ptlevel")), "exp", String.valueOf(num(u, "experience")),
                        "clubid", club == null ? null : str(club, "clubid")),
                "sametype", "", "type", 0, "checked", 0, "isShow", false);
        if (!ms.isEmpty()) {
            JsonObject m = ms.get(ms.size() - 1);
            f.addProperty("userRole", num(m, "holder") == 1 ? 1 : num(m, "admin") == 1 ? 2 : 3);
        }
        return f;
    }

    static JsonObject batch(JsonArray users) {
        return o("userlist", users, "groupmilelist", new JsonArray(), "onegrouplist", new JsonArray(), "aroundList", new JsonArray());
    }

    /** An empty ZoneResListResp (every list present). */
    static JsonObject zone() {
        JsonObject z = o("count", 0, "isupvote", false);
        for (String k : new String[]{"userlist", "batchfavlist", "commentlist", "reslist", "recom", "nearby", "userlocist"}) {
            z.add(k, new JsonArray());
        }
        return z;
    }

    static JsonArray withProfiles(Store s, JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject x = e.getAsJsonObject();
            x.add("profile", s.profile(str(x, "userid")));
        }
        return rows;
    }

    private static JsonObject ownRes(Req q, String resid) {
        String me = q.me();
        JsonObject res = q.s.get("res", resid);
        if (res == null) throw new Refusal("资源不存在");
        if (!eq(res, "userid", me)) throw new Refusal("不是你的资源");
        return res;
    }

    static JsonObject byField(Store s, String field, String value) {
        for (JsonObject u : s.where("users", x -> eq(x, field, value))) return u;
        return null;
    }

    static JsonArray filter(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (value == null || eq(e.getAsJsonObject(), field, value)) out.add(e);
        }
        return out;
    }

    static JsonObject first(JsonArray rows) {
        return rows.size() == 0 ? new JsonObject() : rows.get(0).getAsJsonObject();
    }
}
