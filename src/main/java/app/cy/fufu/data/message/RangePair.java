package app.cy.fufu.data.message;

import java.io.Serializable;

/**
 * Two values of one grab setting range, e.g. a lower and an upper price or two gender toggles.
 * The holders decide the value types (Integer or Boolean).
 */
public class RangePair implements Serializable {

	private Object first;
	private Object second;

	public RangePair() {
	}

	public RangePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public Object getFirst() {
		return first;
	}

	public void setFirst(Object first) {
		this.first = first;
	}

	public Object getSecond() {
		return second;
	}

	public void setSecond(Object second) {
		this.second = second;
	}
}
