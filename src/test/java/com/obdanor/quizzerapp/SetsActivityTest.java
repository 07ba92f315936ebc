/*
 * Checks SetsActivity under Robolectric. The subject passed in is shown with a fixed action bar
 * title, and the grid offers five numbered sets above an ad banner. A tapped set opens
 * QuestionsActivity, and the up arrow closes the screen.
 */
package com.obdanor.quizzerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetsActivityTest {

    private SetsActivity start() {
        // Only the "subject" extra is supplied, the same key MainActivity sends.
        Intent intent = new Intent().putExtra("subject", "Science");
        return Robolectric.buildActivity(SetsActivity.class, intent).setup().get();
    }

    @Test
    public void showsSubjectTitleSetsAndBanner() {
        SetsActivity activity = start();
        assertEquals("Science", ((TextView) activity.findViewById(R.id.txtFind_subject)).getText().toString());
        assertEquals("Sets for Subject", activity.getSupportActionBar().getTitle());

        GridView grid = activity.findViewById(R.id.grid_class);
        assertEquals(5, grid.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // getView with a null convertView builds each cell fresh, and its tv_class label is
            // the 1-based set number.
            TextView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_class);
            assertEquals(String.valueOf(i + 1), cell.getText().toString());
        }
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // Once the screen is set up, the banner container holds an AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingASetOpensItsQuestions() {
        SetsActivity activity = start();
        GridView grid = activity.findViewById(R.id.grid_class);
        // Position 2 is the third cell, so the set sent is "3", since the set number is the
        // position plus one; the subject travels on as subjectQ.
        grid.performItemClick(null, 2, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("classQ"));
        assertEquals("Science", started.getStringExtra("subjectQ"));
    }

    @Test
    public void upArrowClosesTheScreen() {
        SetsActivity activity = start();
        // android.R.id.home is the up arrow's id, and selecting it finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
