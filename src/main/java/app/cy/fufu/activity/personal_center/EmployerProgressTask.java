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
        // If the page is still loading when the task runs, message 1 goes to the handler and the
        // timer stops, so it is sent once.
        if(activity.activity.webView.getProgress() < 100)
        {
            Message message = new Message();
            message.what = 1;
            activity.activity.handler.sendMessage(message);
            activity.activity.timer.cancel();
            activity.activity.timer.purge();
        }
    }
}
