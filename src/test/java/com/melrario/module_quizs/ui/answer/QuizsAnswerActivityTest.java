/*
 * Robolectric tests of the older answer screen, which is started through question() with a type
 * and an index. After QuizsTests.serve resets the quiz singletons, the user is marked as
 * subscribed and the locale is checked to be English. The first question of type 1 is then opened,
 * and the test checks its text, subtitle and three options. Choosing the second option shows its
 * circle, and Next opens a result screen with its title and visible content. That screen's
 * next-question button starts question 2 of the same type. Question 3 of type 1 is then answered,
 * and its result screen hides the next-question button.
 */
package com.melrario.module_quizs.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.VipScreens;
import com.melrario.module_quizs.QuizsTests;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.result.QuizsResultActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class QuizsAnswerActivityTest {

    private static QuizsAnswerActivity question(int type, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizsAnswerActivity.class)
                .putExtra("question_type", type).putExtra("question_index", index);
        return Robolectric.buildActivity(QuizsAnswerActivity.class, intent).setup().get();
    }

    @Test
    public void aLocalQuestionLeadsToTheChosenAnswerAndOnToTheNextQuestion() throws Exception {
        QuizsTests.serve();
        // "subs" is set before any screen starts, and with it set the result's content layout is
        // expected to be visible.
        SpUtil.put(RuntimeEnvironment.getApplication(), "subs", true);
        // No quizs/en/quizs.json ships, so the questions come from quizs/quizs.json.
        assertEquals("en", Locale.getDefault().getLanguage());
        QuizsAnswerActivity screen = question(1, 1);
        assertEquals("You stand in a hall with three doors. Which one do you open?",
                ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
        assertEquals("Trust your first choice.", ((TextView) screen.findViewById(R.id.sub_title_text)).getText().toString());
        RecyclerView options = screen.findViewById(R.id.recycler_view);
        // The adapter reports three options even though the test reads rows only as laid-out
        // children.
        assertEquals(3, options.getAdapter().getItemCount());
        VipScreens.click(options.getChildAt(1));
        // The circle on the clicked row becomes visible once that option is chosen.
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.img_circle).getVisibility());
        VipScreens.click(screen.findViewById(R.id.next_button));

        // The result screen is built from the intent the answer screen started, so its views can
        // be read directly.
        QuizsResultActivity result = VipScreens.started(QuizsResultActivity.class).get();
        assertEquals("The calm one", ((TextView) result.findViewById(R.id.answer_title_text)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_content_layout).getVisibility());
        VipScreens.click(result.findViewById(R.id.next_question_button));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(QuizsAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("question_type", 0));
        // The next question keeps type 1 and moves the index from 1 to 2.
        assertEquals(2, next.getIntExtra("question_index", 0));

        // Question 3 is the last of type 1, so its result screen has no next-question button.
        QuizsAnswerActivity last = question(1, 3);
        VipScreens.click(((RecyclerView) last.findViewById(R.id.recycler_view)).getChildAt(0));
        VipScreens.click(last.findViewById(R.id.next_button));
        QuizsResultActivity lastResult = VipScreens.started(QuizsResultActivity.class).get();
        assertEquals("The visionary", ((TextView) lastResult.findViewById(R.id.answer_title_text)).getText().toString());
        // GONE rather than INVISIBLE, so the button takes no room on the last result.
        assertEquals(View.GONE, lastResult.findViewById(R.id.next_question_button).getVisibility());
    }
}
