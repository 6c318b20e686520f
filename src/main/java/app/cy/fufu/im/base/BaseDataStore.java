package app.cy.fufu.im.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DataController backed by the app's "im_settings" preferences. Lists are stored comma
 * separated; unset switches read as on.
 */
public abstract class BaseDataStore implements DataController {

    private static final String PREFS = "im_settings";

    protected Context context;

    public BaseDataStore(Context context) {
        this.context = context;
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<String> readList(String key) {
        String value = prefs().getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(Arrays.asList(value.split(",")));
    }

    @Override
    public List<String> getDisabledUsers() {
        return readList("disabled_users");
    }

    @Override
    public List<String> getDisabledGroups() {
        return readList("disabled_groups");
    }

    @Override
    public boolean isChatroomOwnerLeaveAllowed() {
        return prefs().getBoolean("chatroom_owner_leave", true);
    }

    @Override
    public boolean isNotificationEnabled() {
        return prefs().getBoolean("notification", true);
    }

    @Override
    public boolean isSoundEnabled() {
        return prefs().getBoolean("sound", true);
    }

    @Override
    public boolean isVibrateEnabled() {
        return prefs().getBoolean("vibrate", true);
    }
}
