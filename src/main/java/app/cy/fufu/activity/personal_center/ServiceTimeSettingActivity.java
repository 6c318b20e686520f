/*
 * Lets the user choose a daily service time window and the weekdays it applies to, then posts them
 * to the server and caches the accepted choice. onCreate inflates the layout into a ViewHolder,
 * and registerCrashHandler then restores the cached TimeRange (or creates a new one), wires every
 * tap target and builds the right-hand drawer list. timeSettings is the shared state here: the
 * weekday toggles, reset, the time dialog and submit all read or write it. Submit sends request id
 * 1. onResult for that id saves the settings and closes the screen only when the response meta
 * status is "SUCCESS".
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.dialog.TimeRangeDialog;
import app.dravonia.fragment.SelectableKeyValueAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceTimeSettingActivity extends NetworkActivity implements View.OnClickListener {

    /**
     * Locked closed in initDrawerAndList, so a swipe cannot open it. releaseCrash opens it from
     * code.
     */
    private DrawerLayout drawerLayout;

    private ListView optionList;
    ViewHolder viewHelper;

    /**
     * 右侧弹出框中展示的选项列表
     */
    private List timeOptions;
    /**
     * Lists timeOptions. Its selectedIndex of -1 means no option is chosen.
     */
    SelectableKeyValueAdapter optionAdapter;
    /**
     * Working copy of the chosen window plus seven daysChecked flags. Indices 0 to 6 run Monday to
     * Sunday, in the same order as dayCheckboxIds. It is persisted under the "timeSetting" key.
     */
    TimeRange timeSettings;
    protected TimeRangeDialog timeDialog;

    /**
     * Order must match daysChecked indices. updateDayCheckboxes pairs the two by index, so both
     * must hold seven entries.
     */
    private int[] dayCheckboxIds = new int[]{
            R.id.layout_checkbox_monday, R.id.layout_checkbox_tuesday,
            R.id.layout_checkbox_wednesday, R.id.layout_checkbox_thursday,
            R.id.layout_checkbox_friday, R.id.layout_checkbox_saturday,
            R.id.layout_checkbox_sunday};

    /**
     * Turns each weekday flag into the "1" or "0" value sent in the request.
     */
    private int toInt(boolean arg0) {
        return arg0 ? 1 : 0;
    }

    /**
     * Converts an "HH:mm" string into minutes after midnight, e.g. "09:30" gives 9*60+30 = 570,
     * returned as "570". Input without a colon, or with non-numeric parts, throws.
     */
    private String parseTimeToMinutes(String time) {
        String[] timeSplit = time.split("[:]");
        int offset_hour = Integer.valueOf(timeSplit[0]);
        int offset_minute = Integer.valueOf(timeSplit[1]);
        int offsetInMinute = offset_hour * 60 + offset_minute;

        return offsetInMinute + "";
    }

    /**
     * 显示或隐藏带时间选择器的弹出框
     */
    private void toggleTimeDialog() {
        // Guarantees a range exists before getMinutes is read below.
        if (timeSettings == null) {
            timeSettings = new TimeRange();
        }
        // The dialog is built once and reused. Mode 2, the title, the full-width layout, the items
        // and the callback are set only on the first open.
        if (timeDialog == null) {
            timeDialog = new TimeRangeDialog(ServiceTimeSettingActivity.this);
            timeDialog.setMode(2);
            timeDialog.setTitleText(getString(R.string.time_range_limit));
            Window window = timeDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            timeDialog.loadItems();
            timeDialog.setCallback(new ServiceTimePickListener(this));
        }
        // A second call while the dialog is visible closes it instead of reopening it.
        if (timeDialog.isShowing()) {
            timeDialog.dismiss();
        } else {
            timeDialog.show();
            // The selection is set after show so the pickers open at the stored start and end
            // minutes (index 0 and 1).
            int[] mins = timeSettings.getMinutes();
            timeDialog.setSelection(mins[0], mins[1]);
        }
    }

    /**
     * 初始化右侧抽屉及其选项列表
     */
    private void initDrawerAndList() {
        drawerLayout = (DrawerLayout) viewHelper.findView(R.id.drawer_layout);
        // With LOCKED_CLOSED the user cannot open the drawer by gesture, but openDrawer called
        // from code still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        optionList = (ListView) viewHelper.findView(R.id.list_view);
        optionAdapter = new SelectableKeyValueAdapter(this);
        optionAdapter.setItems(timeOptions);
        // Starts with nothing selected, so refreshSelection initially finds a null item.
        optionAdapter.selectedIndex = -1;
        optionList.setOnItemClickListener(new ServiceTimeItemClickListener(this));
        optionList.setAdapter(optionAdapter);
    }

    /**
     * 显示顶部选择项和从右侧弹出框选择后的item
     */
    private void refreshSelection() {
        KeyValueInfo selectedItem = optionAdapter.getSelectedItem();
        if (selectedItem == null) {
            viewHelper.setText(R.id.upload_text_work_time, "");
        } else {
            viewHelper.setText(R.id.upload_text_work_time, selectedItem.getValue());
        }
        optionAdapter.notifyDataSetChanged();
        // This replaces whatever the selected item wrote above, so the label always ends up
        // showing timeSettings.getRange().
        viewHelper.setText(R.id.upload_text_work_time, timeSettings.getRange());
        // Re-syncs the weekday views from the flags, e.g. after a reset or a restore.
        updateDayCheckboxes();
    }

    private void submitTimeSetting() {
        // Rejects the form when no preset is chosen (position -1) and either custom bound is
        // missing.
        if (timeSettings.position == -1 && (timeSettings.start == null || timeSettings.end == null)) {
            showToast(R.string.service_time_limit_toast);
        } else {
            // At least one weekday must be checked before anything is sent.
            boolean selectedDay = false;
            for (int i = 0; i < timeSettings.daysChecked.length; i++) {
                if (timeSettings.daysChecked[i]) {
                    selectedDay = true;
                    break;
                }
            }
            if (!selectedDay) {
                showToast(R.string.day_select_toast);
                return;
            }
            // Start and end are sent as minute offsets, and each weekday as a "1" or "0" flag.
            Map<String, String> params = new HashMap<String, String>();
            params.put("workStart", parseTimeToMinutes(timeSettings.start) + "");
            params.put("workEnd", parseTimeToMinutes(timeSettings.end) + "");
            params.put("monday", toInt(timeSettings.daysChecked[0]) + "");
            params.put("tuesday", toInt(timeSettings.daysChecked[1]) + "");
            params.put("wednesday", toInt(timeSettings.daysChecked[2]) + "");
            params.put("thursday", toInt(timeSettings.daysChecked[3]) + "");
            params.put("friday", toInt(timeSettings.daysChecked[4]) + "");
            params.put("saturday", toInt(timeSettings.daysChecked[5]) + "");
            params.put("sunday", toInt(timeSettings.daysChecked[6]) + "");

            // Id 1 is the value onResult checks for this submission.
            request(1, true, "http://service.example/service_v/v1/myServiceTime",
                    params, null, new int[0]);
        }
    }

    private void saveTimeSettings() {
        // Same store and key that registerCrashHandler reads on the next launch.
        PropertyStore.getInstance(this, "timeSetting").putObject("timeSetting", timeSettings);
    }

    /**
     * Returns true when it closed the drawer, so onBackPressed treats the back press as handled.
     */
    private boolean closeDrawerIfOpen() {
        boolean arg0 = false;
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            arg0 = true;
        }
        return arg0;
    }


    private void updateDayCheckboxes() {
        for (int i = 0; i < dayCheckboxIds.length; i++) {
            viewHelper.setSelected(dayCheckboxIds[i], timeSettings.daysChecked[i]);
        }
    }

    /**
     * Replaces the settings with a fresh TimeRange and aligns the adapter selection with its
     * position. Nothing is persisted until a successful submit.
     */
    private void resetSettings() {
        timeSettings = new TimeRange();
        optionAdapter.selectedIndex = timeSettings.position;
        refreshSelection();
    }

    @Override
    public void onResult(int id, boolean success, String content, Throwable error,
                         boolean running, Serializable content2) {
        super.onResult(id, success, content, error, running, content2);
        AppLogger.logInfo("Content", content + "");
        if (id == 1) {
            try {
                JSONObject json = new JSONObject(content);
                // A missing "status" counts as "fail". A missing "_meta" object throws, lands in
                // the catch below and ends with the failure toast.
                if ("SUCCESS".equals(json.optJSONObject("_meta").optString("status", "fail"))) {
                    saveTimeSettings();
                    showToast(R.string.service_time_set_success);
                    finish();
                    return;
                } else if (!StringUtil.getInstance().checkLogin(this, -1, json)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.service_time_set_fail);
        }
    }

    @Override
    public void registerCrashHandler() {
        super.registerCrashHandler();
        // Restores the last settings the server accepted, or null when none were saved.
        timeSettings = PropertyStore.getInstance(getHostActivity(), "timeSetting").getObject("timeSetting", TimeRange.class);
        if (timeSettings == null) {
            timeSettings = new TimeRange();
        }
        viewHelper.setTextRes(R.id.message_header_text_title, R.string.time_setting);
        viewHelper.setImageResource(R.id.message_header_image_left, R.drawable.back);
        viewHelper.setOnClickListener(R.id.message_header_layout_left, this);
        viewHelper.setImageResource(R.id.layout_header_image_right, R.mipmap.header_icon_reset);
        viewHelper.setOnClickListener(R.id.layout_header_image_right, this);
        viewHelper.setOnClickListener(R.id.form_service_time_setting, this);
        viewHelper.setOnClickListener(R.id.button_submit, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_monday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_tuesday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_wednesday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_thursday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_friday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_saturday, this);
        viewHelper.setOnClickListener(R.id.layout_checkbox_sunday, this);
        // Must be loaded before initDrawerAndList, which hands this list to the adapter.
        timeOptions = ArraySettingUtil.loadSettings(this, R.array.service_time, KeyValueInfo.class);
        initDrawerAndList();
        // Needs optionAdapter and timeSettings to be set, so it has to run last.
        refreshSelection();
    }

    @Override
    public void initApplication() {
        super.initApplication();
    }

    /**
     * Toggles the right drawer. In this class it is the only code path that opens it.
     */
    public void releaseCrash() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the dialog, then the drawer, and only then leaves the screen.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        } else if (!closeDrawerIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_header_layout_left:
                onBackPressed();
                break;
            case R.id.layout_header_image_right:
                resetSettings();
                break;
            case R.id.form_service_time_setting:
                toggleTimeDialog();
                break;
            case R.id.button_submit:
                submitTimeSetting();
                break;
            case R.id.layout_checkbox_monday:
                // An unchecked day always toggles on. A checked day toggles off unless
                // countSelectedDays() returns 1. For example, with only Monday checked, tapping
                // Monday is ignored, so at least one day stays checked.
                if (!timeSettings.daysChecked[0]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[0] = !timeSettings.daysChecked[0];
                    // Updates the tapped view directly instead of redrawing all seven.
                    v.setSelected(timeSettings.daysChecked[0]);
                }
                break;
            case R.id.layout_checkbox_tuesday:
                if (!timeSettings.daysChecked[1]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[1] = !timeSettings.daysChecked[1];
                    v.setSelected(timeSettings.daysChecked[1]);
                }
                break;
            case R.id.layout_checkbox_wednesday:
                if (!timeSettings.daysChecked[2]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[2] = !timeSettings.daysChecked[2];
                    v.setSelected(timeSettings.daysChecked[2]);
                }
                break;
            case R.id.layout_checkbox_thursday:
                if (!timeSettings.daysChecked[3]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[3] = !timeSettings.daysChecked[3];
                    v.setSelected(timeSettings.daysChecked[3]);
                }
                break;
            case R.id.layout_checkbox_friday:
                if (!timeSettings.daysChecked[4]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[4] = !timeSettings.daysChecked[4];
                    v.setSelected(timeSettings.daysChecked[4]);
                }
                break;
            case R.id.layout_checkbox_saturday:
                if (!timeSettings.daysChecked[5]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[5] = !timeSettings.daysChecked[5];
                    v.setSelected(timeSettings.daysChecked[5]);
                }
                break;
            case R.id.layout_checkbox_sunday:
                if (!timeSettings.daysChecked[6]
                        || timeSettings.countSelectedDays() != 1) {
                    timeSettings.daysChecked[6] = !timeSettings.daysChecked[6];
                    v.setSelected(timeSettings.daysChecked[6]);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.fragment_service_time_setting, null);
        viewHelper = new ViewHolder(contentView);
        setContentView(contentView);
        // viewHelper must exist before registerCrashHandler, which uses it for every view lookup.
        registerCrashHandler();
        initApplication();
    }
}
