/*
 * Shows the result of a finished quiz. Subject, class, score and total arrive as intent extras
 * from QuestionsActivity and are written into text views, with a banner ad below. Done closes the
 * screen.
 */
package com.obdanor.quizzerapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ScoreActivity extends AppCompatActivity {

    private TextView subjectScore1, classScore1 , scored, total;
    private Button donBtn;
    private AdView adView;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        loadBannerFB();
        subjectScore1 = findViewById(R.id.txtFind_subject_score);
        classScore1 = findViewById(R.id.txtFind_class_score);
        scored = findViewById(R.id.scoreTV);
        total = findViewById(R.id.totalTV);
        donBtn = findViewById(R.id.done_btn);

        Intent intent = getIntent();
        String receivedSubject = intent.getStringExtra("subjectScore");
        subjectScore1.setText(receivedSubject);

        String receivedClass = intent.getStringExtra("classScore");
        classScore1.setText(receivedClass);

        // Missing score or total extras fall back to 0, so the screen then shows "0" and "Out Of
        // 0".
        int receivedScore = getIntent().getIntExtra("score",0);
        scored.setText(String.valueOf(receivedScore));

        int receivedTotal = getIntent().getIntExtra("total",0);
        // For example, a total of 10 is shown as "Out Of 10".
        total.setText("Out Of"+" "+String.valueOf(receivedTotal));
        donBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QuestionsActivity finished itself after starting this screen, so closing here
                // goes back to the screen beneath the quiz.
                finish();
            }
        });

    }
    /**
     * Needs banner_container in activity_score, so it runs after setContentView. The ad unit id
     * comes from the bannerFB string resource.
     */
    public void loadBannerFB() {
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the banner ad to the ad container
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }
    @Override
    protected void onDestroy() {
        // Releases the banner so it no longer holds this activity.
        adView.destroy();
        super.onDestroy();
    }
}
