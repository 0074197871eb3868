/*
 * Robolectric tests of the quiz list screen, run against a local server that QuizsTests.serve sets
 * up and QuizServer answers from quiz data. Helpers write a data file, read the tab titles and
 * each page's rows out of the view tree, tap a tab, and count the requests the server got for each
 * tab. Each test starts the activity and uses until to wait for main-thread and network work to
 * settle. It then checks what the views show, which requests were sent, or which screen the next
 * started intent names.
 */
package com.melrario.module_quizs.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestSupport.until;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.VipScreens;
import com.melrario.module_quizs.QuizsTests;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.answer.NewQuizsAnswerActivity;
import com.melrario.module_quizs.ui.answer.QuizsAnswerActivity;
import com.melrario.module_quizs.ui.view.ViewPagerSlide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.LocalServer;
import standin.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class QuizsQuestionListActivityTest {

    /**
     * Holds the data files that data() writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setup() takes the activity through create, start, resume and visible, so it is on screen
     * when this returns.
     */
    private static QuizsQuestionListActivity start() {
        return Robolectric.buildActivity(QuizsQuestionListActivity.class).setup().get();
    }

    /** A quiz data file with these tabs, each "Name:Title:Title..." (a bare name for a tab with no quizzes). */
    private File data(String... tabs) throws Exception {
        // Example: data("Love:Partner quiz", "Empty") writes
        // {"pageSize":10,"tabs":[{"name":"Love","tqs":[{"title":"Partner
        // quiz"}]},{"name":"Empty","tqs":[]}]}. The comma is left off before the first tab and
        // before the first title.
        StringBuilder json = new StringBuilder("{\"pageSize\":10,\"tabs\":[");
        for (int i = 0; i < tabs.length; i++) {
            String[] parts = tabs[i].split(":");
            json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(parts[0]).append("\",\"tqs\":[");
            for (int j = 1; j < parts.length; j++) {
                json.append(j == 1 ? "" : ",").append("{\"title\":\"").append(parts[j]).append("\"}");
            }
            json.append("]}");
        }
        File file = folder.newFile();
        Files.write(file.toPath(), json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static List<String> tabs(QuizsQuestionListActivity screen) {
        SmartTabLayout bar = screen.findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<>();
        // Reads only as many tabs as the pager adapter has pages, and casts each tab view to
        // TextView, which the assertions rely on.
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            titles.add(((TextView) bar.getTabAt(i)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView list(QuizsQuestionListActivity screen, int page) {
        // The page's fragment must already have a view, so call this only after the pager has
        // created that page.
        return screen.adapter.getPage(page).getView().findViewById(R.id.recycler_view);
    }

    /** The titles of the rows a page shows, or the text of its empty or error view. */
    private static List<String> rows(QuizsQuestionListActivity screen, int page) {
        RecyclerView list = list(screen, page);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_question);
            // Quiz rows hold a tv_question. A row without one is taken as the empty or error view,
            // and its first child is read as its text.
            rows.add((title != null ? title : (TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    private static void selectTab(QuizsQuestionListActivity screen, int tab) {
        // Selects a tab by tapping the tab view itself, as a user would, rather than by setting
        // the pager's page.
        VipScreens.click(((SmartTabLayout) screen.findViewById(R.id.tablayout)).getTabAt(tab));
    }

    private static int asked(QuizServer server, String tab) {
        int n = 0;
        // Counts the requests whose "tab" field equals the name, e.g. 2 after two requests for
        // Horos.
        for (org.json.JSONObject request : server.requests) {
            n += request.optString("tab").equals(tab) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void loadsTheServersTabsAndShowsTheFirstTabsQuizzes() throws Exception {
        QuizsTests.serve(QuizServer.DATA);
        // Built only up to create, so the state before start can be checked: the loading view
        // shown and the tab bar hidden.
        ActivityController<QuizsQuestionListActivity> controller = Robolectric.buildActivity(QuizsQuestionListActivity.class).create();
        QuizsQuestionListActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tablayout).getVisibility());
        controller.start().resume().visible();
        // The pager turning visible marks the tabs as loaded, and the loading view must be hidden
        // by then.
        until(() -> screen.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(Arrays.asList("Horos", "Love", "Personality", "Psychology", "Prediction", "Numerology"), tabs(screen));
        until(() -> rows(screen, 0).equals(Arrays.asList("What does your star sign say today?", "Your year ahead")));

        // Taps the first child of the view holding guideline_star, which must finish the screen.
        VipScreens.click(((ViewGroup) screen.findViewById(R.id.guideline_star).getParent()).getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailureOrNoTabsShowTheErrorViewWhoseRetryAsksAgain() throws Exception {
        // No QuizServer is attached yet, so the tabs request gets no quiz data and the error view
        // must show.
        LocalServer server = QuizsTests.serve();
        QuizsQuestionListActivity screen = start();
        until(() -> screen.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.viewpager).getVisibility());

        // From here the server answers with a data file that has no tabs at all, which the screen
        // must treat like a failure.
        QuizServer quizs = new QuizServer(server, data());
        ((View) screen.findViewById(R.id.quizs_imageview2).getParent()).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
        // Waits for exactly one request and the error view again, since an empty tab list is shown
        // the same way as a failed load.
        until(() -> quizs.requests.size() == 1 && screen.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void aFirstTabOtherThanTheFallbackShowsItsOwnQuizzesAfterARetry() throws Exception {
        LocalServer server = QuizsTests.serve();
        QuizsQuestionListActivity screen = start();
        until(() -> screen.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // Before any tabs arrive, page 0 is already set up for Horos through its dateType
        // argument.
        assertEquals("Horos", screen.adapter.getPage(0).getArguments().getString("dateType"));

        // After the retry the server's first tab is Love, so page 0 must load Love's quizzes
        // instead of keeping Horos.
        new QuizServer(server, data("Love:Partner quiz", "Horos:Star quiz"));
        VipScreens.click((View) screen.findViewById(R.id.quizs_imageview2).getParent());
        until(() -> rows(screen, 0).equals(Collections.singletonList("Partner quiz")));
        assertEquals(Arrays.asList("Love", "Horos"), tabs(screen).subList(0, 2));
    }

    @Test
    public void aTabsQuizzesAreAskedForOnceThenServedFromTheCache() throws Exception {
        QuizServer server = QuizsTests.serve(QuizServer.DATA);
        QuizsQuestionListActivity screen = start();
        // Waits for page 0's two Horos quizzes, so their request is counted before the tab switch.
        until(() -> rows(screen, 0).size() == 2);
        selectTab(screen, 1);
        until(() -> rows(screen, 1).equals(Collections.singletonList("What kind of partner are you?")));
        // These are the Horos requests so far. Going back to tab 0 must add none, because its rows
        // come from the cache.
        int horos = asked(server, "Horos");
        selectTab(screen, 0);
        until(() -> rows(screen, 0).equals(Arrays.asList("What does your star sign say today?", "Your year ahead")));
        assertEquals(horos, asked(server, "Horos"));
    }

    @Test
    public void aTabWithNoQuizzesShowsTheEmptyViewAndAFailedTabTheErrorView() throws Exception {
        LocalServer server = QuizsTests.serve();
        // Three tabs: one with a quiz, one with no quizzes, one with a quiz.
        new QuizServer(server, data("Horos:Star quiz", "Empty", "Love:Partner quiz"));
        QuizsQuestionListActivity screen = start();
        until(() -> rows(screen, 0).equals(Collections.singletonList("Star quiz")));
        selectTab(screen, 1);
        String empty = screen.getString(R.string.quizs_empty);
        // A tab with an empty tqs list shows quizs_empty as the page's only child.
        until(() -> rows(screen, 1).equals(Collections.singletonList(empty)));

        // Stopping the server before tab 2 is selected makes its request fail. The test relies on
        // tab 2 not having loaded yet.
        server.stop();
        selectTab(screen, 2);
        String error = screen.getString(R.string.quizs_error);
        until(() -> rows(screen, 2).equals(Collections.singletonList(error)));
    }

    @Test
    public void tappingAQuizOpensItsQuestions() throws Exception {
        QuizsTests.serve(QuizServer.DATA);
        QuizsQuestionListActivity screen = start();
        until(() -> rows(screen, 0).size() == 2);
        // Taps the second row of page 0. The extras checked below are the ones QuizServer.DATA
        // gives that quiz.
        VipScreens.click(list(screen, 0).getChildAt(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewQuizsAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("question_type", 0));
        assertEquals(2, next.getIntExtra("question_index", 0));
        assertEquals("A deeper reading.", next.getStringExtra("question_subtitle"));
        assertTrue(next.getBooleanExtra("question_isvip", false));
    }

    @Test
    public void theCategoryTabsListTheLocalQuizzesAndOpenTheOneTapped() throws Exception {
        QuizsTests.serve(QuizServer.DATA);
        QuizsQuestionListActivity screen = start();
        until(() -> rows(screen, 0).size() == 2);
        selectTab(screen, 4);
        // Checked without until: the category tab's rows must be there as soon as it is selected,
        // with no request to wait for.
        assertEquals(Arrays.asList("Your next month", "Love ahead"), rows(screen, 4));
        VipScreens.click(list(screen, 4).getChildAt(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Category quizzes open QuizsAnswerActivity, not NewQuizsAnswerActivity.
        assertEquals(QuizsAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("question_type", 0));
        assertEquals(2, next.getIntExtra("question_index", 0));
    }

    @Test
    public void scrollingToTheEndOfATabShowsItsNextPage() throws Exception {
        LocalServer server = QuizsTests.serve();
        // One tab with eleven quizzes titled 1 to 11, one more than the pageSize of 10 that data()
        // writes.
        new QuizServer(server, data("Horos:1:2:3:4:5:6:7:8:9:10:11"));
        QuizsQuestionListActivity screen = start();
        until(() -> rows(screen, 0).contains("1"));
        // Scrolling to position 10 reaches the end of the first page, which must trigger the
        // request for the rest.
        list(screen, 0).scrollToPosition(10);
        // the eleven quizzes and the footer asking for more
        until(() -> list(screen, 0).getAdapter().getItemCount() == 12);
    }

    @Test
    public void aPagerThatMaySlideStillPassesATapToTheQuiz() throws Exception {
        QuizsTests.serve(QuizServer.DATA);
        QuizsQuestionListActivity screen = start();
        until(() -> rows(screen, 0).size() == 2);
        ((ViewPagerSlide) screen.findViewById(R.id.viewpager)).setSlide(true);
        View row = list(screen, 0).getChildAt(1);
        int[] at = new int[2];
        // Finds the row on screen so that both touches land 10 px inside its top-left corner.
        row.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at the same point, dispatched through the decor view so the pager sees
            // them before the row does.
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        // Android posts a tap's click to the main looper on ACTION_UP, so the looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewQuizsAnswerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
