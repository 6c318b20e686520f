package app.cy.fufu.view.wheel;

/**
 * Told each time a WheelView's current item changes, by touch or by setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
