// Stand-in for the Easemob IM SDK: com.easemob.chat.MessageBody, the base of a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
