/*
 * Holds one entry of the current user's appeal list and sends the request that loads that list.
 * inquiryComplaintMe hands its parameters to request, which wraps the listener in an
 * AppealListCallback and posts through HttpClient2, so results reach the caller only through that
 * listener. The setters store the server's text as given, except setPic, which rewrites its input.
 * The numeric getters convert the stored text to ints each time they are called.
 */
package app.cy.fufu.data.personal_center;

import app.dravonia.utils.StringUtil;

import app.cy.fufu.http.RequestParams;
import app.cy.fufu.http.HttpClient2;

import java.io.Serializable;

public class ComplaintMe implements Serializable{

	private String orderId;
	private String title;			// 服务标题
	private String buyout;			// 直购价
	private String price;			// 出价
	private String money;
	private String status;			// 状态
	private String skillType;		// 服务类型
	private String pic;				// 图片
	private String instant;
	private String pricetype;
	public String appealStatus;
	
	public static void inquiryComplaintMe(RequestParams params,
			AppealListener listerner) {
		request(params, listerner);
	}
	
	public static void request(RequestParams params, AppealListener listerner){
		AppealListCallback callBack = new AppealListCallback(listerner);
		new HttpClient2().post("http://api.example/service_v/v1/myAppeals", params, callBack);
	}
	
	public String getAppealStatus() {
		return appealStatus;
	}
	public String getBuyout() {
		return buyout;
	}
	public String getInstant() {
		return instant;
	}
	public String getMoney() {
		return money;
	}
	
	/**
	 * Parses money as a whole number. Null, empty or decimal text such as "12.5" makes
	 * Integer.valueOf throw, and the result falls back to 0.
	 */
	public int getMoneyDouble() {
		int result = 0;
		try {
			result = Integer.valueOf(money);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPic() {
		return pic;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * Uses the buyout price when pricetype is exactly "1", otherwise the bid price. For example,
	 * pricetype "1", buyout "200" and price "150" give 200. Text that does not parse gives 0.
	 */
	public int getPriceDouble() {
		int result = 0;
		try {
			result = Integer.valueOf("1".equals(pricetype) ? buyout : price);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
	
	public String getPricetype() {
		return pricetype;
	}
	
	public String getSkillType() {
		return skillType;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getaPrice() {
		return pricetype;
	}
	public void setAppealStatus(String appealStatus) {
		this.appealStatus = appealStatus;
	}
	public void setBuyout(String buyout) {
		this.buyout = buyout;
	}
	public void setInstant(String instant) {
		this.instant = instant;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * 图片地址转换为完整地址后保存!
	 */
	public void setPic(String pic) {
		// When getStringOr yields null, the argument goes into the field as passed, without
		// passing through toFullUrl.
		String rawPic = StringUtil.getInstance().getStringOr(pic, null);
		if(rawPic != null){
			// 多个地址以 | 拼接时只取第一个
			if(rawPic.contains("|")){
				// The bracketed pattern matches a literal pipe, because a bare "|" regex is an
				// empty alternation and would not split on the pipe character. For example,
				// "a.jpg|b.jpg" keeps a.jpg.
				String[] urls = rawPic.split("[|]");
				pic = StringUtil.getInstance().toFullUrl(urls[0]);
			}else{
				pic = StringUtil.getInstance().toFullUrl(rawPic);
			}
		}
		this.pic = pic;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}
	public void setSkillType(String skillType) {
		this.skillType = skillType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
