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
            File fileNomediaFile = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/");
            if (!fileNomediaFile.exists()) {
                fileNomediaFile.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base//.nomedia");
            if (!file.exists()) {
                file.createNewFile();
            }
            File file1 = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
            if (!file1.exists()) {
                file1.createNewFile();
            }
            File file2 = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/effect.jpg");
            if (!file2.exists()) {
                file2.createNewFile();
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
            File file2 = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
            if (file2.exists()) {
                file2.delete();
            }
            File file3 = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/effect.jpg");
            if (file3.exists()) {
                file3.delete();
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
