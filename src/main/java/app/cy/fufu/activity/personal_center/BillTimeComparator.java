/*
 * Orders bills newest first by timeStamp for a standard sort, and casts both arguments to
 * BillInfo, so any other element type throws ClassCastException.
 */
package app.cy.fufu.activity.personal_center;

import java.util.Comparator;

class BillTimeComparator implements Comparator<Object> {

	final LastMonthBillListActivity activity;

	BillTimeComparator(LastMonthBillListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns 1 when the second bill is newer, so larger timestamps sort first; e.g. 100 against
	 * 200 gives 1. A null on either side compares as equal.
	 */
	public int compareTimeStamps(BillInfo billInfo, BillInfo billInfo1) {
		if ((billInfo == null) || (billInfo1 == null))
			return 0;
		if (billInfo1.timeStamp > billInfo.timeStamp)
			return 1;
		if (billInfo1.timeStamp < billInfo.timeStamp)
			return -1;
		return 0;
	}

	@Override
	public int compare(Object billInfo, Object billInfo1) {
		return compareTimeStamps((BillInfo) billInfo, (BillInfo) billInfo1);
	}
}
