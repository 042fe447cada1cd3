/*
 * Starts Finish under Robolectric with a score in the "nateja" extra, then checks the number
 * shown, the Pass or Fail text and that both views share one colour, green or red. An intent
 * without the extra shows 0 and fails. Clicking the exit button closes the screen.
 */
package com.example.od.drivingexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result: the score, and pass or fail against the pass mark of 35.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {

    private static Finish finish(Intent intent) {
        // setup() runs create, start and resume, so the views are filled when returned.
        return Robolectric.buildActivity(Finish.class, intent).setup().get();
    }

    private static void assertShows(Finish finish, String mark, String result, int colour) {
        TextView markText = finish.findViewById(R.id.markTextnum);
        TextView passFail = finish.findViewById(R.id.Pass_fail);
        assertEquals(mark, markText.getText().toString());
        assertEquals(result, passFail.getText().toString());
        assertEquals(colour, markText.getCurrentTextColor());
        assertEquals(colour, passFail.getCurrentTextColor());
    }

    @Test
    public void scoreOf35PassesAnd34OrNoneFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish.class);
        assertShows(finish(intent), "0", "Fail", Color.RED);
        // putExtra changes the same intent, so each call replaces the previous score. 35 is the
        // lowest passing mark and 34 the highest failing one.
        assertShows(finish(intent.putExtra("nateja", 35)), "35", "Pass", Color.GREEN);
        assertShows(finish(intent.putExtra("nateja", 34)), "34", "Fail", Color.RED);
    }

    @Test
    public void exitClosesTheResult() {
        Finish finish = finish(new Intent(RuntimeEnvironment.getApplication(), Finish.class));
        // The exit button is found by position: the third child of the layout holding the
        // Pass/Fail text.
        TextView passFail = finish.findViewById(R.id.Pass_fail);
        ((ViewGroup) passFail.getParent()).getChildAt(2).performClick();
        assertTrue(finish.isFinishing());
    }
}
