// Stand-in for the Easemob IM SDK: com.easemob.EMNotifierEvent, the event handed to an
// EMEventListener (a new message, offline messages, a command message, a delivery or read ack).
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        /** data: the received EMMessage */
        EventNewMessage,
        /** data: the received command EMMessage (CmdMessageBody) */
        EventNewCMDMessage,
        /** data: List of EMMessage received while the user was logged out */
        EventOfflineMessage,
        /** data: the sender's own EMMessage that reached the recipient */
        EventDeliveryAck,
        /** data: the sender's own EMMessage that the recipient has read */
        EventReadAck
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
