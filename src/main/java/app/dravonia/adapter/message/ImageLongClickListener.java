/*
 * Long-press handler for an image message. It opens the context-menu activity for a result under
 * request code 3, passing the row position and the ordinal of the IMAGE type.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ContextMenu;

import com.easemob.chat.EMMessage.Type;

class ImageLongClickListener implements View.OnLongClickListener {
	final int position;
	final SecretaryChatAdapter adapter;
	ImageLongClickListener(SecretaryChatAdapter chatAdapter, int position) {
		adapter = chatAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class)).putExtra("position", position)
				.putExtra("type", Type.IMAGE.ordinal()), 3);
		// Returning true marks the long press as consumed, so no ordinary click follows it.
		return true;
	}
}
