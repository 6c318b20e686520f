// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The server's reference data: release, skill types, safeguards and cities (getConfig / getVersion). */
final class Config {
    private Config() {
    }

    /** Release number reported by getVersion by default; the app compares it as a float with its versionCode. */
    static final String RELEASE = "1.0";
    /** "1" no update, "2" forced, "3" optional. */
    static final String LEVEL = "1";

    /** getVersion's release: the system property fufu.release when set, else RELEASE. */
    static String release() {
        return setting("fufu.release", RELEASE);
    }

    /** getVersion's level: the system property fufu.level when set, else LEVEL. */
    static String level() {
        return setting("fufu.level", LEVEL);
    }

    private static String setting(String key, String def) {
        String v = System.getProperty(key, "").trim();
        return v.isEmpty() ? def : v;
    }

    /** id, cn, en, recommended unit price (fen per hour). */
    static final Object[][] SKILLS = {
            {1, "家政保洁", "Housekeeping", 3000},
            {2, "家电维修", "Appliance repair", 5000},
            {3, "家教辅导", "Tutoring", 8000},
            {4, "跑腿代办", "Errands", 2000},
            {5, "设计制作", "Design", 10000},
            {6, "摄影摄像", "Photography", 12000},
            {7, "运动健身", "Fitness coaching", 9000},
            {8, "电脑网络", "IT support", 6000},
    };

    /** id, key, cn, en. */
    static final Object[][] SAFEGUARDS = {
            {101, "tradeOff", "先行赔付", "Trade-off guarantee"},
            {102, "maintain", "售后维护", "After-sales maintenance"},
            {103, "bail", "保证金", "Bail paid"},
            {104, "vip", "实名认证", "Verified identity"},
    };

    /** id, name, lng, lat, alpha, hot. */
    static final Object[][] CITIES = {
            {1, "北京", 116.407, 39.904, "B", true},
            {2, "上海", 121.473, 31.230, "S", true},
            {3, "广州", 113.264, 23.129, "G", true},
            {4, "深圳", 114.057, 22.543, "S", true},
            {5, "杭州", 120.155, 30.274, "H", true},
            {6, "成都", 104.066, 30.572, "C", true},
            {7, "南京", 118.797, 32.060, "N", false},
            {8, "武汉", 114.305, 30.593, "W", false},
            {9, "西安", 108.940, 34.341, "X", false},
            {10, "重庆", 106.551, 29.563, "C", false},
            {11, "天津", 117.201, 39.085, "T", false},
            {12, "苏州", 120.585, 31.299, "S", false},
            {13, "长沙", 112.939, 28.228, "C", false},
            {14, "厦门", 118.089, 24.480, "X", false},
            {15, "青岛", 120.383, 36.067, "Q", false},
    };

    static String skillName(int id) {
        for (Object[] s : SKILLS) if ((Integer) s[0] == id) return (String) s[1];
        return "";
    }

    static JSONObject config() {
        JSONArray config = new JSONArray();
        for (Object[] s : SKILLS) {
            config.add(Req.obj("id", s[0], "config", "skillType", "cn", s[1], "en", s[2], "recommendPrice", s[3]));
        }
        for (Object[] s : SAFEGUARDS) {
            config.add(Req.obj("id", s[0], "config", "safeguard", "key", s[1], "cn", s[2], "en", s[3], "recommendPrice", 0));
        }
        JSONArray cities = new JSONArray(), hot = new JSONArray();
        for (Object[] c : CITIES) {
            JSONObject o = Req.obj("id", c[0], "cityname", c[1], "jingdu", c[2], "weidu", c[3], "alpha", c[4]);
            cities.add(o);
            if ((Boolean) c[5]) hot.add(o);
        }
        return Req.ok("config", config, "cityList", cities, "hotcitylist", hot, "version", RELEASE);
    }
}
