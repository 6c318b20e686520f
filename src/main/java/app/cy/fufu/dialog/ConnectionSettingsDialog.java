/*
 * Shows a settings dialog in which the user picks values for three rows from a right-hand drawer,
 * toggles two flag options and types into one input field, then stores everything through
 * PrefsHelper. onCreate calls findViews, loadScreenMetrics, setupLayout, restoreSelections and
 * registerListeners in that order, so the views, sizes, flag list and storage exist before saved
 * values are read back. The chosen row indices live in GlobalState as stateOne, stateTwo and
 * stateThree, and saveSelectedValues reads them from there. stateFour records which row opened the
 * drawer, and labels holds the array shown for that row. Pressing the confirm button saves,
 * dismisses the dialog and calls the callback's onConfirm.
 */
package app.cy.fufu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import app.cy.fufu.activity.probe.ConnectionListActivity;
import app.cy.fufu.adapter.city.GridAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.GlobalState;
import app.dravonia.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//Connect,Probe
public class ConnectionSettingsDialog extends Dialog implements View.OnClickListener {

    /**
     * findViews locks the drawer closed, so it only opens through openDrawer in onClick.
     */
    public DrawerLayout drawer;
    TextView firstValueText;
    TextView secondValueText;
    TextView thirdValueText;
    TextView confirmButton;
    View optionOneView;
    View optionTwoView;
    RelativeLayout rowOne;
    RelativeLayout rowTwo;
    RelativeLayout rowThree;
    ListView drawerList;
    GridAdapter drawerAdapter;
    LinearLayout container;
    /**
     * setupLayout fills these from string array resources, and restoreSelections matches saved
     * values against them.
     */
    public String[] firstOptions;
    public String[] secondOptions;
    public String[] thirdOptions;
    //adapter callback
    ItemClickListener valueSelectListener = new SelectionListener2(this);
    EditText schoolInput;
    /**
     * At field initialisation schoolInput is still null; findViews fills each slot with the view
     * whose id name sits at the same position in inputKeys, so both arrays must keep the same
     * length and order.
     */
    EditText[] inputFields = {schoolInput};
    String[] inputKeys = {"et_school"};
    ErrorCallback actionCallback;
    TextWatcher capFiveWatcher = new MaxFiveWatcher(this);
    TextWatcher capHundredThousandWatcher = new MaxHundredThousandWatcher(this);
    TextWatcher capFiftyWatcher = new MaxFiftyWatcher(this);
    TextWatcher rangeWatcher = new RangeWatcher(this);
    View.OnFocusChangeListener autoIncrementFocusListener = new AutoIncrementFocusListener(this);
    PrefsHelper storage;
    int screenWidth;
    int screenHeight;
    int statusBarHeight;
    TextView statusText;
    ImageView statusIcon;
    View.OnFocusChangeListener schoolFocusListener = new PriceEndFocusListener(this);
    TextWatcher inputWatcher = new PriceInputWatcher(this);
    Context context;
    /**
     * Holds "1" and/or "0" for the chosen options; setupLayout creates it, so toggleOption throws
     * NullPointerException if it runs before setupLayout.
     */
    private List selectedFlags;

    /**
     * Only the references are kept here; the views are built in onCreate, the status text and icon
     * are restyled on dismiss, and the callback runs after confirm.
     */
    public ConnectionSettingsDialog(Context context, int theme, TextView statusText,
                                    ImageView statusIcon, ErrorCallback actionCallback) {
        super(context, theme);
        this.context = context;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.actionCallback = actionCallback;
    }

