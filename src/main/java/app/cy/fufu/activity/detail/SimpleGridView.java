/*
 * Vertical LinearLayout that shows rows built by a ProRowAdapter, which wraps a PublishListAdapter
 * together with a RowConfig. Call setAdapter before refresh, because refresh uses the adapter
 * without a null check. refresh notifies the adapter and then syncs the child views. It removes
 * extra children, passes each existing child back to getView, and adds views for missing
 * positions.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.cy.fufu.activity.publish.PublishListAdapter;

public class SimpleGridView extends LinearLayout {

    private ProRowAdapter adapter;
    private RowConfig config = new RowConfig();

    private LinearLayout.LayoutParams createParams(boolean last) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row but the last gets config.start as bottom margin. With start 10 and three new
        // rows, the margins are 10, 10 and 0.
        p.bottomMargin = (last?0:config.start);

        return p;
    }

    private void bindViews() {
        int count = adapter.getCount();
        // Drops children past the new count, starting at index count, so shrinking from 5 rows to
        // 3 removes 2 views.
        if (getChildCount()>count) {
            removeViews(count, getChildCount()-count);
        }
        for (int a=0;a<count;a++) {
            View v = getChildAt(a);
            View vn = adapter.getView(a,v,null);
            // Only new views are added. For an existing child the returned view is ignored, so
            // getView must update the view it is given.
            if (v==null) {
                this.addView(vn, createParams(a==count-1));
            }
        }
    }

    private void initView() {
        this.setOrientation(VERTICAL);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        bindViews();
    }

    public void setAdapter(PublishListAdapter a, RowConfig c) {
        config = c;
        adapter = ProRowAdapter.create(getContext(), a, c);
    }

    public SimpleGridView(Context context) {
        super(context);
        initView();
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
