package standin;

import com.brimevik.face.filter.camera.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.camera.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.camera.data.source.net.responsebean.SubsScoreResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.XorCipher2;

/**
 * Stand-in for the app's subscription-score server (POST /getSubscriptionScore on
 * http://api.example). It decrypts the body EncryptRequestInterceptor encrypted, a
 * SubsScoreRequestBody, and answers from its rule table: the rules whose country and user type are
 * the request's and whose version range (versionCodeFrom..versionCodeTo, as numbers) holds its
 * versionCode, as {"errorCode":0,"status":"ok","data":[rules]}; no such rule gives errorCode 1 and
 * no data. A rule's status 1 switches the rate-for-VIP offer on. requests keeps each request.
 */
public class SubscriptionScoreServer {

    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    private final List<SubsScoreBean> rules = new CopyOnWriteArrayList<>();
    public final List<SubsScoreRequestBody> requests = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    public SubscriptionScoreServer(LocalServer server) {
        server.route("/getSubscriptionScore", this::answer);
    }

    /** Adds a rule: for this country, user type and version range, the offer is on (status 1) or off. */
    public SubscriptionScoreServer rule(int productId, String country, String userType, int versionFrom, int versionTo, int status) {
        SubsScoreBean rule = new SubsScoreBean();
        rule.setProductId(productId);
        rule.setCountry(country);
        rule.setUserType(userType);
        rule.setVersionCodeFrom(String.valueOf(versionFrom));
        rule.setVersionCodeTo(String.valueOf(versionTo));
        rule.setStatus(status);
        rules.add(rule);
        return this;
    }

    private String answer(String body) {
        SubsScoreRequestBody request = gson.fromJson(XorCipher2.decrypt(body, KEY), SubsScoreRequestBody.class);
        requests.add(request);
        int version = Integer.parseInt(request.getVersionCode());
        List<SubsScoreBean> found = new ArrayList<>();
        for (SubsScoreBean rule : rules) {
            if (rule.getCountry().equals(request.getCountry()) && rule.getUserType().equals(request.getUserType())
                    && Integer.parseInt(rule.getVersionCodeFrom()) <= version
                    && version <= Integer.parseInt(rule.getVersionCodeTo())) {
                found.add(rule);
            }
        }
        SubsScoreResponse reply = new SubsScoreResponse();
        reply.setErrorCode(found.isEmpty() ? 1 : 0);
        reply.setStatus(found.isEmpty() ? "no rule" : "ok");
        reply.setData(found.isEmpty() ? null : found);
        return gson.toJson(reply);
    }
}
