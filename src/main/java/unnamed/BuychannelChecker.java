/*
 * Asks a server once for a user type and, unless the answer is 800, writes it as the second user
 * type into the stored buy-channel record. A boolean preference, "check_server_buy", gates the
 * check. It is set after any reply, so later calls return at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Response;

import org.json.JSONObject;

import com.ab.libstatic.util.DeviceInfo;
import com.gardetra.buychannel.BuyChannelApi;
import com.gardetra.buychannel.BuyChannelStore;
import com.gardetra.buychannel.bean.BuyChannelBean;

public class BuychannelChecker {
    private static BuychannelChecker instance;
    private final Context context;
    private SharedPreferences preferences;

    private BuychannelChecker(Context context) {
        this.context = context;
        // Uses BuyChannelStore's SharedPreferences, so both the done-flag and the rewritten
        // "buychannel_set" entry are written into that store.
        this.preferences = BuyChannelStore.getInstance(context).getSharedPreferences(context);
    }

    public static BuychannelChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (BuychannelChecker.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton does not keep a caller's
                    // activity alive.
                    instance = new BuychannelChecker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void checkBuychannel() {
        // Once the flag is true, no request is sent again.
        final boolean checked = preferences.getBoolean("check_server_buy", false);
        if (checked) {
            return;
        }

        JSONObject requestBody = new JSONObject();
        // If reading the Android ID or building the JSON fails, the error is printed and the
        // request still goes out without user_id.
        try {
            String userId = DeviceInfo.getAndroidId(context);
            requestBody.put("user_id", userId);
            Logger.i("buychannel", "用户的user_id:" + userId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        NetRequest.request("/fixUserType", requestBody, new HttpClientHelper.ResultCallback<String>() {
            @Override
            public void onRequestFinish(Response response, String body, Exception exception) {
                Logger.i("buychannel", "response body:" + body);
                Logger.i("buychannel", "exception:" + exception);
                try {
                    // A null or malformed body, or one lacking user_type, throws here. The catch
                    // below handles it, and the record stays unchanged.
                    JSONObject node = new JSONObject(body);
                    final int type = node.getInt("user_type");
                    Logger.i("buychannel", "服务器返回userType:" + type);
                    // A reply of 800 leaves the record as it is. Any other value, for example 3,
                    // is stored as the string "3".
                    if (type != 800) {
                        BuyChannelBean buychannel = BuyChannelApi.getBuychannel(context);
                        buychannel.setSecondUserType("" + type);
                        // commit() writes synchronously, so the read-back on the next line sees
                        // the new value.
                        preferences.edit().putString("buychannel_set", buychannel.toJsonStr()).commit();
                        Logger.i("buychannel", "服务器覆盖后新的userType:" + BuyChannelApi.getBuychannel(context).getSecondUserType());
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Set whether or not parsing succeeded, so a failed or unparseable reply is not
                // retried.
                preferences.edit().putBoolean("check_server_buy", true).commit();
            }
        });
    }
}
