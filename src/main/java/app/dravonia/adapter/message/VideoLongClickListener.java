/*
 * Long-press handler for a video message. It opens the context-menu activity for a result under
 * request code 3, passing the row position and the VIDEO type ordinal.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ContextMenu;

import com.easemob.chat.EMMessage.Type;

class VideoLongClickListener implements View.OnLongClickListener {
	final int position;
	final SecretaryChatAdapter adapter;
	VideoLongClickListener(SecretaryChatAdapter chatAdapter, int position) {
		adapter = chatAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class)).putExtra("position", position)
				.putExtra("type", Type.VIDEO.ordinal()), 3);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
