/*
 * List item click callback that also receives the payload ItemClickDispatcher was created with.
 */
package app.dravonia.utils;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

public interface ItemClickCallback {

	public void onItemClick(AdapterView parent, View view, int position, long id,
                            Serializable payload);
}
