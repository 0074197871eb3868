/*
 * Robolectric tests of the newer answer screen, which reads its quiz from LocalDataSourceImpl.
 * Each test resets the quiz singletons through QuizsTests.serve, stores a two-question quiz parsed
 * from QUIZ with setTqs, and only then starts the screen, so the screen sees that quiz. choose()
 * clicks one option row and checks that exactly that row is selected. The first test walks through
 * both questions and checks the "n/total  title" heading, the subtitle and the button text. It
 * then checks that the result intent carries the summed score along with the type, index and VIP
 * extras given at start. The second test recreates the screen after the first answer and checks
 * that it goes on from the second question without counting the first answer twice.
 */
package com.melrario.module_quizs.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.VipScreens;
import com.google.gson.Gson;
import com.melrario.module_quizs.QuizsTests;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.data.source.local.LocalDataSourceImpl;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.ui.result.QuizsResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewQuizsAnswerActivityTest {

    /**
     * Option scores are JSON strings, not numbers; choosing b (4) and then c (2) gives the 6 the
     * tests expect.
     */
    private static final String QUIZ = "{\"title\":\"Quiz\",\"questions\":["
            + "{\"number\":1,\"title\":\"First?\",\"options\":[{\"number\":1,\"option\":\"a\",\"score\":\"1\"},{\"number\":2,\"option\":\"b\",\"score\":\"4\"}]},"
            + "{\"number\":2,\"title\":\"Second?\",\"options\":[{\"number\":1,\"option\":\"c\",\"score\":\"2\"},{\"number\":2,\"option\":\"d\",\"score\":\"3\"}]}]}";

    private static String text(NewQuizsAnswerActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void choose(NewQuizsAnswerActivity screen, int option) {
        RecyclerView options = screen.findViewById(R.id.recycler_view);
        // The row at position option is clicked; rows are read with getChildAt, so this relies on
        // every option being laid out as a child.
        VipScreens.click(options.getChildAt(option));
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every row is checked, so a row that stays selected from an earlier click fails the
            // test.
            assertEquals(i == option, options.getChildAt(i).isSelected());
        }
    }

    @Test
    public void stepsThroughTheQuestionsAndOpensTheResultWithTheTotalScore() throws Exception {
        // The returned server is not used; the call is made for its reset of the singletons, which
        // has to come before setTqs.
        QuizsTests.serve();
        LocalDataSourceImpl.getInstance().setTqs(new Gson().fromJson(QUIZ, NewQuestionBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewQuizsAnswerActivity.class)
                .putExtra("question_type", 3).putExtra("question_index", 4)
                .putExtra("question_subtitle", "Be honest").putExtra("question_isvip", false);
        NewQuizsAnswerActivity screen = Robolectric.buildActivity(NewQuizsAnswerActivity.class, intent).setup().get();
        assertEquals("1/2  First?", text(screen, R.id.question_text));
        assertEquals("Be honest", text(screen, R.id.sub_title_text));
        assertEquals("Next", text(screen, R.id.next_text));

        // Next with no option chosen leaves the screen on the first question.
        VipScreens.click(screen.findViewById(R.id.next_button));
        assertEquals("1/2  First?", text(screen, R.id.question_text));
        choose(screen, 1);
        VipScreens.click(screen.findViewById(R.id.next_button));
        assertEquals("2/2  Second?", text(screen, R.id.question_text));
        // The subtitle given in the extras shows on the first question only and is empty on the
        // second.
        assertEquals("", text(screen, R.id.sub_title_text));
        // On the last question the button reads "Check result" instead of "Next".
        assertEquals("Check result", text(screen, R.id.next_text));

        choose(screen, 0);
        VipScreens.click(screen.findViewById(R.id.next_button));
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizsResultActivity.class.getName(), result.getComponent().getClassName());
        // 4 for b plus 2 for c makes 6, and the type, index and VIP flag come back exactly as they
        // were passed in.
        assertEquals(6, result.getIntExtra("question_score", 0));
        assertEquals(3, result.getIntExtra("question_type", 0));
        assertEquals(4, result.getIntExtra("question_index", 0));
        assertFalse(result.getBooleanExtra("question_isvip", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedScreenGoesOnFromItsQuestionAndCountsEachAnswerOnce() throws Exception {
        QuizsTests.serve();
        LocalDataSourceImpl.getInstance().setTqs(new Gson().fromJson(QUIZ, NewQuestionBean.class));
        // No extras are given here; the test relies only on the stored quiz and the scores.
        ActivityController<NewQuizsAnswerActivity> controller = Robolectric.buildActivity(NewQuizsAnswerActivity.class).setup();
        choose(controller.get(), 1);
        VipScreens.click(controller.get().findViewById(R.id.next_button));
        // recreate() destroys the screen and builds a new one, which must still be on the second
        // question.
        NewQuizsAnswerActivity screen = controller.recreate().get();
        assertEquals("2/2  Second?", text(screen, R.id.question_text));
        choose(screen, 0);
        VipScreens.click(screen.findViewById(R.id.next_button));
        // Still 6 after the rebuild: if the first answer were counted again, the total would be
        // 10.
        assertEquals(6, shadowOf(screen).getNextStartedActivity().getIntExtra("question_score", 0));
    }
}
