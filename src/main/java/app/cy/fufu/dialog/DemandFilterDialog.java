/*
 * Shows a filter panel with six toggle tags in three pairs (0/1, 3/4, 5/6), a range and a period
 * picked from a right-side drawer, and four price inputs in two start/end pairs. Saved choices are
 * read from the preferences named by SETTINGS_NAME when the dialog is created and written back
 * when the confirm button is pressed. Drawer picks go through FilterOptionClickListener, which
 * stores the chosen index in GlobalState.stateOne or stateTwo depending on GlobalState.stateFour.
 * saveRangeAndPeriod later turns those indexes back into stored text. After saving,
 * confirmListener is notified and the dialog dismisses itself.
 */
package app.cy.fufu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.probe.DemandListActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.adapter.city.GridAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.GlobalState;
import app.dravonia.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandFilterDialog extends Dialog implements View.OnClickListener {

    TextView submitButton;
    public DrawerLayout drawerLayout;
    ListView drawerList;
    GridAdapter optionAdapter;
    EditText priceStartInput;
    EditText priceEndInput;
    LinearLayout contentLayout;
    EditText demandPriceStartInput;
    EditText demandPriceEndInput;
    RelativeLayout rangeRow;
    RelativeLayout periodRow;
    View tagFiveView;
    View tagSixView;
    View tagFourView;
    View tagThreeView;
    View tagOneView;
    View tagZeroView;
    TextView rangeView;
    TextView periodView;
    Context context;
    int screenWidth;
    int screenHeight;
    int statusBarHeight;
    /**
     * Param names ("0" to "6") of the tags currently switched on, read by saveSettings to decide
     * what to persist; it is created in initData, so toggleSelection cannot run before that.
     */
    private List selectedTags;
    TextView triggerView;
    ImageView triggerIcon;
    public String[] rangeOptions;
    public String[] periodOptions;
    PrefsHelper prefs;

    /**
     * Name of the preferences store used by both restoreSelections and saveSettings.
     */
    public static String SETTINGS_NAME = "DemandListSettingsActivity";

    /**
     * The four price inputs in start/end pairs (0 with 1, 2 with 3); the entries are replaced in
     * bindViews, and the input at index i is tagged and persisted under
     * DemandListActivity.filterParamNames[i + 3].
     */
    EditText priceInputs[] = {priceStartInput, priceEndInput,
            demandPriceStartInput, demandPriceEndInput};
    /**
     * Resource id names resolved at runtime in bindViews, in the same order as priceInputs.
     */
    String priceInputIds[] = {"et_price_start", "et_price_end", "et_demand_a_price_start",
    "et_demand_a_price_end"};

    /**
     * Keyed by an end input's tag and giving its start input, while startToEndInput maps the other
     * way; both are filled in initData and read by the focus listeners to find the partner field.
     */
    Map endToStartInput = new HashMap();
    Map startToEndInput = new HashMap();

    ItemClickListener optionSelectListener = new FilterOptionClickListener(this);
    View.OnFocusChangeListener startFocusListener = new StartPriceFocusListener2(this);
    View.OnFocusChangeListener endFocusListener = new EndPriceFocusListener2(this);
    ErrorCallback confirmListener;

    public DemandFilterDialog(Context context, int themeResId, TextView triggerView,
                              ImageView triggerIcon, ErrorCallback confirmListener) {
        super(context, themeResId);
        this.context = context;
        this.triggerView = triggerView;
        this.triggerIcon = triggerIcon;
        this.confirmListener = confirmListener;
    }

    /**
     * Flips one tag: isChecked is its current state, so true turns it off (plain background,
     * orange text, name removed from selectedTags) and false turns it on (checked background,
     * white text, name added). For example, a tag showing false when clicked becomes true and "4"
     * joins selectedTags.
     */
    private void toggleSelection(View view, Boolean isChecked, String paramName) {
        TextView tvw = (TextView) view;
        if (paramName == "0") {
            if (isChecked) {
                view.setTag(false);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_button));
                tvw.setTextAppearance(context, R.style.orange_text_14);
                selectedTags.remove(paramName);
            } else {
                view.setTag(true);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_tag_checked));
                tvw.setTextAppearance(context, R.style.white_text_12);
                selectedTags.add(paramName);
            }
            return;
        }

        if (isChecked) {
            view.setTag(false);
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_button));
            tvw.setTextAppearance(context, R.style.orange_text_14);
            selectedTags.remove(paramName);
        } else {
            view.setTag(true);
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_tag_checked));
            tvw.setTextAppearance(context, R.style.white_text_12);
            selectedTags.add(paramName);
        }
    }

    /**
     * Must run after setContentView. The price inputs are found by name through getIdentifier and
     * tagged with filterParamNames[3] to [6]; these tags serve both as map keys and as preference
     * keys.
     */
    private void bindViews() {
        tagFiveView = findViewById(R.id.demand_tag_5);
        tagSixView = findViewById(R.id.demand_tag_6);
        tagFourView = findViewById(R.id.demand_tag_4);
        tagThreeView = findViewById(R.id.demand_tag_3);
        tagOneView = findViewById(R.id.demand_tag_1);
        tagZeroView = findViewById(R.id.demand_tag_0);
        periodView = (TextView) findViewById(R.id.text_demand_period);
        rangeView = (TextView) findViewById(R.id.text_demand_a_range);
        submitButton = (TextView) findViewById(R.id.btn_demand_filter_ok);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the user cannot swipe it open; it opens only through openDrawer in
        // onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rangeRow = (RelativeLayout) findViewById(R.id.rv_demand_a_filter);
        periodRow = (RelativeLayout) findViewById(R.id.rv_demand_period);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        int i = 0;
        for (String inputId : priceInputIds) {
            Integer inputResId = context.getResources().getIdentifier(inputId.trim(), "id", context.getPackageName());
            priceInputs[i] = (EditText) findViewById(inputResId);
            priceInputs[i].setTag(DemandListActivity.filterParamNames[i + 3]);
            i ++;
        }
    }

    /**
     * Sizes the content area to the screen height minus the title height, a 48dp dimension and the
     * status bar, e.g. 1920 - 144 - 144 - 72 = 1560 pixels. It needs the metrics from
     * initScreenSize and the views and price tags from bindViews.
     */
    private void initData() {
        int minusOffset = context.getResources().getDimensionPixelOffset(R.dimen.title_height) +
                context.getResources().getDimensionPixelOffset(R.dimen.dp_48) + statusBarHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight - minusOffset);
        contentLayout.setLayoutParams(layoutParams);
        selectedTags = new ArrayList();
        prefs = PrefsHelper.create(this.context, SETTINGS_NAME);
        rangeOptions = context.getResources().getStringArray(R.array.demand_ranges);
        periodOptions = context.getResources().getStringArray(R.array.service_period);
        // Starts the shared drawer labels on the range options; restoreSelections relies on this
        // when it shows labels[0].
        GlobalState.labels = rangeOptions;
        // Every tag starts unselected so that restoreTags, which passes false, turns on exactly
        // the tags it names.
        tagFiveView.setTag(false);
        tagSixView.setTag(false);
        tagFourView.setTag(false);
        tagThreeView.setTag(false);
        tagOneView.setTag(false);
        tagZeroView.setTag(false);

        // Built from the tags set in bindViews: end input 1 maps to start input 0 and end 3 to
        // start 2, and startToEndInput holds the reverse pairs.
        endToStartInput.put(priceInputs[1].getTag().toString(), priceInputs[0]);
        endToStartInput.put(priceInputs[3].getTag().toString(), priceInputs[2]);
        startToEndInput.put(priceInputs[0].getTag().toString(), priceInputs[1]);
        startToEndInput.put(priceInputs[2].getTag().toString(), priceInputs[3]);

        initList();
    }

    /**
     * Creates a fresh GridAdapter for the drawer list; onClick calls it again right after
     * switching GlobalState.labels to another option set.
     */
    private void initList() {
        drawerList = (ListView) findViewById(R.id.sort_list_view);
        optionAdapter = new GridAdapter(context, optionSelectListener);
        drawerList.setAdapter(optionAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener3(this));
    }

    /**
     * Must run before initData, which sizes the content area from these values.
     */
    private void initScreenSize() {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * Start inputs get startFocusListener and end inputs get endFocusListener, matching the pairs
     * in the two maps.
     */
    private void bindListeners() {
        priceInputs[0].setOnFocusChangeListener(startFocusListener);
        priceInputs[1].setOnFocusChangeListener(endFocusListener);
        priceInputs[2].setOnFocusChangeListener(startFocusListener);
        priceInputs[3].setOnFocusChangeListener(endFocusListener);

        submitButton.setOnClickListener(this);
        rangeRow.setOnClickListener(this);
        periodRow.setOnClickListener(this);
        tagFourView.setOnClickListener(this);
        tagThreeView.setOnClickListener(this);
        tagOneView.setOnClickListener(this);
        tagZeroView.setOnClickListener(this);
        tagFiveView.setOnClickListener(this);
        tagSixView.setOnClickListener(this);
    }

    /**
     * Restores range, period and prices from preferences, falling back to
     * DemandListActivity.filterDefaultValues. The range is stored as two parts and rebuilt as
     * "start-end" to find its index; for example, "20" and "30" match an item "20-30" and set
     * stateOne to that position.
     */
    private void restoreSelections() {
        String startAge = prefs.getStringOr(DemandListActivity.filterParamNames[0], DemandListActivity.filterDefaultValues[0]);
        String endAge = prefs.getStringOr(DemandListActivity.filterParamNames[1], DemandListActivity.filterDefaultValues[1]);
        String period = prefs.getStringOr(DemandListActivity.filterParamNames[2], DemandListActivity.filterDefaultValues[2]);

        if (!TextUtils.isEmpty(startAge) && !TextUtils.isEmpty(endAge)) {
            rangeView.setText(startAge + "-" + endAge);
            int i = 0;
            for (String item : rangeOptions) {
                if (item.equals(startAge + "-" + endAge)) {
                    GlobalState.stateOne = i;
                    rangeView.setText(startAge + "-" + endAge);
                }

                // The pair 15 and 50 always shows the first label with index 0, whether or not
                // such an item is among the options.
                if (startAge.equals("15") && endAge.equals("50")) {
                    GlobalState.stateOne = 0;
                    rangeView.setText(GlobalState.labels[GlobalState.stateOne]);
                }

                i ++;
            }
        } else {
            // An empty part, which saveRangeAndPeriod writes for index 0, selects the first
            // option.
            GlobalState.stateOne = 0;
            rangeView.setText(GlobalState.labels[GlobalState.stateOne]);
        }

        if (!TextUtils.isEmpty(period)) {
            int i = 0;
            // The period is matched by its full text; with no match, stateTwo keeps its earlier
            // value while the stored text is still shown.
            for (String item : periodOptions) {
                if (item.equals(period)) {
                    GlobalState.stateTwo = i;
                }
                i ++;
            }

            periodView.setText(period);
        } else {
            GlobalState.stateTwo = 0;
        }

        // Price keys start at filterParamNames[3], matching the tags from bindViews; an empty
        // stored value leaves the input untouched.
        int i = 3;
        for (EditText filterText : priceInputs) {
            String priceStr = prefs.getStringOr(DemandListActivity.filterParamNames[i], DemandListActivity.filterDefaultValues[i]);
            if (!TextUtils.isEmpty(priceStr)) filterText.setText(priceStr);
            i ++;
        }
        restoreTags();
    }

    /**
     * For each pair, a stored value naming one tag turns that tag on, and any other value,
     * including the defaults "2" for sex and instant, turns both on. Status defaults to "5", so
     * with nothing stored only tag 5 is selected.
     */
    private void restoreTags() {
        String sex = prefs.getStringOr(DemandListActivity.sexParam, "2");
        String instant = prefs.getStringOr(DemandListActivity.instantParam, "2");
        String status = prefs.getStringOr(DemandListActivity.statusParam, "5");

        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                toggleSelection(tagOneView, false, "1");
            } else if (sex.equals("0")) {
                toggleSelection(tagZeroView, false, "0");
            } else {
                toggleSelection(tagOneView, false, "1");
                toggleSelection(tagZeroView, false, "0");
            }
        }

        if (!TextUtils.isEmpty(instant)) {
            if (instant.equals("3")) {
                toggleSelection(tagThreeView, false, "3");
            } else if (instant.equals("4")) {
                toggleSelection(tagFourView, false, "4");
            } else {
                toggleSelection(tagThreeView, false, "3");
                toggleSelection(tagFourView, false, "4");
            }
        }

        if (!TextUtils.isEmpty(status)) {
            if (status.equals("5")) {
                toggleSelection(tagFiveView, false, "5");
            } else if (status.equals("6")) {
                toggleSelection(tagSixView, false, "6");
            } else {
                toggleSelection(tagFiveView, false, "5");
                toggleSelection(tagSixView, false, "6");
            }
        }
    }

    /**
     * The three tag keys are removed first, so a pair with no selected tag stays absent and
     * restoreTags falls back to its default. Within a pair, the first selected tag is written and
     * a second one overwrites it with "2"; for example, with "3" and "4" both selected the instant
     * key ends as "2".
     */
    private void saveSettings() {
        Boolean hasFoundSex = false;
        Boolean hasFoundService = false;
        Boolean hasFoundStatus = false;

        prefs.remove2(DemandListActivity.sexParam);
        prefs.remove2(DemandListActivity.instantParam);
        prefs.remove2(DemandListActivity.statusParam);

        if (!selectedTags.isEmpty()) {
            for (String tag : (List<String>) selectedTags) {
                if (tag.equals("1") || tag.equals("0")) {
                    if (hasFoundSex) {
                        prefs.putStringValue(DemandListActivity.sexParam, "2");
                        AppLogger.logInfo("url", DemandListActivity.sexParam + "#2");
                    } else {
                        hasFoundSex = true;
                        prefs.putStringValue(DemandListActivity.sexParam, tag);
                        AppLogger.logInfo("url", DemandListActivity.sexParam + "#" + tag);
                    }
                } else if (tag.equals("3") || tag.equals("4")) {
                    if (hasFoundService) {
                        prefs.putStringValue(DemandListActivity.instantParam, "2");
                        AppLogger.logInfo("url", DemandListActivity.instantParam + "#2");
                    } else {
                        hasFoundService = true;
                        prefs.putStringValue(DemandListActivity.instantParam, tag);
                        AppLogger.logInfo("url", DemandListActivity.instantParam + "#" + tag);
                    }

                } else if (tag.equals("5") || tag.equals("6")) {
                    if (hasFoundStatus) {
                        prefs.putStringValue(DemandListActivity.statusParam, "2");
                        AppLogger.logInfo("url", DemandListActivity.statusParam + "#2");
                    } else {
                        hasFoundStatus = true;
                        prefs.putStringValue(DemandListActivity.statusParam, tag);
                        AppLogger.logInfo("url", DemandListActivity.statusParam + "#" + tag);
                    }
                }
            }
        }

        saveRangeAndPeriod();

        // Prices go under filterParamNames[3] to [6], and an empty input is stored as "0".
        int i = 3;
        for (EditText filterText : priceInputs) {
            if (!TextUtils.isEmpty(filterText.getText().toString())) {
                prefs.putStringValue(DemandListActivity.filterParamNames[i], filterText.getText().toString());
            } else {
                prefs.putStringValue(DemandListActivity.filterParamNames[i], "0");
            }
            i ++;
        }

        Toast.makeText(context, R.string.success_clear_filter, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 0 of the range options stores empty start and end parts. Any other item is split at
     * its first '-', so "20-30" stores "20" and "30". The period is always stored as the text of
     * the option at stateTwo.
     */
    private void saveRangeAndPeriod() {
        String[] ranges = context.getResources().getStringArray(R.array.demand_ranges);
        String[] periods = context.getResources().getStringArray(R.array.service_period);
        String range = ranges[GlobalState.stateOne];
        String period = periods[GlobalState.stateTwo];

        if (GlobalState.stateOne > 0) {
            String startAge;
            String endAge;
            int strIndex = range.indexOf("-");
            startAge = range.substring(0, strIndex);
            endAge = range.substring(strIndex + 1, range.length());
            prefs.putStringValue(DemandListActivity.filterParamNames[0], startAge);
            prefs.putStringValue(DemandListActivity.filterParamNames[1], endAge);
        } else {
            prefs.putStringValue(DemandListActivity.filterParamNames[0], "");
            prefs.putStringValue(DemandListActivity.filterParamNames[1], "");
        }

        prefs.putStringValue(DemandListActivity.filterParamNames[2], period);
    }

    /**
     * Looks up the platform dimension status_bar_height by name and returns 0 if no such resource
     * exists.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismissal resets the trigger text to grey and its icon to the collapsed image.
        triggerView.setTextColor(context.getResources().getColor(R.color.grey));
        triggerIcon.setImageResource(R.mipmap.collapse);
    }

    @Override
    public void onClick(View v) {
        // Only the tag cases use this value; the rows and the confirm button ignore it.
        Boolean isChecked = (Boolean) v.getTag();
        switch (v.getId()) {
            case R.id.demand_tag_5:
                toggleSelection(tagFiveView, isChecked, "5");
                break;
            case R.id.demand_tag_6:
                toggleSelection(tagSixView, isChecked, "6");
                break;
            case R.id.demand_tag_4:
                toggleSelection(tagFourView, isChecked, "4");
                break;
            case R.id.demand_tag_3:
                toggleSelection(tagThreeView, isChecked, "3");
                break;
            case R.id.demand_tag_1:
                toggleSelection(tagOneView, isChecked, "1");
                break;
            case R.id.demand_tag_0:
                toggleSelection(tagZeroView, isChecked, "0");
                break;
            case R.id.rv_demand_a_filter:
                // select the range
                GlobalState.stateFour = 0;
                GlobalState.labels = context.getResources().getStringArray(R.array.demand_ranges);
                initList();
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rv_demand_period:
                GlobalState.stateFour = 1;
                GlobalState.labels = context.getResources().getStringArray(R.array.service_period);
                initList();
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btn_demand_filter_ok:
                // Preferences are written before confirmListener runs, so they are already current
                // when it is called.
                saveSettings();
                confirmListener.onConfirm();
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_demand_filter);

        // Order matters: bindViews supplies the views and price tags, initScreenSize the metrics
        // that initData uses, and initData creates selectedTags, prefs and the option arrays that
        // restoreSelections needs; listeners are attached last.
        bindViews();
        initScreenSize();
        initData();
        restoreSelections();
        bindListeners();
    }
}
