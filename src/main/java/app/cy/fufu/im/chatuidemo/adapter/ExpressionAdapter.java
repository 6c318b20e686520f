package app.cy.fufu.im.chatuidemo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.cy.fufu.im.chatuidemo.utils.SmileUtils;

import java.util.List;

/**
 * Cells of the expression panel. Items are SmileUtils field names ("ee_1" ...) or
 * "delete_expression"; each cell shows the expression itself, the last one a delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public static final String DELETE = "delete_expression";

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> names) {
        super(context, textViewResourceId, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            int pad = (int) (6 * getContext().getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
        }
        String name = getItem(position);
        String text;
        if (DELETE.equals(name)) {
            text = "\u232b";
        } else {
            try {
                text = (String) SmileUtils.class.getField(name).get(null);
            } catch (Exception e) {
                text = "";
            }
        }
        cell.setText(text);
        return cell;
    }
}
