package app.cy.fufu.im.base;

import java.util.List;

/**
 * Settings and stored data the IM manager reads: which app it runs in, what the store supports,
 * users and groups whose messages raise no notification, and the notification settings.
 */
public interface DataController {

    String getAppPackage();

    boolean supportsOffline();

    boolean supportsSync();

    /** Users whose messages raise no notification. */
    List<String> getDisabledUsers();

    /** Groups whose messages raise no notification. */
    List<String> getDisabledGroups();

    boolean isChatroomOwnerLeaveAllowed();

    boolean isNotificationEnabled();

    boolean isSoundEnabled();

    boolean isVibrateEnabled();
}
