/*
 * Empties the search view's input field and hides its clear button when clicked.
 */
package app.dravonia.view.widget;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final SearchView owner;

    SearchClearListener(SearchView searchView) {
        owner = searchView;
    }

    @Override
    public void onClick(View view) {
        owner.inputField.setText("");
        owner.clearButton.setVisibility(View.GONE);
    }
}
