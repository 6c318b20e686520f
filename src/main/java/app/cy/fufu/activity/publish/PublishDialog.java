/*
 * A Dialog that stores three values set by its caller: a ViewHolder, an int position and a
 * Serializable payload. Whoever opens it can read them back later, and the dialog does nothing
 * with them itself. Each field stays null or zero until its setter is called.
 */
package app.cy.fufu.activity.publish;

import android.app.Dialog;
import android.content.Context;

import app.cy.fufu.fragment.detail.ViewHolder;

import java.io.Serializable;

public class PublishDialog extends Dialog {

    private ViewHolder holder;
    private int position;
    private Serializable data;

    public PublishDialog(Context context, int theme) {
        super(context, theme);
    }

    public ViewHolder getHolder() {
        return holder;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public Serializable getData() {
        return data;
    }

}
