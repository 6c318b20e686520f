/*
 * Bottom confirmation popup for a delete action. The first show() adds it to the activity's window
 * through ShowDeletePopupRunnable, which sets tag to true. Later calls only make it visible and
 * report code 2. Each button or backdrop tap hides the popup and reports 1 for confirm or 0
 * otherwise, always with the request id given to setRequestId.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.io.Serializable;

public class DeletePopup extends LinearLayout implements View.OnClickListener{

	private ViewHolder holder;
	private DeleteConfirmListener deleteListener;
	private DeletePopupParams params;
	private int requestId;
	/**
	 * Set to true by ShowDeletePopupRunnable once the view is in the window; getTag returns this
	 * field instead of the View tag.
	 */
	Serializable tag;
	private OnClickListener clickListener;
	public DeletePopup(Context context) {
		super(context);
		init(context,null);
	}

	/**
	 * The first call only attaches the view, so display() and its code-2 event run only on calls
	 * made after the popup is already attached.
	 */
	public static void show(Activity act, DeletePopup panel) {
		if (panel.tag!=null&&(Boolean)panel.tag) {
			panel.display();
		} else {
			act.runOnUiThread(new ShowDeletePopupRunnable(act,panel));
		}
	}

	/**
	 * Wires both buttons and the popup itself to onClick; the icon and labels are applied by
	 * setParams.
	 */
	private void init(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_deletepopup, this);
		holder = new ViewHolder(view);
		int[] ids = new int[]{R.id.comm_btn_confirm, R.id.comm_btn_delete};
		for (int i = 0; i < ids.length; i++) {
			holder.setOnClickListener(ids[i], this);
		}
		setClickable(true);
		setOnClickListener(this);

		if(params!=null)
		{	
			if(params.iconResId!=0)
				holder.setImageResource(R.id.delete_popup_icon,params.iconResId);
			if(params.deleteText!=null)
				holder.setText(R.id.comm_btn_delete,params.deleteText);
			if(params.cancelText!=null)
				holder.setText(R.id.comm_btn_cancel,params.cancelText);
			if(params.confirmText!=null)
				holder.setText(R.id.comm_btn_confirm,params.confirmText);
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void notifyDeleteConfirm(int requestId, int deleteType){
		if(deleteListener!=null){
			deleteListener.onDeleteConfirm(requestId, deleteType);
		}
	}
	
	public void display() {
		setVisibility(View.VISIBLE);
		notifyDeleteConfirm(requestId, 2);
	}

	public boolean isShowing(){
		return getVisibility()==View.VISIBLE;
	}
	
	@Override
	public Serializable getTag(){
		return tag;
	}

	@Override
	public void onClick(View v) {
		// A tap on the popup itself, outside its buttons, counts as cancel. Each branch hides
		// before notifying, so the listener sees the popup already gone.
		if(v ==this){
			hide();
			notifyDeleteConfirm(requestId,0);
		}else{
			// Only the confirm button yields 1; the delete button and any other id yield 0.
			switch (v.getId()) {
			case R.id.comm_btn_confirm:
				hide();
				notifyDeleteConfirm(requestId,1);
				break;
			case R.id.comm_btn_delete:
				hide();
				notifyDeleteConfirm(requestId, 0);
				break;
			default:
				hide();
				notifyDeleteConfirm(requestId, 0);
				break;
			}
		}
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		if(l!=this){
			clickListener = l;
		}else{
			super.setOnClickListener(l);
		}
	}

	public void setOnDeleteConfirmListener(DeleteConfirmListener l) {
		deleteListener = l;
	}
	
	/**
	 * A zero icon or a null text leaves that part of the layout as inflated. The fields are
	 * applied at once, so this must be called after construction.
	 */
	public void setParams(DeletePopupParams delParams) {
		this.params = delParams;
		if(params!=null)
		{	
			if(params.iconResId!=0)
				holder.setImageResource(R.id.delete_popup_icon,params.iconResId);
			if(params.deleteText!=null)
				holder.setText(R.id.comm_btn_delete,params.deleteText);
			if(params.cancelText!=null)
				holder.setText(R.id.comm_btn_cancel,params.cancelText);
			if(params.confirmText!=null)
				holder.setText(R.id.comm_btn_confirm,params.confirmText);
		}
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	
}
