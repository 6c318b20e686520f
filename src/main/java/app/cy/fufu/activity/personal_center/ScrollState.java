/*
 * Holds touch start, current and offset coordinates. The offsets are set to zero here, and the
 * other fields start at Java's default of zero.
 */
package app.cy.fufu.activity.personal_center;

public class ScrollState
{
    public int currentX;
    public int offsetX;
    public int offsetY;
    public int startX;
    public int startY;

    public ScrollState()
    {
        offsetX = 0;
        offsetY = 0;
    }
}
