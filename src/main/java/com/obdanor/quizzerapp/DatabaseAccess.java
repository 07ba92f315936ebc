/*
 * Serves quiz content from a local SQLite database built from a bundled SQL script the first time
 * the database file is created. Callers get the one shared instance and call open() to get the
 * database handle. Each text getter then runs one parameterized query on the questions table,
 * keyed by subject, class and question number, and countRow counts one subject's rows for a class.
 * Every query reads the db field, so open() must run before any of them.
 */
package com.obdanor.quizzerapp;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the questions, keyed by subject, class and question number, from the app's own SQLite
 * database, which is made from assets/questions.sql on first open.
 */
public class DatabaseAccess {
    /**
     * Created on the first getInstance call; later calls return it and ignore their Context, so
     * the helper keeps the first caller's Context.
     */
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase db;

    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * The helper keeps the database it opened, so calling this before every query opens it once.
     */
    public void open() {
        db = openHelper.getReadableDatabase();
    }

    public String getQuestion(String subject, String classQ, String questionNo) {
        return getText("question", subject, classQ, questionNo);
    }

    public String getCorrectAns(String subject, String classQ, String questionNo) {
        return getText("correct_ans", subject, classQ, questionNo);
    }

    public String getOptionA(String subject, String classQ, String questionNo) {
        return getText("option_a", subject, classQ, questionNo);
    }

    public String getOptionB(String subject, String classQ, String questionNo) {
        return getText("option_b", subject, classQ, questionNo);
    }

    public String getOptionC(String subject, String classQ, String questionNo) {
        return getText("option_c", subject, classQ, questionNo);
    }

    public String getOptionD(String subject, String classQ, String questionNo) {
        return getText("option_d", subject, classQ, questionNo);
    }

    public String countRow(String subject, String classQ) {
        // queryNumEntries returns a long, which is handed back as text; for example the bundled
        // data gives "3" for Maths class 1 and "0" for a class with no rows.
        return String.valueOf(DatabaseUtils.queryNumEntries(db, "questions",
                "subject = ? AND class = ?", new String[]{subject, classQ}));
    }

    /**
     * Returns "" when there is no such row, which the quiz reads as the end of the set.
     */
    private String getText(String column, String subject, String classQ, String questionNo) {
        // Values go in as selection arguments rather than being joined into the SQL, and the
        // column name comes only from the getters above; when several rows match, only the first
        // is read.
        Cursor cursor = db.query("questions", new String[]{column},
                "subject = ? AND class = ? AND question_no = ?",
                new String[]{subject, classQ, questionNo}, null, null, null);
        String text = cursor.moveToFirst() ? cursor.getString(0) : "";
        // Closed before returning, so each lookup releases its cursor.
        cursor.close();
        return text;
    }

    private static class DatabaseOpenHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseOpenHelper(Context context) {
            // At version 1 with an empty onUpgrade, the script runs only when questions.db does
            // not exist yet, so edits to questions.sql do not reach an already created database.
            super(context, "questions.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (InputStream in = context.getAssets().open("questions.sql")) {
                // One statement per line, as questions.sql is written.
                Scanner lines = new Scanner(in, "UTF-8");
                while (lines.hasNextLine()) {
                    String line = lines.nextLine().trim();
                    if (!line.isEmpty()) {
                        db.execSQL(line);
                    }
                }
            } catch (IOException e) {
                // onCreate cannot throw a checked exception, so the IOException is wrapped in an
                // unchecked one and opening the database fails.
                throw new IllegalStateException("questions.sql is missing from the assets", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
