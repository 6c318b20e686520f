/*
 * Plain Serializable holder for one friend entry's fields; interested starts as false.
 */
package app.cy.fufu.activity.personal_center;

import java.io.Serializable;

public class FriendInfo implements Serializable {

    public String id;

    public String icon;

    public String title;

    public String orderType;

    public String city;

    public boolean interested = false;

    public int gender;
}
