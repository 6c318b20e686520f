package app.cy.fufu.im.cache;

import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.im.chatuidemo.DemoHelper;

/**
 * What was looked up for the logged-in account's chats and is kept in memory: the peers' and
 * groups' names and avatars (DemoHelper.chatInfos) and the avatar pictures of the chat rows.
 * Emptied on logout, so the next account looks them up again.
 */
public class ChatCache {

    private static final ChatCache INSTANCE = new ChatCache();

    public static ChatCache getInstance() {
        return INSTANCE;
    }

    public void clearAll() {
        DemoHelper.chatInfos.clear();
        FufuSecretaryChatActivity.bitmapCache.clear();
    }
}
