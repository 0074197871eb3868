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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the camera screens: the picture behind a picked Uri and its EXIF rotation,
 * rotating, mirroring and blurring, a screenshot of a screen or view, and saving, encoding and
 * decoding a bitmap.
 */
public class ImageUtils {

    /** The picture that the ACTION_PICK picker returned; null when it can't be read. */
    public static Bitmap getSelectImageByPick(Uri uri) {
        return decode(AppContext.getContext(), uri);
    }

    public static Bitmap getSelectImageByPick(Context context, Uri uri) {
        return decode(context, uri);
    }

    /** The picture that the ACTION_GET_CONTENT picker returned; null when it can't be read. */
    public static Bitmap getSelectImageByGet(Uri uri) {
        return decode(AppContext.getContext(), uri);
    }

    public static Bitmap getSelectImageByGet(Context context, Uri uri) {
        return decode(context, uri);
    }

    private static Bitmap decode(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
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
        return view2Bitmap(activity.getWindow().getDecorView());
    }

    public static Bitmap shotActivity(Activity activity) {
        return shotScreen(activity);
    }

    /** What the view shows, drawn into a bitmap; null while it has no size. */
    public static Bitmap view2Bitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Stores a blurred copy of the bitmap (shrunk to a tenth and smoothed back to its size) as
     * Base64 JPEG under key in the "sp_time_camera" preferences; the bitmap itself stays as it is.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, String key) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 10),
                Math.max(1, bitmap.getHeight() / 10), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        SpUtils.getInstance("sp_time_camera").put(key, bitmapToBase64(blurred));
    }

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmap2ByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The picture a Base64 string holds; null for an empty string or one that is no picture. */
    public static Bitmap string2Bitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture in the file at path; null when there is none. */
    public static Bitmap fileToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the bitmap to path as a JPEG, making its folder; a failure throws RuntimeException. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** Writes the bitmap to path as a PNG, making its folder; a failure throws RuntimeException. */
    public static void saveBitmapPng(Bitmap bitmap, String path) {
        save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The bitmap as a JPEG in Base64; null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Base64.encodeToString(bitmap2ByteArray(bitmap), Base64.NO_WRAP);
    }
}
