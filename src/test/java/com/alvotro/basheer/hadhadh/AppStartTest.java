/*
 * Launches whatever activity the manifest marks as the launcher and checks that its window is
 * fullscreen. It then lets 1.5 s of main-looper time pass, builds the activity that was started
 * and walks its view tree. The splash class is never named, so it can change without touching the
 * test; only the final screen must be MainActivity. The collected texts go to the printout alone.
 */
package com.alvotro.basheer.hadhadh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher would: the splash from the manifest, then whatever it opens after
 * 1.5 s, printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alvotro.basheer.hadhadh");
        // setup() takes the activity through create, start and resume, so anything it posts during
        // creation is already queued.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Advances the paused looper's clock by 1500 ms and runs every delayed post due by then; a
        // longer splash delay would leave isFinishing false.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        // This is null if nothing was started, and the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println(shown.getClass().getSimpleName() + " " + texts);
        assertEquals(MainActivity.class, shown.getClass());
    }

    /**
     * Depth-first. Returning before the child loop skips a hidden view's whole subtree, and empty
     * texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
