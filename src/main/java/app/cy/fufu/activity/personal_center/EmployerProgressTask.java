package app.cy.fufu.activity.personal_center;

import android.os.Message;

import java.util.TimerTask;

class EmployerProgressTask extends TimerTask
{
    final EmployerWebViewClient activity;

    EmployerProgressTask(EmployerWebViewClient employerwebviewclient)
    {
        activity = employerwebviewclient;
    }

    @Override
    public void run()
    {
        // The task runs once: it posts the progress check to the UI thread, where the WebView
        // lives. If the page is still loading then, message 1 goes to the handler and the timer
        // stops.
        cancel();
        activity.activity.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(activity.activity.webView.getProgress() < 100)
                {
                    Message message = new Message();
                    message.what = 1;
                    activity.activity.handler.sendMessage(message);
                    activity.activity.timer.cancel();
                    activity.activity.timer.purge();
                }
            }
        });
    }
}
