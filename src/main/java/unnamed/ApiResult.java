package unnamed;

import org.json.JSONObject;

/**
 * The statistics server's answer, {"result":0} when it took the batch.
 */
public class ApiResult {

    private final int result;

    private ApiResult(int result) {
        this.result = result;
    }

    /**
     * A missing or unreadable body counts as a failed upload.
     */
    static ApiResult parse(String body) {
        try {
            return new ApiResult(new JSONObject(body).getInt("result"));
        } catch (Exception e) {
            return new ApiResult(-1);
        }
    }

    public boolean succeed() {
        return result == 0;
    }
}
