/*
 * Holds one followed user as mapped from server JSON. The JSONField annotations bind the server
 * keys img, sex, id, nick, skillname and city to fields with other names. Only setImageUrl changes
 * its input.
 */
package app.cy.fufu.data.personal_center;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FocusUser implements Serializable {

	@JSONField(name="img")
	private String imageUrl; //用户头像
	@JSONField(name="sex")
	private String genderType;
	@JSONField(name="id")
	private String userId;
	@JSONField(name="nick")
	private String nickName;
	@JSONField(name="skillname")
	private String profession;
	@JSONField(name="city")
	private String city;

	public String getCity() {
		return city;
	}

	public String getGenderType() {
		return genderType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getProfession() {
		return profession;
	}

	public String getUserId() {
		return userId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGenderType(String genderType) {
		this.genderType = genderType;
	}

	public void setImageUrl(String imageUrl) {
		// Puts the server base address in front of the relative path. A null argument is appended
		// as the text "null".
		this.imageUrl = "http://api.example/" + imageUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
