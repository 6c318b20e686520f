/*
 * Lists the demands the current user has published. It supplies the endpoint, the tab title and
 * list type 1, which puts the shared adapter into its demand mode. The base class hands the
 * "records" object to parseItems, which turns each entry of "publishedConsumeList" into a
 * PublishItem. A tapped row is copied into a DemandsInfo and opened on the demand detail screen.
 */
package app.cy.fufu.activity.personal_center.mypublish;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemandsPublishFragment extends PublishListFragment
{
    // 将服务端的订单状态转换为列表显示状态
    private int convertStatus(int status)
    {
        int temp=0;
        switch (status)
        {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
            temp=1;
            break;
        case 6:
            temp=2;
            break;
            
        default:
            break;
        }
        
        return temp;
    }
    @Override
    public int getListType()
    {
        return 1;
    }

    @Override
    public void onItemSelected(PublishItem item)
    {
        DemandsInfo data = new DemandsInfo();
        data.instanceOrnot = item.instanceOrnot;
        data.title = item.title;
        data.id = item.id;
        data.orderId = data.id;
        data.orderType = item.orderType;
        data.priceType = item.priceType;
        data.price = item.price;
        data.previewImage = item.previewImage;
        data.evaluation = item.evaluation;
        ActivityNavigator.getInstance((Context) getActivity()).openDemandDetailHere(data);

    }
    @Override
    protected void parseItems(List list, JSONObject result)
    {
        // When the key is absent, optJSONArray returns null and the length call throws, which
        // lands in the base class's catch block.
        JSONArray datas = result.optJSONArray("publishedConsumeList");

        for (int i = 0, size = datas.length(); i < size; i++)
        {
            JSONObject obj = datas.optJSONObject(i);
            if (obj == null)
            {
                continue;
            }

            PublishItem item = new PublishItem();
            item.title = StringUtil.getInstance().getDefaultString(getActivity(), obj.optString("title"));

            item.instanceOrnot = obj.optInt("instanceOrnot",1);//0:非即时,1:即时,
            item.orderType = StringUtil.getInstance().getDefaultString(getActivity(),
                    (String) Config.configMap.get("" + obj.optString("skilltype")));

            item.price = obj.optInt("price",0);
            
            item.priceType = obj.optInt("priceType");
            // For priceType 1 the shown price comes from "buyout", so price 50 with buyout 300
            // shows 300.
            if (item.priceType == 1)
            {
                item.price = obj.optInt("buyout");
            }

            item.evaluation = obj.optDouble("score",0.0);
            
            // Negative scores are floored to 0 before the rating is formatted.
            if (item.evaluation < 0)
                item.evaluation = 0;

            item.bidNum = obj.optInt("bidNum",0);
            
            // A missing status defaults to 1, which convertStatus keeps as 1.
            item.putOn = convertStatus(obj.optInt("status",1));
            
            //oderId
            item.id = StringUtil.getInstance().getDefaultString(getActivity(), obj.optString("orderId"));
            
            //实体位图 http://www...x.jpg|https://www...x.jpg
          String thumb = StringUtil.getInstance().getStringOr(obj.optString("img"), null);
            // Only the first URL of a "|"-separated value is resolved. When "img" gives no string,
            // previewImage stays null.
            if (thumb != null)
            {
                if (thumb.contains("|"))
                    item.previewImage = getConfigValue(thumb.split("[|]")[0]);
                else
                    item.previewImage = getConfigValue(thumb);
            }
            
            AppLogger.logInfo("Content", "thumb:" + item.previewImage );
            list.add(item);

        }

    }
    /**
     * Overridden empty, so the base location, paging and keyword parameters are not sent.
     */
    @Override
    protected void addParams(Map params)
    {
    }
    
    @Override
    public int getTitleResId()
    {
        return R.string.tab_jiedan;
    }
    @Override
    public String getUrl()
    {
        return "http://api.example/service_v/v1/myPublishedConsumes";
    }
}
