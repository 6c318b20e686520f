package app.cy.fufu.activity.personal_center;

import android.os.Message;

import java.util.TimerTask;

class EmployerAgreementProgressTask extends TimerTask
{
    final EmployerAgreementWebViewClient activity;

    EmployerAgreementProgressTask(EmployerAgreementWebViewClient employeragreementwebviewclient)
    {
        activity = employeragreementwebviewclient;
    }

    @Override
    public void run()
    {
        // The task runs once: it posts the progress check to the UI thread, where the WebView
        // lives. Still under 100 percent then: message 1 goes to the handler and the timer is
        // cancelled.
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
