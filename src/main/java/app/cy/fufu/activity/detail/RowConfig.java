/*
 * Row layout settings; create in ProRowAdapter copies columns, which defaults to 4.
 */
package app.cy.fufu.activity.detail;

public class RowConfig
{
	public int columns = 4;
	public int start;
	public int count;
}
