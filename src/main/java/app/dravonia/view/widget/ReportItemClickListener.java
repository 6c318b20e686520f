/*
 * Turns a tap in a DoReportLayout list into a report call with the tapped KeyValueInfo's value; a
 * null item hides the layout instead.
 */
package app.dravonia.view.widget;

import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.activity.publish.KeyValueInfo;

class ReportItemClickListener implements AdapterView.OnItemClickListener{
	final DoReportLayout layout;
	
	ReportItemClickListener(DoReportLayout layout){
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		KeyValueInfo item = (KeyValueInfo)parent.getAdapter().getItem(position);
		if(item!=null){
			layout.report(item.getValue());
		}else{
			layout.hide();
		}
	}

}
