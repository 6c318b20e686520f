/*
 * Builds a focusable drop-down popup from a fixed layout and sends clicks on the given child ids
 * to one shared listener; showBelow then anchors any popup under a view and returns the same
 * window.
 */
package app.cy.fufu.activity.personal_center.space;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

public class ActionPopup extends PopupWindow{
    private LayoutInflater inflater;
    private Context context;
    private ViewHolder viewFinder;

    public ActionPopup(Context context, int[] ids, View.OnClickListener listener){
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_more_action_view,null);
        viewFinder = new ViewHolder(rootView);
        // A null or empty id array leaves the popup with no click handlers; every id gets the same
        // listener, so that listener has to tell clicks apart by view id.
        if (ids!=null&&ids.length>0){
            for (int i=0;i<ids.length;i++){
                viewFinder.setOnClickListener(ids[i],listener);
            }
        }
        setContentView(rootView);
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // Android releases.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    public static PopupWindow showBelow(PopupWindow popupWindow,View anchor,int xOff,int yOff) {
        popupWindow.showAsDropDown(anchor,xOff,yOff);
        return popupWindow;
    }

}
