/*
 * Reversible string encoding: encrypt XORs the text's charset bytes with the key and
 * Base64-encodes them with flag 2 (NO_WRAP), and decrypt undoes these steps in reverse order.
 * Because XOR undoes itself, decrypting encrypt's output returns the original text, and the
 * two-argument forms use UTF-8.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

public class XorCipher2 {

    public static String decrypt(String content, String keyRaw) {
        return decrypt(content, keyRaw, "UTF-8");
    }

    public static String encrypt(String content, String keyRaw) {
        return encrypt(content, keyRaw, "UTF-8");
    }

    public static String decrypt(String content, String keyRaw, String charset) {
        Charset charset2 = Charset.forName(charset);
        byte[] keys = keyRaw.getBytes(charset2);
        byte[] buf = Base64.decode(content, 2);
        // Every key byte is applied to every data byte in turn, so each byte ends up XORed with
        // the XOR of all the key bytes; key bytes 0x01 and 0x03, for example, turn 0x10 into 0x12.
        for (int index = 0, len = buf.length; index < len; index++) {
            for (int i = 0, len2 = keys.length; i < len2; i++) {
                buf[index] = (byte) (buf[index] ^ keys[i]);
            }
        }
        return new String(buf, charset2);
    }


    public static String encrypt(String content, String keyRaw, String charset) {
        Charset charset2 = Charset.forName(charset);
        byte[] keys = keyRaw.getBytes(charset2);
        byte[] buf = content.getBytes(charset2);
        for (int index = 0, len = buf.length; index < len; index++) {
            for (int i = 0, len2 = keys.length; i < len2; i++) {
                buf[index] = (byte) (buf[index] ^ keys[i]);
            }
        }
        return Base64.encodeToString(buf, 2);
    }

}
