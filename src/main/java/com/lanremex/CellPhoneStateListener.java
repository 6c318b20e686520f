/*
 * Forwards telephony callbacks into the shared fields of a CellStateMonitor. A cell location
 * change updates the location, the cell id and, for GSM, the lac, but it is skipped while the
 * monitor reports a call in progress. Losing service clears the cell list. Both signal callbacks
 * turn a reading into a value by monitor.networkType and pass it to updateSignal. Each callback
 * catches Throwable, so a failure is printed instead of being thrown back to the telephony
 * framework.
 */
package com.lanremex;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.gsm.GsmCellLocation;

class CellPhoneStateListener extends PhoneStateListener
{
	final CellStateMonitor monitor;

	CellPhoneStateListener(CellStateMonitor monitor)
	{
		this.monitor = monitor;
	}

	/** {@inheritDoc} */
	@Override
	public void onCellLocationChanged(CellLocation location)
	{
		try
		{
			if (location != null && !monitor.isCallInProgress())
			{
				monitor.cellLocation = location;
				monitor.cellId = SignalUtils.currentCellId();
				if (location instanceof GsmCellLocation)
				{
					// Other location types leave the previous lac in place.
					monitor.lac = ((GsmCellLocation) location).getLac();
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback invoked when device service state changes.
	 * 
	 * @param state
	 *            {@inheritDoc}
	 */
	@Override
	public void onServiceStateChanged(ServiceState state)
	{
		try
		{
			// Only STATE_OUT_OF_SERVICE changes the monitor, and any other state keeps the cells
			// and the signal.
			switch (state.getState())
			{
				case ServiceState.STATE_OUT_OF_SERVICE:
					monitor.cells.clear();
					// This is the same value the signal callbacks pass when the network type is
					// neither 1 nor 2.
					monitor.signalDbm = -113;
					break;
				default:
					break;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback invoked when network signal strength changes.
	 * 
	 * @param asu
	 *            Signal strength in 0-31 scale.
	 */
	@Override
	public void onSignalStrengthChanged(int asu)
	{
		try
		{
			int signal = -113;
			// 1 = GSM, 2 = CDMA
			switch (monitor.networkType)
			{
				case 1:
					signal = SignalUtils.convertSignal(asu);
					break;
				// This callback only gives an asu value, so both network types go through
				// convertSignal.
				case 2:
					signal = SignalUtils.convertSignal(asu);
					break;
				default:
					break;
			}
			monitor.updateSignal(signal);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback invoked when the signal strengths change.
	 * 
	 * @param signalStrength
	 *            {@inheritDoc}
	 */
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		try
		{
			int signal = -113;
			// 1 = GSM, 2 = CDMA
			switch (monitor.networkType)
			{
				case 1:
					signal = SignalUtils.convertSignal(signalStrength.getGsmSignalStrength());
					break;
				case 2:
					// getCdmaDbm already returns dBm, so unlike the GSM reading it is passed on
					// without conversion.
					signal = signalStrength.getCdmaDbm();
					break;
				default:
					break;
			}

			monitor.updateSignal(signal);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
