/*
 * Splits a multipart body at the content type's boundary and keys each part by its quoted name; a
 * repeated name keeps the last part, and an unclosed part ends the scan.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the local stand-in servers: the fields of a multipart/form-data body, by name, as bytes
 * (a file's content, or a text field's UTF-8).
 */
public class FormData {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final Map<String, byte[]> fields = new HashMap<>();

    public FormData(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher name = NAME.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
            if (name.find()) {
                // the content ends with the CRLF before the next delimiter
                fields.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
    }

    public byte[] bytes(String name) {
        return fields.get(name);
    }

    public String text(String name) {
        byte[] value = fields.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] body, byte[] part, int from) {
        for (int i = from; i <= body.length - part.length; i++) {
            int j = 0;
            while (j < part.length && body[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
