/*
 * Drives SelectPictureActivity with a 60 by 40 album picture whose EXIF orientation asks for a
 * quarter turn, and checks display, rotation, confirm and pinch handling. start() writes the file,
 * tags it and launches the screen with the file's URI and a requestCode extra. Confirm should cut
 * a face frame into the shared picture store, save base.jpg and open ScanningActivity; offline it
 * should only show a toast. touch() builds multi-finger MotionEvents for the pinch test.
 */
package com.brimevik.face.filter.camera.ui.selectPicture;

import static com.melrario.module_protrait.Pictures.assertColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.brimevik.face.filter.camera.AgingTests;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.scanning.ScanningActivity;
import com.melrario.module_protrait.Pictures;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPictureActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen for an album picture, left half red and right half blue, that EXIF says to turn a quarter. */
    private SelectPictureActivity start(int requestCode) throws Exception {
        // Quarters go top-left, top-right, bottom-left, bottom-right, so red, blue, red, blue
        // makes the left column red and the right column blue.
        File picture = Pictures.save(Pictures.quarters(60, 40, Color.RED, Color.BLUE, Color.RED, Color.BLUE),
                app.getCacheDir() + "/album.jpg");
        ExifInterface exif = new ExifInterface(picture.getPath());
        // ROTATE_90 is a clockwise quarter turn, so the shown picture is 40 wide and 60 tall, with
        // the red left half moved to the top.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Runs before each launch; the offline test expects the base file to stay empty
        // afterwards.
        FileUtils.initBaseFile();
        Intent intent = new Intent(app, SelectPictureActivity.class)
                .setData(Uri.fromFile(picture))
                .putExtra("requestCode", requestCode);
        return Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
    }

    private static Bitmap shown(SelectPictureActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture_view)).getDrawable()).getBitmap();
    }

    @Test
    public void showsThePictureTurnedByItsExifAndConfirmSavesTheFrameAndOpensTheScan() throws Exception {
        // Request codes 2 and 3 must both take the same path from display to scan.
        for (int requestCode : new int[] {2, 3}) {
            SelectPictureActivity activity = start(requestCode);
            Bitmap picture = shown(activity);
            // Width 40 proves the EXIF turn was applied; (20, 10) lies in the top half and (20,
            // 50) in the bottom half.
            assertEquals(40, picture.getWidth());
            assertColour(Color.RED, picture.getPixel(20, 10));
            assertColour(Color.BLUE, picture.getPixel(20, 50));

            activity.findViewById(R.id.select_picture_confirm).performClick();
            // The confirm work finishes off the click, so this polls for the started scan.
            Pictures.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(ScanningActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // the frame, 70% of the width, in the middle of the picture where its halves meet
            Bitmap face = unnamed.ImageUtils.string2Bitmap(AgingTests.pictures().getString("KEY_FACE_PHOTO", ""));
            // The frame is 224 wide, 70% of the 320-wide base (0.7 × 320 = 224). Column 112 is its
            // middle.
            assertEquals(224, face.getWidth());
            assertColour(Color.RED, face.getPixel(112, 20));
            // Red on top and blue below shows the saved face keeps the turned orientation, not the
            // file's raw one.
            assertColour(Color.BLUE, face.getPixel(112, face.getHeight() - 20));
            Bitmap base = BitmapFactory.decodeFile(AgingTests.base().getPath());
            assertEquals(320, base.getWidth());
            // The base and the face share one height; only the width is cut to the frame.
            assertEquals(face.getHeight(), base.getHeight());
            // Confirm also stores a background for the unlock screen, which must not be empty.
            assertTrue(AgingTests.pictures().getString("KEY_UNLOCK_BG", "").length() > 0);
        }
    }

    @Test
    public void rotateTurnsThePictureAQuarterAtATimeAndTheFinishButtonCloses() throws Exception {
        SelectPictureActivity activity = start(2);
        // Each click turns clockwise, starting from red above blue. The top-left is blue after
        // turns one and two, then red after turns three and four.
        int[] topLeft = {Color.BLUE, Color.BLUE, Color.RED, Color.RED};
        for (int turn = 0; turn < 4; turn++) {
            activity.findViewById(R.id.select_picture_rotate).performClick();
            Bitmap turned = shown(activity);
            // The width alternates 60, 40, 60, 40 as each quarter turn swaps the sides.
            assertEquals(turn % 2 == 0 ? 60 : 40, turned.getWidth());
            assertColour(topLeft[turn], turned.getPixel(5, 5));
        }
        activity.findViewById(R.id.select_picture_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineConfirmSaysSoAndCropsNothing() throws Exception {
        SelectPictureActivity activity = start(3);
        // With no active network the screen counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.select_picture_confirm).performClick();
        // Idling runs the posted toast so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_net_work), ShadowToast.getTextOfLatestToast());
        // An empty base file shows that nothing was cropped or saved.
        assertEquals(0, AgingTests.base().length());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** A touch of the picture: the action and each finger's x and y. */
    private static MotionEvent touch(int action, float... xy) {
        // Values are read as x, y pairs; integer division drops a trailing unpaired value.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0 to n-1, matching each finger's index in the arrays.
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // The event uses down and event time 0, no meta or button state, precision 1 on both axes,
        // and zero device, edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerPlacedCloseToTheFirstThenSpreadIsTakenWithoutAFault() throws Exception {
        ImageView picture = start(2).findViewById(R.id.picture_view);
        assertTrue(picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100)));
        // The second finger goes in at pointer index 1, encoded through
        // ACTION_POINTER_INDEX_SHIFT, only 5 px from the first, so the pinch starts from a
        // distance of 5.
        assertTrue(picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100)));
        // Spreading the fingers to 100 px apart is 20 times the starting distance, and the view
        // must still accept the event.
        assertTrue(picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 150, 100)));
    }
}
