/*
 * List adapter for the pay-type rows of EmbodyActivity. Each row shows the type's icon and name.
 * The row whose position equals selectedIndex is marked selected and gets a different background.
 * selectedIndex is public; the click listener sets it and then calls notifyDataSetChanged.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;

import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class PayTypeAdapter2 extends PublishListAdapter
{
    public int selectedIndex;

    public PayTypeAdapter2(Context context)
    {
        super(context);
        // -1 means no row is selected until a tap sets the index.
        selectedIndex = -1;
    }

    protected void bindPayType(ViewHolder viewholder, EmbodyActivity$PayTypeInfo paytypeinfo, int i)
    {
        viewholder.setImageUrl(0x7f0d04b4, paytypeinfo.icon);
        viewholder.setText(0x7f0d04b5, paytypeinfo.name);
        // Both the selected state and the background follow selectedIndex, so a change to it only
        // shows after the list is redrawn.
        viewholder.getRootView().setSelected(selectedIndex == i);
        int j;
        if(selectedIndex == i)
            j = 0x7f02011b;
        else
            j = 0x7f020135;
        viewholder.setBackgroundRes(0x7f0d04b3, j);
    }

    @Override
    protected void bindItem(ViewHolder viewholder, Object obj, int i)
    {
        bindPayType(viewholder, (EmbodyActivity$PayTypeInfo)obj, i);
    }

    @Override
    public int getLayoutRes(int i)
    {
        return 0x7f0400df;
    }

    public EmbodyActivity$PayTypeInfo getSelectedPayType()
    {
        return (EmbodyActivity$PayTypeInfo)getItem(selectedIndex);
    }
}
