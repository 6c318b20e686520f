/*
 * Adapts a TextWatcher to an InputTextListener. After each text change it passes the EditText and
 * its new content to the callback, and it ignores the before and during notifications. The
 * constructor already registers the watcher with the EditText. bind then removes a watcher equal
 * to the new one and adds it again. Two watchers are equal when they hold the same EditText and
 * the same callback object.
 */
package app.cy.fufu.activity.personal_center;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherBinder
    implements TextWatcher
{
    private InputTextListener callback;
    private EditText editText;

    public TextWatcherBinder(EditText edittext, InputTextListener inputtextlistener)
    {
        editText = edittext;
        callback = inputtextlistener;
        edittext.addTextChangedListener(this);
    }

    public static void bind(EditText edittext, InputTextListener inputtextlistener)
    {
        TextWatcherBinder textwatcherbinder = new TextWatcherBinder(edittext, inputtextlistener);
        edittext.removeTextChangedListener(textwatcherbinder);
        edittext.addTextChangedListener(textwatcherbinder);
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // With a null callback, change notifications do nothing.
        if(callback != null)
            callback.onInputChanged(editText, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            if(obj instanceof TextWatcherBinder)
            {
                TextWatcherBinder textwatcherbinder = (TextWatcherBinder)obj;
                // Both fields are compared by reference, so binders for the same field and
                // callback count as equal.
                if(editText == textwatcherbinder.editText && callback == textwatcherbinder.callback)
                    flag = true;
            } else
            {
                flag = super.equals(obj);
            }
        }
        return flag;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
