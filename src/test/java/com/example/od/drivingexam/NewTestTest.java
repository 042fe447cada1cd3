/*
 * Drives the 50-question exam under Robolectric through its public fields and views. A
 * questionarray row holds the question at 0, its right answer at 1 and, for sign questions, a
 * drawable name at 7. answerarray holds the four choices shown on R1 to R4. Navigator buttons Q1
 * to Q50 jump to a question and take its outcome's colour. next steps forward and, on the last
 * question, starts Finish with the mark.
 */
package com.example.od.drivingexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The exam: how it is drawn, how answers are graded and shown, and how it moves on to the result.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTestTest {

    private NewTest exam;

    @Before
    public void startExam() {
        exam = Robolectric.buildActivity(NewTest.class).setup().get();
    }

    /**
     * Finds a choice by its text, since the right answer's position varies between questions. It
     * fails if none of the four matches.
     */
    private RadioButton answer(String text) {
        for (RadioButton button : new RadioButton[]{exam.R1, exam.R2, exam.R3, exam.R4}) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no answer " + text);
    }

    private void click(int id) {
        exam.findViewById(id).performClick();
    }

    /**
     * Maps a 0-based index to the id named Q1 to Q50, for example 45 to Q46.
     */
    private int navigator(int question) {
        return exam.getResources().getIdentifier("Q" + (question + 1), "id", exam.getPackageName());
    }

    /**
     * The cast needs the navigator background to be a plain ColorDrawable.
     */
    private int navigatorColour(int id) {
        return ((ColorDrawable) exam.findViewById(id).getBackground()).getColor();
    }

    /**
     * Reads the resource id Robolectric recorded when the image was set, so it can be compared
     * with R.drawable values.
     */
    private int shownImage() {
        return shadowOf(exam.questionImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void examDrawsEachSectionFromItsOwnBank() {
        String[] banks = {"First aid ", "Mechanical ", "Environment ", "Traffic ", "Sign "};
        // Exclusive end of each section: 10 first aid, 10 mechanical, 10 environment, 15 traffic
        // and 5 signs, 50 in all.
        int[] sectionEnds = {10, 20, 30, 45, 50};
        Set<String> drawn = new HashSet<>();
        for (int i = 0, bank = 0; i < 50; i++) {
            // Moves to the next bank when i reaches that section's end; at i = 45 bank goes from 3
            // to 4, the sign bank.
            bank += i == sectionEnds[bank] ? 1 : 0;
            String question = exam.questionarray[i][0];
            assertTrue(question, question.startsWith(banks[bank]));
            // Set.add returns false for a repeat, so no question may appear twice in one exam.
            assertTrue("drawn twice: " + question, drawn.add(question));
            // The number after the bank prefix ties a question to its answer, for example "Traffic
            // 12" to "Right 12".
            String right = "Right " + question.substring(banks[bank].length());
            assertEquals(right, exam.questionarray[i][1]);
            // Compared as sets, so only the presence of all four choices matters, not their order.
            assertEquals(new HashSet<>(Arrays.asList(right, "Wrong a", "Wrong b", "Wrong c")),
                    new HashSet<>(Arrays.asList(exam.answerarray[i])));
        }

        assertEquals(exam.questionarray[0][0], exam.questiontext.getText().toString());
        assertEquals(exam.answerarray[0][3], exam.R4.getText().toString());
        assertEquals(R.drawable.logo, shownImage());
        // Q46 is index 45, the first sign question, so the image switches from the logo to the
        // drawable named in column 7.
        click(R.id.Q46);
        assertEquals(exam.questionarray[45][0], exam.questiontext.getText().toString());
        assertTrue(exam.questionarray[45][7].startsWith("sign_"));
        assertEquals(exam.getResources().getIdentifier(exam.questionarray[45][7], "drawable", exam.getPackageName()),
                shownImage());
    }

    @Test
    public void answersAreGradedOnceAndRestoredByTheNavigator() {
        // 49 right answers put the right one at each of the four positions.
        for (int q = 0; q < 49; q++) {
            click(navigator(q));
            assertTrue(exam.R1.isEnabled());
            RadioButton right = answer(exam.questionarray[q][1]);
            right.performClick();
            assertEquals(q + 1, exam.mark);
            assertEquals(Color.GREEN, right.getCurrentTextColor());
            assertEquals(Color.GREEN, navigatorColour(navigator(q)));
            // All four choices lock after an answer, so each question is graded once.
            for (RadioButton button : new RadioButton[]{exam.R1, exam.R2, exam.R3, exam.R4}) {
                assertFalse(button.isEnabled());
            }
        }
        click(R.id.Q50);
        RadioButton wrong = answer("Wrong b");
        wrong.performClick();
        assertEquals(49, exam.mark);
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        // After a wrong pick the right answer is also shown green.
        assertEquals(Color.GREEN, answer(exam.questionarray[49][1]).getCurrentTextColor());
        assertEquals(Color.RED, navigatorColour(R.id.Q50));

        // Revisiting a question must restore its checked choice, colours and lock without grading
        // it again, so the mark stays 49.
        for (int q = 0; q < 49; q++) {
            click(navigator(q));
            assertTrue(answer(exam.questionarray[q][1]).isChecked());
            assertEquals(Color.GREEN, answer(exam.questionarray[q][1]).getCurrentTextColor());
            assertFalse(exam.R1.isEnabled());
        }
        click(R.id.Q50);
        assertTrue(answer("Wrong b").isChecked());
        assertEquals(Color.RED, answer("Wrong b").getCurrentTextColor());
        assertEquals(Color.GREEN, answer(exam.questionarray[49][1]).getCurrentTextColor());
        assertEquals(49, exam.mark);
    }

    @Test
    public void nextStepsOnAndTheLastQuestionFinishesWithTheMark() {
        Button next = exam.findViewById(R.id.next);
        assertEquals("Next", next.getText().toString());
        click(R.id.next);
        assertEquals(exam.questionarray[1][0], exam.questiontext.getText().toString());

        click(R.id.Q50);
        assertEquals("Finish", next.getText().toString());
        answer(exam.questionarray[49][1]).performClick();
        // Only question 50 was answered, so the mark passed on is 1.
        click(R.id.next);

        Intent started = shadowOf(exam).getNextStartedActivity();
        assertEquals(Finish.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("nateja", -1));
        assertTrue(exam.isFinishing());
    }
}
