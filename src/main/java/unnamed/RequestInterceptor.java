package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the host of AppConfig.serverBase, keeping its path and fields, when that
 * setting is made (a run against the local servers); otherwise the request goes out as it is.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = AppConfig.serverBase == null ? null : HttpUrl.parse(AppConfig.serverBase);
        if (base != null) {
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
