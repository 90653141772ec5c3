// Replacement of the app's own backend (juzitime/authorize and juzitime/welfare, which can't be
// had here): answers every ApiService call on 127.0.0.1 from users kept in memory, with dates
// (yyyy-MM-dd) from the clock it is given, and hands out the keys its QiniuServer accepts.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class BackendServer {
    public static final int ERROR_PARAMS = -1;
    public static final int ERROR_USERNAME_TAKEN = -10001;
    public static final int ERROR_VERIFY_FAILED = -10002;
    public static final int ERROR_NO_USER = -10003;
    public static final int ERROR_LOGIN_USER_NOT_EXIST = -20001;
    public static final int ERROR_LOGIN_WRONG_PASSWORD = -20002;
    public static final int ERROR_ALREADY_SIGNED_IN = -30001;
    public static final int ERROR_SUPPLEMENT = -30002;
    public static final int ERROR_GIFT_TAKEN = -30003;
    public static final int ERROR_AD_LIMIT = -30004;

    /** Coins of day 1..7 of a sign-in turn. */
    public static final int[] SIGN_IN_COINS = {10, 20, 30, 40, 50, 60, 100};
    public static final int AD_COINS = 20;
    public static final int AD_LIMIT_PER_DAY = 10;
    public static final int NEWCOMER_GIFT_CASH = 100;
    public static final int WITHDRAW_RECORDS_NEEDED = 6;

    private static class Account {
        int id;
        String uid = "";
        String username;
        String password;
        String nickname;
        String gender = "0";
        String signature = "";
        String avatarUrl = "";
        String iconurl = "";
        int isNewcomer = 1;
        int coins;
        int cash;
        int withdrawCount;
        int turnId;
        LocalDate turnStart;
        final String[] signedOn = new String[7];
        final boolean[] supplemented = new boolean[7];
        final List<Map<String, Object>> ads = new ArrayList<>();
        final List<Map<String, Object>> coinHistory = new ArrayList<>();
        final List<Map<String, Object>> cashHistory = new ArrayList<>();
    }

    private static class Answer extends Exception {
        final int code;

        Answer(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Supplier<LocalDate> today;
    private final QiniuServer qiniu;
    private final Gson gson = new Gson();
    private final List<Account> accounts = new ArrayList<>();
    private int lastTurnId;
    private int lastAdId;
    private HttpServer server;

    /** @param today the current day (tests move it); @param qiniu the upload server whose keys are handed out, or null */
    public BackendServer(Supplier<LocalDate> today, QiniuServer qiniu) {
        this.today = today;
        this.qiniu = qiniu;
    }

    public int start() throws IOException {
        return start(0);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the backend (port: args[0], -Dbackend.port or 8089) and the Qiniu replacement (args[1], -Dqiniu.port or 8090). */
    public static void main(String[] args) throws IOException {
        QiniuServer qiniu = new QiniuServer();
        qiniu.start(args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("qiniu.port", 8090));
        qiniu.writeRegionCache();
        BackendServer backend = new BackendServer(LocalDate::now, qiniu);
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089));
        System.out.println("backend: " + backend.getBaseUrl());
        System.out.println("qiniu upload: " + qiniu.getUrl() + " (region cache in " + System.getProperty("java.io.tmpdir") + ")");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/")) {
            reply(ex, 200, "text/plain", "juzitime backend replacement");
            return;
        }
        Map<String, String> form = parseForm(new String(QiniuServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Object data = dispatch(path.substring(path.lastIndexOf('/') + 1), path, form);
            body.put("code", 0);
            body.put("msg", "ok");
            body.put("data", data);
        } catch (Answer a) {
            if (a.code == 404) { // no such call: an HTTP 404, not an answer
                reply(ex, 404, "text/plain", "not found: " + path);
                return;
            }
            body.put("code", a.code);
            body.put("msg", a.getMessage());
        }
        reply(ex, 200, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Object dispatch(String name, String path, Map<String, String> f) throws Answer {
        if (!path.startsWith("/juzitime/authorize/") && !path.startsWith("/juzitime/welfare/")) {
            throw new Answer(404, "not found");
        }
        String date = today.get().toString();
        switch (name) {
            case "register": {
                String username = need(f, "username");
                String password = need(f, "password");
                if (byUsername(username) != null) {
                    throw new Answer(ERROR_USERNAME_TAKEN, "用户名已存在");
                }
                return user(newAccount(username, password));
            }
            case "login": {
                Account a = byUsername(need(f, "username"));
                if (a == null) {
                    throw new Answer(ERROR_LOGIN_USER_NOT_EXIST, "用户不存在");
                }
                if (a.password == null || !a.password.equals(f.get("password"))) {
                    throw new Answer(ERROR_LOGIN_WRONG_PASSWORD, "密码错误");
                }
                return user(a);
            }
            case "verify-login": {
                String uid = f.getOrDefault("uid", "");
                String username = f.get("username");
                Account a = uid.isEmpty() ? byUsername(username) : byUid(uid);
                if (a == null || (username != null && !username.equals(a.username))) {
                    throw new Answer(ERROR_VERIFY_FAILED, "登录已失效");
                }
                return user(a);
            }
            case "get-user-info":
                return user(account(f));
            case "update": {
                Account a = account(f);
                String username = f.get("username");
                if (username != null && !username.isEmpty() && !username.equals(a.username)) {
                    if (byUsername(username) != null) {
                        throw new Answer(ERROR_USERNAME_TAKEN, "用户名已存在");
                    }
                    a.username = username;
                }
                a.nickname = f.getOrDefault("nickname", a.nickname);
                a.gender = f.getOrDefault("gender", a.gender);
                a.signature = f.getOrDefault("signature", a.signature);
                a.avatarUrl = f.getOrDefault("avatar_url", a.avatarUrl);
                return user(a);
            }
            case "wxlogin": {
                String uid = need(f, "uid");
                Account a = byUid(uid);
                if (a == null) {
                    a = newAccount("wx_" + uid, null);
                    a.uid = uid;
                    a.nickname = f.getOrDefault("name", a.username);
                }
                a.iconurl = f.getOrDefault("iconurl", a.iconurl);
                return user(a);
            }
            case "logout":
                account(f);
                return new HashMap<>();
            case "get_qi_niu_accessKey":
                if (qiniu == null) {
                    throw new Answer(ERROR_PARAMS, "no upload server");
                }
                return map("accessKey", qiniu.getAccessKey(), "secretKey", qiniu.getSecretKey(),
                        "bucketName", qiniu.getBucket());
            case "get-welfare-pageinfo": {
                Account a = account(f);
                return map("user", user(a), "myEarnings", earnings(a), "signInRecord", signInRecord(a),
                        "watchAdRecord", adsOf(a, date), "withdrawRight", withdrawRight(a));
            }
            case "sign-in": {
                Account a = account(f);
                if (currentTurn(a) == -1) {
                    a.turnId = ++lastTurnId;
                    a.turnStart = today.get();
                    Arrays.fill(a.signedOn, null);
                    Arrays.fill(a.supplemented, false);
                }
                int day = currentTurn(a);
                if (a.signedOn[day] != null) {
                    throw new Answer(ERROR_ALREADY_SIGNED_IN, "今日已签到");
                }
                signDay(a, day, false, date);
                return signInRecord(a);
            }
            case "supplement-sign-in": {
                Account a = account(f);
                int day = num(f, "sign_in_record_id") - a.turnId * 7 - 1;
                if (currentTurn(a) == -1 || num(f, "turn_id") != a.turnId || day < 0 || day >= currentTurn(a)
                        || a.signedOn[day] != null
                        || !a.turnStart.plusDays(day).toString().equals(f.get("should_sign_in_date"))) {
                    throw new Answer(ERROR_SUPPLEMENT, "不能补签");
                }
                signDay(a, day, true, date);
                return signInRecord(a);
            }
            case "newcomer-gift": {
                Account a = account(f);
                if (a.isNewcomer != 1) {
                    throw new Answer(ERROR_GIFT_TAKEN, "新人礼已领取");
                }
                a.isNewcomer = 0;
                a.cash += NEWCOMER_GIFT_CASH;
                a.cashHistory.add(0, map("type", "新人见面礼", "date", date, "earnedValue", "+" + NEWCOMER_GIFT_CASH));
                return new HashMap<>();
            }
            case "watch-ad": {
                Account a = account(f);
                if (adsOf(a, date).size() >= AD_LIMIT_PER_DAY) {
                    throw new Answer(ERROR_AD_LIMIT, "今日看视频次数已用完");
                }
                Map<String, Object> record = map("id", ++lastAdId, "user_id", a.id, "coins_watch_ad", AD_COINS,
                        "watch_ad_date", date);
                a.ads.add(record);
                a.coins += AD_COINS;
                a.coinHistory.add(0, map("type", "看视频", "date", date, "earnedValue", "+" + AD_COINS));
                return record;
            }
            case "get-my-earnings":
                return earnings(account(f));
            case "get-coin-history":
                return account(f).coinHistory;
            case "get-cash-history":
                return account(f).cashHistory;
            case "gain-withdraw-rights": {
                Account a = account(f);
                a.withdrawCount++;
                return withdrawRight(a);
            }
            case "have-withdraw-rights":
                return withdrawRight(account(f));
            default:
                throw new Answer(404, "not found");
        }
    }

    private Account newAccount(String username, String password) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.username = username;
        a.password = password;
        a.nickname = username;
        accounts.add(a);
        return a;
    }

    /** The day (0..6) of the user's turn that falls today, or -1 when there is no running turn. */
    private int currentTurn(Account a) {
        if (a.turnStart == null) {
            return -1;
        }
        long day = today.get().toEpochDay() - a.turnStart.toEpochDay();
        return day >= 0 && day < 7 ? (int) day : -1;
    }

    private void signDay(Account a, int day, boolean supplement, String date) {
        a.signedOn[day] = date;
        a.supplemented[day] = supplement;
        a.coins += SIGN_IN_COINS[day];
        a.coinHistory.add(0, map("type", (supplement ? "补签第" : "签到第") + (day + 1) + "天", "date", date,
                "earnedValue", "+" + SIGN_IN_COINS[day]));
    }

    /** The seven days of the running turn; without one, the turn a sign-in today would start. */
    private List<Map<String, Object>> signInRecord(Account a) {
        boolean running = currentTurn(a) != -1;
        LocalDate start = running ? a.turnStart : today.get();
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean signed = running && a.signedOn[i] != null;
            days.add(map("id", running ? a.turnId * 7 + i + 1 : 0, "turn_id", running ? a.turnId : 0,
                    "user_id", a.id, "is_sign_in", String.valueOf(signed),
                    "is_supplement_sign_in", String.valueOf(signed && a.supplemented[i]),
                    "coins_sign_in", String.valueOf(SIGN_IN_COINS[i]),
                    "first_sign_in_date", running ? start.toString() : "",
                    "should_sign_in_date", start.plusDays(i).toString(),
                    "real_sign_in_date", signed ? a.signedOn[i] : "", "day_name", "第" + (i + 1) + "天"));
        }
        return days;
    }

    private List<Map<String, Object>> adsOf(Account a, String date) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ad : a.ads) {
            if (date.equals(ad.get("watch_ad_date"))) {
                list.add(ad);
            }
        }
        return list;
    }

    private static Map<String, Object> user(Account a) {
        return map("user_id", String.valueOf(a.id), "uid", a.uid, "username", a.username, "nickname", a.nickname,
                "gender", a.gender, "signature", a.signature, "avatar_url", a.avatarUrl, "iconurl", a.iconurl,
                "is_newcomer", a.isNewcomer);
    }

    private static Map<String, Object> earnings(Account a) {
        return map("user_id", a.id, "welfare_id", a.id, "coin_rest", a.coins, "cash_rest", a.cash);
    }

    private static Map<String, Object> withdrawRight(Account a) {
        return map("have_withdraw_right", a.withdrawCount >= WITHDRAW_RECORDS_NEEDED, "user_id", a.id,
                "withdraw_records_count", a.withdrawCount);
    }

    private Account account(Map<String, String> f) throws Answer {
        int id = num(f, "user_id");
        if (id < 1 || id > accounts.size()) {
            throw new Answer(ERROR_NO_USER, "用户不存在");
        }
        return accounts.get(id - 1);
    }

    private Account byUsername(String username) {
        for (Account a : accounts) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    private Account byUid(String uid) {
        for (Account a : accounts) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private static String need(Map<String, String> f, String name) throws Answer {
        String v = f.get(name);
        if (v == null || v.isEmpty()) {
            throw new Answer(ERROR_PARAMS, "缺少参数 " + name);
        }
        return v;
    }

    private static int num(Map<String, String> f, String name) throws Answer {
        try {
            return Integer.parseInt(need(f, name));
        } catch (NumberFormatException e) {
            throw new Answer(ERROR_PARAMS, "参数错误 " + name);
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
