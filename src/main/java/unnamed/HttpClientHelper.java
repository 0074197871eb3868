/*
 * Wraps a shared OkHttp client for synchronous GET and POST calls, asynchronous POST calls that
 * report through SimpleCallback, and fastjson parsing of reply bodies. Map bodies are turned into
 * JSON text, and that text is sent through the String overloads. setCache swaps the shared client
 * for one with a retry interceptor followed by a cache interceptor, so every later call on
 * httpClient passes through both. setHttpClient can replace that client at any time; the last
 * setter called wins.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientHelper {
    /**
     * Shared by syncGET and the asynchronous POST overloads; setCache and setHttpClient reassign
     * it.
     */
    private static OkHttpClient httpClient = new OkHttpClient();
    /**
     * Stays null until setCache receives a non-null Cache, and cacheInterceptor calls put on it.
     */
    private static ResponseCache cache = null;


    public static void asyncPOST(String url, Map<String, Object> data,
                                 Map<String, String> headers, SimpleCallback callback) {

        asyncPOST(url, data, headers, 0, TimeUnit.SECONDS, callback);
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Returns null when the text is null or empty or the key is absent; if the key holds a
     * non-array value, the cast throws ClassCastException.
     */
    public static <T> List<T> parseListFromMapResponse(String httpResponse, String key, Class<T> clazz) {
        List<T> list = null;

        JSONObject jsonObject = parseResponse(httpResponse);
        if (jsonObject != null) {
            JSONArray array = (JSONArray) jsonObject.get(key);

            if (array != null) {
                // The array is written back to text so fastjson can bind each element to clazz.
                list = JSONArray.parseArray(JSONObject.toJSONString(array), clazz);
            }
        }
        return list;
    }

    /**
     * Null or empty input gives null rather than a parse error.
     */
    public static JSONObject parseResponse(String httpResponse) {
        JSONObject jsonObject = null;

        if (httpResponse != null && !httpResponse.isEmpty()) {
            jsonObject = JSONObject.parseObject(httpResponse);
        }

        return jsonObject;
    }

    /**
     * A null cache changes nothing, so an earlier client is kept. RetryInterceptor is added before
     * cacheInterceptor, so each retry attempt also reaches cacheInterceptor and is stored.
     */
    public static void setCache(Cache cache) {
        if (cache != null) {
            HttpClientHelper.cache = new ResponseCache(cache.directory(), cache.maxSize());

            httpClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(new RetryInterceptor(3))
                    .addInterceptor(cacheInterceptor)
                    .build();
        }
    }

    public static void setHttpClient(OkHttpClient httpClient) {
        HttpClientHelper.httpClient = httpClient;
    }

    private static void setRequestHeader(final HttpURLConnection urlConnection, final Map<String, String> headers) {
        if (urlConnection == null) {
            return;
        }

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                urlConnection.setRequestProperty(item.getKey(), item.getValue());
            }
        }
    }

    /**
     * Returns null when execute throws, so callers must check for null before reading the
     * response.
     */
    public static Response syncGET(String url) {
        Request request = new Request.Builder().url(url).build();

        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            Log.e("FLNetworkInterface", "get http data error: " + e.toString());
        }

        return response;
    }

    public static Response syncPOST(String url, Map<String, Object> data,
                                    Map<String, String> headers) {

        // A null or empty map is sent as an empty JSON object ("{}"), not as an empty body.
        String jsonBody = JSONObject.toJSONString(data == null || data.size() == 0 ? new HashMap() : data);
        return syncPOST(url, jsonBody, headers);
    }

    public static void asyncPOST(String url, Map<String, Object> data, Map<String, String> headers,
                                 int cacheTimeout, TimeUnit timeoutUnit, SimpleCallback callback) {

        String jsonBody = JSONObject.toJSONString(data == null || data.size() == 0 ? new HashMap() : data);
        asyncPOST(url, jsonBody, headers, cacheTimeout, timeoutUnit, callback);
    }

    public static Response syncPOST(String url, String data,
                                    Map<String, String> headers) {
        // A null string becomes an empty body, and the media type is null, so no content type is
        // attached to the body.
        String safeData = data == null ? "" : data;

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody jsonBody = RequestBody.create(null, safeData);
        Headers requestHeaders = Headers.of(headers);
        Request request = new Request.Builder()
                .url(url)
                .post(jsonBody)
                .headers(requestHeaders)
                .build();

        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (Exception e) {
            Log.e("FLNetworkInterface", "get http data error: " + e.toString());
        }

        return response;
    }

    public static void asyncPOST(String url, String data, Map<String, String> headers,
                                 final SimpleCallback callback) {

        asyncPOST(url, data, headers, 0, TimeUnit.SECONDS, callback);
    }

    /**
     * cacheTimeout becomes the request's max-age; the short overloads pass 0 seconds, which means
     * a cached reply is never fresh enough to be served without checking.
     */
    public static void asyncPOST(String url, String data, Map<String, String> headers,
                                 int cacheTimeout, TimeUnit timeoutUnit, final SimpleCallback callback) {

        String safeData = data == null ? "" : data;

        RequestBody jsonBody = RequestBody.create(null, safeData);
        Headers requestHeaders = Headers.of(headers);
        Log.d("net", safeData);

        Request request = new Request.Builder()
                .url(url)
                .post(jsonBody)
                .headers(requestHeaders)
                .cacheControl(new CacheControl.Builder().maxAge(cacheTimeout, timeoutUnit).build())
                .build();

        // The call runs on OkHttp's own thread, so the callback also runs off the caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isInstance is false for a null callback, so a null callback is skipped instead
                // of throwing.
                if (SimpleCallback.class.isInstance(callback)) {
                    callback.onRequestFinish(null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (SimpleCallback.class.isInstance(callback)) {
                    // Only 200 counts as success; for example, a 201 or 404 reaches the else
                    // branch and arrives as an Exception whose message is the code, such as "201".
                    if (response != null && response.code() == HttpURLConnection.HTTP_OK) {

                        try {
                            // If the callback throws, it is called a second time with the same
                            // response and the thrown exception.
                            callback.onRequestFinish(response, null);
                        } catch (Exception e) {
                            Log.e("FLNetworkInterface", "request felink interface error: " + e.toString());
                            callback.onRequestFinish(response, e);
                        }
                    } else {
                        if (response != null) {
                            callback.onRequestFinish(response, new Exception(response.code() + ""));
                        } else {
                            callback.onRequestFinish(response, new Exception("EXCEPTION_RESPONSE_CODE"));
                        }
                    }
                }
            }
        });
    }

    public interface SimpleCallback {
        void onRequestFinish(Response response, Exception ex);
    }

    public interface ResultCallback<T> {
        void onRequestFinish(Response response, T result, Exception ex);
    }

    // Stores every response that passes through the client in the response cache
    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            HttpClientHelper.cache.put(response);
            return response;
        }
    };

    /**
     * Resends the same request while the response is not successful (outside 200–299), up to
     * maxRetries extra times.
     */
    public static class RetryInterceptor implements Interceptor {
        public int maxRetries;// 最大重试次数

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            int retryNum = 0;// 假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
            System.out.println("retryNum=" + retryNum);
            Response response = chain.proceed(request);
            // With maxRetries 3, one request is sent at most 4 times.
            while (!response.isSuccessful() && retryNum < maxRetries) {
                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // Closing the failed response before the next attempt releases its connection.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }
}
