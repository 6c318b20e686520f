/*
 * Static tables of resource ids and position lists, exposed as mutable public Integer arrays. Any
 * code that indexes them by position depends on the current order, so inserting or reordering an
 * entry shifts every later position.
 */
package app.dravonia.utils;

public class ResourceIdTables {

	public static Integer[] menuLabelIds = { 2131166591,
			2131166592, 2131166593,
			2131166594, 2131166595,
			2131166596, 2131166597,
			2131166598

	};

	public static Integer[] pageTitleIds = { 2131166560,
			2131166561, 2131166562,
			2131166563, 2131166564,
			2131166565, 2131166566,
			2131166567, 2131166568,
			2131166569 };

	public static Integer[] tabTitleIds = {
			2131166570,
			2131166571,
			2131166572,
			2131166573,
			2131166574,
			2131166575,
			2131166576,
			2131166577,
			2131166578,
			2131166579 };

	public static Integer[] navItemIds = { 2131166581,
			2131166582, 2131166583,
			2131166584, 2131166585,
			2131166586, 2131166588 };

	public static Integer[] navItemIdsAlt = { 2131166581,
			2131166582, 2131166584,
			2131166587, 2131166588, 2131166586 };

	/**
	 * These hold positions rather than resource ids; both have six entries, as do navItemIdsAlt
	 * and badgeIds.
	 */
	public static Integer[] navIndexes = { 0, 1, 3, 7, 6, 5 };

	public static Integer[] navOrder = { 0, 1, 2, 3, 7, 4 };

	public static Integer[] badgeIds = { 2131166581,
			2131166582, 2131166583,
			2131166589,
			2131166587, 2131166585 };

	public static Integer[] triadIds = { 2131166581,
			2131166582, 2131166583 };

}
