/*
 * A ScrollView that can find its nearest SlidingMenu ancestor, so that subclasses can tell that
 * menu whether to intercept their touch events.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

public class MenuAwareScrollView extends ScrollView {
    public MenuAwareScrollView(Context context) {
        super(context);
    }

    public MenuAwareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuAwareScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Climbs the parent chain and stops at the first SlidingMenu; returns null if none is found.
     */
    public ViewParent getSliddingMenu() {
        ViewParent slidingMenu = getParent();
        while (slidingMenu != null && !(slidingMenu instanceof SlidingMenu)) {
            slidingMenu = slidingMenu.getParent();
        }
        return slidingMenu;
    }
}
