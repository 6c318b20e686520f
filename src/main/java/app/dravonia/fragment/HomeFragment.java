/*
 * Drives the home screen: a probe dial, a banner and a list of service items fetched from the
 * server. onCreateView inflates once and runs findViews, initData, layoutViews and initListeners
 * in that order; later calls reuse the detached root. Each onResume resets the dial animation and
 * requests home data, and HomeProbeListener feeds the reply into the banner and bindServiceItems.
 * Item views are cached per service id in viewCache. They carry string tags that
 * PraiseClickListener and ServiceOrderClickListener read back to find the service id and the
 * praise count view.
 */
package app.dravonia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.anim.RotateController;
import app.cy.fufu.activity.probe.ConnectionListActivity;
import app.cy.fufu.activity.probe.DemandListActivity;
import app.cy.fufu.activity.probe.GroupsListActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.probe.Probe;
import app.cy.fufu.data.probe.ServiceList;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.view.BannerItemListener;
import app.cy.fufu.view.BannerView;
import app.cy.fufu.view.OnProbeItemListener;
import app.cy.fufu.view.ProbeDialItem;
import app.cy.fufu.view.ProbeDialView;
import app.cy.fufu.view.ScrollView;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.Counter;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnProbeItemListener {

    View cityButton;
    Activity activity;
    View serviceButton;
    View demandButton;
    View connectionButton;
    View groupsButton;
    ProbeDialView probeDial;
    ImageView dialImage;
    LinearLayout serviceListContainer;
    BannerView banner;
    List configList;
    TextView cityText;
    SocialActionRequests praiseService;
    /**
     * Maps each service id to a SoftReference of its inflated item view. It is created in
     * initData, so bindServiceItems must not run before that.
     */
    Map viewCache;
    /**
     * These item fields are scratch references that bindServiceItems reuses for whichever item it
     * is binding; afterwards they point at the last bound item.
     */
    View itemView;
    TextView itemTitle;
    TextView itemDetail;
    TextView itemPrice;
    TextView itemPraiseCount;
    TextView itemSales;
    TextView itemLocation;
    ImageView itemImage;
    LinearLayout itemBackground;
    ImageView praiseIcon;
    /**
     * Set in initData before loadServiceTypes, which uses it to pick Chinese or English service
     * type names.
     */
    Boolean isChinese = false;
    /**
     * Message code handed from onProbeItem to DelayedRefreshRunnable, which sends it to uiHandler.
     */
    int pendingMessage = 0;
    View.OnClickListener praiseClickListener = new PraiseClickListener(this);
    ActionCallback praiseCallback = new PraiseCallback(this);
    Probe.HomeListener homeListener = new HomeProbeListener(this);
    LinearLayout topContainer;
    LinearLayout middleContainer;
    RelativeLayout bottomContainer;
    ScrollView scrollView;
    TextView titleText;
    View rootView;
    /**
     * Built in initData from half of screenWidth and driven in onResume.
     */
    private RotateController dialRotator;
    /**
     * Display width in pixels, set in onCreateView. layoutViews later shrinks it when a navigation
     * bar is present and uses it as the dial's side length.
     */
    private int screenWidth;
    private BannerItemListener bannerListener = new BannerClickListener(this);
    /**
     * Receives the dial message codes sent by DelayedRefreshRunnable.
     */
    Handler uiHandler = new ServiceListHandler(this);

    /**
     * Returns the platform navigation_bar_height dimension in pixels, or 0 when that resource is
     * absent or hasNavigationBar reports no bar.
     */
    private static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            if (hasNavigationBar(context)) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * Starts from the platform config_showNavigationBar flag, which counts as false when the
     * resource is missing.
     */
    private static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = id > 0 && resources.getBoolean(id);
        // qemu.hw.mainkeys, when set, overrides the resource value
        try {
            Class sysProps = Class.forName("android.os.SystemProperties");
            Method method = sysProps.getMethod("get", String.class);
            String value = (String) method.invoke(sysProps, "qemu.hw.mainkeys");
            if ("1".equals(value)) {
                return false;
            } else if ("0".equals(value)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        // Reached when the property is unset, holds another value, or reflection failed, so the
        // resource flag decides.
        return hasNav;
    }

    /**
     * viewCache is keyed by service id. A service seen for the first time is inflated, fully
     * bound and appended to the container. A cached service only gets its click listener, praise
     * icon and praise count refreshed. Title, price and other fields keep their first values.
     */
    void bindServiceItems(List services) {
        // i is the item's position in this call's list. It alternates the background colour of
        // newly inflated items only, so a cached item keeps the colour from its first bind.
        int i = 0;
        for (Object object : services) {
            ServiceList sl = (ServiceList) object;
            if (!viewCache.containsKey(sl.getServiceId())) {
                itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_probe_dial_item, null);
                // The "view"+id tag lets PraiseClickListener find the item in serviceListContainer
                // and lets ServiceOrderClickListener recover the id.
                itemView.setTag("view" + sl.getServiceId());
                itemBackground = (LinearLayout) itemView.findViewById(R.id.Probe_map_service_list_item);
                itemImage = (ImageView) itemView.findViewById(R.id.Probe_map_service_list_item_image);
                itemTitle = (TextView) itemView.findViewById(R.id.txt_title);
                itemDetail = (TextView) itemView.findViewById(R.id.txt_profession);
                itemPraiseCount = (TextView) itemView.findViewById(R.id.Probe_map_service_list_item_praise_count);
                itemPrice = (TextView) itemView.findViewById(R.id.Probe_map_service_list_item_title2);
                itemSales = (TextView) itemView.findViewById(R.id.Probe_map_service_list_item_saleNum);
                itemLocation = (TextView) itemView.findViewById(R.id.Probe_map_service_list_item_location);
                praiseIcon = (ImageView) itemView.findViewById(R.id.Probe_map_service_list_item_praise_icon);

                if (i % 2 == 0) {
                    itemBackground.setBackgroundColor(activity.getResources().getColor(R.color.probe_width_light_blue));
                } else {
                    itemBackground.setBackgroundColor(activity.getResources().getColor(R.color.probe_semi_transparent_yellow));
                }

                // Titles longer than 14 characters are cut to 14 and "..." is added, so a
                // 20-character title shows as 17 characters.
                String t = sl.getTitle().length() > 14 ? sl.getTitle().substring(0, 14) + "..." : sl.getTitle();
                String title = StringUtil.getInstance().safeText(getActivity(), t);
                // keyType is the safeText form of the service type. It is the key into
                // Config.configMap, which loadServiceTypes filled with localized type names.
                String keyType = StringUtil.getInstance().safeText(getActivity(), sl.getServiceType());

                // Service type "1" selects the own_visit label; any other value selects del_tel.
                String type = !sl.getServiceType().equals("1") ? getResources().getString(R.string.del_tel) : getResources().getString(R.string.own_visit);

                itemTitle.setText(title);
                itemDetail.setText(getString(R.string.probe_profession, type, StringUtil.getInstance().safeText(getActivity(), (String) Config.configMap.get(keyType))));

                String price = "";
                // Price type 0 uses the _h format string and any other value uses the _n one; both
                // receive the raw price.
                if (sl.getPriceType() == 0) {
                    price = activity.getResources().getString(R.string.probe_map_service_item_price_h, sl.getPrice());
                } else {
                    price = activity.getResources().getString(R.string.probe_map_service_item_price_n, sl.getPrice());
                }

                // Everything before the first "/" in the formatted price is drawn at 1.5 times
                // size.
                int lxf = price.indexOf("/");
                SpannableString ss = new SpannableString(price);
                ss.setSpan(new RelativeSizeSpan(1.5f), 0, lxf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemPrice.setText(ss, TextView.BufferType.SPANNABLE);
                itemSales.setText(activity.getString(R.string.map_sell_and_visitor_num, String.format("%.1f", StringUtil.getInstance().toDouble(sl.getScore())), StringUtil.getInstance().safeText(activity, sl.getSoldNum())));
                // The area is cut to its first 6 characters before it is shown with the distance.
                itemLocation.setText(getResources().getString(R.string.map_service_display_location, StringUtil.getInstance().safeText(activity, sl.getArea()).length() > 6 ? StringUtil.getInstance().safeText(activity, sl.getArea()).substring(0, 6) : StringUtil.getInstance().safeText(activity, sl.getArea()), StringUtil.getInstance().safeText(activity, sl.getDistance())));

                ImageLoader.getInstance().displayImage(sl.getPreviewImage(), itemImage);

                // The cache holds the view softly, while serviceListContainer keeps it through
                // addView.
                SoftReference ref = new SoftReference(itemView);
                viewCache.put(sl.getServiceId(), ref);
                serviceListContainer.addView(itemView);

            } else {
                // A cached item is reused as is. Only its praise views are looked up again, for
                // the shared refresh below.
                SoftReference s = (SoftReference) viewCache.get(sl.getServiceId());
                itemView = (View) s.get();
                itemPraiseCount = (TextView) itemView.findViewById(R.id.Probe_map_service_list_item_praise_count);
                praiseIcon = (ImageView) itemView.findViewById(R.id.Probe_map_service_list_item_praise_icon);
            }

            // Runs for new and cached items alike. Each pass attaches a fresh
            // ServiceOrderClickListener, which reads the id from the item tag.
            itemView.setOnClickListener(new ServiceOrderClickListener(this));

            // The icon tag is "flag;serviceId", for example "1;42" for a service already praised.
            // PraiseClickListener splits it at the last ";".
            if (sl.getIsPraise().equals("1")) {
                praiseIcon.setImageResource(R.drawable.probe_map_service_list_arise_red);
                praiseIcon.setTag("1" + ";" + sl.getServiceId());
            } else {
                praiseIcon.setImageResource(R.drawable.probe_map_service_list_arise);
                praiseIcon.setTag("0" + ";" + sl.getServiceId());
            }
            // getInt is given 0 as its fallback. The count's tag lets PraiseClickListener find
            // this text view and increment it.
            itemPraiseCount.setText("" + StringUtil.getInstance().getInt(sl.getPraiseNum(), 0));
            itemPraiseCount.setTag("textView" + sl.getServiceId());

            praiseIcon.setOnClickListener(praiseClickListener);
            i++;
        }
    }

    /**
     * Any exception from the current position is swallowed by initData, its only caller.
     */
    private String getCityName() {
        return getCurrentPosition().getCity();
    }

    /**
     * Calls Config.getInstance before reading getServiceType. It then fills the shared
     * Config.configMap with each id's Chinese or English name, chosen by isChinese, so isChinese
     * must be set first.
     */
    private void loadServiceTypes() {
        Config.getInstance(activity);
        configList = Config.getServiceType();
        if (!configList.isEmpty()) {
            int i = 0;
            for (Object object : configList) {
                Config c = (Config) object;
                String cnen = isChinese ? c.getCn() : c.getEn();
                Config.configMap.put(c.getId(), cnen);
                i++;
            }
        }
    }

    /**
     * Splits the screen height among the three containers and sizes the dial as a square. p is the
     * display height minus the top bar, status bar and bottom button heights. The top gets p, the
     * middle gets the probe_middle_container dimension m, and the bottom gets p - m.
     */
    private void layoutViews() {
        int p = (getActivity().getWindowManager().getDefaultDisplay().getHeight() - getActivity().getResources().getDimensionPixelSize(R.dimen.topBar_height) - getStatusBarHeight() - getActivity().getResources().getDimensionPixelSize(R.dimen.bottom_button_height));
        int navigationBarHeight = getNavigationBarHeight(getActivity());
        int m = getActivity().getResources().getDimensionPixelSize(R.dimen.probe_middle_container);

        if (navigationBarHeight > 0) {
            // Integer arithmetic: a 96 px bar gives 96 / 2 = 48, 48 / 10 = 4, 4 * 15 = 60, so the
            // dial loses 60 px. The change stays in the screenWidth field.
            screenWidth -= navigationBarHeight / 2 / 10 * 15;
        }

        // Square of side screenWidth, bottom-aligned and centred in its RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        probeDial.setLayout(true, navigationBarHeight);
        probeDial.setLayoutParams(lp);

        topContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, p));
        middleContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, m));
        bottomContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, p - m));
    }

    private int getStatusBarHeight() { // 通过反射获取状态栏高度
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            // Any failure in the reflective lookup leaves result at 0, so layoutViews then
            // subtracts nothing for the status bar.
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches when the locale's language code ends with "zh"; any other language selects English
     * names.
     */
    private Boolean isChineseLocale() {
        String lang = getResources().getConfiguration().locale.getLanguage();
        if (lang.endsWith("zh")) {
            return true;
        }
        return false;
    }

    /**
     * Must run after findViews, because it writes titleText and cityText. It must run before
     * layoutViews, which shrinks screenWidth after the rotator has taken half of it.
     */
    public void initData() {
        titleText.setText(getResources().getString(R.string.header_title_probe));
        dialRotator = new RotateController(screenWidth / 2);
        viewCache = new HashMap();
        isChinese = isChineseLocale();

        praiseService = new SocialActionRequests(activity);

        loadServiceTypes();

        try {
            // If reading the current city throws, the city label keeps its layout text.
            cityText.setText(getCityName());
        } catch (Exception e) {
        }
    }

    @Override
    public void onProbeItem(ProbeDialItem item) {
        // Stores the dial item's state as the message code. The send happens 500 ms later on a
        // background thread, which reads the field at that moment, so a newer tap in between
        // replaces the code that is sent.
        pendingMessage = item.state;
        new Thread(new DelayedRefreshRunnable(this)).start();
    }

    /**
     * probeDial reports selected items through onProbeItem, and banner taps go to
     * BannerClickListener.
     */
    public void initListeners() {
        serviceButton.setOnClickListener(this);
        demandButton.setOnClickListener(this);
        connectionButton.setOnClickListener(this);
        groupsButton.setOnClickListener(this);
        cityButton.setOnClickListener(this);
        probeDial.setOnRorateListenser(this);
        banner.setOnBannerClickListener(bannerListener);
    }

    public void findViews(View fragmentView) {
        titleText = (TextView) fragmentView.findViewById(R.id.txt_title);
        banner = (BannerView) fragmentView.findViewById(R.id.bannerView);
        dialImage = (ImageView) fragmentView.findViewById(R.id.dial_image);
        scrollView = (ScrollView) fragmentView.findViewById(R.id.scrollView);
        probeDial = (ProbeDialView) fragmentView.findViewById(R.id.probe_dial);
        serviceButton = fragmentView.findViewById(R.id.btn_service);
        demandButton = fragmentView.findViewById(R.id.btn_demand);
        connectionButton = fragmentView.findViewById(R.id.btn_connection);
        groupsButton = fragmentView.findViewById(R.id.btn_groups);
        cityButton = fragmentView.findViewById(R.id.btn_select_city);
        cityText = (TextView) fragmentView.findViewById(R.id.txt_city);
        serviceListContainer = (LinearLayout) fragmentView.findViewById(R.id.probe_service_list_container);
        topContainer = (LinearLayout) fragmentView.findViewById(R.id.home_top_container);
        middleContainer = (LinearLayout) fragmentView.findViewById(R.id.home_middle_container);
        bottomContainer = (RelativeLayout) fragmentView.findViewById(R.id.home_bottom_container);
    }

    /**
     * Only request code 1000 with result data updates the city label, using the "cityName" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            String cityName = data.getExtras().getString("cityName");
            cityText.setText(cityName);
        }
    }

    /**
     * The four category buttons map to list activities; the service and demand buttons also log an
     * event. The city button starts the city picker for a result and opens nothing here.
     * Counter.count is set to 1 before a list activity opens, and the bundle stays empty.
     */
    @Override
    public void onClick(View view) {
        Class cls = null;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_service:
                cls = ServiceListActivity.class;
                logEvent("mainService");
                break;
            case R.id.btn_demand:
                cls = DemandListActivity.class;
                logEvent("mainDemand");
                break;
            case R.id.btn_connection:
                cls = ConnectionListActivity.class;
                break;
            case R.id.btn_groups:
                cls = GroupsListActivity.class;
                break;
            case R.id.btn_select_city:
                ActivityNavigator.getInstance((Context) getActivity()).openSelectedCityForResult(this);
                break;
        }
        if (cls != null) {
            Counter.count = 1;
            activity.startActivity(new Intent(activity, cls).putExtras(bundle));
        }
    }

    /**
     * When detachRootView returns an earlier root, setup is skipped so the views, cache and
     * listeners carry over. screenWidth must be set before initData and layoutViews read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("主页");

        activity = getActivity();

        rootView = detachRootView();
        if (rootView == null) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            rootView = inflater.inflate(R.layout.fragment_home, container, false);

            findViews(rootView);
            setRootView(rootView);
            initData();
            layoutViews();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume stops the dial rotation, resets its angle, reattaches dialImage and reloads home
     * data. The reply reaches homeListener, which rebinds the banner and the service list.
     */
    @Override
    public void onResume() {
        super.onResume();
        dialRotator.stopAnimation();
        dialRotator.resetAngle();
        dialRotator.attachIcon(dialImage);
        Probe.inquiryHome(activity, new RequestParams(activity).build(), homeListener);
    }
}
