/*
 * Robolectric tests for the portrait result screen, which is started with nothing but a "score"
 * extra. The helpers read which drawable resource each ImageView was inflated from, so the tests
 * can compare the star row, halo and face icons as resource ids rather than as bitmaps. One test
 * first writes a picture to the base image path and opens the screen with 92. It then checks the
 * shown score and picture, waits for the card file to appear, and reads the saved score and time
 * from shared preferences before pressing back. The other test opens four scores that sit on
 * either side of the band edges and compares the four resources each one shows.
 */
package com.melrario.module_protrait.ui.result;

import static com.melrario.module_protrait.Pictures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.module_protrait.Pictures;
import com.melrario.module_protrait.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ImagePaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProtraitResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume, so the returned screen has
     * already read the score and drawn its views.
     */
    private ProtraitResultActivity start(int score) {
        Intent intent = new Intent(app, ProtraitResultActivity.class).putExtra("score", score);
        return Robolectric.buildActivity(ProtraitResultActivity.class, intent).setup().get();
    }

    /**
     * The resource id comes from the drawable's shadow, which records what it was created from;
     * two stars from the same resource compare equal even though they are separate drawable
     * objects.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The filled stars, counted by their picture. */
    private static int stars(ProtraitResultActivity activity) {
        // The first child of score_view is taken to be the row of star images; every child in that
        // row is cast to ImageView, so any other kind of view there would throw
        // ClassCastException.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.score_view)).getChildAt(0);
        int filled = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            // Only pictures made from protrait_star count, so other star pictures in the row add
            // nothing; a score of 84 gives 4.
            filled += drawable((ImageView) row.getChildAt(i)) == R.drawable.protrait_star ? 1 : 0;
        }
        return filled;
    }

    @Test
    public void showsThePictureAndScoreAndSavesTheCardAndTheScore() throws Exception {
        // A 200 by 200 picture of three yellow quarters and one black is written before the screen
        // starts, so it has something to show in iv_protrait.
        Pictures.save(Pictures.quarters(200, 200, Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.BLACK), ImagePaths.BASE_IMAGE_PATH);
        File card = new File(Environment.getExternalStorageDirectory(), "Protrait/Base/scap.png");
        // Read before the screen starts, so a save time written during start must be at least this
        // value.
        long before = System.currentTimeMillis();
        ProtraitResultActivity activity = start(92);
        assertEquals("92", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_protrait)).getDrawable() != null);
        // The card file is not there as soon as setup returns, so the test polls with until
        // instead of checking once.
        until(card::exists);
        SharedPreferences saved = app.getSharedPreferences("protrait_sp_name", Context.MODE_PRIVATE);
        assertEquals(92, saved.getInt("protrait_last_save_score", 0));
        assertTrue(saved.getLong("protrait_last_save_time", 0) >= before);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachBandHasItsStarsHaloAndFaces() {
        List<List<Integer>> shown = new ArrayList<>();
        // The scores come in pairs across two band edges, 85 and 84, then 70 and 69, so 84 and 70
        // both landing in the middle band shows that band runs from 70 to 84.
        for (int score : new int[] {85, 84, 70, 69}) {
            ProtraitResultActivity activity = start(score);
            shown.add(Arrays.asList(stars(activity),
                    shadowOf(activity.findViewById(R.id.view_halo).getBackground()).getCreatedFromResId(),
                    drawable(activity.findViewById(R.id.iv_emotion)), drawable(activity.findViewById(R.id.iv_heart))));
        }
        // Each expected row lists the star count, then the halo, the emotion icon and the heart
        // icon, in the same order as the scores above.
        assertEquals(Arrays.asList(
                Arrays.asList(5, R.drawable.protrait_im_halo_y, R.drawable.protrait_ic_happy, R.drawable.protrait_ic_love),
                Arrays.asList(4, R.drawable.protrait_im_halo_p, R.drawable.protrait_ic_calm, R.drawable.protrait_ic_calmheart),
                Arrays.asList(4, R.drawable.protrait_im_halo_p, R.drawable.protrait_ic_calm, R.drawable.protrait_ic_calmheart),
                Arrays.asList(3, R.drawable.protrait_im_halo_b, R.drawable.protrait_ic_sad, R.drawable.protrait_ic_broken_heart)), shown);
    }
}
