/*
 * Robolectric tests of the quiz result screen. Each test stores one quiz through
 * LocalDataSourceImpl, then starts the screen with a score and a VIP flag in its intent. It checks
 * which answer is shown and whether that answer is locked. The VIP test goes to the VIP screen
 * twice, once leaving without paying and once buying, with pause and resume around each trip as
 * the real lifecycle would do.
 */
package com.melrario.module_quizs.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.PayingStore;
import com.dalroria.vip.VipScreens;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.google.gson.Gson;
import com.melrario.module_quizs.QuizsTests;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.data.source.local.LocalDataSourceImpl;
import com.melrario.module_quizs.entity.NewQuestionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.VipManager;

@RunWith(RobolectricTestRunner.class)
public class QuizsResultActivityTest {

    /**
     * Each answer's tactics are score bounds. The expectations below treat a pair as a half-open
     * range, so Low holds 0 to 2 and High 2 to 5. Any, with one bound, is never picked in these
     * cases.
     */
    private static final String QUIZ = "{\"title\":\"Quiz\",\"questions\":[],\"answers\":["
            + "{\"answerTitle\":\"Low\",\"answerDesc\":\"low text\",\"tactics\":[\"0\",\"3\"]},"
            + "{\"answerTitle\":\"Any\",\"answerDesc\":\"any text\",\"tactics\":[\"0\"]},"
            + "{\"answerTitle\":\"High\",\"answerDesc\":\"high text\",\"tactics\":[\"2\",\"6\"]}]}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void quizAnswered() throws Exception {
        QuizsTests.serve();
        VipManager.initVip(app);
        // The intent carries no answers, so the screen must find them in this stored quiz.
        LocalDataSourceImpl.getInstance().setTqs(new Gson().fromJson(QUIZ, NewQuestionBean.class));
    }

    private ActivityController<QuizsResultActivity> result(int score, boolean vipQuiz) {
        Intent intent = new Intent(app, QuizsResultActivity.class)
                .putExtra("question_type", 3).putExtra("question_index", 1)
                .putExtra("question_score", score).putExtra("question_isvip", vipQuiz);
        // setup() runs the screen up to resumed, so its answer is already shown.
        return Robolectric.buildActivity(QuizsResultActivity.class, intent).setup();
    }

    private static String title(QuizsResultActivity screen) {
        return ((TextView) screen.findViewById(R.id.answer_title_text)).getText().toString();
    }

    @Test
    public void showsTheFirstAnswerWhoseRangeHoldsTheScoreElseTheFirstAnswer() {
        // Score 1 is in Low's 0 to 3. Score 3 is past Low but inside High's 2 to 6. Score 6 fits
        // no range, so the first answer, Low, is used.
        assertEquals("Low", title(result(1, false).get()));
        assertEquals("High", title(result(3, false).get()));
        assertEquals("Low", title(result(6, false).get()));
        QuizsResultActivity shown = result(5, false).get();
        assertEquals("High", title(shown));
        assertEquals("high text", ((TextView) shown.findViewById(R.id.answer_desc_text)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.result_content_layout).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.vip_button).getVisibility());
        // The first child of the content layout's parent is the control that must finish the
        // screen.
        VipScreens.click(((ViewGroup) shown.findViewById(R.id.result_content_layout).getParent()).getChildAt(0));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aVipQuizStaysLockedUntilTheUserBuysVipOnTheVipScreen() throws Exception {
        ActivityController<QuizsResultActivity> controller = result(5, true);
        QuizsResultActivity screen = controller.get();
        // For a user without VIP, a VIP quiz shows only the locked layout, with the answer text as
        // a preview and no next-question button.
        assertEquals(View.GONE, screen.findViewById(R.id.result_content_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locked_content_layout).getVisibility());
        assertEquals("high text", ((TextView) screen.findViewById(R.id.answer_desc_preview_text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.next_question_button).getVisibility());

        VipScreens.click(screen.findViewById(R.id.vip_button));
        CommonVipActivity vip = VipScreens.started(CommonVipActivity.class).get();
        // The pause and resume around the VIP screen copy the real lifecycle, and the result
        // screen must check VIP state again on resume.
        controller.pause();
        vip.finish();
        controller.resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locked_content_layout).getVisibility());

        VipScreens.click(screen.findViewById(R.id.vip_button));
        vip = VipScreens.started(CommonVipActivity.class).get();
        controller.pause();
        // The test relies on PayingStore.openFor making the next tap on cl_carry_on buy VIP.
        PayingStore.openFor(vip);
        VipScreens.click(vip.findViewById(com.dalroria.vip.R.id.cl_carry_on));
        controller.resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.result_content_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.locked_content_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.vip_button).getVisibility());
    }
}
