/*
 * Plain holder that pairs two integer ids with a fragment Class; until they are set, the ids read
 * 0 and the class reads null.
 */
package app.cy.fufu.data;

import java.io.Serializable;

public class Tab implements Serializable{
	
	private int nameId;
	private int selectorId;
	
	public Class getFragment() {
		return fragmentClass;
	}

	public int getNameId() {
		return nameId;
	}

	public int getSelectorId() {
		return selectorId;
	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	public void setSelectorId(int selectorId) {
		this.selectorId = selectorId;
	}

	public void setFragment(Class fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

	private Class fragmentClass;

}
