/*
 * Handles Easemob group change events for MainActivity. An accepted application becomes a group
 * text message that is saved locally, passed to the notifier, and followed by a UI task. An
 * invitation is acted on only for a group already in the local group list. Group destruction and
 * user removal each post a UI task. The decline and invitation-answer callbacks do nothing.
 */
package app.cy.fufu.activity;

import app.cy.fufu.R;
import app.cy.fufu.im.core.ImManager;
import app.dravonia.utils.ChatInfoLoader;

import java.util.Iterator;

public class GroupEventListener implements com.easemob.EMGroupChangeListener {

  final MainActivity activity;

  public GroupEventListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Builds a received group message that appears to come from the accepter and is addressed to the
   * group. Its body is the accepter's name, a space, then the localized text.
   */
  public void onApplicationAccept(String groupId, String groupName, String accepter) {
      String content = activity.getResources().getString(R.string.Agreed_to_your_group_chat_application);
      com.easemob.chat.EMMessage message = com.easemob.chat.EMMessage.createReceiveMessage(com.easemob.chat.EMMessage.Type.TXT);
      message.setChatType(com.easemob.chat.EMMessage.ChatType.GroupChat);
      message.setFrom(accepter);

      message.setTo(groupId);
      // A random UUID gives this locally created message a unique id.
      message.setMsgId(java.util.UUID.randomUUID().toString());
      message.addBody(new com.easemob.chat.TextMessageBody((new StringBuilder()).append(accepter)
              .append(" ")
              .append(content)
              .toString()));
      com.easemob.chat.EMChatManager.getInstance().saveMessage(message);
      ImManager.getInstance().getNotifier().onNewMsg(message);
      activity.runOnUiThread(new ResumeCheckTask(this));
  }

  public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

  }

  /**
   * Fills an InviteMessage with the applicant, group, reason and BEAPPLYED status.
   */
  public void onApplicationReceived(String groupId,
                                    String groupName,
                                    String applicant,
                                    String reason) {
    // The time is the moment of receipt.
    app.cy.fufu.im.chatuidemo.domain.InviteMessage inviteMessage = new app.cy.fufu.im.chatuidemo.domain.InviteMessage();
    inviteMessage.setFrom(applicant);
      inviteMessage.setTime(System.currentTimeMillis());
    inviteMessage.setGroupId(groupId);
      inviteMessage.setGroupName(groupName);
    inviteMessage.setReason(reason);
      inviteMessage.setStatus(app.cy.fufu.im.chatuidemo.domain.InviteMessage.InviteMesageStatus.BEAPPLYED);

  }

  public void onGroupDestroy(String groupId, String groupName) {
    // Only the listener is passed to the task; the group id and name are not.
    activity.runOnUiThread(new LoginCheckTask(this));

  }

  public void onInvitationAccpted(String groupId, String invitee, String reason) {
  }

  public void onInvitationDeclined(String groupId, String invitee, String reason) {

  }

  public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
      // flag becomes true only when a local group has the same id. Invitations to groups missing
      // from that list return without any action.
      boolean flag = false;
      Iterator iterator = com.easemob.chat.EMGroupManager.getInstance().getAllGroups().iterator();
      com.easemob.chat.EMGroup g;
      while (iterator.hasNext())
      {
          g = ((com.easemob.chat.EMGroup) iterator.next());
          if (!g.getGroupId().equals(groupId))
              continue;
          flag = true;
          break;
      }
              if (!flag)
              {
                  return;
              }

      com.easemob.chat.EMMessage message = com.easemob.chat.EMMessage.createReceiveMessage(com.easemob.chat.EMMessage.Type.TXT);
      message.setChatType(com.easemob.chat.EMMessage.ChatType.GroupChat);
      message.setFrom(inviter);
      message.setTo(groupId);
      // The message is not saved here. ChatInfoLoader receives it with the current login's IM name
      // and reports back through activity.inviteCallback.
      new ChatInfoLoader(activity.getApplicationContext(), true)
              .load(message, activity.login.getImname(), Boolean.valueOf(true), activity.inviteCallback);
  }

  public void onUserRemoved(String groupId, String groupName) {
    // As with group destruction, the group id and name are not passed on.
    activity.runOnUiThread(new LoginRetryTask(this));

  }
}
