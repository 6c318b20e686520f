/*
 * Handles taps on the emoticon grid by editing the chat activity's message box. A normal key is
 * resolved by reflection to a public static field of SmileUtils, and that field's value is
 * rendered and appended. The delete key removes the emoticon token or the single character just
 * before the cursor. Taps are ignored while voice input is visible, and any exception is
 * swallowed, leaving the text unchanged.
 */
package app.cy.fufu.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.im.chatuidemo.adapter.ExpressionAdapter;
import app.cy.fufu.im.chatuidemo.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionClickListener implements AdapterView.OnItemClickListener {

    final FufuSecretaryChatActivity activity;
    final ExpressionAdapter adapter;

    ExpressionClickListener(FufuSecretaryChatActivity context , ExpressionAdapter adapter) {
        this.activity = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long ignored) {
        String key = adapter.getItem(position);

        try {
            // With the voice input panel showing, emoticon taps do nothing.
            if (activity.voiceInputView.getVisibility() == View.VISIBLE) {
                return;

            }
            if (key != "delete_expression") {
                // The adapter key must match a public static field name in SmileUtils; getField
                // throws for an unknown key, and the catch below drops the tap.
                Class clazz = Class.forName("app.cy.fufu.im.chatuidemo.utils.SmileUtils");
                Field field = clazz.getField(key);
                activity.messageEdit.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
            } else {
                if (!TextUtils.isEmpty(activity.messageEdit.getText())) {

                    // Deletion works from the cursor, not the end of the text, and does nothing
                    // when the cursor is at position 0.
                    int selectionStart = activity.messageEdit.getSelectionStart();
                    if (selectionStart > 0) {
                        String body = activity.messageEdit.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        // Finds the nearest "[" before the cursor. For "hi[smile]" with the cursor
                        // at 9, i is 2 and the candidate token is "[smile]". If SmileUtils knows
                        // that token, the range 2..9 is deleted; otherwise only the character at 8
                        // is removed.
                        int i = tempStr.lastIndexOf("[");
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                activity.messageEdit.getEditableText().delete(i, selectionStart);
                            else
                                activity.messageEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                        } else {
                            // No "[" before the cursor means there is no emoticon token, so
                            // exactly one character is deleted.
                            activity.messageEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

    }

}
