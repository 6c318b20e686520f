// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cy.fufu.backend.Store.Bid;
import app.cy.fufu.backend.Store.Bill;
import app.cy.fufu.backend.Store.Comment;
import app.cy.fufu.backend.Store.Item;
import app.cy.fufu.backend.Store.Order;
import app.cy.fufu.backend.Store.User;

/** api.md 2.5, 2.8, 2.9, 2.12: buying, order lists and lifecycle, payment, wallet, comments, complaints, refunds. */
final class OrderApi {
    private OrderApi() {
    }

    /** Bail paid through remainderBail / notRemainderBail, in fen. */
    static final long BAIL_FEN = 30000;
    /** Largest tip accepted on a payment, in fen (succflag 54 above it). */
    static final long TIP_LIMIT = 100000;
    static final ZoneId ZONE = ZoneId.systemDefault();

    static void register(BackendServer s) {
        s.on("buyServiceNew", true, OrderApi::buy);
        s.on("modiServiceOrder", true, OrderApi::modifyBuy);
        s.on("boughtServiceOrders", true, r -> orderList(r, 1));
        s.on("soldServiceOrders", true, r -> orderList(r, 2));
        s.on("myPublishedConsumeOrders", true, r -> orderList(r, 3));
        s.on("myBidedConsumeOrders", true, r -> orderList(r, 4));
        s.on("myServiceOrders", true, r -> simpleList(r, true));
        s.on("myConsumeOrders", true, r -> simpleList(r, false));
        s.on("orderDetail", true, OrderApi::detail);
        s.on("getParamsBeforePay", true, OrderApi::detail);
        s.on("modiParamsBeforePay", true, OrderApi::modifyFix);
        s.on("cancelOrder", true, OrderApi::cancel);
        s.on("delOrder", true, OrderApi::delete);
        s.on("remindPay", true, r -> {
            Order o = mine(r);
            if (o == null) return Req.fail(11);
            if (o.status == 6 || o.status == 9) return Req.fail(57);
            o.remindCount++;
            r.st.push(o.buyerId == r.uid() ? o.sellerId : o.buyerId, 7, r.uid(), "%s reminds you of %s", Req.text0(o.title), o.id);
            return Req.ok("remindCount", o.remindCount);
        });
        s.on("selectBuyedService", true, r -> {
            Order o = mine(r);
            if (o == null) return Req.fail(11);
            if (o.sellerId != r.uid() || o.status != 2) return Req.fail(12);
            if (r.has("consumerUserId") && Req.toInt(r.s("consumerUserId"), -1) != o.buyerId) return Req.fail(11);
            o.status = 3;
            o.acceptTime = Store.now();
            r.st.push(o.buyerId, 4, r.uid(), "%s accepted your order for %s", Req.text0(o.title), o.id);
            return Req.ok();
        });
        s.on("cancelBid", true, OrderApi::cancelBid);
        s.on("startService", true, r -> startPause(r, r.i("actType", 4), true));
        s.on("buyerStartService", true, r -> startPause(r, 4, false));
        s.on("buyerPauseService", true, r -> startPause(r, 5, false));
        s.on("orderStatus", true, OrderApi::status);
        s.on("balanceOrder", true, OrderApi::balance);
        // wallet and payment
        // setPwdSucc 0 = a pay password is set (PayManagerActivity shows the manage panel on 0, the set keypad otherwise)
        s.on("doesAcctPwdSet", true, r -> r.user.payPwd.isEmpty() ? Req.fail(19, "setPwdSucc", 1) : Req.ok("setPwdSucc", 0));
        // succflag 0 = not locked (the screens then go on to change / find back / withdraw), 50 = locked
        s.on("isLocked", true, r -> locked(r.user) ? Req.fail(50, "lockedUntil", r.user.payLockedUntil) : Req.ok());
        s.on("setAccountPwd", true, r -> {
            String pwd = r.s("pwd").trim().toLowerCase();
            if (!pwd.matches("[0-9a-f]{32}")) return Req.fail(20);
            if (!r.user.payPwd.isEmpty()) return Req.fail(12);
            r.user.payPwd = pwd;
            return Req.ok();
        });
        s.on("modifyPayPWD", true, OrderApi::modifyPayPwd);
        s.on("findPayPWD", true, OrderApi::findPayPwd);
        s.on("myWallet", true, r -> Req.ok("balance", r.user.balance, "charge", r.user.charged, "bail", r.user.bail));
        s.on("billList", true, OrderApi::billList);
        s.on("incomeThisMonthFrd", true, OrderApi::monthIncome);
        s.on("withdrawCash", true, OrderApi::withdraw);
        s.on("recharge", true, r -> {
            long fee = r.l("total_fee", 0);
            if (fee <= 0) return Req.fail(20);
            return trade(r, "recharge", fee, 0, 0);
        });
        s.on("pay", true, r -> {
            Order o = mine(r);
            if (o == null) return Req.fail(11);
            JSONObject bad = payable(r, o, true);
            if (bad != null) return bad;
            if (r.has("pwd") && !r.user.payPwd.isEmpty()) {
                JSONObject wrong = checkPayPwd(r.user, r.s("pwd"), 46);
                if (wrong != null) return wrong;
            }
            long tip = Math.max(0, r.l("tip", 0));
            return trade(r, "pay", due(o) + tip, o.id, tip);
        });
        s.on("prePay", true, r -> {
            Order o = mine(r);
            if (o == null) return Req.fail(11);
            long m = r.l("prePayMoney", 0);
            JSONObject bad = prepayable(r, o, m);
            return bad != null ? bad : trade(r, "prePay", m, o.id, 0);
        });
        s.on("notRemainderBail", true, r -> r.user.bailFlag == 1 ? Req.fail(12) : trade(r, "bail", BAIL_FEN, 0, 0));
        s.on("remainderPay", true, r -> balancePay(r, false));
        s.on("prePayMoneyPay", true, r -> balancePay(r, true));
        s.on("remainderPrePay", true, OrderApi::balancePrePay);
        s.on("remainderBail", true, r -> {
            User u = r.user;
            if (u.bailFlag == 1) return Req.fail(12);
            JSONObject wrong = checkPayPwd(u, r.s("pwd"), 46);
            if (wrong != null) return wrong;
            if (u.balance < BAIL_FEN) return Req.fail(14);
            u.balance -= BAIL_FEN;
            payBail(r.st, u);
            return Req.ok("balance", u.balance, "bail", u.bail);
        });
        // ratings, complaints, refunds, appeals
        s.on("serviceComment", true, r -> comment(r, 1));
        s.on("consumeComment", true, r -> comment(r, 2));
        s.on("serviceComplaint", true, r -> complain(r, 1));
        s.on("consumeComplaint", true, r -> complain(r, 2));
        s.on("Refund", true, OrderApi::refund);
        s.on("myComplaints", true, OrderApi::myComplaints);
        s.on("CancelComplaint", true, r -> {
            Order o = mine(r);
            if (o == null || o.complaint == null || o.complaint.getIntValue("userId") != r.uid()) return Req.fail(11);
            if (o.complaint.getIntValue("status") != 0) return Req.fail(12);
            o.complaint = null;
            return Req.ok();
        });
        s.on("CancelRefund", true, r -> {
            Order o = mine(r);
            if (o == null || o.refund == null || o.buyerId != r.uid()) return Req.fail(11);
            if (o.refund.getIntValue("status") != 0) return Req.fail(12);
            o.status = o.refund.getIntValue("prevStatus");
            o.refund = null;
            return Req.ok("status", o.status);
        });
        s.on("myAppeal", true, OrderApi::appeal);
        s.on("myAppeals", true, r -> {
            JSONArray a = new JSONArray();
            for (Order o : r.st.orders.values()) {
                if (o.appeal == null) continue;
                if (o.appeal.getIntValue("userId") == r.uid() || o.appeal.getIntValue("tgtId") == r.uid()) a.add(complaintJson(r, o, o.appeal));
            }
            return Req.ok("appealList", a);
        });
    }

