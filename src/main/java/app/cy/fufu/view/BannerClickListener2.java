/*
 * Callback interface that hands a clicked Banner to its implementer through onClick.
 */
package app.cy.fufu.view;

import app.cy.fufu.data.Banner;

public interface BannerClickListener2 {
    void onClick(Banner banner);
}
