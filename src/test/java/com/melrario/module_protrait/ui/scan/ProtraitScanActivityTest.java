/*
 * Robolectric tests of the scan screen, run against a local server that each test fills through
 * faceApi with a key server and a face analysis. Each test writes a quartered picture to the base
 * image path and starts the screen. It then waits for either a started result screen, whose score
 * resultScore reads, or an error dialog, which error() checks for title, text and whether
 * try-again shows. The "subs" flag in SpUtil decides the path. When it is set, the result follows
 * the scan directly; when it is not, the VIP offer is started first and the result comes only
 * after a purchase on it. The Choreographer is paused before each test and the server is stopped
 * after it.
 */
package com.melrario.module_protrait.ui.scan;

import static com.dalroria.vip.VipScreens.buy;
import static com.dalroria.vip.VipScreens.started;
import static com.melrario.module_protrait.Pictures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ab.libbase.view.customize.CommonErrorDialog;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.melrario.module_protrait.Pictures;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.result.ProtraitResultActivity;

import java.io.File;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.FaceAnalysisServer;
import standin.FaceKeyServer;
import standin.LocalServer;
import standin.TestSupport;
import unnamed.ImagePaths;
import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProtraitScanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every picture helper writes to this file, and the failure test deletes it to leave the scan
     * with nothing to send.
     */
    private final File base = new File(ImagePaths.BASE_IMAGE_PATH);
    private LocalServer server;

    @Before
    public void serve() throws Exception {
        // Kept in a field so that stop() and the failure test, which replaces the server part way
        // through, both act on the current one.
        server = TestSupport.serve();
        // frames come when the clock reaches them, or the endless scan animation runs the clock on
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    /** The key server and the face analysis behind it, handing out and taking key k. */
    private void faceApi(String key) {
        // Neither object is kept; building them against the current server is all the tests rely
        // on, and the analysis is given the key server so the two answer together.
        new FaceAnalysisServer(server, new FaceKeyServer(server, key, "secret"));
    }

    private static void picture(File base, int... quarters) throws Exception {
        // A fifth value sets the side length, and without one the picture is 200 pixels square;
        // picture(base, RED, BLUE, BLUE, RED, 40) makes a 40 by 40 picture.
        int size = quarters.length > 4 ? quarters[4] : 200;
        Pictures.save(Pictures.quarters(size, size, quarters[0], quarters[1], quarters[2], quarters[3]), base.getPath());
    }

    private ProtraitScanActivity start() {
        return Robolectric.buildActivity(ProtraitScanActivity.class).setup().get();
    }

    /** The score the screen hands to the result screen, once it has started it. */
    private int resultScore() throws Exception {
        // The result screen starts only after the scan's calls to the server, so the helper polls
        // for a queued intent; getNextStartedActivity then takes it off the queue.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        // The target is checked before the score is read, because a missing extra reads as 0 and
        // would only fail later as a score outside every band.
        assertEquals(ProtraitResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getIntExtra("score", 0);
    }

    @Test
    public void aVipUserGoesFromTheScanStepsToTheResultWithTheScoreOfTheHappyBand() throws Exception {
        // With "subs" set, the scan goes straight to the result screen without the VIP offer.
        SpUtil.put(app, "subs", true);
        faceApi("k");
        picture(base, Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.BLACK);
        ProtraitScanActivity activity = start();
        int score = resultScore();
        assertTrue("score " + score, score >= 85 && score <= 100);
        // All three step labels must show the finish colour once the scan has handed over its
        // score.
        for (int step : new int[] {R.id.tv_step_one, R.id.tv_step_two, R.id.tv_step_three}) {
            assertEquals(app.getColor(R.color.protrait_scan_finish_color), ((TextView) activity.findViewById(step)).getCurrentTextColor());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherUsersGetTheVipOfferAndTheResultOnceTheyBuy() throws Exception {
        faceApi("k");
        picture(base, Color.GRAY, Color.GRAY, Color.GRAY, Color.YELLOW);
        ProtraitScanActivity activity = start();
        // The first screen this user is sent to is the VIP offer; the result screen is started
        // only after buy is called on it.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        CommonVipActivity offer = started(CommonVipActivity.class).get();
        buy(offer);

        int score = resultScore();
        // Three grey quarters with one yellow land in the 70 to 84 band.
        assertTrue("score " + score, score >= 70 && score <= 84);
        assertTrue(activity.isFinishing());
    }

    /** Starts the scan and returns the error dialog it ends with, checking its title, text and buttons. */
    private CommonErrorDialog error(int title, int message, boolean tryAgain) throws Exception {
        // The previous dialog is cleared first, so that on the failure test's later rounds the
        // wait cannot return the dialog left from an earlier start.
        ShadowDialog.reset();
        start();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(title), ((TextView) dialog.findViewById(R.id.error_title)).getText().toString());
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
        // Try-again is either visible or gone, never merely invisible, for the cases checked here.
        assertEquals(tryAgain ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.error_try_again).getVisibility());
        // Returned so a caller can keep the dialog and click its buttons after changing the
        // picture.
        return (CommonErrorDialog) dialog;
    }

    @Test
    public void eachFailureShowsItsOwnDialogAndTryAgainScansAgain() throws Exception {
        // the key server hands out a blank key
        faceApi("");
        picture(base, Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.BLACK);
        // An empty key handed out by the key server ends in the face-key dialog, which offers
        // try-again.
        error(R.string.zodiac_error_get_face_key_title, R.string.zodiac_error_get_face_key_content, true);

        // no key server: the key call fails
        server.stop();
        server = TestSupport.serve();
        error(R.string.zodiac_error_network_title, R.string.zodiac_error_network_content, false);

        // the face analysis refuses a picture under 48 pixels a side
        faceApi("k");
        // The fifth value makes this picture 40 pixels a side, below the 48 the analysis accepts,
        // which gives the connect-server dialog.
        picture(base, Color.RED, Color.BLUE, Color.BLUE, Color.RED, 40);
        error(R.string.zodiac_error_connect_server_tite, R.string.zodiac_error_connect_server_content, true);

        // no picture to send
        base.delete();
        // With the file gone, the scan ends in the same emotion dialog as a picture with no face
        // in it.
        error(R.string.zodiac_error_get_emotion_title, R.string.zodiac_error_get_emotion_content, true);

        // a picture of one flat colour holds no face; with a face in it, trying again finds the score
        SpUtil.put(app, "subs", true);
        picture(base, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
        CommonErrorDialog noFace = error(R.string.zodiac_error_get_emotion_title, R.string.zodiac_error_get_emotion_content, true);
        picture(base, Color.BLUE, Color.BLUE, Color.BLUE, Color.YELLOW);
        // The new picture is written before the click, so the scan that try-again starts reads it
        // and the dialog closes.
        noFace.findViewById(R.id.error_try_again).performClick();
        assertFalse(noFace.isShowing());
        int score = resultScore();
        // Three blue quarters with one yellow land in the 59 to 69 band.
        assertTrue("score " + score, score >= 59 && score <= 69);
    }

    @Test
    public void retakeClosesTheScan() throws Exception {
        // The empty key ends the scan in an error dialog, whose retake button finishes the screen.
        faceApi("");
        ProtraitScanActivity activity = start();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.error_retake).performClick();
        assertTrue(activity.isFinishing());
    }
}
