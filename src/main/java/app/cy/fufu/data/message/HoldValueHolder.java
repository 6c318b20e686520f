package app.cy.fufu.data.message;

/**
 * <p>Holds an arbitrary {@link Object} value.</p>
 *
 */
public interface HoldValueHolder {
	/**
	 * <p>Sets the value held by this object.</p>
	 *
	 */
	public void setHoldValue(Object value);

	/**
	 * <p>Returns the value held by this object.</p>
	 *
	 */
	public Object getHoldValue();
}
