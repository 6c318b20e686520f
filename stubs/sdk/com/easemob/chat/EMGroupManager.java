// Stand-in for the Easemob IM SDK: com.easemob.chat.EMGroupManager. Groups live in the in-process
// server (ImServer) with an owner and members; this keeps the logged-in user's local list of them
// (filled by loadAllGroups) and tells the group change listeners of events that concern that user
// (events for a logged-out user wait for the next login). Blocking calls throw EaseMobException
// when the server refuses.
package com.easemob.chat;

import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> localGroups = new LinkedHashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    // ---- local list ----

    /** Loads the logged-in user's groups from the server into the local list. */
    public void loadAllGroups() {
        String me = ImServer.currentUser;
        synchronized (localGroups) {
            localGroups.clear();
            if (me == null) {
                return;
            }
            synchronized (ImServer.LOCK) {
                for (EMGroup g : ImServer.groups.values()) {
                    if (g.members.contains(me)) {
                        localGroups.put(g.getGroupId(), g);
                    }
                }
            }
        }
    }

    void clearCache() {
        synchronized (localGroups) {
            localGroups.clear();
        }
    }

    /** The local list (see loadAllGroups). */
    public List<EMGroup> getAllGroups() {
        synchronized (localGroups) {
            return new ArrayList<EMGroup>(localGroups.values());
        }
    }

    public EMGroup getGroup(String groupId) {
        synchronized (localGroups) {
            return localGroups.get(groupId);
        }
    }

    /** Refreshes the local list from the server and returns it. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        me();
        loadAllGroups();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        me();
        return group(groupId);
    }

    // ---- changes ----

    /** A group only the owner (or, if allowInvite, the members) can add people to. */
    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite)
            throws EaseMobException {
        return create(groupName, desc, members, false, allowInvite, true);
    }

    /** A group anyone can find; joining needs the owner's approval if needApprovalRequired. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApprovalRequired)
            throws EaseMobException {
        return create(groupName, desc, members, true, false, needApprovalRequired);
    }

    private EMGroup create(String name, String desc, String[] members, boolean isPublic, boolean allowInvite,
                           boolean membersOnly) throws EaseMobException {
        String me = me();
        EMGroup g = new EMGroup(UUID.randomUUID().toString().replace("-", ""), name, desc, me, isPublic,
                allowInvite, membersOnly);
        g.members.add(me);
        addMembers(g, members);
        synchronized (ImServer.LOCK) {
            ImServer.groups.put(g.getGroupId(), g);
        }
        loadAllGroups();
        return g;
    }

    /** The owner adds users directly. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        String me = me();
        EMGroup g = group(groupId);
        if (!me.equals(g.getOwner())) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "only the owner can add members");
        }
        addMembers(g, newMembers);
    }

    /**
     * A member invites users (the owner always may, others if the group allows invites). Each
     * invitee is told (onInvitationReceived); with acceptInvitationAlways they join at once and the
     * inviter is told they accepted.
     */
    public void inviteUser(final String groupId, String[] beInvited, final String reason) throws EaseMobException {
        final String me = me();
        final EMGroup g = group(groupId);
        if (!g.members.contains(me) || (!me.equals(g.getOwner()) && !g.isAllowInvites())) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "not allowed to invite to " + groupId);
        }
        boolean join = EMChatManager.getInstance().getChatOptions().getAcceptInvitationAlways();
        for (final String user : beInvited) {
            if (join) {
                addMembers(g, new String[]{user});
                ImServer.notice(me, new ImServer.GroupNotice() {
                    @Override
                    public void tell(EMGroupChangeListener l) {
                        l.onInvitationAccpted(groupId, user, reason);
                    }
                });
            }
            ImServer.notice(user, new ImServer.GroupNotice() {
                @Override
                public void tell(EMGroupChangeListener l) {
                    l.onInvitationReceived(groupId, g.getGroupName(), me, reason);
                }
            });
        }
    }

    /** The owner removes a member, who is told (onUserRemoved). */
    public void removeUserFromGroup(final String groupId, String username) throws EaseMobException {
        String me = me();
        final EMGroup g = group(groupId);
        if (!me.equals(g.getOwner()) || username.equals(me)) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "only the owner can remove members");
        }
        if (g.members.remove(username)) {
            g.blockedBy.remove(username);
            ImServer.notice(username, new ImServer.GroupNotice() {
                @Override
                public void tell(EMGroupChangeListener l) {
                    l.onUserRemoved(groupId, g.getGroupName());
                }
            });
        }
    }

    /** Joins a public group that needs no approval. */
    public void joinGroup(String groupId) throws EaseMobException {
        String me = me();
        EMGroup g = group(groupId);
        if (!g.isPublic() || g.isMembersOnly()) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "the group needs an invitation or approval");
        }
        addMembers(g, new String[]{me});
    }

    /** Asks a public group's owner to let the logged-in user in (onApplicationReceived). */
    public void applyJoinToGroup(final String groupId, final String reason) throws EaseMobException {
        final String me = me();
        final EMGroup g = group(groupId);
        if (!g.isPublic()) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "not a public group");
        }
        ImServer.notice(g.getOwner(), new ImServer.GroupNotice() {
            @Override
            public void tell(EMGroupChangeListener l) {
                l.onApplicationReceived(groupId, g.getGroupName(), me, reason);
            }
        });
    }

    /** The owner lets an applicant in; the applicant is told (onApplicationAccept). */
    public void acceptApplication(String username, final String groupId) throws EaseMobException {
        final String me = owner(groupId);
        final EMGroup g = group(groupId);
        addMembers(g, new String[]{username});
        ImServer.notice(username, new ImServer.GroupNotice() {
            @Override
            public void tell(EMGroupChangeListener l) {
                l.onApplicationAccept(groupId, g.getGroupName(), me);
            }
        });
    }

    /** The owner turns an applicant down; the applicant is told (onApplicationDeclined). */
    public void declineApplication(String username, final String groupId, final String reason) throws EaseMobException {
        final String me = owner(groupId);
        final EMGroup g = group(groupId);
        ImServer.notice(username, new ImServer.GroupNotice() {
            @Override
            public void tell(EMGroupChangeListener l) {
                l.onApplicationDeclined(groupId, g.getGroupName(), me, reason);
            }
        });
    }

    /** A member other than the owner leaves. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String me = me();
        EMGroup g = group(groupId);
        if (me.equals(g.getOwner()) || !g.members.contains(me)) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "the owner cannot leave; dissolve the group instead");
        }
        g.members.remove(me);
        g.blockedBy.remove(me);
        loadAllGroups();
    }

    /** The owner dissolves the group; the other members are told (onGroupDestroy). */
    public void exitAndDeleteGroup(final String groupId) throws EaseMobException {
        String me = owner(groupId);
        final EMGroup g = group(groupId);
        synchronized (ImServer.LOCK) {
            ImServer.groups.remove(groupId);
        }
        for (String user : g.members) {
            if (!user.equals(me)) {
                ImServer.notice(user, new ImServer.GroupNotice() {
                    @Override
                    public void tell(EMGroupChangeListener l) {
                        l.onGroupDestroy(groupId, g.getGroupName());
                    }
                });
            }
        }
        loadAllGroups();
    }

    /** A member (not the owner) stops receiving the group's messages. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        String me = me();
        EMGroup g = group(groupId);
        if (!g.members.contains(me) || me.equals(g.getOwner())) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "only members other than the owner can block");
        }
        g.blockedBy.add(me);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        String me = me();
        group(groupId).blockedBy.remove(me);
    }

    // ---- helpers ----

    /** Tells this process's listeners the group events waiting for user, if user is logged in. */
    void deliverNotices(final String user) {
        if (!user.equals(ImServer.currentUser)) {
            return;
        }
        final List<ImServer.GroupNotice> notices = ImServer.take(ImServer.groupNotices, user);
        if (notices.isEmpty()) {
            return;
        }
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                loadAllGroups();
                for (ImServer.GroupNotice n : notices) {
                    for (EMGroupChangeListener l : listeners) {
                        n.tell(l);
                    }
                }
            }
        });
    }

    private void addMembers(EMGroup g, String[] users) {
        if (users != null) {
            for (String u : Arrays.asList(users)) {
                if (u != null && !g.members.contains(u)) {
                    g.members.add(u);
                }
            }
        }
        loadAllGroups();
    }

    private static String me() throws EaseMobException {
        String me = ImServer.currentUser;
        if (me == null) {
            throw new EaseMobException(ImServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }

    private static String owner(String groupId) throws EaseMobException {
        String me = me();
        if (!me.equals(group(groupId).getOwner())) {
            throw new EaseMobException(ImServer.ERROR_NOT_ALLOWED, "only the owner can do this");
        }
        return me;
    }

    private static EMGroup group(String groupId) throws EaseMobException {
        synchronized (ImServer.LOCK) {
            EMGroup g = ImServer.groups.get(groupId);
            if (g == null) {
                throw new EaseMobException(ImServer.ERROR_GROUP_NOT_FOUND, "no group " + groupId);
            }
            return g;
        }
    }
}
