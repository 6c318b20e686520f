package com.lanremex;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Keeps the phone's serving cell and signal level: telephony callbacks (CellPhoneStateListener)
 * update it as they come, and a timer (SignalPollTask) re-reads the visible cells every
 * POLL_INTERVAL ms while started. networkType is the phone type: 1 GSM, 2 CDMA.
 */
public class CellStateMonitor
{
	static final long POLL_INTERVAL = 5000;

	private final TelephonyManager telephony;
	private final PhoneStateListener listener = new CellPhoneStateListener(this);
	private Timer timer;
	private boolean stopped = true;
	private final int slot;

	int networkType;
	CellLocation cellLocation;
	int cellId = -1;
	int lac = -1;
	final List<CellInfo> cells = new ArrayList<CellInfo>();
	int signalDbm = -113;

	public CellStateMonitor(Context context, int slot)
	{
		this.telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		this.slot = slot;
		SignalUtils.telephony = telephony;
	}

	public synchronized void start()
	{
		if (!stopped)
			return;
		stopped = false;
		networkType = telephony.getPhoneType();
		telephony.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SERVICE_STATE
				| PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		timer = new Timer("cell-state", true);
		schedulePoll();
	}

	public synchronized void stop()
	{
		stopped = true;
		telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	public int getSignalDbm()
	{
		return signalDbm;
	}

	public int getCellId()
	{
		return cellId;
	}

	boolean isCallInProgress()
	{
		return telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
	}

	boolean isAvailable()
	{
		return telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	synchronized boolean isStopped()
	{
		return stopped;
	}

	void updateSignal(int dbm)
	{
		signalDbm = dbm;
	}

	/**
	 * Re-reads the visible cells and the serving cell.
	 */
	void pollSignal(int slot)
	{
		List<CellInfo> all = telephony.getAllCellInfo();
		synchronized (cells)
		{
			cells.clear();
			if (all != null)
				cells.addAll(all);
		}
		cellLocation = telephony.getCellLocation();
		cellId = SignalUtils.currentCellId();
	}

	synchronized void schedulePoll()
	{
		if (!stopped && timer != null)
			timer.schedule(new SignalPollTask(this, slot), POLL_INTERVAL);
	}
}
