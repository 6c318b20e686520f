/*
 * Timer task for one slot. When the monitor is available it polls that slot and schedules the next
 * poll unless the monitor is stopped, and when it is unavailable it only schedules the next poll.
 */
package com.lanremex;

import java.util.TimerTask;

class SignalPollTask extends TimerTask
{
	final CellStateMonitor monitor;

	final int slot;

	SignalPollTask(CellStateMonitor monitor, int slot)
	{
		this.monitor = monitor;
		this.slot = slot;
	}

	@Override
	public void run()
	{
		try
		{
			if (monitor.isAvailable())
			{
				monitor.pollSignal(slot);
				if (!monitor.isStopped())
					monitor.schedulePoll();
			}
			else
				monitor.schedulePoll();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
