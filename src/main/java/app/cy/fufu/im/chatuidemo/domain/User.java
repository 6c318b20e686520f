package app.cy.fufu.im.chatuidemo.domain;

/**
 * A contact: IM username, display nick, avatar and the header (initial) the list is grouped by.
 */
public class User {

    private String username;
    private String nick;
    private String header;
    private String avatar;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && username != null && username.equals(((User) o).username);
    }

    @Override
    public String toString() {
        return nick == null ? username : nick;
    }
}
