/*
 * Profile data for a user as bound by fastjson, with getters that turn stored codes into display
 * text. Gender, marriage status and age are resolved against string resources through a Context,
 * so those getters need one. Grade is clamped to at least 1 when read as an int. Fields without
 * JSONField use their own names.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;

import app.cy.fufu.R;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.ValueUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserBasicInformation implements Serializable {


    @JSONField(name = "userId")
    public String userId;

    @JSONField(name = "age")
    public String age;

    @JSONField(name = "education")
    public String education;//学历


    /**
     * concernCount from JSON lands here, and fans lands in followsCount.
     */
    @JSONField(name = "concernCount")
    public int focusCount;

    @JSONField(name = "fans")
    public int followsCount;

    @JSONField(name = "sex")
    public String genderType;//性别

    @JSONField(name = "name")
    public String nickName;//昵称

    @JSONField(name = "grade")
    public double grade;

    @JSONField(name = "hobby")
    public String hobby;//爱好

    @JSONField(name = "imgUrl")
    public String photoUrl;//头像

    /**
     * 职位
     */
    @JSONField(name = "classify")
    public String profession;


    /**
     * Stored as an int index into the marriage_stadus array; see getMarriageStatus.
     */
    @JSONField(name = "marital")
    public int marriageStatus;//婚姻状态


    @JSONField(name = "score")
    public double score;

    /**
     * Bound from severlist as written in the JSON; the raw List leaves element types to fastjson.
     */
    @JSONField(name = "severlist")
    public List serviceList;

    @JSONField(name = "serviceCount")
    public int serviceCount;//发布服务的数量

    @JSONField(name = "show")
    public String description;


    public String city;//城市


    public String income;//收入

    public double money;//钱数

    public long registerTime;//注册时间

    /**
     * Starts at 0 and keeps that value unless the JSON sets it; isOnline below does the same.
     */
    public int isFoucs = 0;//关注状态

    public int isOnline = 0;//在线状态


    /**
     * Held as an int, unlike registerTime, which is a long.
     */
    public int lastLoginTimestamp;


    public String getAccountName() {
        return ValueUtils.toStringOr(accountName, "");
    }

    public String getAge(Context context) {
        String showAge = ValueUtils.toStringOr(age, "");
        String unknownType = DeviceUtils.getStringResourceOr(context, R.string.age_unknown, "");
        // Any non-empty age_unknown resource is put in front of the age, so resource text X and
        // age "30" give X followed by "30". An empty resource returns the age alone.
        if (ValueUtils.isNotEmpty(unknownType)) {
            showAge = unknownType + showAge;
        }
        return showAge;
    }

    public String getDescription() {
        return ValueUtils.toStringOr(description, "");
    }

    public String getEducation() {
        return ValueUtils.toStringOr(education, "");
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getFollowsCount() {
        return followsCount;
    }

    public int getGenderInt() {
        // Returns 0 only when genderType parses to 0. Null, other numbers such as "2" and
        // non-numeric text all give 1, because the default stays or the exception is swallowed.
        int result = 1;
        try {
            int genderInt = Integer.valueOf(genderType);
            if (genderInt == 0) {
                result = 0;
            }

        } catch (Exception e) {
        }
        return result;

    }

    public String getGenderType(Context context) {
        String result = ValueUtils.toStringOr(genderType, "");
        String[] genders = context.getResources().getStringArray(R.array.gender_type);

        if (genders != null) {
            // Non-numeric text becomes -1. Only indexes from 1 up to the array length minus 1 are
            // looked up. So "1" with a three-entry array gives the second entry, while "0" or "-1"
            // returns the raw genderType text.
            int index = ValueUtils.parseIntOr(genderType, -1);
            if (index > 0 && genders.length > index) {
                result = genders[index];
            }
        }

        return result;
    }

    public double getGrade() {
        return grade;
    }

    public int getGradeInt() {

        int grade = 1;
        try {
            // Reading the int also writes 1 back into the grade field when it was below 1, so
            // getGrade then reports 1. For example, 0.4 becomes 1, and 3.7 returns 3 by
            // truncation.
            if (this.grade < 1) {
                this.grade = 1;
            }

            grade = (int) this.grade;

        } catch (Exception e) {

        }

        return grade;
    }

    public String getHobby() {
        return ValueUtils.toStringOr(hobby, "");
    }

    public String getMarriageStatus(Context context) {
        String result = "";

        String[] marriageStadus = context.getResources().getStringArray(R.array.marriage_stadus);

        if (marriageStadus != null) {
            int index = marriageStatus;
            // Out-of-range indexes give an empty string, for example status 5 against a
            // three-entry array.
            if (index >= 0 && marriageStadus.length > index) {
                result = marriageStadus[index];
            }
        }

        return result;


    }

    public String getNickName() {
        return ValueUtils.toStringOr(nickName, "");
    }

    public String getPhotoUrl() {
        // Returned as stored, without the "" fallback that most other text getters use.
        return photoUrl;
    }

    public String getProfession() {
        return ValueUtils.toStringOr(profession, "");
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public double getScore() {
        return score;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public List getServiceList() {
        return serviceList;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setFollowsCount(int followsCount) {
        this.followsCount = followsCount;
    }

    public void setGenderType(String genderType) {
        this.genderType = genderType;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setMarriageStatus(int marriageStatus) {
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

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceList(List serviceList) {
        this.serviceList = serviceList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Annotated with the same userId name as the userId field at the top; getAccountName returns
     * it with "" as the fallback.
     */
    @JSONField(name = "userId")

    public String accountName;//用户账号

}
