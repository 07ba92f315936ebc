/*
 * Runs one multiple-choice quiz for the subject and class passed in as intent extras, then hands
 * the result to ScoreActivity. Text views also carry the quiz state. The subject and class views
 * and the current question number in findSubQuestionNo2 form the key that every add* method passes
 * to DatabaseAccess, and findCorrectAns holds the answer text that option taps compare against.
 * Tapping an option scores it and locks the options. Next advances the number, reloads the
 * question, answer and options, and opens the score screen once the loaded question text is empty.
 */
package com.obdanor.quizzerapp;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class QuestionsActivity extends AppCompatActivity {
    private TextView question, countQus;
    /**
     * Views that also hold state: subject and class from the intent, the step added on each Next
     * in findSubQuestionNo, the current question number in findSubQuestionNo2, and the correct
     * answer text in findCorrectAns.
     */
    private TextView findSubjectQ, findClassQ, findSubQuestionNo, findSubQuestionNo2,findCorrectAns;
    private Button btnOptionA, btnOptionB, btnOptionC, btnOptionD, shareBtn,nextBtn;
    /**
     * score counts option taps whose text matched the correct answer. total counts Next taps, so
     * after the last question it equals the number of questions shown.
     */
    private int score=0,total=0;
    /**
     * One-based position used only for the "n/10" counter text; it does not choose which row is
     * loaded.
     */
    private int position = 1;

    /**
     * Banner created in loadBannerFB and released in onDestroy.
     */
    private AdView adView;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // The banner loads right after setContentView, because loadBannerFB looks up
        // banner_container in this layout.
        loadBannerFB();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findSubjectQ = findViewById(R.id.find_subjectTV);
        findClassQ = findViewById(R.id.find_classTV);
        findSubQuestionNo = findViewById(R.id.find_sub_questionNo);
        findSubQuestionNo2 = findViewById(R.id.find_sub_questionNo2);
        countQus = findViewById(R.id.count_question);

        // Subject and class come from SetsActivity. They are written into text views because every
        // database lookup reads them back from there.
        Intent intent = getIntent();
        String receivedSubject = intent.getStringExtra("subjectQ");
        String receivedClass = intent.getStringExtra("classQ");

        findSubjectQ.setText(receivedSubject);
        findClassQ.setText(receivedClass);


        //Question No
        findSubQuestionNo.setText("1");
        // findSubQuestionNo is the step added on each Next and findSubQuestionNo2 is the current
        // question number. Both start at "1", so the first lookup asks for question 1.
        String idQuestion2 = findSubQuestionNo.getText().toString();
        findSubQuestionNo2.setText(idQuestion2);


        question = findViewById(R.id.question);
        findCorrectAns = findViewById(R.id.find_correct_ans);
        btnOptionA = findViewById(R.id.buttonA);
        btnOptionB = findViewById(R.id.buttonB);
        btnOptionC = findViewById(R.id.buttonC);
        btnOptionD = findViewById(R.id.buttonD);

        // Long question text scrolls inside the view instead of being cut off.
        question.setMovementMethod(new ScrollingMovementMethod());
        // Fills in question 1 before the empty-answer check below reads findCorrectAns.
        showQuestionAnswer();

        // The counter shows position over a fixed 10, whatever the number of stored questions.
        countQus.setText(position +"/"+"10");
        // An empty correct answer for the first question is treated as having no questions for
        // this subject and class, so the screen closes and a toast is shown.
        if (findCorrectAns.getText().toString().isEmpty()){
            finish();
            Toast.makeText(QuestionsActivity.this, "No more Questions Coming Soon ......", Toast.LENGTH_SHORT).show();

        }
        shareBtn = findViewById(R.id.share_btn);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text share message from the question and its four options, each
                // with its letter prefix, e.g. "Q. -..." then a blank line, then "A. -...", "B.
                // -..." on separate lines.
                String q2 =  "Q. -"+question.getText().toString();
                String a2 = "\n\nA. -"+btnOptionA.getText().toString();
                String b2 = "\nB. -"+btnOptionB.getText().toString();
                String c2 = "\nC. -"+btnOptionC.getText().toString();
                String d2 = "\nD. -"+btnOptionD.getText().toString();
                String sendString2 = q2 + a2 +b2+c2+d2;
                Intent sendIntent2 = new Intent(Intent.ACTION_SEND);
                sendIntent2.setType("text/plain");
                sendIntent2.putExtra(Intent.EXTRA_SUBJECT, "Quiz Challenge");
                sendIntent2.putExtra(Intent.EXTRA_TEXT, sendString2);

                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sendIntent2, "Share Via"));
            }
        });


        //NextBtn
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the options for the new question and disables Next until one of them
                // is tapped; the lowered alpha marks Next as inactive.
                btnOptionA.setEnabled(true);
                btnOptionB.setEnabled(true);
                btnOptionC.setEnabled(true);
                btnOptionD.setEnabled(true);
                nextBtn.setEnabled(false);
                nextBtn.setAlpha(0.7f);
                // The question number advances first, because every add* call reads
                // findSubQuestionNo2 to pick the row. For example, 3 becomes 4, and the views are
                // then filled from question 4.
                nextQuestionNo();
                addQuestion();
                addCorrectAns();
                addOptionA();
                addOptionB();
                addOptionC();
                addOptionD();
                // total and position grow on every Next tap, including the one that runs past the
                // last question.
                total++;
                position++;
                countQus.setText(position+"/"+"10");
                // Empty question text after loading the next number marks the end of the set. For
                // example, with 10 stored questions the tenth Next tap asks for 11, gets empty
                // text, and sends score and a total of 10 to ScoreActivity.
                if (question.getText().toString().isEmpty()){
                    countQus.setVisibility(View.GONE);
                    Intent intent = new Intent(QuestionsActivity.this, ScoreActivity.class);
                    intent.putExtra("subjectScore", receivedSubject);
                    intent.putExtra("classScore", receivedClass);
                    intent.putExtra("score",score);
                    intent.putExtra("total",total);
                     startActivity(intent);
                    // Finishing takes this screen off the back stack, so leaving the score screen
                    // does not return to a completed quiz. The return skips the tint reset and
                    // animation below.
                    QuestionsActivity.this.finish();
                    return;
                }
                // Resets all four options to the neutral grey tint that answer taps replace with
                // green or red.
                btnOptionA.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")));
                btnOptionB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")));
                btnOptionC.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")));
                btnOptionD.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")));
                playanim2();
            }
        });


        btnOptionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact text match with the stored correct answer scores a point and tints this
                // option green; otherwise the option turns red.
                if(btnOptionA.getText().toString().equals(findCorrectAns.getText().toString())){
                    score++;
                    btnOptionA.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
                }else{
                    btnOptionA.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
                }
                // checkAns then tints the option holding the correct answer green, so a wrong pick
                // shows both the red choice and the right one. Locking all four options afterwards
                // lets each question score at most once, and Next is enabled only at this point.
                checkAns();
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                btnOptionA.setEnabled(false);
                btnOptionB.setEnabled(false);
                btnOptionC.setEnabled(false);
                btnOptionD.setEnabled(false);
            }
        });
        btnOptionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring, reveal and locking as option A, applied to option B.
                if(btnOptionB.getText().toString().equals(findCorrectAns.getText().toString())){
                    score++;
                    btnOptionB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
                }else{
                    btnOptionB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
                }
                checkAns();
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                btnOptionA.setEnabled(false);
                btnOptionB.setEnabled(false);
                btnOptionC.setEnabled(false);
                btnOptionD.setEnabled(false);
            }
        });
        btnOptionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring, reveal and locking as option A, applied to option C.
                if(btnOptionC.getText().toString().equals(findCorrectAns.getText().toString())){
                    score++;
                    btnOptionC.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
                }else{
                    btnOptionC.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
                }
                checkAns();
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                btnOptionA.setEnabled(false);
                btnOptionB.setEnabled(false);
                btnOptionC.setEnabled(false);
                btnOptionD.setEnabled(false);
            }
        });
        btnOptionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring, reveal and locking as option A, applied to option D.
                if(btnOptionD.getText().toString().equals(findCorrectAns.getText().toString())){
                    score++;
                    btnOptionD.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
                }else{
                    btnOptionD.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
                }
                checkAns();
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                btnOptionA.setEnabled(false);
                btnOptionB.setEnabled(false);
                btnOptionC.setEnabled(false);
                btnOptionD.setEnabled(false);
            }
        });

    }

    /**
     * Marks the correct option green by comparing each option's text with findCorrectAns. Any
     * option whose text equals the answer is tinted, so duplicate texts would all turn green.
     */
    private void checkAns(){
        if(btnOptionA.getText().toString().equals(findCorrectAns.getText().toString())){
            btnOptionA.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
        }
        if(btnOptionB.getText().toString().equals(findCorrectAns.getText().toString())){
            btnOptionB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
        }
        if(btnOptionC.getText().toString().equals(findCorrectAns.getText().toString())){
            btnOptionC.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
        }
        if(btnOptionD.getText().toString().equals(findCorrectAns.getText().toString())){
            btnOptionD.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF24E924")));
        }
    }
    /**
     * Writes the row count that DatabaseAccess reports for the current subject and class into the
     * counter view.
     */
    private void countQuestion() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String countQuestion = access.countRow(findSubjectQ.getText().toString(),findClassQ.getText().toString());
        countQus.setText(countQuestion);
    }

    /**
     * Adds the step in findSubQuestionNo to the number in findSubQuestionNo2, e.g. 1 + 4 = 5. Both
     * views must hold integer text, or parseInt throws NumberFormatException.
     */
    private void nextQuestionNo() {
        int questionNo = Integer.parseInt(findSubQuestionNo.getText().toString());
        Integer nextQestionNo = Integer.parseInt(findSubQuestionNo2.getText().toString())+questionNo;
        findSubQuestionNo2.setText(String.valueOf(nextQestionNo));
    }
    /**
     * Loads every field of the current question in the same order as the Next handler, with the
     * correct answer before the options.
     */
    private void showQuestionAnswer() {
        addQuestion();
        addCorrectAns();
        addOptionA();
        addOptionB();
        addOptionC();
        addOptionD();
    }

    /**
     * Each add* method opens DatabaseAccess, fetches one column keyed by the subject, class and
     * question number read from the views, and shows the returned text as is.
     */
    private void addQuestion() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getQuestion = access.getQuestion(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        question.setText(getQuestion);
    }
    /**
     * The answer goes into findCorrectAns. Option taps, checkAns and the start-up emptiness check
     * all compare against it.
     */
    private void addCorrectAns() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getCorrectAnswer = access.getCorrectAns(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        findCorrectAns.setText(getCorrectAnswer);
    }

    /**
     * The option loaders differ only in the column fetched and the button filled.
     */
    private void addOptionA() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getOptionA = access.getOptionA(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        btnOptionA.setText(getOptionA);
    }

    private void addOptionB() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getOptionB = access.getOptionB(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        btnOptionB.setText(getOptionB);
    }

    private void addOptionC() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getOptionC = access.getOptionC(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        btnOptionC.setText(getOptionC);
    }

    private void addOptionD() {
        final DatabaseAccess access = DatabaseAccess.getInstance(this.getApplicationContext());
        access.open();
        String getOptionD = access.getOptionD(findSubjectQ.getText().toString(),findClassQ.getText().toString(),findSubQuestionNo2.getText().toString());
        btnOptionD.setText(getOptionD);
    }

    /**
     * Plays the milkshake animation after a new question loads. One Animation instance is shared
     * by the option buttons, so they move together.
     */
    private void playanim2() {
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.milkshake);

        question.setAnimation(anim1);
        btnOptionA.startAnimation(anim1);
        btnOptionB.startAnimation(anim1);
        btnOptionC.startAnimation(anim1);
        btnOptionD.startAnimation(anim1);
    }

    /**
     * Fades and scales a view to value over 500 ms after a 100 ms delay. Its listener starts the
     * same animation on the question and all four options, toward 0 when it starts and back to 1
     * when it ends.
     */
    private void playAnim(final View view, final int value){

        view.animate().alpha(value).scaleX(value).scaleY(value).setDuration(500)
                .setStartDelay(100).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                playAnim(question, 0);
                playAnim(btnOptionA, 0);
                playAnim(btnOptionB, 0);
                playAnim(btnOptionC, 0);
                playAnim(btnOptionD, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playAnim(question, 1);
                playAnim(btnOptionA, 1);
                playAnim(btnOptionB, 1);
                playAnim(btnOptionC, 1);
                playAnim(btnOptionD, 1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    /**
     * Needs banner_container in the current layout, so it must run after setContentView. The ad
     * unit id comes from the bannerFB string resource.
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
