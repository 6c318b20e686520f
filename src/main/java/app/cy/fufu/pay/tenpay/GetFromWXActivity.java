package app.cy.fufu.pay.tenpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.cy.fufu.R;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 微信取内容Activity
 * 微信向本应用要内容(GetMessageFromWX)时由 WXEntryActivity 转来, 选一种内容回给微信
 * @see Activity
 */
public class GetFromWXActivity extends Activity
{
	IWXAPI api;
	private Bundle bundle;

	/**
	 * <属性: 构造>
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_from_wx);

		api = WXAPIFactory.createWXAPI(this, TenPay.APP_ID, false);
		bundle = getIntent().getExtras();

		findViewById(R.id.get_text).setOnClickListener(new EditTextClickListener(this));
		findViewById(R.id.get_img).setOnClickListener(new SendImageClickListener(this));
		findViewById(R.id.get_music).setOnClickListener(new SendMusicClickListener(this));
		findViewById(R.id.get_video).setOnClickListener(new SendVideoClickListener(this));
		findViewById(R.id.get_webpage).setOnClickListener(new SendWebpageClickListener(this));
		findViewById(R.id.get_appdata).setOnClickListener(new OpenFileClickListener(this));
	}

	/**
	 * <属性: 微信请求的事务ID, 回应时原样带回>
	 */
	String getTransaction()
	{
		return new GetMessageFromWX.Req(bundle != null ? bundle : new Bundle()).transaction;
	}

	/**
	 * <属性: 选好的文件作为应用数据回给微信>
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode != 256 || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;

		final WXAppExtendObject appdata = new WXAppExtendObject();
		try
		{
			final InputStream in = getContentResolver().openInputStream(data.getData());
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			in.close();
			appdata.fileData = out.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		appdata.extInfo = data.getData().getLastPathSegment();

		final WXMediaMessage msg = new WXMediaMessage(appdata);
		msg.title = appdata.extInfo;

		final GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		resp.transaction = getTransaction();
		resp.message = msg;
		api.sendResp(resp);
		finish();
	}
}
