/*
 * Handles accept and refuse taps on join-request rows. The tapped item comes from the button's
 * tag, and its group and requester ids come from the "body" object of its raw JSON. The decision
 * is posted to the server, the item is marked read with its remarks updated in NotificationDao and
 * in memory, and the list is redrawn.
 */
package app.dravonia.adapter.message;

import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.db.base.NotificationBase;
import app.cy.fufu.db.message.NotificationDao;

import org.json.JSONObject;

class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;

    NotificationClickListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NotificationBase notificationBase = null;
        String groupId = null;
        String hisUserId = null;
        try {
            notificationBase = (NotificationBase) v.getTag();
            // Removing the item here and adding it again at the end moves it to the bottom of
            // items.
            adapter.items.remove(notificationBase);
            JSONObject body = new JSONObject(notificationBase.getAllData()).getJSONObject("body");
            groupId = body.getString("groupId");
            hisUserId = body.getString("otherUserId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (v.getId()) {
            case R.id.item_join_request_action_accept:
                // "1" accepts and "2" refuses. The same codes go into remarks, so the row then
                // shows the matching result.
                adapter.postJoinResult(groupId, hisUserId, "1");
                NotificationDao.getInstance(adapter.context).markRead(notificationBase.getPrimaryValue());
                NotificationDao.getInstance(adapter.context).updateRemarks(notificationBase.getPrimaryValue(), "1");
                notificationBase.setRemarks("1");
                // State "1" mirrors the markRead call on the in-memory copy.
                notificationBase.setState("1");
                break;
            case R.id.item_join_request_action_refuse:
                adapter.postJoinResult(groupId, hisUserId, "2");
                NotificationDao.getInstance(adapter.context).markRead(notificationBase.getPrimaryValue());
                NotificationDao.getInstance(adapter.context).updateRemarks(notificationBase.getPrimaryValue(), "2");
                notificationBase.setRemarks("2");
                notificationBase.setState("1");
                break;
            default:
                break;
        }
        adapter.items.add(notificationBase);
        adapter.notifyDataSetChanged();
    }
}
