/*
 * Extends ActivityReceiver for MainActivity. The base location and repeat-login handling runs
 * first. Then a message broadcast refreshes the messages and a secretary broadcast refreshes the
 * secretary view.
 */
package app.cy.fufu.activity;

import android.content.Context;
import android.content.Intent;

class MainActivityReceiver extends ActivityReceiver {
    final MainActivity activity;

    MainActivityReceiver(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals("app.cy.fufu.MessageFragment")) {
            activity.refreshMessages();
        } else if ("app.cy.fufu.secretary_broadcast".equals(intent.getAction())) {
            activity.refreshSecretary();
        }
    }
}