    // ------------------------------------------------------------ helpers

    /** The order named by orderId when the caller is its buyer or seller. */
    static Order mine(Req r) {
        Order o = r.st.orders.get(Req.toInt(r.any("orderId", "orderid", "id"), -1));
        if (o == null || (o.buyerId != r.uid() && o.sellerId != r.uid())) return null;
        return o;
    }

    static long monthStart(long epoch) {
        LocalDate d = Instant.ofEpochSecond(epoch).atZone(ZONE).toLocalDate().withDayOfMonth(1);
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    /** Service income of a user since a time (bills of kind 1). */
    static long income(Store st, int uid, long since) {
        long sum = 0;
        for (Bill b : st.bills) if (b.userId == uid && b.kind == 1 && b.time >= since) sum += b.money;
        return sum;
    }

    /** Still to pay on an order: base (settled or computed) + fix - what was prepaid. */
    static long due(Order o) {
        return Math.max(0, o.money() - o.paid);
    }

    static boolean locked(User u) {
        if (u.payLockedUntil > 0 && u.payLockedUntil <= Store.now()) {
            u.payLockedUntil = 0;
            u.payFails = 0;
        }
        return u.payLockedUntil > 0;
    }

    /** null when the pay password is right; else 19 unset, lockedFlag when locked, 15 + remainderCnt when wrong. */
    static JSONObject checkPayPwd(User u, String pwd, int lockedFlag) {
        if (u.payPwd.isEmpty()) return Req.fail(19);
        if (locked(u)) return Req.fail(lockedFlag, "remainderCnt", 0);
        if (u.payPwd.equalsIgnoreCase(pwd.trim())) {
            u.payFails = 0;
            return null;
        }
        u.payFails++;
        int left = Math.max(0, Store.PAY_TRIES - u.payFails);
        if (left == 0) u.payLockedUntil = Store.now() + Store.PAY_LOCK_SECONDS;
        return Req.fail(15, "remainderCnt", left);
    }

    static JSONObject payable(Req r, Order o, boolean buyer) {
        if (buyer && o.buyerId != r.uid()) return Req.fail(12);
        if (o.status == 6 || o.status == 9) return Req.fail(57);
        if (o.status != 7) return Req.fail(12);
        return null;
    }

    static JSONObject prepayable(Req r, Order o, long money) {
        if (o.buyerId != r.uid()) return Req.fail(12);
        if (o.status == 6 || o.status == 9) return Req.fail(57);
        if (o.status != 3 || o.prePayMoney > 0) return Req.fail(12);
        if (money <= 0) return Req.fail(20);
        if (o.priceType == 1 && money > o.buyout * Math.max(1, o.count)) return Req.fail(54);
        return null;
    }

    static void applyPrepay(Store st, Order o, long money) {
        o.prePayMoney = money;
        o.paid += money;
        o.prePayTime = Store.now();
        User u = st.users.get(o.buyerId);
        st.bill(o.buyerId, 2, money, o.title, u == null ? "" : u.avatar, o.id);
        st.push(o.sellerId, 5, o.buyerId, "%s prepaid for %s", Req.text0(o.title), o.id);
    }

    /** Final payment: the seller is credited with everything the buyer paid on the order plus the tip. */
    static void complete(Store st, Order o, long paidNow, long tip) {
        o.paid += paidNow;
        o.tip += tip;
        o.status = 9;
        o.payTime = Store.now();
        if (o.running) o.runSeconds += o.payTime - o.startTime;
        o.running = false;
        if (o.endTime == 0) o.endTime = o.payTime;
        User seller = st.users.get(o.sellerId), buyer = st.users.get(o.buyerId);
        long total = o.paid + tip;
        if (seller != null) seller.balance += total;
        if (paidNow > 0) st.bill(o.buyerId, 2, paidNow, o.title, seller == null ? "" : seller.avatar, o.id);
        Bill b = st.bill(o.sellerId, 1, total, o.title, buyer == null ? "" : buyer.avatar, o.id);
        b.otherUserId = o.buyerId;
        Item it = st.items.get(o.itemId);
        if (it != null) it.sold++;
        st.push(o.sellerId, 6, o.buyerId, "%s paid for %s", Req.text0(o.title), o.id);
    }

    static void payBail(Store st, User u) {
        u.bail += BAIL_FEN;
        u.bailFlag = 1;
        st.bill(u.id, 5, BAIL_FEN, "bail", u.avatar, 0);
    }

    /** An Alipay trade: the order string goes back DES-encrypted (records.data); it is paid only by BackendServer.alipayNotify. */
    static JSONObject trade(Req r, String what, long fee, int orderId, long tip) {
        String no = "T" + Store.now() + Store.random(8);
        JSONObject t = Req.obj("outTradeNo", no, "what", what, "userId", r.uid(), "fee", fee, "orderId", orderId, "tip", tip,
                "time", Store.now(), "paid", false);
        r.st.trades.put(no, t);
        String subject = what + (orderId > 0 ? " " + orderId : "");
        String key0 = r.desKey != null ? r.desKey : r.st.desKeys(r.sessionHeader, r.user).get(0);
        if (r.i("type", 1) == 2) { // WeChat pay (TenpayPayer): the prepay order as JSON, for PayReq
            t.put("channel", "wechat");
            JSONObject wx = Req.obj("partnerid", "stand-in", "prepayid", no, "packageValue", "Sign=WXPay", "noncestr", Store.random(16),
                    "timestamp", String.valueOf(Store.now()), "sign", Store.md5(no + fee));
            return Req.ok("data", Des.encrypt(key0, wx.toJSONString()), "outTradeNo", no);
        }
        String info = "partner=\"stand-in\"&seller_id=\"stand-in\"&out_trade_no=\"" + no + "\"&subject=\"" + subject
                + "\"&body=\"" + subject + "\"&total_fee=\"" + String.format("%d.%02d", fee / 100, fee % 100)
                + "\"&notify_url=\"" + r.base + "alipay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        return Req.ok("data", Des.encrypt(key0, info), "outTradeNo", no);
    }

    /** Applies a trade as paid (what the payment notification would do). */
    static boolean settle(Store st, String outTradeNo) {
        JSONObject t = st.trades.get(outTradeNo);
        if (t == null || t.getBooleanValue("paid")) return false;
        User u = st.users.get(t.getIntValue("userId"));
        if (u == null) return false;
        long fee = t.getLongValue("fee");
        Order o = st.orders.get(t.getIntValue("orderId"));
        switch (t.getString("what")) {
            case "recharge":
                u.balance += fee;
                u.charged += fee;
                st.bill(u.id, 3, fee, "recharge", u.avatar, 0);
                break;
            case "bail":
                payBail(st, u);
                break;
            case "prePay":
                if (o == null || o.status != 3) return false;
                applyPrepay(st, o, fee);
                break;
            case "pay":
                if (o == null || o.status != 7) return false;
                complete(st, o, fee - t.getLongValue("tip"), t.getLongValue("tip"));
                break;
            default:
                return false;
        }
        t.put("paid", true);
        return true;
    }

    // ------------------------------------------------------------ buying

    static Order newServiceOrder(Req r, Item it) {
        Order o = new Order();
        o.id = r.st.id();
        o.kind = 1;
        o.itemId = it.id;
        o.buyerId = r.uid();
        o.sellerId = it.ownerId;
        o.title = it.title;
        o.price = it.price;
        o.buyout = it.buyout;
        o.priceType = it.priceType;
        o.instant = it.timeType;
        o.status = 2; // placed, waiting for the seller (the app's order screens show a new service order as 2)
        o.created = Store.now();
        o.address = it.address;
        o.city = it.city;
        o.lat = it.lat;
        o.lng = it.lng;
        r.st.orders.put(o.id, o);
        r.st.push(it.ownerId, 1, r.uid(), "%s ordered %s", Req.text0(it.title), o.id);
        return o;
    }

    static void orderFields(Req r, Order o) {
        if (r.has("timeCheckPoint")) o.appointTime = r.l("timeCheckPoint", 0);
        if (r.has("address")) o.address = r.text("address");
        if (r.has("city")) o.city = r.s("city");
        if (r.d("lat", 0) != 0 || r.d("lng", 0) != 0) {
            o.lat = r.d("lat", 0);
            o.lng = r.d("lng", 0);
        }
        if (r.has("leaveWords")) o.leaveWords = r.text("leaveWords");
        if (r.has("count")) o.count = Math.max(1, r.i("count", 1));
    }

    static JSONObject buy(Req r) {
        Item it = MarketApi.item(r, r.any("serviceId", "serviceid"), 1);
        if (it == null || it.deleted || !it.onShelf) return Req.fail(11);
        if (it.ownerId == r.uid()) return Req.fail(12);
        User seller = r.st.users.get(it.ownerId);
        if (seller != null && seller.blacklist.contains(r.uid())) return Req.fail(12);
        Order o = newServiceOrder(r, it);
        orderFields(r, o);
        r.user.cart.remove((Integer) it.id);
        return Req.ok("orderId", o.id);
    }

    static JSONObject modifyBuy(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.buyerId != r.uid() || o.status != 2) return Req.fail(12);
        orderFields(r, o);
        return Req.ok("orderId", o.id);
    }

