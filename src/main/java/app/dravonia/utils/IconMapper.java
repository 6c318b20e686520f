/*
 * Maps a numeric icon code string to a resource id. Unlisted codes get the default id, and a
 * non-numeric string throws NumberFormatException.
 */
package app.dravonia.utils;

public class IconMapper {

	public static Integer mapIconRes(String iconCode) {
		Integer iconRes = 0;
		int icode = Integer.parseInt(iconCode);

		switch (icode) {
		case 601:
			iconRes = 2131165777;
			break;
		case 605:
			iconRes = 2131165779;
			break;
		case 604:
			iconRes = 2131165780;
			break;
		case 602:
			iconRes = 2131165778;
			break;
		default:
			iconRes = 2131165776;
		}

		return iconRes;
	}

}
