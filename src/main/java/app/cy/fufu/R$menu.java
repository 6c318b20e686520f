/*
 * Holds six menu resource IDs, consecutive from 0x7f0f0000 in name order, for MenuInflater.inflate
 * to build menus from.
 */
package app.cy.fufu;

public final class R$menu {

    public static final int context_contact_list = 0x7f0f0000;

    public static final int context_tab_contact = 0x7f0f0001;

    public static final int delete_contact = 0x7f0f0002;

    public static final int delete_message = 0x7f0f0003;

    public static final int menu_scolltest = 0x7f0f0004;

    public static final int remove_from_blacklist = 0x7f0f0005;
}
