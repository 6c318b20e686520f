/*
 * Contract for objects that can return the Activity hosting them.
 */
package app.cy.fufu.activity;

import android.app.Activity;

public interface ActivityProvider {

	 Activity getHostActivity();

}
