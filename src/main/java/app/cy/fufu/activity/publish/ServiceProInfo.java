/*
 * Serializable record of one protection option: numeric id, name, and default and current enabled
 * flags.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;

public class ServiceProInfo implements Serializable {

	public int pro_id;
	public String pro_name;
	public boolean def_enable;
	public boolean pro_enable;
}
