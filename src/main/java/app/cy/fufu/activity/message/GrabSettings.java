/*
 * Mutable grab-notification settings: on/off switches, repeat and sort modes, price and distance
 * limits, location, and a time window. The window is kept both as minutes since midnight and as
 * "HH:mm" strings. formatTimeRange writes the strings from the minutes. getSlotIndices turns the
 * window into half-hour slot numbers and caches them.
 */
package app.cy.fufu.activity.message;

import java.util.ArrayList;
import java.util.List;

public class GrabSettings {
	public boolean morningEnabled = true;
	public boolean afternoonEnabled = true;
	public boolean eveningEnabled = true;
	public boolean nightEnabled = true;
	public boolean[] weekdayEnabled = new boolean[] {
			true, true, true, true, true, true, true
	};
	public int repeatMode = 2;
	public int sortMode = 0;
	public int maxPrice = 100000;
	public int minPrice = 0;
	public int maxDistanceLimit = 100000;
	public double searchRadius = 50000.0;
	public List selectedSlots = new ArrayList();
	public String startTime;
	public String endTime;
	public int startMinutes = 540; // 09:00
	public int endMinutes = 1080; // 18:00
	public double latitude;
	public double longitude;
	public String remark;
	public int[] slotIndices;

	// "HH:mm" -> minutes since midnight
	public static int parseMinutes(String timeValue) {
		// Needs a colon between two integers: without a colon it throws
		// ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
		// Example: "09:30" gives 9*60+30 = 570.
		String[] timeValues = timeValue.split("[:]");
		return Integer.valueOf(timeValues[0]) * 60 + Integer.valueOf(timeValues[1]);
	}

	private String padTwoDigits(int i) {
		// Values 0 to 9 get a leading zero, so 7 becomes "07"; larger values are left as they are.
		return (i < 10) ? "0" + i : "" + i;
	}

	public void clearSelection() {
		if (selectedSlots != null && selectedSlots.size() > 0) {
			for (int i = 0; i < selectedSlots.size(); i++) {
				((TimeSlot)selectedSlots.get(i)).selected = false;
			}
		}
	}

	public void addSlot(TimeSlot slot) {
		selectedSlots.add(slot);
	}

	public void copyDaysTo(boolean[] weekdays) {
		// Only the first four entries are written, from the four time-of-day flags, so the array
		// needs at least four elements.
		weekdays[0] = this.morningEnabled;
		weekdays[1] = this.afternoonEnabled;
		weekdays[2] = this.eveningEnabled;
		weekdays[3] = this.nightEnabled;
	}

	public String formatTimeRange() {
		int hour = this.startMinutes / 60;
		int minute = this.startMinutes % 60;
		// Example: 540 gives hour 9 and minute 0, so startTime becomes "09:00"; with the default
		// end the method returns "09:00-18:00". Each call overwrites both string fields.
		this.startTime = this.padTwoDigits(hour) + ":" + this.padTwoDigits(minute);
		hour = this.endMinutes / 60;
		minute = this.endMinutes % 60;
		this.endTime = this.padTwoDigits(hour) + ":" + this.padTwoDigits(minute);

		return this.startTime + "-" + this.endTime;
	}

	public void fillRepeatFlags(boolean[] flags) {
		// repeatMode 2 sets both flags, 1 only the first, 0 only the second, and any other value
		// neither.
		if (this.repeatMode == 2) {
			flags[0] = true; flags[1] = true;
		} else if (this.repeatMode == 1) {
			flags[0] = true; flags[1] = false;
		} else if (this.repeatMode == 0) {
			flags[0] = false; flags[1] = true;
		} else {
			flags[0] = false; flags[1] = false;
		}
	}

	public int[] getSlotIndices() {
		// Computed once and then cached. Later changes to the minutes or strings do not reach it
		// unless the array itself is written, as TimeSlotPickerCallback does. Example: the
		// defaults 540 and 1080 give slots 18 and 36.
		if (this.slotIndices == null) {
			// When startTime is set, for example by formatTimeRange, the strings are used;
			// otherwise the minute fields are used.
			if (this.startTime == null) {
				this.slotIndices = new int[] {
					this.startMinutes / 30,
					this.endMinutes / 30
				};
			} else {
				this.slotIndices = new int[] {
						parseMinutes(this.startTime) / 30,
						parseMinutes(this.endTime) / 30
				};
			}
		}
		return this.slotIndices;
	}
}
