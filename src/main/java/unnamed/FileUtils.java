package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSource;
import okio.Okio;

public class FileUtils {
    /**
     * Creates Oldify/Base under external storage with a .nomedia marker and empty base.jpg and
     * effect.jpg. Existing files are kept, and any exception is only printed.
     */
    public static void initBaseFile() {
        try {
            File baseDir = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/");
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            File nomediaFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base//.nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }
            File baseFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
            if (!baseFile.exists()) {
                baseFile.createNewFile();
            }
            File effectFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/effect.jpg");
            if (!effectFile.exists()) {
                effectFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the two images. The folder and .nomedia remain, so initBaseFile later recreates
     * the images empty.
     */
    public static void clearBaseFile() {
        try {
            File baseFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
            if (baseFile.exists()) {
                baseFile.delete();
            }
            File effectFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/effect.jpg");
            if (effectFile.exists()) {
                effectFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then closes both streams, including the
     * caller's input stream. Copy errors are printed and thrown on, as is an IOException from
     * close.
     */
    public static void inputStreamToFile(InputStream inputStream, File file) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            while (true) {
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                }
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * The asset at path read as UTF-8 text, or null when the app has no such asset (or it cannot
     * be read), so a caller can try another one.
     */
    public static String readAssets2String(Context context, String path) {
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(path)))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
