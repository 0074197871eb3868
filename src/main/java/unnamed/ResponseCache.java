package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Keeps the last response seen for each URL. It is made beside the OkHttp cache of the given
 * directory and size, which keeps the bodies; this keeps the responses in memory only.
 */
public class ResponseCache {

    private final Map<String, Response> responses = new HashMap<>();

    public ResponseCache(File directory, long maxSize) {
    }

    public synchronized void put(Response response) {
        responses.put(response.request().url().toString(), response);
    }
}
