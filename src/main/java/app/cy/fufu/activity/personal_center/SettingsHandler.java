/*
 * Handles message 1 from SettingsCacheThread. It writes the cache size, recomputed from
 * StoragePaths.rootDir, into versionText and switches clearCacheDialog to state 1. Any other
 * message code does nothing.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Handler;
import android.os.Message;

import app.dravonia.utils.FileUtil;
import app.dravonia.utils.StoragePaths;

class SettingsHandler extends Handler
{
    final SettingsActivity activity;

    SettingsHandler(SettingsActivity settingsactivity1)
    {
        activity = settingsactivity1;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            break;

        case 1:
            activity.versionText.setText(FileUtil.getCacheSize(StoragePaths.rootDir));
            activity.clearCacheDialog.showState(1);
            break;
        }
    }
}
