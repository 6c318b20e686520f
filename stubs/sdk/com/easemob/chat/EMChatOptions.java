// Stand-in for the Easemob IM SDK: com.easemob.chat.EMChatOptions, the client's chat settings
// (read/delivery acks, automatic acceptance of group invitations, chat room owner leaving).
package com.easemob.chat;

public class EMChatOptions {

    private volatile boolean requireAck = true;
    private volatile boolean requireDeliveryAck = false;
    private volatile boolean acceptInvitationAlways = true;
    private volatile boolean chatroomOwnerLeaveAllowed = true;

    EMChatOptions() {
    }

    /** Whether a chat room's owner may leave it (leaveChatRoom is refused otherwise). */
    public void allowChatroomOwnerLeave(boolean allow) {
        chatroomOwnerLeaveAllowed = allow;
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return chatroomOwnerLeaveAllowed;
    }

    /** Whether ackMessageRead tells the sender. */
    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    /** Whether a sender is told (EventDeliveryAck) that a one-to-one message arrived. */
    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    /** Whether invited users join a group at once (otherwise they are only told of the invitation). */
    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
