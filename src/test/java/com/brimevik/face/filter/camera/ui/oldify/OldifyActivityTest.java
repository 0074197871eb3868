/*
 * Checks the result screen, which shows the aged face and lets a seek bar choose an age level.
 * Before each test, the face API's local server is started, base.jpg is written pink above white,
 * a green aged face is stored under KEY_AGING_FACE, and the merge is marked as done; the server is
 * stopped after each test. Moving the bar either merges a new level while a spinner shows or uses
 * a level already kept in the preferences. A failed merge shows a dialog that closes the screen.
 * Save writes into DCIM/Camera, compare shows a dialog whose card is shared through the Gallery
 * provider, and a missing merge result sends the user back to capture.
 */
package com.brimevik.face.filter.camera.ui.oldify;

import static com.melrario.module_protrait.Pictures.assertColour;
import static com.melrario.module_protrait.Pictures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brimevik.face.filter.camera.AgingTests;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.melrario.module_protrait.Pictures;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LocalServer;
import standin.TestSupport;
import unnamed.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldifyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    /** The scan's result: base.jpg pink over white, aged to a green picture at level 1. */
    @Before
    public void merged() throws Exception {
        // The server is kept so it can be stopped after each test, or earlier when a test needs
        // the face API to be gone.
        server = AgingTests.faceApi();
        int pink = Color.rgb(255, 160, 160);
        // The picture is 200 by 160, pink in the top half and white in the bottom half, so (100,
        // 20) lies in the pink and (100, 150) in the white.
        Pictures.save(Pictures.quarters(200, 160, pink, pink, Color.WHITE, Color.WHITE), AgingTests.base().getPath());
        AgingTests.pictures().put("KEY_AGING_FACE", picture(Color.GREEN));
        AgingTests.pictures().put("KEY_FINAL_MERGE_RESULT", true);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    private static String picture(int colour) {
        // A single-colour picture the size of base.jpg, encoded as base64 the way these preference
        // values are stored.
        return ImageUtils.bitmapToBase64(Pictures.quarters(200, 160, colour, colour, colour, colour));
    }

    private OldifyActivity start() {
        return Robolectric.buildActivity(OldifyActivity.class).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // The view may hold a RoundedDrawable or a plain BitmapDrawable, and either one gives its
        // source bitmap.
        return drawable instanceof RoundedDrawable ? ((RoundedDrawable) drawable).getSourceBitmap()
                : ((BitmapDrawable) drawable).getBitmap();
    }

    /** Drags the age bar to progress and lets go. */
    private static void drag(OldifyActivity activity, int progress) {
        SeekBar bar = activity.findViewById(R.id.seek_bar);
        bar.setProgress(progress);
        // setProgress moves the bar without any touch, so onStopTrackingTouch is called directly
        // to act as the finger lifting.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void showsTheAgedFaceAndAnotherAgeIsMergedWithTheSpinnerAndKeptForTheNextTime() throws Exception {
        OldifyActivity activity = start();
        ImageView face = activity.findViewById(R.id.image1);
        assertColour(Color.GREEN, shown(face).getPixel(100, 80));
        View spinner = activity.findViewById(R.id.image3);
        // image3 is the spinner, and it is hidden while no merge is running.
        assertEquals(View.GONE, spinner.getVisibility());

        // 30 lies in the 25 to 39 band, which has no stored picture yet, so a merge runs while the
        // spinner shows.
        drag(activity, 30);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        until(() -> spinner.getVisibility() == View.GONE);
        // level 2 of the female white effect, half over the pink
        Bitmap effect = BitmapFactory.decodeStream(app.getAssets().open("aging/female_white_2.jpg"));
        // The expected colour at (100, 20) averages each channel of the pink (255, 160, 160) with
        // the effect's pixel at (30, 40). For example, a tint red of 100 gives (255 + 100) / 2 =
        // 177.
        int tint = effect.getPixel(30, 40);
        assertColour(Color.rgb((255 + Color.red(tint)) / 2, (160 + Color.green(tint)) / 2, (160 + Color.blue(tint)) / 2),
                shown(face).getPixel(100, 20));
        // The merged level is also stored under KEY_AGING_FACE_SIXTY.
        assertEquals(AgingTests.pictures().getString("KEY_AGING_FACE", ""), AgingTests.pictures().getString("KEY_AGING_FACE_SIXTY", ""));

        // without the face API, the ages had before come back, the one not had yet fails
        server.stop();
        // With the server gone, 15 (the 10 to 24 band) shows the stored green and 35 shows the
        // stored sixty picture. Nothing is stored for 45 (40 and up), so its merge fails and shows
        // the dialog.
        drag(activity, 15);
        assertColour(Color.GREEN, shown(face).getPixel(100, 80));
        drag(activity, 35);
        assertColour(Color.rgb((255 + Color.red(tint)) / 2, (160 + Color.green(tint)) / 2, (160 + Color.blue(tint)) / 2),
                shown(face).getPixel(100, 20));
        drag(activity, 45);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.oldify_merge_fail_title), shadowOf(failed).getTitle().toString());
        assertEquals(activity.getString(R.string.oldify_merge_fail_content), shadowOf(failed).getMessage().toString());
        // The dialog's positive button finishes the screen.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAgeThatFailsWhilePausedLeavesTheBarFreeOnReturn() throws Exception {
        // The server is stopped before setup, so dragging to 45 fails. The screen is paused before
        // the failure arrives and resumed after the spinner hides, and the bar must be enabled
        // again.
        server.stop();
        ActivityController<OldifyActivity> controller = Robolectric.buildActivity(OldifyActivity.class).setup();
        drag(controller.get(), 45);
        controller.pause();
        View spinner = controller.get().findViewById(R.id.image3);
        until(() -> spinner.getVisibility() == View.GONE);
        controller.resume();
        assertTrue(controller.get().findViewById(R.id.seek_bar).isEnabled());
    }

    @Test
    public void theBarsBandsPickTheAgeLevels() {
        OldifyActivity activity = start();
        AgingTests.pictures().put("KEY_AGING_FACE_SIXTY", picture(Color.BLUE));
        AgingTests.pictures().put("KEY_AGING_FACE_EIGHTY", picture(Color.RED));
        // Each pair of values sits on either side of a band edge. Below 10 the face is shown as
        // taken (white); from 10 to 24 it shows KEY_AGING_FACE (green), from 25 to 39 the sixty
        // picture (blue), and from 40 up the eighty picture (red). Both are stored beforehand, so
        // no merge is needed.
        int[] progress = {9, 10, 24, 25, 39, 40, 50};
        int[] colours = {Color.WHITE, Color.GREEN, Color.GREEN, Color.BLUE, Color.BLUE, Color.RED, Color.RED};
        ImageView face = activity.findViewById(R.id.image1);
        for (int i = 0; i < progress.length; i++) {
            drag(activity, progress[i]);
            // the face as taken (level 0) is white in its lower half
            assertColour(colours[i], shown(face).getPixel(100, 150));
        }
    }

    @Test
    public void saveWritesThePictureToTheCameraFolderAndHomeReturnsToCapture() {
        OldifyActivity activity = start();
        activity.findViewById(R.id.first_button).performClick();
        // Exactly one file is written under DCIM/Camera in external storage, and its path is
        // stored under KEY_AGING_FACE_PATH.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), AgingTests.pictures().getString("KEY_AGING_FACE_PATH", ""));
        assertColour(Color.GREEN, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(100, 80));
        assertEquals(activity.getString(R.string.oldify_saved), ShadowToast.getTextOfLatestToast());

        // image2 leads back to capture and finishes this screen.
        activity.findViewById(R.id.image2).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The device's picture store: keeps each picture inserted in a file of its own. */
    public static class Gallery extends ContentProvider {
        private int pictures;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The counter starts at 0, so the first insert gets id 1, the second id 2, and so on.
            return ContentUris.withAppendedId(uri, ++pictures);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Writes and reads both go through this path, so the bytes written for an id can be
            // read back from the same URI.
            File file = new File(getContext().getCacheDir(), "picture" + ContentUris.parseId(uri) + ".jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // It reports one row changed for any update.
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void compareShowsTheFaceAsTakenBesideTheAgedOneAndSharesTheCard() throws Exception {
        // Gallery is registered under MediaStore's authority before the screen starts, so the
        // shared card is written to it and read back from it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        OldifyActivity activity = start();
        activity.findViewById(R.id.second_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog puts the level-0 face, white at (100, 150), beside the green aged face, and
        // its own bar starts at 10.
        assertColour(Color.WHITE, shown(dialog.findViewById(R.id.iv_original)).getPixel(100, 150));
        assertColour(Color.GREEN, shown(dialog.findViewById(R.id.riv_result)).getPixel(100, 150));
        assertEquals(10, ((SeekBar) dialog.findViewById(R.id.seekbar)).getProgress());

        dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // the card shared: both faces, without its close button
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(card));
        // The card is as wide as the cl_content view, and the dialog has closed after sharing.
        assertEquals(dialog.findViewById(R.id.cl_content).getWidth(), shared.getWidth());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void withoutAMergeResultItSaysSoOnceAndReturnsToCapture() {
        // With the merge marked as not done, laying out the face view and idling the looper must
        // give exactly one toast and exactly one start of CaptureActivity.
        AgingTests.pictures().put("KEY_FINAL_MERGE_RESULT", false);
        OldifyActivity activity = start();
        activity.findViewById(R.id.image1).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.oldify_no_merge_result), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
