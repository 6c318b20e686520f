/*
 * Vertical LinearLayout that renders every row of a PublishListAdapter as a child view, reusing
 * its own children. setAdapter only stores the adapter and divider height, so nothing shows until
 * refresh rebuilds the children. Each row gets the divider height as its bottom margin.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.cy.fufu.activity.publish.PublishListAdapter;

public class SimpleListView extends LinearLayout {

    private PublishListAdapter adapter;
    private int dividerHeight=0;

    private void initView() {
        this.setOrientation(VERTICAL);
    }

    private void bindViews() {
        // With no adapter or zero rows, all children are removed. Otherwise children past count
        // are dropped, existing children go to getView for rebinding, and missing positions are
        // appended.
        if (adapter!=null && adapter.getCount() != 0) {
            int count = adapter.getCount();
            if (getChildCount()>count) {
                removeViews(count, getChildCount()-count);
            }
            for (int a=0;a<count;a++) {
                View v = getChildAt(a);
                View vn = adapter.getView(a,v,null);
                // For an existing child the returned view is ignored, so getView must update the
                // passed view in place.
                if (v==null) {
                    this.addView(vn, getParam());
                }
            }
        }
        else {
            this.removeAllViews();
        }
    }

    private LayoutParams getParam() {
        LayoutParams ret = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The last row gets the margin too: with dividerHeight 8, there are 8 px under the final
        // row as well.
        ret.bottomMargin = dividerHeight;
        return ret;
    }

    public void refresh() {
        bindViews();
    }

    public void setAdapter(PublishListAdapter a, int decorationHeight) {
        dividerHeight = decorationHeight;
        adapter = a;
    }

    public PublishListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PublishListAdapter a) {
        // Passes 0, so it clears any divider height set earlier.
        setAdapter(a,0);
    }

    /**
     * Sets the adapter (no divider) and keeps the list at least minHeight pixels tall, however
     * few rows it has.
     */
    public void setAdapterWithHeight(PublishListAdapter a, int minHeight) {
        setAdapter(a);
        setMinimumHeight(minHeight);
    }

    public void setDividerHeight(int h) {
        // Only rows added later use the new margin. Existing children keep their LayoutParams
        // until they are removed.
        dividerHeight = h;
    }

    public SimpleListView(Context context) {
        super(context);
        initView();
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
