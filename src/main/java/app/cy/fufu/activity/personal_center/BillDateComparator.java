/*
 * Orders bills newest first by timeStamp, so a larger stamp sorts before a smaller one. Equal
 * stamps compare as 0, and so does a pair where either bill is null.
 */
package app.cy.fufu.activity.personal_center;

import java.util.Comparator;

class BillDateComparator
    implements Comparator
{
    final BillListActivity activity;

    BillDateComparator(BillListActivity billlistactivity1)
    {
        activity = billlistactivity1;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByTime((BillInfo)obj, (BillInfo)obj1);
    }

    public int compareByTime(BillInfo billinfo, BillInfo billinfo1)
    {
        if(billinfo != null && billinfo1 != null)
        {
            if(billinfo1.timeStamp == billinfo.timeStamp)
                return 0;
            // Example: stamps 200 and 100 give -1, so the bill stamped 200 comes first.
            return billinfo1.timeStamp <= billinfo.timeStamp ? -1 : 1;
        }
        else
            return 0;
    }
}
