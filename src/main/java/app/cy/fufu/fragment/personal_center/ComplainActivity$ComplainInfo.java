/*
 * Carries one order's display details and identifiers into the complaint/refund screen as a
 * Serializable intent extra. action picks complaint (1) or refund (2), and type picks a service
 * (1) or demand (2) order.
 */
package app.cy.fufu.fragment.personal_center;

import java.io.Serializable;

// 投诉退款相关信息
public class ComplainActivity$ComplainInfo implements Serializable {

    // 操作类别，默认为投诉
    public int action = 1;

    // 服务名称
    public String title;

    // 服务类型
    public String orderType;

    // 服务图片
    public String icon;

    // 服务指定者姓名
    public String otherUserNick;
    public int otherUserGender;
    public String otherUserIcon;

    // 订单类型，1-服务单,2-需求单
    public int type;

    // 原价
    public int price;

    // 订单ID
    public String orderId;

    // 价格类型，1-小时
    public int priceType;

    // 服务时间
    public String time;

    // 服务地点
    public String address;

    // 留言内容
    public String leaveWords;

    public String orderTypeName;

    // 服务方式
    public int instantOrNot;
}
