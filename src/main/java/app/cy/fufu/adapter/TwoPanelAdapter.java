/*
 * Base for list adapters whose rows are each a new LinearLayout, horizontal by default, that holds
 * a left view and then a right view, both built by the subclass for the same position.
 */
package app.cy.fufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

abstract public class TwoPanelAdapter extends BaseAdapter {
    public Context context;

    public TwoPanelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(createLeftView(position));
        layout.addView(createRightView(position));
        return layout;
    }

    abstract protected View createLeftView(int position);

    abstract protected View createRightView(int position);

}
