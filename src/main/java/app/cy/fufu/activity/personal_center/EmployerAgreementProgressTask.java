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
        // Still under 100 percent when the task runs: message 1 goes to the handler and the timer
        // is cancelled, so it is posted only once.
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
