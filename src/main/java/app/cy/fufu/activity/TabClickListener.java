/*
 * Handles taps on the main screen's four tab buttons. Taps are ignored while a switch is in
 * progress. Each button id maps to a tab index from 0 to 3, and updateTabs runs after currentTab
 * changes.
 */
package app.cy.fufu.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.switching) {
            return;
        }
        // A tab switches only when it is not the current one; tabs 2 and 3 also need the login check
        switch (view.getId()) {
            case 2131558871:
                if (activity.currentTab == 0) {
                    return;
                }
                activity.currentTab = 0;
                break;
            case 2131558872:
                if (activity.currentTab == 1) {
                    return;
                }
                activity.currentTab = 1;
                // Tab 1 alone also calls showFragment before updateTabs runs.
                activity.showFragment("goNearBy");
                break;
            case 2131558874:
                if (activity.currentTab == 2 || !activity.checkLogin()) {
                    return;
                }
                activity.currentTab = 2;
                break;
            case 2131558876:
                if (activity.currentTab == 3 || !activity.checkLogin()) {
                    return;
                }
                activity.currentTab = 3;
                break;
            // An unknown id leaves currentTab unchanged but still reaches updateTabs.
            default:
                break;
        }
        activity.updateTabs();
    }
}
