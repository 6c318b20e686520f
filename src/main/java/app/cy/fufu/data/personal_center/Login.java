/*
 * Keeps the logged-in user's profile in the private "FuFu" preferences file and sends the login,
 * version and configuration requests. getInstance creates the shared object and binds the static
 * preferences handle on first use. Every getter reads that file instead of the fields, and every
 * setter writes to it, so initSP or getInstance must run before fromJSON or any accessor. fromJSON
 * copies a server response into the store through the setters. The four public request methods
 * differ only in name: request picks the endpoint from i alone and passes i and the context to
 * LoginCallback.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dravonia.utils.AppState;
import app.dravonia.utils.StringUtil;

import app.cy.fufu.http.RequestParams;
import app.cy.fufu.http.HttpClient2;

import java.io.Serializable;

import org.json.JSONObject;

public class Login implements Serializable {

	private static Login instance;
	static SharedPreferences sharedPreferences;
	private String userId;
	private String sessionId;
	private String userName;
	private String company;
	private String sex;
	private String nickname;
	private String age;
	private String profession;
	private String marriage;
	private String education;
	private String servicetype;
	private String description;
	private String hobby;
	private String phone;
	private String email;
	private String userScore;
	private String fansTotal;

	// 登录状态 0: 登录接口, 1: 会话期登录, 2: 版本查询, 3: 配置信息查询。
	public static final int LOGIN_STATE_LOGIN = 0;
	public static final int LOGIN_STATE_SESSION_LOGIN = 1;
	public static final int LOGIN_STATE_INQUIRY_VERSION = 2;
	public static final int LOGIN_STATE_INQUIRY_CONFIG = 3;
	public static final String version = "version";

	// 版本状态
	public static final String LOGIN_VERSION_STATE_ONE = "1";
	public static final String LOGIN_VERSION_STATE_TWO = "2";
	public static final String LOGIN_VERSION_STATE_THREE = "3";

	/**
	 * 返回当前的版本号!
	 */
	static int getVersionCode(Context context) {
		// Falls back to 0, after printing the stack trace, when the package lookup throws.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 按 "_meta" 标记的位置截取地址!
	 * @param imageUrl
	 */
	static String stripMetaSuffix(String imageUrl){
		int index = imageUrl.indexOf("_meta");
		if(index > 10){
			return imageUrl.substring(index - "_meta".length() + 1, imageUrl.length());
		}
		return imageUrl;
	}

	/**
	 * 从json构造出来的,Login!
	 */
	public static Login fromJSON(String json){
		// Returns null only when the text is not a JSON object. org.json's optString gives "" for
		// absent keys, so missing fields still overwrite stored values, except where a setter
		// skips empty input. Each setter writes preferences, so the handle must already be bound.
		// If it is not, the first setter throws, the catch swallows the exception, and a Login
		// with only age set is returned.
		Login result = null;
		try {
			JSONObject jobj = new JSONObject(json);
			result = new Login();
			result.setAge(jobj.optString("age"));
			result.setCompany(jobj.optString("company"));
			result.setDescription(jobj.optString("description"));
			result.setEducation(jobj.optString("education"));
			result.setEmail(jobj.optString("email"));
			result.setFansTotal(jobj.optString("fansTotal"));
			result.setHobby(jobj.optString("hobby"));
			result.setImname(jobj.optString("imname"));
			result.setImpwd(jobj.optString("impwd"));
			result.setMarriage(jobj.optString("marriage"));
			result.setNickname(jobj.optString("nickname"));
			result.setPhone(jobj.optString("phone"));
			result.setProfession(jobj.optString("profession"));
			result.setPsd(jobj.optString("psd"));
			result.setServicetype(jobj.optString("serviceType"));
			// setSessionId also updates the global AppState.sessionId, so parsing a response can
			// replace the current session value.
			result.setSessionId(jobj.optString("sessionId"));
			result.setSex(jobj.optString("sex"));
			result.setUserHeadPicture(jobj.optString("userHeadPicture"));
			result.setUserId(jobj.optString("userId"));
			result.setUserName(jobj.optString("userName"));
			result.setUserScore(jobj.optString("userScore"));
		} catch (Exception e) {

		}
		return result;
	}

	// 获取单例
	public static Login getInstance(Context context) {
		// Creates one shared instance on first use. initSP binds preferences only while the handle
		// is null, so contexts passed on later calls do not rebind it.
		if (null == instance)
			instance = new Login();

		initSP(context);
		
        return instance;

	}

	/**
	 * 初始化共享参数!
	 */
	public static void initSP(Context context) {
		if (null == sharedPreferences)
			sharedPreferences = context.getSharedPreferences("FuFu", Context.MODE_PRIVATE);
	}

	/**
	 * 登录信息 登录信息有四个接口，登录 会话期登录，版本信息查询，配置信息查询
	 * 
	 * @param listener
	 */
	public static void login(Context context, RequestParams params,
			LoginListener listener, int i) {
		request(context, params, listener, i);
	}

	/** 会话期登录 */
	public static void sessionLogin(Context context, RequestParams params,
			LoginListener listener, int i) {
		request(context, params, listener, i);
	}

	/** 返回版本信息 */
	public static void inquiryVersion(Context context, RequestParams params,
			LoginListener listener, int i) {
		request(context, params, listener, i);
	}

	/** 返回配置信息　*/
	public static void inquiryConfig(Context context, RequestParams params,
			LoginListener listener, int i) {
		request(context, params, listener, i);
	}

	/**
	 * 具体实现方法
	 */
	public static void request(Context context, RequestParams params,
			LoginListener listener, int i) {
		LoginCallback callBack = new LoginCallback(listener, i, context);
		// Cases 0 and 1 post to the same login endpoint and differ only in the i passed to
		// LoginCallback. Cases 2 and 3 fetch the version and the config. Any other value creates
		// the callback without sending. The case values match the LOGIN_STATE constants.
		switch (i) {
		// 登录
		case 0:
			String url = "http://api.example/service_v/v1/login";
			new HttpClient2().post(url, params, callBack);
			break;
		// 会话期登录
		case 1:
			String url1 = "http://api.example/service_v/v1/login";
			new HttpClient2().post(url1, params, callBack);
			break;

		// 版本查询
		case 2:
			String url3 = "http://api.example/service_v/v1/getVersion";
			new HttpClient2().post(url3, params, callBack);
			break;
		// 配置信息查询
		case 3:
			String url4 = "http://api.example/service_v/v1/getConfig";
			new HttpClient2().post(url4, params, callBack);
			break;

		default:
			break;
		}

	}

	/** 获取用户的年龄 */
	public String getAge() {
		return getValueFromSp("age");
	}

	/** 获取用户所在的公司 */
	public String getCompany() {
		return getValueFromSp("company");
	}

	/** 获取用户描述 */
	public String getDescription() {
		return getValueFromSp("description");
	}

	/** 获取用户教育程度 */
	public String getEducation() {
		return getValueFromSp("education");
	}

	/** 获取用户的邮箱 */
	public String getEmail() {
		return getValueFromSp("email");
	}

	/** 获取用户的粉丝数 */
	public String getFansTotal() {
		return getValueFromSp("fansTotal");
	}

	/** 获取性别: sex 为 "0" 时返回 0, 否则返回 1 */
	public int getGender() {
		// Only the stored text "0" maps to 0. "1", "" or any other value maps to 1.
		return "0".equals(getSex()) ? 0
				: 1;
	}

	/** 获取用户的爱好 */
	public String getHobby() {
		return getValueFromSp("hobby");
	}

	/** 用户的IM账号 */
	public String getImname() {
		return getValueFromSp("imname");
	}

	/** 用户的IM密码 */
	public String getImpwd() {
		return getValueFromSp("impwd");
	}

	/** 用户的婚姻状态 */
	public String getMarriage() {
		return getValueFromSp("marriage");
	}

	/** 获取用户的昵称 */
	public String getNickname() {
		return getValueFromSp("nickname");
	}

	/** 获取手机号 */
	public String getPhone() {
		return getValueFromSp("phone");
	}

	/** 获取用户的专业 */
	public String getProfession() {
		return getValueFromSp("profession");
	}

	/** 获取用户登录密码　*/
	public String getPsd() {
		return getValueFromSp("psd");
	}

	/** 获取用户的服务类型　*/
	public String getServicetype() {
		return getValueFromSp("serviceType");
	}

	/** 获取用户的sessionID */
	public String getSessionId() {
		// Reads the key "sessionID", with a capital ID, which matches setSessionId but not the
		// "sessionId" JSON field name.
		return getValueFromSp("sessionID");
	}

	/** 获取用户的性别　*/
	public String getSex() {
		return getValueFromSp("sex");
	}

	/**
	 * 获取用户的USER_ACCOUNT !
     */
	public String getUserAccount() {return getValueFromSp("user_account");}

	/** 获取用户的头像 */
	public String getUserHeadPicture() {
		return getValueFromSp("userHeadPicture");
	}

	/** 获取用户的ID */
	public String getUserId() {
		return getValueFromSp("userId");
	}

	/** 获取用户的名称 */
	public String getUserName() {
		return getValueFromSp("userName");
	}

	/** 获取用户的积分 */
	public String getUserScore() {
		return getValueFromSp("userScore");
	}

	// 获取共享参数中的数值!
	public String getValueFromSp(String key1) {
		// Missing keys read as "", so a getter cannot tell an absent value from an empty one.
		return sharedPreferences.getString(key1, "");
	}

	/**清除用户数据
	 * 
	 * @param context
	 */
	public void clearSp(Context context) {
		// Clears every preferences file listed in AppState.PREFERENCE_NAMES. The in-memory fields
		// and AppState.sessionId keep their values.
		String[] preArray = AppState.PREFERENCE_NAMES;
		for (String preKey : preArray) {
			context.getSharedPreferences(preKey, Context.MODE_PRIVATE).edit().clear().commit();
		}
	}


	/** 设置用户的年龄 */
	public void setAge(String age) {
		// The field and the preference are written together. Getters read preferences only, so the
		// field copy is not read anywhere in this class.
		this.age = age;
		setValueToSp("age", age);
	}

	/** 设置用户的公司 */
	public void setCompany(String company) {
		this.company = company;
		setValueToSp("company", company);
	}

	/** 设置用户的描述 */
	public void setDescription(String description) {
		this.description = description;
		setValueToSp("description", description);
	}

	/** 设置用户的教育程度 */
	public void setEducation(String education) {
		this.education = education;
		setValueToSp("education", education);
	}

	/** 设置用户的邮箱 */
	public void setEmail(String email) {
		this.email = email;
		// The field keeps the raw argument, while the stored copy passes through getStringOr with
		// an empty fallback.
		setValueToSp("email", StringUtil.getInstance().getStringOr(email, ""));
	}

	/** 设置用户的粉丝数 */
	public void setFansTotal(String fansTotal) {
		this.fansTotal = fansTotal;
		setValueToSp("fansTotal", fansTotal);
	}

	/** 设置用户的爱好 */
	public void setHobby(String hobby) {
		this.hobby = hobby;
		setValueToSp("hobby", hobby);
	}

	/** 设置用户的IM账号 */
	public void setImname(String imname) {
		// Null or empty input is ignored and the previously stored IM account is kept, so fromJSON
		// cannot erase it.
		if (!TextUtils.isEmpty(imname))
			setValueToSp("imname", imname);
	}

	/** 设置用户的IM密码 */
	public void setImpwd(String impwd) {
		// Same rule as setImname: empty input is skipped for the IM password.
		if (!TextUtils.isEmpty(impwd)) {
			setValueToSp("impwd", impwd);
		}
	}

	/** 设置用户的婚姻状态 */
	public void setMarriage(String marriage) {
		this.marriage = marriage;
		setValueToSp("marriage", marriage);
	}

	/** 设置用户的昵称 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
		setValueToSp("nickname", nickname);
	}

	/** 设置用户的电话号码 */
	public void setPhone(String phone) {
		this.phone = phone;
		// Same split as setEmail: the field keeps the raw value, and the stored value goes through
		// getStringOr with a "" fallback.
		setValueToSp("phone", StringUtil.getInstance().getStringOr(phone, ""));
	}

	/** 设置用户的行业 */
	public void setProfession(String profession) {
		this.profession = profession;
		setValueToSp("profession", profession);
	}

	/** 设置用户的登陆密码　*/
	public void setPsd(String psd) {
		// Stored only in preferences, with no field copy.
		setValueToSp("psd", psd);
	}

	/** 设置用户的所提供服务类型 */
	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
		setValueToSp("serviceType", servicetype);
	}

	/** 设置用户的sessionID */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
		// The field takes any value. Empty input neither reaches AppState.sessionId nor overwrites
		// the stored session, so a response without a session keeps the old one.
		if (!TextUtils.isEmpty(sessionId)) {
			AppState.sessionId = sessionId;
			setValueToSp("sessionID", sessionId);
		}
	}

	/** 设置用户的性别 */
	public void setSex(String sex) {
		this.sex = sex;
		setValueToSp("sex", sex);
	}

	/**
	 * 设置用户的UserAccount!
	 * @param userAccount
     */
	public void setUserAccount(String userAccount){
		// fromJSON does not call this; among the shown methods, only this setter writes
		// "user_account".
		setValueToSp("user_account", userAccount);
	}

	/** 设置用户的头像 */
	public void setUserHeadPicture(String userHeadPicture) {
		// Stores the toRawUrl form of the address with no field copy, so getUserHeadPicture
		// returns that converted text.
		setValueToSp("userHeadPicture", StringUtil.getInstance()
				.toRawUrl(userHeadPicture));
	}

	/** 设置用户的ID */
	public void setUserId(String userId) {
		this.userId = userId;
		setValueToSp("userId", userId);
	}

	/** 设置用户的名称　*/
	public void setUserName(String userName) {
		this.userName = userName;
		// As in setSessionId, an empty name updates the field but leaves the stored name in place.
		if (!TextUtils.isEmpty(userName)) {
			setValueToSp("userName", userName);
		}
	}

	/** 设置用户的积分 */
	public void setUserScore(String userScore) {
		this.userScore = userScore;
		setValueToSp("userScore", userScore);
	}

	/**
	 * 设置SP的保存
	 * @param key1
	 * @param value
	 */
	public void setValueToSp(String key1, String value) {
		// commit writes synchronously and blocks the calling thread until the file is saved. Each
		// setter commits on its own, so fromJSON performs one write per field.
		sharedPreferences.edit().putString(key1, value).commit();
	}


}
