/*
 * Holds the container, label and icon of one top navigation item, finding label and icon inside
 * the content view by id through ViewFinder. It switches the item between text, icon and hidden
 * display purely by toggling visibility. The container must be made visible again by showText or
 * showIcon after hide.
 */
package app.cy.fufu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravonia.utils.ViewFinder;

class TopNavItemHolder{
    private View container;
    private TextView label;
    private ImageView icon;
    final TopNavView topNav;

    TopNavItemHolder(TopNavView topNav, View container, View content, int viewId, int iconViewId) {
        this.topNav = topNav;
        this.container = container;
        this.label = (TextView) ViewFinder.findView(content, viewId);
        this.icon = (ImageView) ViewFinder.findView(content, iconViewId);

    }


    public TextView getLabel() {
        return label;
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Unlike showIcon, this leaves the icon's visibility unchanged.
     */
    public void showText(int stringResourceId){
        label.setText(stringResourceId);
        container.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
    }

    // type: 0 hides the item, 1 shows a string resource, 2 shows an image resource
    public void show(int type, int value){
        // Any type other than 0, 1 or 2 matches no case and changes nothing.
        switch(type){
            case 0:
                hide();
                break;
            case 1:
                showText(value);
                break;
            case 2:
                showIcon(value);
                break;
        }
    }

    public void showIcon(int imageResourceId){
        icon.setImageResource(imageResourceId);
        container.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
    }


    /**
     * Hides the container as well as both children, so either show method has to re-show the
     * container.
     */
    public void hide(){
        container.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
    }
}
