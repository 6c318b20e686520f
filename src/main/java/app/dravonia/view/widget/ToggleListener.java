package app.dravonia.view.widget;

public interface ToggleListener {
    public void onStateChanged(boolean state, boolean interrupted);
}