    // ------------------------------------------------------------ lists

    static JSONObject party(Store st, String prefix, int uid, JSONObject o) {
        User u = st.users.get(uid);
        o.put(prefix + "UserId", uid == 0 ? "" : String.valueOf(uid));
        o.put(prefix + "Nick", u == null ? "" : u.nickname);
        o.put(prefix + "ImgUrl", u == null ? "" : u.avatar);
        o.put(prefix + "Sex", u == null ? 0 : Req.toInt(u.sex, 0));
        o.put(prefix + "ImName", u == null ? "" : u.imname);
        return o;
    }

    static int complaintStatus(JSONObject c) {
        return c == null ? -1 : c.getIntValue("status");
    }

    static JSONObject orderJson(Req r, Order o) {
        Store st = r.st;
        Item it = st.items.get(o.itemId);
        boolean buyer = o.buyerId == r.uid();
        JSONObject j = Req.obj("orderId", String.valueOf(o.id), "serviceOrderId", String.valueOf(o.itemId), "title", o.title,
                "classify", it == null ? "" : Config.skillName(it.type), "instant", o.instant, "price", o.price, "priceType", o.priceType,
                "buyout", o.buyout, "count", o.money(), "duration", o.during(), "status", o.status, "pic", it == null ? "" : it.cover(),
                "address", o.address, "city", o.city, "lat", o.lat, "lng", o.lng, "cycle", it == null ? 0 : Req.toInt(it.cycle, 0),
                "leaveWords", o.leaveWords, "time", o.created, "appointTime", o.appointTime, "prePayTime", o.prePayTime,
                "prePayMoney", o.prePayMoney, "money", o.money(), "fixMoney", o.fixMoney, "payMoney", due(o),
                "cancelOrderType", o.cancelOrderType, "complaintStatus", complaintStatus(o.complaint),
                "complaintCspResult", o.complaint == null ? "" : o.complaint.getString("cspResult"),
                "refundStatus", o.refund == null ? -1 : o.refund.getIntValue("status"),
                "refundCspResult", o.refund == null ? "" : o.refund.getString("cspResult"),
                "isCommented", (buyer ? o.buyerCommented : o.sellerCommented) ? 1 : 0, "orderType", o.kind,
                "overdue", 0, "bidStatus", 1, "seller", String.valueOf(o.sellerId), "buyer", String.valueOf(o.buyerId),
                "balanced", o.endTime > 0 ? 1 : 0);
        party(st, "consumer", o.buyerId, j);
        party(st, "servicer", o.sellerId, j);
        if (o.kind == 2 && it != null) j.put("bidderList", bidders(r, it));
        return j;
    }

