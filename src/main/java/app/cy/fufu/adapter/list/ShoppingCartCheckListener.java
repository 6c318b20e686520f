/*
 * Toggles one cart entry's selection when its check icon is clicked, using the icon's tag as the
 * state. The text before the last ';' is the selected flag, and the text after it is the position
 * used to find the entry. A selected icon switches to the unselected image and its entry leaves
 * ShoppingCartActivity.selectedCarts. Otherwise the reverse happens. The tag is then rewritten
 * with the flipped flag.
 */
package app.cy.fufu.adapter.list;

import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ShoppingCartActivity;

class ShoppingCartCheckListener implements View.OnClickListener{
    final ShoppingCartAdapter owner;
    final int position;
	ShoppingCartCheckListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tag format: "<selected>;<position>"
		String info = v.getTag().toString();

		Boolean isSelect = Boolean.parseBoolean(info.substring(0, info.lastIndexOf(";")));
		// Example: tag "true;4" gives isSelect true and position 4. This local position hides the
		// field, which is only used to rewrite the tag.
		int position = Integer.parseInt(info.substring(info.lastIndexOf(";") + 1, info.length()));

        ImageView iv = (ImageView) v;
		if (isSelect) {
            iv.setTag("false;" + this.position);
			iv.setImageResource(R.mipmap.icon_select_big);
			ShoppingCartActivity.selectedCarts.remove(owner.carts.get(position));
		} else {
            iv.setTag("true;" + this.position);
			iv.setImageResource(R.mipmap.icon_selected_big);
			ShoppingCartActivity.selectedCarts.add(owner.carts.get(position));
		}

	}
}
