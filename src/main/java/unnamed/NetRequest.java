/*
 * Builds an endpoint URL, encodes a body with XorCipher and posts it through HttpClientHelper,
 * decoding the reply before passing it to a ResultCallback. requestCn uses this to send the
 * package name, version code and Android ID to the country endpoint. It stores the returned
 * country in CountryPrefs, at most one attempt a minute, and stops once a country is saved.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.ab.libstatic.util.DeviceInfo;

/**
 * Signed POST requests to the service server: the buy-channel check and the country lookup.
 */
public class NetRequest {

	private static boolean debug;

	/**
	 * Epoch milliseconds of the last country request; it starts at 0, so the first call is never
	 * throttled.
	 */
	private static long lastRequestTime;
	public static String getUrlBase() {
		// A non-null AppConfig.serverBase overrides both hosts whatever debug is.
		if (AppConfig.serverBase != null) return AppConfig.serverBase;
		String stagingHost = "https://staging.service.example/outer-ad-control";
		String productionHost = "https://service.example";

		String baseUrl = productionHost;
		if (debug) {
			baseUrl = stagingHost;
		}
		return baseUrl;
	}

	public static String signBody(String body) {
		body = body == null ? "" : body;
		return XorCipher.encrypt(body, "YOUR_CRYPTO_KEY");
	}

	public static void request(String path, Object data,
			HttpClientHelper.ResultCallback<String> callback) {

		// An empty path returns without invoking callback, so the caller never hears back.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		// Final so the callback can log the encoded body when the request fails.
		final String signedBody;
		String url = getUrlBase()+ path;
		CountryLogger.i("CountryNet request url:" + url);

		String body = null;
		if(data != null) {
			try {
				// A JSONObject's toString is its JSON text; null data or a failing toString sends
				// an empty body.
				body = data.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(body == null) {
			body = "";
		}
		CountryLogger.i("CountryNet request body:" + body);

		signedBody = signBody(body);
		HttpClientHelper.asyncPOST(url, signedBody, new HashMap<String, String>(),
				new HttpClientHelper.SimpleCallback() {
						@Override
					public void onRequestFinish(Response response, Exception ex) {
							if(ex != null) {
								try {
									CountryLogger.e("CountryNet onRequestFinish: " + ex.toString());
									CountryLogger.e("CountryNet request body: " + signedBody);
								} catch (Exception e) {

								}
								if(callback != null) {
									// Errors reach the callback with an empty string as body, not
									// null.
									callback.onRequestFinish(response, "", ex);
								}
							} else {

								String resp = null;
								ResponseBody responseBody = response.body();
								if(responseBody != null) {
									try {
										resp = responseBody.string();
										// the response is encrypted with the same key as the request
										if (!TextUtils.isEmpty(resp)) {
											resp = XorCipher.decrypt(resp, "YOUR_CRYPTO_KEY");
										}
									} catch (IOException e) {
										// If reading fails, resp stays null, and the callback
										// receives that null.
										e.printStackTrace();
									}
								}
								// The "result" check only controls logging. The callback receives
								// resp whatever the result, and resp is null when there is no body.
								boolean success = false;
								if(responseBody != null) {
									try {
										JSONObject json = new JSONObject(resp);
										if (!json.isNull("result")) {
											int result = json.optInt("result");
											if (0 == result) {
												success = true;
											}
										}
									} catch (Throwable e) {
										e.printStackTrace();
									}
								}

							    if(!success) {
							    	CountryLogger.e("CountryNet onRequestFinish: " + resp);
								}
								if(callback != null) {
									callback.onRequestFinish(response, resp, null);
								} else {
									CountryLogger.i("onRequestFinish: " + resp);
								}

							}
						}
		});
	}

	public static void requestCn(final Context context) {
		// Throttles by send time, not reply time: a second call within 60 * 1000 ms returns even
		// if the first is unanswered.
		if(System.currentTimeMillis() - lastRequestTime < 60 * 1000) {
			CountryLogger.d("requestCn too fequence");
			return;
		}
		if(CountryPrefs.getInstance(context).hasReqCn()) {
			return;
		}

		JSONObject json = new JSONObject();
		try {
			String androidId = DeviceInfo.getAndroidId(context);

			json.put("packageName", context.getPackageName());
			json.put("versionCode", AppUtils.getAppVersionCode(context, context.getPackageName()));
			json.put("userId", androidId);
			NetRequest.request("/common/getCountry",json,  new HttpClientHelper.ResultCallback<String>() {

				@Override
				public void onRequestFinish(Response response, String body, Exception ex) {
				    CountryLogger.i("CountryNet response body:" + body);
					try {
						// An empty or non-JSON body, or one without a country field, throws and is
						// swallowed, so neither flag is saved and a later call can ask again.
						JSONObject resp = new JSONObject(body);
						String country = resp.getString("country");
						CountryPrefs.getInstance(context).savaCountry(country);
						CountryPrefs.getInstance(context).savaHasReqCn(true);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});
			// Set only after the request is handed off; an exception while building the JSON
			// leaves the throttle unchanged.
			lastRequestTime = System.currentTimeMillis();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Has no effect on getUrlBase while AppConfig.serverBase is set.
	 */
	public static void setDEBUG(boolean debug) {
		NetRequest.debug = debug;
	}
	
}
