/*
 * Binds bill entries into list rows through the inherited PublishListAdapter flow. bindItem casts
 * each item to BillInfo and hands it to bindBill, which fills the type-and-title line, the date,
 * the signed amount, the money unit and the icon. The showYear flag starts true and is changed
 * through setShowYear; it picks which of the two BillInfo date formats is shown.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;

import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class BillAdapter extends PublishListAdapter
{
    private boolean showYear;

    public BillAdapter(Context context1)
    {
        super(context1);
        showYear = true;
        initImageLoader();
    }

    protected void bindBill(ViewHolder viewholder, BillInfo billinfo, int i)
    {
        viewholder.setText(0x7f0d0483, (new StringBuilder()).append(billinfo.orderType).append(" - ").append(billinfo.title).toString());
        String s;
        if(showYear)
            s = billinfo.getDateWithYear();
        else
            s = billinfo.getDateNoYear();
        viewholder.setText(0x7f0d0484, s);
        String s1;
        // Zero and positive amounts get a leading plus, so 0 shows as "+" before the formatted
        // zero. Negative amounts are shown exactly as formatPrice returns them, with no sign added
        // here.
        if(billinfo.money >= 0)
            s1 = (new StringBuilder()).append("+").append(StringUtil.getInstance().formatPrice(billinfo.money)).toString();
        else
            s1 = StringUtil.getInstance().formatPrice(billinfo.money);
        viewholder.setText(0x7f0d0485, s1);
        viewholder.setText(0x7f0d0486, billinfo.moneyUnit);
        loadImage(billinfo.icon, viewholder.getImageView(0x7f0d0482));
    }

    @Override
    protected void bindItem(ViewHolder viewholder, Object obj, int i)
    {
        // The cast expects every item in this adapter to be a BillInfo; any other type throws
        // ClassCastException.
        bindBill(viewholder, (BillInfo)obj, i);
    }

    @Override
    public int getLayoutRes(int i)
    {
        return 0x7f0400cf;
    }

    @Override
    protected int getPlaceholderRes(int i)
    {
        return 0x7f030006;
    }

    public void setShowYear(boolean flag)
    {
        showYear = flag;
    }
}
