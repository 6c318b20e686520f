package app.cy.fufu.im.chatuidemo.domain;

/**
 * A friend or group invitation / application and how it was answered.
 */
public class InviteMessage {

    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    private String groupId;
    private String groupName;
    private int id;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public enum InviteMesageStatus {
        /** invited by someone */
        BEINVITEED,
        /** the other side refused */
        BEREFUSED,
        /** the other side agreed */
        BEAGREED,
        /** someone applied to join the group */
        BEAPPLYED,
        /** this user agreed */
        AGREED,
        /** this user refused */
        REFUSED
    }
}
