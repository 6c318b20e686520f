/*
 * Common view of a demand or service: id, text, icon, coordinates, price, price and time types, an
 * untyped tag and a settable selection flag.
 */
package app.cy.fufu.data.zxs;

import java.io.Serializable;

public interface IMapInfo extends Serializable {

	public String getDesc();
	public String getIcon();
	public String getId();
	public double getLat();
	public double getLng();
	public int getPrice();
	public int getPriceType();
	public Object getTag();
	public int getTimeType();
	public String getTitle();
	public boolean isSelected();
	public void setSelected(boolean sel);
}
