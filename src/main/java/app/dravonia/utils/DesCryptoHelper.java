/*
 * Encrypts and decrypts strings with DES under an 8-character key that is rebuilt on every call
 * from the current login state, and carries ciphertext as Base64 text. Callers use the static
 * encrypt and decrypt, which return null on any failure. Both ends must see the same saved
 * password or session id, or the rebuilt key differs and the text cannot be recovered.
 */
package app.dravonia.utils;

import android.content.Context;
import android.text.TextUtils;

import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.cy.fufu.data.personal_center.Login;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCryptoHelper {
	private static final DesCryptoHelper instance = new DesCryptoHelper();

	public static DesCryptoHelper getInstance() {
		return instance;
	}

	public static String encrypt(Context ctx, String raw) {
		try {
			return DesCryptoHelper.getInstance().encryptString(ctx, raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Despite the name, produces Base64 text, not hex; null in gives null out, which is how an
	 * encryption failure reaches callers as null.
	 */
	public static String toHex(byte[] bb) {
		if (bb == null) {
			return null;
		}

		return Base64.encode(bb);
	}

	/**
	 * 生成加密密钥
	 */
	private static byte[] buildKey(Context ctx) {
		Login login = Login.getInstance(ctx);
		String md5Key = AppState.sessionId;
		StringBuilder key = new StringBuilder();

		PwdInfo pwdInfo = PropertyStore.getInstance(ctx).getObject("app.cy.fufu.activity.personal_center.account.PwdInfo", PwdInfo.class);

		// With no logged-in user id or no saved password, the key comes from the session id:
		// AppState.sessionId first, else the Login's own session id.
		if (login == null || TextUtils.isEmpty(login.getUserId()) // 未登录时，使用sessionId
				|| pwdInfo == null || TextUtils.isEmpty(pwdInfo.pwd) // 未保存密码时，使用sessionId
		) {
			if (md5Key == null && login != null && !TextUtils.isEmpty(login.getSessionId())) {
				md5Key = login.getSessionId();
			}

			if (md5Key != null) {
				// Takes the characters at even indices until 8 are collected; a session id of
				// abcdefghijklmnop gives acegikmo.
				for (int i = 0; i < md5Key.length() && key.length() < 8; i += 2) {
					key.append("" + md5Key.charAt(i));
				}
			}
		} else {
			// 取登录密码从第三位起每隔一位的字符拼接成密钥

			for (int i = 2; i < pwdInfo.pwd.length() && key.length() < 8; i += 2) {
				// For example, the password abcdefghij yields c, e, g, i, which the padding below
				// turns into cegi0000.
				key.append("" + pwdInfo.pwd.charAt(i));
			}
		}

		// Short or missing sources are padded with the character 0, so the key always has the 8
		// characters DESKeySpec needs.
		if (key.length() < 8) {
			for (int i = key.length(); i < 8; i++) {
				key.append("0");
			}
		}

		return key.toString().getBytes();
	}

	public static byte[] fromHex(String hex) {
		if (hex == null) {
			return null;
		}

		return Base64.decode(hex);
	}

	/**
	 * Returns null instead of throwing when decryption fails, for example when the key rebuilt now
	 * differs from the one used to encrypt.
	 */
	public static String decrypt(Context ctx, String raw) {
		try {
			return DesCryptoHelper.getInstance().decryptString(ctx, raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Catches every failure and returns null, so encryptString then yields null rather than an
	 * exception.
	 */
	public byte[] encryptBytes(Context ctx, byte[] clear) {
		byte[] encrypted = null;

		try {
			SecureRandom sr = new SecureRandom();
			byte[] rawKey = buildKey(ctx);

			DESKeySpec dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);

			// do the encryption with that key
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key, sr);
			encrypted = cipher.doFinal(clear);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encrypted;
	}

	/**
	 * Unlike encryptBytes, lets failures propagate; decrypt is the wrapper that turns them into
	 * null.
	 */
	public byte[] decryptBytes(Context ctx, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		byte[] rawKey = buildKey(ctx);
		DESKeySpec dks = new DESKeySpec(rawKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);

		// do the decryption with that key
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	public String encryptString(Context ctx, String clearText) {
		return toHex(encryptBytes(ctx, clearText.getBytes()));
	}

	public String decryptString(Context ctx, String encryptedString) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] encrypted = fromHex(encryptedString);
		String decrypted = new String(decryptBytes(ctx, encrypted));
		return decrypted;
	}
}
