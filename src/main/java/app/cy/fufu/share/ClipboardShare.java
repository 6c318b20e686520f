/*
 * Copies a shared link to the system clipboard and reports status 0 to the listener straight after
 * the copy, the same status WeiboShareCallback sends on completion.
 */
package app.cy.fufu.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;

import java.io.Serializable;

public class ClipboardShare extends AbstractShareAction {

	public ClipboardShare(BaseActivity activity) {
		super(activity);
	}

	@Override
	public int getShareType() {
		// Negative, which keeps it apart from the 1, 2 and 3 returned by WeChatShare and
		// WeiboShare.
		return -1;
	}

	private void copy(Bundle bundle) {

		String url = bundle.getString("url");
		String title = bundle.getString("title");
		String desc = bundle.getString("desc");

		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The bundle's "title" becomes the clip label and its "url" the copied text.
		ClipData clip = ClipData.newPlainText(title, url);
		cm.setPrimaryClip(clip);
	}

	@Override
	public void share(int requestCode, Bundle bundle, int type, Serializable data) {

		copy(bundle);

		notifyListener(requestCode, type, 0, data);

	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.share_action_copy);
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_copy;
	}

}
