// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.cy.fufu.backend.Store.User;

/** api.md 2.1 / 2.2: login, register, codes, passwords, bindings, profile, settings, certification. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer s) {
        // the web pages the app opens at the server's root (WebViewActivity: help, about, agreements)
        for (String[] p : new String[][]{{"help.html", "Help"}, {"about.html", "About"}, {"agreements.html", "User agreement"},
                {"auth-protocol.html", "Authorization protocol"}, {"auth-agreements.html", "Employer agreement"}}) {
            s.store.pages.put(p[0], "<html><head><meta charset=\"utf-8\"><title>" + p[1] + "</title></head><body><h1>" + p[1] + "</h1></body></html>");
        }
        s.on("login", false, AccountApi::login);
        s.on("getVersion", false, r -> Req.ok("release", Config.release(), "level", Config.level(),
                "description", "Stand-in backend release " + Config.release(), "downUrl", r.base + "download/app-" + Config.release() + ".apk"));
        s.on("getConfig", false, r -> Config.config());
        s.on("isExist", false, AccountApi::isExist);
        s.on("getVerifyCode", false, AccountApi::getVerifyCode);
        s.on("verifyVerifyCode", false, r -> {
            int c = r.st.checkCode(r.s("username").trim(), r.s("code"), false);
            return c == 0 ? Req.ok() : Req.fail(c == 39 ? 36 : c);
        });
        s.on("register", false, AccountApi::registerUser);
        s.on("resetPWD", false, AccountApi::resetPwd);
        s.on("modifyPWD", true, AccountApi::modifyPwd);
        s.on("logout", false, AccountApi::logout);
        s.on("updateMyCity", true, r -> {
            User u = r.user;
            u.city = r.text("cityname");
            u.lat = r.d("lat", u.lat);
            u.lng = r.d("lng", u.lng);
            return Req.ok("city", u.city);
        });
        s.on("myAccount", true, r -> {
            User u = r.user;
            return Req.ok("alipay", acc(u, 1), "tenpay", acc(u, 2), "paypal", acc(u, 3), "money", u.balance,
                    "phone", u.phone, "email", u.email, "payPwdSet", u.payPwd.isEmpty() ? 0 : 1);
        });
        s.on("bindPhone", true, r -> bindContact(r, true));
        s.on("bindEmail", true, r -> bindContact(r, false));
        s.on("bindAccount", true, AccountApi::bindAccount);
        s.on("getAccountInfo", true, r -> {
            JSONObject a = r.user.payAccounts.get(accType(r.i("type", 1)));
            if (a == null) return Req.fail(11);
            return Req.ok("name", a.getString("name"), "account", a.getString("account"));
        });
        s.on("unbindAccount", true, r -> {
            User u = r.user;
            String target = r.i("typeOfVerifycode", 1) == 2 ? u.email : u.phone;
            int c = r.st.checkCode(target, r.s("code"), true);
            if (c != 0) return Req.fail(c == 39 ? 36 : c);
            if (u.payAccounts.remove(accType(r.i("type", 1))) == null) return Req.fail(11);
            return Req.ok();
        });
        s.on("myInfo", true, r -> info(r, r.user, false));
        s.on("modifyMyInfo", true, AccountApi::modifyMyInfo);
        s.on("myHomePage", false, r -> {
            User u = r.has("userId") ? r.st.user(r.s("userId")) : r.user;
            if (u == null) return Req.fail(r.user == null && !r.has("userId") ? 7 : 11);
            return info(r, u, true);
        });
        s.on("modifyPushSwitch", true, r -> {
            User u = r.user;
            if (r.has("acceptOn")) u.acceptOn = r.i("acceptOn", u.acceptOn) == 0 ? 0 : 1;
            if (r.has("soundOn")) u.soundOn = r.i("soundOn", u.soundOn) == 0 ? 0 : 1;
            if (r.has("vibrateOn")) u.vibrateOn = r.i("vibrateOn", u.vibrateOn) == 0 ? 0 : 1;
            return Req.ok("acceptOn", u.acceptOn, "soundOn", u.soundOn, "vibrateOn", u.vibrateOn);
        });
        s.on("myServiceTime", true, AccountApi::serviceTime);
        s.on("myFeedback", true, r -> {
            if (Req.text0(r.s("content")).trim().isEmpty()) return Req.fail(38);
            r.st.feedback.add(Req.obj("userId", r.uid(), "content", r.text("content"), "time", Store.now()));
            return Req.ok();
        });
        s.on("myIdentify", true, AccountApi::identify);
        s.on("getVipBail", true, r -> {
            User u = r.user;
            // CertificationActivity hands bail on as the deposit to pay while bailFlag is not 1
            return Req.ok("bail", u.bailFlag == 1 ? u.bail : OrderApi.BAIL_FEN, "bailFlag", u.bailFlag, "vipFlag", u.vipFlag, "tradeOffFlag", u.tradeOff, "maintainFlag", u.maintain);
        });
        s.on("setVipBail", true, AccountApi::setVipBail);
        s.on("bailInfo", true, r -> Req.ok("tradeOff", r.user.tradeOff, "maintain", r.user.maintain,
                "bail", r.user.bailFlag == 1 ? 1 : 0, "vip", r.user.vipFlag == 1 ? 1 : 0));
        s.on("serviceSettings", true, r -> publishSettings(r, "service"));
        s.on("consumeSettings", true, r -> publishSettings(r, "consume"));
        s.on("myPublishSvcConsumeNum", true, AccountApi::publishSummary);
        s.on("checkSensitiveWords", false, r -> {
            String txt = r.text("txt").toLowerCase();
            JSONArray hits = new JSONArray();
            for (String w : r.st.sensitiveWords) if (txt.contains(w.toLowerCase())) hits.add(w);
            return Req.ok("checkResult", hits.isEmpty() ? 0 : 1, "sensitiveWords", String.join(",", hits.toJavaList(String.class)));
        });
    }

    // ------------------------------------------------------------ login / register

    static JSONObject login(Req r) {
        Store st = r.st;
        String imei = r.s("imei"), dev = r.s("devToken");
        if (!r.has("username")) {
            // session login by device: the device's session must still be alive
            Store.Session found = r.session;
            if (found == null && !imei.isEmpty()) {
                for (Store.Session s : st.sessions.values()) {
                    if (imei.equals(s.imei) && (dev.isEmpty() || dev.equals(s.devToken))) found = st.session(s.id);
                    if (found != null) break;
                }
            }
            if (found == null && st.kickedDevices.remove(imei)) return Req.error(615, 7);
            // a device without a session browses as a guest: a session id, no user
            if (found == null) return Req.ok("sessionId", Store.random(32), "userId", "");
            if (!dev.isEmpty()) found.devToken = dev;
            return loginRecords(st, st.users.get(found.userId), found);
        }
        User u = st.userByName(r.s("username"));
        if (u == null) return Req.error(601, 11);
        if (!u.pwd.equalsIgnoreCase(r.s("password").trim())) return Req.error(602, 48);
        // one live session per account: other devices are logged out (their session login gets 615)
        for (Store.Session s : st.sessions.values()) {
            if (s.userId == u.id && !s.imei.isEmpty() && !s.imei.equals(imei)) st.kickedDevices.add(s.imei);
        }
        st.sessions.values().removeIf(s -> s.userId == u.id);
        return loginRecords(st, u, st.newSession(u, imei, dev));
    }

    static JSONObject loginRecords(Store st, User u, Store.Session s) {
        return Req.ok("userId", String.valueOf(u.id), "sessionId", s.id, "userName", u.username, "nickname", u.nickname,
                "sex", u.sex, "age", u.age, "company", u.company, "profession", u.profession, "marriage", u.marital,
                "education", u.education, "serviceType", u.skill, "description", u.descript, "hobby", u.hobby,
                "phone", u.phone, "email", u.email, "userScore", String.valueOf(MarketApi.userScore(st, u.id)),
                "fansTotal", String.valueOf(SocialApi.fans(st, u.id).size()), "userHeadPicture", u.avatar,
                "imname", u.imname, "impwd", u.impwd, "psd", u.payPwd.isEmpty() ? "0" : "1");
    }

    static boolean isMail(String target) {
        return target.contains("@");
    }

    static JSONObject isExist(Req r) {
        String value = r.text("value").trim();
        if (value.isEmpty()) return Req.fail(38);
        boolean taken;
        if (r.i("type", 1) == 2) {
            taken = false;
            for (User u : r.st.users.values()) taken |= Req.text0(u.nickname).trim().equals(value);
        } else {
            taken = r.st.userByName(value) != null;
        }
        return taken ? Req.fail(12) : Req.ok();
    }

    static JSONObject getVerifyCode(Req r) {
        String target = r.any("mobile", "mailbox", "phone", "email", "username").trim();
        if (target.isEmpty()) return Req.fail(38);
        r.st.newCode(target);
        return Req.ok();
    }

    static JSONObject registerUser(Req r) {
        Store st = r.st;
        String name = r.s("username").trim();
        if (name.isEmpty() || !r.has("password")) return Req.error(603, 38);
        if (st.userByName(name) != null) return Req.error(603, 40);
        int c = st.checkCode(name, r.s("verifycode"), true);
        if (c != 0) return Req.error(603, c);
        User u = new User();
        u.id = st.id();
        u.username = name;
        if (isMail(name)) u.email = name;
        else u.phone = name;
        u.pwd = r.s("password").trim().toLowerCase();
        u.nickname = r.has("nickname") ? r.text("nickname") : "user" + u.id;
        u.age = r.has("age") ? r.s("age") : "0";
        u.sex = r.has("sex") ? r.s("sex") : "0";
        u.skill = r.text("skill");
        u.descript = r.text("descript");
        u.avatar = r.image(r.s("image"));
        u.imname = "im" + u.id;
        u.impwd = Store.random(12);
        u.registerTime = Store.now();
        st.users.put(u.id, u);
        return Req.ok("userId", String.valueOf(u.id));
    }

    static JSONObject resetPwd(Req r) {
        User u = r.st.userByName(r.s("username"));
        if (u == null) return Req.fail(11);
        int c = r.st.checkCode(r.s("username").trim(), r.s("code"), false);
        if (c != 0) return Req.fail(c == 39 ? 36 : c);
        String pwd = r.s("pwd").trim().toLowerCase();
        if (pwd.length() != 32) return Req.fail(48);
        if (pwd.equals(u.pwd)) return Req.fail(20);
        r.st.codes.remove(r.s("username").trim());
        u.pwd = pwd;
        r.st.sessions.values().removeIf(s -> s.userId == u.id);
        return Req.ok();
    }

    static JSONObject modifyPwd(Req r) {
        User u = r.user;
        String target = r.has("username") ? r.s("username").trim() : (u.phone.isEmpty() ? u.email : u.phone);
        if (r.st.userByName(target) != u) return Req.fail(11);
        int c = r.st.checkCode(target, r.s("code"), false);
        if (c != 0) return Req.fail(c == 39 ? 36 : c);
        if (!u.pwd.equalsIgnoreCase(r.s("password").trim())) return Req.fail(48);
        String np = r.s("newpwd").trim().toLowerCase();
        if (np.length() != 32 || np.equals(u.pwd)) return Req.fail(20);
        r.st.codes.remove(target);
        u.pwd = np;
        return Req.ok();
    }

    static JSONObject logout(Req r) {
        String imei = r.s("imei");
        if (r.session != null) r.st.sessions.remove(r.session.id);
        if (!imei.isEmpty() && r.user != null) {
            int uid = r.user.id;
            r.st.sessions.values().removeIf(s -> s.userId == uid && imei.equals(s.imei));
        }
        return Req.ok();
    }

    // ------------------------------------------------------------ bindings

    static String acc(User u, int type) {
        JSONObject a = u.payAccounts.get(type);
        return a == null ? "" : a.getString("account");
    }

    /** BindMoney TYPE / getAccountInfo type: 1 Alipay, 2 WeChat (tenpay), 3 PayPal. */
    static int accType(int t) {
        return t < 1 || t > 3 ? 1 : t;
    }

    static JSONObject bindContact(Req r, boolean phone) {
        String target = (phone ? r.any("phone", "mobile") : r.any("email", "mailbox")).trim();
        if (target.isEmpty()) return Req.fail(38);
        if (!r.has("code")) return Req.fail(39);
        User other = r.st.userByName(target);
        if (other != null && other != r.user) return Req.fail(40);
        int c = r.st.checkCode(target, r.s("code"), true);
        if (c != 0) return Req.fail(c == 39 ? 36 : c);
        if (phone) r.user.phone = target;
        else r.user.email = target;
        return Req.ok();
    }

    static JSONObject bindAccount(Req r) {
        int type = accType(r.i("accType", 1));
        String account = r.s("account");
        if (account.isEmpty() && r.has("code")) account = "wx_" + Store.md5(r.s("code")).substring(0, 12);
        if (account.isEmpty()) return Req.fail(38);
        JSONObject old = r.user.payAccounts.get(type);
        if (old != null && account.equals(old.getString("account"))) return Req.fail(12);
        r.user.payAccounts.put(type, Req.obj("name", r.has("username") ? r.text("username") : account, "account", account, "time", Store.now()));
        return Req.ok();
    }

    // ------------------------------------------------------------ profile

    static JSONObject info(Req r, User u, boolean home) {
        Store st = r.st;
        // grade is the user's level 1..5: the average score of their ratings, rounded, clamped to 1..5 (1 with none)
        JSONObject o = Req.ok("name", u.username, "nickname", u.nickname, "classify", u.classify, "score", MarketApi.userScore(st, u.id),
                "userId", String.valueOf(u.id), "show", u.show, "fans", SocialApi.fans(st, u.id).size(), "age", u.age, "sex", u.sex,
                "concerns", u.follows.size(), "grade", Math.max(1, Math.min(5, Math.round(MarketApi.userScore(st, u.id)))), "city", u.city, "hobby", u.hobby,
                "education", u.education, "money", u.balance, "income", OrderApi.income(st, u.id, 0), "imgUrl", u.avatar,
                "birthday", u.birthday, "marital", u.marital, "description", u.descript, "skill", u.skill,
                "phone", u.phone, "email", u.email, "imname", u.imname);
        if (home) {
            o.put("isFoucs", r.user != null && r.user.follows.contains(u.id) ? 1 : 0);
            boolean online = st.sessions.values().stream().anyMatch(s -> s.userId == u.id);
            o.put("isOnline", online ? 1 : 0);
            o.put("lastLoginTimestamp", u.lastLogin);
            o.put("registerTime", u.registerTime);
            JSONArray list = new JSONArray();
            double[] here = r.here();
            for (Store.Item it : st.items.values()) {
                if (it.ownerId != u.id || it.kind != 1 || it.deleted || !it.onShelf) continue;
                list.add(Req.obj("orderId", it.id, "title", it.title, "instant", it.timeType, "serviceType", it.type,
                        "praiseNum", it.praisedBy.size(), "score", MarketApi.itemScore(st, it), "price", it.price,
                        "aprice", it.priceType, "buyout", it.buyout, "sold", it.sold,
                        "nearby", Req.distance(here[0], here[1], it.lat, it.lng),
                        "isPraised", it.praisedBy.contains(r.uid()) ? 1 : 0, "imgUrl", it.cover(), "city", it.city));
            }
            o.put("severlist", list);
        }
        return o;
    }

    /** The app sends the text fields Base64-encoded and shows what comes back as it is: they are kept decoded. */
    static JSONObject modifyMyInfo(Req r) {
        User u = r.user;
        if (r.has("nickName")) u.nickname = r.text("nickName");
        if (r.has("sex")) u.sex = r.s("sex");
        if (r.has("age")) u.age = r.s("age");
        if (r.has("marital")) u.marital = r.s("marital");
        if (r.has("classify")) u.classify = r.text("classify");
        if (r.has("hobby")) u.hobby = r.text("hobby");
        if (r.has("education")) u.education = r.text("education");
        if (r.has("show")) u.show = r.text("show");
        if (r.has("birthday")) u.birthday = r.s("birthday");
        if (r.has("pic")) {
            if (r.i("flag", 0) == 0) {
                String p = r.image(r.s("pic"));
                if (!p.isEmpty()) u.avatar = p;
            } else {
                String path = Req.text0(r.s("pic"));
                int at = path.indexOf("files/");
                u.avatar = at >= 0 ? path.substring(at) : path;
            }
        }
        return Req.ok("imgUrl", u.avatar);
    }

    static JSONObject serviceTime(Req r) {
        User u = r.user;
        if (r.has("workStart") || r.has("workEnd")) {
            int a = r.i("workStart", u.workStart), b = r.i("workEnd", u.workEnd);
            if (a < 0 || b > 24 * 60 || a >= b) return Req.fail(20);
            u.workStart = a;
            u.workEnd = b;
        }
        String[] days = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        StringBuilder w = new StringBuilder(u.weeks);
        for (int n = 0; n < 7; n++) if (r.has(days[n])) w.setCharAt(n, r.i(days[n], 0) == 0 ? '0' : '1');
        u.weeks = w.toString();
        JSONObject o = Req.ok("workStart", u.workStart, "workEnd", u.workEnd, "serviceWeeks", u.weeks);
        for (int n = 0; n < 7; n++) o.put(days[n], u.weeks.charAt(n) - '0');
        return o;
    }

    static JSONObject identify(Req r) {
        User u = r.user;
        String name = r.text("name"), id = r.s("identify").trim();
        if (name.isEmpty() || id.length() < 15) return Req.fail(20);
        JSONObject o = Req.obj("name", name, "identify", id, "sex", r.s("sex"), "idEpired", r.s("idEpired"),
                "yourPic", r.image(r.s("yourPic")), "idFace", r.image(r.s("idFace")), "idBack", r.image(r.s("idBack")),
                "phone", r.s("phone"), "address", r.text("address"), "time", Store.now());
        u.identity = o;
        u.vipFlag = 2; // pending review
        return Req.ok("vipFlag", u.vipFlag);
    }

    /** type 1 trade-off guarantee, 2 after-sales maintenance, 3 bail, 4 verified identity; value 0/1. */
    static JSONObject setVipBail(Req r) {
        User u = r.user;
        int v = r.i("value", 0) == 0 ? 0 : 1;
        switch (r.i("type", 0)) {
            case 1:
                if (v == 1 && u.bailFlag != 1) return Req.fail(46);
                u.tradeOff = v;
                break;
            case 2:
                u.maintain = v;
                break;
            case 3:
                if (v == 1 && u.bail <= 0) return Req.fail(21);
                u.bailFlag = v;
                break;
            case 4:
                if (v == 1 && u.identity == null) return Req.fail(11);
                u.vipFlag = v == 1 ? Math.max(u.vipFlag, 2) : 0;
                break;
            default:
                return Req.fail(20);
        }
        return Req.ok();
    }

    static JSONObject publishSettings(Req r, String which) {
        JSONObject o = Req.obj("tradeOff", r.i("tradeOff", 0), "maintain", r.i("maintaince", r.i("maintain", 0)),
                "bail", r.i("bail", 0), "vip", r.i("vip", 0), "sex", r.i("sex", 0), "age", r.s("age"),
                "radius", r.s("radius"), "score", r.s("score"));
        r.user.publishSettings.put(which, o);
        return Req.ok();
    }

    static JSONObject publishSummary(Req r) {
        Store st = r.st;
        int uid = r.uid();
        int services = 0, consumes = 0;
        for (Store.Item it : st.items.values()) {
            if (it.ownerId != uid || it.deleted) continue;
            if (it.kind == 1) services++;
            else consumes++;
        }
        for (Store.Order o : st.orders.values()) if (o.buyerId == uid && o.kind == 1) consumes++;
        if (services == 0 && consumes == 0 && r.user.balance == 0 && r.user.bail == 0) return Req.fail(11);
        return Req.ok("serviceNum", services, "consumeNum", consumes, "incomeThisMonth", OrderApi.income(st, uid, OrderApi.monthStart(Store.now())),
                "acctMoney", r.user.balance, "bail", r.user.bail, "vip", r.user.vipFlag == 1 ? 1 : 0);
    }
}
