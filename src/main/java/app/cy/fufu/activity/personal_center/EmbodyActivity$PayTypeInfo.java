/*
 * Holds one payout channel's display and binding data: numeric type, label, icon resource, account
 * string, and a bound flag that starts false.
 */
package app.cy.fufu.activity.personal_center;

import java.io.Serializable;

/* 所有支付方式的基本信息 */
public class EmbodyActivity$PayTypeInfo implements Serializable {
    public int type;
    public String name;
    public int icon;
    public boolean isBound; // 是否绑定

    public String account;

    public EmbodyActivity$PayTypeInfo() {
        this.isBound = false;
    }
}
