/*
 * Serves both as the row type for a friend list and as the entry point for two group-related
 * requests. http notifies the callback's onStart and then calls request, which sends a GET or a
 * POST depending on type. Both replies are parsed by BuddyListCallback into BuddyList objects.
 * Calling request directly skips onStart.
 */
package app.cy.fufu.data.message;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

import java.io.Serializable;

public class BuddyList implements Serializable{
	
	private String address;
	private String friendUserId;
	private String imgUrl;
	private String imname;
	private String nickname;
	private String sex;
	private String skillname;
	
	/**
	 * Request types for request: 0 fetches the friend list with GET, and 1 adds users to a group
	 * with POST.
	 */
	public static final int CREATE_GROUP_TYPE_BUDDY_LIST = 0;
	public static final int CREATE_GROUP_TYPE_ADD_BUDDY = 1;
	
	public static void http(RequestParams params, MessageCallback callback, int type) {
		callback.onStart();
		request(params, callback, type);
	}

	public static void request(RequestParams params, final MessageCallback callback, int type) {
		BuddyListCallback listCallback = new BuddyListCallback(callback);

		switch (type) {
		case CREATE_GROUP_TYPE_BUDDY_LIST:
			new HttpClient2().get(
					"http://api.example/service_v/v1/getFriendListInfoForGroup", params,
					listCallback);
			break;
		case CREATE_GROUP_TYPE_ADD_BUDDY:
			new HttpClient2().post(
					"http://api.example/service_v/v1/addUsers2Group", params, listCallback);
			break;
		// Any other type sends nothing, so after http the callback gets onStart and no result.
		default:
			break;
		}
	}

	public String getAddress() {
		return address;
	}

	public String getFriendUserId() {
		return friendUserId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImname() {
		return imname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getSkillname() {
		return skillname;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImname(String imname) {
		this.imname = imname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSkillname(String skillname) {
		this.skillname = skillname;
	}
}
