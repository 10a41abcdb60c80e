// Stand-in for the app's backend (its own server cannot be had): services, goods and their orders,
// addresses, coupons, and the wallet: balance payment, cash flow, pay password, Alipay binding,
// withdrawals and red packets (API.md section 6, Services / Coupons / Wallet groups). Alipay and WeChat
// Pay are not rebuilt: their order strings are made here, but only a balance payment marks an order paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static backend.Store.dbl;
import static backend.Store.eq;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class ShopRoutes {
    private ShopRoutes() {
    }

    /** Order types as the order list asks for them (order/orderlist?type=0|1|200), plus the app's others. */
    static final int TYPE_GOODS = 0;
    static final int TYPE_APPOINT = 1;
    static final int TYPE_KART = 5;
    static final int TYPE_ACTIVITY = 10;
    static final int TYPE_INSURANCE = 200;

    /** Order states (model.club.OrderStatus). */
    static final int CANCELLED = -2;
    static final int UNPAID = -1;
    static final int PAID = 0;
    static final int RECEIVED = 2;
    static final int REFUNDED = 5;
    static final int APPOINTING = 100;
    static final int APPOINT_CANCELLED = 103;
    static final int VIRTUAL_BOUGHT = 201;

    static void register(BackendServer.Router r) {
        // ---- catalogue: goods and services
        r.get("service/prodcategory", q -> o("theme", q.s.catalogue("goodsthemes"), "category", q.s.catalogue("goodscategories"),
                "prods", goodsModels(q.s, null, null)));
        r.get("service/servcategory", q -> o("helpid", str(q.s.seedObject("config"), "helpid"), "category", q.s.catalogue("goodscategories")));
        // catid 0 is what GoodsHomeActivity asks for: all goods.
        r.get("service/catprods", q -> o("prods", Store.page(goodsWhere(q.s, "catid", q.qi("catid", 0) <= 0 ? null : q.q("catid")), q.page(), q.limit())));
        r.get("service/themeprods", q -> o("prods", Store.page(goodsWhere(q.s, "themeid", q.q("themeid")), q.page(), q.limit())));
        r.get("service/prodlist", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : q.s.where("goods", null)) {
                out.add(o("prodid", str(g, "prodid"), "manid", str(g, "manid"), "title", str(g, "title"), "subtitle", str(g, "subtitle"),
                        "coverresid", str(g, "coverresid"), "type", num(g, "type"), "rate", num(g, "rate")));
            }
            return o("prodlist", ClubRoutes.pageOf(out, q.page(), q.limit()));
        });
        r.get("service/product", q -> {
            JsonObject g = goods(q.s, q.q("prodid"));
            List<String> buyers = new ArrayList<>();
            for (JsonObject ord : q.s.where("orders", x -> num(x, "status") >= PAID && x.toString().contains("\"prodid\":\"" + str(g, "prodid") + "\""))) {
                buyers.add(str(ord, "userid"));
            }
            return o("buycnt", buyers.size(), "prod", product(g), "details", details(g),
                    "extrainfo", o("helpid", 0, "express", str(g, "express"), "area", str(g, "area")), "buyers", q.s.profiles(buyers));
        });
        // Goods reviews are the useract/comment comments said to the product (saytoid = prodid).
        r.get("service/product/comments", q -> comments(q, q.s.where("comments", c -> eq(c, "saytoid", q.q("prodid"))
                && q.s.get("goods", q.q("prodid")) != null)));
        r.get("clubprod/comments", q -> comments(q, q.s.where("comments", c -> eq(c, "clubid", q.q("clubid"))
                && q.s.get("goods", str(c, "saytoid")) != null)));
        r.get("service/servhome", q -> o("servhome", q.s.catalogue("servhome")));
        r.get("service/manlist", q -> {
            List<JsonObject> rows = q.s.where("shops", m -> (q.qi("type", 0) <= 0 || num(m, "type") == q.qi("type", 0))
                    && (q.qi("catid", 0) <= 0 || num(m, "catid") == q.qi("catid", 0)));
            JsonArray page = Store.page(rows, q.page(), q.limit());
            return o("shoplist", page, "manlist", page);
        });
        r.get("rec/shoplist", q -> {
            List<JsonObject> rows = q.s.where("shops", null);
            double lat = q.qd("lat", 0);
            double lon = q.qd("lon", 0);
            rows.sort((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon)));
            return o("shoplist", Store.all(rows));
        });
        r.get("service/mandetail", q -> o("maninfo", shop(q.s, q.q("manid"))));
        r.get("service/manprods", q -> {
            JsonArray prods = new JsonArray();
            for (JsonObject g : q.s.where("goods", g -> eq(g, "manid", q.q("manid")))) prods.add(o("prod", product(g), "details", details(g)));
            return o("maninfo", shop(q.s, q.q("manid")), "prodlist", prods);
        });
        r.get("service/prepare/{userid}", q -> {
            String me = q.me();
            JsonObject[] found = detail(q.s, q.q("detailid"));
            JsonObject man = q.s.get("shops", q.q("manid") != null ? q.q("manid") : found == null ? null : str(found[0], "manid"));
            List<JsonObject> addrs = q.s.where("addresses", a -> eq(a, "userid", me));
            List<JsonObject> cars = q.s.where("cars", c -> eq(c, "userid", me));
            JsonObject apt = q.s.get("aptinfos", me);
            return o("prod", found == null ? null : detailBean(found[0], found[1]), "manaddr", str(man, "address"), "manname", str(man, "name"),
                    "clubinfo", q.q("clubid") == null ? null : ClubRoutes.clubBean(q.s, q.q("clubid"), me),
                    "aptinfo", apt != null ? apt : addrs.isEmpty() ? null : addrs.get(0), "carinfo", cars.isEmpty() ? null : cars.get(0));
        });
        r.get("service/quickapt/{userid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : q.s.where("goods", g -> eq(g, "manid", q.q("manid")))) out.addAll(details(g));
            return o("services", out);
        });
        r.get("service/clubpackage/{clubid}", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : q.s.where("goods", g -> num(g, "package") == q.qi("type", 0) || q.qi("type", 0) == 0)) out.addAll(details(g));
            JsonArray themes = q.s.catalogue("goodsthemes");
            return o("theme", themes.size() == 0 ? new JsonObject() : themes.get(0), "prods", out);
        });
        r.get("service/themeservies", q -> services(q));
        r.get("service/catservices", q -> services(q));
        r.get("service/carmark", q -> {
            JsonObject m = q.s.get("members", q.q("clubid") + "/" + q.q("userid", q.meOrGuest()));
            return o("carmarkid", m == null ? 0 : num(m, "markerid"), "helpid", str(q.s.seedObject("config"), "helpid"));
        });
        r.get("coupon/availableprod", q -> {
            JsonObject c = q.s.get("coupons", q.q("couponid"));
            if (c == null) throw new Refusal("卡券不存在");
            // One row per product the coupon is good for (detailids): its shop, with the product to book.
            JsonArray rows = new JsonArray();
            for (String d : ClubRoutes.split(str(c, "detailids"))) {
                JsonObject[] found = detail(q.s, d);
                if (found == null) continue;
                JsonObject x = serviceModel(shop(q.s, str(found[0], "manid")));
                x.addProperty("prodid", (int) dbl(found[0], "prodid"));
                x.addProperty("detailid", (int) dbl(found[1], "detailid"));
                rows.add(x);
            }
            JsonArray out = ClubRoutes.pageOf(rows, q.page(), q.limit());
            return o("services", out, "manlist", out);
        });

        // ---- orders
        r.post("service/order/{userid}", q -> {
            String me = q.me();
            JsonObject body = q.obj();
            boolean appoint = body.has("aptInfo") && !body.get("aptInfo").isJsonNull() && !body.has("payaccount");
            return placeOrder(q, me, appoint ? TYPE_APPOINT : TYPE_GOODS, body);
        });
        r.post("service/kartorder/{userid}", q -> placeOrder(q, q.me(), TYPE_KART, q.obj()));
        r.post("service/cancelorder/{userid}", q -> {
            String me = q.me();
            JsonObject ord = myOrder(q.s, me, q.b("trade_no") != null ? q.b("trade_no") : q.b("parentid"));
            int st = num(ord, "status");
            if (st == UNPAID) {
                setStatus(ord, num(ord, "type") == TYPE_APPOINT ? APPOINT_CANCELLED : CANCELLED, "订单已取消");
            } else if (num(ord, "type") == TYPE_APPOINT && st == APPOINTING) {
                refund(q.s, ord);
                setStatus(ord, APPOINT_CANCELLED, "预约已取消");
            } else if (st == PAID) {
                refund(q.s, ord);
                setStatus(ord, REFUNDED, "退款完成");
            } else {
                throw new Refusal("该订单不能取消");
            }
            return new JsonObject();
        });
        r.post("order/update/{userid}", q -> {
            String me = q.me();
            JsonObject ord = myOrder(q.s, me, q.b("trade_no"));
            if (q.b("resids") != null) ord.addProperty("resids", q.b("resids"));
            if (q.obj().has("status")) {
                int st = num(q.obj(), "status");
                if (st == RECEIVED || st == 3) {
                    if (num(ord, "status") < PAID) throw new Refusal("订单未付款");
                    setStatus(ord, st, st == RECEIVED ? "已收货" : "交易完成");
                    ord.addProperty("canconfirm", 0);
                    ord.addProperty("cancomment", 1);
                }
            }
            return new JsonObject();
        });
        r.get("order/orderlist/{userid}", q -> {
            String me = q.me();
            int type = q.qi("type", 0);
            List<JsonObject> rows = q.s.where("orders", x -> eq(x, "userid", me) && num(x, "type") == type);
            return o("orderlist", withProfile(q.s, Store.page(rows, q.page(), q.limit())), "sumpinfo", q.s.catalogue("sumps"));
        });
        r.get("order/orderdetail/{trade_no}", q -> {
            String me = q.me();
            JsonObject ord = q.s.get("orders", q.v("trade_no"));
            if (ord == null || (!eq(ord, "userid", me) && !ClubRoutes.isAdmin(q.s, str(ord, "clubid"), me))) throw new Refusal("订单不存在");
            JsonObject x = Store.copy(ord);
            x.add("profile", q.s.profile(str(ord, "userid")));
            return o("order", x, "sumpinfo", q.s.catalogue("sumps"));
        });
        r.get("order/cluborderlist/{clubid}", q -> {
            String me = q.me();
            ClubRoutes.requireAdmin(q.s, q.v("clubid"), me);
            int type = q.qi("type", 0);
            List<JsonObject> rows = q.s.where("orders", x -> eq(x, "clubid", q.v("clubid")) && num(x, "type") == type);
            List<String> uids = new ArrayList<>();
            for (JsonObject x : rows) uids.add(str(x, "userid"));
            return o("orderlist", withProfile(q.s, Store.page(rows, q.page(), q.limit())), "userlist", q.s.profiles(uids));
        });
        r.get("order/express", q -> {
            String me = q.me();
            JsonObject ord = myOrder(q.s, me, q.q("trade_no"));
            JsonArray steps = new JsonArray();
            JsonArray hist = ord.getAsJsonArray("history");
            for (int i = hist.size() - 1; i >= 0; i--) steps.add(hist.get(i));
            return o("expinfo", o("mailNo", str(ord, "express_no"), "expTextName", str(ord, "express"), "expSpellName", "",
                    "tel", "", "update", System.currentTimeMillis(), "status", num(ord, "status"), "ret_code", 0, "data", steps, "flag", true));
        });
        r.post("order/preinfo/{userid}", q -> {
            String me = q.me();
            return o("rules", q.s.catalogue("discountrules"), "balance", balance(q.s, me));
        });
        r.post("order/addr/{userid}", q -> {
            String me = q.me();
            JsonObject a = Store.merge(new JsonObject(), q.obj());
            if (str(a, "name") == null || str(a, "phone") == null && str(a, "mobile") == null) throw new Refusal("请填写收货人和电话");
            a.addProperty("userid", me);
            a.addProperty("type", q.qi("type", num(a, "type")));
            a.remove("id");
            q.s.insert("addresses", "id", a);
            a.addProperty("id", Integer.parseInt(str(a, "id")));
            return new JsonObject();
        });
        r.get("order/addrlist/{userid}", q -> {
            String me = q.me();
            return o("addrlist", Store.all(q.s.where("addresses", a -> eq(a, "userid", me)
                    && (q.q("type") == null || num(a, "type") == q.qi("type", 0)))));
        });
        r.get("order/useraddr/{userid}", q -> {
            String me = q.me();
            // No history leaves address out (null), as CommitAppointActivity reads it.
            List<JsonObject> rows = q.s.where("addresses", a -> eq(a, "userid", me));
            return o("address", rows.isEmpty() ? null : Store.all(rows));
        });

        // ---- coupons
        r.post("coupon/active/{userid}", q -> {
            String me = q.me();
            String pwd = q.b("password");
            for (JsonObject c : q.s.where("coupons", c -> eq(c, "password", pwd))) {
                if (str(c, "userid") != null && !str(c, "userid").isEmpty()) throw new Refusal("该卡券已被激活");
                if (num(c, "bindplate") == 1 && (q.b("plate") == null || q.b("plate").isEmpty())) throw new Refusal("请填写车牌号");
                c.addProperty("userid", me);
                c.addProperty("status", 1);
                c.addProperty("activetime", System.currentTimeMillis());
                c.addProperty("gettime", System.currentTimeMillis());
                if (q.b("plate") != null) {
                    c.addProperty("plate", q.b("plate"));
                    // The plate becomes the saved booking info, which a coupon booking (its plate field hidden) books with.
                    q.s.table("aptinfos").put(me, o("phone", str(q.s.user(me), "phone"), "plate", q.b("plate")));
                }
                return new JsonObject();
            }
            throw new Refusal("卡券密码错误");
        });
        r.get("coupon/list/{userid}", q -> {
            String me = q.me();
            JsonArray out = Store.page(q.s.where("coupons", c -> eq(c, "userid", me)), q.page(), q.limit());
            for (JsonElement e : out) e.getAsJsonObject().remove("password");
            return o("couponlist", out);
        });

        // ---- wallet
        r.get("cash/balance/{userid}", q -> balance(q.s, q.me()));
        r.get("cash/cashflow/{userid}", q -> {
            String me = q.me();
            // The app always asks type=1; subtype 0 is money, above 0 contribution coins (CashFlowActivity).
            int subtype = q.qi("subtype", 0);
            List<JsonObject> rows = q.s.where("cashflow", c -> eq(c, "userid", me) && num(c, "subtype") == subtype);
            JsonArray out = Store.page(rows, q.page(), q.qi("limit", 20));
            for (JsonElement e : out) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date((long) dbl(c, "createtime"))));
            }
            return o("cashflow", out);
        });
        r.post("cash/setpwd/{userid}", q -> {
            String me = q.me();
            String phone = AccountRoutes.checkCode(q, str(q.s.user(me), "phone"));
            if (!phone.equals(str(q.s.user(me), "phone"))) throw new Refusal("手机号不符");
            String pwd = q.b("password");
            if (pwd == null || !pwd.matches("\\d{6}")) throw new Refusal("支付密码须为6位数字");
            JsonObject w = q.s.wallet(me);
            w.addProperty("paypwd", pwd);
            w.addProperty("haspaypass", true);
            return new JsonObject();
        });
        r.post("cash/bindalipay/{userid}", q -> {
            String me = q.me();
            checkPayPwd(q.s, me, q.b("pass"));
            if (q.b("bindali") == null || q.b("bindali").isEmpty()) throw new Refusal("请输入支付宝账号");
            JsonObject w = q.s.wallet(me);
            w.addProperty("bindali", q.b("bindali"));
            w.addProperty("realname", q.b("realname"));
            return new JsonObject();
        });
        r.post("cash/unsetalipay/{userid}", q -> {
            String me = q.me();
            checkPayPwd(q.s, me, q.b("pass"));
            q.s.wallet(me).addProperty("bindali", "");
            return new JsonObject();
        });
        r.post("cash/setalipay/{userid}", q -> o("sign", orderString("bind_" + q.me(), 0, "绑定支付宝")));
        r.post("cash/withdraw/{userid}", q -> {
            String me = q.me();
            checkPayPwd(q.s, me, q.b("pwd"));
            JsonObject w = q.s.wallet(me);
            if (str(w, "bindali") == null || str(w, "bindali").isEmpty()) throw new Refusal("请先绑定支付宝");
            double amount = dbl(q.obj(), "amount");
            if (amount <= 0) throw new Refusal("请输入提现金额");
            q.s.moveMoney(me, -amount, 3, "提现到支付宝 " + str(w, "bindali"));
            return new JsonObject();
        });
        r.post("cash/actwithdraw/{userid}", q -> {
            String me = q.me();
            checkPayPwd(q.s, me, q.b("pwd"));
            JsonObject a = ActivityRoutes.act(q.s, q.b("bisid"));
            if (!eq(a, "founderid", me)) throw new Refusal("只有发起人可以提现");
            double income = dbl(a, "income") - dbl(a, "withdrawn");
            if (income <= 0) throw new Refusal("没有可提现的报名费");
            a.addProperty("withdrawn", dbl(a, "income"));
            q.s.moveMoney(me, income, 4, "活动报名费提现");
            return new JsonObject();
        });

        // ---- payment
        r.post("cash/pay/{userid}", q -> {
            String me = q.me();
            checkPayPwd(q.s, me, q.b("pwd"));
            int type = num(q.obj(), "type");
            if (type == 1) {
                JsonObject red = q.s.get("redpacks", q.b("redid") != null ? q.b("redid") : q.b("bisid"));
                if (red == null || !eq(red, "fromid", me)) throw new Refusal("红包不存在");
                if (num(red, "status") != 0) throw new Refusal("红包已支付");
                q.s.moveMoney(me, -dbl(red, "amountvalue"), 2, "发红包");
                red.addProperty("status", 1);
                announce(red);
                return new JsonObject();
            }
            JsonObject ord = myOrder(q.s, me, q.b("bisid"));
            if (num(ord, "status") != UNPAID) throw new Refusal("订单已支付或已取消");
            q.s.moveMoney(me, -dbl(ord, "totalcost"), 1, "支付订单 " + str(ord, "prodname"));
            markPaid(q.s, ord, "余额");
            return new JsonObject();
        });
        r.post("cash/createorder/{userid}", q -> {
            String me = q.me();
            JsonObject target = payTarget(q.s, me, q.b("bisid"));
            double amount = target.has("totalcost") ? dbl(target, "totalcost") : dbl(target, "amountvalue");
            return o("sign", orderString(q.b("bisid"), amount, q.b("subject") != null ? q.b("subject") : "订单支付"));
        });
        r.post("cash/wxpay/{userid}", q -> {
            String me = q.me();
            payTarget(q.s, me, q.b("bisid"));
            String nonce = Store.hex(8);
            String prepay = "wx" + Store.hex(10);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject sign = o("timestamp", ts, "prepayid", prepay, "partnerid", "local", "noncestr", nonce,
                    "package", "Sign=WXPay", "sign", Integer.toHexString(("" + prepay + nonce + ts).hashCode()));
            q.s.table("prepays").put(prepay, o("bisid", q.b("bisid"), "userid", me));
            return sign;
        });
        r.post("cash/callback/{userid}", q -> {
            // The Alipay result cannot be confirmed with Alipay here, so it is recorded and the order
            // stays as it is (only a balance payment marks an order paid).
            q.s.insert("paycallbacks", "id", Store.merge(o("userid", q.me(), "time", System.currentTimeMillis()), q.obj()));
            return new JsonObject();
        });

        // ---- red packets
        r.post("cash/createred/{userid}", q -> {
            String me = q.me();
            JsonObject red = Store.merge(new JsonObject(), q.obj());
            double amount = dbl(red, "amount");
            int limit = Math.max(1, num(red, "limit"));
            if (amount <= 0) throw new Refusal("请输入红包金额");
            if (amount / limit < 0.01) throw new Refusal("单个红包金额不能少于0.01元");
            red.addProperty("amountvalue", amount);
            red.addProperty("amount", String.format(Locale.US, "%.2f", amount));
            red.addProperty("fromid", me);
            red.addProperty("targetid", q.q("targetid", str(red, "targetid")));
            red.addProperty("targettype", q.qi("targettype", num(red, "targettype")));
            red.addProperty("limit", limit);
            red.addProperty("status", 0);
            red.addProperty("createtime", System.currentTimeMillis());
            red.addProperty("updatetime", System.currentTimeMillis());
            red.addProperty("left", amount);
            q.s.insert("redpacks", "id", red);
            return o("redid", str(red, "id"), "bisid", str(red, "id"), "type", 1, "point", 0, "pwd", null);
        });
        r.get("cash/redstatus/{userid}", q -> {
            JsonObject red = expire(q.s, q.s.get("redpacks", q.q("redid")));
            if (red == null) return o("status", -1, "mystatus", 0);
            boolean mine = q.s.get("redgrabs", str(red, "id") + "/" + q.meOrGuest()) != null;
            return o("status", num(red, "status"), "mystatus", mine ? 1 : 0);
        });
        r.post("cash/grabared/{userid}", q -> {
            String me = q.me();
            JsonObject red = expire(q.s, q.s.get("redpacks", q.b("redid")));
            if (red == null || num(red, "status") <= 0) throw new Refusal("红包无效");
            if (num(red, "status") == 3) throw new Refusal("红包已过期");
            if (q.s.get("redgrabs", str(red, "id") + "/" + me) != null) throw new Refusal("你已经领过这个红包了");
            if (num(red, "status") == 2) throw new Refusal("红包已领完");
            if (num(red, "targettype") == 1 && !eq(red, "targetid", me) && !eq(red, "targetid", "ucar" + me)) throw new Refusal("这个红包不是发给你的");
            List<JsonObject> grabs = q.s.where("redgrabs", g -> eq(g, "redid", str(red, "id")));
            int left = num(red, "limit") - grabs.size();
            double pool = dbl(red, "left");
            double amount = left <= 1 ? pool : Math.max(0.01, Math.round(pool * 2 / left * new Random().nextDouble() * 100) / 100.0);
            amount = Math.min(amount, Math.round((pool - 0.01 * (left - 1)) * 100) / 100.0);
            red.addProperty("left", Math.round((pool - amount) * 100) / 100.0);
            if (left <= 1) red.addProperty("status", 2);
            red.addProperty("updatetime", System.currentTimeMillis());
            JsonObject grab = o("id", str(red, "id") + "/" + me, "redid", str(red, "id"), "userid", me,
                    "amount", String.format(Locale.US, "%.2f", amount), "status", 1, "time", System.currentTimeMillis(),
                    "index", grabs.size() + 1, "rpType", num(red, "rpsubtype"));
            q.s.table("redgrabs").put(str(red, "id") + "/" + me, grab);
            q.s.moveMoney(me, amount, 2, "领取红包");
            JsonObject out = Store.copy(grab);
            out.add("profile", q.s.profile(me));
            return out;
        });
        r.get("cash/reddetail", q -> {
            JsonObject red = expire(q.s, q.s.get("redpacks", q.q("redid")));
            if (red == null) throw new Refusal("红包不存在");
            JsonArray parts = new JsonArray();
            List<String> uids = new ArrayList<>();
            for (JsonObject g : q.s.where("redgrabs", g -> eq(g, "redid", str(red, "id")))) {
                JsonObject x = Store.copy(g);
                x.add("profile", q.s.profile(str(g, "userid")));
                parts.add(x);
                uids.add(str(g, "userid"));
            }
            JsonObject info = Store.copy(red);
            info.remove("amountvalue");
            info.remove("left");
            return o("redinfo", info, "redpartlist", parts, "owner", q.s.profile(str(red, "fromid")), "userlist", q.s.profiles(uids));
        });
    }

    /**
     * A paid red packet reaches its chat as the server's custom message (type 4, subtype 302, the
     * packet in "info"), sent in the sender's name and synced to the sender's own device.
     */
    private static void announce(JsonObject red) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(o("type", 4, "subtype", 302, "info", o("redid", str(red, "id"), "comment", str(red, "comment")).toString())
                .toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        String from = "ucar" + str(red, "fromid");
        IMWorld.conversationOf(from, num(red, "targettype") == 1 ? TIMConversationType.C2C : TIMConversationType.Group,
                "ucar" + str(red, "targetid")).sendMessage(m, null);
        if (from.equals(IMWorld.loginUser())) IMWorld.notifyNewMessages(Collections.singletonList(m));
    }

    /** A red packet not fully claimed 24 hours after it was sent expires; the rest goes back to the sender. */
    private static JsonObject expire(Store s, JsonObject red) {
        if (red != null && num(red, "status") == 1 && dbl(red, "createtime") + RED_TTL < System.currentTimeMillis()) {
            red.addProperty("status", 3);
            if (dbl(red, "left") > 0) s.moveMoney(str(red, "fromid"), dbl(red, "left"), 2, "红包过期退回");
            red.addProperty("left", 0.0);
        }
        return red;
    }

    static final long RED_TTL = 24L * 3600 * 1000;

    // ---- orders -------------------------------------------------------------------------------

    /** A new unpaid order; its trade_no is also its bisid. */
    static JsonObject newOrder(Store s, String uid, int type, double total, String title, String clubid) {
        String tradeNo = "T" + System.currentTimeMillis() + s.newId();
        JsonObject ord = o("id", tradeNo, "trade_no", tradeNo, "bisid", tradeNo, "userid", uid, "type", type,
                "status", UNPAID, "totalcost", Math.round(total * 100) / 100.0, "amount", String.format(Locale.US, "%.2f", total),
                "prodname", title, "clubid", clubid, "createtime", System.currentTimeMillis(), "ordertime", System.currentTimeMillis(),
                "valid", 1, "cancelable", 1, "canconfirm", 0, "cancomment", 0, "suborders", new JsonArray(), "history", new JsonArray());
        setStatus(ord, UNPAID, "订单已创建，等待付款");
        s.table("orders").put(tradeNo, ord);
        return ord;
    }

    private static JsonObject placeOrder(Req q, String me, int type, JsonObject body) {
        JsonArray subs = new JsonArray();
        double total = 0;
        String title = null;
        String manid = str(body, "manid");
        JsonElement list = body.get("suborders");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject[] found = detail(q.s, str(e.getAsJsonObject(), "detailid"));
                if (found == null) throw new Refusal("商品不存在");
                int count = Math.max(1, num(e.getAsJsonObject(), "count") > 0 ? num(e.getAsJsonObject(), "count") : num(e.getAsJsonObject(), "amount"));
                if (found[1].has("stock") && num(found[1], "stock") < count) throw new Refusal("库存不足: " + str(found[1], "title"));
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject[] found = detail(q.s, str(item, "detailid"));
                int count = Math.max(1, num(item, "count") > 0 ? num(item, "count") : num(item, "amount"));
                double price = dbl(found[1], "price");
                if (found[1].has("stock")) found[1].addProperty("stock", num(found[1], "stock") - count);
                String t = str(found[0], "title");
                if (title == null) title = t;
                if (manid == null) manid = str(found[0], "manid");
                total += price * count;
                subs.add(o("detailid", str(item, "detailid"), "prodid", str(found[0], "prodid"),
                        "title", t, "price", String.format(Locale.US, "%.2f", price), "count", count,
                        "amount", String.format(Locale.US, "%.2f", price * count), "status", UNPAID,
                        "type", type, "productdetail", detailBean(found[0], found[1]).toString()));
            }
        }
        if (subs.size() == 0 && type != TYPE_APPOINT) throw new Refusal("请选择商品");
        JsonObject man = q.s.get("shops", manid);
        if (title == null) title = man != null ? str(man, "name") : "预约服务";
        JsonObject ord = newOrder(q.s, me, type, total, title, q.q("clubid"));
        ord.add("suborders", subs);
        for (String k : new String[]{"addr", "aptInfo", "note", "payaccount", "insid", "themeid", "resids"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) ord.add(k, Store.copy(body.get(k)));
        }
        ord.addProperty("manname", man == null ? null : str(man, "name"));
        ord.addProperty("manid", manid);
        if (total <= 0) markPaid(q.s, ord, "无需付款");
        return o("bisid", str(ord, "bisid"), "trade_no", str(ord, "trade_no"), "totalcost", dbl(ord, "totalcost"));
    }

    /** After payment: each order type moves to its paid state and does what it stands for. */
    static void markPaid(Store s, JsonObject ord, String how) {
        ord.addProperty("paid", dbl(ord, "totalcost"));
        ord.addProperty("paidby", how);
        int type = num(ord, "type");
        if (type == TYPE_APPOINT) {
            setStatus(ord, APPOINTING, "付款成功，预约中");
        } else if (type == TYPE_KART) {
            setStatus(ord, VIRTUAL_BOUGHT, "付款成功");
            for (JsonElement e : ord.getAsJsonArray("suborders")) {
                int n = Math.max(1, num(e.getAsJsonObject(), "count"));
                for (int i = 0; i < n; i++) {
                    s.insert("tickets", "ticketid", o("orderid", str(ord, "trade_no"), "userid", Long.parseLong(str(ord, "userid")),
                            "holderid", Long.parseLong(str(ord, "userid")), "used", 0, "type", 0, "code", Store.digits(8),
                            "name", str(e.getAsJsonObject(), "title"), "placename", str(ord, "manname"),
                            "placeid", (int) dbl(ord, "manid"), "info", ""));
                }
            }
        } else if (type == TYPE_ACTIVITY) {
            setStatus(ord, PAID, "付款成功");
            ActivityRoutes.paid(s, ord);
        } else {
            setStatus(ord, PAID, "付款成功");
            ord.addProperty("canconfirm", 1);
        }
        ord.addProperty("cancelable", type == TYPE_APPOINT ? 1 : 0);
        for (JsonElement e : ord.getAsJsonArray("suborders")) e.getAsJsonObject().addProperty("status", num(ord, "status"));
    }

    private static void refund(Store s, JsonObject ord) {
        double paid = dbl(ord, "paid");
        if (paid > 0) {
            s.moveMoney(str(ord, "userid"), paid, 5, "订单退款 " + str(ord, "prodname"));
            ord.addProperty("paid", 0);
        }
    }

    static void setStatus(JsonObject ord, int status, String text) {
        ord.addProperty("status", status);
        ord.addProperty("statstr", text);
        if (!ord.has("history")) ord.add("history", new JsonArray());
        ord.getAsJsonArray("history").add(o("context", text,
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date())));
    }

    static JsonObject myOrder(Store s, String me, String tradeNo) {
        JsonObject ord = s.get("orders", tradeNo);
        if (ord == null || !eq(ord, "userid", me)) throw new Refusal("订单不存在");
        return ord;
    }

    private static JsonObject payTarget(Store s, String me, String bisid) {
        JsonObject red = s.get("redpacks", bisid);
        if (red != null && eq(red, "fromid", me)) return red;
        return myOrder(s, me, bisid);
    }

    /** The Alipay order string the app hands to the Alipay SDK (not signed: no merchant key here). */
    private static String orderString(String tradeNo, double amount, String subject) {
        return "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&total_fee=\""
                + String.format(Locale.US, "%.2f", amount) + "\"&service=\"mobile.securitypay.pay\"&sign_type=\"NONE\"";
    }

    private static JsonArray withProfile(Store s, JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject x = e.getAsJsonObject();
            x.add("profile", s.profile(str(x, "userid")));
            x.remove("history");
        }
        return rows;
    }

    // ---- wallet -------------------------------------------------------------------------------

    static JsonObject balance(Store s, String uid) {
        JsonObject w = s.wallet(uid);
        return o("balance", dbl(w, "balance"), "point", num(w, "point"), "sumpoint", num(w, "sumpoint"),
                "haspaypass", str(w, "paypwd") != null, "bindali", str(w, "bindali"));
    }

    static void checkPayPwd(Store s, String uid, String pwd) {
        String set = str(s.wallet(uid), "paypwd");
        if (set == null) throw new Refusal(4, "请先设置支付密码");
        if (!set.equals(pwd)) throw new Refusal(5, "支付密码错误");
    }

    // ---- catalogue helpers --------------------------------------------------------------------

    static JsonObject goods(Store s, String prodid) {
        JsonObject g = s.get("goods", prodid);
        if (g == null) throw new Refusal("商品不存在");
        return g;
    }

    static JsonObject shop(Store s, String manid) {
        JsonObject m = s.get("shops", manid);
        if (m == null) throw new Refusal("商家不存在");
        JsonObject x = Store.copy(m);
        JsonArray prods = new JsonArray();
        for (JsonObject g : s.where("goods", g -> eq(g, "manid", manid))) prods.addAll(details(g));
        x.add("prods", prods);
        return x;
    }

    /** {goods row, detail row} for a detailid, or null. */
    static JsonObject[] detail(Store s, String detailid) {
        if (detailid == null) return null;
        for (JsonObject g : s.where("goods", null)) {
            JsonElement ds = g.get("details");
            if (ds == null || !ds.isJsonArray()) continue;
            for (JsonElement d : ds.getAsJsonArray()) {
                if (eq(d.getAsJsonObject(), "detailid", detailid)) return new JsonObject[]{g, d.getAsJsonObject()};
            }
        }
        return null;
    }

    static JsonObject product(JsonObject g) {
        JsonObject p = Store.copy(g);
        p.remove("details");
        return p;
    }

    static JsonObject detailBean(JsonObject g, JsonObject d) {
        JsonObject x = Store.copy(d);
        x.addProperty("prodid", str(g, "prodid"));
        x.addProperty("manid", str(g, "manid"));
        x.addProperty("coverresid", str(g, "coverresid"));
        if (!x.has("subtitle")) x.addProperty("subtitle", str(g, "subtitle"));
        x.addProperty("grouptitle", str(g, "title"));
        if (!x.has("list")) x.add("list", new JsonArray());
        return x;
    }

    static JsonArray details(JsonObject g) {
        JsonArray out = new JsonArray();
        JsonElement ds = g.get("details");
        if (ds != null && ds.isJsonArray()) for (JsonElement d : ds.getAsJsonArray()) out.add(detailBean(g, d.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> goodsWhere(Store s, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.where("goods", g -> value == null || eq(g, field, value))) {
            JsonArray ds = details(g);
            JsonObject first = ds.size() > 0 ? ds.get(0).getAsJsonObject() : detailBean(g, new JsonObject());
            first.addProperty("title", str(g, "title"));
            out.add(first);
        }
        return out;
    }

    private static JsonArray goodsModels(Store s, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject g : s.where("goods", g -> value == null || eq(g, field, value))) {
            JsonArray ds = details(g);
            double price = ds.size() > 0 ? dbl(ds.get(0).getAsJsonObject(), "price") : 0;
            out.add(o("prodid", (int) dbl(g, "prodid"), "title", str(g, "title"), "subtitle", str(g, "subtitle"),
                    "coverid", str(g, "coverresid"), "price", price, "mprice", dbl(g, "mprice"), "catid", num(g, "catid"),
                    "themeid", num(g, "themeid"), "type", num(g, "type"), "status", 1));
        }
        return out;
    }

    private static JsonObject comments(Req q, List<JsonObject> rows) {
        JsonArray page = Store.page(rows, q.page(), q.limit());
        List<String> uids = new ArrayList<>();
        for (JsonElement e : page) uids.add(str(e.getAsJsonObject(), "userid"));
        return o("commentlist", page, "userlist", q.s.profiles(uids));
    }

    private static JsonObject services(Req q) {
        double lat = q.qd("lat", 0);
        double lon = q.qd("lon", 0);
        List<JsonObject> rows = q.s.where("shops", m -> q.qi("servtype", 0) <= 0 || num(m, "type") == q.qi("servtype", 0));
        rows.sort((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon)));
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.page(rows, q.page(), q.limit())) out.add(serviceModel(e.getAsJsonObject()));
        return o("services", out, "manlist", out);
    }

    private static JsonObject serviceModel(JsonObject m) {
        JsonObject x = o("manid", (int) dbl(m, "manid"), "name", str(m, "name"), "title", str(m, "name"), "address", str(m, "address"),
                "city", str(m, "city"), "province", str(m, "province"), "lat", dbl(m, "lat"), "lon", dbl(m, "lon"),
                "logoresid", str(m, "logoresid"), "mapicon", str(m, "mapicon"), "type", num(m, "type"), "typename", str(m, "typename"),
                "discount", str(m, "discount"), "status", 1);
        return x;
    }

    private static double dist(JsonObject m, double lat, double lon) {
        double dl = dbl(m, "lat") - lat;
        double dn = dbl(m, "lon") - lon;
        return dl * dl + dn * dn;
    }
}
