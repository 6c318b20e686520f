package app.dravonia.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks) as the server expects for free
 * text, pictures and DES cipher text.
 */
public class Base64 {

	/**
	 * The UTF-8 bytes of text, encoded; null gives null.
	 */
	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return encode(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * The bitmap as a JPEG at quality 100, encoded, like BitmapCompressor.compressFile does for
	 * files; null gives null.
	 */
	public static String encode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return encode(out.toByteArray());
	}

	/**
	 * Line breaks and other whitespace in the input are skipped; null gives null.
	 */
	public static byte[] decode(String text) {
		if (text == null) {
			return null;
		}
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
