package com.melrario.module_protrait.entity.http.response;

/**
 * The key server's answer: the face API key and secret.
 */
public class GetFaceKeyResponseBody {
    private String apiKey;
    private String apiSecret;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }
}
