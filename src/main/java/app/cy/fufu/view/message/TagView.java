/*
 * Text view used as a checkable tag. Its checked flag selects a red or grey background and can be
 * flipped by onTagClick or set directly with setTagCheckStatus.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.cy.fufu.R;

public class TagView extends TextView implements TagClickListener{
    private boolean checked;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checked=false;
    }


    /**
     * Grey is set first and replaced with red when checked, so each call leaves exactly one of the
     * two backgrounds.
     */
    private void updateBackground() {
        setBackgroundResource(R.drawable.grab_tag_grey);
        if (checked)
            setBackgroundResource(R.drawable.grab_tag_red);
        invalidate();
    }

    @Override
    public void onTagClick(CellPosition pos) {
        if(checked)
            checked=false;
        else
            checked=true;
        updateBackground();
    }

    public boolean getTagCheckStatus(){
        return checked;
    }

    public void setTagCheckStatus(boolean checkStatus){
        checked=checkStatus;
        updateBackground();
    }
}
