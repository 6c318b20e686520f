/*
 * Describes one person returned by the friend search and starts that search. inquiryConnection
 * forwards to request, which posts the params to the findFriends endpoint through a new
 * HttpClient2 with a ConnectionCallback wrapping the listener. That callback parses the reply with
 * fastjson, which fills these fields through the setters and hands the resulting list back to the
 * listener.
 */
package app.cy.fufu.data.probe;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;

public class Connection implements Serializable {
    private String id;
    private String name;
    private String desc;
    private String img;
    /**
     * Values that look numeric, such as score, fans and distance, are kept as the text the reply
     * sent; nothing here converts them.
     */
    private String score;
    private String skillName;
    private String isFocusedByMe;
    private String fans;
    private String city;
    private String sex;
    private String distance;

    public static void inquiryConnection(Context context, RequestParams params, ConnectionListener
            listener, int sessionStatus) {
        request(context, params, listener, sessionStatus);
    }

    /**
     * Returns without waiting; the outcome arrives later on the ConnectionListener through
     * ConnectionCallback. Only params and listener reach the HTTP call.
     */
    public static void request(Context context, RequestParams params, ConnectionListener listener,
            int sessionStatus) {

        ConnectionCallback cb = new ConnectionCallback(listener);
        HttpClient2 http = new HttpClient2();
        http.send("https://api.example/service_v/v1/findFriends", params, cb);
    }

    public String getCity() {
        return city;
    }

    public String getDesc() {
        return desc;
    }

    public String getDistance() {
        return distance;
    }

    public String getFans() {
        return fans;
    }

    public String getId() {
        return id;
    }

    /**
     * img is stored as received and passed through StringUtil.toFullUrl on every read, so a
     * serialized instance keeps the raw value while callers get what toFullUrl returns.
     */
    public String getImg() {
        return StringUtil.getInstance().toFullUrl(img);
    }

    public String getIsFocusedByMe() {
        return isFocusedByMe;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsFocusedByMe(String isFocusedByMe) {
        this.isFocusedByMe = isFocusedByMe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
