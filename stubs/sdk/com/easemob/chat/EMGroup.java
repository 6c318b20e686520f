// Stand-in for the Easemob IM SDK: com.easemob.chat.EMGroup, a chat group (id, name, owner,
// members, who blocked its messages) as held by the in-process server.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String description;
    private final String owner;
    private final boolean isPublic;
    private final boolean allowInvites;
    private final boolean membersOnly;
    final List<String> members = new CopyOnWriteArrayList<String>();
    final Set<String> blockedBy = new CopyOnWriteArraySet<String>();

    EMGroup(String groupId, String groupName, String description, String owner, boolean isPublic,
            boolean allowInvites, boolean membersOnly) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.isPublic = isPublic;
        this.allowInvites = allowInvites;
        this.membersOnly = membersOnly;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members, owner included. */
    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public int getAffiliationsCount() {
        return members.size();
    }

    public boolean isPublic() {
        return isPublic;
    }

    /** Whether members other than the owner may invite. */
    public boolean isAllowInvites() {
        return allowInvites;
    }

    /** Whether joining a public group needs the owner's approval. */
    public boolean isMembersOnly() {
        return membersOnly;
    }

    /** Whether the logged-in user has blocked this group's messages. */
    public boolean isMsgBlocked() {
        String me = ImServer.currentUser;
        return me != null && blockedBy.contains(me);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
