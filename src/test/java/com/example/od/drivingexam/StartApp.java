/*
 * The launcher activity is found through the package manager rather than named, so whatever the
 * manifest declares is what runs. Once it starts another activity, that screen is built from the
 * same intent and its visible text is printed top to bottom.
 */
package com.example.od.drivingexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, not a test (its name keeps `mvn test` from running it): launches the launcher
 * activity under Robolectric, waits until it hands on, starts that screen and prints what it shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // Polls with no time limit, so a launcher that never starts another activity keeps this
        // loop running.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            // Idling the main looper runs work posted to it, and the sleep gives the wait thread
            // real time to reach its start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Starting at the decor view also prints text that lies outside the content layout.
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. A TextView, buttons included, is printed only when it and all
     * its ancestors are visible.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
