/*
 * Launches the app's first screen in Robolectric, waits for the screen it starts next, builds that
 * one from the received intent and prints its visible texts to standard output. A line is printed
 * at each stage, so a run that never leaves the launcher still reports where it stopped.
 */
package com.evsarex.app.youjihua;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarex.app.youjihua.view.activity.AppStartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: starts the stand-in backend, launches the launcher (AppStartAct, under CoreApplication) in its host, Robolectric,
 * follows it to the screen it opens and prints that screen and its texts. Run only by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.get();
        // Must happen before any screen that hosts embedded tab screens is built.
        Screens.hostEmbeddedScreens();
        Activity screen = Robolectric.buildActivity(AppStartAct.class).setup().get();
        System.out.println("== started " + screen.getClass().getSimpleName());
        // Waits up to 30 seconds. A null result means the launcher started nothing in that time.
        Intent next = Screens.waitForNext(screen, 30000);
        if (next == null) {
            System.out.println("== stayed on " + screen.getClass().getSimpleName());
            return;
        }
        // The intent must name an explicit component. The loaded class must be an Activity
        // subclass, or asSubclass throws.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(cls, next).setup().get();
        // The result is ignored. The one-second wait only idles the looper so the new screen's
        // texts can fill in.
        Screens.waitForNext(screen, 1000);
        System.out.println("== reached " + cls.getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints each visible non-empty TextView, including subclasses such as buttons, in tree order.
     * An invisible or gone view is skipped along with its whole subtree, and children keep the
     * same indent, so the output is flat.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
