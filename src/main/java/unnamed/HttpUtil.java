/*
 * Sends HTTP GET and POST requests through OkHttp and turns JSON replies into fastjson objects or
 * typed lists. A static client serves most calls. setCache replaces that client with one that has
 * a disk cache, retries unsuccessful replies three times and hands each reply to a ResponseCache,
 * while setHttpClient swaps in any client. The Map-based POST overloads serialize the map to JSON
 * and delegate to the string-based ones, and the shorter async overloads fill in a zero max-age.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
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

public class HttpUtil {

    /**
     * Used by syncGET and the string asyncPOST. setHttpClient and setCache each replace it
     * outright, so whichever is called last wins.
     */
    private static OkHttpClient client = new OkHttpClient();

    /**
     * Stays null until setCache gets a non-null Cache, and setCache assigns it before it builds
     * the only client that carries the interceptor below.
     */
    private static ResponseCache cache = null;

    /**
     * Returns each response unchanged after storing it in the ResponseCache.
     */
    private final static Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            cache.put(response);
            return response;
        }
    };

    public static OkHttpClient getHttpClient() {
        return client;
    }

    /**
     * 1.<b>修改请求所使用的OkHttpClient</b>
     * <p>【注意】并非所有的OkHttpClient都会有缓存。只有设置了cache的OkHttpClient才会有。</p>
     *
     * @param appClient 给请求所使用到的OkHttpClient
     */
    public static void setHttpClient(OkHttpClient appClient) {
        client = appClient;
    }

    /**
     * <p>【注意】 请求将使用该cache建立的OkHttpClient作为默认的请求客户端。</p>
     *
     * @param appCache 用于设置给请求所使用到的OkHttpClient的缓存管理控制器
     */
    public static void setCache(Cache appCache) {
        if (appCache != null) {
            // Reuses the OkHttp Cache's directory and size limit; a null argument leaves both
            // fields untouched.
            cache = new ResponseCache(appCache.directory(), appCache.maxSize());
            // The retry interceptor is added first, so each chain.proceed it makes passes through
            // the caching interceptor, and every attempt is stored, failed ones included.
            client = new OkHttpClient.Builder()
                    .cache(appCache)
                    .addInterceptor(new RetryInterceptor(3))
                    .addInterceptor(mRewriteCacheControlInterceptor)
                    .build();
        }
    }

    /**
     * 2.<b>GET请求</b></br>
     * <p>该请求不允许设置header域、缓存时间</p>
     *
     * @param url 请求所使用到的URL
     * @return okhttp3.Response
     */
    public static Response syncGET(String url) {
        Request request = new Request.Builder().url(url).build();

        try {
            // Blocks the calling thread; any exception is logged and becomes a null return, so
            // callers must check for null.
            return client.newCall(request).execute();
        } catch (Exception e) {
            Log.e("FLNetworkInterface", "get http data error: " + e.toString());
        }

        return null;
    }

    /**
     * 3.<b>同步POST请求</b>
     * <p>该方法以{@link Map}的结构，自动把请求的域名拼成JSON串进行Post请求。一般要求使用该方法，只有特殊情况才考虑使用{@link #syncPOST(String, String, Map)} </p>
     *
     * @param url    请求所使用到的URL
     * @param params 请求需使用到的拼接域名
     * @param header 自定义请求头部
     * @return okhttp3.Response
     */
    public static Response syncPOST(String url, Map<String, Object> params, Map<String, String> header) {
        // A null or empty map is sent as the JSON text {} instead of null.
        if (params == null || params.size() == 0) {
            params = new HashMap<String, Object>();
        }
        String jsonBody = JSON.toJSONString(params);
        return syncPOST(url, jsonBody, header);
    }

    /**
     * 4.<b>异步POST请求</b>
     * <p>该方法以{@link Map}的结构，自动把请求的域名拼成JSON串，自定义缓存时间进行Post请求。<br>
     * 一般要求使用该方法，只有特殊情况才考虑使用{@link #syncPOST(String, String, Map)} </p>
     *
     * @param url      请求所使用到的URL
     * @param params   请求需使用到的拼接域名
     * @param header   自定义请求头部
     * @param duration 指定的时间
     * @param timeUnit 时间的单位
     * @param callback 请求回调函数
     */
    public static void asyncPOST(String url, Map<String, Object> params, Map<String, String> header, int duration, TimeUnit timeUnit, RequestCallback callback) {
        String jsonBody = null;
        if (params == null || params.size() == 0) {
            params = new HashMap<String, Object>();
        }
        jsonBody = JSON.toJSONString(params);
        asyncPOST(url, jsonBody, header, duration, timeUnit, callback);
    }

    /**
     * 5.<b>异步POST请求</b>
     * <p>该方法以{@link Map}的结构，自动把请求的域名拼成JSON串进行Post请求。一般要求使用该方法，只有特殊情况才考虑使用{@link #asyncPOST(String, String, Map, RequestCallback)}</p>
     *
     * @param url      请求所使用到的URL
     * @param params   请求需使用到的拼接域名
     * @param header   自定义请求头部
     * @param callback 请求回调函数
     */
    public static void asyncPOST(String url, Map<String, Object> params, Map<String, String> header, RequestCallback callback) {
        // A duration of 0 seconds sends max-age=0 in the request's Cache-Control.
        asyncPOST(url, params, header, 0, TimeUnit.SECONDS, callback);
    }

    /**
     * 6.<b>同步POST请求</b>
     * <p>该方法支持自定义的拼接域名JSON串进行Post请求。一般情况下不推荐使用该方法，如有特殊情况再使用</p>
     *
     * @param url    请求所使用到的URL
     * @param data   拼接域名JSON串
     * @param header 自定义请求头部
     * @return okhttp3.Response
     */
    public static Response syncPOST(String url, String data, Map<String, String> header) {
        if (data == null) {
            data = "";
        }

        // This local client shadows the static field, so these requests get neither a client from
        // setHttpClient nor the cache and retries from setCache.
        OkHttpClient client = new OkHttpClient();
        // A null media type means the body has no Content-Type of its own; any type must come from
        // header.
        RequestBody postBody = RequestBody.create(null, data);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(url).post(postBody).headers(headers).build();

        try {
            return client.newCall(request).execute();
        } catch (Exception e) {
            Log.e("FLNetworkInterface", "get http data error: " + e.toString());
        }

        return null;
    }

    /**
     * 7.<b>异步POST请求</b>
     * <p>该方法支持自定义的拼接域名JSON串进行Post请求。一般情况下不推荐使用该方法，如有特殊情况再使用</p>
     *
     * @param url      请求所使用到的URL
     * @param data     拼接域名JSON串
     * @param header   自定义请求头部
     * @param duration 指定的时间
     * @param timeUnit 时间的单位
     * @param callback 请求回调函数
     */
    public static void asyncPOST(String url, String data, Map<String, String> header, int duration, TimeUnit timeUnit, RequestCallback callback) {
        if (data == null) {
            data = "";
        }

        RequestBody postBody = RequestBody.create(null, data);
        Headers headers = Headers.of(header);
        // The max-age is converted to seconds, e.g. duration 5 with TimeUnit.MINUTES gives
        // max-age=300.
        Request request = new Request.Builder().url(url).post(postBody).headers(headers).cacheControl(new CacheControl.Builder().maxAge(duration, timeUnit).build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isInstance is false for a null callback, so without one the outcome is dropped
                // silently.
                if (RequestCallback.class.isInstance(callback)) {
                    callback.onRequestFinish(null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (RequestCallback.class.isInstance(callback)) {
                    // Only code 200 counts as success; any other status, even 201, reaches the
                    // callback with an Exception whose message is the code, e.g. "404".
                    if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            // If the callback throws, the error is logged and the callback runs a
                            // second time with the same response and that exception.
                            callback.onRequestFinish(response, null);
                        } catch (Exception e) {
                            Log.e("FLNetworkInterface", "request remote interface error: " + e.toString());
                            callback.onRequestFinish(response, e);
                        }
                    } else if (response != null) {
                        callback.onRequestFinish(response, new Exception(response.code() + ""));
                    } else {
                        callback.onRequestFinish(response, new Exception("EXCEPTION_RESPONSE_CODE"));
                    }
                }
            }
        });
    }

    /**
     * 8.<b>POST请求</b>
     * <p>该方法支持自定义的拼接域名JSON串进行异步Post请求。一般情况下不推荐使用该方法，如有特殊情况再使用</p>
     *
     * @param url      请求所使用到的URL
     * @param data     拼接域名JSON串
     * @param header   自定义请求头部
     * @param callback 请求回调函数
     */
    public static void asyncPOST(String url, String data, Map<String, String> header, RequestCallback callback) {
        asyncPOST(url, data, header, 0, TimeUnit.SECONDS, callback);
    }

    private static void setRequestHeader(HttpURLConnection urlConnection, Map<String, String> header) {
        if (urlConnection == null) {
            return;
        }

        if (header != null && !header.isEmpty()) {
            Iterator<Entry<String, String>> iterator = header.entrySet().iterator();
            Entry<String, String> entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Reads the array under key, writes it back to JSON text and parses that into a list of clazz.
     * Returns null for empty rsp or a missing key; a non-array value under key fails the cast with
     * ClassCastException.
     */
    public static <T> List<T> parseListFromMapResponse(String rsp, String key, Class<T> clazz) {
        JSONObject jsonObject = HttpUtil.parseResponse(rsp);
        if (jsonObject != null) {
            JSONArray array = (JSONArray) jsonObject.get(key);
            if (array != null) {
                String arrayStr = JSON.toJSONString(array);
                return JSON.parseArray(arrayStr, clazz);
            }
        }
        return null;
    }

    /**
     * Empty text returns null; any other text goes straight to JSON.parseObject, and its
     * exceptions are not caught here.
     */
    public static JSONObject parseResponse(String rsp) {
        if (rsp == null || rsp.isEmpty()) {
            return null;
        }

        return JSON.parseObject(rsp);
    }


    /*** 异步请求回调接口 */
    public static interface RequestCallback {
        void onRequestFinish(Response response, Exception exception);
    }

    /*** 异步请求解析回调接口 */
    public static interface ResultCallback<T> {
        void onRequestFinish(Response response, T result, Exception exception);
    }

    public static class RetryInterceptor implements Interceptor {

        public int maxRetries;          //最大重试次数

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            int retryNum = 0;       //假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

            System.out.println("retryNum=" + retryNum);

            // An IOException from proceed is not caught, so network failures propagate at once;
            // only replies that arrive with a non-2xx code are retried.
            Response response = chain.proceed(request);

            while (!response.isSuccessful() && retryNum < maxRetries) {
                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // Each failed response is closed before the next attempt, and the last one is
                // returned open. With maxRetries 3 and codes 500, 500, 200, the loop runs twice
                // and returns the 200.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }
}
