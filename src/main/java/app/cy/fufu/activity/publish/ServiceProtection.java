/*
 * Groups protection options into rows of up to four for a list adapter. It also answers queries on
 * one row: slot lookup, enabled options, reset and size. getList splits a flat list into chunks of
 * four and skips empty rows.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceProtection implements Serializable {
	public List list;

	// 下标存在时加入该项
	private static void addIfPresent(ServiceProtection current, List list, int i) {
		if (i < list.size()) {
			current.add((ServiceProInfo) list.get(i));
		}
	}

	/**
	 * Returns null for a null or empty list. Otherwise the list is split into rows of four, so six
	 * options give two rows holding four and two.
	 */
	public static List getList(List list) {
		if (list == null || list.size() == 0) {
			return null;
		}
		List rtnList = new ArrayList();
		for (int i = 0; i < list.size(); i += 4) {
			ServiceProtection protection = new ServiceProtection();
			ServiceProtection.addIfPresent(protection, list, i);
			ServiceProtection.addIfPresent(protection, list, i + 1);
			ServiceProtection.addIfPresent(protection, list, i + 2);
			ServiceProtection.addIfPresent(protection, list, i + 3);
			if (protection.size() > 0) {
				rtnList.add(protection);
			}
		}
		return rtnList;
	}

	public void add(ServiceProInfo info) {
		if (list == null) {
			list = new ArrayList();
		}
		if (info != null) {
			list.add(info);
		}
	}

	/**
	 * Out-of-range or negative indexes and a row with no list return null instead of throwing.
	 */
	public ServiceProInfo get(int index) {
		if (list == null || list.size() <= index || index < 0) {
			return null;
		} else {
			return (ServiceProInfo) list.get(index);
		}
	}

	public List getSelected() {
		List sels = new ArrayList();

		if (list != null && list.size() > 0) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				ServiceProInfo pro = (ServiceProInfo) iterator.next();
				if (pro.pro_enable) {
					sels.add(pro);
				}
			}
		}

		return sels;
	}

	/**
	 * Turns every option off, clearing both its default and its current flag.
	 */
	public void reset() {
		if (list != null) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				ServiceProInfo pro = (ServiceProInfo) iterator.next();
				if (pro != null) {
					pro.def_enable = false;
					pro.pro_enable = pro.def_enable;
				}
			}
		}
	}

	public int size() {
		return list == null ? 0 : list.size();
	}
}
