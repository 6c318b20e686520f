// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cy.fufu.backend.Store.Group;
import app.cy.fufu.backend.Store.User;

import com.easemob.chat.ImServer;

/** api.md 2.3 (people, groups), 2.10, 2.11: follows, fans, friends, blacklist, IM users and groups. */
final class SocialApi {
    private SocialApi() {
    }

    static void register(BackendServer s) {
        s.on("findFriends", false, SocialApi::findFriends);
        s.on("searchGroups", false, SocialApi::searchGroups);
        s.on("focusCancelFocus", true, SocialApi::focus);
        s.on("myFocus", true, r -> {
            String kw = r.text("keyword").trim();
            JSONArray a = new JSONArray();
            for (int id : r.user.follows) {
                User u = r.st.users.get(id);
                if (u == null || (!kw.isEmpty() && !matches(u, kw))) continue;
                a.add(person(r, u));
            }
            return Req.ok("myFocusNumber", a.size(), "myFocusList", a);
        });
        s.on("hisFocus", false, r -> {
            User his = r.has("hisUserId") ? r.st.user(r.s("hisUserId")) : r.user;
            if (his == null) return Req.fail(r.user == null ? 7 : 11);
            JSONArray a = new JSONArray();
            for (int id : his.follows) {
                User u = r.st.users.get(id);
                if (u != null) a.add(person(r, u));
            }
            return Req.ok("hisFocusNumber", a.size(), "hisFocusList", a);
        });
        s.on("getFans", false, r -> {
            User his = r.has("godId") ? r.st.user(r.s("godId")) : r.user;
            if (his == null) return Req.fail(r.user == null ? 7 : 11);
            List<User> fans = fans(r.st, his.id);
            JSONArray a = new JSONArray();
            for (User u : r.page(fans, "beginIndex", "number", 15)) a.add(person(r, u));
            return Req.ok("fansTotal", fans.size(), "myFocusList", a);
        });
        s.on("searchFriendsByNick", true, r -> {
            String kw = r.text("keyword").trim();
            if (kw.isEmpty()) return Req.fail(38);
            JSONArray a = new JSONArray();
            for (User u : r.st.users.values()) {
                if (u.id == r.uid() || !matches(u, kw)) continue;
                a.add(Req.obj("id", String.valueOf(u.id), "name", u.username, "nickname", u.nickname, "imgUrl", u.avatar,
                        "isFocusedByMe", r.user.follows.contains(u.id) ? 1 : 0, "imname", u.imname));
            }
            return Req.ok("keywordFriendsList", a);
        });
        s.on("getUidFromAddressBook", true, SocialApi::addressBook);
        s.on("friendsNearby", true, SocialApi::nearby);
        // the IM user's blacklist on the IM server
        s.on("getBlacklist", true, r -> {
            JSONArray a = new JSONArray();
            for (String im : ImServer.blacklistOf(r.s("imUserName"))) {
                User u = r.st.userByIm(im);
                if (u == null) continue;
                a.add(Req.obj("id", String.valueOf(u.id), "img", u.avatar, "sex", u.sex, "city", u.city, "imname", u.imname,
                        "nick", u.nickname, "skillname", u.skill));
            }
            return Req.ok("blacklistList", a);
        });
        s.on("blackCancelBlack", true, r -> {
            User his = other(r);
            if (his == null || his.id == r.uid()) return Req.fail(11);
            if (r.i("type", 1) == 1) {
                if (!r.user.blacklist.add(his.id)) return Req.fail(12);
                r.user.follows.remove(his.id);
            } else if (!r.user.blacklist.remove(his.id)) {
                return Req.fail(11);
            }
            return Req.ok();
        });
        s.on("getUserInfoFromUserId", true, r -> {
            User u = r.st.user(r.s("hisUserId"));
            if (u == null) return Req.fail(11);
            return Req.ok("imusername", u.imname, "nickname", u.nickname, "imgUrl", u.avatar, "id", String.valueOf(u.id));
        });
        s.on("getUserInfoFromIMUsername", false, r -> {
            User u = r.st.userByIm(r.any("imusername", "imname"));
            if (u == null) return Req.fail(11);
            return Req.ok("imname", u.imname, "nickname", u.nickname, "imgUrl", u.avatar, "id", String.valueOf(u.id));
        });
        s.on("getOneGroupInfo", false, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            User owner = r.st.users.get(g.ownerId);
            return Req.ok("imGroupId", g.imGroupId, "nickname", owner == null ? "" : owner.nickname, "groupImg", g.img,
                    "groupName", g.name, "id", String.valueOf(g.id), "title", g.title, "memberCount", g.members.size());
        });
        s.on("myGroupsInfo", true, r -> {
            boolean created = r.i("groupType", 1) == 1;
            JSONArray a = new JSONArray();
            for (Group g : r.st.groups.values()) {
                if (created ? g.ownerId == r.uid() : (g.members.contains(r.uid()) && g.ownerId != r.uid())) a.add(groupJson(r, g));
            }
            return Req.ok("groupsInfoList", a);
        });
        s.on("createGroup", true, SocialApi::createGroup);
        s.on("joinGroup", true, SocialApi::joinGroup);
        s.on("getMemberListFromGroupId", false, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            JSONArray a = new JSONArray();
            for (int id : g.members) {
                User u = r.st.users.get(id);
                if (u != null) a.add(Req.obj("nickname", u.nickname, "userId", String.valueOf(u.id), "imgUrl", u.avatar,
                        "imUsername", u.imname, "isOwner", u.id == g.ownerId ? 1 : 0));
            }
            return Req.ok("memberList", a, "ownerId", String.valueOf(g.ownerId));
        });
        s.on("deleteUserFromGroup", true, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            User u = r.has("imname") ? r.st.userByIm(r.s("imname")) : r.user;
            if (u == null || !g.members.contains(u.id)) return Req.fail(11);
            if (u.id == g.ownerId) return Req.fail(12); // the owner dissolves the group instead
            if (u.id != r.uid() && g.ownerId != r.uid()) return Req.fail(12);
            g.members.remove(u.id);
            ImServer.removeGroupMember(g.imGroupId, u.imname);
            return Req.ok();
        });
        s.on("deleteGroup", true, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            if (g.ownerId != r.uid()) return Req.fail(12);
            for (int m : g.members) if (m != g.ownerId) r.st.push(m, 15, r.uid(), "%s dissolved %s", Req.text0(g.name), g.id);
            r.st.groups.remove(g.id);
            ImServer.deleteGroup(g.imGroupId);
            return Req.ok();
        });
        s.on("getFriendListInfoForGroup", true, r -> friendsForGroup(r, null));
        s.on("addUsers2Group", true, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            if (g.ownerId != r.uid()) return Req.fail(12);
            for (String id : r.any("members", "userIds", "ids").split("[,;|]")) {
                User u = r.st.user(id.trim());
                if (u != null && g.members.add(u.id)) r.st.push(u.id, 14, r.uid(), "%s added you to %s", Req.text0(g.name), g.id);
            }
            return friendsForGroup(r, g);
        });
        s.on("notifyForJoinGroupResult", true, r -> {
            Group g = group(r);
            if (g == null) return Req.fail(11);
            if (g.ownerId != r.uid()) return Req.fail(12);
            User u = r.st.user(r.s("hisUserId"));
            if (u == null || !g.requests.remove(u.id)) return Req.fail(11);
            boolean agree = r.i("agreeOrRefuse", 0) == 1;
            if (agree) {
                g.members.add(u.id);
                ImServer.addGroupMember(g.imGroupId, u.imname);
            }
            r.st.push(u.id, agree ? 11 : 12, r.uid(), agree ? "%s accepted you into %s" : "%s turned down your request to join %s", Req.text0(g.name), g.id);
            return Req.ok();
        });
    }

    // ------------------------------------------------------------ helpers

    static List<User> fans(Store st, int uid) {
        List<User> out = new ArrayList<>();
        for (User u : st.users.values()) if (u.follows.contains(uid)) out.add(u);
        return out;
    }

    static boolean matches(User u, String kw) {
        String k = kw.toLowerCase();
        return Req.text0(u.nickname).toLowerCase().contains(k) || u.username.toLowerCase().contains(k)
                || u.phone.contains(k) || u.email.toLowerCase().contains(k);
    }

    static User other(Req r) {
        User u = r.st.user(r.any("hisUserId", "userId", "id"));
        return u != null ? u : r.st.userByIm(r.any("imname", "imUserName", "imusername"));
    }

    static JSONObject person(Req r, User u) {
        return Req.obj("id", String.valueOf(u.id), "nick", u.nickname, "img", u.avatar, "sex", u.sex, "city", u.city,
                "skillname", u.skill, "imname", u.imname, "isFocusedByMe", r.user != null && r.user.follows.contains(u.id) ? 1 : 0);
    }

    static Group group(Req r) {
        String id = r.any("groupId", "id", "imGroupId");
        Group g = r.st.groups.get(Req.toInt(id, -1));
        if (g != null) return g;
        for (Group x : r.st.groups.values()) if (x.imGroupId.equals(id)) return x;
        return null;
    }

    static JSONObject groupJson(Req r, Group g) {
        User owner = r.st.users.get(g.ownerId);
        // the group list reads 0 not joined, 1 request pending, 2 joined
        int status = g.members.contains(r.uid()) ? 2 : g.requests.contains(r.uid()) ? 1 : 0;
        return Req.obj("groupId", String.valueOf(g.id), "imGroupId", g.imGroupId, "groupName", g.name, "groupTypeName", g.groupType,
                "title", g.title, "groupAdministratorName", owner == null ? "" : owner.nickname, "city", g.city, "img", g.img,
                "status", status, "isPrivate", g.isPrivate, "memberCount", g.members.size());
    }

    static JSONObject focus(Req r) {
        User his = other(r);
        if (his == null) return Req.fail(11);
        if (his.id == r.uid()) return Req.fail(12);
        if (r.i("type", 1) == 1) {
            if (his.blacklist.contains(r.uid())) return Req.fail(12);
            if (!r.user.follows.add(his.id)) return Req.fail(12);
            r.st.push(his.id, 16, r.uid(), "new fan", Req.text0(r.user.nickname), r.uid());
        } else if (!r.user.follows.remove(his.id)) {
            return Req.fail(11);
        }
        return Req.ok("isFocusedByMe", r.user.follows.contains(his.id) ? 1 : 0, "fans", fans(r.st, his.id).size());
    }

    static JSONObject findFriends(Req r) {
        Store st = r.st;
        String kw = r.text("keyword").trim();
        double[] here = r.here();
        int nearby = r.i("nearby", 0);
        int radius = nearby >= 0 && nearby < MarketApi.RADIUS.length ? MarketApi.RADIUS[nearby] : 0;
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.id == r.uid()) continue;
            if (r.user != null && (r.user.blacklist.contains(u.id) || u.blacklist.contains(r.uid()))) continue;
            if (!kw.isEmpty() && !matches(u, kw) && !Req.text0(u.skill).contains(kw)) continue;
            if (r.i("hisSex", 2) != 2 && Req.toInt(u.sex, -1) != r.i("hisSex", 2)) continue;
            if (!MarketApi.range(r, "hisMinAge", "hisMaxAge", Req.toInt(u.age, 0))) continue;
            if (r.has("hisMinGrade") && MarketApi.userScore(st, u.id) < r.d("hisMinGrade", 0)) continue;
            if (r.has("hisMinFans") && fans(st, u.id).size() < r.i("hisMinFans", 0)) continue;
            if (r.has("hisSchool") && !Req.text0(u.education).contains(r.text("hisSchool"))) continue;
            if (radius > 0 && Req.distance(here[0], here[1], u.lat, u.lng) > radius) continue;
            list.add(u);
        }
        Comparator<User> cmp;
        switch (r.i("sorting", 1)) {
            case 2: cmp = Comparator.comparingLong(u -> Req.distance(here[0], here[1], u.lat, u.lng)); break;
            case 3: cmp = Comparator.comparingDouble(u -> -MarketApi.userScore(st, u.id)); break;
            case 4: cmp = Comparator.comparingLong(u -> -u.registerTime); break;
            default: cmp = Comparator.comparingInt(u -> -fans(st, u.id).size()); break;
        }
        list.sort(cmp.thenComparingInt(u -> u.id));
        JSONArray a = new JSONArray();
        for (User u : r.page(list, "beginIndex", "number", 10)) {
            a.add(Req.obj("id", String.valueOf(u.id), "name", u.nickname, "desc", u.descript, "img", u.avatar,
                    "score", MarketApi.userScore(st, u.id), "skillName", u.skill,
                    "isFocusedByMe", r.user != null && r.user.follows.contains(u.id) ? 1 : 0, "fans", fans(st, u.id).size(),
                    "city", u.city, "sex", u.sex, "distance", Req.distance(here[0], here[1], u.lat, u.lng), "imname", u.imname));
        }
        return Req.ok("friendList", a);
    }

    static JSONObject searchGroups(Req r) {
        String kw = r.text("keyword").trim();
        String type = Req.text0(r.s("concerntype")).trim();
        List<Group> list = new ArrayList<>();
        for (Group g : r.st.groups.values()) {
            if (!kw.isEmpty() && !Req.text0(g.name).contains(kw) && !Req.text0(g.title).contains(kw)) continue;
            if (!type.isEmpty() && !"0".equals(type) && !Req.text0(g.groupType).equals(type) && !g.groupType.equals(type)) continue;
            list.add(g);
        }
        switch (r.i("sorting", 1)) {
            case 2: list.sort(Comparator.comparingLong(g -> -g.created)); break;
            default: list.sort(Comparator.comparingInt((Group g) -> -g.members.size()).thenComparingInt(g -> g.id)); break;
        }
        JSONArray a = new JSONArray();
        for (Group g : r.page(list, "beginIndex", "number", 10)) a.add(groupJson(r, g));
        return Req.ok("groupsInfoList", a);
    }

    static final Pattern PHONE = Pattern.compile("\\+?\\d[\\d -]{5,}\\d");
    static final Pattern MAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** Finds registered users among the phone numbers / e-mail addresses of an address book. */
    static JSONObject addressBook(Req r) {
        String book = r.text("addressBook");
        Set<Integer> found = new LinkedHashSet<>();
        JSONArray a = new JSONArray();
        List<String> keys = new ArrayList<>();
        List<String> sent = new ArrayList<>();
        Matcher m = PHONE.matcher(book);
        while (m.find()) {
            String digits = m.group().replaceAll("[^\\d]", "");
            keys.add(digits.length() > 11 && digits.startsWith("86") ? digits.substring(2) : digits);
            sent.add(m.group());
        }
        m = MAIL.matcher(book);
        while (m.find()) {
            keys.add(m.group());
            sent.add(m.group());
        }
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            User u = r.st.userByName(k);
            if (u == null || u.id == r.uid() || !found.add(u.id)) continue;
            // "name" is the entry as the address book holds it: the app finds its stored contact by it
            a.add(Req.obj("id", String.valueOf(u.id), "name", sent.get(i), "nickname", u.nickname, "phone", k,
                    "isFocusedByMe", r.user.follows.contains(u.id) ? 1 : 0, "imname", u.imname));
        }
        return Req.ok("addressBookUidList", a);
    }

    static JSONObject nearby(Req r) {
        double[] here = r.here();
        List<User> list = new ArrayList<>();
        for (User u : r.st.users.values()) {
            if (u.id == r.uid() || (u.lat == 0 && u.lng == 0) || r.user.blacklist.contains(u.id)) continue;
            if (Req.distance(here[0], here[1], u.lat, u.lng) > 20000) continue;
            list.add(u);
        }
        list.sort(Comparator.comparingLong(u -> Req.distance(here[0], here[1], u.lat, u.lng)));
        JSONArray a = new JSONArray();
        for (User u : r.page(list, "beginIndex", "number", 0)) {
            a.add(Req.obj("id", String.valueOf(u.id), "name", u.username, "nickname", u.nickname, "imgUrl", u.avatar, "sex", u.sex,
                    "skill", u.skill, "address", u.city, "description", u.descript,
                    "isFocusedByMe", r.user.follows.contains(u.id) ? 1 : 0,
                    "distance", Req.distance(here[0], here[1], u.lat, u.lng), "imname", u.imname));
        }
        return Req.ok("nearbyFriendsList", a);
    }

    static JSONObject friendsForGroup(Req r, Group exclude) {
        JSONArray a = new JSONArray();
        Set<Integer> ids = new LinkedHashSet<>(r.user.follows);
        for (User f : fans(r.st, r.uid())) ids.add(f.id);
        for (int id : ids) {
            User u = r.st.users.get(id);
            if (u == null || (exclude != null && exclude.members.contains(id))) continue;
            a.add(Req.obj("friendUserId", String.valueOf(u.id), "imname", u.imname, "nickname", u.nickname, "imgUrl", u.avatar,
                    "sex", u.sex, "skillname", u.skill, "address", u.city));
        }
        return Req.ok("friendListInfos", a);
    }

    static JSONObject createGroup(Req r) {
        Store st = r.st;
        if (!r.has("groupName")) return Req.fail(38);
        for (Group x : st.groups.values()) {
            if (x.ownerId == r.uid() && Req.text0(x.name).equals(r.text("groupName"))) return Req.fail(12);
        }
        Group g = new Group();
        g.id = st.id();
        g.ownerId = r.uid();
        g.imGroupId = "g" + g.id + Store.random(6);
        g.name = r.s("groupName");
        g.title = r.s("groupTitle");
        g.city = r.s("city");
        g.img = r.image(r.s("groupImgData"));
        g.isPrivate = r.i("isPrivate", 0) == 1 ? 1 : 0;
        g.groupType = r.s("groupType");
        g.created = Store.now();
        g.members.add(r.uid());
        if (g.isPrivate == 1) {
            for (String id : r.s("members").split("[,;|]")) {
                User u = st.user(id.trim());
                if (u != null && g.members.add(u.id)) st.push(u.id, 14, r.uid(), "%s added you to %s", Req.text0(g.name), g.id);
            }
        }
        st.groups.put(g.id, g);
        // the same group (name, owner, members) on the IM server, under imGroupId
        List<String> ims = new ArrayList<>();
        for (int id : g.members) ims.add(st.users.get(id).imname);
        ImServer.createGroup(g.imGroupId, g.name, g.title, r.user.imname, ims, g.isPrivate == 0);
        return Req.ok("groupId", String.valueOf(g.id), "imGroupId", g.imGroupId, "img", g.img);
    }

    /** A public group is joined at once; a private one gets a join request the owner answers (notifyForJoinGroupResult). */
    static JSONObject joinGroup(Req r) {
        Group g = group(r);
        if (g == null) return Req.fail(11);
        if (g.members.contains(r.uid())) return Req.fail(12);
        if (g.isPrivate == 1) {
            if (!g.requests.add(r.uid())) return Req.fail(12);
            JSONObject extra = Req.obj("groupId", String.valueOf(g.id), "hisUserId", String.valueOf(r.uid()));
            r.st.push(g.ownerId, 10, r.uid(), "%s asks to join %s", Req.text0(g.name), extra);
            return Req.ok("pending", 1);
        }
        g.members.add(r.uid());
        ImServer.addGroupMember(g.imGroupId, r.user.imname);
        return Req.ok("pending", 0, "imGroupId", g.imGroupId);
    }
}
