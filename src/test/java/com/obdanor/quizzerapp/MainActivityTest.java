/*
 * Drives the start-up path under Robolectric, from the manifest's launcher intent through a click
 * on the subject list.
 */
package com.obdanor.quizzerapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher intent opens MainActivity, whose subjects open SetsActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsSubjectsAndOpensSets() {
        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry instead of assuming MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obdanor.quizzerapp");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ListView list = activity.findViewById(R.id.list_subject);
        assertEquals(2, list.getCount());
        assertEquals("Science", list.getItemAtPosition(1).toString());

        // Position 1 is the Science entry; Robolectric records the started intent instead of
        // launching SetsActivity, so the test reads it back from the shadow.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Science", started.getStringExtra("subject"));
    }
}
