// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** In-memory state of one stand-in server. All access is under the server's lock on this object. */
final class Store {
    static final SecureRandom RND = new SecureRandom();
    static final long SESSION_IDLE_SECONDS = 30L * 24 * 3600;
    static final int PAY_TRIES = 3;
    static final long PAY_LOCK_SECONDS = 3 * 3600;
    static final long CODE_TTL_SECONDS = 600;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** devices whose session ended because the account logged in elsewhere: their session login gets 615 */
    final Set<String> kickedDevices = new HashSet<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Bid> bids = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    /** Alipay trades handed out by recharge / pay / prePay / notRemainderBail, by out_trade_no. */
    final Map<String, JSONObject> trades = new LinkedHashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> pushes = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> pages = new HashMap<>();
    final List<JSONObject> banners = new ArrayList<>();
    final List<String> sensitiveWords = List.of("赌博", "毒品", "枪支", "色情", "gamble", "drugs", "weapon", "porn");
    private int nextId = 1000;

    Store() {
        String[][] b = {{"Find a helper nearby", "1e88e5"}, {"Publish your skill", "43a047"}, {"Safe payment with bail", "fb8c00"}};
        for (int n = 0; n < b.length; n++) {
            String img = "files/banner" + (n + 1) + ".png";
            files.put(img, png(640, 240, Integer.parseInt(b[n][1], 16)));
            String thumb = "files/banner" + (n + 1) + "_thumb.png";
            files.put(thumb, png(160, 60, Integer.parseInt(b[n][1], 16)));
            String page = "pages/banner" + (n + 1) + ".html";
            pages.put(page, "<html><head><meta charset=\"utf-8\"><title>" + b[n][0] + "</title></head><body><h1>" + b[n][0] + "</h1></body></html>");
            banners.add(Req.obj("bannerType", "web", "bannerUrl", page, "bannerTitle", b[n][0], "bannerImage", img, "bannerThumbUrl", thumb));
        }
        // the update package getVersion points at (a small placeholder file served by this server)
        files.put("download/app-" + Config.release() + ".apk", ("stand-in update package " + Config.release()).getBytes(StandardCharsets.UTF_8));
    }

