/*
 * Lists the services the current user has published. It supplies list type 0, so the adapter uses
 * its services wording, and it sends no extra request parameters. Its parser reads
 * "publishedServiceList", "typeId", "aprice", "soldNum", the raw "status" and "imgUrl". A tapped
 * row is copied into a ServiceInfo and opened on the service detail screen.
 */
package app.cy.fufu.activity.personal_center.mypublish;

import android.content.Context;

import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesPublishFragment extends PublishListFragment
{

    @Override
    public int getListType()
    {
        return 0;
    }

    @Override
    public void onItemSelected(PublishItem item)
    {
        // The base onItemSelected is empty, so this call adds nothing.
        super.onItemSelected(item);

        ServiceInfo data = new ServiceInfo();
        data.id = item.id;
        data.orderId=data.id;
        data.evaluation = item.evaluation;
        // Unlike the demand list, the status is passed on and no preview image is.
        data.putOn=item.putOn;
        data.title = item.title;
        data.instanceOrnot = item.instanceOrnot;
        data.price = item.price;
        data.priceType = item.priceType;
        data.orderType = item.orderType;

        ActivityNavigator.getInstance((Context) getActivity()).openServiceDetailHere(data);
    }

    @Override
    protected void parseItems(List items, JSONObject result)
    {
        JSONArray datas = result.optJSONArray("publishedServiceList");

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
                    (String) Config.configMap.get("" + obj.optString("typeId")));

            item.price = obj.optInt("price",0);
            
            item.priceType = obj.optInt("aprice");
            // With "aprice" equal to 1, the price is replaced by "buyout".
            if (item.priceType == 1)
            {
                item.price = obj.optInt("buyout");
            }

            item.evaluation = obj.optDouble("score",0.0);
            
            if (item.evaluation < 0)
                item.evaluation = 0;

            // A missing "soldNum" gives 0.
            item.bidNum = obj.optInt("soldNum");
            
            // The status is stored unconverted and defaults to 0; in services mode, 1 shows the
            // tag_off label.
            item.putOn = obj.optInt("status",0);
            
            //oderId
            item.id = StringUtil.getInstance().getDefaultString(getActivity(), obj.optString("orderId"));
            
            //实体位图
          String thumb = StringUtil.getInstance().getStringOr(obj.optString("imgUrl"), null);
            // Only the first "|"-separated URL is kept. Without an "imgUrl" string, getConfigValue
            // is still called, with null.
            if (thumb != null)
            {
                if (thumb.contains("|"))
                    item.previewImage = getConfigValue(thumb.split("[|]")[0]);
                else
                    item.previewImage = getConfigValue(thumb);
            }
            else
            {
                item.previewImage = getConfigValue(thumb);
            }

            items.add(item);

        }

    }

    @Override
    protected void addParams(Map params)
    {
    }
    
    @Override
    public int getTitleResId()
    {
        // Keeps the base title, tab_myorder.
        return super.getTitleResId();
    }
    
    @Override
    public String getUrl()
    {
        return "http://api.example/service_v/v1/myPublishedServices";
    }
    
}
