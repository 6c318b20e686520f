/*
 * Profile bean for a nearby user, holding nine String fields with plain getters and setters.
 * Unlike Banner, ChatInfo and GroupInfo, it does no URL conversion, so imgUrl is returned exactly
 * as it was set.
 */
package app.cy.fufu.data.message;

import java.io.Serializable;

public class NearbyFriends implements Serializable{
	/**
	 * Every field starts as null until its setter runs.
	 */
	private String address;
	private String description;
	private String id;
	private String imgUrl;
	/**
	 * A String rather than a boolean; nothing here parses it, so any value the source supplies is
	 * kept.
	 */
	private String isFocusedByMe;
	private String name;
	private String nickname;
	private String sex;
	private String skill;
	
	public String getAddress() {
		return address;
	}
	public String getDescription() {
		return description;
	}
	public String getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getIsFocusedByMe() {
		return isFocusedByMe;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSex() {
		return sex;
	}
	public String getSkill() {
		return skill;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIsFocusedByMe(String isFocusedByMe) {
		this.isFocusedByMe = isFocusedByMe;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSkill(String skill) {
		this.skill = skill;
	}

}
