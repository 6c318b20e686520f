/*
 * Wraps one service listing parsed from server JSON and turns its raw values into display text or
 * into a ServiceInfo. The JSONField annotations map server keys onto public fields with other
 * names. The display getters getScore, getType and getCity read string resources through the
 * context field, which JSON parsing does not fill, so setContext must be called first; getType
 * dereferences it directly. toService copies the raw values into a ServiceInfo and parses several
 * of them on the way.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ValueUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 服务条目信息封装类!
 */
public class ItemService implements Serializable {

	private Context context;

	// 图片链接
	@JSONField(name = "imgUrl")
	public String image_url;
	// 标题
	@JSONField(name = "title")
	public String description;
	// 服务类型!
	@JSONField(name = "serviceType")
	public String clazz;
	// 即时或预约
	@JSONField(name = "instant")
	public String type;
	// 距离
	@JSONField(name = "nearby")
	public String distance;
	// 分数
	@JSONField(name = "score")
	public double score;
	// 服务ID
	@JSONField(name = "orderId")
	public String serviceId;
	// 城市
	@JSONField(name = "city")
	public String city;
	// 销量
	@JSONField(name = "sold")
	public int sold;
	// 价格!
	@JSONField(name = "price")
	public int price;
	@JSONField(name = "praiseNum")
	public String praise;
	@JSONField(name = "thumbUp")
	public int thumbUp;
	// 价格单位
	@JSONField(name = "aprice")
	public String unit;

	/**
	 * 格式化距离字符串!
	 *
	 * @param value
	 */
	private String formatDistance(String value) {
		return StringUtil.getInstance().formatDistanceString(value);
	}

	/**
	 * 获取格式化后的距离!
	 */
	public String getDistance() {
		return formatDistance(this.distance);
	}

	/**
	 * 将评分转换为字符串!
	 */
	public String getScore() {
		// Returns the score_description resource text followed by the score, or the score alone
		// when that resource resolves to empty text.
		String str = ValueUtils.toStringOr(score, "0");
		String scoreStr = DeviceUtils.getStringResourceOr(context,
				R.string.score_description, "");
		return ValueUtils.isNotEmpty(scoreStr) ? scoreStr + str : str;
	}

	/**
	 * 获取服务类型的显示文本!
	 */
	public String getType() {
		// type holds an index into services_type_array and defaults to 0 when it does not parse.
		// An index outside the array gives an empty prefix. With a three-entry array, "1" picks
		// the second entry and "5" picks nothing. The result is that entry, then the
		// service_desciption text, then clazz.
		int typeIndex = ValueUtils.parseIntOr(type, 0);
		String[] typeItemArray = context.getResources().getStringArray(
				R.array.services_type_array);
		String typeStr = "";

		if (typeItemArray != null && typeItemArray.length > typeIndex
				&& typeIndex >= 0) {
			typeStr = typeItemArray[typeIndex];
		}

		String typeUnitStr = DeviceUtils.getStringResourceOr(context,
				R.string.service_desciption, "");

		return typeStr + typeUnitStr + clazz;
	}

	/**
	 * 获取城市文本,及销量文本
	 */
	public String getCity() {
		String str = this.city;
		String delimeter = DeviceUtils.getStringResourceOr(context,
				R.string.service_consume, "");
		String soldStr = ValueUtils.toStringOr(sold, "0");

		// With a non-empty service_consume delimiter the text is the city, the delimiter, then the
		// sold count. With an empty delimiter the sold count is left out entirely.
		String result = ValueUtils.isNotEmpty(delimeter) ? str
				+ delimeter + soldStr
				: str;

		return result;
	}

	/**
	 * 获取标题文本!
	 */
	public String getDescription() {
		return ValueUtils.toStringOr(description, "");
	}

	/**
	 * 获取点赞文本!
	 */
	public String getPraise() {
		return ValueUtils.toStringOr(praise, "");
	}

	/**
	 * 设置服务类型 (即时或预约)!
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 设置所有上下文!
	 *
	 * @param context
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置服务分类!
	 */
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public ItemService() {

	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setSold(int sold) {
		this.sold = sold;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	/**
	 * 获取价格!
	 */
	public int getPriceDouble() {
		// price is already an int, so the parse only boxes it and the same value comes back.
		int result = 0;
		try {
			result = Integer.valueOf(price);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 转换为服务类!
	 */
	public ServiceInfo toService() {
		// Each Integer.valueOf or Double.valueOf on a String field throws NumberFormatException
		// for null or non-numeric text. So type, praise, unit and distance must all hold numbers.
		// distance is copied raw, not through formatDistance. isPraiseByMe is true only when
		// thumbUp is 1.
		ServiceInfo result = new ServiceInfo();
		result.orderId = this.serviceId;
		result.id = result.orderId;
		result.title = this.description;
		result.instanceOrnot = Integer.valueOf(type);
		result.orderType = this.clazz;
		result.praiseNum = Integer.valueOf(this.praise);
		result.price = Integer.valueOf(this.price);
		result.priceType = Integer.valueOf(unit);
		result.evaluation = Double.valueOf(this.score);
		result.city = this.city;
		result.sold = Integer.valueOf(this.sold);
		result.isPraiseByMe = thumbUp == 1;
		result.distance = Double.valueOf(this.distance);

		return result;
	}
}
