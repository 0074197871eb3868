package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stand-in for the Face++ image API's face merge (path /imagepp/v1/mergeface), which can't be
 * reached here. It is no face merging: it blends the merge picture, stretched to the template's
 * rectangle, into that rectangle of the template picture, half and half (merge_rate's default, 50,
 * as the app sends none), and answers in the shape of the real reply with the part the app reads:
 * result, the template so changed as a Base64 JPEG. It does not look for a face in the merge
 * picture.
 * <p>
 * The multipart form must hold the key and secret that the key server hands out, template_file
 * and merge_file pictures, and template_rectangle as "top,left,width,height" lying inside the
 * template; else the answer is HTTP 400 with the real error's shape, {"error_message": ...}.
 */
public class FaceMergeServer {
    private final FaceKeyServer account;

    public FaceMergeServer(LocalServer server, FaceKeyServer account) {
        this.account = account;
        server.routeUpload("/imagepp/v1/mergeface", this::merge);
    }

    private String merge(String contentType, byte[] body) throws Exception {
        FormData form = new FormData(contentType, body);
        if (!account.apiKey.equals(form.text("api_key")) || !account.apiSecret.equals(form.text("api_secret"))) {
            throw refusal("AUTHENTICATION_ERROR");
        }
        BufferedImage template = picture(form, "template_file");
        BufferedImage merge = picture(form, "merge_file");
        String[] rect = String.valueOf(form.text("template_rectangle")).split(",");
        if (rect.length != 4) {
            throw refusal("MISSING_ARGUMENTS: template_rectangle");
        }
        int top = Integer.parseInt(rect[0].trim());
        int left = Integer.parseInt(rect[1].trim());
        int width = Integer.parseInt(rect[2].trim());
        int height = Integer.parseInt(rect[3].trim());
        if (top < 0 || left < 0 || width <= 0 || height <= 0
                || left + width > template.getWidth() || top + height > template.getHeight()) {
            throw refusal("INVALID_RECTANGLE");
        }

        BufferedImage result = new BufferedImage(template.getWidth(), template.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < template.getHeight(); y++) {
            for (int x = 0; x < template.getWidth(); x++) {
                int rgb = template.getRGB(x, y);
                if (x >= left && x < left + width && y >= top && y < top + height) {
                    int over = merge.getRGB((x - left) * merge.getWidth() / width, (y - top) * merge.getHeight() / height);
                    rgb = blend(rgb, over);
                }
                result.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(result, "jpg", jpeg);
        return new JSONObject().put("result", Base64.getEncoder().encodeToString(jpeg.toByteArray())).toString();
    }

    private static int blend(int under, int over) {
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int channel = (((under >> shift) & 0xff) + ((over >> shift) & 0xff) + 1) / 2;
            rgb |= channel << shift;
        }
        return rgb;
    }

    private static BufferedImage picture(FormData form, String name) throws Exception {
        byte[] bytes = form.bytes(name);
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw refusal("IMAGE_ERROR_UNSUPPORTED_FORMAT: " + name);
        }
        return image;
    }

    private static LocalServer.Refusal refusal(String message) throws Exception {
        return new LocalServer.Refusal(400, new JSONObject().put("error_message", message).toString());
    }
}
