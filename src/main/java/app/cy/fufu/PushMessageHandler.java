/*
 * Filters incoming push messages and rewrites them before they are shown.
 * dealWithNotificationMessage passes a message on to the default handling only when its body's
 * dstUserId equals the logged-in user's id. getNotification branches on builder_id. Depending on
 * the id, it may pass the message to NotificationSender, store it through NotificationDao,
 * broadcast the "app.cy.fufu.MessageFragment" action, or set a localized title, ticker or text
 * before the library builds the Notification. Exceptions are swallowed in both methods.
 */
package app.cy.fufu;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.cy.fufu.db.message.NotificationDao;
import app.cy.fufu.push.NotificationSender;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

class PushMessageHandler extends UmengMessageHandler {
	final CrashApplication application;

	PushMessageHandler(CrashApplication crashApplication) {
		this.application = crashApplication;
	}

	@Override
	public void dealWithCustomMessage(Context context, UMessage msg) {
		// Custom messages get only the library's default handling.
		super.dealWithCustomMessage(context, msg);
	}

	@Override
	public void dealWithNotificationMessage(Context context, UMessage msg) {
		try {
			// A body without dstUserId throws JSONException, and the catch below drops the message
			// without showing it; for example, dstUserId "42" is shown only when login.getUserId()
			// returns "42".
			JSONObject json = msg.getRaw().getJSONObject("body");
			String dstUserId = json.getString("dstUserId");
			if (application.login.getUserId().equals(dstUserId)) {
				super.dealWithNotificationMessage(context, msg);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public Notification getNotification(Context context, UMessage msg) {
		try {
			Notification notification;
			// Id 13 goes to NotificationSender in MODE_DETAIL and is not saved through
			// NotificationDao here.
			if (msg.builder_id == 13) {
				NotificationSender.getInstance(application).handleMessage(msg, null, NotificationSender.MODE_DETAIL);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 12 || msg.builder_id == 11) {
				NotificationDao.getInstance(application).saveSecretary(msg);
				application.sendBroadcast(new Intent("app.cy.fufu.MessageFragment"));
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 8 || msg.builder_id == 9) {
				application.sendBroadcast(new Intent("app.cy.fufu.MessageFragment"));
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 5) {
				// Ids 5 and 6 replace the title and ticker with fixed strings but keep the text
				// that arrived with the message.
				msg.title = context.getResources().getString(R.string.nty_store_add_title);
				msg.ticker = context.getResources().getString(R.string.nty_store_add_ticker);
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 6) {
				msg.title = context.getResources().getString(R.string.nty_goods_add_title);
				msg.ticker = context.getResources().getString(R.string.nty_goods_add_ticker);
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 18) {
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 21) {
				msg.title = context.getResources().getString(R.string.service_title);
				msg.ticker = context.getResources().getString(R.string.nty_product_dispatch_ticker);
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 22) {
				// Title and ticker are both set from the same resource here.
				msg.title = context.getResources().getString(R.string.username_can_not_empty);
				msg.ticker = context.getResources().getString(R.string.username_can_not_empty);
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else if (msg.builder_id == 23) {
				msg.title = context.getResources().getString(R.string.upgrade_title);
				msg.ticker = context.getResources().getString(R.string.upgrade_title);
				NotificationDao.getInstance(application).saveNotification(msg);
				notification = super.getNotification(context, msg);
			} else {
				JSONObject json = msg.getRaw().getJSONObject("body");
				String nickName = json.getString("nickname");
				String titileName = json.getString("title");
				if (msg.builder_id == 1) {
					// The text and ticker are the same "@ " string formatted with the nickname and
					// the title.
					msg.text = "@ " + context.getResources().getString(R.string.nty_purchaser_buy_text, nickName, titileName);
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_purchaser_buy_text, nickName, titileName);
				} else if (msg.builder_id == 2) {
					msg.text = "@ " + context.getResources().getString(R.string.nty_purchaser_order_cancel_text, nickName, titileName);
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_purchaser_order_cancel_text, nickName, titileName);
				} else if (msg.builder_id == 3 || msg.builder_id == 4) {
					// Ids 3 and 4 differ only in the text; both use the same ticker format.
					if (msg.builder_id == 3) {
						msg.text = "@ " + context.getResources().getString(R.string.nty_purchaser_order_receive_text);
					} else {
						msg.text = "@ " + context.getResources().getString(R.string.nty_purchaser_order_confirm_text);
					}
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_purchaser_order_receive_ticker, nickName, titileName);
				} else if (msg.builder_id == 7) {
					msg.text = "@ " + context.getResources().getString(R.string.nty_purchaser_after_sale_text, nickName);
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_purchaser_after_sale_text, nickName);
				} else if (msg.builder_id == 10) {
					// Id 10 is the only id in this group that broadcasts, and it does so here and
					// again after saving below.
					application.sendBroadcast(new Intent("app.cy.fufu.MessageFragment"));
					msg.text = "@ " + context.getResources().getString(R.string.nty_salesman_delivery_text, nickName, titileName);
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_salesman_delivery_text, nickName, titileName);
				} else if (msg.builder_id == 14) {
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_salesman_add_text, nickName, titileName);
					msg.text = "@ " + context.getResources().getString(R.string.nty_salesman_add_text, nickName, titileName);
				} else if (msg.builder_id == 15) {
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_salesman_text, nickName, titileName);
					msg.text = "@ " + context.getResources().getString(R.string.nty_salesman_text, nickName, titileName);
				} else if (msg.builder_id == 16) {
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_salesman_comment_text, nickName, titileName);
					msg.text = "@ " + context.getResources().getString(R.string.nty_salesman_comment_text, nickName, titileName);
				} else if (msg.builder_id == 17) {
					// Id 17 formats with the title only, not the nickname.
					msg.ticker = "@ " + context.getResources().getString(2131166231, titileName);
					msg.text = "@ " + context.getResources().getString(2131166231, titileName);
				} else if (msg.builder_id == 19) {
					msg.ticker = "@ " + context.getResources().getString(R.string.nty_turnover_login_ticker);
					msg.text = "@ " + context.getResources().getString(R.string.nty_turnover_login_text);
				} else if (msg.builder_id == 20) {
					// Id 20 sets the title and ticker without the "@ " prefix and returns after
					// its own save, so it skips the shared save below.
					msg.title = context.getResources().getString(R.string.nty_question_title);
					msg.ticker = context.getResources().getString(R.string.nty_question_ticker);
					NotificationDao.getInstance(application).saveNotification(msg);
					return super.getNotification(context, msg);
				}
				NotificationDao.getInstance(application).saveNotification(msg);
				if (msg.builder_id == 10) {
					application.sendBroadcast(new Intent("app.cy.fufu.MessageFragment"));
				}
				notification = super.getNotification(context, msg);
			}
			return notification;

		} catch (Exception e) {
			return super.getNotification(context, msg);
		}
	}
}
