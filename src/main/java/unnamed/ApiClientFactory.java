/*
 * Builds a Retrofit service proxy for a given interface. Each call to init assembles a fresh
 * OkHttp client with auth, header and response interceptors, adds body-level logging only when
 * AppConfig.enabled is set, and wires that client into Retrofit with RxJava2 call adaptation and
 * the shared Gson converter.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {
    static String BASE_URL = "https://api.backend.example/";

    /**
     * Shared by every client: dates use this pattern with a quoted literal Z, null fields are
     * written out, and lenient parsing tolerates malformed JSON.
     */
    static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .setLenient()
            .create();

    public static Object init(Class serviceClass) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order added, so the logger, added last, sees the
        // request after the other three have handled it.
        builder.addInterceptor(new AuthInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new ResponseInterceptor());

        if (AppConfig.enabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        builder.connectTimeout(20, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BASE_URL);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GSON));
        // A new OkHttpClient and Retrofit are built on each call; the proxy comes back as Object,
        // so callers cast it to serviceClass.
        return retrofitBuilder.build().create(serviceClass);
    }
}
