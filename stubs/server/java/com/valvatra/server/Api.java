/*
 * Part of the stub server (stubs/server/): the small working replacement of the app's HTTP server,
 * used by the job tests and for starting the app by hand. Not shipped with the app.
 *
 * Api: one method per <name>.jsp endpoint (and the weather query). Every answer is computed from
 * the Store and the request; all payload values are strings and every list is present.
 */
package com.valvatra.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvatra.server.Store.Account;
import com.valvatra.server.Store.Alarm;
import com.valvatra.server.Store.Car;
import com.valvatra.server.Store.Fix;
import com.valvatra.server.Store.NameValue;
import com.valvatra.server.Store.Team;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Routes each endpoint name in call to a handler that reads trimmed request parameters and builds
 * an ordered map, starting from a success row (rspCode "1") or a failure row (rspCode "0"). A Fail
 * thrown inside a handler becomes a failure row, and an unknown name gives null. Everything is
 * computed from the shared Store for its current account: car and alarm queries return only cars
 * from visibleCars, and lookups of other cars fail. A car's state code comes from its newest fix:
 * more than 30 minutes old means offline, otherwise it depends on whether the fix is located, its
 * speed, its ACC flag and any unsolved alarm, and the code indexes STATE. History queries keep the
 * fixes inside a start-before-end range and treat runs of consecutive matching fixes as stops or
 * overspeed periods, while distances add up the steps between located fixes. Handlers that change
 * the Store do so inside synchronized(s).
 */
final class Api {
    /** One request: its parameters, the base URL the client used, the caller's address and auth header. */
    static final class Req {
        final Map<String, String> p;
        final String base, ip, auth;

        Req(Map<String, String> p, String base, String ip, String auth) {
            this.p = p;
            this.base = base;
            this.ip = ip;
            this.auth = auth;
        }

        String get(String name) {
            return p.get(name) == null ? "" : p.get(name).trim();
        }
    }

