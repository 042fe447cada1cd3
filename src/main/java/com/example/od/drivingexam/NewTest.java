/*
 * Runs a 50-question multiple-choice exam. FillQuestionArray draws distinct random rows from five
 * DAL tables into questionarray, shuffleanswers copies each row's four answers into answerarray in
 * random order, and changeQuestion shows the question at selectedquestion. The radio-group
 * listener grades the first choice through checkanswers, colors the answer and the numbered Qx
 * button, adds to mark and locks the question. Each questionarray row holds, by column: 0 the
 * text, 1 the answer treated as correct, 2-4 the others, 5 the sentinel "4" or the checked button
 * id, 6 a "1"/"0" correctness flag, and 7 a drawable name.
 */
package com.example.od.drivingexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class NewTest extends AppCompatActivity {
    /**
     * Drives the row draws in FillQuestionArray, so each new activity builds its own question set.
     */
    Random rand = new Random();
    ImageView questionImage;

    /**
     * Filled in fixed sections: rows 0-9, 10-19 and 20-29 hold ten draws each, rows 30-44 hold
     * fifteen, and rows 45-49 hold five image questions.
     */
    String[][] questionarray;
    /**
     * Holds the four answer texts of each question in display order; column k is shown on answer
     * button k+1, and checkanswers reads the clicked column.
     */
    String[][] answerarray;
    TextView questiontext;
    RadioGroup radioAnswer;
    RadioButton R1;
    RadioButton R2;
    RadioButton R3;
    RadioButton R4;
    Button nextb;
    /**
     * Counts questions answered correctly on the first choice and is sent to Finish as the result.
     */
    int mark;
    DAL dal;
    /**
     * Index 0-3 into answerarray for the clicked button. The listener sets it before checkanswers
     * reads it.
     */
    int selectedanswer = 5;
    /**
     * Index 0-49 of the question on screen; set by next and selectQ, and read by the listener,
     * checkanswers and changeQuestion.
     */
    int selectedquestion;
    /**
     * Number of rows drawn so far in the current section. checkindex stores at
     * Dindex[drawnCount], so drawnCount is reset together with Dindex before each section.
     */
    public int drawnCount = 0;
    /**
     * Rows already drawn in the current section. Size 20 covers the largest section, which takes
     * 15. Unused slots hold -1, which no row index matches.
     */
    int Dindex[] = new int[20];
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_test);

        questionImage = findViewById(R.id.questionImage);

        dal = new DAL(getApplicationContext());

        // Starts the ads SDK and then requests a banner for the adView in the layout.
        MobileAds.initialize(this, getString(R.string.admob_banner_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // Must exist before FillQuestionArray writes into it.
        this.questionarray = new String[50][8];

        FillQuestionArray();
        this.nextb = findViewById(R.id.next);
        this.questiontext = findViewById(R.id.question);
        this.R1 = findViewById(R.id.answer1);
        this.R2 = findViewById(R.id.answer2);
        this.R3 = findViewById(R.id.answer3);
        this.R4 = findViewById(R.id.answer4);

        this.mark = 0;


        // Allocated before shuffleanswers fills it; its 50 rows must match questionarray.
        this.answerarray = new String[50][4];

        // Must run after FillQuestionArray, because it copies the answers from questionarray.
        shuffleanswers();

        this.radioAnswer = findViewById(R.id.answergroup);

        // Fires whenever the checked button changes, including clearCheck (checkedId -1, which no
        // branch matches, so nothing is recorded) and the check call in changeQuestion.
        this.radioAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Context c = getApplicationContext();

                // Finds the numbered question button by resource name, e.g. selectedquestion 4
                // gives "Q5"; its background is colored green or red to show the result.
                int resId = c.getResources().getIdentifier("Q" + (selectedquestion + 1),
                        "id", c.getPackageName());
                Button Qx = findViewById(resId);

                // The four branches differ only in answer index and button: set selectedanswer,
                // grade, color the clicked button and Qx, then store checkedId in column 5.
                if (checkedId == R.id.answer1) {

                    selectedanswer = 0;
                    // checkanswers also disables all four buttons, so the first choice is final.
                    if (!checkanswers()) {
                        R1.setTextColor(Color.RED);
                        Qx.setBackgroundColor(Color.RED);
                        for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                            // On a wrong choice, the button whose text equals column 1 is colored
                            // green so the correct answer shows.
                            if (((RadioButton) radioAnswer.getChildAt(i)).getText().equals(questionarray[selectedquestion][1])) {
                                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                            }
                        }
                    } else {
                        R1.setTextColor(Color.GREEN);
                        Qx.setBackgroundColor(Color.GREEN);

                        // Column 5 is still "4" only on the first grading, so a later re-check of
                        // the same question, such as the check call in changeQuestion, recolors
                        // without adding to mark again.
                        if (questionarray[selectedquestion][5].equals("4")) {
                            mark++;
                        }
                    }
                    // remember the checked radio button id so changeQuestion can restore it
                    questionarray[selectedquestion][5] = String.valueOf(checkedId);

                } else if (checkedId == R.id.answer2) {

                    selectedanswer = 1;
                    if (!checkanswers()) {
                        R2.setTextColor(Color.RED);
                        Qx.setBackgroundColor(Color.RED);
                        for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                            if (((RadioButton) radioAnswer.getChildAt(i)).getText().equals(questionarray[selectedquestion][1])) {
                                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                            }
                        }
                    } else {
                        R2.setTextColor(Color.GREEN);
                        Qx.setBackgroundColor(Color.GREEN);

                        if (questionarray[selectedquestion][5].equals("4")) {
                            mark++;
                        }
                    }
                    questionarray[selectedquestion][5] = String.valueOf(checkedId);

                } else if (checkedId == R.id.answer3) {

                    selectedanswer = 2;
                    if (!checkanswers()) {
                        R3.setTextColor(Color.RED);
                        Qx.setBackgroundColor(Color.RED);
                        for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                            if (((RadioButton) radioAnswer.getChildAt(i)).getText().equals(questionarray[selectedquestion][1])) {
                                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                            }
                        }
                    } else {
                        R3.setTextColor(Color.GREEN);
                        Qx.setBackgroundColor(Color.GREEN);

                        if (questionarray[selectedquestion][5].equals("4")) {
                            mark++;
                        }
                    }
                    questionarray[selectedquestion][5] = String.valueOf(checkedId);

                } else if (checkedId == R.id.answer4) {

                    selectedanswer = 3;
                    if (!checkanswers()) {
                        R4.setTextColor(Color.RED);

                        Qx.setBackgroundColor(Color.RED);
                        for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                            if (((RadioButton) radioAnswer.getChildAt(i)).getText().equals(questionarray[selectedquestion][1])) {
                                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                            }
                        }
                    } else {
                        R4.setTextColor(Color.GREEN);
                        Qx.setBackgroundColor(Color.GREEN);


                        if (questionarray[selectedquestion][5].equals("4")) {
                            mark++;
                        }
                    }
                    questionarray[selectedquestion][5] = String.valueOf(checkedId);

                }


            }
        });
        // Starts on the first question; changeQuestion needs both arrays filled and the views
        // found, so it runs last.
        this.selectedquestion = 0;
        changeQuestion();
    }

    /**
     * Bound to the next button: it advances one question, or on the last (index 49) it ends the
     * exam.
     */
    public void next(View view) {

        if (selectedquestion < (questionarray.length - 1)) {
            // Cleared while selectedquestion still names the old question; the listener gets -1
            // and records nothing.
            radioAnswer.clearCheck();
            selectedquestion++;
            changeQuestion();
        } else {
            //final exam
            finishexam();
        }
    }

    /**
     * Locks all answer buttons, then compares the chosen shuffled answer with column 1 and writes
     * "1" or "0" to column 6 for changeQuestion to recolor from. selectedanswer must already be
     * 0-3.
     */
    public boolean checkanswers() {

        for (int i = 0; i < radioAnswer.getChildCount(); i++) {
            radioAnswer.getChildAt(i).setEnabled(false);
        }

        if (answerarray[selectedquestion][selectedanswer].equals(questionarray[selectedquestion][1])) {
            questionarray[selectedquestion][6] = "1";
            return true;
        } else {
            questionarray[selectedquestion][6] = "0";
            return false;
        }

    }

    /**
     * Copies columns 1-4 of each of the 50 rows into answerarray; Arrays.asList is backed by the
     * row array, so Collections.shuffle reorders answerarray[i] in place. The correct answer can
     * land at any index, which is why grading compares text rather than position.
     */
    public void shuffleanswers() {
        for (int i = 0; i < 50; i++) {

            answerarray[i][0] = questionarray[i][1];
            answerarray[i][1] = questionarray[i][2];
            answerarray[i][2] = questionarray[i][3];
            answerarray[i][3] = questionarray[i][4];
            Collections.shuffle(Arrays.asList(answerarray[i]));
        }
    }

    /**
     * Redraws the screen for selectedquestion from both arrays and restores the graded state if
     * the question was already answered.
     */
    public void changeQuestion() {

        // Index 49 is the last question, so the button reads finish there and next then calls
        // finishexam.
        if (selectedquestion == (questionarray.length - 1))
            nextb.setText(R.string.finish);
        else
            nextb.setText(R.string.next);

        questiontext.setText(questionarray[selectedquestion][0]);
        R1.setText(answerarray[selectedquestion][0]);
        R2.setText(answerarray[selectedquestion][1]);
        R3.setText(answerarray[selectedquestion][2]);
        R4.setText(answerarray[selectedquestion][3]);


        try {
            // Column 7 names a drawable: "logo" for rows 0-44 and the table's image column for
            // rows 45-49. Exceptions while resolving or setting it are swallowed so the question
            // text still shows.
            String mDrawableName = questionarray[selectedquestion][7].trim();
            int ID_drawable = getResources().getIdentifier(getApplicationContext().getPackageName() + ":drawable/" + mDrawableName, null, null);
            questionImage.setImageResource(ID_drawable);
        } catch (Exception e) {
        }

        // Unanswered: clear the group and enable and whiten all four buttons for a fresh choice.
        if (questionarray[selectedquestion][5].equals("4")) {
            radioAnswer.clearCheck();
            for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                radioAnswer.getChildAt(i).setEnabled(true);
                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.WHITE);
            }

        } else {
            // Answered: column 5 holds the checked button id, so parsing and checking it restores
            // the choice; the buttons stay disabled so the answer cannot change.
            int checkedId = Integer.parseInt(questionarray[selectedquestion][5]);
            radioAnswer.check(checkedId);
            for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                radioAnswer.getChildAt(i).setEnabled(false);
                ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.WHITE);
            }

            // Recolors from column 6: green for a correct choice; for a wrong one, red plus green
            // on the button whose text equals column 1. Child k of the group is taken as answer
            // button k+1.
            if (checkedId == R.id.answer1) {
                if (questionarray[selectedquestion][6] == "1") {
                    ((RadioButton) radioAnswer.getChildAt(0)).setTextColor(Color.GREEN);
                } else if (questionarray[selectedquestion][6] == "0") {
                    ((RadioButton) radioAnswer.getChildAt(0)).setTextColor(Color.RED);
                    for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                        if (((RadioButton) radioAnswer.getChildAt(i)).getText().toString().equals(questionarray[selectedquestion][1])) {
                            ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                        }
                    }
                }
            }
            if (checkedId == R.id.answer2) {
                if (questionarray[selectedquestion][6] == "1") {
                    ((RadioButton) radioAnswer.getChildAt(1)).setTextColor(Color.GREEN);
                } else if (questionarray[selectedquestion][6] == "0") {
                    ((RadioButton) radioAnswer.getChildAt(1)).setTextColor(Color.RED);
                    for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                        if (((RadioButton) radioAnswer.getChildAt(i)).getText().toString().equals(questionarray[selectedquestion][1])) {
                            ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                        }
                    }
                }
            }
            if (checkedId == R.id.answer3) {
                if (questionarray[selectedquestion][6] == "1") {
                    ((RadioButton) radioAnswer.getChildAt(2)).setTextColor(Color.GREEN);
                } else if (questionarray[selectedquestion][6] == "0") {
                    ((RadioButton) radioAnswer.getChildAt(2)).setTextColor(Color.RED);
                    for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                        if (((RadioButton) radioAnswer.getChildAt(i)).getText().toString().equals(questionarray[selectedquestion][1])) {
                            ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                        }
                    }
                }
            }
            if (checkedId == R.id.answer4) {
                if (questionarray[selectedquestion][6] == "1") {
                    ((RadioButton) radioAnswer.getChildAt(3)).setTextColor(Color.GREEN);
                } else if (questionarray[selectedquestion][6] == "0") {
                    ((RadioButton) radioAnswer.getChildAt(3)).setTextColor(Color.RED);

                    for (int i = 0; i < radioAnswer.getChildCount(); i++) {
                        if (((RadioButton) radioAnswer.getChildAt(i)).getText().toString().equals(questionarray[selectedquestion][1])) {
                            ((RadioButton) radioAnswer.getChildAt(i)).setTextColor(Color.GREEN);
                        }
                    }
                }
            }

        }


    }

    /**
     * Passes mark under the extra key "nateja" and closes this activity, so Back does not return
     * to the exam.
     */
    public void finishexam() {
        Intent intent = new Intent(getApplicationContext(), Finish.class);
        intent.putExtra("nateja", mark);
        startActivity(intent);
        finish();

    }

    /**
     * Fills all 50 rows section by section. Each section resets Dindex to -1 and drawnCount to 0,
     * then redraws a random row until checkindex reports it unused, copying DAL columns 1-5 into
     * columns 0-4. Example: a first draw of 7 is stored at Dindex[0]; drawing 7 again in that
     * section returns true and forces another draw.
     */
    public void FillQuestionArray() {


        //first aid
        int r;
        int i;
        for (int ind = 0; ind < 20; ind++) {
            Dindex[ind] = -1;
        }
        drawnCount = 0;

        for (i = 0; i < 10; i++) {
            boolean duplicate;
            do {
                // Bound 175 yields rows 0-174 of FirstAidArr; each section's bound must not exceed
                // its table's row count.
                r = rand.nextInt(175);
                duplicate = checkindex(r, 10);

            } while (duplicate);
            questionarray[i][0] = DAL.FirstAidArr[r][1];
            questionarray[i][1] = DAL.FirstAidArr[r][2];
            questionarray[i][2] = DAL.FirstAidArr[r][3];
            questionarray[i][3] = DAL.FirstAidArr[r][4];
            questionarray[i][4] = DAL.FirstAidArr[r][5];
            // Fresh state for each row: "4" marks it unanswered, the flag starts at "0", and
            // text-only sections use "logo" as the image.
            questionarray[i][5] = "4";
            questionarray[i][6] = "0";
            questionarray[i][7] = "logo";
            drawnCount++;
        }

        //mechanical

        for (int ind = 0; ind < 20; ind++) {
            Dindex[ind] = -1;
        }
        drawnCount = 0;
        for (i = 10; i < 20; i++) {
            boolean duplicate;
            do {
                r = rand.nextInt(92);
                duplicate = checkindex(r, 10);

            } while (duplicate);
            questionarray[i][0] = DAL.MechanicalArr[r][1];
            questionarray[i][1] = DAL.MechanicalArr[r][2];
            questionarray[i][2] = DAL.MechanicalArr[r][3];
            questionarray[i][3] = DAL.MechanicalArr[r][4];
            questionarray[i][4] = DAL.MechanicalArr[r][5];
            questionarray[i][5] = "4";
            questionarray[i][6] = "0";
            questionarray[i][7] = "logo";
            drawnCount++;
        }

        //traffic environment
        for (int ind = 0; ind < 20; ind++) {
            Dindex[ind] = -1;
        }
        drawnCount = 0;
        for (i = 20; i < 30; i++) {
            boolean duplicate;
            do {
                r = rand.nextInt(36);
                duplicate = checkindex(r, 10);

            } while (duplicate);
            questionarray[i][0] = DAL.traffic_and_environment_informationArr[r][1];
            questionarray[i][1] = DAL.traffic_and_environment_informationArr[r][2];
            questionarray[i][2] = DAL.traffic_and_environment_informationArr[r][3];
            questionarray[i][3] = DAL.traffic_and_environment_informationArr[r][4];
            questionarray[i][4] = DAL.traffic_and_environment_informationArr[r][5];
            questionarray[i][5] = "4";
            questionarray[i][6] = "0";
            questionarray[i][7] = "logo";
            drawnCount++;
        }

        //traffic department
        for (int ind = 0; ind < 20; ind++) {
            Dindex[ind] = -1;
        }
        drawnCount = 0;
        for (i = 30; i < 45; i++) {
            boolean duplicate;
            do {
                r = rand.nextInt(250);
                // This section takes 15 rows, so the duplicate scan covers 15 slots.
                duplicate = checkindex(r, 15);

            } while (duplicate);
            questionarray[i][0] = DAL.traffic_departmentArr[r][1];
            questionarray[i][1] = DAL.traffic_departmentArr[r][2];
            questionarray[i][2] = DAL.traffic_departmentArr[r][3];
            questionarray[i][3] = DAL.traffic_departmentArr[r][4];
            questionarray[i][4] = DAL.traffic_departmentArr[r][5];
            questionarray[i][5] = "4";
            questionarray[i][6] = "0";
            questionarray[i][7] = "logo";
            drawnCount++;
        }

        //traffic department image
        for (int ind = 0; ind < 20; ind++) {
            Dindex[ind] = -1;
        }
        drawnCount = 0;
        for (i = 45; i < 50; i++) {
            boolean duplicate;
            do {
                r = rand.nextInt(117);
                duplicate = checkindex(r, 5);

            } while (duplicate);
            questionarray[i][0] = DAL.traffic_department_imageArr[r][1];
            questionarray[i][1] = DAL.traffic_department_imageArr[r][2];
            questionarray[i][2] = DAL.traffic_department_imageArr[r][3];
            questionarray[i][3] = DAL.traffic_department_imageArr[r][4];
            questionarray[i][4] = DAL.traffic_department_imageArr[r][5];
            questionarray[i][5] = "4";
            questionarray[i][6] = "0";
            // Image rows take their drawable name from column 6 of the table.
            questionarray[i][7] = DAL.traffic_department_imageArr[r][6];
            drawnCount++;
        }

    }

    /**
     * Returns true if n is among the first length entries. Otherwise it records n at
     * Dindex[drawnCount] and returns false, and the caller then increments drawnCount.
     */
    public boolean checkindex(int n, int length) {

        // Scanning only length slots is enough because a section stores at most length rows, from
        // index 0 upward.
        for (int h = 0; h < length; h++)
            if (Dindex[h] == n) {
                return true;
            }

        Dindex[drawnCount] = n;
        return false;


    }


    /**
     * Bound to the numbered question buttons: the label is the 1-based number, so "5" selects
     * index 4. Clearing happens before the index changes, so the listener records nothing.
     */
    public void selectQ(View view) {
        String q = ((Button) view).getText().toString();
        radioAnswer.clearCheck();
        selectedquestion = Integer.parseInt(q) - 1;
        changeQuestion();
    }
}
