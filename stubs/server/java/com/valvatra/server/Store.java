/*
 * Part of the stub server (stubs/server/): the small working replacement of the app's HTTP server,
 * used by the job tests and for starting the app by hand. Not shipped with the app.
 *
 * Store: the fleet data read from stubs/server/data/*.json at start, plus the state a running
 * server keeps in memory (logins, sessions, subscribed alarm types, start pages, feedback).
 */
package com.valvatra.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static class Account {
        String account, password, type, teamId, carId, cmpId, firstPage;
    }

    static class Team {
        String teamId, pid, teamName;
    }

    static class NameValue {
        String name, value;
    }

    static class Can {
        String time;
        List<NameValue> list;
    }

    static class Car {
        String carId, carPlate, carName, teamId, carType, icon, bigIcon, uploadFlag, drvName, drvPhone, simCard, tmnNo, plateColor;
        List<NameValue> sgnStts, reminds;
        List<Can> can;
        transient List<Fix> fixes = new ArrayList<>();
    }

    /** One GPS fix; blat/blng are BD-09 (what the app's Baidu map plots), 0/0 when not located. */
    static class Fix {
        long t;
        double blat, blng, mile;
        int speed, drct, satl, sgn;
        boolean acc;
        String addr;

        boolean located() {
            return satl >= 3 && (blat != 0 || blng != 0);
        }
    }

    static class Alarm {
        String carId, type, start, solve, speed, addr;

        long startT() {
            return Geo.parseShown(start);
        }

        boolean unsolved() {
            return solve == null || solve.isEmpty();
        }
    }

    static class Photo {
        String carId, time, speed, addr, image;
    }

    static class Type {
        String id, name;
    }

    static class TypeGroup {
        String name;
        List<Type> children;
    }

    final Path dir;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final List<Alarm> alarms = new ArrayList<>();
    final List<Photo> photos = new ArrayList<>();
    final List<TypeGroup> typeGroups = new ArrayList<>();
    final Map<String, String> typeNames = new LinkedHashMap<>();
    final List<String> defaultSubscribed = new ArrayList<>();
    final JsonObject info;
    /** The fleet's clock: the newest fix in the data. Online, "today" and open alarms are relative to it. */
    final long now;

    // in-memory state, per instance
    volatile String appVersion = "1.0";
    String current; // account that logged in last
    final Map<String, String> sessions = new HashMap<>(); // sessionId -> account
    final Map<String, Set<String>> subscribed = new HashMap<>();
    final Map<String, String> firstPage = new HashMap<>();
    final List<Map<String, String>> logins = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();

    Store(Path dir) throws IOException {
        this.dir = dir;
        Gson gson = new Gson();
        JsonObject acc = read("accounts.json"), fleet = read("fleet.json"), events = read("events.json");
        info = read("info.json");
        for (JsonElement e : acc.getAsJsonArray("accounts")) accounts.add(gson.fromJson(e, Account.class));
        for (JsonElement e : fleet.getAsJsonArray("teams")) {
            Team t = gson.fromJson(e, Team.class);
            teams.put(t.teamId, t);
        }
        for (JsonElement e : fleet.getAsJsonArray("cars")) {
            Car c = gson.fromJson(e, Car.class);
            c.fixes = new ArrayList<>();
            cars.put(c.carId, c);
        }
        long last = 0;
        JsonObject track = read("track.json");
        List<String> cols = new ArrayList<>();
        for (JsonElement e : track.getAsJsonArray("columns")) cols.add(e.getAsString());
        for (Map.Entry<String, JsonElement> e : track.getAsJsonObject("fixes").entrySet()) {
            Car c = cars.get(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonArray r = row.getAsJsonArray();
                java.util.function.Function<String, JsonElement> col = n -> r.get(cols.indexOf(n));
                Fix f = new Fix();
                f.t = Geo.parseShown(col.apply("time").getAsString());
                f.blat = col.apply("blat").getAsDouble();
                f.blng = col.apply("blng").getAsDouble();
                f.speed = col.apply("speed").getAsInt();
                f.drct = col.apply("drct").getAsInt();
                f.mile = col.apply("mile").getAsDouble();
                f.acc = col.apply("acc").getAsInt() != 0;
                f.satl = col.apply("satl").getAsInt();
                f.sgn = col.apply("sgn").getAsInt();
                f.addr = col.apply("addr").getAsString();
                c.fixes.add(f);
                last = Math.max(last, f.t);
            }
            c.fixes.sort((a, b) -> Long.compare(a.t, b.t));
        }
        now = last;
        for (JsonElement e : events.getAsJsonArray("alarmTypes")) {
            TypeGroup g = gson.fromJson(e, TypeGroup.class);
            typeGroups.add(g);
            for (Type t : g.children) typeNames.put(t.id, t.name);
        }
        for (JsonElement e : events.getAsJsonArray("subscribed")) defaultSubscribed.add(e.getAsString());
        for (JsonElement e : events.getAsJsonArray("alarms")) alarms.add(gson.fromJson(e, Alarm.class));
        for (JsonElement e : events.getAsJsonArray("photos")) photos.add(gson.fromJson(e, Photo.class));
        for (Account a : accounts) firstPage.put(a.account, a.firstPage);
    }

    private JsonObject read(String name) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), JsonObject.class);
    }

    Account account(String name) {
        for (Account a : accounts) if (a.account.equals(name)) return a;
        return null;
    }

    /** The account data requests answer for: the last login, else the first account of the data. */
    synchronized Account currentAccount() {
        Account a = current == null ? null : account(current);
        return a != null ? a : accounts.get(0);
    }

    synchronized Set<String> subscribed(Account a) {
        return subscribed.computeIfAbsent(a.account, k -> new LinkedHashSet<>(defaultSubscribed));
    }

    /** Teams the account sees: its team and all below it (a car account sees its car's team). */
    List<Team> visibleTeams(Account a) {
        if ("car".equals(a.type)) {
            Car c = cars.get(a.carId);
            return c == null ? Collections.emptyList() : Collections.singletonList(teams.get(c.teamId));
        }
        return subtree(a.teamId);
    }

    List<Team> subtree(String teamId) {
        List<Team> out = new ArrayList<>();
        Team root = teams.get(teamId);
        if (root == null) return out;
        out.add(root);
        for (int i = 0; i < out.size(); i++)
            for (Team t : teams.values()) if (t.pid.equals(out.get(i).teamId)) out.add(t);
        return out;
    }

    List<Car> visibleCars(Account a) {
        List<Car> out = new ArrayList<>();
        if ("car".equals(a.type)) {
            if (cars.containsKey(a.carId)) out.add(cars.get(a.carId));
            return out;
        }
        return carsOfTeams(subtree(a.teamId));
    }

    List<Car> carsOfTeams(List<Team> ts) {
        Set<String> ids = new LinkedHashSet<>();
        for (Team t : ts) ids.add(t.teamId);
        List<Car> out = new ArrayList<>();
        for (Car c : cars.values()) if (ids.contains(c.teamId)) out.add(c);
        return out;
    }
}
