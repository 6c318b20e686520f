/*
 * Tells the owning search view when its input loses focus; gaining focus is ignored here.
 */
package app.dravonia.view.widget;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchView owner;

    SearchFocusListener(SearchView searchView) {
        owner = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            owner.onInputFocusLost();
        }
    }
}
