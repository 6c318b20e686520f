/*
 * Shows shopping cart entries as two-panel rows. The left panel is bound to a ShoppingCart entry:
 * title, preview image, order info, price, unit and a check icon. The right panel's click hands
 * the position to ShoppingCartRemoveListener. Selection state lives outside the adapter, in
 * ShoppingCartActivity's static allSelected flag and selectedCarts collection, which the check
 * icon and ShoppingCartCheckListener read and change. The check icon's tag holds
 * "selected;position" text that the check listener parses back. The list, context and callback are
 * package-visible so the listener classes can use them.
 */
package app.cy.fufu.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ShoppingCartActivity;
import app.cy.fufu.adapter.TwoPanelAdapter;
import app.cy.fufu.callback.StringResultCallback;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.ShoppingCart;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.StringUtil;

import java.util.List;

public class ShoppingCartAdapter extends TwoPanelAdapter {

    List carts = null;
    /**
     * Hides TwoPanelAdapter's public context field. The constructor sets both fields to the same
     * value.
     */
    Context context;
    StringResultCallback callback;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

    public ShoppingCartAdapter(Context context, List carts, StringResultCallback callback) {
        super(context);
        this.carts = carts;
        this.context = context;
        this.callback = callback;
		this.imageLoader = ImageLoader.getInstance();
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list without notifying anyone, so rows change only after the caller calls
     * notifyDataSetChanged.
     */
    public void setCarts(List carts) {
        this.carts = carts;
    }

    @Override
    protected View createLeftView(int position) {
        // Always null, so each call builds a new holder and inflates a new layout.
        View convertView = null;
		// Any exception while binding is swallowed without logging, and the partly bound row is
		// still returned.
		try {
			CartViewHolder holder;

			if (convertView == null) {
				holder = new CartViewHolder();
				convertView = inflater.inflate(R.layout.view_shopping_cart_item, null);
                int parWidth = context.getResources().getDimensionPixelSize(R.dimen.shopping_cart_item_height);
				convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,parWidth));
				holder.titleView = (TextView) convertView.findViewById(R.id.view_common_item_title_long_txt);
				holder.infoView = (TextView) convertView.findViewById(R.id.info_txt);
                holder.priceView = (TextView) convertView.findViewById(R.id.price_txt);
                holder.statusView = (TextView) convertView.findViewById(R.id.order_status_txt);
                holder.containerView = convertView.findViewById(R.id.container);
                holder.previewView = (ImageView) convertView.findViewById(R.id.preview_image);
                holder.checkView = (ImageView) convertView.findViewById(R.id.check);
				convertView.setTag(holder);
			} else {
				holder = (CartViewHolder) convertView.getTag();
			}
            // The tag records the row's selected state for the check listener, e.g. "true;3" or
            // "false;3" at position 3. When not all rows are selected, the icon keeps the layout's
            // own image.
            if (ShoppingCartActivity.allSelected) {
                holder.checkView.setImageResource(R.mipmap.icon_selected_big);
                holder.checkView.setTag("true;" + position);
            } else {
                holder.checkView.setTag("false;" + position);
            }
            if (!carts.isEmpty()) {
                ShoppingCart cart = (ShoppingCart) carts.get(position);
                holder.titleView.setText(cart.getTitle());
                convertView.setOnClickListener(new ShoppingCartItemClickListener(this, cart));
                imageLoader.displayImage(cart.getPreviewImage(), holder.previewView);
                // The info line combines an instant or non-instant label, chosen by InstanceOrnot
                // equal to "1", with the order type's name looked up in Config.configMap and
                // passed through getDefaultString. A null InstanceOrnot throws and is caught
                // below.
                holder.infoView.setText(context.getString(R.string.order_info, cart.getInstanceOrnot().equals("1") ? context.getString(R.string.order_instance) : context.getString(R.string.order_not_instance), StringUtil.getInstance().getDefaultString(context, (String) Config.configMap.get(cart.getOrderType()))));
                // The price string is converted with StringUtil.toInt before formatting, so only
                // that integer value is shown.
                holder.priceView.setText(context.getString(R.string.order_price, StringUtil.getInstance().formatPrice(StringUtil.getInstance().toInt(cart.getPrice()))));
                // Price type "1" shows the per-order unit; any other value, including null, shows
                // per-hour.
                holder.statusView.setText("1".equals(cart.getPriceType()) ? R.string.unit_order : R.string.unit_hour);
                // Each row gets its own check listener with this position, and the listener reads
                // the position back from the icon tag.
                holder.checkView.setOnClickListener(new ShoppingCartCheckListener(this, position));
            }

		} catch (Exception e) {
		}
		return convertView;
	}

    @Override
    protected View createRightView(final int position) {
        View convertView = inflater.inflate(R.layout.view_common_item_right, null);
        int parHeight = context.getResources().getDimensionPixelSize(R.dimen.shopping_cart_item_height);
        // The right panel uses its own width dimension with the same height as the left panel.
        int parWidth = context.getResources().getDimensionPixelSize(R.dimen.shopping_cart_item_width);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(parWidth, parHeight));
        convertView.setOnClickListener(new ShoppingCartRemoveListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem does not make the same check.
        return carts == null ? 0 : carts.size();
    }

    @Override
    public Object getItem(int position) {
        return carts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

}
