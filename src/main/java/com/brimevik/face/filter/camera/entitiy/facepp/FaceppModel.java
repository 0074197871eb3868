/*
 * Runs a three-stage face aging job against a remote face service: it fetches an API key and
 * secret, detects the face in base.jpg under the Oldify/Base folder of external storage, then
 * merges it with an aging effect image copied from assets. Each stage runs on a new thread and, on
 * success, posts a message to mHandler, which tells the listener and starts the next stage.
 * Failures call mergeFail straight from the worker thread. The stages share state through fields:
 * the key and secret, the raw detect reply, and the gender, ethnicity and level codes. Results are
 * also saved to the sp_time_camera preferences.
 */
package com.brimevik.face.filter.camera.entitiy.facepp;

import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgingEffectPaths;
import unnamed.DebugLogger;
import unnamed.FileUtils;
import unnamed.RequestInterceptor;
import unnamed.SpUtils;

public class FaceppModel {
    private final static String TAG = "FaceppModel";

    /**
     * Stage success codes used only as msg.what on mHandler; they share numbers with some failure
     * codes, but the two never meet because failures go through mergeFaceppFail instead.
     */
    private static final int ANALYSIS_FACE_PP_SUCCESS = 102;
    private static final int GET_PP_KEY_SUCCESS = 101;
    private static final int MERGE_FACEPP_SUCCESS = 103;

    /**
     * May be null; every callback is guarded by a null check. Success callbacks arrive on
     * mHandler's thread, while failure callbacks arrive on whichever worker thread failed.
     */
    OnListener mListener;
    OkHttpClient mClient;

    /**
     * Raw JSON body of the last detect reply, written by the detect thread and parsed again by the
     * merge thread to get the face rectangle.
     */
    private String faceppAnalysisResult;
    private String faceppMergeResult;
    /**
     * Filled by the key-fetch stage; detect and merge both send them as form fields, so both must
     * run after a successful fetch on this instance.
     */
    private String faceppKey;
    private String faceppSecret;
    private Handler mHandler;

    /**
     * Gender and ethnicity start at 1 and 2 and change only when the detect reply names a known
     * value. mLevel is read from preferences at merge time.
     */
    private int mGender = 1;
    private int mEthnicity = 2;
    private int mLevel;

