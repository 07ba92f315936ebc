/*
 * Starts ScoreActivity with the extras a finished quiz sends, then checks that each one is shown
 * and that Done closes the screen.
 */
package com.obdanor.quizzerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void showsTheResultAndDoneCloses() {
        // Subject and class are strings while score and total are ints, matching what
        // QuestionsActivity puts in the intent.
        Intent intent = new Intent()
                .putExtra("subjectScore", "Maths")
                .putExtra("classScore", "2")
                .putExtra("score", 2)
                .putExtra("total", 3);
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();

        assertEquals("Maths", text(activity, R.id.txtFind_subject_score));
        assertEquals("2", text(activity, R.id.txtFind_class_score));
        assertEquals("2", text(activity, R.id.scoreTV));
        // The score is shown as a bare number, while the total carries an "Out Of " prefix.
        assertEquals("Out Of 3", text(activity, R.id.totalTV));

        activity.findViewById(R.id.done_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String text(ScoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
