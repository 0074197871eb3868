package unnamed;

import com.brimevik.face.filter.camera.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.camera.data.source.net.responsebean.SubsScoreResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server: whether the rate-for-VIP offer is on for this user.
 */
public interface ApiService {
    @POST("getSubscriptionScore")
    Observable<SubsScoreResponse> getSubscriptionScore(@Body SubsScoreRequestBody body);
}
