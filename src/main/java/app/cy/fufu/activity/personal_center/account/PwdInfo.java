/*
 * Serializable holder for a user name and password; STAG holds the class's full name as a string
 * key.
 */
package app.cy.fufu.activity.personal_center.account;

import java.io.Serializable;

public class PwdInfo implements Serializable {
    public static final String STAG = "app.cy.fufu.activity.personal_center.account.PwdInfo";

    public String userName;
    public String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
