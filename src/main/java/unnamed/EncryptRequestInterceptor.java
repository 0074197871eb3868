/*
 * OkHttp interceptor that rewrites only requests whose URL contains "/getSubscriptionScore". It
 * reads the original body as UTF-8 text, passes it through XorCipher2.encrypt with a fixed key and
 * resends the result as a text/plain POST body. Every other request is forwarded unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EncryptRequestInterceptor implements Interceptor {


    /**
     * Serialises the body by writing it into an in-memory okio buffer, then decodes the bytes as
     * UTF-8.
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        //新建一个Buffer
        okio.Buffer buffer = new okio.Buffer();
        //将requestBody写入到buffer中
        requestBody.writeTo(buffer);
        //以UTF-8格式输出
        return buffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //在拦截器中加密
        //将请求参数 序列化成 字符串，然后进行加密，再转换成RequestBody 进行提交
        Request request = chain.request();
        String url = request.url().toString();
        Log.d("RequestEncryptIntercept", "intercept: url=" + url);
        if (url.contains("/getSubscriptionScore")) {
            String bodyStr = requestBodyToString(request.body());
            Log.d("RequestEncryptIntercept", "intercept: body=" + bodyStr);
            String encryptedBody = XorCipher2.encrypt(bodyStr, "ENCRYPTION_KEY_PLACEHOLDER");
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), encryptedBody);
            // post() sets the method to POST and replaces the old body, so the content type
            // becomes text/plain.
            request = request.newBuilder().post(requestBody).build();
        }
        return chain.proceed(request);
    }

}
