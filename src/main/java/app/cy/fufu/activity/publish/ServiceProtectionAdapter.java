/*
 * Shows rows of service protection options, up to four per row, as selectable text views. Each
 * row's ServiceProtection supplies options by slot. A null slot hides its view but keeps its
 * space, and clicks go to the item listener with the row index. getSelectedServices gathers chosen
 * options from all rows, and resetAll calls reset on every non-null row.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceProtectionAdapter extends PublishListAdapter {
    public ServiceProtectionAdapter(Context context) {

        super(context);
    }
    /**
     * INVISIBLE rather than GONE keeps the slot's space in the layout, and removing the listener
     * stops taps on a hidden slot.
     */
    private void bindProOption(View itemView, int index, ServiceProInfo serviceProInfo, TextView proOption) {
        if(serviceProInfo==null){
            proOption.setVisibility(View.INVISIBLE);
            proOption.setOnClickListener(null);
        }else {
            proOption.setVisibility(View.VISIBLE);
            // Selected state mirrors pro_enable, so the view follows the model after each rebind.
            proOption.setSelected(serviceProInfo.pro_enable);
            proOption.setText(serviceProInfo.pro_name);
            proOption.setOnClickListener(createHolder(itemView, index));
        }
    }
    public List getSelectedServices(){
        if(getItems()==null){
            // Null, not an empty list, when no items were ever set.
            return null;
        }
        ArrayList selectedServices=new ArrayList();
        // Results from all rows are appended in row order.
        for(ServiceProtection serviceProtection :(List<ServiceProtection>)getItems()){
            selectedServices.addAll(serviceProtection.getSelected());
        }
        return selectedServices;
    }
    protected void bindProtection(ViewHolder viewHolder, ServiceProtection serviceProtection, int index) {
        if(serviceProtection!=null){
            bindProOption(viewHolder.getRootView(),index,serviceProtection.get(0),(TextView)viewHolder.findView(R.id.serviceSelected1));
            bindProOption(viewHolder.getRootView(),index,serviceProtection.get(1),(TextView)viewHolder.findView(R.id.serviceSelected2));
            bindProOption(viewHolder.getRootView(),index,serviceProtection.get(2),(TextView)viewHolder.findView(R.id.serviceSelected3));
            bindProOption(viewHolder.getRootView(),index,serviceProtection.get(3),(TextView)viewHolder.findView(R.id.serviceSelected4));
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.service_proection_item;
    }

    @Override
    protected void bindItem(ViewHolder viewHolder,Object o,int index){
        bindProtection(viewHolder,(ServiceProtection)o,index);
    }
    public void resetAll(){
        if(items!=null){
            for(ServiceProtection serviceProtection:(List<ServiceProtection>)items){
                if(serviceProtection!=null){
                    serviceProtection.reset();
                }
            }
        }
    }
}
