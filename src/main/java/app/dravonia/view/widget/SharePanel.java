/*
 * Bottom panel showing a grid of share actions. The first show() attaches it to the activity
 * window through ShowSharePanelRunnable, which sets shown; later calls only make it visible and
 * rebind the list. A tapped item is handled by SharePanelItemClickListener, which reads requestId,
 * data and requestTag from this panel, so those setters must run before the user taps. Any other
 * tap hides the panel.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class SharePanel extends LinearLayout implements View.OnClickListener{
	private ViewHolder holder;
	private GridView shareGrid;
	private SharePanelAdapter shareAdapter;
	/**
	 * Set by ShowSharePanelRunnable when the view is added to the window, and never cleared here.
	 */
	boolean shown = false;
	private List shareList;
	int requestId;
	Serializable requestTag;
	Bundle data;
	public SharePanel(Context context) {
		super(context);
		init(context,null);
	}
	
	public static void show(Activity act, SharePanel panel) {
		if (panel.shown)
			panel.display();
		else
			act.runOnUiThread(new ShowSharePanelRunnable(act,panel));
	}
	
	private void init(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_share_panel, this);
		holder = new ViewHolder(view);
		holder.setOnClickListener(R.id.view_share_btn_cancel, this);
		setOnClickListener(this);
		
		shareGrid = (GridView) holder.findView(R.id.view_share_list);
		shareGrid.setOnItemClickListener(new SharePanelItemClickListener(this));
		shareAdapter = new SharePanelAdapter(this, context);
		// shareList is still unset here because init runs inside the constructor; setShareList
		// fills the grid later.
		shareAdapter.setItems(shareList);
		shareGrid.setAdapter(shareAdapter);
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}
	
	public void display() {
		setVisibility(View.VISIBLE);
		// Rebinds the current list so that a list set while the panel was hidden is shown.
		shareAdapter.setItems(shareList);
		shareAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// The cancel button and the panel backdrop both just hide; no callback is made.
		switch (v.getId()) {
			case R.id.view_share_btn_cancel:
				hide();
				break;

			default:
				hide();
				break;
		}
	}

	public void setData(Bundle data) {
		this.data = data;
	}

	public void setRequestTag(Serializable request) {
		this.requestTag = request;
	}

	public void setRequsetId(int requestId) {
		this.requestId = requestId;
	}

	public void setShareList(List shareList) {
		this.shareList = shareList;
		shareAdapter.setItems(shareList);
		shareAdapter.notifyDataSetChanged();
	}
}
