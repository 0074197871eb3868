/*
 * Fetches a face key, then sends the base image with that key for emotion analysis and turns the
 * first face's emotion values into a score in one of three bands. Both requests run on the io
 * scheduler and report on the main thread, and each disposable goes to addSubscribe in the base
 * class. getFaceEmotion needs faceKeyData to already hold a key, so callers must wait until the
 * key is posted, as the scan screen does from its key observer.
 */
package com.melrario.module_protrait.ui.scan;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.melrario.module_protrait.data.ProtraitRepository;
import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.ImagePaths;
import unnamed.ImageUtils;
import unnamed.RandomUtils;

/**
 * Chains two requests: first the face key, then emotion analysis using that key. Results go to
 * LiveData observed by the scan screen. Error codes are 1 for blank key or secret, 2 for a failed
 * emotion request, 3 for no picture to send or a response without emotion, and 4 for a failed
 * key request.
 */
public class ProtraitScanViewModel extends BaseViewModel<ProtraitRepository> {

    /**
     * All three are set with postValue, so observers receive values on the main thread.
     * faceKeyData also acts as the key store that getFaceEmotion reads.
     */
    public MutableLiveData<GetFaceKeyResponseBody> faceKeyData = new MutableLiveData<>();
    public MutableLiveData<Integer> errorCodeData = new MutableLiveData<>();
    public MutableLiveData<Integer> emotionScoreData = new MutableLiveData<>();

    public ProtraitScanViewModel(Application application) {
        super(application);
    }

    public ProtraitScanViewModel(Application application, ProtraitRepository repository) {
        super(application, repository);
    }

    public MutableLiveData<Integer> getEmotionScore() {
        return emotionScoreData;
    }

    public MutableLiveData<Integer> getErrorCode() {
        return errorCodeData;
    }

    public void getFaceAppKey() {
        model.getFaceKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetFaceKeyResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(GetFaceKeyResponseBody getFaceKeyResponseBody) {
                        // A null body, or one with an empty key or secret, becomes error 1 and is
                        // never stored in faceKeyData.
                        if (getFaceKeyResponseBody == null || TextUtils.isEmpty(getFaceKeyResponseBody.getApiKey())
                                || TextUtils.isEmpty(getFaceKeyResponseBody.getApiSecret())) {
                            errorCodeData.postValue(1);
                        } else {
                            faceKeyData.postValue(getFaceKeyResponseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure of the key request, a timeout included, becomes code 4.
                        errorCodeData.postValue(4);
                        if (e instanceof SocketTimeoutException) {
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getFaceEmotion() {
        // Checks the key again because this method can be called at any time. getValue only sees a
        // key once the posted value has reached the main thread.
        if (faceKeyData.getValue() == null || TextUtils.isEmpty(faceKeyData.getValue().getApiKey())
                || TextUtils.isEmpty(faceKeyData.getValue().getApiSecret())) {
            errorCodeData.postValue(1);
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(ImagePaths.BASE_IMAGE_PATH);

        String imgBase64 = ImageUtils.bitmapToBase64(bitmap);
        // A missing image gives a null bitmap. An empty encoding ends the call here with error 3,
        // as no emotion can be read.
        if(TextUtils.isEmpty(imgBase64)){
            errorCodeData.postValue(3);
            return;
        }

        // Form fields for the request: the key, the secret, the image as base64, and a request for
        // the emotion attribute only.
        Map<String, String> map = new HashMap<String, String>();
        map.put("api_key", faceKeyData.getValue().getApiKey());
        map.put("api_secret", faceKeyData.getValue().getApiSecret());
        map.put("image_base64", imgBase64);
        map.put("return_attributes", "emotion");

        model.getFaceEmotion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceEmotionResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(FaceEmotionResponseBody faceEmotionResponseBody) {
                        // Only the first face is used. A response with no faces, or with no
                        // emotion for the first face, becomes error 3.
                        if (faceEmotionResponseBody == null
                                || faceEmotionResponseBody.getFaces() == null
                                || faceEmotionResponseBody.getFaces().size() <= 0
                                || faceEmotionResponseBody.getFaces().get(0).getAttributes() == null
                                || faceEmotionResponseBody.getFaces().get(0).getAttributes().getEmotion() == null) {
                            errorCodeData.postValue(3);
                            return;
                        }

                        FaceEmotionResponseBody.FacesBean.AttributesBean.EmotionBean emotionBean = faceEmotionResponseBody.getFaces().get(0).getAttributes().getEmotion();
                        Log.d("ProtraitScanViewModel", "onNext: emotionBean=" + emotionBean.toString());
                        int score = getEmotionScore(emotionBean);
                        emotionScoreData.postValue(score);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure of the emotion request, a timeout included, becomes code
                        // 2.
                        errorCodeData.postValue(2);
                        if (e instanceof SocketTimeoutException) {
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public MutableLiveData<GetFaceKeyResponseBody> getFaceKey() {
        return faceKeyData;
    }

    /**
     * A null bean gives 81, the same value the result screen uses when no score is passed.
     */
    public int getEmotionScore(FaceEmotionResponseBody.FacesBean.AttributesBean.EmotionBean emotionBean) {
        int score = 81;
        if (emotionBean == null) {
            return score;
        }

        // Happiness must be strictly greater than each of the six other values to get
        // getRandomNumber(85, 100); neutral likewise gets (70, 84). Ties fall through: happiness
        // 0.4 and neutral 0.4, with everything else lower, give (59, 69). These bands line up with
        // the result screen's thresholds of 85 and 70.
        if (emotionBean.getHappiness() > emotionBean.getAnger() && emotionBean.getHappiness() > emotionBean.getDisgust()
                && emotionBean.getHappiness() > emotionBean.getFear() && emotionBean.getHappiness() > emotionBean.getNeutral()
                && emotionBean.getHappiness() > emotionBean.getSadness() && emotionBean.getHappiness() > emotionBean.getSurprise()) {
            score = RandomUtils.getRandomNumber(85, 100);
        } else if (emotionBean.getNeutral() > emotionBean.getAnger() && emotionBean.getNeutral() > emotionBean.getDisgust()
                && emotionBean.getNeutral() > emotionBean.getFear() && emotionBean.getNeutral() > emotionBean.getHappiness()
                && emotionBean.getNeutral() > emotionBean.getSadness() && emotionBean.getNeutral() > emotionBean.getSurprise()) {
            score = RandomUtils.getRandomNumber(70, 84);
        } else {
            score = RandomUtils.getRandomNumber(59, 69);
        }

        return score;
    }
}
