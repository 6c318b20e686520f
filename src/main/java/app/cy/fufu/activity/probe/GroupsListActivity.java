/*
 * Shows a paged, pull-to-refresh list of groups, filtered by three option pickers and a keyword
 * dialog. onCreate binds the views, loads any cached list, sets the adapter and listeners, and
 * starts a refresh, and onResume refreshes again. Picker choices arrive in onPair, which updates
 * the nearby, sorting and concern fields before refreshing. onRefresh and onLoadMore build a new
 * RequestParams on every call and send it through Groups.inquiryGroups to groupCallback, and
 * finishRefresh stores the refresh time and stops the list indicators.
 */
package app.cy.fufu.activity.probe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.city.GroupsAdapter;
import app.cy.fufu.callback.PairCallback;
import app.cy.fufu.callback.TextCallback;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.Groups;
import app.cy.fufu.data.probe.GroupsListener;
import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.db.message.LocalStorageDao;
import app.cy.fufu.dialog.InputDialog;
import app.cy.fufu.dialog.OptionDialog;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ResourceIdTables;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupsListActivity extends BaseActivity implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		PairCallback, XListViewListener {

	/**
	 * Public and static; replaced by loadCachedGroups and checked by onResume to choose how to
	 * refresh.
	 */
	public static List groups;
	Activity activity;
	LocalStorageDao localStorage;
	/**
	 * The local storage type under which the cached group list is looked up, used as written.
	 */
	String groupsListKey = "groupsLis";
	OptionDialog iconPicker;
	InputDialog listPicker;
	/**
	 * One third of the screen width; showIconPicker multiplies it by the picker id for the x
	 * offset.
	 */
	int pickerThirdWidth;
	private String refreshTime = null;
	private String nearbyValue = "0";
	private String sortingValue = "1";
	private String concernValue = "0";
	int beginIndex = 0;
	int pageSize = 10;
	Boolean isRefreshing = true;
	/**
	 * Starts true and is set by the io_button and sl_button clicks in onClick.
	 */
	private Boolean isPublicOnly = true;
	String keyword = "";
	/**
	 * When true, the next onRefresh keeps the current keyword once; otherwise onRefresh empties
	 * it.
	 */
	Boolean keywordPending = false;
	TextCallback fetchListener = new GroupsListSearchListener(this);
	GroupsListener groupCallback = new GroupsListTaskCallback(this);
	View sortButton;
	View concernButton;
	View distanceButton;
	View listPickerButton;
	ImageView backIcon;
	TextView sortText;
	TextView concernText;
	TextView distanceText;
	TextView titleText;
	ImageView sortArrow;
	ImageView distanceArrow;
	ImageView concernArrow;
	XListView groupListView;
	GroupsAdapter groupAdapter;
	private static String nowTimeKey = "nowTime";
	private Login login;

	/**
	 * For example, on a 1080-pixel-wide screen, id 2 places the popup at x = 720. The dialog
	 * reports the choice to err, which is onPair here, with the same id.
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
		// Id 0 anchors the popup top-left. For id 1 the second setGravity call replaces the first,
		// so it ends up top-right. Id 2 keeps the window's default gravity.
		switch (id) {
		case 0: // '\0'
			dialogWindow.setGravity(51);
			break;

		case 1: // '\001'
			dialogWindow.setGravity(49);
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
	 * Only looks up views, so it must follow setContentView and come before any step that uses
	 * them.
	 */
	private void registerCrashHandler() {
		backIcon = (ImageView) findViewById(R.id.icon_arrow);
		listPickerButton = findViewById(R.id.icon_more_alt);
		groupListView = (XListView) findViewById(R.id.view_list);
		sortArrow = (ImageView) findViewById(R.id.nearby_icon_arrow);
		distanceArrow = (ImageView) findViewById(R.id.conern_icon_arrow);
		concernArrow = (ImageView) findViewById(R.id.distance_icon_arrow);
		sortButton = findViewById(R.id.nearby_title);
		concernButton = findViewById(R.id.conern_title);
		distanceButton = findViewById(R.id.distance_title);
		sortText = (TextView) findViewById(R.id.nearby_text);
		concernText = (TextView) findViewById(R.id.conern_text);
		distanceText = (TextView) findViewById(R.id.distance_text);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	/**
	 * login must be set before loadRefreshTime, which reads the stored time through it.
	 */
	private void initApplication() {
		backIcon.setImageResource(R.drawable.ic_circle_up);
		titleText.setText(R.string.public_groups);
		login = Login.getInstance(activity);
		loadRefreshTime();
		groupAdapter = new GroupsAdapter(activity);
		groupListView.setAdapter(groupAdapter);
	}

	/**
	 * An empty list stays when nothing is cached; otherwise the first record's text is parsed as a
	 * JSON array of Groups.
	 */
	private void loadCachedGroups() {
		groups = new ArrayList();
		localStorage = LocalStorageDao.getInstance(activity);
		List list = localStorage.findByType(groupsListKey);
		if (list != null)
			groups = JSON.parseArray(
					((ListLocalStorageBase) list.get(0)).getText(), Groups.class);
	}

	/**
	 * Opens the keyword dialog in mode 3; its result goes to fetchListener.
	 */
	private void showListPicker() {
		listPicker = new InputDialog(activity, R.style.MyDialogBottonAnim,
				3, fetchListener);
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
	 * Ends by starting a refresh, so a new screen loads even before onResume triggers its own
	 * refresh.
	 */
	private void bindListeners() {
		setClickListener(findViewById(R.id.icon_back), this);
		listPickerButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		concernButton.setOnClickListener(this);
		distanceButton.setOnClickListener(this);
		groupListView.setOnItemClickListener(this);
		groupListView.setXListViewListener(this);
		groupListView.setPullLoadEnable(true);
		groupListView.setRefreshTime(refreshTime);
		groupListView.startRefresh();
	}

	private void computePickerWidth() {
		pickerThirdWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
	}

	/**
	 * If no time is stored, the current time is stamped and saved; any exception is ignored.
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
		refreshTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
				.format(new Date());
		login.setValueToSp(nowTimeKey, refreshTime);
	}

	/**
	 * Saves a new time before showing it, then stops both the refresh and load-more indicators.
	 */
	final void finishRefresh() {
		saveRefreshTime();
		groupListView.stopRefresh();
		groupListView.stopLoadMore();
		groupListView.setRefreshTime(refreshTime);
	}

	/**
	 * text must be a valid decimal index or parseInt or the table lookup throws. Here id 1 stores
	 * the raw index as sorting, and id 2 stores the tabTitleIds string text as concern.
	 */
	@Override
	public void onPair(int id, String text) {
		switch (id) {
		case 0: // '\0'
			nearbyValue = text;
			sortText.setText(ResourceIdTables.menuLabelIds[Integer.parseInt(text)]);
			break;

		case 1: // '\001'
			sortingValue = text;
			concernText.setText(ResourceIdTables.navItemIds[Integer.parseInt(text)]);
			break;

		case 2: // '\002'
			concernValue = getString(ResourceIdTables.tabTitleIds[Integer.parseInt(text)]);
			distanceText.setText(ResourceIdTables.pageTitleIds[Integer.parseInt(text)]);
			break;

		default:
			break;
		}
		groupListView.startRefresh();
	}

	/**
	 * Starts from offset 0; pageSize is reset to 10 only while XListView.pullRefreshing is set.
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
		RequestParams params = new RequestParams(activity).builder()
				.put("nearby", nearbyValue).put("concerntype", concernValue)
				.put("sorting", sortingValue).put("keyword", keyword)
				.put("beginIndex", String.valueOf(beginIndex))
				.put("number", String.valueOf(pageSize));
		Groups.inquiryGroups(activity, params, groupCallback);
	}

	/**
	 * The offset is the page count times 10, so the third load-more requests offset 30 with 10
	 * rows.
	 */
	@Override
	public void onLoadMore() {
		isRefreshing = false;
		beginIndex++;
		int startStamp = beginIndex * 10;
		RequestParams params = new RequestParams(activity).builder()
				.put("nearby", nearbyValue).put("concerntype", concernValue)
				.put("sorting", sortingValue).put("keyword", keyword)
				.put("beginIndex", String.valueOf(startStamp))
				.put("number", String.valueOf(10));
		Groups.inquiryGroups(activity, params, groupCallback);
	}

	/**
	 * The header ids passed to showIconPicker must match onPair's cases: nearby 0, concern 1,
	 * distance 2.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon_back:
			finish();
			break;

		case R.id.nearby_title:
			showIconPicker(ResourceIdTables.menuLabelIds, 0, this, sortText,
					sortArrow);
			break;

		case R.id.conern_title:
			showIconPicker(ResourceIdTables.triadIds, 1, this, concernText,
					concernArrow);
			break;

		case R.id.distance_title:
			showIconPicker(ResourceIdTables.pageTitleIds, 2, this,
					distanceText, distanceArrow);
			break;

		case R.id.icon_more_alt:
			showListPicker();
			break;

		case R.id.io_button:
			isPublicOnly = true;
			break;

		case R.id.sl_button:
			isPublicOnly = false;
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("搜索公开群");
		activity = this;
		setContentView(R.layout.activity_groupslist);
		registerCrashHandler();
		computePickerWidth();
		loadCachedGroups();
		initApplication();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
	}

	/**
	 * An empty list triggers a visible refresh through the list; otherwise onRefresh is called
	 * directly.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (groups.isEmpty()) {
			groupListView.startRefresh();
		} else {
			onRefresh();
		}
	}

}
