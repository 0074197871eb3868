package unnamed;

import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONArray;

/**
 * The statistics server's calls.
 */
public class NetApi {

    /**
     * Posts a batch of events to the statistics server, signed with StatisticDeviceInfo.signBody. The
     * callback always gets a result; a request that failed gives one that did not succeed.
     */
    public static void submitStatistic(JSONArray events, final HttpClientHelper.ResultCallback<ApiResult> callback) {
        String url = StatisticDeviceInfo.getUrlBase() + "/submitStatistic";
        HttpClientHelper.asyncPOST(url, StatisticDeviceInfo.signBody(events.toString()), new HashMap<String, String>(),
                new HttpClientHelper.SimpleCallback() {
                    @Override
                    public void onRequestFinish(Response response, Exception ex) {
                        String body = null;
                        if (ex == null) {
                            try {
                                body = response.body().string();
                            } catch (Exception e) {
                                ex = e;
                            }
                        }
                        callback.onRequestFinish(response, ApiResult.parse(body), ex);
                    }
                });
    }
}