    synchronized int id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String random(int hexChars) {
        StringBuilder s = new StringBuilder();
        while (s.length() < hexChars) s.append(Integer.toHexString(RND.nextInt(16)));
        return s.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder h = new StringBuilder();
            for (byte x : d) h.append(String.format("%02x", x));
            return h.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour RGB PNG, written by hand (no AWT, so it also works inside test sandboxes). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    String putFile(String ext, byte[] data) {
        String name = "files/" + random(16) + "." + ext;
        files.put(name, data);
        return name;
    }

    // ------------------------------------------------------------ sessions

    Session session(String id) {
        if (id == null || id.isEmpty()) return null;
        Session s = sessions.get(id);
        if (s == null) return null;
        if (now() - s.lastSeen > SESSION_IDLE_SECONDS || !users.containsKey(s.userId)) {
            sessions.remove(id);
            return null;
        }
        s.lastSeen = now();
        return s;
    }

    Session newSession(User u, String imei, String devToken) {
        // one device keeps one session: a new login on the same device replaces the old one
        if (imei != null && !imei.isEmpty()) sessions.values().removeIf(s -> imei.equals(s.imei));
        Session s = new Session();
        s.id = random(32);
        s.userId = u.id;
        s.imei = imei == null ? "" : imei;
        s.devToken = devToken == null ? "" : devToken;
        s.lastSeen = now();
        sessions.put(s.id, s);
        u.lastLogin = now();
        return s;
    }

    /** DES keys to try for a q=(data:...) request, in the app's order of preference. */
    List<String> desKeys(String sessionHeader, User u) {
        Set<String> keys = new LinkedHashSet<>();
        if (u != null && u.pwd != null && !u.pwd.isEmpty()) keys.add(Des.key(u.pwd, 2));
        // the client keys with the session id it holds, even one this server has already ended
        if (sessionHeader != null && !sessionHeader.isEmpty()) keys.add(Des.key(sessionHeader, 0));
        keys.add(Des.key(null, 0));
        // a client that still holds a saved password but no live session (reset / recovery flows)
        for (User other : users.values()) if (other.pwd != null && !other.pwd.isEmpty()) keys.add(Des.key(other.pwd, 2));
        return new ArrayList<>(keys);
    }

    // ------------------------------------------------------------ users

    User userByName(String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        for (User u : users.values()) {
            if (n.equalsIgnoreCase(u.username) || n.equals(u.phone) || n.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    User userByIm(String imname) {
        for (User u : users.values()) if (u.imname.equals(imname)) return u;
        return null;
    }

    User user(String id) {
        return users.get(Req.toInt(id, -1));
    }

    // ------------------------------------------------------------ verification codes

    String newCode(String target) {
        String code = String.format("%06d", RND.nextInt(1000000));
        Code c = new Code();
        c.code = code;
        c.time = now();
        codes.put(target, c);
        BackendServer.rememberCode(target, code);
        return code;
    }

    /** 0 ok, 39 no code asked, 35 expired, 36 wrong. consume = the code is used up on success. */
    int checkCode(String target, String code, boolean consume) {
        Code c = codes.get(target == null ? "" : target.trim());
        if (c == null) return 39;
        if (now() - c.time > CODE_TTL_SECONDS) return 35;
        if (code == null || !c.code.equals(code.trim())) return 36;
        if (consume) codes.remove(target.trim());
        return 0;
    }

    // ------------------------------------------------------------ bills

    Bill bill(int userId, int kind, long fen, String title, String img, int orderId) {
        Bill b = new Bill();
        b.id = id();
        b.userId = userId;
        b.kind = kind;
        b.money = fen;
        b.title = title;
        b.img = img;
        b.orderId = orderId;
        b.time = now();
        bills.add(b);
        return b;
    }

    /**
     * Queues a push message for a user, shaped like the UMeng payload the app reads (builder_id, body{dstUserId,
     * nickname of the sender, title: what the push is about (an order's or group's name, a new fan's nickname),
     * text: label as a sentence, its %s filled by the sender's nickname and the title, otherUserId}); a JSONObject
     * extra is merged into the body.
     */
    void push(int userId, int builderId, int fromUserId, String label, String title, Object extra) {
        User from = users.get(fromUserId);
        String nickname = from == null ? "" : from.nickname;
        // builder_id also goes in the body, where the push service's message carries it
        JSONObject body = Req.obj("builder_id", builderId, "dstUserId", String.valueOf(userId), "nickname", nickname,
                "title", title, "text", String.format(label, nickname, title), "otherUserId", String.valueOf(fromUserId), "extra", extra);
        if (extra instanceof JSONObject) body.putAll((JSONObject) extra);
        pushes.add(Req.obj("builder_id", builderId, "time", now(), "body", body));
    }

    // ------------------------------------------------------------ entities

    static final class User {
        int id;
        String username = "", phone = "", email = "", pwd = "", nickname = "", sex = "0", age = "0", avatar = "";
        String imname = "", impwd = "", descript = "", skill = "", classify = "", hobby = "", education = "", show = "";
        String marital = "0", city = "", company = "", profession = "", birthday = "";
        double lat, lng;
        long registerTime, lastLogin;
        // payments
        String payPwd = "";
        int payFails;
        long payLockedUntil;
        int withdrawFails;
        long balance, bail, charged;
        int bailFlag, vipFlag = 0, tradeOff, maintain;
        JSONObject identity;
        final Map<Integer, JSONObject> payAccounts = new HashMap<>();
        // settings
        int acceptOn = 1, soundOn = 1, vibrateOn = 1;
        int workStart = 8 * 60, workEnd = 18 * 60;
        String weeks = "1111100";
        final Map<String, JSONObject> publishSettings = new HashMap<>();
        JSONObject robSettings;
        // social
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blacklist = new LinkedHashSet<>();
        final Set<Integer> collections = new LinkedHashSet<>();
        final List<Integer> cart = new ArrayList<>();
        final Set<Integer> praisedItems = new LinkedHashSet<>();
    }

    static final class Session {
        String id, imei, devToken;
        int userId;
        long lastSeen;
    }

    static final class Code {
        String code;
        long time;
    }

    /** A published service (kind 1) or demand (kind 2). */
    static final class Item {
        int id, kind, ownerId, type, timeType = 1, priceType;
        long price, buyout, bespeak1, bespeak2, expiry, created;
        String title = "", desc = "", address = "", city = "", address1 = "", city1 = "", cycle = "";
        double lat, lng, lat1, lng1;
        final List<String> pics = new ArrayList<>();
        boolean onShelf = true, deleted;
        int sold;
        final Set<Integer> praisedBy = new LinkedHashSet<>();
        /** demands: 1 open, 2 has bids, 3 bid chosen (an order exists), 6 cancelled */
        int status = 1;
        int orderId;

        String cover() {
            return pics.isEmpty() ? "" : pics.get(0);
        }

        boolean expired() {
            long end = expiry > 0 ? expiry : bespeak2;
            return kind == 2 && end > 0 && end < now() && orderId == 0;
        }
    }

    static final class Bid {
        int id, itemId, bidderId;
        String leaveWords = "";
        long time;
        /** 0 open, 1 chosen, 2 rejected, 3 cancelled by bidder */
        int status;
    }

    /**
     * Order states as the app's order screens show them: 2 placed, waiting for the seller (a demand's order starts at
     * 3); 3 accepted, waiting for the service (the buyer may prepay); 4 in service; 5 paused; 6 cancelled;
     * 7 balanced, waiting for the final payment (complaint); 9 completed (comment, refund by its own status).
     */
    static final class Order {
        int id, itemId, kind, buyerId, sellerId, bidId, status = 1, count = 1;
        String title = "", leaveWords = "", address = "", city = "", fixReason = "";
        double lat, lng;
        long price, buyout, fixMoney, tip, prePayMoney, paid;
        int priceType, instant;
        long created, appointTime, acceptTime, startTime, pauseTime, runSeconds, endTime, payTime, cancelTime, prePayTime;
        boolean running;
        int cancelOrderType;
        boolean buyerDeleted, sellerDeleted, buyerCommented, sellerCommented;
        int remindCount;
        JSONObject complaint, refund, appeal;

        /** Work seconds so far. */
        long during() {
            return runSeconds + (running ? now() - startTime : 0);
        }

        /** Amount due at the end: fixed buyout or unit price per started hour, plus any fix. */
        long money() {
            if (priceType == 1) return buyout * Math.max(1, count) + fixMoney;
            long hours = Math.max(1, (during() + 3599) / 3600);
            return price * hours * Math.max(1, count) + fixMoney;
        }
    }

    static final class Comment {
        int id, orderId, itemId, authorId, targetId, kind, anonym;
        double credit, attitude, speed;
        String content = "";
        final List<String> pics = new ArrayList<>();
        long time;
        final Set<Integer> praisedBy = new LinkedHashSet<>();
        final Set<Integer> thumbDownBy = new LinkedHashSet<>();

        double score() {
            return Math.round((credit + attitude + speed) / 3 * 10) / 10.0;
        }
    }

    static final class Group {
        int id, ownerId, isPrivate;
        String imGroupId = "", name = "", title = "", city = "", img = "", groupType = "";
        long created;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> requests = new LinkedHashSet<>();
    }

    /** kind: 1 service income, 2 consume payment, 3 recharge, 4 withdraw, 5 bail, 6 refund */
    static final class Bill {
        int id, userId, kind, orderId;
        long money, time;
        String title = "", img = "";
        int otherUserId;
    }
}
