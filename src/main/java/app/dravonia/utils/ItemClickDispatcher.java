/*
 * Adapts AdapterView item clicks to ItemClickCallback, forwarding each click with a fixed payload
 * chosen at construction.
 */
package app.dravonia.utils;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

public class ItemClickDispatcher implements AdapterView.OnItemClickListener  {

	private ItemClickCallback callback;
	private Serializable payload;
	
	public ItemClickDispatcher(ItemClickCallback callback,Serializable payload){
		this.callback = callback;
		this.payload = payload; 
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A null callback turns clicks into a no-op instead of throwing.
		if(this.callback!=null)
			this.callback.onItemClick(parent,view,position,id,payload);
	}
	
}
