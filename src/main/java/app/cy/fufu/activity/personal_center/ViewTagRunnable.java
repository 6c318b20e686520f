/*
 * Runnable tied to a view of LastMonthBillListActivity. run reads the view's tag as a ViewHolder,
 * which throws ClassCastException if the tag has another type.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import app.cy.fufu.fragment.detail.ViewHolder;

class ViewTagRunnable implements Runnable {

	final LastMonthBillListActivity activity;
	final View view;

	ViewTagRunnable(LastMonthBillListActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
	}
}
