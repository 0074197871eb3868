package unnamed;

import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The portrait's two calls: the face API key and secret from the app's server, then the Face++
 * analysis of a picture with them.
 */
public interface ProtraitNetService {
    @POST("getFacePlusPlusAccount")
    Observable<GetFaceKeyResponseBody> getFaceKey();

    /** Fields: api_key, api_secret, image_base64 and return_attributes. */
    @FormUrlEncoded
    @POST("https://api-cn.faceplusplus.com/facepp/v3/detect")
    Observable<FaceEmotionResponseBody> getFaceEmotion(@FieldMap Map<String, String> fields);
}
