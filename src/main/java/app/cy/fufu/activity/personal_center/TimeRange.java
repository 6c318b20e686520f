/*
 * Holds one service time setting. It keeps start and end as hour:minute text, the chosen list
 * position, seven day flags that all start checked, and a cached pair of half-hour slot indexes.
 * getMinutes builds that pair lazily from start and end, or uses a fixed default pair when start
 * is null.
 */
package app.cy.fufu.activity.personal_center;

public class TimeRange
{
    public String end;
    int minutes[];
    public int position;
    public String start;
    public boolean daysChecked[] = {
        true, true, true, true, true, true, true
    };

    public TimeRange()
    {
        position = -1;
        minutes = null;
    }

    public static int parseMinutes(String s)
    {
        String as[] = s.split("[:]");
        // Example: "9:30" splits into 9 and 30 and gives 570. Text without a colon or with
        // non-numeric parts throws.
        return 60 * Integer.valueOf(as[0]).intValue() + Integer.valueOf(as[1]).intValue();
    }

    public int countSelectedDays()
    {
        boolean aflag[] = daysChecked;
        int i = aflag.length;
        int j = 0;
        for(int k = 0; k < i;)
        {
            if(aflag[k])
                j++;
            k++;
        }

        return j;
    }

    public String getRange()
    {
        if(start == null || end == null)
            return null;
        else
            return (new StringBuilder()).append(start).append("-").append(end).toString();
    }

    public int[] getMinutes()
    {
        // The pair is built once. Later changes to start or end are not reflected unless minutes
        // is updated too, as ServiceTimePickListener does.
        if(minutes == null)
            if(start == null)
                minutes = (new int[] {
                    18, 44
                });
            else
            {
                minutes = new int[2];
                // Example: a start of "9:30" gives 570 / 30, which is slot 19. end must be
                // non-null whenever start is set.
                minutes[0] = parseMinutes(start) / 30;
                minutes[1] = parseMinutes(end) / 30;
            }
        return minutes;
    }
}
