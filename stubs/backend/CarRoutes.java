// Stand-in for the app's backend (its own server cannot be had): the garage (my cars, key info,
// maintenance and insurance records), club car data, insurance quotes and their orders, and the
// insurance forecast (API.md section 6, Car garage and Insurance groups).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.Store.dbl;
import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(BackendServer.Router r) {
        // ---- my cars
        r.get("usercar/carlist/{userId}", q -> {
            String uid = q.v("userId");
            List<JsonObject> cars = q.s.where("cars", c -> eq(c, "userid", uid) && (q.q("carid") == null || "0".equals(q.q("carid")) || eq(c, "carid", q.q("carid"))));
            JsonObject map = new JsonObject();
            for (JsonObject c : cars) map.add(str(c, "carid"), Store.copy(c));
            return o("carlist", Store.all(cars), "dealerlist", q.s.catalogue("dealers"), "caridmap", map);
        });
        r.get("usercar/carinfo", q -> {
            JsonObject c = car(q.s, q.q("userid", q.meOrGuest()), q.q("carid"));
            return o("usercar", c, "dealer", o("dealerid", str(c, "dealerid"), "name", dealerName(q.s, str(c, "dealerid"))));
        });
        r.post("usercar/addcar", q -> {
            String me = q.me();
            JsonObject body = q.obj();
            String carid = str(body, "carid");
            if (carid == null || carid.isEmpty()) throw new Refusal("请选择车型");
            JsonObject c = q.s.get("cars", carid + "/" + me);
            if (c == null) c = new JsonObject();
            Store.merge(c, body);
            fillModel(q.s, c);
            c.addProperty("userid", me);
            c.addProperty("key", carid + "/" + me);
            if (!c.has("createtime")) c.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
            q.s.table("cars").put(carid + "/" + me, c);
            return new JsonObject();
        });
        r.post("usercar/delcar", q -> {
            String me = q.me();
            car(q.s, me, q.b("carid"));
            q.s.remove("cars", q.b("carid") + "/" + me);
            return new JsonObject();
        });
        r.post("usercar/updatecar/{userid}", q -> {
            String me = q.me();
            // oldcarid -1: the car keeps its model, the one in the body.
            String old = "-1".equals(q.q("oldcarid")) ? q.b("carid") : q.q("oldcarid", q.b("carid"));
            JsonObject c = car(q.s, me, old);
            Store.merge(c, q.obj());
            fillModel(q.s, c);
            String now = str(c, "carid");
            if (!now.equals(old)) {
                q.s.remove("cars", old + "/" + me);
                c.addProperty("key", now + "/" + me);
                q.s.table("cars").put(now + "/" + me, c);
                for (JsonObject m : q.s.where("members", m -> eq(m, "userid", me) && eq(m, "carid", old))) m.addProperty("carid", now);
            }
            return new JsonObject();
        });
        r.post("usercar/updatekeyinfo/{userid}", q -> {
            String me = q.me();
            JsonObject c = car(q.s, me, q.q("carid"));
            JsonObject body = q.obj();
            body.remove("carid");
            body.remove("userid");
            Store.merge(c, body);
            return new JsonObject();
        });
        r.get("usercar/keyinfo/{userid}", q -> {
            JsonObject c = car(q.s, q.me(), q.q("carid"));
            boolean complete = str(c, "plate") != null && str(c, "owneridno") != null;
            return o("needlicense", complete ? 0 : 1, "gconfig", str(q.s.seedObject("config"), "insgconfig"), "keyinfo", c,
                    "citylist", q.s.catalogue("cities"));
        });

        // ---- maintenance and insurance records
        r.post("userconsumption/add/batchsecure", q -> {
            String me = q.me();
            JsonObject rec = Store.merge(new JsonObject(), q.obj());
            rec.addProperty("userid", me);
            rec.addProperty("type", 2);
            rec.addProperty("createtime", System.currentTimeMillis());
            long total = 0;
            JsonElement items = rec.get("items");
            if (items != null && items.isJsonArray()) for (JsonElement i : items.getAsJsonArray()) total += (long) dbl(i.getAsJsonObject(), "cost");
            if (total > 0) rec.addProperty("totalcost", total);
            rec.remove("profile");
            rec.remove("carInfor");
            q.s.insert("consumptions", "ucid", rec);
            return o("ucid", str(rec, "ucid"), "carid", str(rec, "carid"), "userid", me, "dealerid", str(rec, "dealerid"),
                    "dealer", dealerName(q.s, str(rec, "dealerid")), "cost", String.valueOf(total));
        });
        r.post("userconsumption/add/batchmaintan", q -> {
            String me = q.me();
            JsonObject rec = Store.merge(new JsonObject(), q.obj());
            rec.addProperty("userid", me);
            rec.addProperty("type", 1);
            rec.addProperty("createtime", System.currentTimeMillis());
            rec.remove("searchFriendsResp");
            return q.s.insert("consumptions", "ucid", rec);
        });
        r.post("userconsumption/add", q -> {
            String me = q.me();
            JsonObject rec = Store.merge(new JsonObject(), q.obj());
            rec.addProperty("userid", me);
            rec.addProperty("createtime", System.currentTimeMillis());
            q.s.insert("consumptions", "ucid", rec);
            return new JsonObject();
        });
        r.post("userconsumption/delmaintain/{userid}", q -> {
            String me = q.me();
            JsonObject rec = q.s.get("consumptions", q.b("ucid"));
            if (rec == null || !eq(rec, "userid", me)) throw new Refusal("记录不存在");
            q.s.remove("consumptions", q.b("ucid"));
            return new JsonObject();
        });
        r.get("userconsumption/getsecure", q -> o("consumptionlist", records(q.s, q.q("userid", q.meOrGuest()), q.q("carid"), 2)));
        r.get("userconsumption/detail", q -> {
            JsonObject rec = q.s.get("consumptions", q.q("ucid"));
            if (rec == null) throw new Refusal("记录不存在");
            JsonObject c = q.s.get("cars", str(rec, "carid") + "/" + str(rec, "userid"));
            return o("usercons", recordOut(q.s, rec), "user", q.s.profile(str(rec, "userid")), "usercar", c);
        });
        r.get("userconsumption/groupmileagelist", q -> AccountRoutes.batch(new JsonArray()));
        r.get("userconsumption/onegrouplist", q -> AccountRoutes.batch(new JsonArray()));
        r.get("userconsumption/samemaintaince", q -> AccountRoutes.batch(new JsonArray()));
        r.get("userconsumption/mileagelevellist", q -> o("mileagelevellist", new JsonArray()));
        r.post("consumption/maintain/handbook", q -> o("handbook", q.s.catalogue("handbook"), "consumptions", q.s.catalogue("maintitems")));
        // The app asks for insurance items with type 1 (InsuranceProjectActivity) and 5 (InsCustomPackageActivity).
        r.get("consumption/namelist", q -> o("consumptionlist", q.s.catalogue(q.qi("type", 1) == 1 || q.qi("type", 1) == 5 ? "insitems" : "maintitems")));
        r.post("consumption/dealerlist", q -> o("dealerlist", q.s.catalogue("insurers")));

        // ---- club car data
        r.get("club/getcartypes", q -> {
            JsonObject c = ClubRoutes.club(q.s, q.q("clubid"));
            return o("clubcar", AccountRoutes.filter(q.s.catalogue("models"), "sid", str(c, "sid")));
        });
        r.get("club/getcars", q -> {
            List<JsonObject> cars = clubCars(q.s, q.q("clubid"), null);
            List<String> uids = new ArrayList<>();
            for (JsonObject c : cars) uids.add(str(c, "userid"));
            JsonArray page = Store.page(cars, q.page(), q.limit());
            return o("usercar", page, "userlist", q.s.profiles(uids), "dealerlist", q.s.catalogue("dealers"), "buydetailList", page);
        });
        r.get("club/getcarpriceformonth", q -> {
            List<JsonObject> cars = clubCars(q.s, q.q("clubid"), q.q("carid"));
            List<String> uids = new ArrayList<>();
            for (JsonObject c : cars) uids.add(str(c, "userid"));
            return o("clubprice", Store.all(cars), "userlist", q.s.profiles(uids), "dealerlist", q.s.catalogue("dealers"));
        });
        // Insurance data (InsuranceDataActivity): the insurance items with how many club policies hold each,
        // then the club's policies for a car, each with how many of the chosen items it holds.
        r.get("club/getusersinname", q -> {
            List<JsonObject> recs = clubRecords(q.s, q.q("clubid"), null);
            JsonArray items = new JsonArray();
            for (JsonElement e : q.s.catalogue("insitems")) {
                JsonObject it = e.getAsJsonObject();
                int n = 0;
                for (JsonObject rec : recs) if (holds(rec, str(it, "id"))) n++;
                it.addProperty("count", n);
                items.add(it);
            }
            return o("count", recs.size(), "count2", recs.size(), "userlist", new JsonArray(), "dealerlist", new JsonArray(), "userconslist", items);
        });
        r.get("club/getusersecure", q -> clubInsurance(q, q.q("carid")));
        r.post("club/getcompanyforprice", q -> {
            List<JsonObject> recs = clubRecords(q.s, q.q("clubid"), q.q("carid"));
            JsonArray out = new JsonArray();
            List<String> uids = new ArrayList<>();
            for (JsonObject rec : recs) {
                int n = 0;
                JsonElement chosen = q.body;
                if (chosen != null && chosen.isJsonArray()) for (JsonElement c : chosen.getAsJsonArray()) if (holds(rec, str(c.getAsJsonObject(), "id"))) n++;
                out.add(o("ucid", str(rec, "ucid"), "userid", str(rec, "userid"), "carid", str(rec, "carid"), "dealerid", str(rec, "dealerid"),
                        "dealer", dealerName(q.s, str(rec, "dealerid")), "sdealer", dealerName(q.s, str(rec, "dealerid")),
                        "cost", String.valueOf((long) dbl(rec, "cost")), "count", n));
                uids.add(str(rec, "userid"));
            }
            return o("count", out.size(), "userlist", q.s.profiles(uids), "dealerlist", new JsonArray(), "userconslist", out);
        });
        r.get("club/getusersindearler", q -> {
            List<JsonObject> recs = clubRecords(q.s, q.q("clubid"), q.q("carid"));
            JsonArray out = new JsonArray();
            List<String> uids = new ArrayList<>();
            for (JsonObject rec : recs) {
                if (q.q("dealerid") != null && !eq(rec, "dealerid", q.q("dealerid"))) continue;
                out.add(recordOut(q.s, rec));
                uids.add(str(rec, "userid"));
            }
            return o("userlist", q.s.profiles(uids), "userconslist", ClubRoutes.pageOf(out, q.page(), q.limit()));
        });

        // ---- insurance quotes and orders
        r.post("usercar/insoffer/{userid}", q -> {
            String me = q.me();
            JsonObject c = car(q.s, me, q.q("carid"));
            String sumpids = q.b("sumpids");
            if ((sumpids == null || sumpids.isEmpty()) && "default".equals(q.b("plan"))) sumpids = defaultSumps(q.s);
            if (sumpids == null || sumpids.isEmpty()) throw new Refusal("请选择险种");
            int items = ClubRoutes.split(sumpids).size();
            double base = Math.max(50000, dbl(c, "price") > 1000 ? dbl(c, "price") : dbl(c, "price") * 10000);
            for (JsonElement e : q.s.catalogue("insurers")) {
                JsonObject ins = e.getAsJsonObject();
                double price = Math.round(base * dbl(ins, "rate") * (0.6 + 0.1 * items));
                double market = Math.round(price * 1.15);
                JsonObject quote = o("userid", me, "carid", str(c, "carid"), "carname", str(c, "name"), "brand", str(c, "brand"),
                        "series", str(c, "series"), "plate", str(c, "plate"), "city", cityName(q.s, str(c, "citycode")), "dealerid", num(ins, "id"),
                        "dealername", str(ins, "name"), "dealerlogo", str(ins, "resid"), "sumpids", sumpids, "plan", q.b("plan"),
                        "price", price, "m_price", market, "saveprice", market - price, "status", 10, "fstat", 0,
                        "createtime", System.currentTimeMillis(), "expiredate", System.currentTimeMillis() + 30L * 86400000L,
                        "detail", quoteDetail(q.s, sumpids, price, market), "gift", str(ins, "gift"), "insurelist", new JsonArray());
                q.s.insert("quotes", "qid", quote);
                quote.addProperty("id", Integer.parseInt(str(quote, "qid")));
                quote.addProperty("detailid", str(quote, "qid"));
            }
            return o("msg", "报价已提交", "sumpids", sumpids);
        });
        r.post("usercar/querystat", q -> {
            // The app sends its token under userid here; the caller is the one of the headers.
            String uid = q.meOrGuest();
            boolean any = !q.s.where("quotes", x -> eq(x, "userid", uid) && eq(x, "carid", q.q("carid"))).isEmpty();
            return o("progress", any ? 1.0 : 0.0);
        });
        r.get("usercar/myins/{userid}", q -> {
            String me = q.me();
            List<JsonObject> quotes = q.s.where("quotes", x -> eq(x, "userid", me) && (q.q("carid") == null || eq(x, "carid", q.q("carid"))));
            JsonArray defaults = new JsonArray();
            defaults.add(defaultSumps(q.s));
            return o("inslist", Store.all(quotes), "sumpinfo", q.s.catalogue("sumps"), "defaultsumps", defaults);
        });
        r.get("usercar/insdetail/{userid}", q -> {
            JsonObject quote = q.s.get("quotes", String.valueOf(q.qi("queryid", 0)));
            if (quote == null) throw new Refusal("报价不存在");
            JsonObject x = Store.copy(quote);
            x.addProperty("dealerid", str(quote, "dealerid"));
            return o("insdetail", x);
        });
        r.get("usercar/recentins/{userid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : q.s.where("quotes", x -> !eq(x, "userid", q.v("userid")))) {
                JsonObject p = q.s.profile(str(x, "userid"));
                out.add(o("userid", str(x, "userid"), "name", str(p, "name"), "avatar", str(p, "avatar"), "gender", num(p, "gender"),
                        "carid", str(x, "carid"), "carname", str(x, "carname"), "series", str(x, "series"), "price", dbl(x, "price"),
                        "saveprice", dbl(x, "saveprice"), "api_price", dbl(x, "m_price"), "detail", str(x, "detail"),
                        "createtime", (long) dbl(x, "createtime"), "samecar", eq(x, "carid", q.q("carid")) ? 1 : 0, "insid", num(x, "id")));
            }
            return o("inslist", out);
        });
        r.post("usercar/order/{userid}", q -> {
            String me = q.me();
            JsonObject quote = q.s.get("quotes", q.b("insid"));
            if (quote == null || !eq(quote, "userid", me)) throw new Refusal("请先选择报价");
            JsonObject ord = ShopRoutes.newOrder(q.s, me, ShopRoutes.TYPE_INSURANCE, dbl(quote, "price"),
                    str(quote, "dealername") + " 车险", q.q("clubid"));
            for (String k : new String[]{"addr", "payaccount", "note"}) if (q.obj().has(k)) ord.add(k, q.obj().get(k));
            // The insurer's payment QR code is ready at once here: the policy waits for payment (status 1).
            JsonObject ins = Store.copy(quote);
            ins.addProperty("status", 1);
            ins.addProperty("PICCQRcodePayment", q.s.mediaUrl + "insqr/" + str(ord, "trade_no"));
            ord.add("insinfo", ins);
            ord.add("carinfo", q.s.get("cars", str(quote, "carid") + "/" + me));
            ord.addProperty("addinfo", String.valueOf(q.s.get("cars", str(quote, "carid") + "/" + me)));
            ord.addProperty("insid", q.b("insid"));
            return o("bisid", str(ord, "bisid"), "trade_no", str(ord, "trade_no"), "totalcost", dbl(ord, "totalcost"));
        });
        r.post("ins/existorder/{userid}", q -> {
            String me = q.me();
            for (JsonObject ord : q.s.where("orders", x -> eq(x, "userid", me) && num(x, "type") == ShopRoutes.TYPE_INSURANCE
                    && num(x, "status") == ShopRoutes.UNPAID)) {
                JsonObject c = ord.has("carinfo") && ord.get("carinfo").isJsonObject() ? ord.getAsJsonObject("carinfo") : null;
                // The app sends the car's plate only (InsuranceCompareActivity), its carid left empty.
                String carid = q.b("carid");
                boolean byCar = carid != null && !carid.isEmpty();
                if (byCar ? c != null && eq(c, "carid", carid) : q.b("plate") == null || (c != null && eq(c, "plate", q.b("plate")))) {
                    return o("orderid", str(ord, "trade_no"), "tradeno", str(ord, "trade_no"));
                }
            }
            return o("orderid", "", "tradeno", "");
        });
        r.post("ins/cancelorder/{userid}", q -> {
            String me = q.me();
            JsonObject ord = ShopRoutes.myOrder(q.s, me, q.b("tradeno") != null ? q.b("tradeno") : q.b("orderid"));
            if (num(ord, "status") != ShopRoutes.UNPAID) throw new Refusal("该订单不能取消");
            ShopRoutes.setStatus(ord, ShopRoutes.CANCELLED, "订单已取消");
            return new JsonObject();
        });
        r.post("ins/notifypay/{userid}", q -> {
            String me = q.me();
            JsonObject ord = ShopRoutes.myOrder(q.s, me, q.b("tradeno") != null ? q.b("tradeno") : q.b("orderid"));
            if (num(ord, "status") != ShopRoutes.UNPAID) throw new Refusal("该订单不是待付款订单");
            // The insurer's payment stand-in has received nothing for this QR code: the order stays unpaid.
            throw new Refusal("未查询到该保单的付款，请用车辆所有人微信扫码支付后再试");
        });

        // ---- forecast
        r.get("ins/predict/default", q -> {
            JsonObject f = q.s.seedObject("forecast");
            JsonObject club = q.s.get("clubs", q.q("clubid"));
            if (club != null) {
                f.addProperty("bid", str(club, "bid"));
                f.addProperty("sid", str(club, "sid"));
                f.addProperty("vehiclename", str(club, "series"));
            }
            return f;
        });
        r.post("ins/predict/same", q -> forecast(q));
        r.post("ins/predict/search", q -> forecast(q));
        r.post("ins/predict/detail", q -> {
            JsonObject f = q.s.get("forecasts", String.valueOf(q.qi("id", 0)));
            if (f == null) throw new Refusal("预测不存在");
            return f;
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    static JsonObject car(Store s, String uid, String carid) {
        JsonObject c = s.get("cars", carid + "/" + uid);
        if (c == null) throw new Refusal("车辆不存在");
        return c;
    }

    /** Fills brand, series and model name from the model catalogue. */
    private static void fillModel(Store s, JsonObject c) {
        JsonObject m = AccountRoutes.first(AccountRoutes.filter(s.catalogue("models"), "carid", str(c, "carid")));
        for (String k : new String[]{"bid", "sid", "brand", "series", "name", "price", "carresid"}) {
            if ((str(c, k) == null || str(c, k).isEmpty()) && str(m, k) != null) c.addProperty(k, str(m, k));
        }
    }

    /** The default package as the app's sumpids: "id|flag" of each default coverage item. */
    private static String defaultSumps(Store s) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : s.catalogue("sumps")) {
            if (num(e.getAsJsonObject(), "flag") != 1) continue;
            if (b.length() > 0) b.append(',');
            b.append(str(e.getAsJsonObject(), "id")).append("|1");
        }
        return b.toString();
    }

    /** The quote's breakdown as the app parses it (QuotesDetail): one row per item, then the market price. */
    private static String quoteDetail(Store s, String sumpids, double price, double market) {
        JsonArray rows = new JsonArray();
        List<String> ids = ClubRoutes.split(sumpids);
        for (String id : ids) {
            String sid = id.contains("|") ? id.substring(0, id.indexOf('|')) : id;
            for (JsonElement e : s.catalogue("sumps")) {
                if (eq(e.getAsJsonObject(), "id", sid)) rows.add(o("name", str(e.getAsJsonObject(), "name"), "val", "",
                        "price", String.format(Locale.US, "%.2f元", market / ids.size())));
            }
        }
        rows.add(o("name", "市场价", "price", String.format(Locale.US, "%.2f元", market)));
        return o("details", rows).toString();
    }

    /** The name of a supported city by its code; the first supported city when the car has none. */
    private static String cityName(Store s, String code) {
        JsonArray cities = s.catalogue("cities");
        for (JsonElement e : cities) if (eq(e.getAsJsonObject(), "code", code)) return str(e.getAsJsonObject(), "city");
        return cities.size() > 0 ? str(cities.get(0).getAsJsonObject(), "city") : "";
    }

    private static String dealerName(Store s, String id) {
        for (JsonElement e : s.catalogue("insurers")) if (eq(e.getAsJsonObject(), "id", id)) return str(e.getAsJsonObject(), "name");
        for (JsonElement e : s.catalogue("dealers")) if (eq(e.getAsJsonObject(), "dealerid", id)) return str(e.getAsJsonObject(), "name");
        return null;
    }

    private static JsonArray records(Store s, String uid, String carid, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : s.where("consumptions", x -> eq(x, "userid", uid) && num(x, "type") == type
                && (carid == null || eq(x, "carid", carid)))) {
            out.add(recordOut(s, rec));
        }
        return out;
    }

    private static JsonObject recordOut(Store s, JsonObject rec) {
        JsonObject x = Store.copy(rec);
        x.add("profile", s.profile(str(rec, "userid")));
        x.addProperty("dealer", dealerName(s, str(rec, "dealerid")));
        if (!x.has("items")) x.add("items", new JsonArray());
        JsonObject c = s.get("cars", str(rec, "carid") + "/" + str(rec, "userid"));
        x.add("carInfor", c == null ? new JsonObject() : Store.copy(c));
        return x;
    }

    private static List<JsonObject> clubCars(Store s, String clubid, String carid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("members", m -> eq(m, "clubid", clubid))) {
            for (JsonObject c : s.where("cars", c -> eq(c, "userid", str(m, "userid")) && (carid == null || eq(c, "carid", carid)))) {
                JsonObject x = Store.copy(c);
                x.add("profile", s.profile(str(c, "userid")));
                out.add(x);
            }
        }
        return out;
    }

    private static List<JsonObject> clubRecords(Store s, String clubid, String carid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("members", m -> eq(m, "clubid", clubid))) {
            out.addAll(s.where("consumptions", x -> eq(x, "userid", str(m, "userid")) && num(x, "type") == 2
                    && (carid == null || eq(x, "carid", carid))));
        }
        return out;
    }

    /** Whether a policy record holds the insurance item of this id. */
    private static boolean holds(JsonObject rec, String itemId) {
        JsonElement items = rec.get("items");
        if (items != null && items.isJsonArray()) for (JsonElement i : items.getAsJsonArray()) if (eq(i.getAsJsonObject(), "id", itemId)) return true;
        return false;
    }

    private static JsonObject clubInsurance(Req q, String carid) {
        List<JsonObject> recs = clubRecords(q.s, q.q("clubid"), carid);
        JsonArray dealers = new JsonArray();
        for (JsonElement e : q.s.catalogue("insurers")) {
            JsonObject d = e.getAsJsonObject();
            int n = 0;
            for (JsonObject rec : recs) if (eq(rec, "dealerid", str(d, "id"))) n++;
            dealers.add(o("dealerid", str(d, "id"), "id", num(d, "id"), "name", str(d, "name"), "dealerresid", str(d, "resid"), "count", n));
        }
        JsonArray cons = new JsonArray();
        List<String> uids = new ArrayList<>();
        for (JsonObject rec : recs) {
            cons.add(o("ucid", str(rec, "ucid"), "userid", str(rec, "userid"), "carid", str(rec, "carid"), "dealerid", str(rec, "dealerid"),
                    "dealer", dealerName(q.s, str(rec, "dealerid")), "cost", String.valueOf((long) dbl(rec, "totalcost")),
                    "profile", q.s.profile(str(rec, "userid"))));
            uids.add(str(rec, "userid"));
        }
        return o("count", recs.size(), "count2", uids.size(), "userlist", q.s.profiles(uids), "dealerlist", dealers, "userconslist", cons);
    }

    /** Premium forecast from the seed base price and the chosen claim, traffic and year factors. */
    private static JsonObject forecast(Req q) {
        JsonObject f = q.s.seedObject("forecast");
        JsonObject body = q.obj();
        double base = dbl(f, "baseprice") > 0 ? dbl(f, "baseprice") : 4000;
        double cond = rate(f, "cond_map", num(body, "condval"));
        double traffic = rate(f, "traffic_map", num(body, "trafficval"));
        double current = Math.round(base * cond * traffic);
        JsonArray data = new JsonArray();
        JsonArray prices = new JsonArray();
        double max = 0;
        double min = Double.MAX_VALUE;
        int maxid = 0;
        int minid = 0;
        for (JsonElement e : q.s.catalogue("insurers")) {
            JsonObject ins = e.getAsJsonObject();
            double price = Math.round(current * dbl(ins, "rate") / 0.04);
            JsonObject row = q.s.insert("forecasts", "fid", o("price", price, "orgprice", base, "dealer", str(ins, "name"),
                    "vehiclename", str(body, "vehiclename"), "brandname", q.q("bid"), "city", "", "plate", "",
                    "condname", optionName(f, "cond_map", num(body, "condval")), "trafficname", optionName(f, "traffic_map", num(body, "trafficval")),
                    "yearcnt", "第 " + num(body, "yearcnt") + " 年", "detail", String.format(Locale.US, "%.0f x %.2f x %.2f", base, cond, traffic)));
            int id = Integer.parseInt(str(row, "fid"));
            data.add(o("val", id, "name", str(ins, "name"), "price", price, "rate", dbl(ins, "rate")));
            if (price > max) {
                max = price;
                maxid = id;
            }
            if (price < min) {
                min = price;
                minid = id;
            }
        }
        for (JsonElement e : f.has("cond_map") ? f.getAsJsonArray("cond_map") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            prices.add(o("val", num(c, "val"), "name", str(c, "name"), "rate", dbl(c, "rate"), "price", Math.round(base * dbl(c, "rate") * traffic)));
        }
        return o("ins_cond", cond, "rate", cond * traffic, "biins", base, "max", max, "min", min == Double.MAX_VALUE ? 0 : min,
                "current", current, "maxid", maxid, "minid", minid, "trafficrate", traffic, "data", data, "cond_price_map", prices);
    }

    private static String optionName(JsonObject f, String map, int val) {
        JsonElement m = f.get(map);
        if (m != null && m.isJsonArray()) {
            for (JsonElement e : m.getAsJsonArray()) if (num(e.getAsJsonObject(), "val") == val) return str(e.getAsJsonObject(), "name");
        }
        return String.valueOf(val);
    }

    private static double rate(JsonObject f, String map, int val) {
        JsonElement m = f.get(map);
        if (m != null && m.isJsonArray()) {
            for (JsonElement e : m.getAsJsonArray()) if (num(e.getAsJsonObject(), "val") == val) return dbl(e.getAsJsonObject(), "rate");
        }
        return 1.0;
    }
}