    /** A failed request: rspCode "0" with this message, which the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String m) {
            super(m);
        }
    }

    private static final String[] STATE = {"离线", "离线(未定位)", "离线(未定位,报警)", "离线", "离线(报警)", "未定位",
            "未定位(报警)", "行驶", "行驶(报警)", "停车(ACC开)", "停车(ACC关)", "停车(ACC开,报警)", "停车(ACC关,报警)"};
    private final Store s;

    Api(Store s) {
        this.s = s;
    }

    static Map<String, Object> ok() {
        return row("rspCode", "1", "rspDesc", "成功");
    }

    static Map<String, Object> fail(String desc) {
        return row("rspCode", "0", "rspDesc", desc);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> put(Map<String, Object> m, Object... kv) {
        m.putAll(row(kv));
        return m;
    }

    /** Answers <name>.jsp; null when there is no such endpoint. */
    Map<String, Object> call(String name, Req r) {
        try {
            switch (name) {
                case "login": return login(r);
                case "logout": return session(r, true);
                case "check_session": return session(r, false);
                case "get_app_ver": return appVersion(r);
                case "get_app_msg": return notices(r);
                case "get_alarm_count": return alarmCount();
                case "get_alarm_type": return put(ok(), "list", s.typeGroups);
                case "set_alarm_type": return setAlarmTypes(r);
                case "get_alarm_detail": return alarmDetail(r);
                case "get_team_list": return teamList(r);
                case "get_team_car_list": return teamCarList(r);
                case "get_car_list": return carList(r);
                case "search_car": return searchCar(r);
                case "get_gps_r": return realtime(r);
                case "get_gps_h": return "true".equals(r.get("queryAlarm")) ? trackAlarms(r) : track(r);
                case "get_gps_mile_day": return mileDays(r);
                case "get_alarm_h": return alarmHistory(r);
                case "get_stop_h": return stopHistory(r);
                case "get_photo_h": return photos(r);
                case "get_can_r": return canData(r);
                case "get_app_steps": JsonObject st = s.info.getAsJsonObject("steps");
                    return put(ok(), "system", st.get("system"), "question", st.get("question"));
                case "about": return about();
                case "get_login_h": return loginHistory();
                case "add_suggest": return addSuggest(r);
                case "set_app_cfg": return setAppCfg(r);
                default: return null;
            }
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    private static String clock() {
        return LocalDateTime.now(Geo.ZONE).format(Geo.SHOW);
    }

    // ---- accounts and settings ---------------------------------------------------------------

    private Map<String, Object> login(Req r) {
        String name = r.get("account"), type = r.get("loginType");
        if (type.isEmpty()) type = "user";
        if (name.isEmpty() || r.get("password").isEmpty()) return fail("请输入账号和密码");
        Account a = s.account(name);
        if (a == null || !a.password.equals(r.get("password"))) return fail("账号或密码错误");
        if (!a.type.equals(type)) return fail("car".equals(type) ? "该账号不是车辆账号" : "该账号不是用户账号");
        String sid = UUID.randomUUID().toString().replace("-", "");
        boolean local = r.ip.startsWith("127.") || r.ip.startsWith("10.") || r.ip.startsWith("192.168.") || r.ip.equals("0:0:0:0:0:0:0:1");
        synchronized (s) {
            s.current = a.account;
            s.sessions.put(sid, a.account);
            s.logins.add(strings("account", a.account, "time", clock(), "ip", r.ip, "addr", local ? "局域网" : "未知"));
            return put(row("rspCode", "1", "rspDesc", "登录成功"), "carId", a.carId == null ? "" : a.carId, "sessionId", sid,
                    "carNum", s.visibleCars(a).size(), "cmpId", a.cmpId, "appCfg", row("firstPage", s.firstPage.get(a.account)));
        }
    }

    private static Map<String, String> strings(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> session(Req r, boolean end) {
        synchronized (s) {
            if (!s.sessions.containsKey(r.get("sessionId"))) return fail("登录已失效，请重新登录");
            if (end) s.sessions.remove(r.get("sessionId"));
        }
        return ok();
    }

    private Map<String, Object> loginHistory() {
        String me = s.currentAccount().account;
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Map<String, String> l : s.logins)
                if (l.get("account").equals(me)) list.add(0, row("time", l.get("time"), "ip", l.get("ip"), "addr", l.get("addr")));
        }
        return put(ok(), "list", list);
    }

    private Map<String, Object> setAppCfg(Req r) {
        String page;
        try {
            JsonObject o = new Gson().fromJson(r.get("appCfg"), JsonObject.class);
            page = o == null || !o.has("firstPage") ? "" : o.get("firstPage").getAsString();
        } catch (RuntimeException e) {
            return fail("配置格式错误");
        }
        if (!Arrays.asList("home", "map", "list").contains(page)) return fail("不支持的首页: " + page);
        synchronized (s) {
            s.firstPage.put(s.currentAccount().account, page);
        }
        return ok();
    }

    private Map<String, Object> addSuggest(Req r) {
        String module = r.get("module"), text = r.get("suggest"), phone = r.get("phone");
        if (module.isEmpty() || text.isEmpty()) return fail("请填写模块和反馈内容");
        if (!phone.isEmpty() && !phone.matches("[0-9+\\- ]{5,20}")) return fail("手机号码格式错误");
        String me = s.currentAccount().account;
        synchronized (s) {
            s.feedback.add(strings("account", me, "module", module, "suggest", text, "phone", phone, "time", clock()));
        }
        return put(ok(), "rspDesc", "提交成功");
    }

    // ---- app information ---------------------------------------------------------------------

    private Map<String, Object> appVersion(Req r) {
        JsonObject v = s.info.getAsJsonObject("version");
        return put(ok(), "version", s.appVersion, "url", r.base + "apk/" + v.get("apk").getAsString(), "desc", v.get("desc").getAsString());
    }

    private Map<String, Object> notices(Req r) {
        String since = r.get("synTime");
        Long from = since.isEmpty() ? null : Geo.parseParam(since);
        if (!since.isEmpty() && from == null) return fail("synTime 格式错误");
        List<Object> list = new ArrayList<>();
        long newest = from == null ? 0 : from;
        for (JsonElement e : s.info.getAsJsonArray("notices")) {
            long t = Geo.parseShown(e.getAsJsonObject().get("date").getAsString());
            if (from == null || t > from) list.add(e);
            newest = Math.max(newest, t);
        }
        return put(ok(), "synTime", newest == 0 ? "" : Geo.show(newest), "list", list);
    }

    private Map<String, Object> about() {
        JsonObject a = s.info.getAsJsonObject("about");
        Map<String, Object> m = put(ok(), "version", s.appVersion);
        for (String k : new String[]{"date", "cnName", "linkman", "phone", "email", "addr", "cmpUrl", "platformUrl"})
            m.put(k, a.get(k).getAsString());
        List<Object> list = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("list")) {
            JsonObject o = e.getAsJsonObject();
            list.add(row("id", o.get("id").getAsString(), "name", o.get("name").getAsString(),
                    "version", o.has("version") ? o.get("version").getAsString() : s.appVersion));
        }
        return put(m, "list", list);
    }

