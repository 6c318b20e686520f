/*
 * Handles taps on the pay-type list of EmbodyActivity. In mode 1, a tap on an unbound type starts
 * that type's binding step. Any other tap selects the row in payTypeAdapter and then re-checks the
 * form. A failed check shows an error text in the message view and disables the send button. When
 * every check passes, the message is hidden and the button is enabled.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.StringUtil;

class EmbodyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final EmbodyActivity activity;

    EmbodyItemClickListener(EmbodyActivity embodyactivity)
    {
        activity = embodyactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        EmbodyActivity$PayTypeInfo paytypeinfo = (EmbodyActivity$PayTypeInfo)adapterview.getAdapter().getItem(i);
        // Type 1 opens a binding screen with request code 4 and type 3 opens one with request code
        // 6. Type 2 calls checkNetworkState instead. Any other unbound type does nothing. Outside
        // mode 1, an unbound type is simply selected.
        if(!paytypeinfo.isBound && activity.mode == 1)
        {
            // pay type not bound yet: open its binding flow
            if(paytypeinfo.type == 1)
                ActivityNavigator.getInstance((Context)activity).openBindMoneyType1(activity, "", 4);
            else
            if(paytypeinfo.type == 2)
                activity.checkNetworkState();
            else
            if(paytypeinfo.type == 3)
                ActivityNavigator.getInstance((Context)activity).openBindMoneyType3(activity, "", 6);
        } else
        {
            // The selection lives in the adapter; notifyDataSetChanged redraws the rows so that
            // only the tapped one shows the selected background.
            activity.payTypeAdapter.selectedIndex = i;
            activity.payTypeAdapter.notifyDataSetChanged();
            // Mode 2 only requires a positive amount. The other modes add a per-type minimum, a
            // second text field, a postal-code check and code verification.
            if(activity.mode == 2)
            {
                String s = activity.viewHelper.getText(0x7f0d027e);
                if(s.length() > 0)
                {
                    try
                    {
                        // The amount is converted to hundredths and truncated. "0.5" gives 50 and
                        // passes, while "0.001" gives 0 and fails. Text that is not a number
                        // throws, is caught, and falls through to the error below.
                        if((int)(Double.valueOf(s).doubleValue() * 100D) > 0)
                        {
                            activity.viewHelper.setVisibility(0x7f0d0280, 8);
                            activity.setSendButtonEnabled(true);
                            return;
                        }
                    }
                    catch(Exception exception)
                    {
                    }
                }
                // Reached for an empty, non-numeric or non-positive amount. Visibility 0 is
                // VISIBLE, so the error is shown and sending is disabled.
                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f07072e);
                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                activity.setSendButtonEnabled(false);
            } else
            {
                String s2 = activity.viewHelper.getText(0x7f0d027e);
                if(s2.length() > 0)
                {
                    try
                    {
                        // Example: "1.5" gives 150, which passes the type-2 minimum. "0.5" gives
                        // 50, which is rejected for type 2 but accepted for the other types.
                        double d = Double.valueOf(s2).doubleValue();
                        if((int)(100D * d) > 0)
                        {
                            // Type 2 needs at least 100 hundredths; this branch shows an error and
                            // disables sending.
                            if(paytypeinfo.type == 2 && (int)(100D * d) < 100)
                            {
                                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f07072d);
                                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                                activity.setSendButtonEnabled(false);
                                return;
                            }
                            // The checks stop at the first failure, so only one message shows at a
                            // time. Their order is the type-2 minimum, a non-empty second field,
                            // isPostalCode on that field, then codeVerified.
                            String s1 = activity.viewHelper.getText(0x7f0d007b);
                            if(s1.length() == 0)
                            {
                                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f0706d5);
                                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                                activity.setSendButtonEnabled(false);
                                return;
                            }
                            if(!StringUtil.getInstance().isPostalCode(s1))
                            {
                                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f0702b9);
                                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                                activity.setSendButtonEnabled(false);
                                return;
                            }
                            // Sending stays disabled until EmbodyActivity has codeVerified set to
                            // true.
                            if(!activity.codeVerified)
                            {
                                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f07070c);
                                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                                activity.setSendButtonEnabled(false);
                                return;
                            }
                            // Every check passed, so visibility 8 (GONE) hides the message and
                            // sending is enabled.
                            activity.viewHelper.setVisibility(0x7f0d0280, 8);
                            activity.setSendButtonEnabled(true);
                            return;
                        }
                    }
                    catch(Exception exception1)
                    {
                    }
                }
                // An empty, non-numeric or non-positive amount in this mode shows a different
                // message resource from the one used in mode 2.
                activity.viewHelper.setTextRes(0x7f0d0280, 0x7f07070b);
                activity.viewHelper.setVisibility(0x7f0d0280, 0);
                activity.setSendButtonEnabled(false);
            }
        }
    }
}
