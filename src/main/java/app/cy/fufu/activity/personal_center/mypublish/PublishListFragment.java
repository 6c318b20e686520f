/*
 * Base fragment for the published-services and published-demands lists. Each onResume calls
 * loadData(0), which gathers parameters through addParams and issues request method 1 with the
 * offset as the extra. The reply is handled in onRequestFailed, which reads "records", checks
 * "succflag" through checkLogin, lets parseItems fill a list and passes it to showData. Subclasses
 * override the URL, parameters, parser, title, list type and click action.
 */
package app.cy.fufu.activity.personal_center.mypublish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.R;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PublishListFragment extends BaseHttpFragment implements ItemClickListener, XListViewListener
{
    protected ViewHolder   viewHolder;
    protected View    rootView;
    
    protected PublishAdapter adapter;

    private XListView listView;
 
    private int totalCount = 0;

    // 服务类型 ，0：发布的服务，1：发布的需求
    private int listType;
    
    /**
     * For a later page (offset above 0), a list already holding totalCount rows shows the "that is
     * all" toast instead of requesting again.
     */
    private void loadData(int offset)
    {
        if (offset > 0 && adapter.getCount() == totalCount)
        {
            showToast(R.string.load_that_is_all);
        }
        else
        {

            String url = getUrl();
            Map<String, String> params = new HashMap<String, String>();
            addParams(params);
            request(1, true, url, params, offset);

        }
    }

    private void showData(List items, int offset)
    {
        // Only an empty first page shows the empty view. Offset 0 replaces the rows, while a later
        // page is appended only when rows already exist.
        if (offset == 0 && (items == null || items.size() == 0))
        {
            viewHolder.setVisibility(R.id.empty_layout, View.VISIBLE);
        }
        else
        {
            viewHolder.setVisibility(R.id.empty_layout, View.GONE);
            if (offset == 0)
            {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            else
            {
                if (adapter.getCount() > 0)
                {
                    adapter.addAllItems(items);

                }
            }
        }
    }

    private void initListView()
    {
        // Runs on every onCreateView, so a reused root view still gets a new adapter whose mode
        // comes from getListType.
        listView = (XListView) viewHolder.findView(R.id.listview);
        viewHolder.setTextRes(R.id.tv_header_title, getTitleResId());
        listView.setXListViewListener(this);

        // Both pull gestures are off, which is why onRefresh and onLoadMore are empty.
        listView.setPullRefreshEnable(false);//设置false代表关闭下拉刷新
        listView.setPullLoadEnable(false);
        adapter = new PublishAdapter(getActivity());
        adapter.setMode(getListType());
        adapter.setItemListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Returns 0 unless overridden, since listType is never assigned here.
     */
    public int getListType()
    {
        return listType;
    }

    private void initHeader()
    {
        
    }

    @Override
    public void onRequestFailed(int method, boolean fromCache, String url, Throwable error, boolean fromProtocol, Serializable extra)
    {
        super.onRequestFailed(method, fromCache, url, error, fromProtocol, extra);
        AppLogger.logInfo("Content", url);
        if (method == 1)
        {
            // The extra is the Integer offset passed by loadData; it decides whether showData
            // replaces or appends rows.
            int offset = (Integer) extra;

            listView.stopRefresh();
            listView.stopLoadMore();

            try
            {
                // The string received as url is parsed as the JSON reply.
                JSONObject result = new JSONObject(url);
                JSONObject recordsObj = result.optJSONObject("records");
                int statusCode = recordsObj.optInt("succflag", -1);

                // Nothing is shown when checkLogin returns false. A succflag other than 0, or a
                // missing one (which defaults to -1), yields an empty list, so the first page
                // shows the empty view.
                if (StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), statusCode, null))
                {
                    List items = new ArrayList();

                    if (statusCode == 0)
                    {
                        parseItems(items, recordsObj);
                    }

                    listView.resetFooter();

                    showData(items, offset);
                }
            }
            catch (Exception e)
            {
                // Parse errors, such as a missing "records" object, are printed, and the list
                // keeps its rows.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onItemClick(View parent, View v, PublishListAdapter adapter, int position)
    {
        PublishItem data = (PublishItem) adapter.getItem(position);
        // Only a click on the row itself opens the item.
        if (parent == v)
            onItemSelected(data);
    }

    public void onItemSelected(PublishItem item)
    {

    }

    protected void parseItems(List items, JSONObject recordsObj)
    {

    }

    protected void addParams(Map params)
    {
        Postion myCity = getCurrentPosition();
        // Parameters are added only when a position is known: location, start index 0, 100
        // entries, and the search box text as keyword.
        if (myCity != null)
        {

            params.put("mylng", myCity.getLng() + "");
            params.put("mylat", myCity.getLat() + "");
            params.put("serviceBeginIndex", "0");
            params.put("serviceNumber", "100");
            params.put("keyword", viewHolder.getText(R.id.et_search) + "");
        }

        
    }

    public int getTitleResId()
    {
       
        return R.string.tab_myorder;
    }

    public String getUrl()
    {

        return "http://api.example/service_v/v1/myCollection";
    }

   

    @Override
    public void onRefresh()
    {
        
    }

    @Override
    public void onLoadMore()
    {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The root view and its ViewHolder tag are cached and reused when the view is recreated.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.app_content_privilege, null);
            viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) rootView.getTag();
        }
        initListView();
        initHeader();

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading from offset 0 on every resume refreshes the list after the user returns from a
        // detail screen.
        loadData(0);
    }
}
