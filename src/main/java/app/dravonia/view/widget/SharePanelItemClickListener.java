/*
 * On a grid tap, runs the tapped ShareAction with the panel's request id, data bundle and request
 * tag, passing 1 as its third argument, then hides the panel.
 */
package app.dravonia.view.widget;

import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.share.ShareAction;

class SharePanelItemClickListener implements AdapterView.OnItemClickListener {
	final SharePanel panel;
	
	SharePanelItemClickListener(SharePanel panel){
		this.panel = panel;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ShareAction action = (ShareAction) parent.getAdapter().getItem(
				position);
		action.share(panel.requestId, panel.data, 1,
				panel.requestTag);
		panel.hide();
	}
	
}
