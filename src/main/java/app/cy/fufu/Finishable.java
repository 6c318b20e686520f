/*
 * Lets other code ask a screen to close itself.
 */
package app.cy.fufu;

public interface Finishable {
	/**
	 * 退出当前Activity.
	 */
	void finishActivity(boolean onlyActivity);

}
