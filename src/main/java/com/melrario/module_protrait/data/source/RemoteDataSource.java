package com.melrario.module_protrait.data.source;

import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.z;

import java.util.Map;

/**
 * Remote calls for the portrait module; each result comes back wrapped in z.
 */
public interface RemoteDataSource {
    z<FaceEmotionResponseBody> getFaceEmotion(Map<String, String> wrapperFilePaths);

    z<GetFaceKeyResponseBody> getFaceKey();
}
