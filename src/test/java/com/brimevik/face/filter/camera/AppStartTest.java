package com.brimevik.face.filter.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brimevik.face.filter.camera.app.AppApplication;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoActivityTest.ShutterCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.LocalServer;
import standin.StatisticServer;
import standin.SubscriptionScoreServer;
import standin.TestSupport;
import standin.UserTypeServer;

/**
 * The app's start (README's start command): the stand-in servers come up, Robolectric creates
 * AppApplication from the manifest, the launcher's screen starts and the start is followed to the
 * capture screen with the VIP offer on top. Each screen reached is drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    private static final File SCREENS = new File("target/screens");
    private static LocalServer server;
    private static SubscriptionScoreServer scores;

    private final Application app = RuntimeEnvironment.getApplication();
    private int shots;

    /** Before the application is created, so that its start already reaches the stand-ins. */
    @BeforeClass
    public static void startServers() throws Exception {
        server = TestSupport.serve();
        new StatisticServer(server);
        new UserTypeServer(server);
        // this run's rule: the rate-for-VIP offer is on for organic users (800) in the US
        scores = new SubscriptionScoreServer(server).rule(1, "US", "800", 1, 999, 1);
    }

    @AfterClass
    public static void stopServers() {
        TestSupport.stop(server);
    }

    /** Draws the screen as it shows now into target/screens/N-Name.png. */
    private void shoot(Activity screen) throws Exception {
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        SCREENS.mkdirs();
        File file = new File(SCREENS, ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    /** Creates and shows each screen the last one started, in the order started. */
    private List<Activity> follow() throws Exception {
        List<Activity> screens = new ArrayList<>();
        for (Intent intent : TestSupport.started()) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(screen, intent).setup().get());
            TestSupport.frames(1000);
            shoot(screens.get(screens.size() - 1));
        }
        return screens;
    }

    @Test
    public void theAppStartsFromTheLauncherToCaptureWithTheVipOfferOnTop() throws Exception {
        assertTrue(app instanceof AppApplication);
        // the device has a back and a front camera, and the user has let the app use them
        ShutterCamera.frontAndBack();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowChoreographer.setPaused(true);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        TestSupport.frames(1500);
        shoot(splash);
        TestSupport.untilFramed(splash::isFinishing);

        List<Activity> screens = follow();
        List<String> names = new ArrayList<>();
        for (Activity screen : screens) {
            names.add(screen.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("CaptureActivity", "RateVipActivity"), names);
        assertEquals(1, scores.requests.size());
    }
}
