package app.cy.fufu.activity.publish;

import android.view.View;

/**
 * Click listener for one list row (or a view inside it). A click is reported to the
 * ItemClickListener with the row view, the clicked view, the adapter and the row position; with a
 * null listener the click is dropped.
 */
public class ItemClickDispatcher implements View.OnClickListener {
    private ItemClickListener listener;
    private View itemView;
    private int position;
    private PublishListAdapter adapter;

    public ItemClickDispatcher(ItemClickListener listener, View itemView, int position, PublishListAdapter adapter) {
        this.listener = listener;
        this.itemView = itemView;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(itemView, v, adapter, position);
        }
    }
}
