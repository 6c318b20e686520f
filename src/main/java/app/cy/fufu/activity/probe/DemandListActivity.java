/*
 * Shows a paged, pull-to-refresh list of demands that is filtered by three option pickers, a
 * filter dialog and a keyword dialog. onCreate binds the views, loads any cached list from local
 * storage, creates the shared request parameters and adapter, and wires the listeners. Each
 * onResume copies the saved filter preferences into paramsRequest through applyFilters, then
 * refreshes. Picker choices arrive in onPair, which updates the nearby, concern and sorting fields
 * and restarts the refresh. onRefresh and onLoadMore build the query from those fields and send it
 * through Demand.inquiryDemand to demandCallback, and finishRefresh stores the refresh time and
 * stops the list indicators.
 */
package app.cy.fufu.activity.probe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.city.DemandAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.PairCallback;
import app.cy.fufu.callback.TextCallback;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.Demand;
import app.cy.fufu.data.probe.DemandListener;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.db.message.LocalStorageDao;
import app.cy.fufu.dialog.DemandFilterDialog;
import app.cy.fufu.dialog.InputDialog;
import app.cy.fufu.dialog.OptionDialog;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.ResourceIdTables;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DemandListActivity extends BaseActivity implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		PairCallback, XListViewListener {

	/**
	 * Public and static, and reassigned by registerCrashHandler on every onCreate, so it holds the
	 * list of the most recently created instance.
	 */
	public static XListView demandListView;
	Activity activity;
	/**
	 * Preference keys that double as request parameter names; applyFilters treats the last four
	 * positions (indexes 3 to 6) as prices and reads filterDefaultValues at the same index.
	 */
	public static String[] filterParamNames = { "minAge", "MaxAge", "minScore",
			"minPrice", "maxPrice", "minAPrice", "maxAPrice" };
	/**
	 * Parallel to filterParamNames by index; only the price entries are read, as fallbacks when a
	 * stored price is not all digits.
	 */
	public static String[] filterDefaultValues = { "15", "50", "0", "0", "500",
			"0", "5000" };
	public static String sexParam = "sex";
	public static String instantParam = "instant";
	public static String statusParam = "status";
	/**
	 * Replaced by loadCachedDemands and read by onItemClick by list position, so its order must
	 * match what the adapter shows.
	 */
	public static List demands = null;
	private static String nowTimeKey = "nowTime";
	DemandAdapter demandAdapter;
	OptionDialog iconPicker;
	InputDialog listPicker;
	DemandFilterDialog textPicker;
	/**
	 * One third of the screen width; showIconPicker multiplies it by the picker id to place each
	 * popup under its column.
	 */
	int pickerThirdWidth;
	TextCallback demandFetchListener = new DemandListSearchListener(this);
	ErrorCallback filterSelectListener = new DemandListRefreshListener(this);
	DemandListener demandCallback = new DemandListTaskCallback(this);
	private PrefsHelper preferences;
	View sortButton;
	View concernButton;
	View distanceButton;
	View priceButton;
	View backButton;
	View backButtonAlt;
	ImageView sortArrow;
	ImageView sortArrowSelected;
	ImageView distanceArrow;
	ImageView concernArrow;
	ImageView priceArrow;
	TextView sortText;
	TextView concernText;
	TextView distanceText;
	TextView titleText;
	TextView priceText;
	LocalStorageDao localStorage;
	String demandListKey = "demandList";
	private String refreshTime = null;
	/**
	 * These three defaults are sent with every query until onPair replaces them.
	 */
	private String nearbyValue = "0";
	private String sortingValue = "1";
	private String concernValue = "0";
	private RequestParams paramsRequest;
	/**
	 * onLoadMore uses this as a page counter and onRefresh resets it to 0.
	 */
	int beginIndex = 0;
	int pageSize = 10;
	Boolean isRefreshing = true;
	String keyword = "";
	/**
	 * When true, the next onRefresh keeps the current keyword once and clears the flag; otherwise
	 * onRefresh empties the keyword.
	 */
	Boolean keywordPending = false;
	private Login login;

	/**
	 * Highlights the label and flips the arrow before showing the filter dialog popup_win_y pixels
	 * from the top; the dialog reports through filterSelectListener, not onPair.
	 */
	private void showConcernPicker(TextView textView, ImageView imageView) {
		textView.setTextColor(activity.getResources().getColor(
				R.color.listTitleColor));
		imageView.setImageResource(R.drawable.ic_down_arrowup);
		textPicker = new DemandFilterDialog(activity,
				R.style.MyDialogBottonAnim, textView, imageView,
				filterSelectListener);
		Window dialogWindow = textPicker.getWindow();
		dialogWindow.setWindowAnimations(R.anim.anim_pop_bottom);
		WindowManager.LayoutParams params = dialogWindow
				.getAttributes();
		params.y = activity.getResources().getDimensionPixelSize(
				R.dimen.popup_win_y);
		dialogWindow.setAttributes(params);
		textPicker.setCanceledOnTouchOutside(true);
		textPicker.show();
	}

	/**
	 * The id picks the column and is passed on to the dialog, so onPair receives the same id back.
	 * For example, on a 1080-pixel-wide screen pickerThirdWidth is 360, and id 2 gives x = 720.
	 */
	private void showIconPicker(Integer array[], int id, PairCallback err,
			TextView textView, ImageView arrowView) {
		iconPicker = new OptionDialog(activity, R.style.MyDialogBottonAnim,
				array, id, textView, arrowView, err);
		Window dialogWindow = iconPicker.getWindow();
		dialogWindow.setWindowAnimations(R.anim.anim_pop_bottom);
		WindowManager.LayoutParams params = dialogWindow
				.getAttributes();
		params.y = activity.getResources().getDimensionPixelSize(
				R.dimen.popup_win_y);
		params.x = id * pickerThirdWidth;
		// 51, 49 and 53 are Gravity.TOP combined with LEFT, CENTER_HORIZONTAL and RIGHT, so each
		// popup aligns with its own header column.
		switch (id) {
		case 0: // '\0'
			dialogWindow.setGravity(51);
			break;

		case 1: // '\001'
			dialogWindow.setGravity(49);
			break;

		case 2: // '\002'
			dialogWindow.setGravity(53);
			break;

		default:
			break;
		}
		dialogWindow.setAttributes(params);
		iconPicker.setCanceledOnTouchOutside(true);
		iconPicker.show();
	}

	/**
	 * Scans from the last character down and stops at the first non-digit, so "123" gives true and
	 * "12a" or "-5" gives false. An empty string gives true because the loop ends at once, and s
	 * must not be null.
	 */
	public static boolean isAllDigits(String s) {
		int i = s.length();
		do {
			if (--i < 0)
				return true;
		} while (Character.isDigit(s.charAt(i)));
		return false;
	}

	/**
	 * Only looks up views, so it must run after setContentView and before any step that touches
	 * these fields.
	 */
	private void registerCrashHandler() {
		sortArrow = (ImageView) findViewById(R.id.icon_arrow);
		backButton = findViewById(R.id.icon_more_alt);
		demandListView = (XListView) findViewById(R.id.view_list);
		sortArrowSelected = (ImageView) findViewById(R.id.nearby_icon_arrow);
		distanceArrow = (ImageView) findViewById(R.id.conern_icon_arrow);
		concernArrow = (ImageView) findViewById(R.id.distance_icon_arrow);
		priceArrow = (ImageView) findViewById(R.id.price_icon_arrow);
		sortButton = findViewById(R.id.nearby_title);
		concernButton = findViewById(R.id.conern_title);
		distanceButton = findViewById(R.id.distance_title);
		sortText = (TextView) findViewById(R.id.nearby_text);
		concernText = (TextView) findViewById(R.id.conern_text);
		distanceText = (TextView) findViewById(R.id.distance_text);
		titleText = (TextView) findViewById(R.id.title_text);
		priceText = (TextView) findViewById(R.id.price_text);
		priceButton = findViewById(R.id.price_title);
		backButtonAlt = findViewById(R.id.icon_more_alt);
	}

	/**
	 * login is fetched before loadRefreshTime because that method reads and writes the stored time
	 * through login.
	 */
	private void initApplication() {
		sortArrow.setImageResource(R.drawable.ic_circle_up);
		titleText.setText(R.string.find_service);
		paramsRequest = new RequestParams(activity);
		login = Login.getInstance(activity);
		loadRefreshTime();
		demandAdapter = new DemandAdapter(activity);
		demandListView.setAdapter(demandAdapter);
	}

	/**
	 * Starts from an empty list so onResume's isEmpty check works when nothing is cached; when
	 * storage returns records, the first record's text is parsed as a JSON array of Demand. It
	 * also creates the preferences used by applyFilters and the back handlers.
	 */
	private void loadCachedDemands() {
		demands = new ArrayList();
		preferences = PrefsHelper.create(activity,
				DemandFilterDialog.SETTINGS_NAME);
		localStorage = LocalStorageDao.getInstance(activity);
		List localStorageBases = localStorage.findByType(demandListKey);
		if (localStorageBases != null)
			demands = JSON.parseArray(
					((ListLocalStorageBase) localStorageBases.get(0)).getText(), Demand.class);
	}

	/**
	 * Integer division, so a 1080-pixel or a 1081-pixel width both give 360.
	 */
	private void computePickerWidth() {
		pickerThirdWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
	}

	private void bindListeners() {
		priceButton.setOnClickListener(this);
		setClickListener(findViewById(R.id.icon_back), this);
		backButtonAlt.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		concernButton.setOnClickListener(this);
		distanceButton.setOnClickListener(this);
		demandListView.setOnItemClickListener(this);
		demandListView.setXListViewListener(this);
		demandListView.setPullLoadEnable(true);
		demandListView.setRefreshTime(refreshTime);
	}

	/**
	 * paramsRequest is reused across calls, so the sex, instant and status keys are removed when
	 * unset instead of keeping values from an earlier pass. Runs on every onResume.
	 */
	final void applyFilters() {
		String string1 = preferences.getString(sexParam);
		String string2 = preferences.getString(instantParam);
		String string3 = preferences.getString(statusParam);
		// An empty value or "2" drops the sex filter; any other stored value is sent unchanged.
		if (!TextUtils.isEmpty(string1) && !"2".equals(string1))
			paramsRequest.put(sexParam, string1);
		else
			paramsRequest.remove(sexParam);
		// Logs the three raw preference values joined by '#' before they are mapped.
		AppLogger.logInfo("url", (new StringBuilder()).append("instant.type=")
				.append(string2).append("#").append(sexParam).append("=")
				.append(string1).append("#").append(statusParam).append("=")
				.append(string3).toString());
		// A stored "4" is sent as instant=1, any other non-empty value except "2" as instant=2,
		// and empty or "2" removes the key.
		if (!TextUtils.isEmpty(string2) && !"2".equals(string2)) {
			if ("4".equals(string2))
				paramsRequest.put(instantParam, "1");
			else
				paramsRequest.put(instantParam, "2");
		} else
			paramsRequest.remove(instantParam);
		// Only a stored "6" sends status=1; every other value removes the key.
		if (!TextUtils.isEmpty(string3) && "6".equals(string3))
			paramsRequest.put(statusParam, "1");
		else
			paramsRequest.remove(statusParam);
		// Keys with an empty preference are skipped without being removed, so any value put for
		// them earlier stays in paramsRequest.
		String strings[] = filterParamNames;
		int j = strings.length;
		int i = 0;
		while (i < j) {
			String string = strings[i];
			if (TextUtils.isEmpty(preferences.getString(string))) {
				i++;
				continue;
			}
			// An all-digit price is sent times 100, so maxPrice "500" becomes "50000". A digit
			// string beyond int range makes parseInt throw. A non-digit price falls back to its
			// default times 100, so maxAPrice becomes 500000. Non-digit age values are sent as
			// stored.
			String string4 = preferences.getString(string);
			// For example, "3-5" sends minScore=3, while a value without '-' puts nothing for
			// minScore.
			if ("minScore".equals(string)) {
				// only the lower bound of a "min-max" range is sent
				if (string4 != null && string4.contains("-"))
					paramsRequest.put(string, string4.split("[-]")[0]);
			} else if (isAllDigits(string4)) {
				// the last four keys are prices, sent multiplied by 100
				if (i == -4 + filterParamNames.length
						|| i == -3 + filterParamNames.length
						|| i == -2 + filterParamNames.length
						|| i == -1 + filterParamNames.length)
					paramsRequest
							.put(string,
									String.valueOf(Integer
											.parseInt(preferences
													.getString(string)) * 100));
				else
					paramsRequest.put(string,
							preferences.getString(string));
			} else if ("minPrice".equals(string)
					|| "maxPrice".equals(string)
					|| "minAPrice".equals(string)
					|| "maxAPrice".equals(string))
				paramsRequest.put(string, "" + Integer.parseInt(filterDefaultValues[i])
						* 100);
			else
				paramsRequest.put(string, string4);
			i++;
		}
	}

	/**
	 * Opens the keyword dialog in mode 1 at the same vertical offset as the other popups; its
	 * result goes to demandFetchListener.
	 */
	private void showFilterDialog() {
		listPicker = new InputDialog(activity, R.style.MyDialogBottonAnim,
				1, demandFetchListener);
		Window dialogWindow = listPicker.getWindow();
		dialogWindow.setWindowAnimations(R.anim.anim_pop_bottom);
		WindowManager.LayoutParams params = dialogWindow
				.getAttributes();
		params.y = activity.getResources().getDimensionPixelSize(
				R.dimen.popup_win_y);
		dialogWindow.setAttributes(params);
		listPicker.setCanceledOnTouchOutside(true);
		listPicker.show();
	}

	/**
	 * Uses the stored time if there is one; otherwise it stamps and saves the current time. Any
	 * exception is ignored, leaving refreshTime as it was.
	 */
	private void loadRefreshTime() {
		try {
			refreshTime = login.getValueFromSp(nowTimeKey);
			if (refreshTime == null) {
				this.saveRefreshTime();
			}
		} catch (Exception e) {
		}
	}

	private void saveRefreshTime() {
		// The pattern puts two spaces between the date and the time; the same string is shown on
		// the list and saved under nowTimeKey.
		refreshTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
				.format(new Date());
		login.setValueToSp(nowTimeKey, refreshTime);
	}

	/**
	 * Stamps a new refresh time first so that the list shows the time of this completion, then
	 * stops both the refresh and load-more indicators.
	 */
	final void finishRefresh() {
		saveRefreshTime();
		demandListView.stopRefresh();
		demandListView.stopLoadMore();
		demandListView.setRefreshTime(refreshTime);
	}

	/**
	 * text must be a decimal index inside the table bounds, or parseInt or the array access
	 * throws. Id 0 stores the index itself as nearby, id 1 stores the text of the tabTitleIds
	 * string as concern, and id 2 stores navIndexes[text] as sorting; for example, text "1" sends
	 * navIndexes[1].
	 */
	@Override
	public void onPair(int id, String text) {
		switch (id) {
		case 0: // '\0'
			nearbyValue = text;
			sortText.setText(ResourceIdTables.menuLabelIds[Integer.parseInt(text)]);
			break;

		case 1: // '\001'
			concernValue = getString(ResourceIdTables.tabTitleIds[Integer.parseInt(text)]);
			distanceText.setText(ResourceIdTables.pageTitleIds[Integer.parseInt(text)]);
			break;

		case 2: // '\002'
			sortingValue = String
					.valueOf(ResourceIdTables.navIndexes[Integer
							.parseInt(text)]);
			concernText
					.setText(ResourceIdTables.navItemIdsAlt[Integer.parseInt(text)]);
			break;

		case 3: // '\003'
		case 4: // '\004'
		// Ids 3, 4 and any other id change no field but still fall through to the refresh below.
		default:
			break;
		}
		// Every picker choice reloads from the first page with the new values.
		demandListView.startRefresh();
	}

	/**
	 * Resets to offset 0. pageSize goes back to 10 only when XListView.pullRefreshing is set,
	 * otherwise the current pageSize is sent.
	 */
	@Override
	public void onRefresh() {
		isRefreshing = true;
		beginIndex = 0;
		if (keywordPending) {
			keywordPending = false;
		} else {
			keyword = "";
		}
		if (XListView.pullRefreshing)
			pageSize = 10;
		Demand.inquiryDemand(activity, paramsRequest.builder()
				.put("nearby", nearbyValue).put("concerntype", concernValue)
				.put("sorting", sortingValue).put("keyword", keyword)
				.put("beginIndex", String.valueOf(beginIndex))
				.put("number", String.valueOf(pageSize)), demandCallback, 1);
	}

	/**
	 * beginIndex counts pages and the offset is that count times 10, so the second load-more asks
	 * for offset 20. The page size here is always 10, whatever pageSize holds.
	 */
	@Override
	public void onLoadMore() {
		isRefreshing = false;
		beginIndex++;
		int startStamp = beginIndex * 10;
		Demand.inquiryDemand(activity, paramsRequest.builder()
				.put("nearby", nearbyValue).put("concerntype", concernValue)
				.put("sorting", sortingValue).put("keyword", keyword)
				.put("beginIndex", String.valueOf(startStamp))
				.put("number", "10"), demandCallback, 1);
	}

	/**
	 * Each header opens its picker with the id that onPair's cases expect: nearby 0, distance 1,
	 * concern 2.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon_more_alt:
			showFilterDialog();
			break;

		case R.id.nearby_title:
			showIconPicker(ResourceIdTables.menuLabelIds, 0, this, sortText,
					sortArrowSelected);
			break;

		case R.id.conern_title:
			showIconPicker(ResourceIdTables.navItemIdsAlt, 2, this,
					concernText, concernArrow);
			break;

		case R.id.price_title:
			showConcernPicker(priceText, priceArrow);
			break;

		case R.id.distance_title:
			showIconPicker(ResourceIdTables.pageTitleIds, 1, this,
					distanceText, distanceArrow);
			break;

		// Clearing the preferences first means the next visit starts with no saved filters.
		case R.id.icon_back:// 返回
			preferences.clearAll();
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * The order matters: views first, then the width they need, then the cache and preferences,
	 * then the adapter and request params, and last the listeners that use all of them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("搜索需求");
		activity = this;
		setContentView(R.layout.activity_demandlist);
		registerCrashHandler();
		computePickerWidth();
		loadCachedDemands();
		initApplication();
		bindListeners();

	}

	/**
	 * The click position is shifted down by one before indexing demands, so position 1 opens
	 * demands[0].
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		logEvent("demandList");
		DemandsInfo demand = new DemandsInfo();
		demand.id = demand.orderId = ((Demand) demands.get(i - 1))
				.getOrderId();
		ActivityNavigator.getInstance((Context) activity)
				.openDemandDetailHere(demand);
	}

	/**
	 * The back key clears the saved filters in the same way as the back icon.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			preferences.clearAll();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * applyFilters runs before the refresh so that filter changes made while away go into the
	 * query. An empty list starts a visible refresh through the list, and a non-empty one calls
	 * onRefresh directly.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		applyFilters();
		if (demands.isEmpty())
			demandListView.startRefresh();
		else
			onRefresh();
	}
}
