/*
 * Clickable row that shows a chosen time text and opens a ListPickerDialog when clicked. The
 * constructor inflates timer_selector into itself and creates the dialog. Next it shows a hint
 * text taken from the view's attributes, then wires the click and item-pick listeners. getRef must
 * run first, because the later steps use valueText and timerDialog.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.dialog.ListPickerDialog;
import app.dravonia.utils.ViewFinder;

public class TimerSelector extends RelativeLayout{
    /**
     * -1 means nothing has been picked. While it stays below 0, getSelectorValue returns null even
     * if text is shown. setSelectorValue changes only the text, never this index.
     */
    int selectedIndex=-1;

    ListPickerDialog timerDialog;
    TextView valueText;

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private int defaultTextId;

    public TimerSelector(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getRef();
        readAttributes(context,attrs);
        bindListeners();
    }

    private void bindListeners() {
        rootView.setOnClickListener(new TimerClickListener(this));
        timerDialog.setItemPickListener(new TimerItemPickListener(this));
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.TimerSelector);
        // Index 0 of the TimerSelector styleable supplies the hint string resource;
        // register_select_hint is used when it is absent.
        defaultTextId= a.getResourceId(0,
                R.string.register_select_hint);
        valueText.setText(defaultTextId);
        a.recycle();
    }

    private void getRef(){
        rootView= inflater.inflate(R.layout.timer_selector,this);
        valueText = (TextView)ViewFinder.findView(rootView,R.id.grab_config_timer_value);
        timerDialog = new ListPickerDialog(context);
    }

    public String getSelectorValue(){
        String timeStamp=null;
        if(selectedIndex>-1)
            timeStamp= (String) valueText.getText();
        return timeStamp;
    }

    public void setSelectorValue(String timeStamp){
        valueText.setText(timeStamp);
    }

}
