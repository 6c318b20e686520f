/*
 * Handler bound to a RotateController: any message it receives runs updateIcon.
 */
package app.cy.fufu.anim;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息后更新图标并开始转动
 */
class RotateHandler extends Handler {

	final RotateController owner;

	RotateHandler(RotateController owner) {

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		owner.updateIcon();
		super.handleMessage(msg);
	}

}
