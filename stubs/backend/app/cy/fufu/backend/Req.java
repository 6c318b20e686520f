// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** One decoded request plus the small helpers the handlers share (fields, text, images, paging, replies). */
final class Req {
    final String endpoint;
    final Store st;
    /** Base URL of this server as the client addressed it, e.g. http://127.0.0.1:8480/ */
    final String base;
    final Map<String, String> f = new LinkedHashMap<>();
    String sessionHeader;
    Store.Session session;
    Store.User user;
    boolean encrypted;
    boolean desFailed;
    String desKey;

    Req(String endpoint, Store st, String base) {
        this.endpoint = endpoint;
        this.st = st;
        this.base = base;
    }

    // ------------------------------------------------------------ fields

    boolean has(String k) {
        String v = f.get(k);
        return v != null && !v.isEmpty();
    }

    String s(String k) {
        String v = f.get(k);
        return v == null ? "" : v;
    }

    /** First present field of several alternative names. */
    String any(String... keys) {
        for (String k : keys) if (has(k)) return s(k);
        return "";
    }

    int i(String k, int def) {
        return toInt(f.get(k), def);
    }

    long l(String k, long def) {
        String v = f.get(k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    double d(String k, double def) {
        String v = f.get(k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The readable text of a field that may be Base64 (api.md 1.3). */
    String text(String k) {
        return text0(s(k));
    }

    static int toInt(String v, int def) {
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    /** Decodes Base64 text when it is Base64 of valid UTF-8 text; otherwise returns the value as sent. */
    static String text0(String v) {
        if (v == null || v.isEmpty()) return "";
        String t = v.trim();
        if (t.length() % 4 == 1 || !t.matches("[A-Za-z0-9+/=_\\-\\r\\n]+")) return v;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(t.replace('-', '+').replace('_', '/'));
            String s = StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(raw)).toString();
            for (char c : s.toCharArray()) {
                if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') return v;
            }
            return s;
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return v;
        }
    }

    static String b64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------ images

    /** Stores one Base64 JPEG and returns its server-relative path (files/<name>.jpg), or "" when empty. */
    String image(String b64) {
        if (b64 == null || b64.trim().isEmpty()) return "";
        try {
            byte[] data = Base64.getMimeDecoder().decode(b64.trim().replace(' ', '+'));
            if (data.length == 0) return "";
            return st.putFile("jpg", data);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Images of a publish / edit request: pics is |-joined; with flags (edit mode) a 0 marks a kept
     * remote image sent as the Base64 of its path, a 1 a new Base64 JPEG.
     */
    List<String> images(String picsKey, String flagsKey) {
        List<String> out = new ArrayList<>();
        if (!has(picsKey)) return out;
        String[] pics = s(picsKey).split("\\|");
        String[] flags = has(flagsKey) ? s(flagsKey).split("\\|") : new String[0];
        for (int n = 0; n < pics.length; n++) {
            if (pics[n].trim().isEmpty()) continue;
            boolean kept = n < flags.length && "0".equals(flags[n].trim());
            if (kept) {
                String path = text0(pics[n]);
                int at = path.indexOf("files/");
                // the app sends a kept picture by its file name alone
                out.add(at >= 0 ? path.substring(at) : "files/" + path);
            } else {
                String p = image(pics[n]);
                if (!p.isEmpty()) out.add(p);
            }
        }
        return out;
    }

    // ------------------------------------------------------------ replies

    static JSONObject ok(Object... kv) {
        JSONObject o = new JSONObject(true);
        o.put("succflag", 0);
        for (int n = 0; n + 1 < kv.length; n += 2) o.put((String) kv[n], kv[n + 1]);
        return o;
    }

    static JSONObject fail(int succflag, Object... kv) {
        JSONObject o = ok(kv);
        o.put("succflag", succflag);
        return o;
    }

    /** Failure read by the app's onFailure (login, register): non-2xx with the body and an errorCode. */
    static JSONObject error(int errorCode, int succflag) {
        JSONObject o = fail(succflag, "errorCode", errorCode);
        o.put("__http", 400);
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int n = 0; n + 1 < kv.length; n += 2) o.put((String) kv[n], kv[n + 1]);
        return o;
    }

    /** Slice of a list by beginIndex/number style fields (defaults: from 0, defNum items; defNum <= 0 = all). */
    <T> List<T> page(List<T> all, String beginKey, String numKey, int defNum) {
        int begin = Math.max(0, i(beginKey, 0));
        int num = i(numKey, defNum);
        if (num <= 0) num = Integer.MAX_VALUE;
        if (begin >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(begin, (int) Math.min(all.size(), (long) begin + num)));
    }

    static JSONArray arr(Collection<?> items) {
        JSONArray a = new JSONArray();
        a.addAll(items);
        return a;
    }

    /** Distance in metres between two coordinates (0 when either is unknown). */
    static long distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return 0;
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The caller's position: mylat/mylng (or lat/lng), falling back to the user's last known city position. */
    double[] here() {
        double lat = d("mylat", d("lat", 0)), lng = d("mylng", d("lng", 0));
        if (lat == 0 && lng == 0 && user != null) {
            lat = user.lat;
            lng = user.lng;
        }
        // several callers swap them: latitude is within +-90
        if (Math.abs(lat) > 90 && Math.abs(lng) <= 90) {
            double t = lat;
            lat = lng;
            lng = t;
        }
        return new double[]{lat, lng};
    }

    int uid() {
        return user == null ? 0 : user.id;
    }
}
