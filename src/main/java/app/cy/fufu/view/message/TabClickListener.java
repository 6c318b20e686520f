package app.cy.fufu.view.message;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerTabIndicator indicator;

    TabClickListener(PagerTabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // Uses the id of the clicked view's parent, so each tab must sit directly inside its
        // container.
        int id = ((View) v.getParent()).getId();
        // tab containers are given ids counting up from this base
        int index = id - 16776960;
        indicator.setCurrentTab(index);
    }
}
