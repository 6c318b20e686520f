/*
 * Receives each digit change with old and new arrays, and completion.
 */
package app.dravonia.view.widget;

public interface PasswordListener {

    public void onPasswordChanged(int requestId, String previous[], String current[]);

    public void onPasswordComplete(int requestId, String digits[]);
}
