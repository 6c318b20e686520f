/*
 * Splits a list into consecutive rows, each held in a RowGroup. For example, 10 items with
 * groupCount 4 give rows of 4, 4 and 2.
 */
package app.cy.fufu.activity.detail;

import java.util.ArrayList;
import java.util.List;

public class RowGroup
{

    public ArrayList items;
    
    // Splits the items into consecutive groups of groupCount
    public static List partition(List items, int groupCount)
    {
        List ret = new ArrayList();
        // A null or empty list and a groupCount of zero or less both give an empty result.
        if (items == null || (items != null && items.size() <= 0)) {
            return ret;
        }
        if (groupCount <= 0) {
            return ret;
        }
        int count = items.size();
        for(int i = 0; i < count; i += groupCount) {
            RowGroup group = new RowGroup();
            for (int j = 0; j < groupCount; j++) {
                if (j + i < count) {
                    group.add(items.get(j+i));
                }
            }
            // A group can end up empty when all its items are null, since add drops nulls; such
            // groups are left out.
            if(group.size() > 0)
            {
            	ret.add(group);
            }
        }
        return ret;
    }
    
    public int size()
    {
        return items == null ? 0 : items.size();
    }
    
    public void add(Object item)
    {
        // The list is created lazily, so size reports 0 until the first add.
        if (items == null) {
            items = new ArrayList();
        }
        if (item != null) {
            items.add(item);
        }
    }
}
