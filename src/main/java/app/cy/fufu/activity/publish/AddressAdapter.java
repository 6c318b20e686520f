/*
 * Lists address rows, each showing AddressInfo.address, and sends taps on either the address text
 * or the selection mark to the shared item listener with the row index.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

class AddressAdapter extends PublishListAdapter {
    public AddressAdapter(Context context) {

        super(context);
    }
    protected void bindAddress(ViewHolder viewHolder, AddressInfo addressInfo, int index) {
        viewHolder.setText(R.id.address,addressInfo.address);
        // Both listeners are built from the row's root view, so the listener sees the same item
        // view whichever part was tapped.
        viewHolder.setOnClickListener(R.id.address, createHolderFor(viewHolder, index));
        viewHolder.setOnClickListener(R.id.selected_sign, createHolderFor(viewHolder, index));
    }

    @Override
    protected void bindItem(ViewHolder viewHolder,Object o,int index){
        bindAddress(viewHolder,(AddressInfo)o,index);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.address_item;
    }

}
