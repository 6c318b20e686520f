/*
 * Serves lookup lists from a configuration JSON document cached in the private "config"
 * preferences file. Storage takes two steps: the entry under the key "version" names the key that
 * holds the document. saveConfigDate writes under that name, and every list getter reads from it.
 * The static preferences handle is set only through getInstance or initSP, so one of them must run
 * before any static method, because their preference reads sit outside the try. Parse errors are
 * swallowed, so callers get an empty or partly filled list instead of an exception.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;
import android.content.SharedPreferences;

import app.cy.fufu.data.probe.CityList;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class Config implements Serializable {

	private static Config instance;
	private static SharedPreferences sharedPreferences;
	private String id;
	private String config;
	private String cn;
	private String en;
	private String recommendPrice;
	public static Map configMap = new HashMap();

	/** 返回服务类型列表 */
	public static List getServiceType() {
		List list = new ArrayList<Config>();
		// 只取出类型为"skillType"的配置
		String version = sharedPreferences.getString("version", "");
		String config = sharedPreferences.getString(version, "");
		try {
			// Parses the "config" array into Config objects and keeps those whose config field
			// equals "skillType". An entry with a null config field throws inside the loop,
			// leaving only the matches gathered before it.
			List configList = JSON.parseArray(new JSONObject(config)
					.getString("config"), Config.class);
			for (Object conObject : configList) {
				Config config1 = (Config) conObject;
				if (config1.getConfig().equals("skillType"))
					list.add(config1);
			}
		} catch (Exception e) {

		}
		return list;
	}

	/** 返回安全保障列表 */
	public static List getSafeguard() {
		List list = new ArrayList<Config>();
		String version = sharedPreferences.getString("version", "");
		String config = sharedPreferences.getString(version, "");
		try {
			List config1 = JSON.parseArray(new JSONObject(config)
					.getString("config"), Config.class);
			for (Object conObject : config1) {
				Config config2 = (Config) conObject;
				// Same filtering as getServiceType, but on "safeguard".
				if (config2.getConfig().equals("safeguard"))
					list.add(config2);
			}
		} catch (Exception e) {

		}
		return list;
	}

	/** 返回城市列表 */
	public static List getCityList() {
		List list = new ArrayList<CityList>();
		String version = sharedPreferences.getString("version", "");
		String config = sharedPreferences.getString(version, "");
		try {
			// On success the parsed list replaces the empty default. A missing "cityList" key or
			// bad JSON leaves the empty list.
			list = JSON.parseArray(new JSONObject(config).getString("cityList"),
					CityList.class);
		} catch (Exception e) {

		}
		return list;
	}

	/** 返回热门城市列表 */
	public static List getHotCityList() {
		List list = new ArrayList<CityList>();
		String version = sharedPreferences.getString("version", "");
		String config = sharedPreferences.getString(version, "");
		try {
			// Same as getCityList, but reads the lowercase "hotcitylist" key.
			list = JSON.parseArray(
					new JSONObject(config).getString("hotcitylist"),
					CityList.class);
		} catch (Exception e) {

		}
		return list;
	}

	/** 保存服务数据 */
	public static void saveConfigDate(String configDate) {
		String version = sharedPreferences.getString("version", "");
		sharedPreferences.edit().putString(version, configDate).commit();
	}
	
	
	public static Config getInstance(Context context ){
		if(null==instance){
			instance=new Config();
		}
		initSP(context);
		return instance;
	}
	
	public static void initSP(Context context ){
		// Only the first call binds the handle; later calls with other contexts keep the first
		// one.
		if(null==sharedPreferences){
			sharedPreferences=context.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
	}
	
	public String getCn() {
		return cn;
	}
	public String getConfig() {
		return config;
	}
	public String getEn() {
		return en;
	}
	public String getId() {
		return id;
	}
	public String getRecommendPrice() {
		return recommendPrice;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	public void setConfig(String config) {
		this.config = config;
	}
	public void setEn(String en) {
		this.en = en;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRecommendPrice(String recommendPrice) {
		this.recommendPrice = recommendPrice;
	}

}
