package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the camera screens: the picture behind a picked Uri and its EXIF rotation,
 * rotating and mirroring, a screenshot of a screen, and saving or encoding a bitmap.
 */
public class ImageUtils {

    /** The picture that the ACTION_PICK picker returned; null when it can't be read. */
    public static Bitmap getSelectImageByPick(Uri uri) {
        return decode(uri);
    }

    /** The picture that the ACTION_GET_CONTENT picker returned; null when it can't be read. */
    public static Bitmap getSelectImageByGet(Uri uri) {
        return decode(uri);
    }

    private static Bitmap decode(Uri uri) {
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file behind a picture's Uri: a file Uri's path or MediaStore's DATA column; else null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The rotation that a JPEG's EXIF orientation asks for: 0 when there is no file or no EXIF. */
    public static int getPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by degree. */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return transform(bitmap, matrix);
    }

    /** The bitmap mirrored left to right. */
    public static Bitmap getFlipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return transform(bitmap, matrix);
    }

    private static Bitmap transform(Bitmap bitmap, Matrix matrix) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** What the screen shows: its window drawn into a bitmap, in the window's coordinates. */
    public static Bitmap shotScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap to path as a JPEG. */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** Writes the bitmap to path as a PNG. */
    public static void saveBitmapPng(Bitmap bitmap, String path) throws IOException {
        save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        }
    }

    /** The bitmap as a JPEG in Base64; null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
