/*
 * Background thread that deletes everything under StoragePaths.rootDir and then sends message 1 to
 * the activity's handler. The handler shows the new cache size and updates the cache dialog. Any
 * exception during deletion is swallowed.
 */
package app.cy.fufu.activity.personal_center;

import java.util.Date;

import app.dravonia.utils.FileUtil;
import app.dravonia.utils.StoragePaths;

class SettingsCacheThread extends Thread
{
    private long startTime;
    final SettingsActivity activity;

    SettingsCacheThread(SettingsActivity settingsactivity1)
    {
        activity = settingsactivity1;
        startTime = 0L;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            startTime = (new Date()).getTime();
            FileUtil.deleteFiles(StoragePaths.rootDir, true);
            long l = (new Date()).getTime();
            // keep the clearing state for at least two seconds
            if(startTime + 2000L > l)
            {
                try
                {
                    // Example: a deletion taking 500 ms sleeps for the remaining 1500 ms. One
                    // taking longer than 2000 ms does not sleep at all.
                    sleep((startTime + 2000L) - l);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
            }
        }
        catch(Exception ex)
        {
        }
        // The message is sent after the try block, so it goes out whether deletion succeeded or
        // threw.
        activity.handler.sendEmptyMessage(1);
    }
}
