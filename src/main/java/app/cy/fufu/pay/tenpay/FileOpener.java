package app.cy.fufu.pay.tenpay;

import android.app.Activity;
import android.content.Intent;

/**
 * <属性: 打开系统的文件选择, 选好的文件通过 onActivityResult(requestCode) 回到 activity>
 */
class FileOpener
{
	/**
	 * @param dir 要找的文件所在的目录(系统的文件选择不能指定起始目录, 不用)
	 */
	static void open(final Activity activity, final String dir, final String title, final int requestCode)
	{
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
	}
}
