// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import app.cy.fufu.backend.Store.Bid;
import app.cy.fufu.backend.Store.Comment;
import app.cy.fufu.backend.Store.Item;
import app.cy.fufu.backend.Store.Order;
import app.cy.fufu.backend.Store.User;

/** api.md 2.3 - 2.7: home, search, detail, comments, praise, favourites, cart, publishing, demands and bids. */
final class MarketApi {
    private MarketApi() {
    }

    /** nearby filter index -> radius in metres (0 = any). */
    static final int[] RADIUS = {0, 1000, 3000, 5000, 10000};

    static void register(BackendServer s) {
        s.on("homePage", false, MarketApi::homePage);
        s.on("orderSearchService", false, r -> Req.ok("serviceList", search(r, 1)));
        s.on("orderSearchConsume", false, r -> Req.ok("consumeList", search(r, 2)));
        s.on("consumeClassify", false, r -> {
            JSONArray a = new JSONArray();
            for (Object[] k : Config.SKILLS) a.add(Req.obj("typeId", k[0], "name", k[1]));
            return Req.ok("classifyList", a);
        });
        s.on("getOneServiceDetail", false, MarketApi::serviceDetail);
        s.on("getOneConsumeDetail", false, MarketApi::consumeDetail);
        s.on("commentsFromOneService", false, MarketApi::itemComments);
        s.on("commentsGetTotal", false, MarketApi::userComments);
        s.on("commentPraise", true, r -> commentVote(r, true));
        s.on("thumbDown", true, r -> commentVote(r, false));
        s.on("givePraise", true, MarketApi::givePraise);
        s.on("collectionDelCollection", true, r -> {
            Item it = item(r, r.any("serviceId", "serviceid", "id"), 0);
            if (it == null) return Req.fail(11);
            if (r.i("type", 1) == 1) {
                if (!r.user.collections.add(it.id)) return Req.fail(12);
            } else if (!r.user.collections.remove(it.id)) return Req.fail(11);
            return Req.ok("isCollectedByMe", r.user.collections.contains(it.id) ? 1 : 0);
        });
        s.on("myCollection", true, MarketApi::myCollection);
        s.on("myShare", false, MarketApi::myShare);
        s.on("serviceUpDown", true, r -> {
            Item it = item(r, r.any("serviceId", "id", "orderId"), 1);
            if (it == null) return Req.fail(11);
            if (it.ownerId != r.uid()) return Req.fail(12);
            it.onShelf = r.i("type", 1) == 1;
            return Req.ok("shelfFlag", it.onShelf ? 1 : 0);
        });
        s.on("shoppingCartAdd", true, r -> {
            Item it = item(r, r.any("serviceid", "serviceId"), 1);
            if (it == null || it.deleted) return Req.fail(11);
            if (r.user.cart.contains(it.id)) return Req.fail(12);
            r.user.cart.add(it.id);
            return Req.ok("cartNum", r.user.cart.size());
        });
        s.on("shoppingCartGet", true, MarketApi::cart);
        s.on("shoppingCartDel", true, r -> {
            int n = 0;
            for (String id : r.any("serviceid", "serviceId").split("[;,]")) {
                if (r.user.cart.remove((Integer) Req.toInt(id, -1))) n++;
            }
            return n == 0 ? Req.fail(11) : Req.ok("cartNum", r.user.cart.size());
        });
        s.on("buyCart", true, r -> {
            Item it = item(r, r.any("serviceId", "serviceid"), 1);
            if (it == null || it.deleted || !it.onShelf) return Req.fail(11);
            if (it.ownerId == r.uid()) return Req.fail(12);
            Order o = OrderApi.newServiceOrder(r, it);
            r.user.cart.remove((Integer) it.id);
            return Req.ok("orderId", o.id);
        });
        s.on("publishService", true, r -> publish(r, 1, false));
        s.on("editService", true, r -> publish(r, 1, true));
        s.on("publishConsume", true, r -> publish(r, 2, false));
        s.on("cpyConsume", true, r -> publish(r, 2, true));
        s.on("getOneServiceDetailForEdit", true, r -> forEdit(r, 1));
        s.on("getOneConsumeDetailForEdit", true, r -> forEdit(r, 2));
        s.on("myPublishedServices", true, r -> myPublished(r, 1));
        s.on("myPublishedConsumes", true, r -> myPublished(r, 2));
        s.on("bidListFromOneConsume", false, MarketApi::bidList);
        s.on("bidSelected", true, MarketApi::bidSelected);
        s.on("bidCancelBid", true, MarketApi::bidCancelBid);
        s.on("robConsumeList", true, MarketApi::robList);
        s.on("robConsumeSettingsGet", true, r -> robSettings(r.user));
        s.on("robConsumeSettingsModify", true, MarketApi::robSettingsModify);
        s.on("report", true, MarketApi::report);
    }

    // ------------------------------------------------------------ shared views

    static Item item(Req r, String id, int kind) {
        Item it = r.st.items.get(Req.toInt(id, -1));
        if (it == null || (kind != 0 && it.kind != kind)) return null;
        return it;
    }

