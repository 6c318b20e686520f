/*
 * Represents one blocked user and sends the blacklist requests. request builds a DefriendCallback
 * that carries the mode i. It then posts to the blacklist query for 0 or to the unblock endpoint
 * for 1. Any other value builds the callback but sends nothing.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;

import app.dravonia.utils.StringUtil;

import app.cy.fufu.http.RequestParams;
import app.cy.fufu.http.HttpClient2;

import java.io.Serializable;

public class Defriend implements Serializable {
	private String id;
	private String img;
	private String sex;
	private String city;
	private String imname;
	private String nick;
	private String skillname;
 
	// 查询黑名单 (0) 或取消拉黑 (1)
	public static void inquiryDefriend(Context context, RequestParams params,
			DefriendListener listerner,int i) {
		request(context, params, listerner,i);
	}

	public static void request(Context context, RequestParams params,
			DefriendListener listerner, int i) {
		DefriendCallback callBack = new DefriendCallback(listerner, i);
		switch (i) {
		case 0:
			new HttpClient2().post("http://api.example/service_v/v1/getBlacklist",
					params, callBack);
			break;
		case 1:
			new HttpClient2().post("http://api.example/service_v/v1/blackCancelBlack",
					params, callBack);
			break;

		default:
			break;
		}
		

	}

	public String getCity() {
		return city;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getImname() {
		return imname;
	}

	public String getNick() {
		return nick;
	}

	public String getSex() {
		// Returns StringUtil.getInt's reading of sex, with 1 as its fallback argument, converted
		// back to text.
		return StringUtil.getInstance().getInt(sex, 1)+"";
	}

	public String getSkillname() {
		return skillname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		// Puts the server base address in front of the raw path. A null argument becomes the text
		// "null" after the prefix, as string concatenation does.
		this.img = "http://api.example/" + img;
	}

	public void setImname(String imname) {
		this.imname = imname;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSkillname(String skillname) {
		this.skillname = skillname;
	}

}
