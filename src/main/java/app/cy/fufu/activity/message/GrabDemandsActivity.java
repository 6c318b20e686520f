/*
 * Lists open demands near the user's stored position so they can be grabbed, with pull-to-refresh
 * and paged load-more in an XListView. loadOrders sends a page request tagged with its start
 * index; onResult parses the order list into DemandItem rows and showOrders either replaces the
 * list, hands further pages to the adapter, or shows the empty view. A title-bar switch mirrors a
 * stored grab-notice setting through updateGrabNotice. Every onResume triggers a full refresh from
 * index 0.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.cy.fufu.activity.personal_center.SwitchView;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrabDemandsActivity extends NetworkActivity implements View.OnClickListener, ItemClickListener, XListViewListener
{
	/**
	 * Page size sent as orderNumber; the request passes the literal "15", so both must change
	 * together.
	 */
	private final int pageSize = 15;
	private XListView listView;
	private DemandsAdapter adapter;
	private ViewHolder titleBar;
	private SwitchView switchView;
	private Postion position;

	private int totalCount;
	/**
	 * beginIndex is 0 for a refresh and the current row count for load-more, e.g. 15 rows loaded
	 * means the next page starts at 15.
	 */
	private void loadOrders(int beginIndex)
	{
		// All orders are already loaded
		if ((beginIndex > 0) && (this.adapter.getCount() == this.totalCount))
		{
			ToastUtil.getInstance().showToast(this, 2131167010);
			listView.stopLoadMore();
			return;
		}
		this.position = loadPostion();
		// Without a stored position no request is possible, so the list's loading state is stopped
		// and nothing else changes.
		if (this.position == null)
		{
			listView.stopLoading();
			return;
		}
		HashMap params = new HashMap();
		params.put("mylng", "" + this.position.getLng());
		params.put("mylat", "" + this.position.getLat());
		params.put("orderBeginIndex", "" + beginIndex);
		params.put("orderNumber", "15");
		params.put("keyword", "" + getKeyword());
		request(1, true, "http://api.example/service_v/v1/robConsumeList", params, Integer.valueOf(beginIndex));
	}

	private void showOrders(List<DemandItem> items, int beginIndex)
	{
		// Only an empty first page shows the empty view (0 visible, 8 gone) and hides the list; an
		// empty later page leaves the current rows on screen.
		if ((beginIndex == 0) && ((items == null) || (items.size() == 0)))
		{
			this.adapter.setItems(items);
			this.adapter.notifyDataSetChanged();
			this.titleBar.setVisibility(2131558728, 0);
			this.titleBar.setVisibility(2131558778, 8);
		}
		else
		{
			this.titleBar.setVisibility(2131558728, 8);
			this.titleBar.setVisibility(2131558778, 0);
			// Index 0 replaces everything; later pages go to replaceItems, and only when rows
			// already exist.
			if (beginIndex == 0)
			{
				this.adapter.setItems(items);
				this.adapter.notifyDataSetChanged();
			}
			else if (this.adapter.getCount() > 0)
			{
				this.adapter.replaceItems(items);
			}
		}
	}

	// save == true stores the switch state, otherwise the stored state is shown on the switch
	void updateGrabNotice(boolean save, boolean enabled)
	{
		if (save)
		{
			PropertyStore.getInstance(this).putString2("app.cy.fufu.activity.message.GrabDemandsActivity.grabNotice", "" + enabled);
		}
		else
		{
			String stored = PropertyStore.getInstance(this).getString("app.cy.fufu.activity.message.GrabDemandsActivity.grabNotice", "true");
			// The setting is stored as the text "true" or "false" and defaults to "true", so any
			// stored value other than "false" shows the switch as on.
			this.switchView.setSwitchStatus(!"false".equals(stored));
		}
	}

	private String getKeyword()
	{
		return "";
	}

	@Override
	public void onResult(int requestCode, boolean success, String response, Throwable error, boolean fromCache, Serializable tag)
	{
		super.onResult(requestCode, success, response, error, fromCache, tag);
		AppLogger.logInfo("Content", response);
		if (requestCode == 1)
		{
			// The tag is the beginIndex that loadOrders attached, so a response knows which page
			// it answers.
			int beginIndex = ((Integer)tag).intValue();
			// Both loading indicators are stopped before parsing, so they also stop when the
			// response is malformed or the login check fails.
			this.listView.stopLoadMore();
			this.listView.stopRefresh();
			try
			{
				JSONObject records = new JSONObject(response).optJSONObject("records");
				int succflag = records.optInt("succflag", -1);
				List items = new ArrayList();
				if (!StringUtil.getInstance().checkLogin(this, succflag, null))
				{
					return;
				}
				if (succflag == 0)
				{
					// orderTotal is saved for loadOrders' end-of-list check; a missing value gives
					// 0.
					totalCount = records.optInt("orderTotal");
					JSONArray consumeList = records.optJSONArray("consumeList");
					int length = consumeList.length();
					int j = 0;
					while (j < length)
					{
						JSONObject order = consumeList.optJSONObject(j);
						if (order != null)
						{
							DemandItem item = new DemandItem();
							item.ordersCount = order.optInt("bidNum", 0);
							// The orderType code is looked up in Config.configMap to get a display
							// name.
							item.orderTypeName = StringUtil.getInstance().toDisplayText(getHostActivity(), (String)Config.configMap.get("" + order.optString("orderType")));
							item.demandId = StringUtil.getInstance().defaultIfEmpty(order.optString("orderId"), null);
							item.instanceFlag = order.optInt("instanceOrnot", 1);
							String images = StringUtil.getInstance().defaultIfEmpty(order.optString("img"), null);
							if (images != null)
							{
								// Only the first of several "|"-separated images is shown
								if (images.contains("|"))
								{
									item.previewImage = getCacheItem(images.split("[|]")[0]);
								}
								else
								{
									item.previewImage = getCacheItem(images);
								}
							}
							item.price = order.optInt("price", 0);
							item.priceType = order.optInt("priceType", 0);
							// Price type 1 uses the buyout amount instead of price.
							if (item.priceType == 1)
							{
								item.price = order.optInt("buyout", 0);
							}
							item.authorScore = order.optDouble("score", 0.0D);
							// Negative scores are clamped to 0.
							if (item.authorScore < 0.0D)
							{
								item.authorScore = 0.0D;
							}
							item.title = StringUtil.getInstance().toDisplayText(getHostActivity(), order.optString("title"));
							item.distance = order.optDouble("distance", 0.0D);
							item.address = StringUtil.getInstance().toDisplayText(getHostActivity(), order.optString("city"));
							items.add(item);
						}
						j += 1;
					}
				}
				// When succflag is nonzero the list is still empty here, so a failed first page is
				// shown as the empty view.
				this.listView.resetFooter();
				showOrders(items, beginIndex);
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
	}

	@Override
	public void onItemClick(View itemView, View clickedView, PublishListAdapter adapter, int position)
	{
		
		DemandItem item = (DemandItem) adapter.getItem(position);
		if (clickedView == itemView)
		{
			// Rows without an order id cannot be opened and only show a toast.
			if (item.demandId == null)
			{
				showToast(2131167009);
				return;
			}

			logEvent("grabList");

			ActivityNavigator.getInstance(getHostActivity()).openDemandDetailHere(item.toDemandsInfo());
		}

	}

	@Override
	public void registerCrashHandler()
	{
		this.titleBar.setImageResource(2131558656, 2130837618);
		this.titleBar.setOnClickListener(2131558983, this);
		this.titleBar.setImageResource(2131558660, 2130903286);
		this.titleBar.setOnClickListener(2131558986, this);
		this.titleBar.setOnClickListener(2131558850, this);
		this.titleBar.setOnClickListener(2131558849, this);
		this.titleBar.setTextRes(2131558657, 2131166848);
		super.registerCrashHandler();
		this.switchView = ((SwitchView)this.titleBar.findView(2131558777));
		// Reads the stored switch state; the second argument is ignored when save is false.
		updateGrabNotice(false, true);
		this.switchView.setOnSwitchStateChangeListener(new GrabDemandsCallback(this));
		this.listView = ((XListView)this.titleBar.findView(2131558778));
		this.listView.setXListViewListener(this);
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(true);
		this.adapter = new DemandsAdapter(this);
		this.adapter.setItemListener(this);
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public void initApplication()
	{
		super.initApplication();
	}

	@Override
	public void onRefresh()
	{
		loadOrders(0);
	}

	@Override
	public void onLoadMore()
	{
		loadOrders(this.adapter.getCount());
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		default:
			return;
		case 2131558983:
			onBackPressed();
			return;
		case 2131558850:
			this.titleBar.setVisibility(2131558850, 8);
			this.titleBar.setVisibility(2131558847, 0);
			return;
		case 2131558986:
			startActivity(new Intent(this, GrabSettingActivity.class));
			return;
		case 2131558849:
			onRefresh();
			return;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		// The layout is inflated by hand so the ViewHolder can wrap it before registerCrashHandler
		// looks up views through it.
		View contentView = inflater.inflate(2130968612, null);

		this.titleBar = new ViewHolder(contentView);

		setContentView(contentView);

		registerCrashHandler();
		initApplication();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads from the first page every time the screen returns to the front.
		onRefresh();
	}
}
