/*
 * Holds editable profile fields, with their JSON names mapped through JSONField, such as name to
 * nickName, sex to genderType and classify to profession. Most getters pass the field through
 * ValueUtils.toStringOr with "" as the fallback so views can show them directly. photoUrl and
 * userId are returned as stored.
 */
package app.cy.fufu.data.personal_center;

import app.dravonia.utils.ValueUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 修改个人信息
 */
public class ModifyInformation implements Serializable {

    /**
     * Carries no JSONField, whereas accountName below is annotated with the userId name; keep both
     * mappings in mind when changing either one.
     */
    private String userId;

    @JSONField(name = "name")
    private String nickName;

    @JSONField(name = "sex")
    private String genderType;

    @JSONField(name = "marital")
    private String marriageStatus;

    @JSONField(name = "hobby")
    private String hobby;

    /**
     * Age is kept as text, exactly as sent, and is not parsed into a number here.
     */
    @JSONField(name = "age")
    private String ageNumber;

    @JSONField(name = "classify")
    private String profession;

    @JSONField(name = "show")
    private String description;

    @JSONField(name = "education")
    private String education;

    /**
     * Holds the value named userId in JSON; getAccountName returns it with "" as the fallback.
     */
    @JSONField(name = "userId")
    private String accountName;

    /**
     * Not annotated and, unlike most text fields, read back without a fallback, so getPhotoUrl may
     * return null.
     */
    private String photoUrl;

    public String getAccountName() {
        // The same toStringOr pattern with "" as the fallback is used by every text getter except
        // photoUrl and userId.
        return ValueUtils.toStringOr(accountName, "");
    }

    public String getAgeNumber() {
        return ValueUtils.toStringOr(ageNumber, "");
    }

    public String getDescription() {
        return ValueUtils.toStringOr(description, "");
    }

    public String getEducation() {
        return ValueUtils.toStringOr(education, "");
    }

    public String getGenderType() {
        return ValueUtils.toStringOr(genderType, "");
    }

    public String getHobby() {
        return ValueUtils.toStringOr(hobby, "");
    }

    public String getMarriageStatus() {
        return ValueUtils.toStringOr(marriageStatus, "");
    }

    public String getNickName() {
        return ValueUtils.toStringOr(nickName, "");
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProfession() {
        return ValueUtils.toStringOr(profession, "");
    }

    public String getUserId() {
        // Returned as stored, with no fallback, unlike the accountName that JSON fills.
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAgeNumber(String ageNumber) {
        this.ageNumber = ageNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGenderType(String genderType) {
        this.genderType = genderType;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }


    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
