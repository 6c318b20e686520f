/*
 * Every instance holds row 0, column 0 and state 0.
 */
package app.cy.fufu.view.message;

public class CellPosition {
    public final int row;
    public final int column;
    private int state;

    public CellPosition()  {
        row = 0;
        column = 0;
        state = 0;
    }
}
