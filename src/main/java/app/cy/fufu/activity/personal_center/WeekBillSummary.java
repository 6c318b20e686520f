/*
 * Sums bill money by day of month into buckets for the current or previous month: one bucket for
 * day 1, then seven-day buckets from day 2. Each bucket is labelled month-endDay with a one-based
 * month.
 */
package app.cy.fufu.activity.personal_center;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekBillSummary implements BillSummary {

	private String label;
	private double total;

	private boolean hasData;

	public static List<BillSummary> buildWeeklySummaries(List<BillInfo> bills,
			boolean lastMonth, int currentDay) {
		List<BillSummary> billSummaries = new ArrayList<BillSummary>();
		Calendar calendar = Calendar.getInstance();
		if (lastMonth) {
			calendar.add(Calendar.MONTH, -1);
			calendar.setTime(calendar.getTime());
		}
		// The days covered are capped by currentDay and by the calendar's overall maximum DATE,
		// which is 31 for Gregorian rather than this month's length.
		int daysCount = Math.min(calendar.getMaximum(Calendar.DATE), currentDay);
		// curMonth holds the day of month of the current or shifted date.
		int curMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = 0;
		double total = 0;
		if (bills == null)
			bills = new ArrayList<BillInfo>();
		// E.g. with daysCount 20 the buckets are day 1, days 2-8, 9-15 and 16-20; in March they
		// are labelled 3-1, 3-8, 3-15 and 3-20.
		for (int i = 1; i <= daysCount;) {
			WeekBillSummary summary = new WeekBillSummary();
			total = 0;
			// In the current month, buckets starting after today get hasData false; the day-1
			// bucket also sets it when a bill falls on day 1.
			summary.hasData = lastMonth ? true : (i <= curMonth);
			for (BillInfo bill : bills) {
				dayOfMonth = bill.getDayOfMonth();
				// Bills are matched only by day of month, not by month. A null list counts as
				// empty, so every bucket total is 0.
				if (i == 1) {
					if (dayOfMonth == i) {
						summary.hasData = true;
						total += bill.money;
					}
				} else {
					int endDay = Math.min(daysCount, i + 6);
					if (dayOfMonth >= i && dayOfMonth <= endDay) {
						total += bill.money;
					}
				}
			}
			summary.total = total;

			if (i == 1) {

				summary.label = (month + 1) + "-" + (i);
				billSummaries.add(summary);
				i++;
			} else {
				int endDay = Math.min(daysCount, i + 6);
				summary.label = (month + 1) + "-" + (endDay);
				billSummaries.add(summary);
				i += 7;
			}
		}

		return billSummaries;
	}

	@Override
	public String getLabel() {

		return label;
	}

	@Override
	public double getTotal() {

		return total;
	}

}
