/*
 * Drives ScanningActivity under Robolectric with native graphics against a local face API,
 * checking where a scan leads and what it stores. Each test writes a two-colour picture into the
 * shared picture store with photo() and starts the screen. It then either polls with until() or
 * steps the clock in frames, because the choreographer is paused. A finished scan opens
 * FirstUnlockActivity, or OldifyActivity for a subscriber. Failures show as AlertDialogs, chosen
 * by error code or by network state. The server is built before each test and stopped after it;
 * tests that need another server reassign the field first.
 */
package com.brimevik.face.filter.camera.ui.scanning;

import static com.melrario.module_protrait.Pictures.assertColour;
import static com.melrario.module_protrait.Pictures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.brimevik.face.filter.camera.AgingTests;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.firstUnlock.FirstUnlockActivity;
import com.brimevik.face.filter.camera.ui.oldify.OldifyActivity;
import com.melrario.module_protrait.Pictures;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import standin.FaceAnalysisServer;
import standin.FaceKeyServer;
import standin.LocalServer;
import standin.TestSupport;
import unnamed.AppConfig;
import unnamed.ImageUtils;
import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanningActivityTest {

    /**
     * The test application: its shadow records started activities, and it resolves the strings and
     * assets that the checks compare against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void serve() throws Exception {
        server = AgingTests.faceApi();
        // frames come when the clock reaches them, or the endless scan animation runs the clock on
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    /** The strip capture saves as base.jpg, 200 by 160, and the face cut from it. */
    private void photo(int top, int bottom) throws Exception {
        // Quarters go top-left, top-right, bottom-left, bottom-right, so passing top twice and
        // bottom twice splits the strip at row 80: the top half is one colour and the bottom half
        // the other.
        Bitmap strip = Pictures.quarters(200, 160, top, top, bottom, bottom);
        Pictures.save(strip, AgingTests.base().getPath());
        // The same bitmap goes into the store as base64 under KEY_FACE_PHOTO, so the scan sees the
        // whole strip as the face.
        AgingTests.pictures().put("KEY_FACE_PHOTO", ImageUtils.bitmapToBase64(strip));
    }

    private ScanningActivity start() {
        // setup() takes the activity through create, start and resume, so the scan is already
        // running when this returns.
        return Robolectric.buildActivity(ScanningActivity.class).setup().get();
    }

    private static String hint(ScanningActivity activity) {
        return ((TextView) activity.findViewById(R.id.hint_text)).getText().toString();
    }

    /** The screen the scan went on to, once it has. */
    private String next() throws Exception {
        // peek leaves the recorded start queued, so the next line can still take it.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void theFaceIsFoundAgedByTheEffectOfItsGenderAndEthnicityAndTheUserGoesOnToTheTeaser() throws Exception {
        // pink over white: redder than blue, so female; bright, so white
        int pink = Color.rgb(255, 160, 160);
        // Pink fills the top half and white the bottom half, so the two aged samples below come
        // from different source colours.
        photo(pink, Color.WHITE);
        ScanningActivity activity = start();
        // Read straight after setup, before any frame or reply, the hint still shows the scanning
        // text.
        assertEquals(activity.getString(R.string.scanning_hint), hint(activity));
        until(() -> hint(activity).equals(activity.getString(R.string.analysis_done)));

        assertEquals(FirstUnlockActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
        // The store holds 2 for this female face and 1 for white, the codes the photo comment
        // above predicts.
        assertEquals(2, AgingTests.pictures().getInt("KEY_FACE_GENDER", 0));
        assertEquals(1, AgingTests.pictures().getInt("KEY_FACE_ETHNICITY", 0));
        assertTrue(AgingTests.pictures().getBoolean("KEY_FINAL_MERGE_RESULT"));
        // the whole strip is the face, half of each pixel from aging/female_white_1.jpg
        Bitmap aged = ImageUtils.string2Bitmap(AgingTests.pictures().getString("KEY_AGING_FACE", ""));
        assertEquals(200, aged.getWidth());
        assertEquals(160, aged.getHeight());
        // The effect asset is decoded from the app's own assets, the same file the merge should
        // have picked for a female white face.
        Bitmap effect = android.graphics.BitmapFactory.decodeStream(app.getAssets().open("aging/female_white_1.jpg"));
        // One effect pixel serves as the tint for both checks. Each aged channel is the integer
        // mean of photo and tint: with a tint of (100, 100, 100), the pink half gives (177, 130,
        // 130).
        int tint = effect.getPixel(30, 40);
        assertColour(Color.rgb((255 + Color.red(tint)) / 2, (160 + Color.green(tint)) / 2, (160 + Color.blue(tint)) / 2),
                aged.getPixel(100, 20));
        assertColour(Color.rgb((255 + Color.red(tint)) / 2, (255 + Color.green(tint)) / 2, (255 + Color.blue(tint)) / 2),
                aged.getPixel(100, 140));
    }

    @Test
    public void theTeaserOpensOnceAfterTheMergeWhicheverEndsFirstOfItAndTheFiveSecondScan() throws Exception {
        photo(Color.RED, Color.WHITE);
        start();
        // Waits for the merge to succeed first, so the scan's timer is the only thing left that
        // could open another screen.
        until(() -> AgingTests.pictures().getBoolean("KEY_FINAL_MERGE_RESULT"));
        // Runs 6 s of frames, past the five-second scan. A second start triggered by the timer
        // would then be recorded and counted below.
        TestSupport.frames(6000);
        assertEquals(1, TestSupport.started().stream()
                .filter(intent -> intent.getComponent().getClassName().equals(FirstUnlockActivity.class.getName())).count());
    }

    @Test
    public void aVipUserGoesStraightToTheResult() throws Exception {
        // The "subs" preference marks the user as a subscriber, which sends the scan past the
        // teaser.
        SpUtil.put(app, "subs", true);
        // Blue over dark grey is stored as gender 1 and ethnicity 3, as the last two assertions
        // check.
        photo(Color.BLUE, Color.DKGRAY);
        ScanningActivity activity = start();
        assertEquals(OldifyActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
        assertEquals(1, AgingTests.pictures().getInt("KEY_FACE_GENDER", 0));
        assertEquals(3, AgingTests.pictures().getInt("KEY_FACE_ETHNICITY", 0));
    }

    /** The dialog the scan shows: the title for the network errors, none for the merge errors. */
    private AlertDialog dialog() throws Exception {
        // A dialog appears only after the server replies, so this polls instead of reading the
        // dialog at once.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses the dialog's button. Its messages wait behind the frames of the endless scan line, so
     * the line stops first.
     */
    private static void press(ScanningActivity activity, AlertDialog dialog) {
        activity.findViewById(R.id.scan_image).clearAnimation();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing the paused looper by 100 ms runs the click's queued messages, including the
        // one that finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aPictureWithoutAFaceShowsTheMergeDialogAndNoKeyServerTheNetworkDialogEachClosingTheScan() throws Exception {
        // A flat grey picture holds no face, so the merge fails and the screen shows the merge
        // message rather than the network title.
        photo(Color.GRAY, Color.GRAY);
        ScanningActivity flat = start();
        AlertDialog noFace = dialog();
        assertEquals(app.getString(R.string.merge_error_content), shadowOf(noFace).getMessage().toString());
        press(flat, noFace);
        assertTrue(flat.isFinishing());
        // After the merge error the scan opens no screen; it only closes.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clears the recorded dialog so dialog() waits for the second screen's dialog instead of
        // returning the first one again.
        ShadowAlertDialog.reset();
        server.stop();
        // A new server with no routes added here replaces the face API, and AppConfig.serverBase
        // is pointed at it so the key request finds no key server.
        server = new LocalServer();
        AppConfig.serverBase = server.url();
        photo(Color.RED, Color.WHITE);
        ScanningActivity noKey = start();
        AlertDialog network = dialog();
        assertEquals(app.getString(R.string.network_error_title), shadowOf(network).getTitle().toString());
        press(noKey, network);
        assertTrue(noKey.isFinishing());
    }

    @Test
    public void aGatewayErrorPageFromTheMergeShowsTheMergeDialog() throws Exception {
        server.stop();
        server = TestSupport.serve();
        // The analysis and key routes are rebuilt on the fresh server, so only the merge route
        // below fails.
        new FaceAnalysisServer(server, new FaceKeyServer(server, "k", "secret"));
        server.route("/imagepp/v1/mergeface", body -> {
            // The merge answers 502 with an HTML page instead of JSON, and the screen must still
            // treat this as a merge error.
            throw new LocalServer.Refusal(502, "<html><body>502 Bad Gateway</body></html>");
        });
        photo(Color.RED, Color.WHITE);
        start();
        assertEquals(app.getString(R.string.merge_error_content), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void eachErrorCodeShowsItsDialogWhileTheScreenIsShown() {
        server.stop();
        ScanningActivity activity = start();
        // ViewModelProviders.of(activity) returns the activity's own view model, so values set on
        // its events reach the screen's observer.
        ScanningViewModel viewModel = ViewModelProviders.of(activity).get(ScanningViewModel.class);
        // Codes 101 to 115 are 15 cases. Codes 110 to 114 expect the merge message; 101 to 109 and
        // 115 expect the network title.
        for (int code = 101; code <= 115; code++) {
            ShadowAlertDialog.reset();
            // setValue on the main thread delivers to active observers right away, so the dialog
            // can be read without idling.
            viewModel.events.errorCode.setValue(code);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            CharSequence title = dialog == null ? null : shadowOf(dialog).getTitle();
            if (code >= 110 && code <= 114) {
                assertEquals("code " + code, app.getString(R.string.merge_error_content), shadowOf(dialog).getMessage().toString());
            } else {
                assertEquals("code " + code, app.getString(R.string.network_error_title), String.valueOf(title));
            }
            // Each dialog is dismissed before the next code, so no two dialogs are open together.
            dialog.dismiss();
        }

        ShadowAlertDialog.reset();
        // After onPause, a new code must open no dialog: error dialogs show only while the screen
        // is in front.
        activity.onPause();
        viewModel.events.errorCode.setValue(101);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void losingTheNetworkShowsTheNetworkDialog() throws Exception {
        server.stop();
        ScanningActivity activity = start();
        ShadowAlertDialog.reset();
        // Clearing the active network and all networks makes the device look offline before the
        // connectivity broadcast goes out.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.web_error_content), shadowOf(dialog).getMessage().toString());
        // Unlike the error-code dialogs, losing the network leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}

