package app.cy.fufu.activity.publish;

import java.io.Serializable;

/**
 * A picture chosen for a publish, comment, complaint or appeal. picUrl is a local file path, or a
 * remote image URL when source is 3.
 */
public class PicInfo implements Serializable {

	public String picUrl;
	public int source;

	/**
	 * The last path segment of picUrl (query and fragment left out), or null when there is no
	 * picUrl.
	 */
	public String getFileName() {
		if (picUrl == null) {
			return null;
		}
		String path = picUrl;
		int end = path.length();
		int query = path.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = path.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		path = path.substring(0, end);
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
