package app.cy.fufu.browse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the list screens, as steps the browsing tests share. */
final class BrowseSteps {
    private BrowseSteps() {
    }

    /** Opens a list screen the way the home page does (an empty bundle of extras) and lets its first load finish. */
    static Activity open(Class<? extends Activity> screen) {
        Activity a = HostSteps.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(new Bundle()));
        HostSteps.settle();
        return a;
    }

    /** The list's own adapter (without the pull-to-refresh header). */
    static ListAdapter rows(Activity a, int listId) {
        ListAdapter adapter = ((ListView) a.findViewById(listId)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The view of row i, as the list would draw it. */
    static View row(Activity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        ListAdapter adapter = rows(a, listId);
        adapter.getCount(); // the adapters pick up the screen's current list here
        return adapter.getView(i, null, list);
    }

    /** Taps row i (the list's position counts the header first). */
    static void tapRow(Activity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(null, i + 1, i);
    }

    /** Opens the keyword box with the given button, types the keyword and confirms it. */
    static void search(Activity a, int buttonId, String keyword) {
        a.findViewById(buttonId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("keyword box opened", d);
        ((EditText) d.findViewById(R.id.inputField)).setText(keyword);
        d.findViewById(R.id.inputConfirm).performClick();
        HostSteps.settle();
    }

    /** The next activity the app started, from the activity or from the application context. */
    static Intent nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    static String nextStartedName(Activity a) {
        Intent next = nextStarted(a);
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
