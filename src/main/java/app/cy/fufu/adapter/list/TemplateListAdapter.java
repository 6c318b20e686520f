/*
 * Fills a TemplateBaseAdapter by inflating the same template item layout for every row, whatever
 * row data is passed in. The row count is fixed, so no list contents are needed to draw the list.
 */
package app.cy.fufu.adapter.list;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.dravonia.adapter.message.TemplateBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter showing a fixed number of template items.
 */
public class TemplateListAdapter extends TemplateBaseAdapter {

    private List items = new ArrayList();

    public TemplateListAdapter(Context context) {
        super(context);

    }

    @Override
    protected View createView(int position, Map itemData) {
        // Example: position 14 inflates a row, while position 15 or higher gets null.
        if (getCount() > position) {
            return inflater.inflate(R.layout.view_introduce_template_item, null);
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        return 15;
    }

}
