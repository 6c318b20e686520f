/*
 * Screen that searches for other users and lists them in a pull-to-refresh XListView, in pages of
 * ten. onCreate looks up the views, takes a third of the screen width for the drop-down bar, loads
 * the cached list, builds the base RequestParams from the stored filter preferences and wires the
 * listeners. Each request adds nearby, sorting, keyword and paging values to requestParams.copy()
 * and reports to inquiryCallback. The nearby and sort drop-downs answer through onPair. Leaving
 * with back clears the stored filters, and onResume reapplies them before reloading.
 */
package app.cy.fufu.activity.probe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.city.ConnectionAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.PairCallback;
import app.cy.fufu.callback.TextCallback;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.Connection;
import app.cy.fufu.data.probe.ConnectionListener;
import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.db.message.LocalStorageDao;
import app.cy.fufu.dialog.ConnectionSettingsDialog;
import app.cy.fufu.dialog.InputDialog;
import app.cy.fufu.dialog.OptionDialog;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.ResourceIdTables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConnectionListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PairCallback,
      XListViewListener
{
   /**
    * Preference and request key for the sex filter; an empty or "2" stored value sends no sex
    * filter at all.
    */
   public static String sexKey = "hisSex";
   /**
    * stringSettingValues is in the same order as stringSettingKey; for example, "hisMaxFans"
    * pairs with "10000".
    */
   public static String[] stringSettingKey = { "hisMinAge", "hisMaxAge", "hisMinGrade", "hisMinFans", "hisMaxFans", "hisSchool" };
   public static String[] stringSettingValues = { "15", "50", "0", "0", "10000", "" };
   private static String timeKey = "nowTime";
   ConnectionSettingsDialog filterPopup;
   int columnWidth;
   private PrefsHelper preferences;
   LocalStorageDao localStorage;
   View nearbyFilterView;
   View sortFilterView;
   View optionsFilterView;
   View gradeFilterView;
   ImageView titleIcon;
   ImageView nearbyArrow;
   ImageView sortArrow;
   ImageView optionsArrow;
   TextView nearbyText;
   TextView sortText;
   TextView optionsText;
   TextView titleText;
   XListView listView;
   ConnectionAdapter adapter;
   /**
    * Static list, filled from the cache in loadCache, read by onItemClick and checked in onResume.
    */
   public static List connections;
   // 缓存相关
   String cacheKey = "connectionList";
   private Login login;
   private String lastRefreshTime = null;
   Activity activity;
   OptionDialog listPopup;
   InputDialog gradePopup;
   String keyword = "";
   /**
    * When true at onRefresh, the keyword is kept for that one request and the flag is cleared.
    */
   Boolean loadingMore = false;
   private String nearbyValue = "0";
   private String sortValue = "1";
   private RequestParams requestParams;
   // 分页相关属性
   int beginIndex = 0;
   int pageSize = 10;
   /**
    * True after onRefresh and false after onLoadMore.
    */
   Boolean refreshing = true;
   TextCallback dialogListener = new ConnectionListSearchListener(this);
   // 条件选择监听器
   ErrorCallback filterSelectListener = new ConnectionListRefreshListener(this);
   // listview异步请求
   ConnectionListener inquiryCallback = new ConnectionListTaskCallback(this);

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      // Order matters: registerCrashHandler finds the views, loadCache creates the preferences
      // that applyFilters reads inside initApplication, and initApplication loads lastRefreshTime
      // before bindListeners hands it to the list.
      super.onCreate(savedInstanceState);
      setPageName("搜索联系人");
      activity = this;
      setContentView(2130968594);
      registerCrashHandler();
      computeColumnWidth();
      loadCache();
      initApplication();
      bindListeners();
   }

   private void showFilterPopup(TextView dropDownText, ImageView dropdownIcon)
   {
      // The drop-down label and arrow switch to their open look before the dialog is built, and
      // the dialog gets both views and filterSelectListener.
      dropDownText.setTextColor(activity.getResources().getColor(2131493305));
      dropdownIcon.setImageResource(2130903404);
      filterPopup = new ConnectionSettingsDialog(activity, 2131230800, dropDownText, dropdownIcon, filterSelectListener);
      Window window = filterPopup.getWindow();
      window.setWindowAnimations(2131230803);
      WindowManager.LayoutParams params = window.getAttributes();
      params.y = activity.getResources().getDimensionPixelSize(2131297041);
      window.setAttributes(params);
      filterPopup.setCanceledOnTouchOutside(true);
      filterPopup.show();
   }

   private void showListPopup(Integer[] arr, int type, PairCallback listener, TextView dropDownText, ImageView dropdownIcon)
   {
      listPopup = new OptionDialog(activity, 2131230800, arr, type, dropDownText, dropdownIcon, listener);
      Window window = listPopup.getWindow();
      window.setWindowAnimations(2131230803);
      WindowManager.LayoutParams params = window.getAttributes();
      params.y = activity.getResources().getDimensionPixelSize(2131297041);
      // The popup is shifted by whole columns of a third of the screen width; on a 1080-pixel-wide
      // screen columnWidth is 360, so type 1 gives x = 360 with centre gravity and type 0 stays at
      // 0 on the left.
      params.x = columnWidth * type;
      switch (type)
      {
         case 0:
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            break;
         case 1:
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            break;
         case 2:
            window.setGravity(Gravity.RIGHT | Gravity.TOP);
            break;
         default:
            break;
      }
      window.setAttributes(params);
      listPopup.setCanceledOnTouchOutside(true);
      listPopup.show();
   }

   private void registerCrashHandler()
   {
      // Looks up the title, list and filter-bar views; nearbyText and sortText are found later, in
      // bindListeners.
      optionsArrow = (ImageView) findViewById(R.id.list_options_arrow);
      titleIcon = (ImageView) findViewById(R.id.image_view_search_receiver_info_icon); // 标题图像
      gradeFilterView = findViewById(R.id.layout_view__search_grade);
      optionsText = (TextView) findViewById(R.id.list_options_text_view);
      titleText = (TextView) findViewById(R.id.text_view_search_receiver_info);// 标题
      listView = (XListView) findViewById(R.id.list_view_search_connections);
      // 筛选条件
      nearbyArrow = (ImageView) findViewById(R.id.nearby_arrow);// view ：附近箭头
      sortArrow = (ImageView) findViewById(R.id.sort_arrow);
      nearbyFilterView = findViewById(R.id.nearby_view);
      sortFilterView = findViewById(R.id.sort_view);
      optionsFilterView = findViewById(R.id.list_options_view);
   }

   private void initApplication()
   {
      // 标题部分
      titleText.setText(2131165888);

      //搜索请求参数
      requestParams = new RequestParams(activity);
      titleIcon.setImageResource(2130837618);

      // login must exist before loadRefreshTime, which reads and writes the stored time through
      // it.
      login = Login.getInstance(activity);// 登陆
      loadRefreshTime();// 加载刷新时间
      adapter = new ConnectionAdapter(activity);// 适配器
      listView.setAdapter(adapter);// 列表加入适配器
      applyFilters();// 应用筛选列表
   }

   private void loadCache()
   {
      // connections starts empty and is replaced only when the local store returns a list for
      // cacheKey; the first entry's text is parsed as a JSON array of Connection.
      connections = new ArrayList<Connection>();
      localStorage = LocalStorageDao.getInstance(activity);
      preferences = PrefsHelper.create(activity, "ConnectionListActivity");
      List list = localStorage.findByType(cacheKey);// 从本地存储连接列表文字开始查询
      if (list != null)
      {
         connections = JSON.parseArray(((ListLocalStorageBase) list.get(0)).getText(), Connection.class);
      }
   }

   /**
    * Copies the stored filter preferences into requestParams, which every request then copies; it
    * runs at creation and again on each resume.
    */
   final void applyFilters()
   {
      String selectedSex = preferences.getString(sexKey);
      if (!TextUtils.isEmpty(selectedSex) && !"2".equals(selectedSex))
      {
         requestParams.put(sexKey, selectedSex);
      }
      else
      {
         requestParams.remove(sexKey);
      }
      for (String key : stringSettingKey)
      {
         String filterValue = preferences.getString(key);
         // A grade is stored as a range such as "3-8"; only the part before the dash, "3", is
         // sent, and a value without a dash sends nothing.
         if ("hisMinGrade".equals(key))
         {
            if (TextUtils.isEmpty(filterValue))
            {
               continue;
            }
            else
            {
               if (filterValue.contains("-"))
               {
                  String[] vals = filterValue.split("[-]");
                  requestParams.put(key, vals[0]);
               }
               else
                  continue;
            }
         }
         else if ("hisMinFans".equals(key))
         {
            // The minimum fans value is read from hisMinFans1; an empty value removes the stored
            // hisMinFans, "0" sends nothing, and anything else is sent as hisMinFans.
            filterValue = preferences.getString(key + "1");
            if (TextUtils.isEmpty(filterValue) || "0".equals(filterValue))
            {
               if (TextUtils.isEmpty(filterValue))
               {
                  preferences.remove2(key);
               }
            }
            else
            {
               requestParams.put(key, filterValue);
            }
         }
         else if ("hisMaxFans".equals(key))
         {
            // The maximum fans value is never sent from here.
            continue;
         }
         else
         {
            // The remaining keys, minimum and maximum age and school, are sent as stored when they
            // are not empty.
            if (TextUtils.isEmpty(preferences.getString(key).toString()))
            {
               continue;
            }
            else
            {
               requestParams.put(key, preferences.getString(key).toString());
            }
         }
      }
   }

   private void showGradePopup()
   {
      gradePopup = new InputDialog(activity, 2131230800, 2, dialogListener);
      Window window = gradePopup.getWindow();
      window.setWindowAnimations(2131230803);
      WindowManager.LayoutParams params = window.getAttributes();
      params.y = activity.getResources().getDimensionPixelSize(2131297041);
      window.setAttributes(params);
      gradePopup.setCanceledOnTouchOutside(true);
      gradePopup.show();
   }

   private void bindListeners()
   {
      optionsFilterView.setOnClickListener(this);
      setClickListener(findViewById(R.id.btn_back), this);
      gradeFilterView.setOnClickListener(this);
      nearbyFilterView.setOnClickListener(this);
      sortFilterView.setOnClickListener(this);
      nearbyText = (TextView) findViewById(R.id.nearby_text_view);
      sortText = (TextView) findViewById(R.id.sort_text_view);
      listView.setOnItemClickListener(this);
      listView.setXListViewListener(this);
      listView.setPullLoadEnable(true);
      listView.setRefreshTime(lastRefreshTime);
   }

   private void computeColumnWidth()
   {
      columnWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
   }

   private void loadRefreshTime()
   {
      try
      {
         lastRefreshTime = login.getValueFromSp(timeKey);
         // On first use there is no stored time, so the current time is saved and shown instead.
         if (lastRefreshTime == null)
         {
            saveRefreshTime();
         }

      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void saveRefreshTime()
   {
      // The time is formatted with two spaces between date and time and stored under nowTime
      // through login.
      lastRefreshTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
      login.setValueToSp(timeKey, lastRefreshTime);
   }

   final void onRefreshComplete()
   {
      // Each finished load stamps a new refresh time, stops both the refresh and load-more
      // indicators, and shows the new time.
      saveRefreshTime();
      listView.stopRefresh();
      listView.stopLoadMore();
      listView.setRefreshTime(lastRefreshTime);
   }

   @Override
   public void onPair(int key, String value)
   {
      // Key 0 comes from the nearby popup and keeps the chosen index itself as nearbyValue; key 1
      // comes from the sort popup and maps the index through navOrder, so index 2 sends
      // navOrder[2]. Both show the label for that index.
      switch (key)
      {
         case 0:
            nearbyValue = value;

            nearbyText.setText(ResourceIdTables.menuLabelIds[Integer.parseInt(value)]);
            break;
         case 1:
            sortValue = String.valueOf(ResourceIdTables.navOrder[Integer.parseInt(value)]);
            sortText.setText(ResourceIdTables.badgeIds[Integer.parseInt(value)]);
            break;
         default:
            break;
      }
      // Every key, even one other than 0 and 1, ends by starting a list refresh.
      listView.startRefresh();
   }

   @Override
   public void onRefresh()
   {
      refreshing = true;
      beginIndex = 0;
      // A pending loadingMore flag keeps the keyword for this request and is then cleared;
      // otherwise the keyword is reset to empty, so a plain refresh drops any search text.
      if (loadingMore)
      {
         loadingMore = false;
      }
      else
      {
         keyword = "";
      }
      // pageSize goes back to 10 only while XListView's static pullRefreshing is true; otherwise
      // the last pageSize is reused.
      if (XListView.pullRefreshing)
      {
         pageSize = 10;
      }
      // The paging and filter values go onto requestParams.copy(), not onto requestParams itself,
      // and always start at row 0.
      Connection.inquiryConnection(activity, requestParams.copy().put("nearby", nearbyValue).put("sorting", sortValue).put("keyword", keyword)
            .put("beginIndex", String.valueOf(beginIndex)).put("number", String.valueOf(pageSize)), inquiryCallback, 1);
   }

   @Override
   public void onLoadMore()
   {
      refreshing = false;
      // Offsets move in fixed steps of ten whatever pageSize is: the first load-more sends
      // beginIndex 10, the second 20.
      beginIndex++;
      Connection.inquiryConnection(activity, requestParams.copy().put("nearby", nearbyValue).put("sorting", sortValue).put("keyword", keyword)
            .put("beginIndex", String.valueOf(beginIndex * 10)).put("number", "10"), inquiryCallback, 1);
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.btn_back:
            // Leaving through this button or the back key clears all stored filters, so the next
            // visit starts without them.
            preferences.clearAll();
            finish();
            break;
         case R.id.nearby_view:
            showListPopup(ResourceIdTables.menuLabelIds, 0, this, nearbyText, nearbyArrow);
            break;
         case R.id.layout_view__search_grade:
            showGradePopup();
            break;
         case R.id.sort_view:
            showListPopup(ResourceIdTables.badgeIds, 1, this, sortText, sortArrow);
            break;
         case R.id.list_options_view:
            showFilterPopup(optionsText, optionsArrow);
            break;
         default:
            break;
      }
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
   {
      // position counts the list header as row 0, so row 1 maps to connections index 0.
      Connection connection = (Connection) connections.get(position - 1);
      // 除去header

      String hisId = connection.getId();
      ActivityNavigator.getInstance((Context) activity).openUserHomeHere(hisId);

   }

   @Override
   public boolean onKeyDown(int pos, KeyEvent event)
   {
      if (pos == KeyEvent.KEYCODE_BACK)
      {
         preferences.clearAll();
      }
      return super.onKeyDown(pos, event);
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      // Filters are reapplied on every resume, so changes saved to the preferences while the
      // screen was away reach the next request.
      applyFilters();
      // An empty list starts the visible refresh, while a filled one calls onRefresh directly.
      if (connections.isEmpty())
      {
         listView.startRefresh();
      }
      else
      {
         onRefresh();
      }
   }
}
