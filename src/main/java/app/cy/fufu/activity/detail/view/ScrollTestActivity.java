/*
 * Test screen that shows a SlidingMenu layout and toggles the menu open or closed whenever
 * toggleMenu is called with any view, which is the form used for a layout click handler.
 */
package app.cy.fufu.activity.detail.view;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;

public class ScrollTestActivity extends BaseActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scroll_first);
        this.slidingMenu = (SlidingMenu) this.findViewById(R.id.scroll);
    }

    public void toggleMenu(View view) {
        this.slidingMenu.toggle();
    }
}