    /**
     * Every call goes through RequestInterceptor, with 20-second connect and read timeouts. The
     * no-argument Handler binds to the looper of the constructing thread, so the model must be
     * created on a thread that has a Looper, such as the main thread.
     */
    public FaceppModel(OnListener mListener) {
        this.mListener = mListener;
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drives the chain: a key success starts detection and a detection success starts
                // the merge, each on a new thread. The listener hears of each stage before the
                // next one begins.
                switch (msg.what) {
                    case GET_PP_KEY_SUCCESS:
                        if (FaceppModel.this.mListener != null) {
                            FaceppModel.this.mListener.getFaceppKeySuccess();
                        }
                        startFaceppAnalysisFace();
                        break;

                    case ANALYSIS_FACE_PP_SUCCESS:
                        if (FaceppModel.this.mListener != null) {
                            FaceppModel.this.mListener.analysisFaceppSuccess();
                        }
                        getFaceppMergeResult();
                        break;

                    case MERGE_FACEPP_SUCCESS:
                        if (FaceppModel.this.mListener != null) {
                            FaceppModel.this.mListener.mergeFaceppSuccess();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Runs on the calling worker thread, not through mHandler, so the fail callback does not
     * arrive on the handler's thread.
     */
    private void mergeFail(int state) {
        if (mListener != null) {
            mListener.mergeFaceppFail(state);
        }
    }

    private void testFaccppAccount() {
        final Request accountRequest = new Request.Builder()
                .url("http://192.168.0.154:8088/getAllAccount")
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = mClient.newCall(accountRequest).execute();
                    String responseData = response.body().string();
                    Log.d(TAG, "dev getBaiduKeyRunnable response received");
                    Gson gson = new Gson();
                    Map<String, String> mapInfo = gson.fromJson(responseData, Map.class);
                    int i = 0;
                    for (Map.Entry<String, String> entry : mapInfo.entrySet()) {
                        i++;
                        Log.d(TAG, "Key = " + entry.getKey());
                        File faceFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base" + "/base.jpg");
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
                        RequestBody faceImgBody = RequestBody.create(MEDIA_TYPE_STREAM, faceFile);

                        builder.addFormDataPart("api_key", entry.getKey());
                        builder.addFormDataPart("api_secret", entry.getValue());
                        builder.addFormDataPart("return_attributes", "gender,ethnicity");
                        builder.addFormDataPart("image_file", faceFile.getName(), faceImgBody);
                        final Request request = new Request.Builder()
                                .url("https://api-cn.faceplusplus.com/facepp/v3/detect")
                                .post(builder.build())
                                .build();
                        Response response1;
                        try {
                            response1 = mClient.newCall(request).execute();
                            faceppAnalysisResult = response1.body().string();
                            Log.d(TAG, "dev 测试第 " + i + "个key，key=" + entry.getKey() + ",test result=" + faceppAnalysisResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (e instanceof SocketTimeoutException) {
                                mergeFail(108);
                                return;
                            }
                            if (e instanceof ConnectException) {
                                mergeFail(103);
                                return;
                            }
                            mergeFail(110);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stage one posts an empty form and expects a JSON object holding apiKey and apiSecret. A
     * non-2xx status or a body lacking either field counts as failure 104, and only a fully parsed
     * pair posts GET_PP_KEY_SUCCESS.
     */
    private Runnable getFacePPKeyRunnable = new Runnable() {
        @Override
        public void run() {
            RequestBody formBody = new FormBody.Builder()
                    .build();
            final Request accountRequest = new Request.Builder()
                    .url("https://account.backend.example/getFacePlusPlusAccount")
                    .post(formBody)
                    .build();
            Response response;
            try {
                response = mClient.newCall(accountRequest).execute();
                String responseData = response.body().string();
                Log.d(TAG, "FaceppModel_dev init response received");
                if (response.isSuccessful() && responseData != null) {
                    JSONObject jsonObject = new JSONObject(responseData);
                    faceppKey = jsonObject.getString("apiKey");
                    faceppSecret = jsonObject.getString("apiSecret");
                    sendMessage(GET_PP_KEY_SUCCESS);
                } else {
                    mergeFail(104);
                    Log.d(TAG, "FaceppModel_dev can not get the key and secret from server, responseData =" + responseData);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (e instanceof SocketTimeoutException) {
                    mergeFail(106);
                } else if (e instanceof ConnectException) {
                    mergeFail(101);
                } else {
                    mergeFail(104);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mergeFail(104);
            }
        }
    };
    /**
     * Stage two uploads base.jpg with the key and secret and asks for gender and ethnicity. Only
     * the first face in the reply is read. A missing faces array or a missing attribute throws
     * JSONException, and an empty array returns early; all three report 110 and post no success.
     */
    private Runnable facePPAnalysisRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "FaceppModel_dev start getBaseFaceInfo");
            File faceFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base" + "/base.jpg");
            File saveAgeFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base" + "/effect.jpg");
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
            RequestBody faceImgBody = RequestBody.create(MEDIA_TYPE_STREAM, faceFile);

            builder.addFormDataPart("api_key", faceppKey);
            builder.addFormDataPart("api_secret", faceppSecret);
            builder.addFormDataPart("return_attributes", "gender,ethnicity");
            builder.addFormDataPart("image_file", faceFile.getName(), faceImgBody);
            final Request request = new Request.Builder()
                    .url("https://api-cn.faceplusplus.com/facepp/v3/detect")
                    .post(builder.build())
                    .build();
            Response response;
            try {
                response = mClient.newCall(request).execute();
                // Stored before any check so the merge stage can parse the same reply again.
                faceppAnalysisResult = response.body().string();
                Log.d(TAG, "dev responseData=" + faceppAnalysisResult);
                if (response.isSuccessful() && faceppAnalysisResult != null) {
                    JSONArray facesJsonArray;
                    try {
                        JSONObject jsonObject = new JSONObject(faceppAnalysisResult);
                        facesJsonArray = jsonObject.getJSONArray("faces");
                        if (facesJsonArray != null) {
                            DebugLogger.d(TAG, "FaceppModel_dev analysisFace facesJsonArray.length()=" + facesJsonArray.length());
                            // Because no success message is posted here, the merge stage is never
                            // started by the handler for a faceless reply, so its get(0) always
                            // has an element when the stages run in order.
                            if (facesJsonArray.length() == 0) {
                                mergeFail(110);
                                DebugLogger.d(TAG, "FaceppModel_dev analysisFace scanResultNotFace");
                                return;
                            }
                            JSONObject attributesObject = facesJsonArray.getJSONObject(0).getJSONObject("attributes");
                            JSONObject genderObject = attributesObject.getJSONObject("gender");
                            String gender = genderObject.getString("value");
                            // Matching ignores case, so "female" gives 2. A value that is neither
                            // keeps mGender as it was, which is 1 on a fresh instance.
                            if ("Male".equalsIgnoreCase(gender)) {
                                mGender = 1;
                            } else if ("Female".equalsIgnoreCase(gender)) {
                                mGender = 2;
                            }
                            // Saved before ethnicity is parsed, so a reply lacking ethnicity still
                            // leaves the gender stored even though the stage reports 110.
                            SpUtils.getInstance("sp_time_camera").put("KEY_FACE_GENDER", mGender);

                            JSONObject ethnicityObject = attributesObject.getJSONObject("ethnicity");
                            String ethnicity = ethnicityObject.getString("value");
                            Log.d(TAG, "FaceppModel_dev ethnicity=" + ethnicity);
                            // WHITE, ASIAN and BLACK map to 1, 2 and 3. Any other value keeps
                            // mEthnicity unchanged, which is 2 on a fresh instance.
                            if ("WHITE".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 1;
                            } else if ("ASIAN".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 2;
                            } else if ("BLACK".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 3;
                            }
                            SpUtils.getInstance("sp_time_camera").put("KEY_FACE_ETHNICITY", mEthnicity);

                            sendMessage(ANALYSIS_FACE_PP_SUCCESS);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mergeFail(110);
                    }
                } else {
                    mergeFail(110);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (e instanceof SocketTimeoutException) {
                    mergeFail(108);
                } else if (e instanceof ConnectException) {
                    mergeFail(103);
                } else {
                    mergeFail(110);
                }
            }
        }
    };
    /**
     * Stage three copies the effect asset for the current gender, ethnicity and aging level to
     * effect.jpg. It then sends base.jpg as the template, together with the detected face
     * rectangle and a merge file. Any failure to pick, open or copy the asset reports 112 before a
     * request is made.
     */
    private Runnable faceppMergeRunnable = new Runnable() {
        @Override
        public void run() {
            File faceFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base" + "/base.jpg");
            File saveAgeFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base" + "/effect.jpg");
            AssetManager assetManager = BaseApplication.getInstance().getAssets();
            try {
                Log.d(TAG, "FaceppModel_dev file1 exist " + faceFile.exists());
                Log.d(TAG, "FaceppModel_dev file2 exist " + saveAgeFile.exists());
                // The level defaults to 1 when it has never been saved, so the effect image is
                // merged unless a caller has stored 0.
                mLevel = SpUtils.getInstance("sp_time_camera").getInt("KEY_AGING_LEVEL", 1);
                String effectFileName = AgingEffectPaths.effectPath(mGender, mEthnicity, mLevel);
                InputStream ageEffectInputStream = assetManager.open(effectFileName);
                FileUtils.inputStreamToFile(ageEffectInputStream, saveAgeFile);
            } catch (IOException e) {
                Log.d(TAG, "FaceppModel_dev IOException e = " + e);
                e.printStackTrace();
                mergeFail(112);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                mergeFail(112);
                return;
            }
            Gson gson = new Gson();
            Log.d(TAG, "startScanFace: faceppAnalysisResult=" + faceppAnalysisResult);
            // Parses the stored detect reply with Gson, so this stage depends on the detect stage
            // having run on the same instance first.
            Image detectReply = gson.fromJson(faceppAnalysisResult, Image.class);
            List<Faces> facesList = detectReply.getFaces();
            if (facesList != null) {
                FaceRectangle face_rectangle = facesList.get(0).getFace_rectangle();
                // The order is top,left,width,height. For example, top 120, left 80, width 180,
                // height 200 gives "120,80,180,200".
                String rect = face_rectangle.getTop() + "," + face_rectangle.getLeft() + "," + face_rectangle.getWidth() + "," + face_rectangle.getHeight();
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
                RequestBody faceImgBody = RequestBody.create(MEDIA_TYPE_STREAM, faceFile);
                RequestBody agingImgBody = RequestBody.create(MEDIA_TYPE_STREAM, saveAgeFile);
                builder.addFormDataPart("api_key", faceppKey);
                builder.addFormDataPart("api_secret", faceppSecret);
                builder.addFormDataPart("template_file", faceFile.getName(), faceImgBody);
                builder.addFormDataPart("template_rectangle", rect);
                // At level 0, base.jpg is merged with itself, and the effect image copied above is
                // not sent.
                if (mLevel == 0) {
                    builder.addFormDataPart("merge_file", faceFile.getName(), faceImgBody);
                } else {
                    builder.addFormDataPart("merge_file", saveAgeFile.getName(), agingImgBody);
                }

                final Request request = new Request.Builder()
                        .url("https://api-cn.faceplusplus.com/imagepp/v1/mergeface")
                        .post(builder.build())
                        .build();
                Response response;
                try {
                    response = mClient.newCall(request).execute();
                    String mergeResponse = response.body().string();
                    Log.d(TAG, "FaceppModel_dev mergeResponse= " + mergeResponse);
                    MergeFace mergeFaceInfo = new Gson().fromJson(mergeResponse, MergeFace.class);
                    // A body that Gson reads as null, or a reply without result, leaves
                    // faceppMergeResult null and falls into failure 112 below.
                    faceppMergeResult = mergeFaceInfo == null ? null : mergeFaceInfo.getResult();
                    Log.d(TAG, "FaceppModel_dev mergeImageString= " + faceppMergeResult);
                    // Written before the emptiness check, so a failed merge also replaces any
                    // earlier stored KEY_AGING_FACE value.
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", faceppMergeResult);
                    if (faceppMergeResult == null || "".equals(faceppMergeResult)) {
                        mergeFail(112);
                    } else {
                        sendMessage(MERGE_FACEPP_SUCCESS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e instanceof SocketTimeoutException) {
                        mergeFail(108);
                    } else if (e instanceof ConnectException) {
                        mergeFail(103);
                    } else {
                        mergeFail(112);
                    }
                } catch (JsonParseException e) {
                    // A reply that is not JSON, such as a gateway's error page, is a failed merge.
                    e.printStackTrace();
                    mergeFail(112);
                }
            } else {
                mergeFail(112);
            }
        }
    };

    /**
     * Message.obtain reuses pooled messages; handleMessage then runs on mHandler's looper thread,
     * whatever thread calls this.
     */
    private void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * Cancels queued and running OkHttp calls and drops pending stage messages, so mHandler starts
     * no further stage. The worker threads themselves keep running, and a cancelled execute()
     * throws IOException, so the worker that was waiting may still report a failure.
     */
    public void cancelAllRequest() {
        if (null != mClient) {
            mClient.dispatcher().cancelAll();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts the merge stage on its own; it needs the key, the secret and the detect reply already
     * set on this instance.
     */
    public void getFaceppMergeResult() {
        Log.d(TAG, "dev getFaceppMergeResult");
        new Thread(faceppMergeRunnable).start();
    }

    /**
     * Starts detection on its own; it needs faceppKey and faceppSecret from an earlier key fetch.
     */
    public void startFaceppAnalysisFace() {
        new Thread(facePPAnalysisRunnable).start();
    }

    /**
     * Entry point for the whole job: it begins with the key fetch, and the handler chains
     * detection and merge from there.
     */
    public void startFaceppMerge() {
        new Thread(getFacePPKeyRunnable).start();
    }

    /**
     * Success callbacks come in stage order: key, analysis, then merge. A failed stage calls
     * mergeFaceppFail and posts no success message, so the chain stops at that stage.
     */
    public interface OnListener {
        void getFaceppKeySuccess();

        void mergeFaceppSuccess();

        /**
         * Key fetch reports 101 (connect), 106 (timeout) or 104 (anything else). Detect and merge
         * report 103 (connect) or 108 (timeout). Detect otherwise reports 110 and merge reports
         * 112, also when the effect image can't be had or the detect reply holds no faces.
         */
        void mergeFaceppFail(int faileReason);

        void analysisFaceppSuccess();
    }

}
