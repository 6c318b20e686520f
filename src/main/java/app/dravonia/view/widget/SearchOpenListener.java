/*
 * On click, hides the search view's hint and shows its input field in its place.
 */
package app.dravonia.view.widget;

import android.view.View;

class SearchOpenListener implements View.OnClickListener {
    final SearchView owner;

    SearchOpenListener(SearchView searchView) {
        owner = searchView;
    }

    @Override
    public void onClick(View view) {
        owner.hintView.setVisibility(View.GONE);
        owner.inputField.setVisibility(View.VISIBLE);
    }
}
