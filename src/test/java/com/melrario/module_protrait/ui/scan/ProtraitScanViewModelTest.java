/*
 * Tests the view model's emotion score without any screen. scores() parses an emotion in the
 * detect answer's JSON shape into an EmotionBean with Gson, then calls getEmotionScore 400 times
 * and keeps the lowest and highest result. assertBand then needs every draw inside the band and at
 * least two different values among them. Happiness strongest gives 85 to 100, and neutral
 * strongest gives 70 to 84. A different emotion on top, or a tie at the top, gives 59 to 69, while
 * a null emotion gives exactly 81.
 */
package com.melrario.module_protrait.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody.FacesBean.AttributesBean.EmotionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtraitScanViewModelTest {

    private final ProtraitScanViewModel viewModel = new ProtraitScanViewModel(RuntimeEnvironment.getApplication());

    /** The lowest and highest scores drawn over many tries for the emotion in the detect answer's shape. */
    private int[] scores(String emotion) {
        EmotionBean bean = new Gson().fromJson(emotion, EmotionBean.class);
        // The range starts inverted, so the first draw sets both the low and the high end.
        int[] range = {Integer.MAX_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < 400; i++) {
            int score = viewModel.getEmotionScore(bean);
            range[0] = Math.min(range[0], score);
            range[1] = Math.max(range[1], score);
        }
        return range;
    }

    private void assertBand(int low, int high, int[] scores) {
        // scores[1] > scores[0] fails if all 400 draws come out equal, so a fixed score in the
        // right band would not pass.
        assertTrue(scores[0] + ".." + scores[1], scores[0] >= low && scores[1] <= high && scores[1] > scores[0]);
    }

    @Test
    public void theStrongestEmotionPicksTheBandAndATieAtTheTopGivesTheLowest() {
        assertBand(85, 100, scores("{\"happiness\":60.5,\"neutral\":30,\"sadness\":9.5}"));
        assertBand(70, 84, scores("{\"happiness\":30,\"neutral\":60.5,\"surprise\":9.5}"));
        assertBand(59, 69, scores("{\"anger\":50,\"happiness\":20,\"neutral\":30}"));
        // Happiness and neutral tie at 40, and the tie falls to the lowest band rather than to
        // either emotion's own band.
        assertBand(59, 69, scores("{\"happiness\":40,\"neutral\":40,\"fear\":20}"));
        assertBand(59, 69, scores("{\"happiness\":45,\"surprise\":45,\"neutral\":10}"));
        // A null emotion is not drawn at random: a single call must return exactly 81.
        assertEquals(81, viewModel.getEmotionScore(null));
    }
}
