/*
 * Fetches the device's country from a remote service and stores it in CountryPrefs. requestCn
 * builds a JSON body with the package name, version code and Android id and passes it to request,
 * which encodes it through signBody, posts it asynchronously through HttpUtil, decrypts the reply
 * and hands it to a callback. The static debugMode flag, set by setDEBUG, picks the base URL for
 * every request, and the static lastRequestTime limits requestCn to one dispatch per minute.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CountryRequester {
    private static boolean debugMode;

    /**
     * Time of the last dispatched country request; it starts at 0, so the first call always passes
     * the 60-second check.
     */
    private static long lastRequestTime;

    public static String getUrlBase(){
        if (debugMode) {
            return "https://test.adcontrol.example/outer-ad-control";
        }
        return "https://ads.adcontrol.example";
    }

    /**
     * 通用网络请求
     *
     * @param path     请求路径
     * @param data     请求数据
     * @param callback 回调
     */
    private static void request(String path, Object data, HttpUtil.ResultCallback<String> callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final String url = getUrlBase() + path;
        CountryLogger.i("CountryNet request url:" + url);
        // The body is data.toString(), so a JSONObject is sent as its JSON text; null data or a
        // failing conversion sends an empty body instead of aborting.
        String body = null;
        if (data != null) {
            try {
                body = data.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (body == null) {
            body = "";
        }
        CountryLogger.i("CountryNet request body:" + body);
        final String signedBody = signBody(body);
        HttpUtil.asyncPOST(url, signedBody, new HashMap<String, String>(), new HttpUtil.RequestCallback() {
            // On a transport error the callback is still invoked, with the response it got and a
            // null body string.
            public void onRequestFinish(Response response, Exception error) {
                if (error != null) {
                    try {
                        CountryLogger.e("CountryNet onRequestFinish: " + error.toString());
                        CountryLogger.e("CountryNet request body: " + signedBody);
                    } catch (Exception e) {
                    }
                    if (callback != null) {
                        callback.onRequestFinish(response, null, error);
                    }
                    return;
                }
                String resp = null;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        resp = responseBody.string();
                        if (!TextUtils.isEmpty(resp)) {
                            // Only non-empty replies are decrypted; if reading the body throws,
                            // resp stays null.
                            resp = XorCipher.decrypt(resp, "XOR_KEY_PLACEHOLDER");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // success only decides whether the reply is logged as an error, and the callback
                // below gets resp whatever the result field holds; for example, {"result":0}
                // counts as success, while {"result":3} or a reply with no result is logged.
                boolean success = false;
                if (responseBody != null) {
                    try {
                        JSONObject json = new JSONObject(resp);
                        if(!json.isNull("result")){
                            int code = json.optInt("result");
                            if (code == 0) {
                                success = true;
                            }
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                if (!success) {
                    CountryLogger.e("CountryNet onRequestFinish: " + resp);
                }

                if (callback != null) {
                    callback.onRequestFinish(response, resp, null);
                } else {
                    CountryLogger.i("onRequestFinish: " + resp);
                }
            }
        });
    }

    public static void requestCn(final Context context) {
        //请求频率 60s
        long nowTime = System.currentTimeMillis();
        // Example: with the last dispatch at 70000 ms and now at 100000 ms, the gap of 30000 is
        // under 60000, so the call returns without sending.
        if (nowTime - lastRequestTime < 60 * 1000) {
            CountryLogger.d("requestCn too fequence");
            return;
        }
        // Once a country has been saved hasReqCn is true, so no request is made and
        // lastRequestTime is left unchanged.
        if (!CountryPrefs.getInstance(context).hasReqCn()) {
            JSONObject requestBody = new JSONObject();
            try {
                String uid = DeviceInfo.getAndroidId(context);

                requestBody.put("packageName", context.getPackageName());
                requestBody.put("versionCode", AppUtils.getAppVersionCode(context, context.getPackageName()));
                requestBody.put("userId", uid);

                request("/common/getCountry", requestBody, new HttpUtil.ResultCallback<String>() {
                    @Override
                    public void onRequestFinish(Response response, String responseBody, Exception error) {
                        CountryLogger.i("CountryNet response body:" + responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String country = jsonObject.getString("country");
                            // The country and the done flag are saved only when the reply parses
                            // and holds a country string; otherwise the throwable is swallowed and
                            // a later call retries.
                            CountryPrefs.getInstance(context).savaCountry(country);
                            CountryPrefs.getInstance(context).savaHasReqCn(true);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // The time is recorded when the request is queued, not when it is answered, so a
                // failed request still blocks retries for 60 seconds.
                lastRequestTime = System.currentTimeMillis();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否开启调试模式
     *
     * @param debug true 调试模式
     */
    public static void setDEBUG(boolean debug) {
        debugMode = debug;
    }


    /**
     * A null body is encoded as an empty string.
     */
    public static String signBody(String body) {
        if (body == null) body = "";
        return XorCipher.encrypt(body, "XOR_KEY_PLACEHOLDER");
    }

}
