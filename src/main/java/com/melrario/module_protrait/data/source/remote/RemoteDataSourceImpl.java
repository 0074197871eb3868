/*
 * Passes each portrait request to the injected ProtraitNetService and returns its Observable
 * unchanged, with no scheduling, caching or error handling of its own.
 */
package com.melrario.module_protrait.data.source.remote;

import com.melrario.module_protrait.data.source.RemoteDataSource;
import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.Observable;

import java.util.Map;

import unnamed.ProtraitNetService;

/**
 * The portrait's remote calls, made through its Retrofit service.
 */
public class RemoteDataSourceImpl implements RemoteDataSource {
    private final ProtraitNetService apiService;

    public RemoteDataSourceImpl(ProtraitNetService apiService) {
        this.apiService = apiService;
    }

    /**
     * The field map goes to the service as given, so any keys the face API needs must already be
     * in it.
     */
    @Override
    public Observable<FaceEmotionResponseBody> getFaceEmotion(Map<String, String> fields) {
        return apiService.getFaceEmotion(fields);
    }

    @Override
    public Observable<GetFaceKeyResponseBody> getFaceKey() {
        return apiService.getFaceKey();
    }
}
