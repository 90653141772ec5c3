/*
 * Launches the app under Robolectric against the loopback backend that startBackend starts, and
 * prints every visible, non-empty text of the resulting window as an indented tree. run picks the
 * launch intent, launch builds and idles the activity, and print with texts walks its decor view.
 * If a dialog is showing after the launch, its texts are printed too. With -Dagree=true, find
 * locates the 同意 text, the nearest ancestor with a click listener is clicked, and the activity
 * that click starts is launched and printed in turn.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host here (see README): the backend replacement on loopback, then the
 * manifest's launcher activity (or, with -Dactivity, the named one), and the texts on screen.
 * With -Dagree=true it taps 同意 as a first-time user would and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Runs once before the test, so the base-URL system property is already set when the
     * application for run is created.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestServers.start();
        System.out.println("backend replacement: " + TestServers.backend.getBaseUrl());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // -Dactivity=<class> opens that activity by its component name, as the host does from outside
        String named = System.getProperty("activity");
        Intent launch = named == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app.getPackageName(), named);
        launch(launch);
        // getLatestDialog covers only the most recent dialog, so an earlier dialog that is still
        // open is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            if (Boolean.getBoolean("agree")) {
                View agree = find(dialog.getWindow().getDecorView(), "同意");
                // The matching TextView is often not itself clickable, so the loop climbs parents
                // until one has a click listener. If no text equals 同意 exactly, find returns null
                // and this step throws.
                while (!agree.hasOnClickListeners()) {
                    agree = (View) agree.getParent();
                }
                agree.performClick();
                Intent next = null;
                // Polls up to 60 simulated seconds, one second of main-looper time per turn,
                // because the start may follow a delayed task or a network answer. If nothing
                // starts, next stays null and launch throws on it.
                for (int second = 0; second < 60 && next == null; second++) {
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                    next = shadowOf(app).getNextStartedActivity();
                }
                launch(next);
            }
        }
    }

    private static void launch(Intent intent) throws Exception {
        // The component's class must be an Activity subclass on the test classpath, or asSubclass
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the decor view holds
        // laid-out content.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two simulated seconds let posted and delayed main-thread tasks run before the screen is
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print(type.getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        texts(root, "");
    }

    /**
     * Walks depth first. A view that is not VISIBLE is skipped together with its whole subtree.
     * Any TextView with text, buttons included, is printed at its depth, and each level adds one
     * space of indent.
     */
    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text. A partial
     * match does not count, and null means there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
