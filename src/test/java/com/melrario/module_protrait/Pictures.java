package com.melrario.module_protrait;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.TestSupport;

/**
 * What the picture tests share: pictures of four coloured quarters, as JPEG bytes or files, an
 * album app, and waiting while the main thread's clock runs on.
 */
public class Pictures {

    /** A picture in four quarters: top left, top right, bottom left, bottom right. */
    public static Bitmap quarters(int width, int height, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colours = {topLeft, topRight, bottomLeft, bottomRight};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * width / 2f, i / 2 * height / 2f, (i % 2 + 1) * width / 2f, (i / 2 + 1) * height / 2f, paint);
        }
        return bitmap;
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public static File save(Bitmap bitmap, String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(bitmap));
        }
        return file;
    }

    /** Whether the pixel is the colour, give or take what JPEG changes. */
    public static void assertColour(int expected, int pixel) {
        int off = Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel));
        assertTrue(String.format("#%06X is not #%06X", pixel & 0xFFFFFF, expected & 0xFFFFFF), off < 90);
    }

    /** Waits for done, letting the main thread run what is due and its clock go on meanwhile. */
    public static void until(Callable<Boolean> done) throws Exception {
        TestSupport.untilFramed(done);
    }

    /** An album app that answers the camera screens' pick of a picture. */
    public static void gallery(Context context) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(pick, gallery);
    }
}
