// Stand-in for the Easemob IM SDK: com.easemob.chat.CmdMessageBody, a command (pass-through)
// message's content; command messages are handed to listeners but not kept in conversations.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
