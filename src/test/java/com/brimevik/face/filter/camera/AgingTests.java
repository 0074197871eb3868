package com.brimevik.face.filter.camera;

import android.os.Environment;

import java.io.File;

import standin.FaceAnalysisServer;
import standin.FaceKeyServer;
import standin.FaceMergeServer;
import standin.LocalServer;
import standin.TestSupport;
import unnamed.SpUtils;

/**
 * What the ageing screens' tests share: the face API behind the key server on a fresh local
 * server, the picture files and the "sp_time_camera" preferences.
 */
public class AgingTests {
    /** The photo's strip that capture saves and the face API gets (each test has its own storage). */
    public static File base() {
        return new File(Environment.getExternalStorageDirectory(), "Oldify/Base/base.jpg");
    }

    /** A new local server with the key server (key k) and the face API's detect and merge. */
    public static LocalServer faceApi() throws Exception {
        LocalServer server = TestSupport.serve();
        FaceKeyServer keys = new FaceKeyServer(server, "k", "secret");
        new FaceAnalysisServer(server, keys);
        new FaceMergeServer(server, keys);
        return server;
    }

    public static SpUtils pictures() {
        return SpUtils.getInstance("sp_time_camera");
    }
}
