// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES as the app's DesCryptoHelper does it: Cipher "DES" (ECB/PKCS5), 8 ASCII key bytes, Base64 text. */
final class Des {
    private Des() {
    }

    static String decrypt(String key, String b64) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(b64.trim().replace(' ', '+')));
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    static String encrypt(String key, String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Key from a string: every second char from start, right-padded with '0' to 8. */
    static String key(String src, int start) {
        StringBuilder k = new StringBuilder();
        if (src != null) {
            for (int n = start; n < src.length() && k.length() < 8; n += 2) k.append(src.charAt(n));
        }
        while (k.length() < 8) k.append('0');
        return k.toString();
    }
}
