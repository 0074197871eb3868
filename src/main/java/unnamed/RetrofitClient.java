package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for a server's base URL: JSON through Gson, calls as RxJava Observables, sent to
 * AppConfig.serverBase instead when that is set (RequestInterceptor), the subscription-score body
 * encrypted (EncryptRequestInterceptor).
 */
public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor())
            .addInterceptor(new EncryptRequestInterceptor()).build();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
