/*
 * Robolectric tests of the photo-select screen. start() saves a 60 by 40 JPEG that is red on its
 * left half and blue on its right. It marks the picture with an EXIF orientation of rotate 90 and
 * opens the screen with the file Uri and a requestCode extra. For request codes 2 and 3 alike, the
 * first test checks that the shown bitmap has been turned by the EXIF value. It then checks that
 * confirm writes a 224 by 286 frame to Protrait/Base/base.jpg and starts the scan screen. The
 * second test takes the network away, so confirm shows the network dialog, writes nothing and
 * leaves the screen open until back is pressed.
 */
package com.melrario.module_protrait.ui.select_photo;

import static com.melrario.module_protrait.Pictures.assertColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.melrario.module_protrait.Pictures;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.scan.ProtraitScanActivity;

import java.io.File;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProtraitSelectPhotoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File base = new File(Environment.getExternalStorageDirectory(), "Protrait/Base/base.jpg");

    /** The screen for an album picture, left half red and right half blue, that EXIF says to turn a quarter. */
    private ProtraitSelectPhotoActivity start(int requestCode) throws Exception {
        // A new album picture is written on each call, so both rounds of the loop start from the
        // same file.
        File picture = Pictures.save(Pictures.quarters(60, 40, Color.RED, Color.BLUE, Color.RED, Color.BLUE),
                app.getCacheDir() + "/album.jpg");
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Intent intent = new Intent(app, ProtraitSelectPhotoActivity.class)
                .setData(Uri.fromFile(picture))
                .putExtra("requestCode", requestCode);
        return Robolectric.buildActivity(ProtraitSelectPhotoActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureTurnedByItsExifAndConfirmSavesTheFrameAndOpensTheScan() throws Exception {
        for (int requestCode : new int[] {2, 3}) {
            ProtraitSelectPhotoActivity activity = start(requestCode);
            ImageView picture = activity.findViewById(R.id.free_image_view);
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            // The quarter turn swaps the sides, so the 60 by 40 picture is shown 40 wide and 60
            // tall.
            assertEquals(40, shown.getWidth());
            assertEquals(60, shown.getHeight());
            // Turning a quarter clockwise moves the left half to the top, so the point (20, 10) in
            // the upper half is red and (20, 50) in the lower half is blue.
            assertColour(Color.RED, shown.getPixel(20, 10));
            assertColour(Color.BLUE, shown.getPixel(20, 50));

            activity.findViewById(R.id.iv_edit_confirm).performClick();
            Bitmap saved = BitmapFactory.decodeFile(base.getPath());
            // The saved frame is checked by its fixed size of 224 by 286, not by the 40 by 60 size
            // of the shown bitmap.
            assertEquals(224, saved.getWidth());
            assertEquals(286, saved.getHeight());
            // the frame shows the middle of the picture, where its two halves meet
            assertColour(Color.RED, saved.getPixel(112, 20));
            // x = 112 is the middle column of the 224-wide frame, and y = 20 and y = 266 lie near
            // its top and bottom edges, on each side of where red meets blue.
            assertColour(Color.BLUE, saved.getPixel(112, 266));
            Intent scan = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProtraitScanActivity.class.getName(), scan.getComponent().getClassName());
            // Both request codes start the scan with the same PICTURE_TYPE of 4.
            assertEquals(4, scan.getIntExtra("PICTURE_TYPE", 0));
            assertTrue(activity.isFinishing());
            // Deleting the frame makes the next round's decode read a file that round wrote, not
            // the one left from this round.
            base.delete();
        }
    }

    @Test
    public void offlineConfirmShowsTheNetworkDialogAndBackCloses() throws Exception {
        ProtraitSelectPhotoActivity activity = start(3);
        // The network is taken away after start, so the screen loads as usual and only the confirm
        // click sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.iv_edit_confirm).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_network_error_title), shadowOf(dialog).getTitle().toString());
        // Nothing is written to the base file and the screen stays open while the dialog shows.
        assertFalse(base.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