    static JSONArray bidders(Req r, Item it) {
        JSONArray a = new JSONArray();
        for (Bid b : r.st.bids.values()) {
            if (b.itemId != it.id || b.status == 3) continue;
            User u = r.st.users.get(b.bidderId);
            if (u == null) continue;
            a.add(Req.obj("bidId", String.valueOf(u.id), "userId", String.valueOf(u.id), "name", u.nickname, "img", u.avatar,
                    "sex", u.sex, "score", MarketApi.userScore(r.st, u.id), "skillname", u.skill, "leaveWords", b.leaveWords,
                    "status", b.status, "bidTime", String.valueOf(b.time), "imname", u.imname));
        }
        return a;
    }

    /** A demand that has no order yet, in the order-list shape. */
    static JSONObject openDemandJson(Req r, Item it) {
        Bid mine = MarketApi.bidOf(r.st, it.id, r.uid());
        // for a bidder whose bid was turned down the open demand is over; once another bid is chosen it shows the
        // order's state with bidStatus 0 (not won)
        int st = mine != null && mine.status == 2 && it.orderId == 0 ? 6 : MarketApi.demandStatus(r.st, it);
        JSONObject j = Req.obj("orderId", String.valueOf(it.id), "serviceOrderId", String.valueOf(it.id), "title", it.title,
                "classify", Config.skillName(it.type), "instant", it.timeType, "price", it.price, "priceType", it.priceType,
                "buyout", it.buyout, "count", 0, "duration", 0, "status", st, "pic", it.cover(), "address", it.address,
                "city", it.city, "lat", it.lat, "lng", it.lng, "cycle", Req.toInt(it.cycle, 0), "leaveWords", mine == null ? "" : mine.leaveWords,
                "time", it.created, "appointTime", it.bespeak1, "prePayTime", 0, "prePayMoney", 0, "money", 0, "fixMoney", 0,
                "payMoney", 0, "cancelOrderType", 1, "complaintStatus", -1, "complaintCspResult", "", "refundStatus", -1,
                "refundCspResult", "", "isCommented", 0, "orderType", 2, "overdue", it.expired() ? 1 : 0, "bidStatus", mine != null && mine.status == 1 ? 1 : 0,
                "myBidStatus", mine == null ? -1 : mine.status, "seller", "", "buyer", String.valueOf(it.ownerId),
                "bidderList", bidders(r, it), "bidNum", MarketApi.bidCount(r.st, it), "balanced", 0);
        party(r.st, "consumer", it.ownerId, j);
        party(r.st, "servicer", 0, j);
        return j;
    }

    /**
     * Tab index (OrdersPagerFragment: not accepted, doing / inquiry, not paid, complete, refunding) -> order states;
     * a demand has no doing tab, its work waits with the payment.
     */
    static boolean inTab(int tab, int status, boolean refund, boolean demandList) {
        switch (tab) {
            case 0: return demandList ? status == 1 : status == 2;
            case 1: return demandList ? status == 2 : (status == 3 || status == 4 || status == 5);
            case 2: return status == 7 || (demandList && (status == 3 || status == 4 || status == 5));
            case 3: return status == 6 || (status == 9 && !refund);
            case 4: return status == 9 && refund;
            default: return true;
        }
    }

