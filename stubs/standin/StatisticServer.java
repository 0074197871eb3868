package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.XorCipher;

/**
 * Stand-in for the statistics server (path /submitStatistic on StatisticDeviceInfo.getUrlBase()). It
 * reads a batch of events signed as NetApi signs it, keeps the batch's size in batches and its
 * events in received, and answers {"result":0}. A batch that does not decode, or that holds an
 * event without "pno" and "ct", is refused with HTTP 400 and is not kept. requests counts the calls.
 */
public class StatisticServer {

    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public final List<Integer> batches = new CopyOnWriteArrayList<>();
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public final AtomicInteger requests = new AtomicInteger();

    public StatisticServer(LocalServer server) {
        server.route("/submitStatistic", this::answer);
    }

    private String answer(String body) throws JSONException {
        requests.incrementAndGet();
        JSONArray events = new JSONArray(XorCipher.decrypt(body, SIGN_KEY));
        for (int i = 0; i < events.length(); i++) {
            if (!events.getJSONObject(i).has("pno") || !events.getJSONObject(i).has("ct")) {
                throw new JSONException("event without pno or ct");
            }
        }
        batches.add(events.length());
        for (int i = 0; i < events.length(); i++) {
            received.add(events.getJSONObject(i));
        }
        return "{\"result\":0}";
    }
}
