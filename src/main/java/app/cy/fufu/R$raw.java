/*
 * Two raw resource IDs for Resources.openRawResource or MediaPlayer.create.
 */
package app.cy.fufu;

public final class R$raw {

    public static final int outgoing = 0x7f060000;

    public static final int shake_sound = 0x7f060001;
}
