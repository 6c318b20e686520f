/*
 * Callback that receives the CellPosition of a clicked tag.
 */
package app.cy.fufu.view.message;

public interface TagClickListener{
    public void onTagClick(CellPosition pos);
}
