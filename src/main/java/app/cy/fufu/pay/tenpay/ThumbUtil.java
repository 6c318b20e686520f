package app.cy.fufu.pay.tenpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * <属性: 微信分享/回应用的缩略图: 边长不超过 150, 数据不超过 32K>
 */
public class ThumbUtil
{
	private static final int THUMB_SIZE = 150;
	private static final int MAX_BYTES = 32 * 1024;

	/**
	 * <属性: 缩小并压缩成缩略图数据, needRecycle 时回收原图>
	 */
	public static byte[] compressThumb(final Bitmap bmp, final boolean needRecycle)
	{
		final float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bmp.getWidth(), bmp.getHeight()));
		final Bitmap thumb = scale < 1f
				? Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
						Math.max(1, Math.round(bmp.getHeight() * scale)), true)
				: bmp;

		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
		for (int quality = 90; output.size() > MAX_BYTES && quality > 0; quality -= 10)
		{
			output.reset();
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
		}

		if (thumb != bmp)
			thumb.recycle();
		if (needRecycle)
			bmp.recycle();
		return output.toByteArray();
	}
}
