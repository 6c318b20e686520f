/*
 * Parcelable creator that rebuilds a PagerTab through its Parcel constructor and allocates typed
 * arrays.
 */
package app.cy.fufu.data.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerTabCreator implements Parcelable.Creator {
	public PagerTab createFromParcel(Parcel in) {
		return new PagerTab(in);
	}

	public PagerTab[] newArray(int size) {
		return new PagerTab[size];
	}
}
