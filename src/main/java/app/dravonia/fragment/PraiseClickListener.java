/*
 * Handles taps on a service item's praise icon once the user passes checkLogin. The icon tag
 * "flag;serviceId" tells whether the service is already praised. An unpraised service turns red,
 * is marked "1", gets a praise request and has its shown count raised by one. An already praised
 * one shows a toast.
 */
package app.dravonia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;

class PraiseClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    PraiseClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless checkLogin returns true.
        if (homeFragment.checkLogin()) {
            ImageView praiseIcon = (ImageView) view;
            String tag = view.getTag().toString();
            // Splits at the last ";": the tag "0;42" gives the flag "0" and the service id "42".
            String tagInfo = tag.substring(0, tag.lastIndexOf(";"));
            String serviceId = tag.substring(tag.lastIndexOf(";") + 1, tag.length());

            if (tagInfo.equals("0")) {
                praiseIcon.setImageResource(R.drawable.probe_map_service_list_arise_red);
                praiseIcon.setTag("1" + ";" + serviceId);
                homeFragment.praiseService.givePraiseToOrder(serviceId, homeFragment.praiseCallback);

                View serivceItem = homeFragment.serviceListContainer.findViewWithTag("view" + serviceId);

                TextView textView = (TextView) serivceItem.findViewWithTag("textView" + serviceId);
                // The count text is incremented locally right after the request is sent; for
                // example, "7" becomes "8".
                textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
            } else if (tagInfo.equals("1")) {
                Toast.makeText(homeFragment.activity, R.string.map_agree_text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
