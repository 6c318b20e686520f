/*
 * Plain holder for one published row, filled by the fragments' parsers and read by the adapter and
 * the click handlers.
 */
package app.cy.fufu.activity.personal_center.mypublish;

public class PublishItem
{
    public int instanceOrnot;//0:非即时,1:即时,
    public String title;
    public String id;
    public int bidNum;     //接单数量
    public int price;
    public int priceType;
    public String orderType;//项目类型
    public double evaluation; //评分
    public int putOn;           //服务状态

    public String previewImage;   //实体位图
}
