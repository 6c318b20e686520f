/*
 * Single-choice list of service types. The row whose position equals selectedIndex is drawn
 * selected, and getSelectedItem returns that entry, or null when the index is outside the list.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

public class ServiceTypeAdapter extends PublishListAdapter{
    /**
     * A change shows only after the list is redrawn, for example via notifyDataSetChanged.
     */
    public int selectedIndex = 0;
    public ServiceTypeAdapter(Context context) {
        super(context);
    }
    public ServiceTypeInfo getSelectedItem(){
        return (ServiceTypeInfo)getItem(selectedIndex);
    }
    protected void bindServiceType(ViewHolder viewHolder, ServiceTypeInfo serviceTypeInfo, int index) {
        if(serviceTypeInfo!=null){
            viewHolder.setText(R.id.ser_name,serviceTypeInfo.ser_name);
            viewHolder.setSelected(R.id.ser_name,selectedIndex==index);
        }
    }

    @Override
    protected void bindItem(ViewHolder viewHolder,Object o,int index){
        bindServiceType(viewHolder,(ServiceTypeInfo)o,index);
    }
    @Override
    public int getLayoutRes(int viewType) {
        return  R.layout.service_type_item;
    }
}
