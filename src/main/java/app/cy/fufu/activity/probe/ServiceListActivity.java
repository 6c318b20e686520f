/*
 * Shows a searchable, filterable, paged list of services. onCreate binds views, wires listeners,
 * loads the last cached list from LocalStorageDao and applies the channel extra. onResume then
 * rebuilds the base RequestParams from the saved filter preferences and either starts the list
 * view's refresh or calls onRefresh directly. Tab popups call onRefresh through onPair, while the
 * price filter and search dialogs start the list view's refresh. onRefresh requests the first page
 * and onLoadMore the next 10 rows. Responses arrive in ServiceListTaskCallback, which fills the
 * static serviceList and calls finishRefresh.
 */
package app.cy.fufu.activity.probe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.city.ServiceListAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.PairCallback;
import app.cy.fufu.callback.TextCallback;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.ServiceList;
import app.cy.fufu.data.probe.ServiceListListener;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.db.message.LocalStorageDao;
import app.cy.fufu.dialog.InputDialog;
import app.cy.fufu.dialog.OptionDialog;
import app.cy.fufu.dialog.ServiceFilterDialog;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.ResourceIdTables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceListActivity extends BaseActivity implements OnClickListener, OnItemClickListener, PairCallback, XListViewListener {
  /**
   * Keys read from the filter preferences in buildRequestParams and also sent as request parameter
   * names.
   */
  public static String                   sexKey = "sex";
  public static String                   instantKey = "instant";
  /** 过滤条件 */
  public static String[]                 FILTER_KEYS = {"minAge", "maxAge", "minScore", "maxScore", "minCredit", "minPrice", "maxPrice",
      "minAPrice", "maxAPrice"};
  /**
   * Defaults aligned index by index with FILTER_KEYS; for example, minAge pairs with "15" and
   * maxAPrice with "5000".
   */
  public static String[]                 DEFAULT_FILTER_VALUES = {"15", "50", "0", "5", "0", "0", "500", "0", "5000"};
  /**
   * Flag keys: a stored "true" sends the key with value "1", and anything else removes the key
   * from the request.
   */
  public static String[]                    FLAG_KEYS = {"tradeOff", "maintain", "bail", "vip"};
  /**
   * Static list that ServiceListTaskCallback replaces or extends and onItemClick reads; it stays
   * null until loadCachedList assigns it in onCreate.
   */
  public static List                     serviceList = null;
  /**
   * Preference key under which Login stores the last refresh time string.
   */
  private static String                  nowTimeKey = "nowTime";

  ServiceListAdapter                     adapter;
  Activity                               context;
  ServiceFilterDialog                sortDialog;
  InputDialog                        menuDialog;
  /**
   * A quarter of the screen width, set in initScreenMetrics; showPopupMenu offsets each popup by
   * its column times this width.
   */
  int                                    columnWidth;
  OptionDialog                   popupDialog;
  InputMethodManager                     inputMethodManager;
  private Login                          loginInfo;
  private PrefsHelper                     spManager;
  LocalStorageDao                        dbHelper;
  private RequestParams                   requestBuilder;
  private DisplayMetrics                 displayMetrics;

  View                                   nearbyView;
  View                                   concernView;
  View                                   sortView;
  View                                   priceView;
  View                                    sortButton;
  ImageView                                titleIcon;
  TextView                                 nearbyText;
  TextView                                 concernText;
  TextView                                 sortText;
  TextView                                      titleText;
  TextView                                 priceText;
  ImageView                                nearbyArrow;
  ImageView                          concernArrow;
  ImageView                          sortArrow;
  ImageView                          priceArrow;
  XListView                              listView;

  /**
   * Type under which the list JSON is cached by ServiceListTaskCallback and looked up again in
   * loadCachedList.
   */
  String                                 cacheKey = "serviceList";
  private String                         refreshTime = null;
  String                                 keyword = "";
  /**
   * Set true by the search dialog callback, so that the next onRefresh keeps keyword once instead
   * of clearing it.
   */
  Boolean                                isSearching = false;
  /**
   * Tab filters sent as nearby, sorting and concerntype: nearby and sorting hold the chosen popup
   * value as is, while concern holds a string resource looked up by that value.
   */
  private String                         nearbyFilter = "0";
  private String                         sortingFilter = "1";
  private String                         concernFilter = "0";
  /**
   * Load-more page counter; each load-more requests offset pageIndex * 10, and onRefresh resets it
   * to 0.
   */
  int                                           pageIndex = 0;
  /**
   * Row count for first-page requests; ServiceListTaskCallback grows it after each load-more, so a
   * later refresh re-requests every row shown unless a pull refresh resets it to 10.
   */
  int                                    pageSize = 10;
  /**
   * True for refresh requests and false for load-more; ServiceListTaskCallback uses it to choose
   * between replacing and appending.
   */
  Boolean                                isRefresh = true;

  /**
   * Each callback is created once per activity instance and holds this activity to update its
   * fields and views.
   */
  ServiceListListener                      serviceCallback = new ServiceListTaskCallback(this);
  ErrorCallback                     refreshListener = new ServiceListRefreshListener(this);
  TextCallback                        filterListener = new ServiceListSearchListener(this);

  /**
   * 显示筛选条件弹窗
   */
  private void showNearbyDialog(TextView textView, ImageView arrowView) {
    // Recolors the tab text and arrow before the filter dialog opens; the dialog receives both
    // views.
    textView.setTextColor(context.getResources().getColor(R.color.text_gray3));
    arrowView.setImageResource(R.drawable.down_color);
    // refreshListener rebuilds the request parameters and refreshes once the dialog is confirmed.
    sortDialog = new ServiceFilterDialog(context, R.style.active_dialog, textView, arrowView, refreshListener);
    Window window = sortDialog.getWindow();
    window.setWindowAnimations(R.style.replace_dialog);
    WindowManager.LayoutParams wl = window.getAttributes();

    wl.y = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_offset);
    window.setAttributes(wl);

    sortDialog.setCanceledOnTouchOutside(true);
    sortDialog.show();
  }

  /**
   * 显示下拉选项菜单
   */
  private void showPopupMenu(Integer[] array, int column, PairCallback listener, TextView textView, ImageView arrowView) {
    popupDialog = new OptionDialog(context, R.style.active_dialog, array, column, textView, arrowView, listener);
    Window window = popupDialog.getWindow();
    window.setWindowAnimations(R.style.replace_dialog);
    WindowManager.LayoutParams wl = window.getAttributes();

    wl.y = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_offset);
    // The horizontal offset is one quarter-screen column per index; for example, column 2 on a
    // 1080-pixel-wide screen gives x = 270 * 2 = 540.
    wl.x = columnWidth * column;
    // The column picks the gravity anchor (0 left, 1 center, 2 right); any other value keeps the
    // window's default gravity.
    switch (column) {
      case 0:
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        break;
      case 1:
        window.setGravity(Gravity.TOP | Gravity.CENTER);
        break;
      case 2:
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        break;
      default:
        break;
    }

    window.setAttributes(wl);
    popupDialog.setCanceledOnTouchOutside(true);
    popupDialog.show();
  }

  /**
   * 将时间字符串转换为分钟数
   */
  private int parseTimeMinutes(String s) {
    int intValue;
    // Splits on the colon, so "8:30" gives 8 * 60 + 30 = 510 and "45" gives 45. Parts after the
    // second are ignored, and a non-numeric part throws NumberFormatException.
    String[] split = s.split("[:]");
    if (split != null) {
      if (split.length == 1) {
        intValue = Integer.valueOf(split[0]).intValue();
      } else {
        int intValue2 = Integer.valueOf(split[0]).intValue() * 60;
        int intValue3 = Integer.valueOf(split[1]).intValue();
        intValue = intValue2 + intValue3;
      }
    } else {
      intValue = 0;
    }
    return intValue;
  }

  /**
   * 获得控件
   */
  private void registerCrashHandler() {
    // Binds every view field from the service_list layout; this must run after setContentView and
    // before setListeners and initApplication, which use these views.
    titleIcon = (ImageView) findViewById(R.id.top_icon);
    sortButton = findViewById(R.id.top_search);
    nearbyArrow = (ImageView) findViewById(R.id.tab_nearby_arraw);
    concernArrow = (ImageView) findViewById(R.id.tab_concern_arraw);
    sortArrow = (ImageView) findViewById(R.id.tab_sort_arraw);
    priceArrow = (ImageView) findViewById(R.id.tab_price_arraw);
    nearbyText = (TextView) findViewById(R.id.tab_nearby_text);
    concernText = (TextView) findViewById(R.id.tab_concern_text);
    sortText = (TextView) findViewById(R.id.tab_sort_text);
    priceText = (TextView) findViewById(R.id.tab_price_text);

    titleText = (TextView) findViewById(R.id.top_title);
    listView = (XListView) findViewById(R.id.list_layout);
    nearbyView = findViewById(R.id.tab_nearby_layout);
    sortView = findViewById(R.id.tab_sort_layout);
    concernView = findViewById(R.id.tab_concern_layout);
    priceView = findViewById(R.id.tab_price_layout);
  }

  /**
   * Runs last in onCreate: it creates the adapter on listView, fetches Login, applies the channel
   * extra and loads the saved refresh time.
   */
  private void initApplication() {
    titleText.setText(R.string.title_city_service_list);
    adapter = new ServiceListAdapter(context, listView);
    listView.setAdapter(adapter);
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    titleIcon.setImageResource(R.drawable.more);
    loginInfo = Login.getInstance(context);
    readChannelArg();
    // loadRefreshTime reads through loginInfo, so it must stay after Login.getInstance.
    loadRefreshTime();
  }

  private void readChannelArg() {
    String s = getIntent().getExtras().getString("channel");
    if (!TextUtils.isEmpty(s)) {
      // A channel value n selects entry n + 2 of both tables, so channel "1" picks index 3; a
      // non-numeric value throws NumberFormatException.
      concernFilter = getString(ResourceIdTables.tabTitleIds[Integer.parseInt(s) + 2]);
      concernText.setText(ResourceIdTables.pageTitleIds[Integer.parseInt(s) + 2]);
    }
  }

  /**
   * 读取本地缓存的服务列表
   */
  private void loadCachedList() {
    // Starts with an empty list so serviceList is non-null even without a cache; when cached
    // records exist, only the first record's JSON replaces it.
    serviceList = new ArrayList<ServiceList>();
    // spManager must exist before onResume calls buildRequestParams and before the back handlers
    // call clearAll.
    spManager = PrefsHelper.create(context, ServiceFilterDialog.prefName);
    dbHelper = LocalStorageDao.getInstance(context);
    List localStorageBases = dbHelper.findByType(cacheKey);
    if (localStorageBases != null) {
      serviceList = JSON.parseArray(((ListLocalStorageBase) localStorageBases.get(0)).getText(), ServiceList.class);
    }
  }

  /**
   * 创建网络请求
   */
  final void buildRequestParams() {
    // Rebuilt from the stored filters on each call; onRefresh and onLoadMore copy it so that
    // paging fields never accumulate in this base.
    requestBuilder = new RequestParams(context);
    String sex = spManager.getString(sexKey);
    String instant = spManager.getString(instantKey);
    // A sex value of "2" is treated the same as an empty one: the key is removed rather than sent.
    if (!TextUtils.isEmpty(sex) && !"2".equals(sex)) {
      requestBuilder.put(sexKey, sex);
    } else {
      requestBuilder.remove(sexKey);
    }

    AppLogger.logInfo("url", "####type=" + instant);
    // For instant, an empty value or "2" removes the key, "4" sends "1", and any other value sends
    // "2".
    if (TextUtils.isEmpty(instant) || "2".equals(instant)) {
      requestBuilder.remove(instantKey);
    } else if ("4".equals(instant)) {
      requestBuilder.put(instantKey, "1");
    } else {
      requestBuilder.put(instantKey, "2");
    }
    /**
     * 过滤条件，最后四项价格乘以100
     */
    int index = 0;
    // The last four keys (minPrice to maxAPrice) are sent multiplied by 100, so a stored maxPrice
    // of "500" goes out as "50000". Empty values are skipped without removing the key.
    for (String key : FILTER_KEYS) {
      if (!TextUtils.isEmpty(spManager.getString(key))) {
        if (index == FILTER_KEYS.length - 4 || index == FILTER_KEYS.length - 3 || index == FILTER_KEYS.length - 2
            || index == FILTER_KEYS.length - 1) {
          requestBuilder.put(key, String.valueOf(Integer.parseInt(spManager.getString(key)) * 100));
        } else {
          requestBuilder.put(key, spManager.getString(key));
        }
      }
      index++;
    }

    /**
     * 工作时间
     */
    if (!TextUtils.isEmpty(spManager.getString("workStart"))) {
      // Work times are sent as minutes computed by parseTimeMinutes; for example, "9:00" becomes
      // "540".
      int workStart = parseTimeMinutes(spManager.getString("workStart"));
      requestBuilder.put("workStart", "" + workStart);
    }
    if (!TextUtils.isEmpty(spManager.getString("workEnd"))) {
      int workEnd = parseTimeMinutes(spManager.getString("workEnd"));
      requestBuilder.put("workEnd", "" + workEnd);
    }
    for (String key : FLAG_KEYS) {
      if (!TextUtils.isEmpty(spManager.getString(key)) && "true".equals(spManager.getString(key))) {
        requestBuilder.put(key, "1");
      } else {
        requestBuilder.remove(key);
      }
    }
  }

  private void setListeners() {
    setClickListener(findViewById(R.id.top_back), this);
    nearbyView.setOnClickListener(this);
    sortView.setOnClickListener(this);
    concernView.setOnClickListener(this);
    priceView.setOnClickListener(this);
    sortButton.setOnClickListener(this);
    listView.setOnItemClickListener(this);
    listView.setXListViewListener(this);
    listView.setPullLoadEnable(true);
    // refreshTime is still null here on first creation, because loadRefreshTime runs later in
    // initApplication; finishRefresh sets the shown time afterwards.
    listView.setRefreshTime(refreshTime);
  }

  private void initScreenMetrics() {
    displayMetrics = context.getResources().getDisplayMetrics();
    // Integer division drops the remainder; for example, a width of 1081 pixels gives 270.
    columnWidth = displayMetrics.widthPixels / 4;
  }

  private void loadRefreshTime() {
    // If no time is stored yet, the current time is saved and used instead. Any exception is
    // swallowed, leaving refreshTime as it was.
    try {
      refreshTime = loginInfo.getValueFromSp(nowTimeKey);
      if (refreshTime == null) {
        saveRefreshTime();
      }
    } catch (Exception e) {
    }
  }

  private void saveRefreshTime() {
    // Uses two spaces between the date and the time, and stores the result under nowTimeKey
    // through Login.
    refreshTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
    loginInfo.setValueToSp(nowTimeKey, refreshTime);
  }

  /**
   * ServiceListTaskCallback calls this at the end of every response. It stops both the refresh and
   * the load-more indicators, since either request may have been running, then shows the new time.
   */
  final void finishRefresh() {
    saveRefreshTime();
    listView.stopRefresh();
    listView.stopLoadMore();
    listView.setRefreshTime(refreshTime);
  }

  /**
   * 显示搜索输入框
   */
  private void showSortDialog() {
    // The entered text goes to filterListener, which stores the keyword, sets isSearching and
    // starts a refresh.
    menuDialog = new InputDialog(context, R.style.active_dialog, 0, filterListener);
    Window window = menuDialog.getWindow();
    window.setWindowAnimations(R.style.replace_dialog);

    WindowManager.LayoutParams wl = window.getAttributes();
    wl.y = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_offset);

    window.setAttributes(wl);
    menuDialog.setCanceledOnTouchOutside(true);
    menuDialog.show();
  }

  @Override
  public void onPair(int index, String pair) {
    // index is the popup column passed by showPopupMenu (2 concern, 1 sort, 0 nearby), and pair is
    // parsed as an integer index into the resource tables. Every choice, including an unknown
    // index, ends in onRefresh.
    switch (index) {
      case 2:
        // Concern sends the string of tabTitleIds at that index, whereas sort and nearby send the
        // raw pair.
        concernFilter = getString(ResourceIdTables.tabTitleIds[Integer.parseInt(pair)]);
        concernText.setText(ResourceIdTables.pageTitleIds[Integer.parseInt(pair)]);
        break;
      case 1:
        sortingFilter = pair;
        sortText.setText(ResourceIdTables.navItemIds[Integer.parseInt(pair)]);
        break;
      case 0:
        nearbyFilter = pair;
        nearbyText.setText(ResourceIdTables.menuLabelIds[Integer.parseInt(pair)]);
        break;
      default:
        break;
    }
    onRefresh();
  }

  /**
   * 请求网路数据
   */
  @Override
  public void onRefresh() {
    // Resets to the first page. A keyword survives only the refresh right after a search; any
    // other refresh clears it.
    isRefresh = true;
    pageIndex = 0;
    //设置 查询的文字
    if (isSearching) {
      isSearching = false;
    } else {
      keyword = "";
    }
    // 下拉刷新时每页10条
    if (XListView.pullRefreshing) {
      // Otherwise pageSize keeps the size grown by load-more; for example, after two load-mores it
      // re-requests 30 rows from offset 0.
      pageSize = 10;
    }
    // requestBuilder is set by buildRequestParams, which onResume runs before its first call here.
    ServiceList.inquiryServiceList(context, requestBuilder.copy().put("nearby", nearbyFilter).put("concerntype", concernFilter)
        .put("sorting", sortingFilter).put("keyword", keyword).put("beginIndex", String.valueOf(0))
        .put("number", String.valueOf(pageSize)), serviceCallback, 1);
  }

  @Override
  public void onLoadMore() {
    // Advances one page and requests 10 rows at offset pageIndex * 10, so the second load-more
    // after a refresh asks from offset 20. It keeps whatever keyword the last refresh left.
    isRefresh = false;
    pageIndex++;
    ServiceList.inquiryServiceList(context, requestBuilder.copy().put("nearby", nearbyFilter).put("concerntype", concernFilter)
        .put("sorting", sortingFilter).put("keyword", keyword).put("beginIndex", String.valueOf(pageIndex * 10)).put("number", "10"),
        serviceCallback, 1);
  }

  @Override
  public void onClick(View v) {
    // The tabs map to popup columns (nearby 0, sort 1, concern 2), matching the index onPair
    // switches on; the price tab opens the filter dialog instead.
    switch (v.getId()) {
      case R.id.top_search:
        showSortDialog();
        break;
      case R.id.tab_nearby_layout:
        showPopupMenu(ResourceIdTables.menuLabelIds, 0, this, nearbyText, nearbyArrow);
        break;
      case R.id.tab_concern_layout:
        showPopupMenu(ResourceIdTables.pageTitleIds, 2, this, concernText, concernArrow);
        break;
      case R.id.tab_sort_layout:
        showPopupMenu(ResourceIdTables.navItemIds, 1, this, sortText, sortArrow);
        break;
      case R.id.tab_price_layout:
        showNearbyDialog(priceText, priceArrow);
        break;
      case R.id.top_back:
        // Going back clears the saved filter preferences, so the next visit starts without
        // filters.
        spManager.clearAll();
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageName("搜索服务");
    // context must be set before the helpers, which all use it, and the view binding must run
    // before setListeners, which needs the views.
    context = this;
    setContentView(R.layout.service_list);
    registerCrashHandler();
    initScreenMetrics();
    setListeners();
    loadCachedList();
    initApplication();
  }

  @Override
  public void onItemClick(AdapterView arg0, View view, int position, long id) {
    logEvent("serviceDetails");
    ServiceInfo info = new ServiceInfo();
    // The position is offset by one, so position 1 reads serviceList index 0. The service id is
    // used as both the id and the order id.
    String id1 = ((ServiceList) serviceList.get(position - 1)).getServiceId();
    info.id = id1;
    info.orderId = id1;
    ActivityNavigator.getInstance(context).openServiceDetailHere(info);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Clears the saved filters and the shared static list before the default key handling runs.
      spManager.clearAll();
      serviceList.clear();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The request parameters are rebuilt on every resume from the current saved filter
    // preferences. An empty list starts the view's refresh; otherwise onRefresh is called
    // directly, without starting it.
    buildRequestParams();
    if (serviceList.isEmpty()) {
      listView.startRefresh();
    } else {
      onRefresh();
    }
  }
}