    /** which: 1 bought services, 2 sold services, 3 my published demands, 4 demands I bid on. */
    static JSONObject orderList(Req r, int which) {
        Store st = r.st;
        int uid = r.uid();
        int tab = r.has("status") ? r.i("status", -1) : -1;
        String kw = r.text("keyword").trim();
        List<Object[]> rows = new ArrayList<>(); // {created, json}
        if (which <= 2) {
            for (Order o : st.orders.values()) {
                if (o.kind != 1) continue;
                if (which == 1 ? (o.buyerId != uid || o.buyerDeleted) : (o.sellerId != uid || o.sellerDeleted)) continue;
                if (!inTab(tab, o.status, o.refund != null, false)) continue;
                if (!kw.isEmpty() && !MarketApi.contains(o.title, kw)) continue;
                rows.add(new Object[]{o.created, orderJson(r, o)});
            }
        } else {
            for (Item it : st.items.values()) {
                if (it.kind != 2 || it.deleted) continue;
                Order o = st.orders.get(it.orderId);
                if (which == 3) {
                    if (it.ownerId != uid || (o != null && o.buyerDeleted)) continue;
                } else {
                    Bid b = MarketApi.bidOf(st, it.id, uid);
                    if (b == null && (o == null || o.sellerId != uid)) continue;
                    if (o != null && o.sellerId != uid) o = null; // someone else's order: show my (rejected) bid
                    if (o != null && o.sellerDeleted) continue;
                }
                if (!kw.isEmpty() && !MarketApi.contains(it.title, kw)) continue;
                JSONObject j = o != null ? orderJson(r, o) : openDemandJson(r, it);
                if (!inTab(tab, j.getIntValue("status"), o != null && o.refund != null, true)) continue;
                rows.add(new Object[]{o != null ? o.created : it.created, j});
            }
        }
        rows.sort(Comparator.comparingLong(a -> -(Long) a[0]));
        JSONArray a = new JSONArray();
        for (Object[] row : r.page(rows, "beginIndex", "number", 0)) a.add(row[1]);
        return Req.ok("orderList", a, "orderTotal", rows.size());
    }

    /** myServiceOrders (orders I serve plus demands I bid on) / myConsumeOrders (orders I bought); status 0 = all. */
    static JSONObject simpleList(Req r, boolean serving) {
        Store st = r.st;
        int uid = r.uid(), status = r.i("status", 0);
        String kw = Req.text0(r.s("keys")).trim();
        JSONArray a = new JSONArray();
        List<Order> list = new ArrayList<>(st.orders.values());
        list.sort(Comparator.comparingLong((Order o) -> -o.created).thenComparingInt(o -> -o.id));
        for (Order o : list) {
            if (serving ? (o.sellerId != uid || o.sellerDeleted) : (o.buyerId != uid || o.buyerDeleted)) continue;
            if (status != 0 && o.status != status) continue;
            if (!kw.isEmpty() && !MarketApi.contains(o.title, kw)) continue;
            Item it = st.items.get(o.itemId);
            a.add(Req.obj("orderId", String.valueOf(o.id), "serviceOrderId", String.valueOf(o.itemId), "title", o.title,
                    "instant", o.instant, "classify", it == null ? "" : Config.skillName(it.type), "price", o.price,
                    "priceType", o.priceType, "buyout", o.buyout, "status", o.status, "pic", it == null ? "" : it.cover(),
                    "count", o.money(), "duration", o.during(), "ownerId", String.valueOf(serving ? o.buyerId : o.sellerId),
                    "bidId", o.kind == 2 ? String.valueOf(o.sellerId) : "", "isBid", o.kind == 2 ? 1 : 0));
        }
        if (serving) {
            for (Bid b : st.bids.values()) {
                Item it = st.items.get(b.itemId);
                if (b.bidderId != uid || b.status == 3 || it == null || it.deleted || it.orderId != 0) continue;
                int s = MarketApi.demandStatus(st, it);
                if (status != 0 && s != status) continue;
                if (!kw.isEmpty() && !MarketApi.contains(it.title, kw)) continue;
                a.add(Req.obj("orderId", String.valueOf(it.id), "serviceOrderId", String.valueOf(it.id), "title", it.title,
                        "instant", it.timeType, "classify", Config.skillName(it.type), "price", it.price, "priceType", it.priceType,
                        "buyout", it.buyout, "status", s, "pic", it.cover(), "count", 0, "duration", 0,
                        "ownerId", String.valueOf(it.ownerId), "bidId", String.valueOf(uid), "isBid", 1));
            }
        }
        return Req.ok("orderList", a);
    }

    // ------------------------------------------------------------ lifecycle

    static JSONObject detail(Req r) {
        Order o = mine(r);
        if (o == null) {
            Item it = MarketApi.item(r, r.s("orderId"), 2);
            if (it != null && it.ownerId == r.uid()) {
                JSONObject j = openDemandJson(r, it);
                j.put("succflag", 0);
                return j;
            }
            return Req.fail(11);
        }
        JSONObject j = orderJson(r, o);
        j.put("succflag", 0);
        j.put("payMoney", o.money() - o.fixMoney);
        j.put("total", o.money());
        j.put("due", due(o));
        j.put("tip", o.tip);
        j.put("during", o.during());
        j.put("startTime", o.startTime);
        j.put("endTime", o.endTime);
        j.put("fixReason", o.fixReason);
        j.put("seller", String.valueOf(o.sellerId));
        return j;
    }

