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

	private static long lastRequestTime;
	/**
	 * The debug flag picks the staging host; otherwise the production host is used.
	 */
	public static String getUrlBase() {
		if (AppConfig.serverBase != null) return AppConfig.serverBase;
		String mHostT = "https://staging.service.example/outer-ad-control";
		String mHostR = "https://service.example";

		String baseUrl = mHostR;
		if (debug) {
			baseUrl = mHostT;
		}
		return baseUrl;
	}

	public static String signBody(String body) {
		// A null body is encrypted as an empty string.
		body = body == null ? "" : body;
		return XorCipher.encrypt(body, "YOUR_CRYPTO_KEY");
	}

	public static void request(String url, Object body,
			HttpClientHelper.ResultCallback<String> callback) {

		// An empty path returns without calling the callback.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final String signedBody;
		String url1 = getUrlBase()+ url;
		CountryLogger.i("CountryNet request url:" + url1);

		String body1 = null;
		if(body != null) {
			try {
				body1 = body.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(body1 == null) {
			body1 = "";
		}
		CountryLogger.i("CountryNet request body:" + body1);

		signedBody = signBody(body1);
		HttpClientHelper.asyncPOST(url1, signedBody, new HashMap<String, String>(),
				new HttpClientHelper.SimpleCallback() {
						@Override
					public void onRequestFinish(Response response, Exception ex) {
							// On failure the callback gets an empty string as the body, not null.
							if(ex != null) {
								try {
									CountryLogger.e("CountryNet onRequestFinish: " + ex.toString());
									CountryLogger.e("CountryNet request body: " + signedBody);
								} catch (Exception e) {

								}
								HttpClientHelper.ResultCallback<String> callback2 = callback;
								if(callback2 != null) {
									callback2.onRequestFinish(response, "", ex);
								}
							} else {

								String str = null;
								ResponseBody body = response.body();
								if(body != null) {
									try {
										str = body.string();
										// the response is encrypted with the same key as the request
										if (!TextUtils.isEmpty(str)) {
											str = XorCipher.decrypt(str, "YOUR_CRYPTO_KEY");
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								// The "result" check only controls logging. The callback receives
								// str whatever the result, and str is null when there is no body.
								boolean flag = false;
								if(body != null) {
									try {
										JSONObject jobj = new JSONObject(str);
										if (!jobj.isNull("result")) {
											int result = jobj.optInt("result");
											if (0 == result) {
												flag = true;
											}
										}
									} catch (Throwable e) {
										e.printStackTrace();
									}
								}

							    if(!flag) {
							    	CountryLogger.e("CountryNet onRequestFinish: " + str);
								}
								if(callback != null) {
									callback.onRequestFinish(response, str, null);
								} else {
									CountryLogger.i("onRequestFinish: " + str);
								}

							}
						}
		});
	}

	public static void requestCn(final Context context) {
		// Throttles to at most one attempt per 60 * 1000 = 60000 ms. lastRequestTime starts at 0,
		// so the first call always passes.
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
						JSONObject resp = new JSONObject(body);
						String country = resp.getString("country");
						CountryPrefs.getInstance(context).savaCountry(country);
						// The done flag is saved only after a country is parsed. A failed or
						// unparsable reply lets a later call retry once the 60 s window passes.
						CountryPrefs.getInstance(context).savaHasReqCn(true);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});
			// The time is stamped after enqueueing, so an exception while building the JSON does
			// not start the throttle window.
			lastRequestTime = System.currentTimeMillis();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public static void setDEBUG(boolean debug) {
		NetRequest.debug = debug;
	}
	
}
