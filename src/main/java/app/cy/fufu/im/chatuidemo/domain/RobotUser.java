package app.cy.fufu.im.chatuidemo.domain;

/**
 * A service account that chats on someone's behalf (shown by its nick).
 */
public class RobotUser extends User {
}
