/*
 * Shows a message passed in by intent. onCreate sets the layout, then opens a dialog built from
 * the showmsg_title, showmsg_message and showmsg_thumb_data extras, with the thumbnail decoded
 * into an image view when one is present.
 */
package app.cy.fufu.pay.tenpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import app.cy.fufu.R;

/**
 * 微信显示Activity
 * 用于显示微信消息信息的Activity
 * @see Activity
 */
public class ShowFromWXActivity extends Activity 
{
	/**
	 * <属性:显示微信消息>
	 * @see #showWXMessage()
	 */
	private void showWXMessage()
	{
		String title = getIntent().getStringExtra("showmsg_title");
		String message = getIntent().getStringExtra("showmsg_message");
		byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");
		
		AlertDialog.Builder msgDialog = new AlertDialog.Builder(this);
		msgDialog.setTitle(title);
		msgDialog.setMessage(message);
		
		// A missing or empty byte array leaves the dialog with only its title and message.
		if (thumbData != null && thumbData.length > 0) 
		{
			ImageView imageView = new ImageView(this);
			// decodeByteArray returns null for bytes it cannot decode, which leaves the image view
			// blank.
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
			msgDialog.setView(imageView);
		}
		
		msgDialog.show();
	}
	
	/**
	 * <属性: 构造>
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showmessage);
		showWXMessage();
	}
}
