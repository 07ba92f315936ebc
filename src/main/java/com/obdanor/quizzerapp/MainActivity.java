/*
 * Inflates activity_main and attaches one click listener to its subject list; that listener is the
 * hand-off point to SetsActivity.
 */
package com.obdanor.quizzerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: lists the subjects; tapping one opens SetsActivity for that subject.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listSubject = findViewById(R.id.list_subject);
        listSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SetsActivity.class);
                // The item's toString() is what travels under the "subject" key, so the displayed
                // label is the same string SetsActivity passes on as subjectQ for the question
                // lookups.
                intent.putExtra("subject", parent.getItemAtPosition(position).toString());
                startActivity(intent);
            }
        });
    }
}
