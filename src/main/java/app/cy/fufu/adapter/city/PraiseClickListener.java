/*
 * Handles a tap on a service row's praise icon once checkLogin passes. The icon's tag is
 * "<flag>;<serviceId>", set by ServiceListAdapter.getView; a flag of "0" means not yet praised. A
 * first praise bounces the icon, sends the request and raises the visible count by one. A repeat
 * tap only shows a toast.
 */
package app.cy.fufu.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.anim.BounceAnimator;

class PraiseClickListener implements View.OnClickListener {
    final ServiceListAdapter owner;

    PraiseClickListener(ServiceListAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(final View view) {
        if (owner.checkLogin(owner.activity)) {
            final ImageView img = (ImageView) view;
            String tag = view.getTag().toString();

            // Splitting at the last ";" gives, for "0;42", the flag "0" and the id "42".
            String isPraise = tag.substring(0, tag.lastIndexOf(";"));
            String orderId = tag.substring(tag.lastIndexOf(";") + 1, tag.length());

            if (isPraise.equals("0")) {

                BounceAnimator.startBounce(img, owner.animListener);
                // The tag is changed before the request, so a second tap reaches the toast branch.
                img.setTag("1;" + orderId);
                owner.praiseManager.givePraiseToOrder(orderId, owner.countCallback);
                // The count view is found through the "textView"+id tag that getView assigns.
                TextView textView = (TextView) owner.listView.findViewWithTag("textView" + orderId);
                textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
            } else {
                Toast.makeText(owner.activity, R.string.toast_message_repeat_praise, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
