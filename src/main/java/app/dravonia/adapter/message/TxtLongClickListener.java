/*
 * Long-press handler for a text message. It starts the context-menu activity for a result under
 * request code 3 with the row position and the TXT type ordinal, then returns true to consume the
 * press.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ContextMenu;

import com.easemob.chat.EMMessage.Type;

class TxtLongClickListener implements View.OnLongClickListener {
	final int position;
	final SecretaryChatAdapter adapter;

	TxtLongClickListener(SecretaryChatAdapter chatAdapter, int position) {
		adapter = chatAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// 长按文字消息,进入上下文菜单
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class)).putExtra("position", position)
				.putExtra("type", Type.TXT.ordinal()), 3);
		return true;
	}
}