    /** GET weather/query?location=lng,lat | lat,lng | place name: the weather of the nearest place. */
    Map<String, Object> weather(Req r) {
        String loc = r.get("location");
        String[] p = loc.split(",");
        JsonObject best = null;
        double bestKm = 200; // farther than this: no place
        for (JsonElement e : s.info.getAsJsonArray("weather")) {
            JsonObject w = e.getAsJsonObject();
            if (p.length == 2 && p[0].trim().matches("-?[0-9.]+") && p[1].trim().matches("-?[0-9.]+")) {
                double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
                boolean lngFirst = Math.abs(a) > Math.abs(b); // in China the longitude is the larger number
                double km = Geo.km(lngFirst ? b : a, lngFirst ? a : b, w.get("blat").getAsDouble(), w.get("blng").getAsDouble());
                if (km < bestKm) {
                    bestKm = km;
                    best = w;
                }
            } else if (best == null && !loc.isEmpty() && ((w.get("city").getAsString() + w.get("name").getAsString()).contains(loc)
                    || loc.contains(w.get("name").getAsString()))) best = w;
        }
        if (best == null) return put(fail("没有该地点的天气"), "status", "201", "msg", "没有该地点的天气");
        LocalDate d = Geo.date(s.now);
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        Map<String, Object> res = row("date", d.toString(), "week", week[d.getDayOfWeek().getValue() - 1]);
        for (String k : new String[]{"city", "name", "weather", "temp", "temphigh", "templow", "img"}) res.put(k, best.get(k).getAsString());
        put(res, "updatetime", Geo.show(s.now), "aqi", row("quality", best.get("quality").getAsString()));
        return put(ok(), "status", "0", "msg", "ok", "result", res);
    }

    // ---- teams and cars ----------------------------------------------------------------------

    private List<Car> mine() {
        return s.visibleCars(s.currentAccount());
    }

    private Car car(Req r) {
        Car c = s.cars.get(r.get("carId"));
        if (c == null) throw new Fail("车辆不存在");
        if (!mine().contains(c)) throw new Fail("无权查看该车辆");
        return c;
    }

    private Team visibleTeam(String id) {
        for (Team t : s.visibleTeams(s.currentAccount())) if (t.teamId.equals(id)) return t;
        throw new Fail("车组不存在");
    }

    /** The visible cars of a visible team and all teams below it. */
    private List<Car> carsBelow(String teamId) {
        List<Car> out = s.carsOfTeams(s.subtree(visibleTeam(teamId).teamId));
        out.retainAll(mine());
        return out;
    }

    private Map<String, Object> teamRow(Team t) {
        return row("pid", t.pid, "teamId", t.teamId, "teamName", t.teamName, "carNum", String.valueOf(carsBelow(t.teamId).size()));
    }

