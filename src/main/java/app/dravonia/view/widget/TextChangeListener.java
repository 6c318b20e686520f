package app.dravonia.view.widget;

/**
 * Receives the new text value after an input changes.
 */
public interface TextChangeListener {
    public void onTextChanged(CharSequence value);
}
