/*
 * Receives a MessageDialog button choice: dialog id, button id and message view.
 */
package app.dravonia.utils;

import android.view.View;

public abstract interface ButtonSelectListener
{
  public abstract void onSelect(int dialogId, int buttonId, View messageView);
}