    private Map<String, Object> carRow(Car c) {
        return row("carId", c.carId, "carPlate", c.carPlate, "carName", c.carName, "icon", c.icon, "teamId", c.teamId,
                "state", String.valueOf(state(c)));
    }

    private Map<String, Object> teamList(Req r) {
        String id = r.get("teamId");
        List<Object> list = new ArrayList<>();
        for (Team t : id.isEmpty() ? s.visibleTeams(s.currentAccount()) : s.subtree(visibleTeam(id).teamId)) list.add(teamRow(t));
        return put(ok(), "list", list);
    }

    private Map<String, Object> teamCarList(Req r) {
        String id = r.get("teamId");
        boolean root = id.isEmpty() || id.equals("0");
        if (!root) visibleTeam(id);
        List<Team> teams = s.visibleTeams(s.currentAccount());
        Set<String> ids = new HashSet<>();
        for (Team t : teams) ids.add(t.teamId);
        List<Object> teamList = new ArrayList<>(), carList = new ArrayList<>();
        for (Team t : teams) if (root ? !ids.contains(t.pid) : t.pid.equals(id)) teamList.add(teamRow(t));
        for (Car c : mine()) if (c.teamId.equals(id)) carList.add(put(carRow(c), "iconLink", r.base + "images/car/" + c.icon));
        return put(ok(), "teamList", teamList, "carList", carList);
    }

