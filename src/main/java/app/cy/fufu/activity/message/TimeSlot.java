/*
 * One selectable time slot: a name used when selections are joined, a value shown in the row, and
 * a selection flag.
 */
package app.cy.fufu.activity.message;

public class TimeSlot {
	public String name;
	public String value;
	public boolean selected = false;
}
