/*
 * Starts whatever activity the manifest names as launcher and prints what a user would see: the
 * application class, the screen class and its visible texts. It then prints the screen started
 * within five seconds. The launcher class comes from the launch intent by reflection, so the
 * output follows the manifest rather than a fixed class.
 */
package com.ym.crackgame;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the Android launcher would: `mvn test -Dtest=LaunchApp`. Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName throws if the named class is absent, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + launcher.getName());
        printTexts(activity.getWindow().getDecorView());

        // Five seconds of main-looper time pass instantly; that is enough for the four-second
        // hand-off that HealthActivityTest checks.
        ShadowLooper.idleMainLooper(5, SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    /**
     * Depth-first walk that prints each TextView that is visible along with all its ancestors.
     * Buttons also print, because they are TextViews. Children of a hidden group are never
     * printed, because isShown fails for them.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
