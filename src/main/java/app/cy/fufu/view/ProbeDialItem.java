/*
 * Mutable holder of an icon, start and end angles, radius, count, state and selection flag, bound
 * to the ProbeDialView given at construction. New items start with state 0 and unselected.
 */
package app.cy.fufu.view;

import android.graphics.Bitmap;

public class ProbeDialItem {

    public Bitmap icon;
    public float startAngle;
    public float endAngle;
    public float radius;
    public int count;
    public int state;
    public boolean selected;
    final ProbeDialView dialView;


    public ProbeDialItem(ProbeDialView view) {
        this.dialView = view;
        state = 0;
        selected = false;
    }
}
