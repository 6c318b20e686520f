/*
 * Footer row for a message list that inflates message_list_footer into itself in the constructor.
 * The status text view is looked up only when getRef is called, so getStatusView returns null
 * until then.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.utils.ViewFinder;

public class MessageListFooter extends RelativeLayout {
    private TextView statusView;

    public MessageListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.message_list_footer, this);

    }

    public void getRef() {
        statusView = (TextView) ViewFinder.findView(this,R.id.list_footer_text);

    }

    public TextView getStatusView() {
        return statusView;
    }
}