    // flips the option's selected look and records or drops its flag
    private void toggleOption(View option, Boolean selected, String flag) {
        // Both options are cast to TextView, so their layout views must be TextViews.
        TextView optionText = (TextView) option;
        // The view's Boolean tag holds its current state: true means chosen, so the view is reset
        // and the flag removed, and false means the view is marked chosen and the flag added. For
        // example, optionOneView tagged false becomes tagged true and "1" joins selectedFlags.
        if (flag == "0") {
            if (selected.booleanValue()) {
                option.setTag(false);
                option.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.option_bg));
                optionText.setTextAppearance(this.context, R.style.option_not_chosen);
                this.selectedFlags.remove(flag);
            } else {
                option.setTag(true);
                option.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.option_bg_chosen));
                optionText.setTextAppearance(this.context, R.style.option_chosen);
                this.selectedFlags.add(flag);
            }
        } else if (selected.booleanValue()) {
            option.setTag(false);
            option.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.option_bg));
            optionText.setTextAppearance(this.context, R.style.option_not_chosen);
            this.selectedFlags.remove(flag);
        } else {
            option.setTag(true);
            option.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.option_bg_chosen));
            optionText.setTextAppearance(this.context, R.style.option_chosen);
            this.selectedFlags.add(flag);
        }


    }


    //布局
    private void findViews() {
        optionOneView = findViewById(R.id.option_one);
        optionTwoView = findViewById(R.id.option_two);
        secondValueText = (TextView) findViewById(R.id.second_setting_value);
        firstValueText = (TextView) findViewById(R.id.first_setting_value);
        thirdValueText = (TextView) findViewById(R.id.third_setting_value);
        confirmButton = (TextView) findViewById(R.id.end_setting_btn);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        //不允许滑動
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rowTwo = (RelativeLayout) findViewById(R.id.second_row);
        rowOne = (RelativeLayout) findViewById(R.id.first_row);
        rowThree = (RelativeLayout) findViewById(R.id.third_row);
        //最外层
        container = (LinearLayout) findViewById(R.id.setting_container);
        // resolve the input fields by their id names
        String[] keys = this.inputKeys;
        int index = 0;
        // Each key is looked up by name as an id in the app package, so "et_school" resolves to
        // the view with that id; an unknown name gives id 0 and a null field.
        for (String key : keys) {
            Resources resources = this.context.getResources();
            String id = key.trim();
            String name = this.context.getPackageName();
            Integer viewId = resources.getIdentifier(id, "id", name);
            this.inputFields[index] = (EditText)this.findViewById(viewId);
            ++index;
        }
    }

    //上下左右的调正，根据项目和手机改变大小
    private void setupLayout() {
        int marginLeft = context.getResources().getDimensionPixelOffset(R.dimen.user_mes_page_name_margin_left);
        int titleBarHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        // Leaves the container the screen minus margin, title bar and status bar; with a 1920
        // screen height, 30 margin, 96 title bar and 72 status bar, the height becomes 1722.
        int offset = marginLeft + titleBarHeight + this.statusBarHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.screenWidth, this.screenHeight - offset);
        container.setLayoutParams(params);

        // labels starts as the first row's array, so the drawer list built below shows those
        // options.
        GlobalState.labels = this.firstOptions = this.context.getResources().getStringArray(R.array.spinner_one_options);
        this.secondOptions = this.context.getResources().getStringArray(R.array.spinner_two_options);
        this.thirdOptions = this.context.getResources().getStringArray(R.array.spinner_three_options);
        // The flag list and storage are created here because restoreSelections and restoreFlags
        // need both.
        this.selectedFlags = new ArrayList();
        this.storage = PrefsHelper.create(context, "ConnectionListActivity");
        // Tags start false, meaning not chosen; toggleOption reads and flips them.
        this.optionOneView.setTag(false);
        this.optionTwoView.setTag(false);
        this.setupDrawerList();
    }


    private void loadScreenMetrics() {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.statusBarHeight = this.getStatusBarHeight();
    }

    //事件
    private void registerListeners() {

        this.inputFields[0].addTextChangedListener(this.capHundredThousandWatcher);
        this.inputFields[0].setOnFocusChangeListener(schoolFocusListener);

        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);
        rowTwo.setOnClickListener(this);
        rowOne.setOnClickListener(this);
        rowThree.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void setupDrawerList() {
        this.drawerList = (ListView) findViewById(R.id.right_menu);
        this.drawerAdapter = new GridAdapter(this.context, this.valueSelectListener);
        this.drawerList.setAdapter(this.drawerAdapter);
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener2(this));
    }

    private void restoreSelections() {
        // The input fields use the setting keys from index 5 upward, one key per field in order.
        int fieldIndex = 5;
        String part1 = this.storage.getStringOr(ConnectionListActivity.stringSettingKey[0], ConnectionListActivity.stringSettingValues[0]);
        String part2 = this.storage.getStringOr(ConnectionListActivity.stringSettingKey[1], ConnectionListActivity.stringSettingValues[1]);
        String part3 = this.storage.getStringOr(ConnectionListActivity.stringSettingKey[2], ConnectionListActivity.stringSettingValues[2]);
        String part4 = this.storage.getStringOr(ConnectionListActivity.stringSettingKey[3], ConnectionListActivity.stringSettingValues[3]);
        // Both parts are needed to rebuild the "start-end" label; with part1 "20" and part2 "30"
        // the text becomes "20-30", and if that is entry 2 of firstOptions, stateOne becomes 2.
        if (!TextUtils.isEmpty(part1) && !TextUtils.isEmpty(part2)) {
            this.firstValueText.setText(part1 + "-" + part2);
            String[] options = this.firstOptions;
            int index = 0;
            for (String option : options) {
                String range = part1 + "-" + part2;
                if (option.equals(range)) {
                    GlobalState.stateOne = index;
                    this.firstValueText.setText(range);
                }
                // The pair 15 and 50 always maps to index 0 and its label, whether or not an entry
                // matched.
                if (part1.equals("15") && part2.equals("50")) {
                    GlobalState.stateOne = 0;
                    this.firstValueText.setText(GlobalState.labels[GlobalState.stateOne]);
                }
                ++index;
            }
        } else {
            // A missing start or end means index 0; saveSelectedValues writes empty strings for
            // index 0, so it reloads as index 0 here.
            GlobalState.stateOne = 0;
            this.firstValueText.setText(GlobalState.labels[GlobalState.stateOne]);
        }
        if (!TextUtils.isEmpty(part3)) {
            String[] options = this.secondOptions;
            int index = 0;
            for (String option : options) {
                // The last matching index wins; with no match stateTwo keeps its earlier value
                // while the text still shows the saved string.
                if (option.equals(part3)) {
                    GlobalState.stateTwo = index;
                }
                ++index;
            }
            this.secondValueText.setText(part3);
        } else {
            GlobalState.stateTwo = 0;
        }
        if (!TextUtils.isEmpty(part4)) {
            String[] options = this.thirdOptions;
            int index = 0;
            for (String option : options) {
                if (option.equals(part4)) {
                    GlobalState.stateThree = index;
                }
                ++index;
            }
            this.thirdValueText.setText(part4);
        } else {
            GlobalState.stateThree = 0;
        }
        EditText[] fields = this.inputFields;
        for (EditText field : fields) {
            // An empty saved value leaves the field's current text in place.
            String saved = this.storage.getStringOr(ConnectionListActivity.stringSettingKey[fieldIndex], ConnectionListActivity.stringSettingValues[fieldIndex]);
            if (!TextUtils.isEmpty(saved)) {
                field.setText(saved);
            }
            ++fieldIndex;
        }
        this.restoreFlags();
    }

    private void restoreFlags() {
        // The default "2" falls to the last branch and selects both options.
        String sex = storage.getStringOr(ConnectionListActivity.sexKey, "2");
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                toggleOption(optionOneView, false, "1");
            } else if (sex.equals("0")) {
                toggleOption(optionTwoView, false, "0");
            } else {
                toggleOption(optionOneView, false, "1");
                toggleOption(optionTwoView, false, "0");
            }
        }

    }

    private void saveSettings() {
        Boolean flagWritten = false;
        // The key starts at "2", and with no flags chosen it stays "2".
        this.storage.putString3(ConnectionListActivity.sexKey, "2");
        if (!selectedFlags.isEmpty()) {
            Iterator iterator = this.selectedFlags.iterator();

            while (iterator.hasNext()) {
                String flag = (String) iterator.next();
                // Only the first flag is stored, and a second one turns the value back to "2":
                // ["1"] gives "1", and ["1", "0"] gives "2".
                if (flag.equals("1") || flag.equals("0")) {
                    if (flagWritten) {
                        this.storage.putString3(ConnectionListActivity.sexKey, "2");
                    } else {
                        flagWritten = true;
                        this.storage.putString3(ConnectionListActivity.sexKey, flag);
                    }
                }
            }
        }
        this.saveSelectedValues();

        // Uses the same key offset of 5 that restoreSelections reads from.
        int i = 5;
        EditText[] fields = this.inputFields;
        int count = fields.length;

        for (int index = 0; index != count; ++index) {
            EditText field = fields[index];
            this.storage.putString3(ConnectionListActivity.stringSettingKey[i], field.getText().toString());
            ++i;
        }

        Toast.makeText(this.context, R.string.searchtips, Toast.LENGTH_SHORT).show();
    }

    private void saveSelectedValues() {
        String[] firstOptions =
                this.context.getResources().getStringArray(R.array.spinner_one_options);
        String[] secondArray = this.context.getResources().getStringArray(R.array.spinner_two_options);
        String[] thirdNumbers = this.context.getResources().getStringArray(R.array.spinner_three_options_numb);
        String[] thirdArray = this.context.getResources().getStringArray(R.array.spinner_three_options);
        // The GlobalState indices must lie within these arrays, or this throws
        // ArrayIndexOutOfBoundsException.
        String firstValue = firstOptions[GlobalState.stateOne];
        String secondValue = secondArray[GlobalState.stateTwo];
        // Index 0 stores an empty start and end; any other entry splits at its first dash, so
        // "20-30" stores "20" and "30".
        if (GlobalState.stateOne > 0) {
            int dashIndex = firstValue.indexOf("-");
            String start = firstValue.substring(0, dashIndex);
            String end = firstValue.substring(dashIndex + 1, firstValue.length());
            this.storage.putString3(ConnectionListActivity.stringSettingKey[0], start);
            this.storage.putString3(ConnectionListActivity.stringSettingKey[1], end);
        } else {
            String empty = "";
            this.storage.putString3(ConnectionListActivity.stringSettingKey[0], empty);
            this.storage.putString3(ConnectionListActivity.stringSettingKey[1], empty);
        }

        this.storage.putString3(ConnectionListActivity.stringSettingKey[2], secondValue);
        // The numeric array is read at the same index as the label array, so both must have the
        // same length; its trimmed entry goes under key 3 plus "1", and the label goes under key 3
        // itself.
        this.storage.putString3(ConnectionListActivity.stringSettingKey[3] + "1", thirdNumbers[GlobalState.stateThree].trim());
        AppLogger.logInfo("url", "#ConnectionListActivity.edKey[3]+1=" + ConnectionListActivity.stringSettingKey[3] +
                "1=" + thirdNumbers[GlobalState.stateThree] + "#ConnectionListActivity.edKey[3]=" +
                ConnectionListActivity.stringSettingKey[3] + "=" + thirdArray[GlobalState.stateThree]);
        this.storage.putString3(ConnectionListActivity.stringSettingKey[3], thirdArray[GlobalState.stateThree]);
    }

    public int getStatusBarHeight() {
        Resources resources = this.context.getResources();
        boolean found = true;
        // The height comes from the platform dimension named status_bar_height, and the method
        // returns 0 when no such resource exists.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        byte positive;
        if (identifier > 0) {
            positive = 1;
        } else {
            positive = 0;
        }

        int height = 0;
        if (positive == 0) {
            found = false;
        }

        if (found) {
            height = this.context.getResources().getDimensionPixelSize(identifier);
        }

        return height;
    }

    public void dismiss() {
        super.dismiss();
        // After the dialog closes, the status text and icon passed to the constructor go back to
        // their closed look.
        this.statusText.setTextColor(this.context.getResources().getColor(R.color.darker_gray));
        this.statusIcon.setImageResource(R.drawable.setting_arrow_up);
    }

    public void onClick(View view) {
        // Only the two options carry a Boolean tag; for the other views this is null and unused.
        Boolean tag = (Boolean) view.getTag();
        switch (view.getId()) {
            case R.id.first_row:
                // Each row sets stateFour to 0, 1 or 2, swaps labels to its array and rebuilds the
                // adapter before opening the drawer.
                GlobalState.stateFour = 0;
                GlobalState.labels = this.context.getResources().getStringArray(R.array.spinner_one_options);
                this.setupDrawerList();
                this.drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.second_row:
                GlobalState.stateFour = 1;
                GlobalState.labels = this.context.getResources().getStringArray(R.array.spinner_two_options);
                this.setupDrawerList();
                this.drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.third_row:
                GlobalState.stateFour = 2;
                GlobalState.labels = this.context.getResources().getStringArray(R.array.spinner_three_options);
                this.setupDrawerList();
                this.drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.option_one:
                this.toggleOption(this.optionOneView, tag, "1");
                break;
            case R.id.option_two:
                this.toggleOption(this.optionTwoView, tag, "0");
                break;
            case R.id.end_setting_btn:
                // Saving happens before dismiss and the callback, so onConfirm runs with the new
                // values already stored.
                this.saveSettings();
                this.dismiss();
                this.actionCallback.onConfirm();
                break;
            default:
                break;
        }

    }

    //重写创建
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, because every lookup there searches it.
        setContentView(R.layout.setting_index);
        this.findViews();
        this.loadScreenMetrics();
        this.setupLayout();
        this.restoreSelections();
        // Listeners are attached last so the text restored by setText does not pass through the
        // watcher or focus listener.
        this.registerListeners();
    }
}
