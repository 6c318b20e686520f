/*
 * Binds service option rows: the option name goes in the pro text, and default-enabled options are
 * marked by the root view's selected state.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.activity.publish.ServiceProInfo;
import app.cy.fufu.fragment.detail.ViewHolder;

public class ServiceProAdapter extends PublishListAdapter
{
	public ServiceProAdapter(Context context)
	{
		super(context);
	}

	protected void bindPro(ViewHolder holder, ServiceProInfo item,
			int position)
	{
		holder.setText(R.id.pro, item.pro_name);
		// Selected state follows def_enable on every bind, so reused rows don't keep an earlier
		// option's state.
		holder.getRootView().setSelected(item.def_enable);
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindPro(holder, (ServiceProInfo) item, position);
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.service_pro_item;
	}

}
