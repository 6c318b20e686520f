/*
 * Pager tab that creates its fragment lazily, by reflection, through fragmentClass's public
 * no-argument constructor, and caches it. If construction fails, the trace is printed and null is
 * returned, and the next call tries again.
 */
package app.cy.fufu.activity.personal_center;

import android.support.v4.app.Fragment;

import app.cy.fufu.data.message.PagerTab;

public class TypePageTab extends PagerTab {
    @Override
    public Fragment getOrCreateFragment() {
        if (this.fragment == null)
            try {
                this.fragment = ((Fragment) this.fragmentClass
                        .getConstructor().newInstance());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        return this.fragment;
    }

    protected TypePageTab() {
        super(null);
    }
}
