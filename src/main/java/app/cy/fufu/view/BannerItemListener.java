/*
 * Callback interface that receives a single Banner item through onClick.
 */
package app.cy.fufu.view;

import app.cy.fufu.data.Banner;

public interface BannerItemListener {
    public void onClick(Banner item);
}
