/*
 * Turns the fetched list of contact names into the in-memory and stored contact map. Each name
 * becomes a User whose header is set through MainActivity.setUserHeader. Four fixed entries are
 * then added under reserved keys with localized nicknames: new friends, groups, chat room and
 * robots. The map goes to DemoHelper and ContactDao, and the contact flag is set. Event reception
 * starts here only if user details are already loaded. Finally, contact details for the names are
 * fetched and handed to ContactSaveCallback.
 */
package app.cy.fufu.activity;

import app.cy.fufu.R;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.core.ImManager;

final class ContactLoadCallback implements com.easemob.EMValueCallBack {

  public void handleContacts(java.util.List list) {
    android.content.Context context = ImManager.getInstance().getContext();
    java.util.Map map = new java.util.HashMap();
    java.util.Iterator iterator = list.iterator();
    app.cy.fufu.im.chatuidemo.domain.User user;
    // The loop ends only through the break when the iterator runs out. An empty list yields a map
    // holding just the four fixed entries.
    do {
      if (!iterator.hasNext()) {
        break;
      }
      String s = (String) iterator.next();
      user = new app.cy.fufu.im.chatuidemo.domain.User();
      user.setUsername(s);
      app.cy.fufu.activity.MainActivity.setUserHeader(s, user);
      // The map is keyed by name, so a duplicate name replaces the User added earlier.
      map.put(s, user);
    }
    while (true);
    
    // user new user
    user = new app.cy.fufu.im.chatuidemo.domain.User();
    user.setUsername("item_new_friends");
    user.setNick(context.getString(R.string.fufu_new_friends));
    // The fixed entries are put after the real contacts, so a contact whose name equals a reserved
    // key is overwritten.
    map.put("item_new_friends", user);

    // user groups
    user = new app.cy.fufu.im.chatuidemo.domain.User();
    String groups = context.getString(R.string.fufu_group_chat);
    user.setUsername("item_groups");
    user.setNick(groups);
    user.setHeader("");
    map.put("item_groups", user);

    // room
    user = new app.cy.fufu.im.chatuidemo.domain.User();
    String rooms = context.getString(R.string.fufu_chat_room);
    user.setUsername("item_chatroom");
    user.setNick(rooms);
    user.setHeader("");
    map.put("item_chatroom", user);

    // robots
    user = new app.cy.fufu.im.chatuidemo.domain.User();
    String robots = context.getString(R.string.fufu_robots);
    user.setUsername("item_robots");
    user.setNick(robots);
    user.setHeader("");
    map.put("item_robots", user);
    
    ((DemoHelper) ImManager.getInstance()).setUsers(map);
    app.cy.fufu.im.chatuidemo.db.ContactDao contactDao = new app.cy.fufu.im.chatuidemo.db.ContactDao(context);
    // Every map value is stored, including the four fixed entries, not only real contacts.
    contactDao.saveContactList(new java.util.ArrayList(map.values()));
    ImManager.getInstance().setContactListLoaded(true);
    // Reception needs both flags. If user details are still loading, this callback does not start
    // it.
    if (ImManager.getInstance().isUserDetailLoaded())
        ImManager.getInstance().startReceivingEvents();

    ((DemoHelper) ImManager.getInstance())
            .getUserManager()
            .fetchContactInfos(list, new app.cy.fufu.activity.ContactSaveCallback(this));
  }

  public void onError(int i, String message) {
    // Failure only clears the flag, so the next onConnected calls loadContactList again.
    ImManager.getInstance().setContactListLoaded(false);
  }

  public void onSuccess(Object obj) {
    handleContacts((java.util.List) obj);
  }
}
