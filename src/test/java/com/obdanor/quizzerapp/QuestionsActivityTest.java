/*
 * Exercises QuestionsActivity under Robolectric against the bundled Science questions: loading,
 * answer colouring and locking, Next, the final score, an empty set and sharing. Each test builds
 * a fresh activity through start(). Results are read from view text, button background tint and
 * enabled state, and launched intents are read back from the shadow instead of running the next
 * screen.
 */
package com.obdanor.quizzerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Science set 1 in assets/questions.sql: the right options are B, C and B. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {
    /**
     * These are compared with each button's background tint default colour: green marks the right
     * option, red a wrong pick, and grey an untouched option.
     */
    private static final int GREEN = Color.parseColor("#FF24E924");
    private static final int RED = Color.parseColor("#ff0000");
    private static final int GREY = Color.parseColor("#989898");

    private QuestionsActivity start(String set) {
        // As SetsActivity sends it.
        Intent intent = new Intent().putExtra("classQ", set).putExtra("subjectQ", "Science");
        // setup() takes the activity through create, start and resume, so the first question is
        // already loaded when the test reads the views.
        return Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
    }

    private static String text(QuestionsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int tint(QuestionsActivity activity, int id) {
        return activity.findViewById(id).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void showsQuestionOneFromTheDatabase() {
        QuestionsActivity activity = start("1");
        assertEquals("Which planet is closest to the Sun?", text(activity, R.id.question));
        assertEquals("Venus", text(activity, R.id.buttonA));
        assertEquals("Mercury", text(activity, R.id.buttonB));
        assertEquals("Mars", text(activity, R.id.buttonC));
        assertEquals("Earth", text(activity, R.id.buttonD));
        assertEquals("1/10", text(activity, R.id.count_question));
        // Next stays disabled until an option is picked.
        assertFalse(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void rightPickTurnsGreenAndLocksTheOptions() {
        QuestionsActivity activity = start("1");
        activity.findViewById(R.id.buttonB).performClick();
        assertEquals(GREEN, tint(activity, R.id.buttonB));
        assertEquals(GREY, tint(activity, R.id.buttonA));
        // After the pick all four options are disabled, so a second tap cannot change the result.
        for (int id : new int[]{R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        assertTrue(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void wrongPickTurnsRedAndShowsTheRightOne() {
        QuestionsActivity activity = start("1");
        // A is wrong for question 1, so A turns red and the right option B is shown in green.
        activity.findViewById(R.id.buttonA).performClick();
        assertEquals(RED, tint(activity, R.id.buttonA));
        assertEquals(GREEN, tint(activity, R.id.buttonB));
        assertTrue(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void nextLoadsQuestionTwo() {
        QuestionsActivity activity = start("1");
        activity.findViewById(R.id.buttonA).performClick();
        // Next resets the colouring to grey, re-enables the options and disables itself until the
        // next pick.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("What gas do plants take in?", text(activity, R.id.question));
        assertEquals("Carbon dioxide", text(activity, R.id.buttonC));
        assertEquals("2/10", text(activity, R.id.count_question));
        assertEquals(GREY, tint(activity, R.id.buttonA));
        assertEquals(GREY, tint(activity, R.id.buttonB));
        assertTrue(activity.findViewById(R.id.buttonA).isEnabled());
        assertFalse(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void answeringTheSetEndsOnTheScore() {
        QuestionsActivity activity = start("1");
        // The picks B, A, B are checked against the answers B, C, B, which gives two right, a
        // score of 2 and a total of 3; the third Next finds no fourth row and ends the quiz.
        for (int pick : new int[]{R.id.buttonB, R.id.buttonA, R.id.buttonB}) {
            activity.findViewById(pick).performClick();
            activity.findViewById(R.id.next_btn).performClick();
        }
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("Science", score.getStringExtra("subjectScore"));
        assertEquals("1", score.getStringExtra("classScore"));
        assertEquals(2, score.getIntExtra("score", -1));
        assertEquals(3, score.getIntExtra("total", -1));
        // The quiz screen finishes instead of staying beneath the score screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptySetClosesWithAToast() {
        // Science set 3 has no first question, so the activity closes at once and shows the reason
        // in a toast.
        QuestionsActivity activity = start("3");
        assertTrue(activity.isFinishing());
        assertEquals("No more Questions Coming Soon ......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheQuestionAndOptions() {
        QuestionsActivity activity = start("1");
        activity.findViewById(R.id.share_btn).performClick();
        // The share intent is wrapped in a chooser, and the actual ACTION_SEND intent is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The question follows "Q. -", then a blank line, then each option on its own line after
        // its letter and " -".
        assertEquals("Q. -Which planet is closest to the Sun?\n\nA. -Venus\nB. -Mercury\nC. -Mars\nD. -Earth",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
