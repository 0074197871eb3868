/*
 * Robolectric tests, with native graphics, of ProtraitPhotoActivity. They cover taking a
 * front-camera picture and showing it for editing, saving the framed part and opening the scan
 * screen, and picking from an album. They also cover the network dialog when offline, and back and
 * the camera permission. A shadow camera hands the test's JPEG to the shutter callback, two camera
 * infos are registered before each test, and start() grants the permission and drives the surface
 * callbacks by hand so a preview begins.
 */
package com.melrario.module_protrait.ui.photo;

import static com.melrario.module_protrait.Pictures.assertColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.module_protrait.Pictures;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.scan.ProtraitScanActivity;
import com.melrario.module_protrait.ui.select_photo.ProtraitSelectPhotoActivity;

import java.io.File;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CameraUtils;

/**
 * Native graphics mode makes bitmaps decode, compress and draw for real, so pixel colours can be
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProtraitPhotoActivityTest.ShutterCamera.class)
public class ProtraitPhotoActivityTest {

    /** A camera whose shutter hands over the JPEG in picture. */
    @Implements(Camera.class)
    public static class ShutterCamera extends ShadowCamera {
        /**
         * Static, so it must be set before a shutter click and keeps its value from one test to
         * the next.
         */
        public static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are ignored, and the JPEG callback runs synchronously
            // within the click.
            jpeg.onPictureTaken(picture, null);
        }

        /** No camera open, and the device's two: the back one (0) and the front one (1). */
        public static void frontAndBack() {
            // Releasing first clears any camera a previous test left open in CameraUtils' static
            // state.
            CameraUtils.releaseCamera();
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            ShadowCamera.addCameraInfo(0, back);
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            front.orientation = 270;
            ShadowCamera.addCameraInfo(1, front);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cameras() {
        ShutterCamera.frontAndBack();
    }

    /** The screen with the camera permission, its surface made, so the front camera previews. */
    private ProtraitPhotoActivity start() {
        // Granted before setup, because without it the screen requests the permission, as the last
        // test shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProtraitPhotoActivity activity = Robolectric.buildActivity(ProtraitPhotoActivity.class).setup().get();
        // The surface callbacks are driven by hand: surfaceCreated, then surfaceChanged at 320 by
        // 470, the size the confirm test's frame is measured against.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) activity.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 470);
        }
        return activity;
    }

    private static boolean previewing() {
        // Reads the camera CameraUtils keeps in its static field named camera; null means none is
        // open.
        Camera camera = ReflectionHelpers.getStaticField(CameraUtils.class, "camera");
        return camera != null && shadowOf(camera).isPreviewing();
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString();
    }

    @Test
    public void theShutterShowsTheFrontPictureTurnedAndMirroredToEditAndEditBackTakesAgain() {
        ProtraitPhotoActivity activity = start();
        assertTrue(previewing());
        assertEquals(activity.getString(R.string.protrait_hint_take_photo), hint(activity));

        // An 80 by 40 picture, wider than high, makes the quarter turn visible: the shown bitmap
        // is 40 wide and 80 high.
        ShutterCamera.picture = Pictures.jpeg(Pictures.quarters(80, 40, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW));
        activity.findViewById(R.id.iv_shutter).performClick();
        ImageView edit = activity.findViewById(R.id.iv_edit_picture);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_shutter).getVisibility());
        assertEquals(activity.getString(R.string.protrait_hint_adjust_photo), hint(activity));
        assertFalse(previewing());
        // the sensor turns the front picture a quarter; turned back and mirrored, the picture
        // shows top right and bottom left where they were, the other two quarters swapped
        Bitmap shown = ((BitmapDrawable) edit.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(80, shown.getHeight());
        // The sample points are the centres of the quarters of a 40 by 80 image: x 10 and 30, y 20
        // and 60.
        assertColour(Color.YELLOW, shown.getPixel(10, 20));
        assertColour(Color.GREEN, shown.getPixel(30, 20));
        assertColour(Color.BLUE, shown.getPixel(10, 60));
        assertColour(Color.RED, shown.getPixel(30, 60));

        activity.findViewById(R.id.iv_edit_back).performClick();
        assertEquals(View.INVISIBLE, edit.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_shutter).getVisibility());
        assertEquals(activity.getString(R.string.protrait_hint_take_photo), hint(activity));
        assertTrue(previewing());
    }

    @Test
    public void confirmSavesTheFramedPartOfTheScreenAndOpensTheScan() {
        ProtraitPhotoActivity activity = start();
        // startEditPicture bypasses the camera and hands an all-yellow bitmap of the surface's own
        // size, 320 by 470, straight to editing.
        activity.startEditPicture(Pictures.quarters(320, 470, Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.YELLOW));
        activity.findViewById(R.id.iv_edit_confirm).performClick();

        File base = new File(Environment.getExternalStorageDirectory(), "Protrait/Base/base.jpg");
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(base.getPath());
        // the face frame: 70% of the width, 1.278 times as high
        assertEquals(224, saved.getWidth());
        assertEquals(286, saved.getHeight());
        assertColour(Color.YELLOW, saved.getPixel(112, 143));
        assertEquals(ProtraitScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aging_main_bg).getVisibility());
    }

    @Test
    public void theAlbumPickerOpensTheSelectScreenWithThePickedPictureAndWithoutOneSaysSo() {
        ProtraitPhotoActivity none = start();
        // No activity answers ACTION_PICK yet, so the album button has nothing to open and shows
        // the no_select_image_activity toast.
        none.findViewById(R.id.iv_album).performClick();
        assertEquals(none.getString(R.string.no_select_image_activity), ShadowToast.getTextOfLatestToast());

        // Registers an album app for ACTION_PICK on images, so the second screen's click can start
        // it for a result.
        Pictures.gallery(app);
        ProtraitPhotoActivity activity = start();
        activity.findViewById(R.id.iv_album).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Answers the pick with RESULT_OK and a content URI, as the album would.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture));

        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtraitSelectPhotoActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(picture, select.getData());
        assertEquals(2, select.getIntExtra("requestCode", -1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineTheShutterAndConfirmShowTheNetworkDialog() {
        ProtraitPhotoActivity activity = start();
        // The network is cut after start(), so the preview is already running when the shutter is
        // pressed offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShutterCamera.picture = Pictures.jpeg(Pictures.quarters(80, 40, Color.RED, Color.RED, Color.RED, Color.RED));

        activity.findViewById(R.id.iv_shutter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_network_error), shadowOf(dialog).getMessage().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_edit_picture).getVisibility());
        // isSafeToTakePicture reports false while the network dialog is up; after the positive
        // button and a run of the main looper's posted work, it reports true again.
        assertFalse(CameraUtils.isSafeToTakePicture());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraUtils.isSafeToTakePicture());

        // Confirm is checked offline as well, with a bitmap handed straight to editing because the
        // shutter never got that far.
        activity.startEditPicture(Pictures.quarters(320, 470, Color.RED, Color.RED, Color.RED, Color.RED));
        activity.findViewById(R.id.iv_edit_confirm).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Protrait/Base/base.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheShutterWorksAgainAfterTheDialogIsDismissedWithBack() {
        ProtraitPhotoActivity activity = start();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.iv_shutter).performClick();
        // Cancelling, as the back key would, must bring the shutter back just as the positive
        // button does in the previous test.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraUtils.isSafeToTakePicture());
    }

    @Test
    public void backClosesTheScreenAndWithoutTheCameraPermissionItIsAskedFor() {
        ProtraitPhotoActivity activity = start();
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());

        // With the permission denied, a newly built screen must request CAMERA with request code
        // 1.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ProtraitPhotoActivity asking = Robolectric.buildActivity(ProtraitPhotoActivity.class).setup().get();
        assertEquals(1, shadowOf(asking).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
    }
}
