/*
 * Lets a caller replace the dialog's default camera and album actions.
 */
package app.cy.fufu.activity.publish;

public interface PhotoPickListener {
    void onCameraPick();
    void onAlbumPick();
}