    static List<Comment> commentsOn(Store st, Predicate<Comment> p) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments.values()) if (p.test(c)) out.add(c);
        return out;
    }

    static double avg(List<Comment> cs, java.util.function.ToDoubleFunction<Comment> f) {
        if (cs.isEmpty()) return 0;
        double sum = 0;
        for (Comment c : cs) sum += f.applyAsDouble(c);
        return Math.round(sum / cs.size() * 10) / 10.0;
    }

    /** Average score of the comments a user received (0 when none). */
    static double userScore(Store st, int uid) {
        return avg(commentsOn(st, c -> c.targetId == uid), Comment::score);
    }

    static double itemScore(Store st, Item it) {
        return avg(commentsOn(st, c -> c.itemId == it.id && c.targetId == it.ownerId), Comment::score);
    }

    static long dist(Req r, Item it) {
        double[] h = r.here();
        return Req.distance(h[0], h[1], it.lat, it.lng);
    }

    static int bidCount(Store st, Item it) {
        int n = 0;
        for (Bid b : st.bids.values()) if (b.itemId == it.id && b.status != 3) n++;
        return n;
    }

    /** Demand state as the detail page reads it (1 open, 2 bids, then the order's state, 6 cancelled). */
    static int demandStatus(Store st, Item it) {
        if (it.status == 6) return 6;
        Order o = st.orders.get(it.orderId);
        if (o != null) return o.status;
        return bidCount(st, it) > 0 ? 2 : 1;
    }

    static JSONObject serviceJson(Req r, Item it) {
        User owner = r.st.users.get(it.ownerId);
        return Req.obj("serviceId", it.id, "title", it.title, "serviceType", it.type, "price", it.price, "buyout", it.buyout,
                "priceType", it.priceType, "previewImage", it.cover(), "area", it.city, "isPraise", it.praisedBy.contains(r.uid()) ? 1 : 0,
                "timeType", it.timeType, "praiseNum", it.praisedBy.size(), "range", it.address, "distance", dist(r, it),
                "score", itemScore(r.st, it), "serviceDelays", it.cycle, "servicContent", it.desc, "soldNum", it.sold,
                "lat", it.lat, "lng", it.lng, "servantId", it.ownerId, "nickname", owner == null ? "" : owner.nickname);
    }

    static JSONObject demandJson(Req r, Item it) {
        return Req.obj("orderId", it.id, "title", it.title, "previewImage", it.cover(), "biddingTotal", bidCount(r.st, it),
                "distance", dist(r, it), "isPraise", it.praisedBy.contains(r.uid()) ? 1 : 0, "praiseNum", it.praisedBy.size(),
                "city", it.city, "timeType", it.timeType, "priceType", it.priceType, "price", it.price, "buyout", it.buyout,
                "score", userScore(r.st, it.ownerId), "consumeType", it.type, "consumeContent", it.desc, "sold", it.sold,
                "instanceOrnot", it.timeType, "lat", it.lat, "lng", it.lng, "status", demandStatus(r.st, it));
    }

    static JSONArray posters(Item it) {
        JSONArray a = new JSONArray();
        for (String p : it.pics) a.add(Req.obj("url", p));
        return a;
    }

    // ------------------------------------------------------------ home / search

    static List<Item> visible(Store st, int kind) {
        List<Item> out = new ArrayList<>();
        for (Item it : st.items.values()) {
            if (it.kind != kind || it.deleted) continue;
            if (kind == 1 && !it.onShelf) continue;
            if (kind == 2 && (it.status == 6 || it.orderId != 0 || it.expired())) continue;
            out.add(it);
        }
        return out;
    }

    static JSONObject homePage(Req r) {
        List<Item> list = visible(r.st, 1);
        list.sort(Comparator.comparingInt((Item it) -> -(it.praisedBy.size() + it.sold)).thenComparing(it -> -it.created));
        JSONArray out = new JSONArray();
        for (Item it : r.page(list, "beginIndex", "number", 10)) out.add(serviceJson(r, it));
        JSONArray banners = new JSONArray();
        for (JSONObject b : r.st.banners) {
            JSONObject c = new JSONObject(true);
            c.putAll(b);
            c.put("bannerUrl", r.base + b.getString("bannerUrl"));
            banners.add(c);
        }
        return Req.ok("banner", banners, "serviceIdName", "recommend", "serviceTotal", list.size(), "serviceList", out);
    }

    static boolean matchesType(String concern, Item it) {
        String c = Req.text0(concern).trim();
        if (c.isEmpty() || "0".equals(c)) return true;
        int id = Req.toInt(c, -1);
        if (id > 0) return it.type == id;
        boolean known = false;
        for (Object[] k : Config.SKILLS) {
            boolean named = c.equals(k[1]) || c.equalsIgnoreCase((String) k[2]);
            if (named && (Integer) k[0] == it.type) return true;
            known |= named;
        }
        // a category name this server does not know (e.g. an "all" tab title) filters nothing
        return !known;
    }

    static boolean contains(String haystackB64, String needle) {
        return Req.text0(haystackB64).toLowerCase().contains(needle.toLowerCase());
    }

    static boolean range(Req r, String minKey, String maxKey, double v) {
        if (r.has(minKey) && v < r.d(minKey, 0)) return false;
        return !r.has(maxKey) || v <= r.d(maxKey, 0);
    }

    /** orderSearchService (kind 1) / orderSearchConsume (kind 2) with the list filters of api.md 2.3. */
    static JSONArray search(Req r, int kind) {
        Store st = r.st;
        String kw = r.text("keyword").trim();
        int nearby = r.i("nearby", 0);
        int radius = nearby >= 0 && nearby < RADIUS.length ? RADIUS[nearby] : 0;
        List<Item> list = new ArrayList<>();
        for (Item it : visible(st, kind)) {
            User o = st.users.get(it.ownerId);
            if (o == null) continue;
            if (r.user != null && (r.user.blacklist.contains(o.id) || o.blacklist.contains(r.uid()))) continue;
            if (!kw.isEmpty() && !contains(it.title, kw) && !contains(it.desc, kw) && !contains(o.nickname, kw)
                    && !Config.skillName(it.type).contains(kw)) continue;
            if (!matchesType(r.s("concerntype"), it)) continue;
            if (radius > 0 && dist(r, it) > radius) continue;
            // sex: 1 male, 0 female, 2 (or none) either
            if (r.i("sex", 2) != 2 && Req.toInt(o.sex, -1) != r.i("sex", 2)) continue;
            if (r.i("instant", 0) > 0 && it.timeType != r.i("instant", 0)) continue;
            int age = Req.toInt(o.age, 0);
            if (!range(r, "minAge", r.has("MaxAge") ? "MaxAge" : "maxAge", age)) continue;
            double score = kind == 1 ? itemScore(st, it) : userScore(st, o.id);
            if (!range(r, "minScore", "maxScore", score)) continue;
            if (r.has("minCredit") && avg(commentsOn(st, c -> c.targetId == o.id), c -> c.credit) < r.d("minCredit", 0)) continue;
            if (it.priceType == 0 && !range(r, "minPrice", "maxPrice", it.price)) continue;
            if (it.priceType == 1 && !range(r, "minAPrice", "maxAPrice", it.buyout)) continue;
            if (kind == 1 && r.has("workStart") && o.workEnd < r.i("workStart", 0)) continue;
            if (kind == 1 && r.has("workEnd") && o.workStart > r.i("workEnd", 24 * 60)) continue;
            if (r.i("tradeOff", 0) == 1 && o.tradeOff != 1) continue;
            if (r.i("maintain", 0) == 1 && o.maintain != 1) continue;
            if (r.i("bail", 0) == 1 && o.bailFlag != 1) continue;
            if (r.i("vip", 0) == 1 && o.vipFlag != 1) continue;
            if (kind == 2 && r.has("status") && demandStatus(st, it) != r.i("status", 1)) continue;
            list.add(it);
        }
        sort(r, list);
        JSONArray out = new JSONArray();
        for (Item it : r.page(list, "beginIndex", "number", 10)) out.add(kind == 1 ? serviceJson(r, it) : demandJson(r, it));
        return out;
    }

    /** sorting: 1 popular, 2 nearest, 3 price low-high, 4 price high-low, 5 best score, 6 newest. */
    static void sort(Req r, List<Item> list) {
        Store st = r.st;
        Comparator<Item> cmp;
        switch (r.i("sorting", 1)) {
            case 2: cmp = Comparator.comparingLong(it -> dist(r, it)); break;
            case 3: cmp = Comparator.comparingLong(it -> it.priceType == 1 ? it.buyout : it.price); break;
            case 4: cmp = Comparator.comparingLong(it -> -(it.priceType == 1 ? it.buyout : it.price)); break;
            case 5: cmp = Comparator.comparingDouble(it -> -itemScore(st, it)); break;
            case 6: cmp = Comparator.comparingLong(it -> -it.created); break;
            default: cmp = Comparator.comparingInt(it -> -(it.praisedBy.size() + it.sold)); break;
        }
        list.sort(cmp.thenComparingInt(it -> -it.id));
    }

    // ------------------------------------------------------------ detail

    static JSONObject author(Req r, User u, JSONObject o) {
        o.put("authorIcon", u.avatar);
        o.put("authorNick", u.nickname);
        o.put("authorSkill", u.skill);
        o.put("authorFans", SocialApi.fans(r.st, u.id).size());
        o.put("authorDesc", u.descript);
        o.put("authorId", String.valueOf(u.id));
        o.put("authorScore", userScore(r.st, u.id));
        o.put("authorCity", u.city);
        o.put("authorSex", u.sex);
        return o;
    }

    static JSONObject serviceDetail(Req r) {
        Item it = item(r, r.any("id", "serviceId"), 1);
        if (it == null || it.deleted) return Req.fail(11);
        User u = r.st.users.get(it.ownerId);
        List<Comment> cs = commentsOn(r.st, c -> c.itemId == it.id && c.targetId == it.ownerId);
        JSONObject radius = u.publishSettings.get("service");
        JSONObject o = Req.ok("posters", posters(it), "title", it.title, "instant", it.timeType, "serviceTypeName", Config.skillName(it.type),
                "serviceTypeId", it.type, "desc", it.desc, "timeExpected", it.cycle, "price", it.price, "priceType", it.priceType,
                "buyout", it.buyout, "distance", dist(r, it), "serviceWeeks", u.weeks, "serviceTimeMin", u.workStart,
                "serviceTimeMax", u.workEnd, "authorTypeId", it.type, "address", it.address, "lat", it.lat, "lng", it.lng,
                "speed", avg(cs, c -> c.speed), "attitude", avg(cs, c -> c.attitude), "credibility", avg(cs, c -> c.credit),
                "url", shareUrl(r, 2, it.id), "distanceService", radius == null ? "" : radius.getString("radius"),
                "deals", it.sold, "praiseNum", it.praisedBy.size(), "tradeOff", u.tradeOff, "maintain", u.maintain,
                "bail", u.bailFlag == 1 ? 1 : 0, "vip", u.vipFlag == 1 ? 1 : 0, "city", it.city,
                "isPraiseByMe", it.praisedBy.contains(r.uid()) ? 1 : 0,
                "isCollectedByMe", r.user != null && r.user.collections.contains(it.id) ? 1 : 0, "shelfFlag", it.onShelf ? 1 : 0,
                "serviceId", it.id, "score", itemScore(r.st, it));
        return author(r, u, o);
    }

    static JSONObject consumeDetail(Req r) {
        Item it = item(r, r.any("id", "orderId"), 2);
        if (it == null || it.deleted) return Req.fail(11);
        User u = r.st.users.get(it.ownerId);
        JSONArray addr = new JSONArray();
        addr.add(Req.obj("city", it.city, "address", it.address, "lat", it.lat, "lng", it.lng));
        if (!it.address1.isEmpty()) addr.add(Req.obj("city", it.city1, "address", it.address1, "lat", it.lat1, "lng", it.lng1));
        long end = it.expiry > 0 ? it.expiry : it.bespeak2;
        JSONObject o = Req.ok("title", it.title, "instant", it.timeType, "demandTypeName", Config.skillName(it.type), "addressArr", addr,
                "posters", posters(it), "countBid", bidCount(r.st, it), "timeExpected", it.cycle, "price", it.price,
                "priceType", it.priceType, "buyout", it.buyout, "city", it.city, "distance", dist(r, it), "desc", it.desc,
                "timeRemainedSelected", end > 0 ? Math.max(0, end - Store.now()) : 0, "bidStatus", demandStatus(r.st, it),
                "url", shareUrl(r, 1, it.id), "bespeak1", it.bespeak1, "bespeak2", it.bespeak2, "expiry", it.expiry,
                "overdue", it.expired() ? 1 : 0, "orderId", it.id);
        return author(r, u, o);
    }

    // ------------------------------------------------------------ comments and praise

    static JSONObject commentJson(Req r, Comment c) {
        User a = r.st.users.get(c.authorId);
        boolean anon = c.anonym == 1;
        Order o = r.st.orders.get(c.orderId);
        return Req.obj("id", c.id, "commentId", c.id, "orderType", r.endpoint.equals("commentsFromOneService") ? Config.skillName(r.st.items.get(c.itemId).type) : r.st.items.get(c.itemId).type, "anonym", c.anonym, "score", c.score(),
                "img", anon || a == null ? "" : a.avatar, "commentTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(java.time.Instant.ofEpochSecond(c.time).atZone(OrderApi.ZONE)), "commentContent", c.content,
                "praiseNum", c.praisedBy.size(), "trampleNum", c.thumbDownBy.size(), "sex", a == null ? "" : a.sex,
                "commentImg", String.join("|", c.pics), "pics", String.join("|", c.pics), "name", anon || a == null ? "" : a.nickname,
                "thumbUp", c.praisedBy.contains(r.uid()) ? 1 : 0, "thumbDown", c.thumbDownBy.contains(r.uid()) ? 1 : 0,
                "commentUserId", anon ? "" : String.valueOf(c.authorId), "orderId", c.orderId, "serviceOrConsume", c.kind,
                "credit", c.credit, "attitude", c.attitude, "speed", c.speed, "title", o == null ? "" : o.title);
    }

    /** sortType: 1 newest, 2 score, 3 most praised, 4 with pictures first, 5 oldest; isLow2High reverses. */
    static JSONArray sortedComments(Req r, List<Comment> cs) {
        Comparator<Comment> cmp;
        switch (r.i("sortType", 1)) {
            case 2: cmp = Comparator.comparingDouble(c -> -c.score()); break;
            case 3: cmp = Comparator.comparingInt(c -> -c.praisedBy.size()); break;
            case 4: cmp = Comparator.comparingInt(c -> c.pics.isEmpty() ? 1 : 0); break;
            case 5: cmp = Comparator.comparingLong(c -> c.time); break;
            default: cmp = Comparator.comparingLong(c -> -c.time); break;
        }
        cmp = cmp.thenComparingInt(c -> -c.id);
        if (r.i("isLow2High", 0) == 1) cmp = cmp.reversed();
        cs.sort(cmp);
        JSONArray a = new JSONArray();
        for (Comment c : r.page(cs, "beginIndex", "number", 0)) a.add(commentJson(r, c));
        return a;
    }

    static JSONObject itemComments(Req r) {
        List<Comment> cs;
        if (r.has("serviceId")) {
            Item it = item(r, r.s("serviceId"), 0);
            if (it == null) return Req.fail(11);
            cs = commentsOn(r.st, c -> c.itemId == it.id && c.targetId == it.ownerId);
        } else {
            int oid = r.i("orderId", -1);
            cs = commentsOn(r.st, c -> c.orderId == oid || c.itemId == oid);
        }
        return Req.ok("commentList", sortedComments(r, cs), "commentNumber", cs.size());
    }

    static JSONObject userComments(Req r) {
        User u = r.has("hisUserId") ? r.st.user(r.s("hisUserId")) : r.user;
        if (u == null) return Req.fail(r.user == null ? 7 : 11);
        List<Comment> all = commentsOn(r.st, c -> c.targetId == u.id);
        List<Comment> svc = commentsOn(r.st, c -> c.targetId == u.id && c.kind == 1);
        List<Comment> con = commentsOn(r.st, c -> c.targetId == u.id && c.kind == 2);
        return Req.ok("serviceCommentList", sortedComments(r, svc), "consumeCommentList", sortedComments(r, con),
                "score", avg(all, Comment::score), "commentNumber", all.size(), "frankness", avg(all, c -> c.credit),
                "attitude", avg(all, c -> c.attitude), "speed", avg(all, c -> c.speed));
    }

    static JSONObject commentVote(Req r, boolean up) {
        Comment c = r.st.comments.get(r.i("commentId", -1));
        if (c == null) return Req.fail(11);
        boolean added = up ? c.praisedBy.add(r.uid()) : c.thumbDownBy.add(r.uid());
        if (!added) return Req.fail(12, "errorCode", 607);
        return Req.ok("praiseNum", c.praisedBy.size(), "trampleNum", c.thumbDownBy.size());
    }

    static JSONObject givePraise(Req r) {
        Item it = item(r, r.any("orderid", "orderId", "serviceId"), 0);
        if (it == null) return Req.fail(11);
        if (!it.praisedBy.add(r.uid())) return Req.fail(12, "errorCode", 607);
        r.user.praisedItems.add(it.id);
        return Req.ok("praiseNum", it.praisedBy.size());
    }

    static JSONObject myCollection(Req r) {
        Store st = r.st;
        String kw = r.text("keyword").trim();
        List<Item> list = new ArrayList<>();
        for (int id : r.user.collections) {
            Item it = st.items.get(id);
            if (it == null || it.deleted) continue;
            if (!kw.isEmpty() && !contains(it.title, kw) && !contains(it.desc, kw)) continue;
            list.add(it);
        }
        JSONArray a = new JSONArray();
        for (Item it : r.page(list, "serviceBeginIndex", "serviceNumber", 0)) {
            a.add(Req.obj("serviceId", it.id, "servantId", it.ownerId, "title", it.title, "instant", it.timeType,
                    "serviceType", it.type, "praiseNumber", it.praisedBy.size(), "price", it.price, "priceType", it.priceType,
                    "buyout", it.buyout, "desc", it.desc, "score", itemScore(st, it), "city", it.city, "soldNumber", it.sold,
                    "distance", dist(r, it), "isPraiseByMe", it.praisedBy.contains(r.uid()) ? 1 : 0, "posters", posters(it),
                    "onShelf", it.onShelf ? 1 : 0));
        }
        return Req.ok("serviceTotal", list.size(), "serviceList", a);
    }

    static String shareUrl(Req r, int type, int id) {
        return r.base + "pages/share-" + (type == 2 ? "service" : "demand") + "-" + id + ".html";
    }

    /** type 2 = service, 1 = demand: answers title, content and a page on this server that shows it. */
    static JSONObject myShare(Req r) {
        int type = r.i("type", 2);
        Item it = item(r, r.any("id", "orderId", "serviceId"), type == 2 ? 1 : 2);
        if (it == null || it.deleted) return Req.fail(11);
        String url = shareUrl(r, type, it.id);
        String title = Req.text0(it.title), body = Req.text0(it.desc);
        StringBuilder imgs = new StringBuilder();
        for (String p : it.pics) imgs.append("<img src=\"/").append(p).append("\" width=\"240\">");
        r.st.pages.put(url.substring(r.base.length()), "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p>" + imgs + "</body></html>");
        return Req.ok("title", it.title, "content", it.desc, "url", url, "img", it.cover());
    }

    /** A report on a user (userId) or on a demand (orderType 1) / service (orderType 2), with its reason. */
    static JSONObject report(Req r) {
        String reason = r.text("reason").trim();
        if (reason.isEmpty()) return Req.fail(1, "errorMsg", "reason missing");
        JSONObject rep;
        if (r.has("userId")) {
            int uid = Req.toInt(r.s("userId"), -1);
            if (!r.st.users.containsKey(uid)) return Req.fail(11);
            rep = Req.obj("userId", uid);
        } else {
            int orderType = r.i("orderType", 0);
            Item it = item(r, r.s("orderId"), orderType == 1 ? 2 : orderType == 2 ? 1 : -1);
            if (it == null) return Req.fail(11);
            rep = Req.obj("orderId", it.id, "orderType", orderType);
        }
        rep.put("reporterId", r.uid());
        rep.put("reason", reason);
        rep.put("time", Store.now());
        r.st.reports.add(rep);
        return Req.ok("reportId", r.st.reports.size());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------ cart

    static JSONObject cart(Req r) {
        JSONArray a = new JSONArray();
        for (int id : r.user.cart) {
            Item it = r.st.items.get(id);
            if (it == null || it.deleted) continue;
            a.add(Req.obj("serviceId", String.valueOf(it.id), "title", it.title, "aprice", it.priceType, "price", it.price,
                    "buyout", it.buyout, "distance", dist(r, it), "evaluation", itemScore(r.st, it), "instanceOrnot", it.timeType,
                    "orderType", it.type, "praiseNum", it.praisedBy.size(), "previewImage", it.cover(), "serviceContent", it.desc,
                    "sold", it.sold, "onShelf", it.onShelf ? 1 : 0));
        }
        return Req.ok("serviceList", a, "serviceNumber", a.size());
    }

    // ------------------------------------------------------------ publishing

    static JSONObject publish(Req r, int kind, boolean edit) {
        Store st = r.st;
        if (!r.has("title")) return Req.fail(38);
        Item it;
        boolean fresh = true;
        if (edit) {
            Item old = item(r, r.s("orderId"), kind);
            if (old == null || old.deleted) return Req.fail(11);
            if (old.ownerId != r.uid()) return Req.fail(12);
            // a demand that already has bids or an order is published again as a copy
            fresh = kind == 2 && (old.orderId != 0 || bidCount(st, old) > 0 || old.status == 6);
            it = fresh ? new Item() : old;
            if (fresh) {
                it.pics.addAll(r.has("pics") ? r.images("pics", "flags") : old.pics);
            } else if (r.has("pics") || r.has("flags")) {
                List<String> pics = r.images("pics", "flags");
                it.pics.clear();
                it.pics.addAll(pics);
            }
        } else {
            it = new Item();
            it.pics.addAll(r.images("pics", "flags"));
        }
        if (fresh) {
            it.id = st.id();
            it.kind = kind;
            it.ownerId = r.uid();
            it.created = Store.now();
        }
        // the app sends title and description in Base64 and shows what it reads back as it is
        it.title = r.text("title");
        it.type = r.i("service_type", it.type);
        it.timeType = r.i("service_time_type", it.timeType);
        it.priceType = r.i("price_type", it.priceType) == 1 ? 1 : 0;
        it.price = r.l("per_price", it.price);
        it.buyout = r.l("buyout", it.buyout);
        if (it.price < 0 || it.buyout < 0) return Req.fail(20);
        it.cycle = r.s("cycle");
        it.desc = r.text("desc");
        it.address = r.s("address");
        it.city = r.s("city");
        it.lng = r.d("mylng", 0);
        it.lat = r.d("mylat", 0);
        if (kind == 2) {
            it.address1 = r.s("address1");
            it.city1 = r.s("city1");
            it.lng1 = r.d("mylng1", 0);
            it.lat1 = r.d("mylat1", 0);
            it.bespeak1 = r.l("bespeak1", 0);
            it.bespeak2 = r.l("bespeak2", 0);
            long exp = r.l("expiry", 0);
            // expiry: an epoch second, or a number of hours from now
            it.expiry = exp <= 0 ? 0 : exp > 1_000_000 ? exp : Store.now() + exp * 3600;
            it.status = 1;
        }
        st.items.put(it.id, it);
        return Req.ok("orderId", it.id, "serviceId", it.id);
    }

    static JSONObject forEdit(Req r, int kind) {
        Item it = item(r, r.any("orderId", "id"), kind);
        if (it == null || it.deleted) return Req.fail(11);
        if (it.ownerId != r.uid()) return Req.fail(12);
        String pics = String.join("|", it.pics);
        if (kind == 1) {
            return Req.ok("title", it.title, "typeId", it.type, "instanceOrnot", it.timeType, "aprice", it.priceType, "price", it.price,
                    "buyout", it.buyout, "cycle", it.cycle, "descript", it.desc, "imgUrl", pics, "address", it.address,
                    "city", it.city, "lng", it.lng, "lat", it.lat);
        }
        return Req.ok("title", it.title, "skilltype", it.type, "instanceOrnot", it.timeType, "priceType", it.priceType, "price", it.price,
                "buyout", it.buyout, "bespeak1", it.bespeak1, "bespeak2", it.bespeak2, "expiry", it.expiry, "cycle", it.cycle,
                "content", it.desc, "img", pics, "address", it.address, "city", it.city, "lng", it.lng, "lat", it.lat,
                "address1", it.address1, "city1", it.city1, "lng1", it.lng1, "lat1", it.lat1);
    }

    static JSONObject myPublished(Req r, int kind) {
        JSONArray a = new JSONArray();
        List<Item> mine = new ArrayList<>();
        for (Item it : r.st.items.values()) if (it.ownerId == r.uid() && it.kind == kind && !it.deleted) mine.add(it);
        mine.sort(Comparator.comparingLong((Item it) -> -it.created).thenComparingInt(it -> -it.id));
        for (Item it : mine) {
            if (kind == 1) {
                a.add(Req.obj("orderId", it.id, "title", it.title, "instanceOrnot", it.timeType, "typeId", it.type, "price", it.price,
                        "aprice", it.priceType, "buyout", it.buyout, "score", itemScore(r.st, it), "soldNum", it.sold,
                        "status", it.onShelf ? 1 : 0, "imgUrl", it.cover()));
            } else {
                a.add(Req.obj("orderId", it.id, "title", it.title, "instanceOrnot", it.timeType, "skilltype", it.type, "price", it.price,
                        "priceType", it.priceType, "buyout", it.buyout, "score", userScore(r.st, it.ownerId),
                        "bidNum", bidCount(r.st, it), "status", demandStatus(r.st, it), "img", it.cover(),
                        "overdue", it.expired() ? 1 : 0));
            }
        }
        return Req.ok(kind == 1 ? "publishedServiceList" : "publishedConsumeList", a);
    }

    // ------------------------------------------------------------ demands: bids

    static Bid bidOf(Store st, int itemId, int userId) {
        for (Bid b : st.bids.values()) if (b.itemId == itemId && b.bidderId == userId && b.status != 3) return b;
        return null;
    }

    static JSONObject bidList(Req r) {
        Item it = item(r, r.any("consumeId", "orderId", "id"), 2);
        if (it == null) return Req.fail(11);
        JSONArray a = new JSONArray();
        for (Bid b : r.st.bids.values()) {
            if (b.itemId != it.id || b.status == 3) continue;
            User u = r.st.users.get(b.bidderId);
            if (u == null) continue;
            // the bid is addressed by its bidder's user id (one bid per user and demand)
            a.add(Req.obj("bidId", String.valueOf(u.id), "sex", u.sex, "score", userScore(r.st, u.id), "leaveWords", b.leaveWords,
                    "skillname", u.skill, "img", u.avatar, "name", u.nickname, "status", b.status, "bidTime", String.valueOf(b.time),
                    "userId", String.valueOf(u.id)));
        }
        return Req.ok("bidStatus", demandStatus(r.st, it), "overdue", it.expired() ? 1 : 0, "bidList", a);
    }

    static JSONObject bidSelected(Req r) {
        Store st = r.st;
        Item it = item(r, r.any("orderId", "consumeId"), 2);
        if (it == null || it.deleted) return Req.fail(11);
        if (it.ownerId != r.uid()) return Req.fail(12);
        if (it.orderId != 0 || it.status == 6) return Req.fail(12);
        Bid b = bidOf(st, it.id, Req.toInt(r.s("bidId"), -1));
        if (b == null) b = st.bids.get(r.i("bidId", -1));
        if (b == null || b.itemId != it.id || b.status != 0) return Req.fail(11);
        for (Bid other : st.bids.values()) if (other.itemId == it.id && other.status == 0) other.status = 2;
        b.status = 1;
        Order o = new Order();
        o.id = st.id();
        o.kind = 2;
        o.itemId = it.id;
        o.buyerId = it.ownerId;
        o.sellerId = b.bidderId;
        o.bidId = b.id;
        o.title = it.title;
        o.price = it.price;
        o.buyout = it.buyout;
        o.priceType = it.priceType;
        o.instant = it.timeType;
        o.address = it.address;
        o.city = it.city;
        o.lat = it.lat;
        o.lng = it.lng;
        o.created = Store.now();
        o.appointTime = it.bespeak1;
        o.acceptTime = Store.now();
        o.leaveWords = b.leaveWords;
        o.status = 3;
        st.orders.put(o.id, o);
        it.orderId = o.id;
        st.push(b.bidderId, 3, r.uid(), "%s picked your bid for %s", Req.text0(it.title), o.id);
        return Req.ok("orderId", o.id);
    }

    /**
     * type 1 with leaveWords: place a bid; type 0: cancel my bid, or (owner, with bidId) reject that bid;
     * the owner sending type 1 without leaveWords cancels the demand with all its bids.
     */
    static JSONObject bidCancelBid(Req r) {
        Store st = r.st;
        Item it = item(r, r.any("consumeOrderId", "orderId", "consumeId"), 2);
        if (it == null || it.deleted) return Req.fail(11);
        int type = r.i("type", 1);
        boolean owner = it.ownerId == r.uid();
        if (owner) {
            if (type == 0 && r.has("bidId")) {
                Bid b = bidOf(st, it.id, r.i("bidId", -1));
                if (b == null || b.status != 0) return Req.fail(12);
                b.status = 2;
                return Req.ok();
            }
            if (it.orderId != 0) {
                Order o = st.orders.get(it.orderId);
                if (o != null && o.status >= 4 && o.status != 6) return Req.fail(12);
                if (o != null) {
                    o.status = 6;
                    o.cancelTime = Store.now();
                    o.cancelOrderType = 1;
                }
            }
            for (Bid b : st.bids.values()) if (b.itemId == it.id && b.status == 0) b.status = 2;
            it.status = 6;
            return Req.ok();
        }
        Bid mine = bidOf(st, it.id, r.uid());
        if (type == 1 && (r.has("leaveWords") || mine == null)) {
            if (mine != null) return Req.fail(12);
            if (it.orderId != 0 || it.status == 6 || it.expired()) return Req.fail(57);
            Bid b = new Bid();
            b.id = st.id();
            b.itemId = it.id;
            b.bidderId = r.uid();
            b.leaveWords = r.text("leaveWords");
            b.time = Store.now();
            st.bids.put(b.id, b);
            st.push(it.ownerId, 2, r.uid(), "%s bids on %s", Req.text0(it.title), it.id);
            return Req.ok("bidId", String.valueOf(r.uid()));
        }
        if (mine == null || mine.status == 1) return Req.fail(12);
        mine.status = 3;
        return Req.ok();
    }

    static JSONObject robList(Req r) {
        Store st = r.st;
        String kw = r.text("keyword").trim();
        JSONObject set = r.user.robSettings;
        List<Item> list = new ArrayList<>();
        for (Item it : visible(st, 2)) {
            if (it.ownerId == r.uid()) continue;
            if (!kw.isEmpty() && !contains(it.title, kw) && !contains(it.desc, kw)) continue;
            if (set != null) {
                if (it.timeType == 1 && set.getIntValue("acceptInstant") == 0) continue;
                if (it.timeType != 1 && set.getIntValue("acceptSubscribe") == 0) continue;
                String skills = set.getString("skills");
                if (skills != null && !skills.isEmpty() && !(";" + skills + ";").contains(";" + it.type + ";")) continue;
                double radius = set.getDoubleValue("radius");
                if (radius > 0 && radius < 1000) radius *= 1000; // sent in km
                if (radius > 0 && dist(r, it) > radius) continue;
                if (it.priceType == 0 && set.getLongValue("maxPrice") > 0
                        && (it.price < set.getLongValue("minPrice") || it.price > set.getLongValue("maxPrice"))) continue;
                if (it.priceType == 1 && set.getLongValue("maxAPrice") > 0
                        && (it.buyout < set.getLongValue("minAPrice") || it.buyout > set.getLongValue("maxAPrice"))) continue;
            }
            list.add(it);
        }
        list.sort(Comparator.comparingLong((Item it) -> -it.created).thenComparingInt(it -> -it.id));
        JSONArray a = new JSONArray();
        for (Item it : r.page(list, "orderBeginIndex", "orderNumber", 15)) {
            a.add(Req.obj("orderId", it.id, "orderType", it.type, "instanceOrnot", it.timeType, "img", it.cover(), "price", it.price,
                    "priceType", it.priceType, "buyout", it.buyout, "score", userScore(st, it.ownerId), "title", it.title,
                    "distance", dist(r, it), "city", it.city, "bidNum", bidCount(st, it),
                    "isBid", bidOf(st, it.id, r.uid()) != null ? 1 : 0));
        }
        return Req.ok("orderTotal", list.size(), "consumeList", a);
    }

    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    static JSONObject robSettings(User u) {
        JSONObject s = u.robSettings != null ? u.robSettings : Req.obj("acceptInstant", 1, "acceptSubscribe", 1, "voiceNotify", 1,
                "shakeNotify", 1, "workStart", u.workStart, "workEnd", u.workEnd, "minPrice", 0, "maxPrice", 0, "minAPrice", 0,
                "maxAPrice", 0, "radius", 0, "lng", u.lng, "lat", u.lat, "address", "", "skills", "", "weeks", u.weeks, "mode", "");
        JSONObject o = Req.ok();
        o.putAll(s);
        JSONArray skills = new JSONArray();
        String chosen = ";" + s.getString("skills") + ";";
        for (Object[] k : Config.SKILLS) {
            // the app reads the skill id under the key "" (GrabSettingActivity)
            skills.add(Req.obj("selectflag", chosen.contains(";" + k[0] + ";") ? 1 : 0, "name", k[1], "", String.valueOf(k[0]),
                    "typeId", k[0], "en", k[2]));
        }
        o.put("skills", skills);
        JSONArray week = new JSONArray();
        String w = s.getString("weeks");
        for (int n = 0; n < 7; n++) {
            int on = w != null && w.length() > n && w.charAt(n) == '1' ? 1 : 0;
            week.add(Req.obj("day", on));
            o.put(DAYS[n], on);
        }
        // the weekday list is read under "" as [{day}]; the repeat mode is kept under "mode"
        o.put("", week);
        o.put("mode", Req.toInt(s.getString("mode"), 0));
        return o;
    }

    static JSONObject robSettingsModify(Req r) {
        User u = r.user;
        StringBuilder w = new StringBuilder();
        for (String d : DAYS) w.append(r.i(d, 0) == 0 ? '0' : '1');
        long minP = r.l("minPrice", 0), maxP = r.l("maxPrice", 0), minA = r.l("minAPrice", 0), maxA = r.l("maxAPrice", 0);
        if ((maxP > 0 && minP > maxP) || (maxA > 0 && minA > maxA)) return Req.fail(20);
        u.robSettings = Req.obj("acceptInstant", r.i("acceptInstant", 1), "acceptSubscribe", r.i("acceptSubscribe", 1),
                "voiceNotify", r.i("voiceNotify", 1), "shakeNotify", r.i("shakeNotify", 1), "workStart", r.i("workStart", u.workStart),
                "workEnd", r.i("workEnd", u.workEnd), "minPrice", minP, "maxPrice", maxP, "minAPrice", minA, "maxAPrice", maxA,
                "radius", r.d("radius", 0), "lng", r.d("mylng", 0), "lat", r.d("mylat", 0), "address", r.s("address"),
                "skills", r.s("skills"), "weeks", w.toString(), "mode", r.s(""));
        return Req.ok();
    }
}
