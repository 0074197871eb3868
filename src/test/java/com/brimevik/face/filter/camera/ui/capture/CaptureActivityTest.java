/*
 * Checks the capture screen in native graphics mode, with the front and back cameras that
 * ShutterCamera provides. start grants the camera and storage permissions, builds the activity and
 * calls every surface callback with a 320 by 470 surface so that the preview runs. The view
 * model's photoMode is 1 while taking a picture and 2 while editing one that has been taken. The
 * tests go through the shutter, rotate, retake, confirm, album, settings and switch buttons, the
 * no-network dialogs, the permission request with denied and granted results, and back in each
 * mode. The open camera is read from CameraUtils' static field, and the files and preferences are
 * checked through AgingTests.
 */
package com.brimevik.face.filter.camera.ui.capture;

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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.brimevik.face.filter.camera.AgingTests;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.scanning.ScanningActivity;
import com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureActivity;
import com.brimevik.face.filter.camera.ui.setting.SettingActivity;
import com.melrario.module_protrait.Pictures;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoActivityTest.ShutterCamera;

import java.io.File;
import java.security.Permission;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CameraUtils;
import unnamed.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShutterCamera.class)
public class CaptureActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cameras() {
        // This runs before each test, so every screen starts from the same cameras.
        ShutterCamera.frontAndBack();
    }

    /** The screen with the camera permission, its surface made, so the front camera previews. */
    private CaptureActivity start() {
        // Both permissions are granted before setup, so the screen skips the permission request
        // that the permission test goes through.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.capture_surface_view);
        // Robolectric's surface holder makes no surface by itself. Calling every registered
        // callback with a created surface and a 320 by 470 size is what lets the screen start its
        // preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 320, 470);
        }
        return activity;
    }

    private static CaptureViewModel vm(CaptureActivity activity) {
        return ViewModelProviders.of(activity).get(CaptureViewModel.class);
    }

    private static Camera camera() {
        // CameraUtils keeps the open camera in a static field named camera, which is read here by
        // reflection.
        return ReflectionHelpers.getStaticField(CameraUtils.class, "camera");
    }

    private static Bitmap shown(Activity activity) {
        ImageView photo = activity.findViewById(R.id.capture_photo);
        // The photo is expected to be a BitmapDrawable; any other drawable makes this cast throw.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theShutterShowsThePictureTurnedAndMirroredRotateTurnsItAQuarterAtATimeAndRetakeTakesAgain() {
        CaptureActivity activity = start();
        assertEquals(1, vm(activity).photoMode);
        assertTrue(shadowOf(camera()).isPreviewing());
        // The screen has made the folder for the base picture, with a .nomedia file inside it.
        assertTrue(new File(AgingTests.base().getParentFile(), ".nomedia").exists());
        assertEquals(View.VISIBLE, visibility(activity, R.id.capture_shutter));
        assertEquals(View.GONE, visibility(activity, R.id.capture_confirm));

        // An 80 by 40 picture split into four coloured quarters shows each turn and mirror by
        // where each colour ends up.
        ShutterCamera.picture = Pictures.jpeg(Pictures.quarters(80, 40, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW));
        activity.findViewById(R.id.capture_shutter).performClick();
        // The shutter's result arrives through the main looper, so the looper is idled to run it
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, vm(activity).photoMode);
        assertFalse(shadowOf(camera()).isPreviewing());
        assertEquals(View.GONE, visibility(activity, R.id.capture_controls));
        assertEquals(View.VISIBLE, visibility(activity, R.id.capture_confirm));
        // the front sensor turns the picture a quarter; turned back and mirrored, top right and
        // bottom left stay where they were and the other two quarters swap
        Bitmap picture = shown(activity);
        // After a quarter turn, the 80 by 40 picture is 40 wide and 80 high.
        assertEquals(40, picture.getWidth());
        // Point (10, 20) lies in the top left quarter of the 40 by 80 picture, and point (30, 60)
        // lies in the bottom right quarter.
        assertColour(Color.YELLOW, picture.getPixel(10, 20));
        assertColour(Color.GREEN, picture.getPixel(30, 20));
        assertColour(Color.BLUE, picture.getPixel(10, 60));
        assertColour(Color.RED, picture.getPixel(30, 60));

        // each turn is a quarter more of the picture taken, the fourth shows it as taken
        int[] topLeft = {Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW};
        for (int turn = 0; turn < 4; turn++) {
            activity.findViewById(R.id.capture_rotate).performClick();
            Bitmap turned = shown(activity);
            assertEquals(turn % 2 == 0 ? 80 : 40, turned.getWidth());
            assertColour(topLeft[turn], turned.getPixel(5, 5));
        }

        // Retake goes back to mode 1, shows the controls again and hides the photo.
        activity.findViewById(R.id.capture_retake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, vm(activity).photoMode);
        assertEquals(View.VISIBLE, visibility(activity, R.id.capture_controls));
        assertEquals(View.GONE, visibility(activity, R.id.capture_photo));
    }

    @Test
    public void confirmStoresTheFaceAndTheBlurredStripSavesTheStripAsBaseAndOpensTheScan() throws Exception {
        CaptureActivity activity = start();
        // turned a quarter to the screen's 320 by 470, the right half comes out on top
        ShutterCamera.picture = Pictures.jpeg(Pictures.quarters(470, 320, Color.BLUE, Color.RED, Color.BLUE, Color.RED));
        activity.findViewById(R.id.capture_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ImageView) activity.findViewById(R.id.capture_photo)).setScaleType(ImageView.ScaleType.FIT_XY);
        activity.findViewById(R.id.capture_confirm).performClick();
        // Confirm does its work asynchronously, so the test polls until an activity start has been
        // recorded.
        Pictures.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ScanningActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View frame = activity.findViewById(R.id.face_frame_view);
        // The face crop is stored as a string under KEY_FACE_PHOTO and must be the same size as
        // the face frame view.
        Bitmap face = ImageUtils.string2Bitmap(AgingTests.pictures().getString("KEY_FACE_PHOTO", ""));
        assertEquals(frame.getWidth(), face.getWidth());
        assertEquals(frame.getHeight(), face.getHeight());
        // the frame runs from the red upper half into the blue lower half, without the frame's shade
        assertColour(Color.RED, face.getPixel(face.getWidth() / 2, 5));
        assertColour(Color.BLUE, face.getPixel(face.getWidth() / 2, face.getHeight() - 5));
        // base.jpg is a strip that runs the full 320 width and is as tall as the frame.
        Bitmap base = BitmapFactory.decodeFile(AgingTests.base().getPath());
        assertEquals(320, base.getWidth());
        assertEquals(frame.getHeight(), base.getHeight());
        Bitmap blurred = ImageUtils.string2Bitmap(AgingTests.pictures().getString("KEY_UNLOCK_BG", ""));
        assertEquals(320, blurred.getWidth());
        // blurred, the line where red meets blue is a blend of both
        int seam = blurred.getPixel(160, 235 - frame.getTop());
        assertTrue(Color.red(seam) > 40 && Color.blue(seam) > 40);
        assertEquals(View.VISIBLE, visibility(activity, R.id.capture_face_bg));
    }

    @Test
    public void theAlbumsPictureOpensTheSelectScreenSettingsOpensSettingsAndSwitchTurnsToTheBackCamera() {
        Pictures.gallery(app);
        CaptureActivity activity = start();
        activity.findViewById(R.id.capture_album).performClick();
        // The album is opened for a result with ACTION_PICK, and receiveResult answers it with a
        // picture URI as though one had been picked.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture));
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(picture, select.getData());
        // The select screen receives that URI as its data and 2 as its requestCode extra.
        assertEquals(2, select.getIntExtra("requestCode", -1));

        activity.findViewById(R.id.capture_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The screen starts on the front camera, and after the switch the camera id is 0 with the
        // preview running again.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, CameraUtils.getCameraID());
        activity.findViewById(R.id.capture_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CameraUtils.getCameraID());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void offlineTheShutterAndConfirmShowTheNetworkDialog() {
        CaptureActivity activity = start();
        vm(activity).setEditPhotoMode();
        // With no active network, confirm shows the no_net_work dialog instead of starting an
        // activity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.capture_confirm).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_net_work), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The dialog's positive button only closes it, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        vm(activity).setTakePhotoMode();
        // With taking a picture marked unsafe, the shutter shows the dialog_title dialog and stays
        // in mode 1. The dialog's positive button leaves taking a picture marked safe again.
        CameraUtils.setSafeToTakePicture(false);
        activity.findViewById(R.id.capture_shutter).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(1, vm(activity).photoMode);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraUtils.isSafeToTakePicture());
    }

    @Test
    public void withoutThePermissionItIsAskedGrantedTheScreenStartsAgainDeniedItSaysSo() {
        // Both permissions are denied, so setup asks for them, with the camera permission first.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // A result with the camera denied shows a toast, stays in mode 1 and makes no base folder.
        activity.onRequestPermissionsResult(request, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, vm(activity).photoMode);
        assertFalse(AgingTests.base().getParentFile().exists());

        // A second screen asks again. Granting both permissions and passing that result makes it
        // destroy itself, and AppManager's current activity becomes a new CaptureActivity.
        CaptureActivity asking = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        request = shadowOf(asking).getLastRequestedPermission().requestCode;
        shadowOf(app).grantPermissions(asked);
        asking.onRequestPermissionsResult(request, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // the screen is made again, now with the camera, and makes the base files
        assertTrue(asking.isDestroyed());
        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(again instanceof CaptureActivity && again != asking);
        assertEquals(1, vm((CaptureActivity) again).photoMode);
        assertTrue(new File(AgingTests.base().getParentFile(), ".nomedia").exists());
    }

    @Test
    public void backInEditModeTakesAgainAndInTakeModeClosesTheAppsScreensAndEnds() {
        CaptureActivity activity = start();
        vm(activity).setEditPhotoMode();
        // In edit mode, back returns to taking a picture and the screen stays open.
        activity.onBackPressed();
        assertEquals(1, vm(activity).photoMode);
        assertFalse(activity.isFinishing());

        // In take mode, back ends the process with status 0. A security manager that throws in
        // checkExit turns the exit into an exception the test can catch, and its empty
        // checkPermission allows every other check. The previous manager is restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
            // Reaching this line means that back returned without calling exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Before the exit, the screen was finished and base.jpg was deleted.
        assertTrue(activity.isFinishing());
        assertFalse(AgingTests.base().exists());
    }
}

