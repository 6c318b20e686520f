/*
 * Pairs a button id with the label MessageDialog shows and later matches clicks against.
 */
package app.dravonia.utils;

public class DialogButton
{
  public int id;
  public CharSequence label;

  public DialogButton()
  {
  }

  public DialogButton(int id, CharSequence label)
  {
    this.id = id;
    this.label = label;
  }
}
