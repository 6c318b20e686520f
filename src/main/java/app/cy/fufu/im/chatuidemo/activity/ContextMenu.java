package app.cy.fufu.im.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.FufuSecretaryChatActivity;

import com.easemob.chat.EMMessage;

/**
 * The long-press menu of a chat row (extras "position" and "type", the message type's ordinal):
 * copy (text only) and delete. The choice comes back as the result code
 * (FufuSecretaryChatActivity.RESULT_CODE_COPY / RESULT_CODE_DELETE) with the position.
 */
public class ContextMenu extends Activity implements View.OnClickListener {

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra("position", -1);
        int type = getIntent().getIntExtra("type", -1);
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        if (type == EMMessage.Type.TXT.ordinal()) {
            menu.addView(item(R.string.copy_message, FufuSecretaryChatActivity.RESULT_CODE_COPY, pad));
        }
        menu.addView(item(R.string.delete_message, FufuSecretaryChatActivity.RESULT_CODE_DELETE, pad));
        setContentView(menu);
    }

    private TextView item(int text, int resultCode, int pad) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setPadding(pad, pad, pad, pad);
        item.setTag(resultCode);
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View v) {
        setResult((Integer) v.getTag(), new Intent().putExtra("position", position));
        finish();
    }
}
