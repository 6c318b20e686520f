/*
 * Map screen that searches nearby services or demands around the user's position. loadData builds
 * search parameters from the saved position or a given center, the filter selected in the left
 * drawer list, and optionally the search box text. It then sends request 1 for services or request
 * 2 for demands, depending on the active tab. onRequestFailed parses the returned text as JSON
 * into IMapInfo lists and hands them to onResultsLoaded, which is empty here. Loads start on
 * resume, on forwarded location changes, on keyboard search, on tab switches and on the locate tap
 * target. An info card shown over a map point opens the matching detail screen on tap.
 */
package app.dravonia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.detail.view.ScrollRelativeLayout;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.IMapInfo;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearByFragment extends BaseHttpFragment implements
		OnClickListener {

	protected final int pageSize = 10;
	protected ViewHolder viewHelper;
	Activity activity;
	private ListView listView;
	/**
	 * Tab codes. currentTab chooses the endpoint and request id in loadData and the parser in
	 * onRequestFailed.
	 */
	private final int tabServiceMode =1;
	private final int tabDemandMode =2;
	private int currentTab = tabServiceMode;

	/**
	 * Loads filter entries from the nearby_filters array resource into a selectable adapter.
	 * Clicking the already selected key does nothing. Any other click only changes the selection
	 * and logs an event; the new filter applies on the next loadData.
	 */
	private void initList() {
		List<KeyValueInfo> filters = ArraySettingUtil.loadSettings(
				getActivity(), R.array.nearby_filters, KeyValueInfo.class);
		adapter = new SelectableKeyValueAdapter(getActivity());
		adapter.setItems(filters);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long id) {
				KeyValueInfo clickItem = (KeyValueInfo) adapter
						.getItem(pos);
				if (clickItem.key.equals(getSelectedKey())) {
					return;
				}
				adapter.setSelectedIndex(pos);
				logEvent("nearby:" + clickItem.key);
			}
		});
		listView.setAdapter(adapter);
	}

	/**
	 * Reloads around the saved position and includes the search box text as the keyword.
	 */
	final void reloadList() {
		AppLogger.logInfo("Content", "doNotifyKey");
		loadData(null, 0, pageSize,true);
	}

	/**
	 * Key "1" is treated the same as no selection, so no instant or sex filter is sent. Also
	 * returns null before initList has created the adapter.
	 */
	public String getSelectedKey() {
		if (adapter != null && adapter.getSelectedItem() != null) {
			String key = adapter.getSelectedItem().key;
			if (!"1".equals(key)) {
				return key;
			}
		}

		return null;
	}

	SelectableKeyValueAdapter adapter;

	/**
	 * The error argument is parsed as the JSON reply. Request id 2 comes from the demand search
	 * and id 1 from the service search; the tag is the RefreshInfo sent with that request. Parse
	 * errors and any succflag other than 0 fall through to onResultsLoaded with null data and a
	 * distance of 0.0.
	 */
	@Override
	public void onRequestFailed(int requestId, boolean abort, String error,
			Throwable exception, boolean detatch, Serializable tag) {

		AppLogger.logInfo("Content", error);
		if (requestId == 2) {
			AppLogger.logInfo(getClass().getSimpleName(), error);

			RefreshInfo refreshInfo = (RefreshInfo) tag;
			double[] center = refreshInfo.latlng;
			try {
				JSONObject records = new JSONObject(error).optJSONObject(
						"records");

				int flag = records.optInt("succflag", -1);
				// If StringUtil.checkLogin returns false, the method returns without calling
				// onResultsLoaded.
				if (!StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), flag, null)) {
					return;
				}
				if (7 == flag) {
					onResultsLoaded(null, 0.0, center, refreshInfo.refresh);
				} else if (flag == 0) {
					JSONArray serviceList = records
							.optJSONArray("consumeList");
					ArrayList<IMapInfo> data = null;
					// Starts at 1 and grows to the largest item distance. Twice the result is
					// passed on: for example, items at 0.4 and 3.5 give 3.5, and 7.0 is passed to
					// onResultsLoaded.
					double maxDistance = 1;
					if (serviceList != null && serviceList.length() > 0) {
						data = new ArrayList<IMapInfo>();
						DemandsInfo sInfo;
						for (int i = 0; i < serviceList.length(); i++) {
							final JSONObject item = serviceList
									.optJSONObject(i);
							if (item != null) {
								sInfo = new DemandsInfo();
								sInfo.title = item.optString("title", "");
								sInfo.priceType = item.optInt("priceType", 0);
								sInfo.lat = item.optDouble("lat", 0);
								sInfo.lng = item.optDouble("lng", 0);
								sInfo.praiseNum = item.optInt("praiseNum");
								sInfo.distance = item.optDouble(
										"distance", 0);

								if (sInfo.distance > maxDistance) {
									maxDistance = sInfo.distance;
								}
								sInfo.previewImage = getConfigValue(item
										.optString("previewImage"));
								sInfo.instanceOrnot = item.optInt(
										"timeType", 1);

								// Only items whose timeType is not 0 are kept, with 1 assumed when
								// it is missing. They must also carry an orderId, checked below.
								if (sInfo.instanceOrnot != 0) {
									sInfo.sold = item.optInt("biddingTotal");
									sInfo.evaluation = item
											.optDouble("score");
									sInfo.orderId = StringUtil
											.getInstance().getStringOr(
													item.optString("orderId"),
													null);

									if (sInfo.orderId != null) {
										sInfo.id = sInfo.orderId
												+ "";
										sInfo.serviceType = item.optString("consumeType",
												"");
										sInfo.desc = item.optString("consumeContent",
												"");
										sInfo.price=item.optInt("price", 0);
										// For priceType 1 the buyout value replaces the price.
										if(sInfo.priceType==1){
											sInfo.price=item.optInt("buyout", 0);
										}
										data.add(sInfo);
									}
								}
							}
						}
					}
					AppLogger.logInfo("Content", "maxDistance#"
							+ maxDistance);
					// data stays null when consumeList is missing or empty.
					onResultsLoaded(data, maxDistance * 2, center,
							refreshInfo.refresh);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			onResultsLoaded(null, 0.0, center, refreshInfo.refresh);

		} else if (requestId == 1) {
			RefreshInfo refreshInfo = (RefreshInfo) tag;
			double[] center = refreshInfo.latlng;
			try {
				JSONObject records = new JSONObject(error).optJSONObject("records");
				// Service replies have no login check; any succflag other than 0 goes to the
				// null-result fallback.
				boolean isOk = records.optInt("succflag", -1) == 0;
				if (isOk) {

					JSONArray serviceList = records.optJSONArray("serviceList");
					ArrayList<IMapInfo> data = null;
					double maxDistance = 1;
					if (serviceList != null && serviceList.length() > 0) {
						data = new ArrayList<IMapInfo>();
						ServiceInfo sInfo;
						for (int i = 0; i < serviceList.length(); i++) {
							JSONObject item = serviceList.optJSONObject(i);
							if (item != null) {
								sInfo = new ServiceInfo();
								sInfo.title = item.optString("title");
								sInfo.instanceOrnot = item.optInt("timeType", 1);
								// Same filter as demands: timeType not 0 and a serviceId are both
								// required.
								if (sInfo.instanceOrnot != 0) {
									sInfo.desc = item.optString("servicContent");
									sInfo.orderType = item.optString("serviceType");
									sInfo.priceType = item.optInt("priceType", 0);
									sInfo.price = item.optInt("price");
									if(sInfo.priceType==1){
										sInfo.price=item.optInt("buyout", 0);
									}
									sInfo.lat = item.optDouble("lat", 0);
									sInfo.lng = item.optDouble("lng", 0);
									sInfo.sold = item.optInt("soldNum");

									sInfo.evaluation = item.optDouble("score");
									sInfo.praiseNum = item.optInt("praiseNum");
									sInfo.distance = item.optDouble("distance");
									String tempImg=item.optString("previewImage");
									sInfo.previewImage = getConfigValue(tempImg);
									sInfo.orderId = StringUtil.getInstance().getStringOr(item.optString("serviceId"),null);
									if (sInfo.orderId != null) {
										sInfo.id = sInfo.orderId;
										data.add(sInfo);
									}
								}
							}
						}

					}
					// In this branch maxDistance stays at 1, so the value passed is always 2.
					onResultsLoaded(data, maxDistance * 2, center,
							refreshInfo.refresh);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			onResultsLoaded(null, 0.0, center, refreshInfo.refresh);
		}
	}

	/**
	 * Fills the info card from the item and moves it through its top and left margins relative to
	 * the given point. The offsets come from onCreateView: half the card width horizontally, and
	 * two dimension values added together vertically. For example, with a 240 px wide card, x =
	 * 400 gives a left margin of 280. configureScroll(true) then shows the card.
	 */
	protected void showInfoCard(Point point, IMapInfo info) {
		viewHelper.setVisibility(R.id.nearby_info, View.VISIBLE);
		viewHelper.setTextRes(2131559452, info.getTimeType() == 1 ? 2131165709 : 2131165708);
		viewHelper.setText(2131559449, StringUtil.getInstance().formatPrice(info.getPrice()) + getString(2131165989));
		viewHelper.setTextRes(2131559450, info.getPriceType() == 0 ? 2131166295 : 2131166292);
		viewHelper.setText(2131559451, StringUtil.getInstance().formatTitle(getActivity(), info.getTitle()));
		// The tag is read back by onClick and by the swipe-up handler in configureScroll.
		viewHelper.findView(R.id.nearby_info).setTag(info);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHelper.findView(R.id.nearby_info).getLayoutParams();
		// place the card horizontally centered and above the given point
		layoutParams.setMargins(point.x - infoCardOffsetX, point.y - infoCardOffsetY, 0, 0);
		View infoCard = viewHelper.findView(R.id.nearby_info);
		infoCard.setLayoutParams(layoutParams);
		configureScroll(true, (ScrollRelativeLayout) infoCard);
	}

	/**
	 * map can be zoomed
	 * 
	 * @param data
	 * @param maxDistance
	 * @param center
	 */
	protected void onResultsLoaded(ArrayList<IMapInfo> data, double maxDistance,
			double[] center, boolean zoom) {

	}

	/**
	 * First hides the info card. A saved position is required even when a center is given: without
	 * one, getCurrentPosition shows the location error and no request is sent. center is {lat,
	 * lng}, so index 1 goes to mylng and index 0 to mylat. Any exception, including one from URL
	 * encoding, is swallowed and no request is sent. start and pageSize do not reach the
	 * parameters; beginIndex and number are fixed.
	 */
	protected void loadData(double[] center, int start, int pageSize,boolean needKeyWord) {
		resetScrollLayout();
		Map<String, String> params;
		if(currentTab==tabServiceMode){
			try{
			Postion position = this.getCurrentPosition();
			if (position != null) {
				params = new HashMap<String, String>();
				RefreshInfo info = new RefreshInfo();
				// explicit center given: do not refresh the map center
				if (center != null) {
					info.refresh = false;
					params.put("mylng", center[1] + "");
					params.put("mylat", center[0] + "");
				} else {
					info.refresh = true;
					center = new double[] { position.getLat(), position.getLng() };
					params.put("mylng", position.getLng() + "");
					params.put("mylat", position.getLat() + "");
				}
				info.latlng = center;
				params.put("nearby", "4");
				// Filter keys map to parameters: 2 gives instant 2, 3 gives instant 1, 4 gives sex
				// 1, 5 gives sex 0. Any other key adds nothing.
				String key = getSelectedKey();
				if (key != null) {
					if ("2".equals(key)) {
						params.put("instant", "2");
					} else if ("3".equals(key)) {
						params.put("instant", "1");
					} else if ("4".equals(key)) {
						params.put("sex", "1");
					} else if ("5".equals(key)) {
						params.put("sex", "0");
					}
				}
				params.put("beginIndex", "0");
				params.put("number", "10");

				params.put("concerntype", "0");
				params.put("sorting", "1");
				// should search keyword?
				params.put("keyword",needKeyWord ? URLEncoder.encode(viewHelper.getText(R.id.edit_search_text),"utf-8") : "");
				String url = "http://backend.example/service_v/v1/orderSearchService";
				// Request id 1 and the RefreshInfo tag come back to onRequestFailed, which uses
				// them to choose the service parser and the map center.
				this.request(1, true, url,
						params, info);
			}
		}catch (Exception e){

		}
		}else{
			try{
				Postion position = this.getCurrentPosition();
				if (position != null) {
					params = new HashMap<String, String>();
					RefreshInfo info = new RefreshInfo();
					// explicit center given: do not refresh the map center
					if (center != null) {
						info.refresh = false;
						params.put("mylng", center[1] + "");
						params.put("mylat", center[0] + "");
					} else {
						info.refresh = true;
						center = new double[] { position.getLat(), position.getLng() };
						params.put("mylng", position.getLng() + "");
						params.put("mylat", position.getLat() + "");
					}
					info.latlng = center;
					params.put("nearby", "4");
					// Same filter mapping as in the service branch.
					String key = getSelectedKey();
					if (key != null) {
						if ("2".equals(key)) {
							params.put("instant", "2");
						} else if ("3".equals(key)) {
							params.put("instant", "1");
						} else if ("4".equals(key)) {
							params.put("sex", "1");
						} else if ("5".equals(key)) {
							params.put("sex", "0");
						}
					}
					params.put("concerntype", "0");

					params.put("sorting", "1");
					params.put("beginIndex", "0");
					params.put("number", "10");
					// should search keyword?
					params.put("keyword",needKeyWord ? URLEncoder.encode(viewHelper.getText(R.id.edit_search_text),"utf-8") : "");
					String url = "http://backend.example/service_v/v1/orderSearchConsume";
					// Request id 2 selects the demand parser in onRequestFailed.
					this.request(2, true, url,
							params, info);
				}
			}catch (Exception e){

			}
		}

	}

	protected int getLayoutId() {
		return R.layout.baidu_map_v2;
	}

	/**
	 * Returns the position stored under geo in PropertyStore, or null when none is stored.
	 */
	public final Postion getSavedPosition(Postion defaultPosition) {
		return PropertyStore.getInstance(activity).getObject("geo",
				Postion.class, null);
	}

	/**
	 * Info card offsets in pixels, set in onCreateView before any card is shown.
	 */
	private int infoCardOffsetY;
	private int infoCardOffsetX = 0;
	private View leftDrawerView;
	ImageView headerLeftIcon;
	ImageView headerRightIcon;
	/**
	 * Runs on every onCreateView, even when the root view is reused. It finds the header icons
	 * again, inflates a new drawer view holding the filter list, and resets the tab to services.
	 * viewHelper must already exist.
	 */
	public void bindViews(LayoutInflater inflater, View rootView) {
		headerLeftIcon = (ImageView) rootView.findViewById(R.id.header_left_icon);
		headerRightIcon = (ImageView) rootView.findViewById(R.id.header_right_icon);
		leftDrawerView=inflater.inflate(R.layout.common_search_nearby, null);
		listView = (ListView) leftDrawerView.findViewById(R.id.search_nearby);
		currentTab = tabServiceMode;
		viewHelper.setSelected(R.id.service_mode, true);//default service mode
		viewHelper.setSelected(R.id.demand_mode, false);//default service mode
	}

	protected void onViewReady(View rootView, Bundle savedInstanceState) {
	}

	/**
	 * Each forwarded location change reloads around the saved position without the keyword.
	 */
	@Override
	public void onPositionChanged(Postion position) {
		super.onPositionChanged(position);
		loadData(null, 0, pageSize,false);
	}

	/**
	 * Needs the icons found by bindViews, so it must run after it.
	 */
	public void setupHeader(){

		headerLeftIcon.setImageResource(R.drawable.header_personal_icon);
		headerRightIcon.setImageResource(R.drawable.header_location_icon);
		// tap target that re-centers on the current location
		viewHelper
				.setOnClickListener(2131559467, this);

	}

	public void onAfterBind() {
	}
	/**
	 * The host must be a MainActivity; the drawer view is the one bindViews inflated most
	 * recently.
	 */
	public void openDrawer(){
		((MainActivity)getActivity()).openLeftView(leftDrawerView);
	}

	/**
	 * Reuses the root view from an earlier creation when one exists. Only a fresh inflation
	 * creates the ViewHolder and attaches click and editor listeners. Binding, header setup and
	 * initList run every time, in that order, because initList needs the list view found by
	 * bindViews. Offsets and screen width are read first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.setPageName("附近");
		this.activity = getActivity();
		View root = this.detachRootView();
		// For example, at a density where 42dp is 126 px and 12dp is 36 px, the vertical offset is
		// 162 px.
		infoCardOffsetY = getResources().getDimensionPixelSize(R.dimen.margin_42dp) + getResources().getDimensionPixelSize(R.dimen.margin_12dp);
		infoCardOffsetX = getResources().getDimensionPixelSize(R.dimen.infocard_width) / 2;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		if (root == null) {
			root = inflater.inflate(getLayoutId(), container, false);
			viewHelper = new ViewHolder(root);

			viewHelper.setOnClickListener(R.id.edit_search_map, this);
			viewHelper.setOnClickListener(R.id.nearby_info, this);
			viewHelper.setOnClickListener(R.id.exit_search_btn, this);
			viewHelper.setOnClickListener(R.id.btn_inquiry, this);
			// tap target that opens the left drawer
			viewHelper.setOnClickListener(2131558983, this);
			viewHelper.setOnClickListener(R.id.service_mode,this);
			viewHelper.setOnClickListener(R.id.demand_mode,this);
			viewHelper.setOnClickListener(R.id.clear_inquiry, this);
			EditText editSearchText = (EditText) viewHelper
					.findView(R.id.edit_search_text);
			editSearchText.setHint(R.string.hint_search);
			editSearchText
					.setOnEditorActionListener(new OnEditorActionListener() {

						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							// Only the keyboard search action triggers a reload; other actions get
							// default handling.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								reloadList();
								return true;
							}
							return false;
						}
					});
			this.setRootView(root);
		}
		this.bindViews(inflater, root);
		setupHeader();
		this.onViewReady(root, savedInstanceState);
		this.onAfterBind();
		initList();
		return root;
	}

	@Override
	public void onResume() {
		// super.onResume clears positionRequested and registers the receiver. loadData then reads
		// the position, which sets the flag again, so the next broadcast is not forwarded until
		// the following resume.
		super.onResume();
		loadData(null, 0, pageSize,false);
	}

	@Override
	protected boolean needsLocationUpdates() {
		return true;
	}

	@Override
	public boolean canGoBack() {
		return ((MainActivity)getActivity()).closeLeftView(leftDrawerView) ? false:super.canGoBack();
	}

	protected  void resetScrollLayout(){
		configureScroll(false,(ScrollRelativeLayout)viewHelper.findView(R.id.nearby_info));
	}

	private Handler handler;

	/**
	 * Creates the Handler once and reuses it; each call replaces the card's scroll listener. A
	 * swipe up opens the service detail for the card's tag, cast to ServiceInfo. Any other swipe
	 * hides the card through resetScrollLayout.
	 */
	private void configureScroll(boolean visible,ScrollRelativeLayout infoCardLayout) {
		if(handler == null){
			handler=new Handler();
		}
		infoCardLayout.setOnScrollListener(new ScrollRelativeLayout.OnScrollListener() {
			@Override
			public void OnScroll(ScrollRelativeLayout view, boolean isSwipeUp) {
				if(isSwipeUp){
					ActivityNavigator navigator=ActivityNavigator.getInstance(activity) ;
					navigator.openServiceDetail(view.getContext(), (ServiceInfo) viewHelper.findView(R.id.nearby_info).getTag(), true);
				}else{
					resetScrollLayout();
				}
			}
		});
		infoCardLayout.start(visible,handler,500,visible);
	}

	/**
	 * add animation
	 */
	AnimationCallback slideListener=new InquiryVisibilityListener(this);
	/**
	 * Set when the inquiry panel slides in and cleared when it slides out. slideListener receives
	 * the callbacks of all four panel animations.
	 */
	boolean inquiryOpen=false;
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_search_map) {
			viewHelper.setVisibility(R.id.edit_search_map, View.GONE);
			viewHelper.setVisibility(R.id.search_action_layout, View.VISIBLE);
		} else if (v.getId() == R.id.nearby_info) {
			// The tag set in showInfoCard decides which detail screen opens; any other type does
			// nothing.
			IMapInfo imapInfo = (IMapInfo) v.getTag();
			if(imapInfo instanceof DemandsInfo){
				logEvent("goDemandFromNearBy");
				Intent intent = new Intent(getActivity(),DemandDetailActivity.class);
				intent.putExtra("data",imapInfo);
				startActivity(intent);
			}else if(imapInfo instanceof  ServiceInfo){
				logEvent("goServiceFromNearBy");
				Intent intent = new Intent(getActivity(),ServiceDetailActivity.class);
				intent.putExtra("data",imapInfo);
				startActivity(intent);
			}
		} else if (R.id.exit_search_btn == v.getId()) {
			loadData(null, 0, pageSize,true);
		}  else if (v.getId() == R.id.btn_inquiry) {
			// The two panels move together: the entry row slides left by the full screen width
			// while the inquiry panel slides in from the right edge.
			inquiryOpen = true;
			TranslationAnimator
					.animateTranslation(
							viewHelper.findView(R.id.llt_to_inquiry),
							0f,
							-screenWidth,
							0f, 0f, animDuration, slideListener,"llt_to_inquiry");
			TranslationAnimator
					.animateTranslation(
							viewHelper.findView(R.id.llt_inquiry),
							screenWidth,
							0f,
							0f, 0f, animDuration, slideListener,"llt_inquiry");
		} else if(v.getId() == 2131558983){
			openDrawer();
		} else if (v.getId() == R.id.clear_inquiry) {
			// Reverses the opening slide: the inquiry panel leaves to the right and the entry row
			// returns from the left.
			inquiryOpen = false;
			TranslationAnimator
					.animateTranslation(
							viewHelper.findView(R.id.llt_inquiry),
							0f,
							screenWidth,
							0f, 0f, animDuration, slideListener,"llt_inquiry");
			TranslationAnimator
					.animateTranslation(
							viewHelper.findView(R.id.llt_to_inquiry),
							-screenWidth,
							0f,
							0f, 0f, animDuration, slideListener,"llt_to_inquiry");
		} else if (v.getId() == R.id.exit_search_btn) {
			reloadList();
		} else if(R.id.service_mode == v.getId() ){
			// Switching tabs updates the search hint and the selection state, then reloads;
			// tapping the active tab does nothing.
			if(currentTab != tabServiceMode){
				currentTab = tabServiceMode;
				viewHelper.setHintRes(R.id.edit_search_text, R.string.hint_search);
				viewHelper.setSelected(R.id.service_mode, true);
				viewHelper.setSelected(R.id.demand_mode, false);
				reloadList();
			}

		} else if(R.id.demand_mode == v.getId()){
			if(currentTab != tabDemandMode){
				currentTab = tabDemandMode;
				viewHelper.setHintRes(R.id.edit_search_text, R.string.hint_search_demand);
				viewHelper.setSelected(R.id.service_mode, false);
				viewHelper.setSelected(R.id.demand_mode, true);
				reloadList();
			}

		} else if(2131559467 == v.getId()){
			// Reloads only when a saved position exists; otherwise getCurrentPosition has already
			// shown the error.
			Postion position = this.getCurrentPosition();
			if (position != null) {
				this.onPositionChanged(position);
			}
		}
	}
	/**
	 * Display width in pixels, read in onCreateView; it is the slide distance for the inquiry
	 * panels.
	 */
	private int screenWidth;

	private final int animDuration=500;

	/**
	 * Tag sent with each search request. latlng is the {lat, lng} center that was searched.
	 * refresh is true only when loadData received no center and used the saved position.
	 */
	public static class RefreshInfo implements Serializable {
		public double[] latlng;
		public boolean refresh=false;
	}
}
