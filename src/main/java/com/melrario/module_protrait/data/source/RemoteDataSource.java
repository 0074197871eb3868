package com.melrario.module_protrait.data.source;

import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Remote calls for the portrait module; each result comes back as an Observable.
 */
public interface RemoteDataSource {
    Observable<FaceEmotionResponseBody> getFaceEmotion(Map<String, String> fields);

    Observable<GetFaceKeyResponseBody> getFaceKey();
}
