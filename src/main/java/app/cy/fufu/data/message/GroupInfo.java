/*
 * Group profile bean holding administrator, image, name, title, privacy, city, type and a member
 * list. Every value is stored as given except the image, which setGroupImg replaces with the
 * StringUtil.toFullUrl form of its argument.
 */
package app.cy.fufu.data.message;

import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
	
	private String administratorId;
	private String groupImg;
	private String groupName;
	private String groupTitle;
	/**
	 * Privacy is kept as a String, not a boolean; no code here interprets its value.
	 */
	private String isPrivate;
	private String city;
	private String groupType;
	
	public String getAdministratorId() {
		return administratorId;
	}

	public String getCity() {
		return city;
	}

	public String getGroupImg() {
		return groupImg;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getIsPrivate() {
		return isPrivate;
	}

	public List getMemberList() {
		return memberList;
	}

	public void setAdministratorId(String administratorId) {
		this.administratorId = administratorId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGroupImg(String groupImg) {
		this.groupImg = StringUtil.getInstance().toFullUrl(groupImg);;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	public void setMemberList(List memberList) {
		this.memberList = memberList;
	}

	/**
	 * Raw List with no fixed element type, so callers decide what it holds; it stays null until
	 * setMemberList runs.
	 */
	private List memberList;

}
