package standin;

import org.json.JSONObject;

/**
 * Stand-in for the app's key server (path /getFacePlusPlusAccount): it answers every POST with
 * the face API key and secret it was set up with, {"apiKey":...,"apiSecret":...}. The
 * face-analysis stand-in accepts that pair only.
 */
public class FaceKeyServer {
    public final String apiKey;
    public final String apiSecret;

    public FaceKeyServer(LocalServer server, String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        server.route("/getFacePlusPlusAccount", body -> new JSONObject()
                .put("apiKey", apiKey)
                .put("apiSecret", apiSecret)
                .toString());
    }
}
