/*
 * Checks the app's entry flow under Robolectric. The splash starts MainActivity from a wait thread
 * and then finishes. Each of the menu's three buttons starts its own screen, and that screen
 * builds with one content view.
 */
package com.example.od.drivingexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The launch and the menu: the splash hands on to the menu, and each menu button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashHandsOnToMenuAfterItsWait() throws Exception {
        splashScreen splash = Robolectric.buildActivity(splashScreen.class).setup().get();
        // The wait thread starts the menu and then finishes, so waiting for the finish sees both.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {NewTest.class, LastTest.class, Options.class};
        // The menu's root must be a LinearLayout whose children are exactly the three buttons, in
        // the order of screens.
        LinearLayout root = (LinearLayout) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screens.length, root.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            root.getChildAt(i).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked against its own start.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each screen is built from the intent the menu sent, as it would be when opened from
            // the menu.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
