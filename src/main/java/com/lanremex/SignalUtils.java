package com.lanremex;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * Signal and cell helpers for CellStateMonitor, which hands in the TelephonyManager they read.
 */
class SignalUtils
{
	static TelephonyManager telephony;

	/**
	 * GSM ASU (0-31) to dBm: 2 * asu - 113, so 0 gives -113 and 31 gives -51. 99 (unknown) and
	 * other out-of-range values give -113.
	 */
	static int convertSignal(int asu)
	{
		if (asu < 0 || asu > 31)
			return -113;
		return 2 * asu - 113;
	}

	/**
	 * Id of the serving cell: the GSM cell id or the CDMA base station id; -1 when unknown.
	 */
	static int currentCellId()
	{
		if (telephony == null)
			return -1;
		CellLocation location = telephony.getCellLocation();
		if (location instanceof GsmCellLocation)
			return ((GsmCellLocation) location).getCid();
		if (location instanceof CdmaCellLocation)
			return ((CdmaCellLocation) location).getBaseStationId();
		return -1;
	}
}