    private Map<String, Object> carList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Car c : r.get("teamId").isEmpty() ? mine() : carsBelow(r.get("teamId"))) list.add(carRow(c));
        return put(ok(), "list", list);
    }

    private Map<String, Object> searchCar(Req r) {
        String key = r.get("plate").toLowerCase();
        if (key.isEmpty()) return fail("请输入车牌号");
        List<Object> list = new ArrayList<>();
        for (Car c : mine()) if (c.carPlate.toLowerCase().contains(key) || c.carName.toLowerCase().contains(key)) list.add(carRow(c));
        return put(ok(), "list", list);
    }

    // ---- real-time state ---------------------------------------------------------------------

    private static Fix last(Car c) {
        return c.fixes.isEmpty() ? null : c.fixes.get(c.fixes.size() - 1);
    }

    private static Fix lastLocated(Car c) {
        for (int i = c.fixes.size() - 1; i >= 0; i--) if (c.fixes.get(i).located()) return c.fixes.get(i);
        return null;
    }

    /** State code (lib_monitor §1.0) from the latest fix and the car's unsolved alarms. */
    int state(Car c) {
        boolean alarm = false;
        for (Alarm a : s.alarms) alarm |= a.carId.equals(c.carId) && a.unsolved();
        Fix f = last(c);
        if (f == null || s.now - f.t > 30 * 60) return lastLocated(c) == null ? (alarm ? 2 : 1) : (alarm ? 4 : 3); // offline
        if (!f.located()) return alarm ? 6 : 5;
        if (f.speed > 0) return alarm ? 8 : 7;
        return f.acc ? (alarm ? 11 : 9) : (alarm ? 12 : 10);
    }

    /** Distance in km along the located fixes with from <= t <= to. */
    private static double km(List<Fix> fs, long from, long to) {
        double d = 0;
        Fix prev = null;
        for (Fix f : fs) {
            if (f.t < from || f.t > to || !f.located()) continue;
            if (prev != null) d += Geo.km(prev.blat, prev.blng, f.blat, f.blng);
            prev = f;
        }
        return d;
    }

    private Map<String, Object> realtime(Req r) {
        String teamId = r.get("teamId"), ids = r.get("carIds");
        List<Car> chosen = new ArrayList<>();
        if (!teamId.isEmpty()) chosen = carsBelow(teamId);
        else if (ids.isEmpty()) chosen = mine();
        else for (String id : ids.split(",")) {
            Car c = s.cars.get(id.trim());
            if (c != null && mine().contains(c) && !chosen.contains(c)) chosen.add(c);
        }
        List<Object> list = new ArrayList<>();
        for (Car c : chosen) list.add(realtimeRow(c, "true".equals(r.get("simple"))));
        return put(ok(), "list", list);
    }

    private Map<String, Object> realtimeRow(Car c, boolean simple) {
        int st = state(c);
        Fix f = last(c), loc = lastLocated(c);
        Map<String, Object> m = row("carId", c.carId, "carPlate", c.carPlate, "carName", c.carName, "carType", c.carType,
                "teamId", c.teamId, "teamName", s.teams.get(c.teamId).teamName, "state", String.valueOf(st), "stateCn", STATE[st],
                "time", f == null ? "" : Geo.show(f.t));
        if (loc != null) {
            double[] g = Geo.bdToGcj(loc.blat, loc.blng), w = Geo.gcjToWgs(g[0], g[1]);
            put(m, "lat", Geo.coord(w[0]), "lng", Geo.coord(w[1]), "blat", Geo.coord(loc.blat), "blng", Geo.coord(loc.blng),
                    "glat", Geo.coord(g[0]), "glng", Geo.coord(g[1]), "addr", loc.addr, "drct", String.valueOf(loc.drct),
                    "drctCn", Geo.heading(loc.drct));
        } else {
            for (String k : new String[]{"lat", "lng", "blat", "blng", "glat", "glng", "addr", "drct", "drctCn"}) m.put(k, "");
        }
        String accTime = "", runStop = "";
        List<NameValue> sgn = new ArrayList<>();
        if (f != null) {
            int i = c.fixes.size() - 1, j = i;
            while (i > 0 && c.fixes.get(i - 1).acc == f.acc) i--;
            while (j > 0 && (c.fixes.get(j - 1).speed > 0) == (f.speed > 0)) j--;
            accTime = (f.acc ? "ACC开 " : "ACC关 ") + Geo.duration(f.t - c.fixes.get(i).t);
            runStop = (f.speed > 0 ? "行驶" : "停车") + "-" + Geo.duration(f.t - c.fixes.get(j).t);
            NameValue acc = new NameValue();
            acc.name = "ACC";
            acc.value = f.acc ? "开" : "关";
            sgn.add(acc);
        }
        if (c.sgnStts != null) sgn.addAll(c.sgnStts);
        String photo = "";
        for (Store.Photo p : s.photos) if (p.carId.equals(c.carId)) photo = p.image;
        return put(m, "speed", f == null ? "0" : String.valueOf(f.speed), "mile", f == null ? "0.0" : Geo.round1(f.mile),
                "preMile", f == null ? "0.0" : Geo.round1(km(c.fixes, Geo.startOf(Geo.date(f.t)), f.t)),
                "icon", c.icon, "bigIcon", c.bigIcon, "photoIcon", photo, "uploadFlag", c.uploadFlag,
                "drvName", c.drvName, "drvPhone", c.drvPhone, "simCard", c.simCard, "tmnNo", c.tmnNo, "plateColor", c.plateColor,
                "satl", f == null ? "0" : String.valueOf(f.satl), "sgn", f == null ? "0" : String.valueOf(f.sgn),
                "accTime", accTime, "runStopTime", runStop, "sgnStts", simple ? new ArrayList<>() : sgn,
                "reminds", simple || c.reminds == null ? new ArrayList<>() : c.reminds);
    }

    // ---- alarms ------------------------------------------------------------------------------

    private long alarmEnd(Alarm a) {
        return a.unsolved() ? Math.max(s.now, a.startT()) : Geo.parseShown(a.solve);
    }

    private String typeName(String id) {
        return s.typeNames.getOrDefault(id, id);
    }

    private Map<String, Object> alarmCount() {
        Account me = s.currentAccount();
        List<Car> mine = s.visibleCars(me);
        Set<String> subs;
        synchronized (s) {
            subs = new HashSet<>(s.subscribed(me));
        }
        List<Object> list = new ArrayList<>();
        for (String type : s.typeNames.keySet()) {
            if (!subs.contains(type)) continue;
            int n = 0;
            for (Alarm a : s.alarms) if (a.type.equals(type) && a.unsolved() && mine.contains(s.cars.get(a.carId))) n++;
            list.add(row("alarmType", type, "alarmName", typeName(type), "alarmNum", String.valueOf(n)));
        }
        return put(ok(), "list", list);
    }

    private Map<String, Object> setAlarmTypes(Req r) {
        Set<String> chosen = ids(r.get("typeIds"));
        for (String id : chosen) if (!s.typeNames.containsKey(id)) return fail("未知的报警类型: " + id);
        synchronized (s) {
            Set<String> subs = s.subscribed(s.currentAccount());
            subs.clear();
            for (String id : s.typeNames.keySet()) if (chosen.contains(id)) subs.add(id);
        }
        return ok();
    }

    private static Set<String> ids(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String t : csv.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    private Map<String, Object> alarmDetail(Req r) {
        String type = r.get("alarmType");
        if (!s.typeNames.containsKey(type)) return fail("未知的报警类型: " + type);
        List<Object> list = new ArrayList<>();
        for (Alarm a : s.alarms) {
            Car c = s.cars.get(a.carId);
            if (a.type.equals(type) && a.unsolved() && mine().contains(c))
                list.add(0, row("carPlate", c.carPlate, "carName", c.carName, "alarmName", typeName(type), "time", a.start,
                        "speed", a.speed, "addr", a.addr));
        }
        return put(ok(), "list", list);
    }

    // ---- history -----------------------------------------------------------------------------

    /** {start, end} of startTime/endTime; fails unless both are readable and start < end. */
    private static long[] range(Req r) {
        Long a = Geo.parseParam(r.get("startTime")), b = Geo.parseParam(r.get("endTime"));
        if (a == null || b == null) throw new Fail("时间格式错误");
        if (a >= b) throw new Fail("开始时间必须早于结束时间");
        return new long[]{a, b};
    }

    private static List<Fix> within(List<Fix> fs, long[] rg, boolean locatedOnly) {
        List<Fix> out = new ArrayList<>();
        for (Fix f : fs) if (f.t >= rg[0] && f.t <= rg[1] && (!locatedOnly || f.located())) out.add(f);
        return out;
    }

    /** Runs of consecutive fixes passing the test, as {first index, last index}. */
    private static List<int[]> runs(List<Fix> fs, Predicate<Fix> t) {
        List<int[]> out = new ArrayList<>();
        for (int i = 0; i < fs.size(); i++) {
            if (!t.test(fs.get(i))) continue;
            int j = i;
            while (j + 1 < fs.size() && t.test(fs.get(j + 1))) j++;
            out.add(new int[]{i, j});
            i = j;
        }
        return out;
    }

    private static double num(String v, String what) {
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(what + "格式错误");
        }
    }

    private static long minDuration(Req r) {
        try {
            return Geo.durationSeconds(r.get("duration"));
        } catch (RuntimeException e) {
            throw new Fail("时长格式错误");
        }
    }

    private Map<String, Object> track(Req r) {
        Car c = car(r);
        long[] rg = range(r);
        boolean filter = "true".equals(r.get("filter0"));
        double maxSpeed = num(r.get("maxSpeed"), "最大速度"), stopLong = num(r.get("stopLong"), "停车时长");
        List<Fix> fs = within(c.fixes, rg, true);
        List<Object> list = new ArrayList<>(), stops = new ArrayList<>(), over = new ArrayList<>();
        Fix kept = null;
        for (Fix f : filter ? fs : within(c.fixes, rg, false)) {
            // filter: located fixes only, one per stop
            if (filter && kept != null && f.speed == 0 && kept.speed == 0 && f.blat == kept.blat && f.blng == kept.blng) continue;
            kept = f;
            list.add(row("blat", Geo.coord(f.blat), "blng", Geo.coord(f.blng), "time", Geo.show(f.t), "speed", String.valueOf(f.speed),
                    "drctCn", Geo.heading(f.drct), "mile", Geo.round1(f.mile), "addr", f.addr));
        }
        long stopSec = 0;
        for (int[] run : runs(fs, f -> f.speed == 0)) {
            long d = fs.get(run[1]).t - fs.get(run[0]).t;
            stopSec += d;
            if (d > 0 && d >= stopLong * 60) stops.add(row("startTime", Geo.show(fs.get(run[0]).t),
                    "endTime", Geo.show(fs.get(run[1]).t), "long", Geo.duration(d), "add", fs.get(run[0]).addr));
        }
        int max = 0;
        for (Fix f : fs) max = Math.max(max, f.speed);
        if (maxSpeed > 0) for (int[] run : runs(fs, f -> f.speed > maxSpeed)) {
            int top = 0;
            for (int i = run[0]; i <= run[1]; i++) top = Math.max(top, fs.get(i).speed);
            long t0 = fs.get(run[0]).t, t1 = fs.get(Math.min(run[1] + 1, fs.size() - 1)).t; // ends at the next slower fix
            over.add(row("startTime", Geo.show(t0), "endTime", Geo.show(t1), "long", Geo.duration(t1 - t0),
                    "mile", Geo.round1(km(fs, t0, t1)), "startAddr", fs.get(run[0]).addr, "maxSpeed", String.valueOf(top)));
        }
        long move = (fs.isEmpty() ? 0 : fs.get(fs.size() - 1).t - fs.get(0).t) - stopSec;
        double mile = km(fs, rg[0], rg[1]);
        Map<String, Object> count = row("move_long", Geo.duration(move), "stop_long", Geo.duration(stopSec), "mile", Geo.round1(mile),
                "max_speed", String.valueOf(max), "avg_speed", Geo.round1(move > 0 ? mile / (move / 3600.0) : 0));
        return put(ok(), "list", list, "countData", count, "stopData", stops, "overspeedData", over);
    }

    private Map<String, Object> trackAlarms(Req r) {
        Car c = car(r);
        long[] rg = range(r);
        List<Object> list = new ArrayList<>();
        for (Alarm a : s.alarms)
            if (a.carId.equals(c.carId) && a.startT() >= rg[0] && a.startT() <= rg[1])
                list.add(row("alarmType", typeName(a.type), "startTime", a.start, "solveTime", a.unsolved() ? "未解除" : a.solve,
                        "long", Geo.duration(alarmEnd(a) - a.startT()), "addr", a.addr, "speed", a.speed));
        return put(ok(), "alarmData", list);
    }

    private Map<String, Object> mileDays(Req r) {
        Car c = car(r);
        Long a = Geo.parseParam(r.get("startDate")), b = Geo.parseParam(r.get("endDate"));
        if (a == null || b == null) return fail("日期格式错误");
        if (a > b) return fail("开始日期不能晚于结束日期");
        if (Geo.date(a).plusDays(366).isBefore(Geo.date(b))) return fail("查询范围不能超过一年");
        Map<LocalDate, Double> perDay = new LinkedHashMap<>();
        for (LocalDate d = Geo.date(a); !d.isAfter(Geo.date(b)); d = d.plusDays(1)) perDay.put(d, 0.0);
        double total = 0;
        long move = 0;
        Fix prev = null;
        for (Fix f : c.fixes) {
            if (!f.located()) continue;
            LocalDate d = Geo.date(f.t); // a step between two fixes counts on the day of the later fix
            if (prev != null && perDay.containsKey(d)) {
                double km = Geo.km(prev.blat, prev.blng, f.blat, f.blng);
                perDay.put(d, perDay.get(d) + km);
                total += km;
                if (prev.speed > 0 || f.speed > 0) move += f.t - prev.t;
            }
            prev = f;
        }
        List<Object> list = new ArrayList<>();
        perDay.forEach((d, km) -> list.add(row("name", d.toString(), "mile", Geo.round1(km))));
        return put(ok(), "mile", Geo.round1(total), "long", Geo.duration(move), "list", list);
    }

    private Map<String, Object> alarmHistory(Req r) {
        Car c = car(r);
        long[] rg = range(r);
        Set<String> types = ids(r.get("typeIds"));
        if (types.isEmpty()) return fail("请选择报警类型");
        double minSpeed = num(r.get("speed"), "速度");
        long minLong = minDuration(r), totalLong = 0;
        int total = 0;
        List<String> order = new ArrayList<>(s.typeNames.keySet());
        order.retainAll(types);
        for (String t : types) if (!order.contains(t)) order.add(t);
        List<Object> groups = new ArrayList<>();
        for (String type : order) {
            List<Object> items = new ArrayList<>();
            for (Alarm a : s.alarms) {
                long d = alarmEnd(a) - a.startT();
                if (!a.carId.equals(c.carId) || !a.type.equals(type) || a.startT() < rg[0] || a.startT() > rg[1]) continue;
                if (num(a.speed, "速度") < minSpeed || d < minLong) continue;
                items.add(row("stime", a.start, "etime", a.unsolved() ? "未解除" : a.solve, "long", Geo.duration(d), "addr", a.addr));
                totalLong += d;
            }
            total += items.size();
            if (!items.isEmpty()) groups.add(row("name", typeName(type), "total", String.valueOf(items.size()), "list", items));
        }
        return put(ok(), "total", String.valueOf(total), "long", Geo.duration(totalLong), "list", groups);
    }

    private Map<String, Object> stopHistory(Req r) {
        Car c = car(r);
        long[] rg = range(r);
        boolean byAcc = "true".equals(r.get("acc"));
        long minLong = minDuration(r), totalLong = 0;
        int total = 0;
        // acc=true: a stop is a period with the ignition (ACC) off; otherwise a period at speed 0
        List<Fix> fs = within(c.fixes, rg, !byAcc);
        Map<LocalDate, List<Object>> days = new LinkedHashMap<>();
        for (LocalDate d = Geo.date(rg[0]); !d.isAfter(Geo.date(rg[1])); d = d.plusDays(1)) days.put(d, new ArrayList<>());
        for (int[] run : runs(fs, byAcc ? f -> !f.acc : f -> f.speed == 0)) {
            Fix a = fs.get(run[0]), b = fs.get(run[1]);
            long d = b.t - a.t;
            if (d <= 0 || d < minLong) continue;
            days.get(Geo.date(a.t)).add(row("stime", Geo.show(a.t), "etime", Geo.show(b.t), "long", Geo.duration(d), "addr", a.addr));
            total++;
            totalLong += d;
        }
        List<Object> list = new ArrayList<>();
        days.forEach((d, l) -> list.add(row("name", d.toString(), "total", String.valueOf(l.size()), "list", l)));
        return put(ok(), "total", String.valueOf(total), "long", Geo.duration(totalLong), "list", list);
    }

    private Map<String, Object> photos(Req r) {
        Car c = car(r);
        long[] rg = range(r);
        List<Object> list = new ArrayList<>();
        for (Store.Photo p : s.photos) {
            long t = Geo.parseShown(p.time);
            if (p.carId.equals(c.carId) && t >= rg[0] && t <= rg[1]) list.add(row("link", p.image, "time", p.time, "speed", p.speed, "addr", p.addr));
        }
        return put(ok(), "list", list);
    }

    private Map<String, Object> canData(Req r) {
        Car c = car(r);
        Store.Can latest = null;
        if (c.can != null) for (Store.Can k : c.can)
            if (latest == null || Geo.parseShown(k.time) > Geo.parseShown(latest.time)) latest = k;
        if (latest == null) return fail("该车辆暂无CAN数据");
        List<Object> list = new ArrayList<>();
        list.add(row("name", "采集时间", "value", latest.time));
        for (NameValue nv : latest.list) list.add(row("name", nv.name, "value", nv.value));
        return put(ok(), "list", list);
    }
}
