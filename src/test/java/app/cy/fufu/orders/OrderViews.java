package app.cy.fufu.orders;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Finds the list an order screen shows (in the pager page now visible). */
final class OrderViews {
    private OrderViews() {
    }

    static ListView list(FragmentActivity a) {
        ListView found = find(a.getWindow().getDecorView());
        if (found == null) throw new AssertionError("no list shown");
        return found;
    }

    /** Taps a tab and lets the pager scroll to its page: time passes and a frame is drawn, as on a device. */
    static void showTab(FragmentActivity a, int tabId) {
        a.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = a.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
        HostSteps.settle();
    }

    /** The list's own adapter (XListView wraps it with its header and footer). */
    static ListAdapter rows(ListView l) {
        ListAdapter a = l.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The first order row of the list shown. */
    static View firstRow(FragmentActivity a) {
        ListView l = list(a);
        return rows(l).getView(0, null, l);
    }

    private static boolean onCurrentPage(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            if (p instanceof android.support.v4.view.ViewPager && c.getLeft() != p.getScrollX()) return false;
        }
        return true;
    }

    private static ListView find(View v) {
        // the pager lays out the pages beside the current one too, off screen
        if (v instanceof ListView && v.isShown() && onCurrentPage(v)) return (ListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = find(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static final int[] KEYS = {R.id.keyboard_number_0, R.id.keyboard_number_1, R.id.keyboard_number_2, R.id.keyboard_number_3,
            R.id.keyboard_number_4, R.id.keyboard_number_5, R.id.keyboard_number_6, R.id.keyboard_number_7, R.id.keyboard_number_8,
            R.id.keyboard_number_9};

    /** Types digits on the pay-password keypad the screen shows (a window of its own over the activity). */
    static void typePassword(NetworkActivity a, String digits) throws Exception {
        HostSteps.settle();
        Field f = NetworkActivity.class.getDeclaredField("loadingDialog2");
        f.setAccessible(true);
        View keypad = (View) f.get(a);
        if (keypad == null || !keypad.isShown()) throw new AssertionError("no pay-password keypad shown");
        for (char c : digits.toCharArray()) keypad.findViewById(KEYS[c - '0']).performClick();
        HostSteps.settle();
    }
}
