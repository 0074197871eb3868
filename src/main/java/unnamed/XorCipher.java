/*
 * Encodes text with byte-wise XOR plus Base64, and decodes it the same way. Each data byte is
 * XORed with every key byte in turn, so the effect equals a single XOR with all key bytes
 * combined; for key "ab" (0x61, 0x62) that is 0x03.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

public class XorCipher {

	public static String decrypt(String content, String key) {
		return decrypt(content, key, "UTF-8");
	}

	public static String encrypt(String content, String key) {
		return encrypt(content, key, "UTF-8");
	}

	public static String decrypt(String content, String key, String charset) {
		Charset cs = Charset.forName(charset);
		byte[] skey = key.getBytes(cs);
		// NO_WRAP must match the encoder, which emits no line breaks.
		byte[] enc = Base64.decode(content, Base64.NO_WRAP);
		for (int i = 0, len = enc.length; i < len; i++) {
			for (int j = 0, length = skey.length; j < length; j++) {
				// XOR undoes itself, so repeating the encrypt loop on the decoded bytes restores
				// the original text.
				enc[i] = (byte) (skey[j] ^ enc[i]);
			}
		}
		return new String(enc, cs);
	}

	public static String encrypt(String content, String key, String charset) {
		Charset cs = Charset.forName(charset);
		byte[] skey = key.getBytes(cs);
		byte[] enc = content.getBytes(cs);
		for (int i = 0, len = enc.length; i < len; i++) {
			for (int j = 0, length = skey.length; j < length; j++) {
				enc[i] = (byte) (skey[j] ^ enc[i]);
			}
		}
		return Base64.encodeToString(enc, Base64.NO_WRAP);
	}
}
