/*
 * Builds file paths under the external storage root; BASE_IMAGE_PATH is resolved once, when the
 * class first loads, and points to base.jpg.
 */
package unnamed;

import android.os.Environment;

public class ImagePaths {
    /**
     * 原始图像
     */
    public static final String BASE_IMAGE_PATH = Environment.getExternalStorageDirectory()
            + "/Protrait/Base/base.jpg";

    static {
        // 缩略图
        String thumbImagePath = Environment.getExternalStorageDirectory()
                + "/Protrait/Base/thumb.jpg";
        String scapImagePath = Environment.getExternalStorageDirectory()
                + "/Protrait/Base/scap.png";
    }
}
