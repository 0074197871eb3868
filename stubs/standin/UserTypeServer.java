package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.XorCipher;

/**
 * Stand-in for the buy-channel check (path /fixUserType on NetRequest.getUrlBase()). It
 * reads the signed {"user_id":...} body and answers, signed with the same key,
 * {"result":0,"user_type":N}: N is the user's entry in userTypes, or 800 (keep the channel as it
 * is) for a user not in the table. requests counts the calls.
 */
public class UserTypeServer {

    private static final String KEY = "YOUR_CRYPTO_KEY";

    public final Map<String, Integer> userTypes = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();

    public UserTypeServer(LocalServer server) {
        server.route("/fixUserType", this::answer);
    }

    private String answer(String body) throws JSONException {
        requests.incrementAndGet();
        String userId = new JSONObject(XorCipher.decrypt(body, KEY)).getString("user_id");
        Integer userType = userTypes.get(userId);
        JSONObject reply = new JSONObject().put("result", 0).put("user_type", userType == null ? 800 : userType);
        return XorCipher.encrypt(reply.toString(), KEY);
    }
}
