/*
 * Starts the manifest's launcher activity, then runs 100 rounds; in each, the main looper advances
 * 100 ms after a 50 ms real sleep that lets background work answer, and the activity the app
 * started next is built. Each screen's class name and its non-empty texts are printed, covering
 * about 10 s of simulated use.
 */
package com.torvenix.bilko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app as a user would, run by name with `mvn -B test -Dtest=Launcher`.
 * It opens the manifest's launcher activity, lets the main looper run as a user would wait,
 * follows each activity it opens and prints each screen's class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity; the loop then only polls.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int waited = 0; waited < 100; waited++) {
            if (intent != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("== " + activity.getClass().getName());
                print(activity.getWindow().getDecorView());
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only one started intent is taken per round, so if the app starts two at once, the
            // second is built a round later.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    static void print(View view) {
        // TextView covers its subclasses such as buttons and edit fields, so their labels are
        // printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first walk of the decor view, printing texts in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
