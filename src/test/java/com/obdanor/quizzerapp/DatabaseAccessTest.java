/*
 * Runs DatabaseAccess under Robolectric against the database built from the bundled script. It
 * checks one stored answer, that absent rows come back as empty strings, and that counts come back
 * as decimal text.
 */
package com.obdanor.quizzerapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {

    @Test
    public void missingRowIsEmptyAndCountRowCounts() {
        DatabaseAccess access = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        access.open();
        assertEquals("Au", access.getCorrectAns("Science", "2", "1"));
        assertEquals("", access.getQuestion("Science", "2", "4"));
        assertEquals("", access.getOptionA("Maths", "3", "1"));
        assertEquals("3", access.countRow("Maths", "1"));
        assertEquals("0", access.countRow("Maths", "5"));
    }
}
