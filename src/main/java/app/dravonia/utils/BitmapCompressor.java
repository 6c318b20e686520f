/*
 * Decodes, resizes, crops and Base64-encodes bitmaps through one shared instance. Decoding runs in
 * two passes. A bounds-only pass fills outWidth and outHeight, calculateInSampleSize turns them
 * into an integer subsample factor, and a second pass decodes at that factor. maxWidth and
 * maxHeight are public fields of the shared instance, so changing them alters the limits for every
 * caller of the one-argument decode methods.
 */
package app.dravonia.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapCompressor {

	public int maxWidth = 512;
	public int maxHeight = 512;
	private static BitmapCompressor instance = new BitmapCompressor();

	private BitmapCompressor() {

	}

	/**
	 * Expects options already filled by a bounds-only decode. Integer division truncates before
	 * Math.round sees the value. For example, 1300x900 against 512x512 gives 900/512=1 and
	 * 1300/512=2, so the factor is 2. Images within both limits keep 1. A zero request size throws
	 * ArithmeticException once this branch is taken.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		AppLogger.logInfo("Content", "source.width=" + width + "#height="
				+ height);
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round(height / reqHeight);
			final int widthRatio = Math.round(width / reqWidth);

			// Choose the largest ratio as inSampleSize value
			inSampleSize = Math.max(heightRatio, widthRatio);
		}

		return inSampleSize;
	}

	public static BitmapCompressor getInstance() {
		return instance;
	}

	/**
	 * Copies the whole stream into memory in 1 KB chunks and closes both streams. Any exception
	 * while reading is swallowed, so a failed read returns the bytes gathered so far, possibly an
	 * empty array.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		try {

			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}

		} catch (Exception e) {
		} finally {
			outSteam.close();
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		byte[] data = outSteam.toByteArray();
		return data;
	}

	/**
	 * Stretches the resource to exactly newWidth by newHeight, so the aspect ratio changes unless
	 * both scale factors match.
	 */
	public Bitmap scaleResource(Resources res, int resId, int newWidth,
			int newHeight) {
		Bitmap bm = BitmapFactory.decodeResource(res, resId);
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);

		return newbm;
	}

	/**
	 * Returns the centred square of side min(w,h); for example, a 400x300 source is cut from x=50,
	 * y=0. On success the source is recycled, so callers must not reuse it. An already-square
	 * source is returned as is.
	 */
	public Bitmap cropToSquare(Bitmap src) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		if (w == h) {
			return src;
		}
		Bitmap dst = null;
		int m = Math.min(w, h);
		try {
			int startx = (w - m) / 2;
			int starty = (h - m) / 2;
			dst = Bitmap.createBitmap(src, startx, starty, m, m);
			src.recycle();
		} catch (Exception e) {
			return null;
		}
		return dst;
	}

	public Bitmap decodeStream(InputStream in) {
		return decodeStream(in, maxWidth, maxHeight);
	}

	/**
	 * Returns null when the stream is empty or decoding fails. The stream is consumed and closed
	 * by readStream.
	 */
	public Bitmap decodeStream(InputStream in, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		Bitmap srcAvatar = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		byte[] arrByte;
		try {
			arrByte = readStream(in);
			if (arrByte != null && arrByte.length > 0) {

				BitmapFactory.decodeByteArray(arrByte, 0, arrByte.length,
						options);

				// Calculate inSampleSize
				options.inSampleSize = calculateInSampleSize(options, reqWidth,
						reqHeight);

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;

				srcAvatar = BitmapFactory.decodeByteArray(arrByte, 0,
						arrByte.length, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return srcAvatar;
	}

	public Bitmap decodeFile(String fileName) {
		return decodeFile(fileName, maxWidth, maxHeight);
	}

	/**
	 * Same two-pass decode as decodeStream, but it reads the file twice instead of buffering it.
	 */
	public Bitmap decodeFile(String fileName, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(fileName, options);
	}

	/**
	 * Re-encodes the downscaled image as JPEG at quality 100 and returns it as Base64 text. An
	 * undecodable file yields an empty string rather than null.
	 */
	public String compressFile(String fileName) {
		Bitmap bm = decodeFile(fileName);
		String encode = null;
		if (bm == null) {
			return "";
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			bm.recycle();
		} catch (Exception e) {
		} catch (Error e) {
		}
		byte[] bit = baos.toByteArray();
		AppLogger.logInfo("BitmapPressUtil", "" + bit.length);
		encode = Base64.encode(bit);
		return encode;
	}
}
