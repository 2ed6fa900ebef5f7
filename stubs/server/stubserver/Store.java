// Part of the stand-in for the app's backend, which cannot be had: the state (seeded from
// seed.json, kept in memory) and the work behind every path. Callers hold the store's lock
// (every entry point here is synchronized).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {

    /** What a path answers: the envelope, plus a session to set when logging in. */
    static class Reply {
        int httpStatus = 200;
        int code;
        String msg;
        Object data;
        String newSession;

        String json() {
            JSONObject env = new JSONObject(true);
            env.put("code", code);
            env.put("msg", msg);
            if (data != null) {
                env.put("data", data);
            }
            return JSON.toJSONString(env);
        }
    }

    static class Courier {
        String phone, pwd, suname, suworkid, suphoto, shstatus;
        String status = "0";
        String workstyle = "0";
        String suidcard = "", educase = "", profession = "", clientId = "";
        int star, province, city, district;
        long suregistertime;
        BigDecimal leavemoney = BigDecimal.ZERO, oldmoney = BigDecimal.ZERO, mcmoney = BigDecimal.ZERO;
        int totalorder, mcorder;
        double lat, lng;
        int bid;
        String busername = "", bnumber = "";
        final Map<String, String> photos = new LinkedHashMap<String, String>();
        final List<JSONObject> work = new ArrayList<JSONObject>();
        final List<JSONObject> tx = new ArrayList<JSONObject>();
        final List<JSONObject> ts = new ArrayList<JSONObject>();
        final List<JSONObject> messages = new ArrayList<JSONObject>();
        final List<JSONObject> views = new ArrayList<JSONObject>();
    }

    static class Order {
        String onumber, pcode, gcode, oname, weight, message, chkey, taketype, gimg;
        String sendname, sendphone, sendaddress, tname, tphone, tadd;
        double sendlat, sendlng, tlat, tlng;
        BigDecimal needprice;
        long otime, taketime, battletime, picktime, finishtime;
        int status = 1;
        // Orders grabbed within the same second list the later grab first.
        int grab;
        String courier;
    }

    private final SecureRandom random = new SecureRandom();
    private String base = "";

    private final Map<Integer, String[]> banks = new LinkedHashMap<Integer, String[]>();
    private final Map<Integer, String> provinces = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String> cities = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String> districts = new LinkedHashMap<Integer, String>();
    private final Map<Integer, Integer> cityProvince = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> districtCity = new HashMap<Integer, Integer>();
    private final JSONArray manuals;
    private final JSONArray banners;
    private final JSONObject weather;

    private final Map<String, Courier> couriers = new LinkedHashMap<String, Courier>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> validCodes = new HashMap<String, String>();
    private final Map<String, String> outbox = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private int seq = 1;
    private int grabs;

    Store(JSONObject seed, long now) {
        for (Object o : seed.getJSONArray("banks")) {
            JSONObject b = (JSONObject) o;
            banks.put(b.getInteger("bid"), new String[]{b.getString("bname"), b.getString("bimg")});
        }
        for (Object o : seed.getJSONArray("provinces")) {
            JSONObject p = (JSONObject) o;
            provinces.put(p.getInteger("id"), p.getString("name"));
            for (Object oc : p.getJSONArray("cities")) {
                JSONObject c = (JSONObject) oc;
                cities.put(c.getInteger("id"), c.getString("name"));
                cityProvince.put(c.getInteger("id"), p.getInteger("id"));
                for (Object od : c.getJSONArray("districts")) {
                    JSONObject d = (JSONObject) od;
                    districts.put(d.getInteger("id"), d.getString("name"));
                    districtCity.put(d.getInteger("id"), c.getInteger("id"));
                }
            }
        }
        manuals = seed.getJSONArray("manuals");
        banners = seed.getJSONArray("banners");
        weather = seed.getJSONObject("weather");
        for (Object o : seed.getJSONArray("couriers")) {
            JSONObject s = (JSONObject) o;
            Courier c = new Courier();
            c.phone = s.getString("phone");
            c.pwd = s.getString("pwd");
            c.suname = s.getString("suname");
            c.suworkid = s.getString("suworkid");
            c.star = s.getIntValue("star");
            c.suphoto = s.getString("suphoto");
            c.shstatus = s.getString("shstatus");
            c.province = s.getIntValue("province");
            c.city = s.getIntValue("city");
            c.district = s.getIntValue("district");
            c.suregistertime = now - s.getLongValue("registerDaysAgo") * 86400L;
            c.leavemoney = s.getBigDecimal("leavemoney");
            c.oldmoney = s.getBigDecimal("oldmoney");
            c.totalorder = s.getIntValue("totalorder");
            c.mcorder = s.getIntValue("mcorder");
            c.mcmoney = s.getBigDecimal("mcmoney");
            JSONObject bank = s.getJSONObject("bank");
            if (bank != null) {
                c.bid = bank.getIntValue("bid");
                c.busername = bank.getString("busername");
                c.bnumber = bank.getString("bnumber");
            }
            for (Object om : s.getJSONArray("messages")) {
                JSONObject m = (JSONObject) om;
                c.messages.add(obj("addtime", "" + (now + m.getLongValue("offset")),
                        "smcontent", m.getString("text")));
            }
            couriers.put(c.phone, c);
        }
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject s = (JSONObject) o;
            Order d = new Order();
            d.onumber = s.getString("onumber");
            d.pcode = s.getString("pcode");
            d.gcode = s.getString("gcode");
            d.oname = s.getString("oname");
            d.weight = s.getString("weight");
            d.needprice = s.getBigDecimal("needprice");
            d.message = s.getString("message");
            d.chkey = s.getString("chkey");
            d.taketype = s.getString("taketype");
            d.taketime = "2".equals(d.taketype) ? now + s.getLongValue("takeOffset") : 0;
            d.otime = now + s.getLongValue("otimeOffset");
            d.sendname = s.getString("sendname");
            d.sendphone = s.getString("sendphone");
            d.sendaddress = s.getString("sendaddress");
            d.sendlat = s.getDoubleValue("sendlat");
            d.sendlng = s.getDoubleValue("sendlng");
            d.tname = s.getString("tname");
            d.tphone = s.getString("tphone");
            d.tadd = s.getString("tadd");
            d.tlat = s.getDoubleValue("tlat");
            d.tlng = s.getDoubleValue("tlng");
            d.gimg = s.getString("gimg");
            orders.put(d.onumber, d);
        }
    }

    synchronized void setBase(String base) {
        this.base = base;
    }

    synchronized String sentCode(String phone) {
        return outbox.get(phone);
    }

    synchronized String orderJson(String onumber) {
        Order o = orders.get(onumber);
        return o == null ? null : JSON.toJSONString(orderObject(o));
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** The page a manual entry's pxpurl names, or null. */
    synchronized String manualPage(int id) {
        for (Object o : manuals) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("id") == id) {
                StringBuilder sb = new StringBuilder();
                sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(esc(m.getString("name"))).append("</title></head><body><h1>")
                        .append(esc(m.getString("name"))).append("</h1>");
                for (Object line : m.getJSONArray("body")) {
                    sb.append("<p>").append(esc(line.toString())).append("</p>");
                }
                return sb.append("</body></html>").toString();
            }
        }
        return null;
    }

    synchronized Reply call(String path, Forms f, String session, long now) {
        Map<String, String> p = f.params;
        if (path.startsWith("/login/")) {
            if (path.equals("/login/sendmsg")) {
                return sendmsg(p.get("phone"), p.get("have"));
            } else if (path.equals("/login/register")) {
                return register(p.get("username"), p.get("pwd"), p.get("code"), now);
            } else if (path.equals("/login/changepwd")) {
                return changepwd(p.get("phone"), p.get("newpwd"), p.get("code"));
            } else if (path.equals("/login/index")) {
                return login(p.get("username"), p.get("pwd"));
            } else if (path.equals("/login/sendnum")) {
                if (isEmpty(p.get("sendnum"))) {
                    return fail(1, "推送编号为空");
                }
                Courier c = session == null ? null : couriers.get(sessions.get(session));
                if (c != null) {
                    c.clientId = p.get("sendnum");
                }
                return ok("保存成功", null);
            }
            return notFound();
        }
        Courier me = session == null ? null : couriers.get(sessions.get(session));
        if (me == null) {
            return fail(401, "请先登录");
        }
        if (path.equals("/user/infotwo")) {
            return infotwo(me, now);
        } else if (path.equals("/user/infoone")) {
            return infoone(me);
        } else if (path.equals("/user/up")) {
            int ws = toInt(p.get("workstyle"), 0);
            if (ws < 1 || ws > 7) {
                return fail(1, "请选择交通工具");
            }
            me.status = "1";
            me.workstyle = "" + ws;
            me.work.add(obj("worktype", 1, "addtime", "" + now));
            return ok("上班成功", obj("status", me.status, "workstyle", me.workstyle));
        } else if (path.equals("/user/down")) {
            me.status = "0";
            me.work.add(obj("worktype", 2, "addtime", "" + now));
            return ok("下班成功", obj("status", me.status, "workstyle", me.workstyle));
        } else if (path.equals("/user/worklist")) {
            return ok("成功", page(me.work, toInt(p.get("start"), 0), toInt(p.get("limit"), 0)));
        } else if (path.equals("/user/sublocal")) {
            try {
                me.lat = Double.parseDouble(p.get("lat"));
                me.lng = Double.parseDouble(p.get("lng"));
            } catch (RuntimeException e) {
                return fail(1, "位置信息有误");
            }
            return ok("保存成功", null);
        } else if (path.equals("/weather/index")) {
            return weather();
        } else if (path.equals("/psexp/index")) {
            JSONArray list = new JSONArray();
            for (Object o : manuals) {
                JSONObject m = (JSONObject) o;
                list.add(obj("pxpname", m.getString("name"), "pxplogo", img(m.getString("logo")),
                        "pxpurl", manualUrl(m.getIntValue("id"))));
            }
            return ok("成功", list);
        } else if (path.equals("/banner/index")) {
            JSONArray list = new JSONArray();
            for (Object o : banners) {
                JSONObject b = (JSONObject) o;
                if (b.getString("btype").equals(p.get("btype"))) {
                    list.add(obj("bphoto", img(b.getString("photo")), "burl", manualUrl(b.getIntValue("manual"))));
                }
            }
            return ok("成功", list);
        } else if (path.startsWith("/order/")) {
            return order(path, me, p, now);
        } else if (path.equals("/user/tx")) {
            return tx(me, p.get("money"), now);
        } else if (path.equals("/user/txlog")) {
            return ok("成功", page(newestFirst(me.tx), toInt(p.get("start"), 0), toInt(p.get("limit"), 0)));
        } else if (path.equals("/user/tslog")) {
            return ok("成功", page(newestFirst(me.ts), toInt(p.get("start"), 0), toInt(p.get("limit"), 0)));
        } else if (path.equals("/bank/banklist")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String[]> e : banks.entrySet()) {
                list.add(obj("bid", e.getKey(), "bname", e.getValue()[0], "bimg", img(e.getValue()[1])));
            }
            return ok("成功", list);
        } else if (path.equals("/bank/getubinfo")) {
            return ok("成功", card(me));
        } else if (path.equals("/bank/bdbank")) {
            int bid = toInt(p.get("bid"), 0);
            if (!banks.containsKey(bid)) {
                return fail(1, "请选择银行");
            }
            if (isEmpty(p.get("busername"))) {
                return fail(1, "请输入持卡人姓名");
            }
            if (isEmpty(p.get("bnumber"))) {
                return fail(1, "请输入银行卡号");
            }
            me.bid = bid;
            me.busername = p.get("busername").trim();
            me.bnumber = p.get("bnumber").trim();
            return ok("绑定成功", card(me));
        } else if (path.equals("/area/province")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String> e : provinces.entrySet()) {
                list.add(obj("ProvinceID", e.getKey(), "ProvinceName", e.getValue()));
            }
            return ok("成功", list);
        } else if (path.equals("/area/city")) {
            int pid = toInt(p.get("pid"), 0);
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String> e : cities.entrySet()) {
                if (cityProvince.get(e.getKey()) == pid) {
                    list.add(obj("CityID", e.getKey(), "CityName", e.getValue()));
                }
            }
            return ok("成功", list);
        } else if (path.equals("/area/district")) {
            int cid = toInt(p.get("cid"), 0);
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String> e : districts.entrySet()) {
                if (districtCity.get(e.getKey()) == cid) {
                    list.add(obj("DistrictID", e.getKey(), "DistrictName", e.getValue()));
                }
            }
            return ok("成功", list);
        } else if (path.equals("/user/subdata")) {
            return subdata(me, f);
        } else if (path.equals("/view/add")) {
            String text = p.get("yjcontent");
            if (isEmpty(text)) {
                return fail(1, "请输入意见内容");
            }
            me.views.add(obj("addtime", "" + now, "yjcontent", text.trim()));
            return ok("提交成功", null);
        } else if (path.equals("/message/list")) {
            int size = toInt(p.get("pagesize"), 10);
            int pageNo = Math.max(1, toInt(p.get("str"), 1));
            return ok("成功", page(newestFirst(me.messages), (pageNo - 1) * size, size));
        } else if (path.equals("/user/elecard")) {
            return ok("成功", obj("suphoto", img(me.suphoto), "suname", me.suname, "suworkid", me.suworkid,
                    "star", me.star, "customdown", img("qr.png")));
        }
        return notFound();
    }

    // ---- login ----

    private Reply sendmsg(String phone, String have) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "请输入正确的手机号");
        }
        if ("1".equals(have)) {
            if (couriers.containsKey(phone)) {
                return fail(1, "该手机号已注册");
            }
        } else if ("2".equals(have)) {
            if (!couriers.containsKey(phone)) {
                return fail(1, "该手机号未注册");
            }
        } else {
            return fail(1, "参数错误");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        validCodes.put(phone, code);
        outbox.put(phone, code);
        // stands in for the SMS gateway
        System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private Reply register(String phone, String pwd, String code, long now) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "请输入正确的手机号");
        }
        if (couriers.containsKey(phone)) {
            return fail(1, "该手机号已注册");
        }
        if (isEmpty(pwd)) {
            return fail(1, "请输入密码");
        }
        if (code == null || !code.equals(validCodes.get(phone))) {
            return fail(1, "验证码错误");
        }
        validCodes.remove(phone);
        Courier c = new Courier();
        c.phone = phone;
        c.pwd = pwd;
        c.suname = "";
        c.suworkid = "TD" + (10000 + couriers.size() + 1);
        c.suphoto = "avatar0.png";
        c.shstatus = "0";
        c.suregistertime = now;
        couriers.put(phone, c);
        return ok("注册成功", null);
    }

    private Reply changepwd(String phone, String newpwd, String code) {
        if (phone == null || !couriers.containsKey(phone)) {
            return fail(1, "该手机号未注册");
        }
        if (isEmpty(newpwd)) {
            return fail(1, "请输入新密码");
        }
        if (code == null || !code.equals(validCodes.get(phone))) {
            return fail(1, "验证码错误");
        }
        validCodes.remove(phone);
        couriers.get(phone).pwd = newpwd;
        return ok("密码修改成功", null);
    }

    private Reply login(String phone, String pwd) {
        Courier c = phone == null ? null : couriers.get(phone);
        if (c == null || pwd == null || !pwd.equals(c.pwd)) {
            return fail(1, "账号或密码错误");
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        sessions.put(token.toString(), c.phone);
        Reply r = ok("登录成功", obj("phone", c.phone, "suname", c.suname, "suworkid", c.suworkid,
                "suphoto", img(c.suphoto), "shstatus", c.shstatus, "status", c.status));
        r.newSession = token.toString();
        return r;
    }

    // ---- courier ----

    private Reply infotwo(Courier me, long now) {
        JSONArray running = new JSONArray();
        int ocount = 0;
        BigDecimal osum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (!me.phone.equals(o.courier)) {
                continue;
            }
            if (o.status == 2 || o.status == 3) {
                long from = "2".equals(o.taketype) ? o.taketime : o.battletime;
                running.add(obj("onumber", o.onumber, "taketype", toInt(o.taketype, 1), "taketime", (int) o.taketime,
                        "battletime", (int) o.battletime, "expecttime", (int) (from + 3600)));
            } else if (o.status == 4 && sameDay(o.finishtime, now)) {
                ocount++;
                osum = osum.add(o.needprice);
            }
        }
        return ok("成功", obj("leavemoney", money(me.leavemoney), "status", me.status, "shstatus", me.shstatus,
                "order", running, "workstyle", me.workstyle, "ocount", ocount, "osum", money(osum)));
    }

    private Reply infoone(Courier me) {
        return ok("成功", obj("suphoto", img(me.suphoto), "suname", me.suname,
                "suregistertime", (int) me.suregistertime,
                "cityname", nz(cities.get(me.city)), "suareaname", nz(districts.get(me.district)),
                "oldmoney", money(me.oldmoney), "totalorder", "" + me.totalorder,
                "mcorder", "" + me.mcorder, "mcmoney", money(me.mcmoney)));
    }

    private Reply weather() {
        JSONArray news = weather.getJSONArray("news");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < news.size(); i++) {
            if (i > 0) {
                sb.append("{HH}");
            }
            sb.append(news.getString(i));
        }
        JSONObject ret = obj("weatherlogo", img(weather.getString("logo")), "city", weather.getString("city"),
                "l_tmp", weather.getString("l_tmp"), "h_tmp", weather.getString("h_tmp"));
        return ok("成功", obj("wnews", sb.toString(), "wdetail", obj("errNum", 0, "retData", ret)));
    }

    private Reply tx(Courier me, String moneyText, long now) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(moneyText.trim());
        } catch (RuntimeException e) {
            return fail(1, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0) {
            return fail(1, "请输入正确的提现金额");
        }
        if (amount.compareTo(me.leavemoney) > 0) {
            return fail(1, "提现金额超过账户余额");
        }
        me.leavemoney = me.leavemoney.subtract(amount);
        String number = "W" + (100000 + seq++);
        me.tx.add(obj("addtime", "" + now, "tlnum", money(amount), "status", "1"));
        me.ts.add(obj("sdlnum", "-" + money(amount), "sdlexp", "提现", "sdlonum", number, "sdltime", "" + now));
        return ok("申请成功", obj("leavemoney", money(me.leavemoney)));
    }

    private JSONObject card(Courier me) {
        String[] bank = banks.get(me.bid);
        if (bank == null) {
            return obj("bid", 0, "busername", "", "bnumber", "", "bname", "", "bimg", "");
        }
        return obj("bid", me.bid, "busername", me.busername, "bnumber", me.bnumber,
                "bname", bank[0], "bimg", img(bank[1]));
    }

    private Reply subdata(Courier me, Forms f) {
        Map<String, String> p = f.params;
        String[] fields = {"suname", "suidcard", "educase", "profession"};
        for (String k : fields) {
            if (isEmpty(p.get(k))) {
                return fail(1, "请填写完整资料");
            }
        }
        int province = toInt(p.get("provance"), 0);
        int city = toInt(p.get("city"), 0);
        int district = toInt(p.get("suarea"), 0);
        if (!provinces.containsKey(province) || !Integer.valueOf(province).equals(cityProvince.get(city))
                || !Integer.valueOf(city).equals(districtCity.get(district))) {
            return fail(1, "请选择正确的居住地");
        }
        String[] photos = {"suyzphoto", "idcardphoto", "idcardphotot", "suphoto"};
        for (String k : photos) {
            Forms.Upload u = f.files.get(k);
            if (u == null || u.data.length == 0) {
                return fail(1, "请上传全部照片");
            }
        }
        for (String k : photos) {
            Forms.Upload u = f.files.get(k);
            String ext = "jpg";
            int dot = u.filename.lastIndexOf('.');
            if (dot >= 0 && u.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
                ext = u.filename.substring(dot + 1).toLowerCase();
            }
            String name = "u" + (seq++) + "_" + k + "." + ext;
            uploads.put(name, u.data);
            me.photos.put(k, name);
        }
        me.suname = p.get("suname").trim();
        me.suidcard = p.get("suidcard").trim();
        me.educase = p.get("educase").trim();
        me.profession = p.get("profession").trim();
        me.province = province;
        me.city = city;
        me.district = district;
        me.suphoto = me.photos.get("suphoto");
        me.shstatus = "1";
        return ok("提交成功", null);
    }

    // ---- orders ----

    private Reply order(String path, Courier me, Map<String, String> p, long now) {
        if (path.equals("/order/ckbattle")) {
            JSONArray list = new JSONArray();
            String numbers = p.get("onumber");
            if (numbers != null) {
                for (String n : numbers.split(",")) {
                    Order o = orders.get(n.trim());
                    if (o != null) {
                        list.add(obj("onumber", o.onumber, "status", o.status));
                    }
                }
            }
            return ok("成功", list);
        }
        if (path.equals("/order/todaycp") || path.equals("/order/nocp") || path.equals("/order/getolist")) {
            List<Order> mine = new ArrayList<Order>();
            for (Order o : orders.values()) {
                if (!me.phone.equals(o.courier)) {
                    continue;
                }
                boolean take = path.equals("/order/getolist")
                        || (path.equals("/order/todaycp") && o.status == 4 && sameDay(o.finishtime, now))
                        || (path.equals("/order/nocp") && o.status != 4);
                if (take) {
                    mine.add(o);
                }
            }
            Collections.sort(mine, new Comparator<Order>() {
                @Override
                public int compare(Order a, Order b) {
                    return a.battletime == b.battletime ? b.grab - a.grab : (a.battletime > b.battletime ? -1 : 1);
                }
            });
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Order o : mine) {
                rows.add(obj("onumber", o.onumber, "otime", (int) o.otime, "needprice", money(o.needprice),
                        "status", o.status, "sendaddress", o.sendaddress, "tadd", o.tadd, "weight", o.weight));
            }
            return ok("成功", page(rows, toInt(p.get("start"), 0), toInt(p.get("limit"), 0)));
        }
        Order o = orders.get(nz(p.get("onumber")).trim());
        if (o == null) {
            return fail(1, "订单不存在");
        }
        if (path.equals("/order/index")) {
            if (o.status != 1 && !me.phone.equals(o.courier)) {
                return fail(1, "订单已被抢");
            }
            return ok("成功", orderObject(o));
        } else if (path.equals("/order/battle")) {
            if (o.status != 1) {
                return fail(1, "订单已被抢");
            }
            o.status = 2;
            o.courier = me.phone;
            o.battletime = now;
            o.grab = ++grabs;
            return ok("抢单成功", orderObject(o));
        } else if (path.equals("/order/cktcode") || path.equals("/order/ckgcode")) {
            boolean pickup = path.equals("/order/cktcode");
            if (!me.phone.equals(o.courier)) {
                return fail(1, "这不是您的订单");
            }
            if (pickup && o.status != 2) {
                return fail(1, o.status > 2 ? "该订单已取件" : "订单状态有误");
            }
            if (!pickup && o.status != 3) {
                return fail(1, o.status == 4 ? "该订单已送达" : "请先确认取件");
            }
            String code = nz(p.get("code")).trim();
            if (!code.equals(pickup ? o.pcode : o.gcode)) {
                return fail(1, pickup ? "取件码错误" : "送达码错误");
            }
            try {
                me.lat = Double.parseDouble(p.get("lat"));
                me.lng = Double.parseDouble(p.get("lng"));
            } catch (RuntimeException e) {
                // the position is optional here
            }
            if (pickup) {
                o.status = 3;
                o.picktime = now;
                return ok("取件成功", orderObject(o));
            }
            o.status = 4;
            o.finishtime = now;
            me.leavemoney = me.leavemoney.add(o.needprice);
            me.oldmoney = me.oldmoney.add(o.needprice);
            me.totalorder++;
            me.mcorder++;
            me.mcmoney = me.mcmoney.add(o.needprice);
            me.ts.add(obj("sdlnum", money(o.needprice), "sdlexp", "订单收入", "sdlonum", o.onumber, "sdltime", "" + now));
            return ok("订单已完成", orderObject(o));
        }
        return notFound();
    }

    private JSONObject orderObject(Order o) {
        return obj("onumber", o.onumber, "status", o.status, "needprice", money(o.needprice),
                "distance", String.format(Locale.US, "%.1f", km(o.sendlat, o.sendlng, o.tlat, o.tlng)),
                "weight", o.weight, "message", o.message, "oname", o.oname,
                "sendname", o.sendname, "sendphone", o.sendphone, "sendaddress", o.sendaddress,
                "sendlat", o.sendlat, "sendlng", o.sendlng,
                "tname", o.tname, "tphone", o.tphone, "tadd", o.tadd, "tlat", o.tlat, "tlng", o.tlng,
                "battletime", o.battletime, "taketype", o.taketype, "taketime", (int) o.taketime,
                "chkey", o.chkey, "gimg", img(o.gimg), "otime", (int) o.otime);
    }

    // ---- helpers ----

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private String img(String name) {
        return isEmpty(name) ? "" : base + "/img/" + name;
    }

    private String manualUrl(int id) {
        return base + "/manual/" + id + ".html";
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> copy = new ArrayList<JSONObject>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Rows from start on, at most limit of them (all when limit is 0 or less). */
    static JSONArray page(List<JSONObject> list, int start, int limit) {
        JSONArray out = new JSONArray();
        int from = Math.max(0, start);
        int to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
        for (int i = from; i < to; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static boolean sameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a * 1000L);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b * 1000L);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Reply ok(String msg, Object data) {
        Reply r = new Reply();
        r.code = 0;
        r.msg = msg;
        r.data = data;
        return r;
    }

    static Reply fail(int code, String msg) {
        Reply r = new Reply();
        r.code = code;
        r.msg = msg;
        return r;
    }

    private static Reply notFound() {
        Reply r = fail(404, "接口不存在");
        r.httpStatus = 404;
        return r;
    }
}