    static JSONObject modifyFix(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.sellerId != r.uid()) return Req.fail(12);
        if (o.status != 7) return Req.fail(12);
        long fix = r.l("fixMoney", 0);
        if (fix < 0) return Req.fail(20);
        o.fixMoney = fix;
        o.fixReason = r.text("fixReason");
        return Req.ok("payMoney", o.money() - o.fixMoney, "fixMoney", o.fixMoney);
    }

    /** Cancelling is possible until the work starts; a prepayment goes back to the buyer's balance. */
    static JSONObject cancel(Req r) {
        Store st = r.st;
        Order o = mine(r);
        if (o == null) {
            Item it = MarketApi.item(r, r.s("orderId"), 2);
            if (it != null && it.ownerId == r.uid() && it.orderId == 0 && it.status != 6) {
                it.status = 6;
                for (Bid b : st.bids.values()) if (b.itemId == it.id && b.status == 0) b.status = 2;
                return Req.ok();
            }
            return Req.fail(11);
        }
        if (o.status != 1 && o.status != 2 && o.status != 3) return Req.fail(12);
        refundPrepay(st, o);
        o.status = 6;
        o.cancelTime = Store.now();
        o.cancelOrderType = o.buyerId == r.uid() ? 1 : 2;
        Item it = st.items.get(o.itemId);
        if (it != null && it.kind == 2) it.status = 6;
        st.push(o.buyerId == r.uid() ? o.sellerId : o.buyerId, 8, r.uid(), "%s cancelled the order for %s", Req.text0(o.title), o.id);
        return Req.ok();
    }

    static void refundPrepay(Store st, Order o) {
        if (o.paid <= 0) return;
        User b = st.users.get(o.buyerId);
        if (b != null) b.balance += o.paid;
        st.bill(o.buyerId, 6, o.paid, o.title, "", o.id);
        o.paid = 0;
    }

    static JSONObject delete(Req r) {
        Order o = mine(r);
        if (o == null) {
            Item it = MarketApi.item(r, r.s("orderId"), 2);
            if (it != null && it.ownerId == r.uid() && (it.status == 6 || it.expired())) {
                it.deleted = true;
                return Req.ok();
            }
            return Req.fail(11);
        }
        if (o.status != 6 && o.status != 9) return Req.fail(12);
        if (o.buyerId == r.uid() && (r.i("type", 1) == 1 || o.sellerId != r.uid())) o.buyerDeleted = true;
        else o.sellerDeleted = true;
        return Req.ok();
    }

    /** Seller declines an order placed with him, or a bidder withdraws from a demand. */
    static JSONObject cancelBid(Req r) {
        Store st = r.st;
        Order o = mine(r);
        if (o != null) {
            if (o.sellerId != r.uid() || o.status != 2) return Req.fail(12);
            o.status = 6;
            o.cancelTime = Store.now();
            o.cancelOrderType = 2;
            st.push(o.buyerId, 8, r.uid(), "%s declined your order for %s", Req.text0(o.title), o.id);
            return Req.ok();
        }
        Item it = MarketApi.item(r, r.s("orderId"), 2);
        Bid b = it == null ? null : MarketApi.bidOf(st, it.id, r.uid());
        if (b == null || b.status != 0) return Req.fail(11);
        b.status = 3;
        return Req.ok();
    }

    /** actType 4 start, 5 pause, 6 delete (seller side, seller=true) or the buyer's own start / pause. */
    static JSONObject startPause(Req r, int act, boolean seller) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (act == 6) return delete(r);
        if (o.status == 6 || o.status == 7 || o.status == 9) return Req.fail(57);
        long now = Store.now();
        if (act == 4) {
            if (o.status != 3 && o.status != 5) return Req.fail(12);
            o.status = 4;
            o.running = true;
            o.startTime = now;
        } else if (act == 5) {
            if (o.status != 4) return Req.fail(12);
            o.runSeconds += now - o.startTime;
            o.running = false;
            o.pauseTime = now;
            o.status = 5;
        } else {
            return Req.fail(20);
        }
        if (r.has("lat")) {
            o.lat = r.d("lat", o.lat);
            o.lng = r.d("lng", o.lng);
        }
        r.st.push(o.buyerId == r.uid() ? o.sellerId : o.buyerId, act == 4 ? 9 : 10, r.uid(), act == 4 ? "%s started %s" : "%s paused %s", Req.text0(o.title), o.id);
        return Req.ok("status", o.status, "timeCount", o.runSeconds, "serverTime", now);
    }

    static JSONObject status(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        return Req.ok("status", o.status, "bidTime", o.acceptTime, "startTime", o.startTime, "pauseTime", o.pauseTime,
                "cancelTime", o.cancelTime, "payTime", o.payTime, "timeCount", o.runSeconds, "serverTime", Store.now(),
                "buyer", String.valueOf(o.buyerId), "seller", String.valueOf(o.sellerId), "money", o.money(),
                "prePayMoney", o.prePayMoney, "balanced", o.endTime > 0 ? 1 : 0);
    }

    /** The seller ends the work: the timer stops, money (base, for unit-priced work) and fix are settled; the order waits for payment. */
    static JSONObject balance(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.sellerId != r.uid()) return Req.fail(12);
        if (o.status != 4 && o.status != 5) return Req.fail(12);
        long now = Store.now();
        if (o.running) {
            o.runSeconds += now - o.startTime;
            o.running = false;
        }
        o.endTime = now;
        o.status = 7;
        long fix = r.l("fixMoney", 0);
        if (fix < 0) return Req.fail(20);
        o.fixMoney = fix;
        o.fixReason = r.text("fixReason");
        r.st.push(o.buyerId, 11, r.uid(), "%s asks you to pay for %s", Req.text0(o.title), o.id);
        return Req.ok("money", o.money(), "payMoney", due(o));
    }

    // ------------------------------------------------------------ balance payments

    static JSONObject balancePay(Req r, boolean withPrepay) {
        Store st = r.st;
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        JSONObject bad = payable(r, o, true);
        if (bad != null) return bad;
        long tip = Math.max(0, r.l("tip", 0));
        if (tip > TIP_LIMIT) return Req.fail(54);
        JSONObject wrong = checkPayPwd(r.user, r.s("pwd"), 46);
        if (wrong != null) return wrong;
        long amount = due(o) + tip;
        if (r.user.balance < amount) return Req.fail(withPrepay ? 21 : 14);
        r.user.balance -= amount;
        complete(st, o, amount - tip, tip);
        return Req.ok("balance", r.user.balance, "paid", amount);
    }

    static JSONObject balancePrePay(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        long m = r.l("prePayMoney", 0);
        JSONObject bad = prepayable(r, o, m);
        if (bad != null) return bad;
        JSONObject wrong = checkPayPwd(r.user, r.s("pwd"), 46);
        if (wrong != null) return wrong;
        if (r.user.balance < m) return Req.fail(14);
        r.user.balance -= m;
        applyPrepay(r.st, o, m);
        return Req.ok("balance", r.user.balance);
    }

    static JSONObject modifyPayPwd(Req r) {
        User u = r.user;
        String np = r.s("newpwd").trim().toLowerCase();
        if (!np.matches("[0-9a-f]{32}")) return Req.fail(20);
        JSONObject wrong = checkPayPwd(u, r.s("password"), 47);
        if (wrong != null) return wrong;
        if (np.equals(u.payPwd)) return Req.fail(20);
        u.payPwd = np;
        return Req.ok();
    }

    static JSONObject findPayPwd(Req r) {
        User u = r.user;
        String target = r.s("codeUsername").trim();
        if (target.isEmpty()) target = u.phone.isEmpty() ? u.email : u.phone;
        if (!target.equals(u.phone) && !target.equalsIgnoreCase(u.email)) return Req.fail(11);
        int c = r.st.checkCode(target, r.s("code"), true);
        if (c != 0) return Req.fail(c == 39 ? 36 : c);
        String np = r.s("password").trim().toLowerCase();
        if (!np.matches("[0-9a-f]{32}") || np.equals(u.payPwd)) return Req.fail(20);
        u.payPwd = np;
        u.payFails = 0;
        u.payLockedUntil = 0;
        return Req.ok();
    }

    static JSONObject withdraw(Req r) {
        User u = r.user;
        long amount = r.l("amount", 0);
        if (amount <= 0) return Req.fail(20);
        JSONObject acc = u.payAccounts.get(AccountApi.accType(r.i("type", 1)));
        if (acc == null) return Req.fail(46);
        String target = r.s("codeUsername").trim();
        if (!target.equals(u.phone) && !target.equalsIgnoreCase(u.email)) return Req.fail(36);
        int c = r.st.checkCode(target, r.s("code"), false);
        if (c != 0) return Req.fail(c == 39 ? 36 : c);
        if (u.payPwd.isEmpty()) return Req.fail(19);
        if (locked(u)) return Req.fail(47);
        if (!u.payPwd.equalsIgnoreCase(r.s("pwd").trim())) {
            JSONObject wrong = checkPayPwd(u, r.s("pwd"), 47);
            wrong.put("succflag", 28);
            return wrong;
        }
        u.payFails = 0;
        if (amount > u.balance) return Req.fail(21);
        r.st.codes.remove(target);
        u.balance -= amount;
        Bill b = r.st.bill(u.id, 4, amount, "withdraw " + acc.getString("account"), u.avatar, 0);
        return Req.ok("balance", u.balance, "withdrawId", b.id);
    }

    static JSONObject billList(Req r) {
        JSONArray svc = new JSONArray(), con = new JSONArray(), rech = new JSONArray(), wd = new JSONArray();
        List<Bill> mine = new ArrayList<>();
        for (Bill b : r.st.bills) if (b.userId == r.uid()) mine.add(b);
        mine.sort(Comparator.comparingLong((Bill b) -> -b.time).thenComparingInt(b -> -b.id));
        for (Bill b : mine) {
            JSONObject j = Req.obj("timeStamp", b.time, "img", b.img, "money", b.money, "title", b.title, "orderId", b.orderId,
                    "time", b.time, "totalFee", b.money, "type", b.kind);
            switch (b.kind) {
                case 1: svc.add(j); break;
                case 2: case 5: con.add(j); break;
                case 3: case 6: rech.add(j); break;
                case 4: wd.add(j); break;
                default: break;
            }
        }
        return Req.ok("serviceBillList", svc, "consumeBillList", con, "rechargeList", rech, "withdrawList", wd);
    }

    static JSONObject monthIncome(Req r) {
        long from, to;
        try {
            YearMonth ym = YearMonth.parse(r.s("beginTimestamp").trim());
            from = ym.atDay(1).atStartOfDay(ZONE).toEpochSecond();
            to = ym.plusMonths(1).atDay(1).atStartOfDay(ZONE).toEpochSecond();
        } catch (Exception e) {
            from = monthStart(Store.now());
            to = Long.MAX_VALUE;
        }
        JSONArray svc = new JSONArray();
        // the month's service income of me and of the users I follow: the ranking the screen marks me in
        Map<Integer, Long> byFriend = new LinkedHashMap<>();
        byFriend.put(r.uid(), 0L);
        for (int id : r.user.follows) byFriend.put(id, 0L);
        for (Bill b : r.st.bills) {
            if (b.kind != 1 || b.time < from || b.time >= to || !byFriend.containsKey(b.userId)) continue;
            byFriend.merge(b.userId, b.money, Long::sum);
            if (b.userId == r.uid()) {
                svc.add(Req.obj("timeStamp", b.time, "img", b.img, "money", b.money, "title", b.title, "orderId", b.orderId));
            }
        }
        List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(byFriend.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray friends = new JSONArray();
        for (Map.Entry<Integer, Long> e : ranked) {
            User f = r.st.users.get(e.getKey());
            friends.add(Req.obj("friendUserId", String.valueOf(e.getKey()), "friendMoney", e.getValue(), "sex", f == null ? "" : f.sex,
                    "friendNickname", f == null ? "" : f.nickname, "friendImgUrl", f == null ? "" : f.avatar));
        }
        if (svc.isEmpty()) return Req.fail(11, "hasBid", 0, "serviceBillList", svc, "friendMoneyList", friends);
        return Req.ok("hasBid", 1, "serviceBillList", svc, "friendMoneyList", friends);
    }

    // ------------------------------------------------------------ comments, complaints, refunds

    static JSONObject comment(Req r, int kind) {
        Store st = r.st;
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.status != 7 && o.status != 9) return Req.fail(12);
        boolean buyer = o.buyerId == r.uid();
        if (buyer ? o.buyerCommented : o.sellerCommented) return Req.fail(12);
        Comment c = new Comment();
        c.id = st.id();
        c.orderId = o.id;
        c.itemId = o.itemId;
        c.authorId = r.uid();
        c.targetId = buyer ? o.sellerId : o.buyerId;
        c.kind = kind;
        c.anonym = r.i("anonym", 0) == 1 ? 1 : 0;
        c.credit = clamp(r.d("credit", 0));
        c.attitude = clamp(r.d("attitude", 0));
        c.speed = clamp(r.d("speed", 0));
        c.content = r.text("content");
        c.pics.addAll(r.images("pics", "flags"));
        c.time = Store.now();
        st.comments.put(c.id, c);
        if (buyer) o.buyerCommented = true;
        else o.sellerCommented = true;
        return Req.ok("commentId", c.id);
    }

    static double clamp(double v) {
        return Math.max(0, Math.min(10, v));
    }

    static JSONObject complain(Req r, int kind) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.status < 3 || o.status == 6) return Req.fail(12);
        if (o.complaint != null && o.complaint.getIntValue("status") == 0) return Req.fail(12);
        int other = o.buyerId == r.uid() ? o.sellerId : o.buyerId;
        o.complaint = Req.obj("kind", kind, "userId", r.uid(), "tgtId", other, "reason", r.text("reason"), "content", r.text("content"),
                "expectResult", r.text("expectResult"), "pics", String.join("|", r.images("pics", "flags")), "status", 0,
                "time", Store.now(), "cspResult", "", "cspTime", 0);
        r.st.push(other, 12, r.uid(), "%s complained about %s", Req.text0(o.title), o.id);
        return Req.ok();
    }

    static JSONObject refund(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        if (o.buyerId != r.uid()) return Req.fail(12);
        if (o.status != 9 || o.refund != null) return Req.fail(12);
        long amount = r.l("refundAmount", 0);
        long paid = o.paid;
        if (amount <= 0) return Req.fail(20);
        if (amount > paid) return Req.fail(54);
        o.refund = Req.obj("kind", 3, "userId", r.uid(), "tgtId", o.sellerId, "reason", r.text("reason"), "refundType", r.text("refundType"),
                "refundAmount", amount, "pics", String.join("|", r.images("pics", "flags")), "status", 0, "prevStatus", o.status,
                "time", Store.now(), "cspResult", "", "cspTime", 0);
        r.st.push(o.sellerId, 13, r.uid(), "%s asks for a refund of %s", Req.text0(o.title), o.id);
        return Req.ok();
    }

    static JSONObject complaintJson(Req r, Order o, JSONObject c) {
        Item it = r.st.items.get(o.itemId);
        int tgt = c.getIntValue("userId") == r.uid() ? c.getIntValue("tgtId") : c.getIntValue("userId");
        User t = r.st.users.get(tgt);
        return Req.obj("orderId", String.valueOf(o.id), "type", c.getIntValue("kind"), "title", o.title,
                "serviceType", it == null ? 0 : it.type, "instant", o.instant, "price", o.price, "buyout", o.buyout,
                "status", c.getIntValue("status"), "reason", c.getString("reason"), "content", c.getString("content"),
                "expectResult", c.getString("expectResult"), "refundType", c.getString("refundType"),
                "refundAmount", c.getLongValue("refundAmount"), "money", o.money(), "fixMoney", o.fixMoney, "cImg", c.getString("pics"),
                "imgUrl", it == null ? "" : it.cover(), "cspResult", c.getString("cspResult"), "cspTime", c.getLongValue("cspTime"),
                "appeal", o.appeal == null ? "" : o.appeal.getString("reason"), "fromBuy", c.getIntValue("userId") == o.buyerId ? 1 : 0,
                "tgtId", String.valueOf(tgt), "tgtNickname", t == null ? "" : t.nickname, "tgtImg", t == null ? "" : t.avatar,
                "tgtSex", t == null ? "" : t.sex, "time", c.getLongValue("time"), "orderStatus", o.status,
                "skillType", it == null ? 0 : it.type, "pic", it == null ? "" : it.cover(), "pricetype", o.priceType,
                "unitPrice", o.price, "appealStatus", o.appeal == null ? -1 : o.appeal.getIntValue("status"));
    }

    /** type 1: complaints / refunds I made; 2: those made against me. */
    static JSONObject myComplaints(Req r) {
        boolean mineOnly = r.i("type", 1) == 1;
        JSONArray cl = new JSONArray(), rl = new JSONArray();
        for (Order o : r.st.orders.values()) {
            for (JSONObject c : new JSONObject[]{o.complaint, o.refund}) {
                if (c == null) continue;
                int who = mineOnly ? c.getIntValue("userId") : c.getIntValue("tgtId");
                if (who != r.uid()) continue;
                (c == o.refund ? rl : cl).add(complaintJson(r, o, c));
            }
        }
        return Req.ok("complaintList", cl, "refundList", rl);
    }

    static JSONObject appeal(Req r) {
        Order o = mine(r);
        if (o == null) return Req.fail(11);
        JSONObject against = o.complaint != null && o.complaint.getIntValue("tgtId") == r.uid() ? o.complaint
                : o.refund != null && o.refund.getIntValue("tgtId") == r.uid() ? o.refund : null;
        if (against == null) return Req.fail(12);
        if (o.appeal != null && o.appeal.getIntValue("status") == 0) return Req.fail(12);
        o.appeal = Req.obj("kind", r.i("type", against.getIntValue("kind")), "userId", r.uid(), "tgtId", against.getIntValue("userId"),
                "reason", r.text("reason"), "content", r.text("reason"), "pics", String.join("|", r.images("pics", "flags")),
                "status", 0, "time", Store.now(), "cspResult", "", "cspTime", 0, "expectResult", "", "refundType", "");
        return Req.ok();
    }
}
