/*
 * Holds one group from the group search and sends that search. inquiryGroups forwards to request,
 * which posts the params to searchGroups with a GroupsCallback; fastjson then builds Groups
 * objects through the setters. Unlike the other search requests here, it takes no session status
 * argument.
 */
package app.cy.fufu.data.probe;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;

public class Groups implements Serializable{
	private String groupId;
	private String groupName;
	private String groupTypeName;
	private String title;
	private String groupAdministratorName;
	private String city;
	/**
	 * Kept as the raw string from the reply; nothing here interprets it.
	 */
	private String status;
	private String img;
	private String imGroupId;

	public static void inquiryGroups(Context c, RequestParams params, GroupsListener l) {
        request(c, params, l);
    }

    /**
     * Returns at once; the outcome arrives on the GroupsListener through GroupsCallback.
     */
    public static void request(Context c, RequestParams params, GroupsListener l) {
        GroupsCallback cb = new GroupsCallback(l);
        HttpClient2 http = new HttpClient2();
        http.send("https://api.example/service_v/v1/searchGroups", params, cb);
    }

    public String getCity() {
		return city;
	}

	public String getGroupAdministratorName() {
		return groupAdministratorName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupTypeName() {
		return groupTypeName;
	}

	public String getImGroupId() {
		return imGroupId;
	}

	public String getImg() {
		return img;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGroupAdministratorName(String groupAdministratorName) {
		this.groupAdministratorName = groupAdministratorName;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupTypeName(String groupTypeName) {
		this.groupTypeName = groupTypeName;
	}

	public void setImGroupId(String imGroupId) {
		this.imGroupId = imGroupId;
	}

	public void setImg(String img) {
		// Converted when written, so getImg returns the toFullUrl result rather than the raw
		// server value.
		this.img = StringUtil.getInstance().toFullUrl(img);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
