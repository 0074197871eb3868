package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Face++ face-analysis API's detect (path /facepp/v3/detect), which can't be
 * reached here. It is no face analysis: it answers in the shape of the real reply, with the parts
 * the app reads (each face's face_rectangle and attributes), numbers computed from the
 * uploaded picture's colours, so that a run picks the outcome by the picture it sends.
 * <p>
 * The form (url-encoded, or multipart with the picture as a file) must hold the key and secret
 * that the key server hands out and a picture (image_base64 or image_file) of 48 to 4096 pixels a
 * side; else the answer is HTTP 400. A picture of one flat colour holds no face (faces: []); any
 * other holds one face, the whole picture. Its attributes are those named in return_attributes:
 * <ul>
 * <li>gender: Female when the picture is redder than it is blue on average, else Male;
 * <li>ethnicity: by the average brightness, WHITE from 170 of 255, BLACK below 85, else ASIAN;
 * <li>emotion: each pixel votes by its colour, a grey or dark one for neutral, the others by hue:
 * red anger, yellow happiness, green disgust, cyan surprise, blue sadness, magenta fear. Each
 * emotion is its share of the votes, in percent.
 * </ul>
 */
public class FaceAnalysisServer {
    /** The emotions by hue, each covering 60 degrees from red at 0. */
    private static final String[] HUES = {"anger", "happiness", "disgust", "surprise", "sadness", "fear"};

    private final FaceKeyServer account;

    public FaceAnalysisServer(LocalServer server, FaceKeyServer account) {
        this.account = account;
        server.routeUpload("/facepp/v3/detect", this::detect);
    }

    private String detect(String contentType, byte[] body) throws Exception {
        Map<String, String> form;
        byte[] bytes;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            FormData data = new FormData(contentType, body);
            form = new HashMap<>();
            for (String name : new String[]{"api_key", "api_secret", "return_attributes"}) {
                form.put(name, data.text(name));
            }
            bytes = data.bytes("image_file");
        } else {
            form = form(new String(body, StandardCharsets.UTF_8));
            bytes = Base64.getMimeDecoder().decode(form.get("image_base64"));
        }
        if (!account.apiKey.equals(form.get("api_key")) || !account.apiSecret.equals(form.get("api_secret"))) {
            throw new IllegalArgumentException("AUTHENTICATION_ERROR");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IllegalArgumentException("IMAGE_ERROR_UNSUPPORTED_FORMAT: image_base64");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (Math.min(width, height) < 48 || Math.max(width, height) > 4096) {
            throw new IllegalArgumentException("INVALID_IMAGE_SIZE: image_base64");
        }
        JSONArray faces = new JSONArray();
        if (!flat(image)) {
            JSONObject attributes = new JSONObject();
            for (String name : form.get("return_attributes").split(",")) {
                attributes.put(name, attribute(name, image));
            }
            faces.put(new JSONObject()
                    .put("face_rectangle", new JSONObject().put("top", 0).put("left", 0).put("width", width).put("height", height))
                    .put("attributes", attributes));
        }
        return new JSONObject().put("faces", faces).toString();
    }

    private static JSONObject attribute(String name, BufferedImage image) throws Exception {
        switch (name) {
            case "emotion":
                return emotion(image);
            case "gender":
                double[] rgb = means(image);
                return new JSONObject().put("value", rgb[0] > rgb[2] ? "Female" : "Male");
            case "ethnicity":
                double[] mean = means(image);
                double brightness = (mean[0] + mean[1] + mean[2]) / 3;
                return new JSONObject().put("value", brightness >= 170 ? "WHITE" : brightness < 85 ? "BLACK" : "ASIAN");
            default:
                throw new IllegalArgumentException("BAD_ARGUMENTS: return_attributes");
        }
    }

    private static JSONObject emotion(BufferedImage image) throws Exception {
        Map<String, Integer> votes = new HashMap<>();
        float[] hsb = new float[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, hsb);
                String emotion = hsb[1] < 0.25f || hsb[2] < 0.2f ? "neutral"
                        : HUES[(int) ((hsb[0] * 360 + 30) % 360) / 60];
                votes.merge(emotion, 1, Integer::sum);
            }
        }
        double pixels = image.getWidth() * image.getHeight();
        JSONObject emotion = new JSONObject().put("neutral", share(votes, "neutral", pixels));
        for (String hue : HUES) {
            emotion.put(hue, share(votes, hue, pixels));
        }
        return emotion;
    }

    /** The average red, green and blue of the picture, each 0 to 255. */
    private static double[] means(BufferedImage image) {
        double[] sums = new double[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    sums[c] += (rgb >> (16 - 8 * c)) & 0xff;
                }
            }
        }
        double pixels = image.getWidth() * image.getHeight();
        return new double[]{sums[0] / pixels, sums[1] / pixels, sums[2] / pixels};
    }

    private static double share(Map<String, Integer> votes, String emotion, double pixels) {
        return Math.round(votes.getOrDefault(emotion, 0) * 100000.0 / pixels) / 1000.0;
    }

    /** Whether every pixel is within a few steps of the first one, in each channel. */
    private static boolean flat(BufferedImage image) {
        int first = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                for (int shift = 0; shift <= 16; shift += 8) {
                    if (Math.abs(((rgb >> shift) & 0xff) - ((first >> shift) & 0xff)) > 8) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }
}
