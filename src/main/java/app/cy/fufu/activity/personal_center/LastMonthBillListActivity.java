/*
 * Shows the signed-in user's income for the current or previous month: a list of service bills, a
 * weekly line graph and a leaderboard of friends' earnings. onCreate builds the header holder,
 * registerCrashHandler builds the pager pages, graph, rank holder and list adapter, and
 * initApplication then calls loadMonthIncome. That order matters, because the reply arrives in
 * onResult, which parses the JSON and fills the widgets through showBillSummary and showRankList.
 * Clicking the date label flips isCurrentMonth, swaps the header texts and reloads, so
 * isCurrentMonth is the one flag that picks both the requested month and the graph mode.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.adapter.ViewPagerAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LastMonthBillListActivity extends NetworkActivity implements View.OnClickListener {

	/**
	 * Request type ids passed to request(); onResult tells the two kinds of reply apart by them.
	 */
	private final int billRequestType = 1;
	private final int friendRequestType = 2;
	private ViewHolder headerHolder;
	private ListView listView;
	private ViewPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private BillAdapter billAdapter;
	/**
	 * True selects this month, false the previous month; it drives the requested date, the header
	 * texts and the graph's weekly grouping.
	 */
	private boolean isCurrentMonth = true;
	private int[] tabTitleIds = new int[]{R.id.bill_list_monthly, R.id.bill_list_flow};

	/**
	 * Seven leaderboard bar slots, which caps how many ranks can be shown at once.
	 */
	private int[] rankItemIds = new int[]{R.id.bill_rank_0, R.id.bill_rank_1, R.id.bill_rank_2, R.id.bill_rank_3, R.id.bill_rank_4, R.id.bill_rank_5, R.id.bill_rank_6};
	/**
	 * One divider fewer than bars: divider j-1 sits before bar j, so bar 0 has none.
	 */
	private int[] rankDividerIds = new int[]{R.id.bill_rank_divider_0, R.id.bill_rank_divider1, R.id.bill_rank_divider2, R.id.bill_rank_divider3, R.id.bill_rank_divider4, R.id.bill_rank_divider5};
	int selectedTab = 0;

	private ViewHolder rankHolder;

	private ImageDisplayHelper imageLoader;
	private String userId;
	private LinearGraph graph;
	/**
	 * Pixel height of the tallest leaderboard bar, read from a dimension resource in
	 * registerCrashHandler.
	 */
	private int maxBarHeight = 0;

	/**
	 * One friend's row in the leaderboard; isSelf marks the signed-in user's own entry.
	 */
	public static class BillListRank implements Serializable {
		public String friendUserId;
		public int friendMoney;
		public int gender;
		public boolean isSelf = false;
		public String friendNickname;
		public String icon;
	}

	/**
	 * Highlights only the chosen tab title and shows the matching panel: index 0 shows
	 * bill_list_panel, any other index shows bill_list_panel_has_flow.
	 */
	void switchTab(int index) {
		headerHolder.selectOnly(tabTitleIds[index], tabTitleIds);

		if (index == 0) {
			headerHolder.setVisibility(R.id.bill_list_panel, View.VISIBLE);
			headerHolder.setVisibility(R.id.bill_list_panel_has_flow, View.GONE);
		} else {
			headerHolder.setVisibility(R.id.bill_list_panel_has_flow, View.VISIBLE);
			headerHolder.setVisibility(R.id.bill_list_panel, View.GONE);
		}
	}

	/**
	 * Binds one bar slot, reusing a ViewHolder cached in the view's tag so lookups happen only
	 * once per slot. The bar height is scaled against topMoney, the first shown entry: with
	 * maxBarHeight 200, topMoney 500 and friendMoney 250, the bar is 200 * 0.5 = 100 px. isMyRank
	 * selects the money label so the user's own bar stands out.
	 */
	private void bindRankItem(BillListRank rank, int index, double topMoney, boolean isMyRank) {
		View view = rankHolder.findView(rankItemIds[index]);
		ViewHolder holder;
		if (view.getTag() == null) {
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ImageView iconView = holder.getImageView(R.id.bill_rank_header);
		imageLoader.displayWithPlaceholder(rank.icon, iconView, PublishListAdapter.pickByCondition(
				rank.gender, R.mipmap.publish_list_user_icon_man,
				R.mipmap.publish_list_user_icon_woman,
				R.mipmap.publish_list_user_icon_man_big,
				R.mipmap.publish_list_user_icon_woman_big));
		holder.setText(R.id.bill_rank_number, (index + 1) + "");

		TextView numberView = (TextView) holder.findView(R.id.bill_rank_height);
		numberView.setText(StringUtil.getInstance().formatPrice(rank.friendMoney)+"");

		numberView.setSelected(isMyRank);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberView.getLayoutParams();
		params.height = (int) (maxBarHeight * (rank.friendMoney / topMoney));
		numberView.setLayoutParams(params);
		// A ViewTagRunnable is posted on the bar view and runs 200 ms later.
		view.postDelayed(new ViewTagRunnable(this, view), 200);
	}

	private void sortRankList(List list) {
		Collections.sort(list, new BillTimeComparator(this));
	}

	/**
	 * ranks is the full list in server order and top is the user's index in it, or -1 when absent.
	 * The header shows top + 1 before any windowing, so an absent user shows 0 and no bar is
	 * selected. An empty list, or a first entry with zero money, hides the board; that check also
	 * keeps topMoney nonzero in bindRankItem.
	 */
	private void showRankList(List ranks, int top) {
		if (ranks == null || ranks.size() == 0 || ((BillListRank) ranks.get(0)).friendMoney == 0) {
			headerHolder.setText(R.id.bill_total_rank, "0");
			rankHolder.setVisibility(R.id.bill_rank_container, View.GONE);
		} else {
			rankHolder.setVisibility(R.id.bill_rank_container, View.VISIBLE);
			headerHolder.setText(R.id.bill_total_rank, (top + 1) + "");
			int count = ranks.size();
			// At most seven bars are shown; the first one is always the top earner
			if (count > (rankItemIds.length)) {
				// A user within the first five ranks sees simply the first seven entries, with no
				// start group marker.
				if (top < 5) {
					ranks = ranks.subList(0, rankItemIds.length);
					rankHolder.setVisibility(R.id.bill_rank_start_group, View.GONE);
				} else if ((top + 2) >= (count - 1)) {
					top = top + rankItemIds.length - count;
					BillListRank topItem = (BillListRank) ranks.get(0);
					ranks = ranks.subList(count - rankItemIds.length + 1, count);
					// add on the subList view also inserts the item into the underlying ranks
					// list.
					ranks.add(0, topItem);
					rankHolder.setVisibility(R.id.bill_rank_start_group, View.VISIBLE);
				} else {
					BillListRank topItem = (BillListRank) ranks.get(0);
					ranks = ranks.subList(top - 3, top + 3);
					ranks.add(0, topItem);
					top = 4;
					rankHolder.setVisibility(R.id.bill_rank_start_group, View.VISIBLE);
				}
			} else {
				rankHolder.setVisibility(R.id.bill_rank_start_group, View.GONE);
			}

			int itemCount = ranks.size();
			BillListRank topRank = (BillListRank) ranks.get(0);
			// Slots past the item count become INVISIBLE rather than GONE, so the bars that remain
			// keep their positions.
			for (int j = 0; j < rankItemIds.length; j++) {
				if (j < itemCount) {
					BillListRank rank = (BillListRank) ranks.get(j);
					if (j > 0) {
						rankHolder.setVisibility(rankDividerIds[j - 1], View.VISIBLE);
					}
					rankHolder.setVisibility(rankItemIds[j], View.VISIBLE);
					bindRankItem(rank, j, topRank.friendMoney, top == j);
				} else {
					if (j > 0) {
						rankHolder.setVisibility(rankDividerIds[j - 1], View.INVISIBLE);
					}
					rankHolder.setVisibility(rankItemIds[j], View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * top here is the month's total money, shown formatted with the currency unit, and maxDay is
	 * passed on to showGraph.
	 */
	private void showBillSummary(List list, int top, String currency, int maxDay) {

		headerHolder.setText(R.id.bill_total_money, StringUtil.getInstance().formatPrice(top));
		headerHolder.setText(R.id.bill_total_money_unit, currency);

		showBillList(list);
		showGraph(list, maxDay);
	}

	/**
	 * An empty or null list shows the empty view; a non-empty list is sorted with
	 * BillTimeComparator before the adapter receives it. The adapter is always given the list,
	 * null included.
	 */
	private void showBillList(List list) {
		if (list == null || list.size() == 0) {
			headerHolder.setVisibility(R.id.bill_list_empty_view, View.VISIBLE);
		} else {
			headerHolder.setVisibility(R.id.bill_list_empty_view, View.GONE);
			sortRankList(list);
		}
		billAdapter.setItems(list);
		billAdapter.notifyDataSetChanged();
	}

	/**
	 * The currency argument is the latest day of the month that has a bill. A value of 0 means no
	 * bills, and the graph is cleared with null.
	 */
	private void showGraph(List list, int currency) {
		if (currency == 0) {
			graph.setListData(null);
		} else {
			List<BillSummary> chartData = WeekBillSummary.buildWeeklySummaries(list, !isCurrentMonth, currency);
			graph.setListData(chartData);
		}
	}

	/**
	 * Returns the month key in yyyy-MM form: the current month, or one month earlier when
	 * isCurrentMonth is false. Calendar.add rolls the year back when the month goes back from
	 * January.
	 */
	private String releaseCrash() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
		Date busDate = new Date();

		if (!isCurrentMonth) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(busDate);
			calendar.add(Calendar.MONTH, -1);
			busDate = calendar.getTime();
		}
		return dateFormat.format(busDate);
	}

	private void loadMonthIncome() {

		Map params = new HashMap();
		params.put("beginTimestamp", releaseCrash());

		// isCurrentMonth is passed as the request cookie.
		request(billRequestType, true, "http://server.example/service_v/v1/incomeThisMonthFrd", params, isCurrentMonth);
	}

	/**
	 * The errorMsg argument holds the response body, which is parsed as JSON here.
	 */
	@Override
	public void onResult(int billOrFlow, boolean isApiOk,
						 String errorMsg, Throwable exception, boolean isByUser, Serializable cookie) {
		AppLogger.logInfo("Content", errorMsg);
		if (billRequestType ==  billOrFlow) {
			try {
				JSONObject json = new JSONObject(errorMsg);
				json = json.optJSONObject("records");
				int errorCode = json.optInt("succflag", -1);
				// If checkLogin returns false for this succflag, nothing is redrawn.
				if (!StringUtil.getInstance().checkLogin(this, errorCode, null)) {
					return;
				}

				if (errorCode == 0) {
					int hasBid = json.optInt("hasBid", -1);
					// When hasBid is anything other than 1, only the no-bid hint is shown; the
					// summary, graph and ranks keep what they showed before.
					if (hasBid != 1) {
						headerHolder.setVisibility(R.id.bill_hint_no_bid_for_current_month, View.VISIBLE);
						return;
					}

					JSONArray data = json.optJSONArray("serviceBillList");
					ArrayList<BillInfo> list = new ArrayList<BillInfo>();
					int totalMoney = 0;
					int currencyDate = 0;
					for (int i = 0; data != null && i < data.length(); i++) {
						JSONObject info = data.optJSONObject(i);
						BillInfo bill = new BillInfo();
						// timeStamp comes in seconds and is stored in milliseconds.
						bill.timeStamp = info.optLong("timeStamp", 0L) * 1000;
						bill.icon = getCacheItem(info.optString("img", ""));
						bill.money = info.optInt("money", 0);
						totalMoney += bill.money;
						bill.moneyUnit = getString(R.string.yuan);
						bill.orderType = getString(R.string.order_service);
						bill.title = StringUtil.getInstance().getDefaultString(getHostActivity(), info.optString("title"));
						// currencyDate collects the latest day of the month among the bills, which
						// the graph uses to bound its weeks.
						int currency = bill.getDayOfMonth();
						if (currencyDate < currency) {
							currencyDate = currency;
						}
						list.add(bill);
					}
					showBillSummary(list, totalMoney, getString(R.string.yuan), currencyDate);

					List<BillListRank> ranks = new ArrayList<BillListRank>();
					JSONArray array = json.optJSONArray("friendMoneyList");
					int top = -1;
					if (array != null && array.length() > 0) {
						int count = array.length();
						for (int i = 0; i < count; i++) {
							JSONObject element = array.optJSONObject(i);
							if (element != null) {
								BillListRank rank = new BillListRank();
								rank.friendUserId = element.optString("friendUserId");
								rank.friendMoney = element.optInt("friendMoney", 0);

								rank.gender = element.optInt("sex", 1);
								// top ends up as the index within ranks of the entry whose
								// friendUserId equals the signed-in user's id. Null elements are
								// skipped and not counted.
								if (userId.equals(rank.friendUserId)) {
									top = ranks.size();
									rank.isSelf = true;
								} else {
									rank.isSelf = false;
								}
								rank.friendNickname = StringUtil.getInstance().getDefaultString(getHostActivity(), element.optString("friendNickname"));
								rank.icon = getCacheItem(element.optString("friendImgUrl"));
								ranks.add(rank);
							}
						}
						showRankList(ranks, top);
						return;
					}
					showRankList(null, 0);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after an exception or a nonzero succflag: the summary and leaderboard are
			// reset to empty.
			showBillSummary(null, 0, getString(R.string.yuan), 0);
			showRankList(null, 0);
		}else if (friendRequestType == billOrFlow) {
			try {
				JSONObject json = new JSONObject(errorMsg);
				json = json.optJSONObject("records");
				int errorCode = json.optInt("succflag", -1);
				StringUtil.getInstance().checkLogin(this, errorCode, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run after onCreate has set headerHolder and before initApplication starts loading,
	 * because onResult uses graph, rankHolder and billAdapter. The pager holds two pages: the
	 * graph first, then the leaderboard.
	 */
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		maxBarHeight = getResources().getDimensionPixelSize(R.dimen.bill_flow_graph_max_item_height);
		imageLoader =  new ImageDisplayHelper(this, R.mipmap.im_group_icon_background);
		userId = Login.getInstance(getHostActivity()).getUserId();
		List<View> views = new ArrayList<View>();

		View graphView = getLayoutInflater().inflate(R.layout.fragment_bill_graph, null);
		views.add(graphView);
		graph = (LinearGraph) graphView.findViewById(R.id.bill_flow_graph);

		View rankView = getLayoutInflater().inflate(R.layout.fragment_bill_rank_item, null);
		rankHolder = new ViewHolder(rankView);
		views.add(rankView);

		listView = (ListView) headerHolder.findView(R.id.bill_list_view);
		pagerAdapter = new ViewPagerAdapter(views);

		viewPager = (ViewPager) headerHolder.findView(R.id.bill_list_pager);

		viewPager.addOnPageChangeListener(new PageChangeListener(this));

		viewPager.setAdapter(pagerAdapter);
		switchTab(0);

		billAdapter = new BillAdapter(this);
		billAdapter.setShowYear(false);
		listView.setAdapter(billAdapter);
	}

	@Override
	public void initApplication() {
		super.initApplication();

		headerHolder.setTextRes(R.id.title, R.string.income_detail);
		headerHolder.setImageResource(R.id.back_layout, R.drawable.arrow_left_big);

		headerHolder.setOnClickListener(R.id.bill_current_bill_date, this);
		headerHolder.setOnClickListener(R.id.back_button, this);

		// The first load is for the current month, since isCurrentMonth starts true.
		loadMonthIncome();
	}

	@Override
	public void onClick(View clickView) {
		if (clickView.getId() == R.id.back_button) {
			onBackPressed();
		} else if (clickView.getId() == R.id.bill_current_bill_date) {
			// Flipping the flag before loadMonthIncome makes releaseCrash compute the other month.
			isCurrentMonth = !isCurrentMonth;
			if (isCurrentMonth) {
				headerHolder.setTextRes(R.id.bill_current_bill_date, R.string.nav_item_my_bill);
				headerHolder.setTextRes(R.id.when_current_month_hasnot_bid, R.string.when_current_month_has_bid);
				headerHolder.setTextRes(R.id.bill_hint_no_bid, R.string.bill_has_not_completed);
			} else {
				headerHolder.setTextRes(R.id.bill_current_bill_date, R.string.last_month_income);
				headerHolder.setTextRes(R.id.when_current_month_hasnot_bid, R.string.when_last_month_hasnot_bid);
				headerHolder.setTextRes(R.id.bill_hint_no_bid, R.string.bill_last_month_has_not_completed);
			}
			loadMonthIncome();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_person_bill_last_month, null);
		headerHolder = new ViewHolder(view);
		setContentView(view);

		// registerCrashHandler has to come before initApplication, which sends the first request.
		registerCrashHandler();
		initApplication();
	}

}
