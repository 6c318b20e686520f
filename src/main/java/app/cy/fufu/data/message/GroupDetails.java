/*
 * Row type for a group member list, and entry point for three group requests. http calls onStart
 * and then request. request sends a GET chosen by type and passes that type to
 * GroupDetailsCallback, which uses it to decide how to read the reply.
 */
package app.cy.fufu.data.message;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

import java.io.Serializable;

public class GroupDetails implements Serializable{
	
	private String nickname;
	private String userId;
	private String imgUrl;
	private String imUsername;

	/**
	 * Types for request; each one also selects which GroupCallback method GroupDetailsCallback
	 * calls on success.
	 */
	public static final int GET_GROUP_MEMBER = 0;
	public static final int SIGN_OUT_GROUP = 1;
	public static final int DISSOLUTION_GROUP = 2;
	
	public static void http(RequestParams params, GroupCallback listener, int type) {
		listener.onStart();
		request(params, listener, type);
	}

	/**
	 * Calling this directly skips the listener's onStart.
	 */
	public static void request(RequestParams params, final GroupCallback listener, int type) {
		GroupDetailsCallback detailsCallback = new GroupDetailsCallback(listener, type);
		
		switch (type) {
		case GET_GROUP_MEMBER:
			new HttpClient2().get(
					"http://api.example/service_v/v1/getMemberListFromGroupId",
					params, detailsCallback);
			break;
		case SIGN_OUT_GROUP:
			new HttpClient2().get(
					"http://api.example/service_v/v1/deleteUserFromGroup",
					params, detailsCallback);
			break;
		case DISSOLUTION_GROUP:
			new HttpClient2().get(
					"http://api.example/service_v/v1/deleteGroup",
					params, detailsCallback);
			break;
		// An unknown type sends no request, so the listener only sees onStart.
		default:
			break;
		}
	}

	public String getImUsername() {
		return imUsername;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserId() {
		return userId;
	}

	public void setImUsername(String imUsername) {
		this.imUsername = imUsername;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
