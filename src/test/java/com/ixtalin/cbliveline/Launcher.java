/*
 * Drives the whole app headlessly from the command line. main runs the single run method under the
 * Robolectric runner, and run launches the manifest's launcher activity and replays the taps.
 * follow, settle and show advance the looper and print the screen after each step. find and click
 * turn a tap's text or id into a click, while print and collect walk the view tree. The toasts
 * counter is the only state carried between show calls.
 */
package com.ixtalin.cbliveline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host on this machine, run by the README's start command; not a test. It starts the
 * manifest's launcher activity in Robolectric as a device would, lets time pass on the main looper,
 * follows each activity that is started and prints what the screen shows. The taps in the system
 * property "taps" (comma-separated shown texts or view ids) are clicked in order; "offline" drops
 * the network and "wait" waits 10 s, then shows the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class Launcher {

    private Application app;
    /**
     * Count of toasts already printed, so show prints each new toast once instead of repeating the
     * latest one.
     */
    private int toasts;

    public static void main(String[] args) {
        // Request.method runs just run, under the class's RobolectricTestRunner, which sets up the
        // emulated app and the screen qualifiers.
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status is 1 when run failed, after each failure's stack trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = follow(launch);
        // An unset property gives one empty string, which the next check skips, so the app is just
        // launched and shown.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("\n> " + tap);
            if (tap.equals("offline")) {
                // With no active network info, Network.isNetworkCheck returns false from here on.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                continue;
            }
            if (tap.equals("wait")) {
                // A real sleep lets pending work on other threads progress before the looper
                // catches up.
                Thread.sleep(10000);
                settle();
                show(activity);
                continue;
            }
            View target = find(activity.getWindow().getDecorView(), tap);
            if (target == null) {
                System.out.println("(nothing shows " + tap + ")");
                continue;
            }
            click(target);
            settle();
            // Reading the next started activity also removes it from the queue, so a later tap
            // does not see it again.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                show(activity);
            } else {
                activity = follow(next);
            }
        }
    }

    /** Starts the intent's activity and each one it starts in turn; returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            // Needs an explicit component; the class name from it is loaded and checked to be an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup moves the activity through create, start, resume and visible, as a device
            // showing it would.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity);
            // Loops while each new screen at once starts another; the last one reached is the one
            // later taps act on.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /** Lets 5 s pass on the main looper, in short steps that leave the network threads time. */
    private static void settle() throws InterruptedException {
        // 50 steps of 100 ms give 5 s of looper time for 1 s of real sleep, so delayed posts and
        // network callbacks both get to run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen; ownedBy limits printing to dialogs
        // created from this activity's context.
        if (dialog != null && dialog.isShowing() && ownedBy(dialog, activity)) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // Compares against the printed count so that only a toast shown since the last show call
        // is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context context = dialog.getContext();
        // Unwraps context wrappers, such as a dialog's themed context, until the activity or a
        // non-wrapper is reached.
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // List children are printed one line per row, with their texts joined by " | ", instead of
        // one line per text.
        if (view instanceof AdapterView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(i), texts);
                System.out.println(indent + "row: " + String.join(" | ", texts));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else {
            List<String> texts = new ArrayList<>();
            collect(view, texts);
            texts.forEach(text -> System.out.println(indent + text));
        }
    }

    /** The shown texts under view, with "[id]" for each image that has a picture. */
    private static void collect(View view, List<String> texts) {
        // Hidden views and all their children are left out, whether GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // An image shows as its id name in brackets, or "[]" when it has no resource id.
            texts.add("[" + idName(view) + "]");
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private static View find(View view, String tap) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // && binds tighter than ||, so a view matches by id name, or as a TextView whose whole
        // text equals tap. The first match in depth-first order wins.
        if (tap.equals(idName(view)) || view instanceof TextView && tap.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), tap);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around target, or its row through the list. */
    private static void click(View target) {
        for (View view = target; view != null; ) {
            ViewParent parent = view.getParent();
            // Walks up from the matched view, since the text itself is often a plain TextView
            // inside a clickable layout.
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // A view inside a list row is reached through its row's position, which gives the
                // list's item click listener the position and id.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            // Stops at the root, whose parent is not a View; if nothing was clickable, the tap
            // does nothing.
            view = parent instanceof View ? (View) parent : null;
        }
    }
}
