/*
 * Runnable posted by SmsCodeTimer; it calls tick() only while the timer is running.
 */
package app.dravonia.utils;

class TickRunnable implements Runnable
  {
  final SmsCodeTimer owner;

  TickRunnable(SmsCodeTimer owner)
    {
    this.owner = owner;
    }

  @Override
public void run() {
		if (owner.running) {
			owner.tick();
		}
	}
  }
