/*
 * Builds a Retrofit implementation of ProtraitNetService over OkHttp, with RxJava2 call adapters
 * and a Gson converter shared by all instances. Each instance creates its own OkHttpClient and
 * Retrofit. Callers reach the service through getProtraitNetService.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProtraitNetClient
{

	final ProtraitNetService netService;
	static final Gson gson;

	static
	{
		// Dates use millisecond precision with a literal Z suffix, and null fields are written out
		// rather than dropped. Leniency lets Gson accept some non-strict JSON.
		gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
				.serializeNulls()
				.setLenient()
				.create();
	}


	public ProtraitNetClient()
	{
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Interceptors run in the order added, so the logger below sees the request after
		// RequestInterceptor has changed it.
		builder.addInterceptor(new RequestInterceptor());
		// Full body logging only happens when AppConfig.enabled is true.
		if (AppConfig.enabled)
		{
			final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addInterceptor(interceptor);
		}
		// Only the connect timeout is set. Read and write timeouts keep OkHttp's defaults.
		builder.connectTimeout(20, TimeUnit.SECONDS);
		final OkHttpClient client = builder.build();

		final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder
				.baseUrl("https://api.example/")
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(gson));

		final Retrofit retrofit = retrofitBuilder.build();
		netService = retrofit.create(ProtraitNetService.class);
	}

	public ProtraitNetService getProtraitNetService()
	{
		return netService;
	}
}
