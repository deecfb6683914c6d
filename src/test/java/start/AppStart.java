/*
 * Drives the launcher activity under Robolectric in a polling loop. Each pass idles the main
 * looper, answers the user prompts, builds every activity the app asked for, hands results back to
 * callers and tears down finishing activities. `running` keeps every controller in start order, so
 * the last live one is the screen in front. `waiting` pairs each for-result start with its caller
 * until the started activity finishes. A crash in the loop is printed and the report still runs.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.obraren.tool.utils.AppSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command: the app in its host as a phone runs it. Robolectric creates the Application from the
 * manifest; the launcher intent starts its activity; the main looper runs, and each activity that the app starts is
 * started in turn, its result handed back when it was started for one. Where a screen waits for the user, the runner
 * answers as a first-time user does: agrees to the privacy terms and leaves the member page. At the end it prints the
 * screen in front with the texts it shows and saves it as target/start.png. The backend is the stand-in in stubs/,
 * on this machine (backend.host), which the app's requests use in its test environment (AppSwitch).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Every controller that start() built, in start order and never removed; front() scans it from
     * the end, skipping finishing or destroyed activities.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** activities started for a result: the started one, the one that asked, and the intent it asked with */
    private final List<Waiting> waiting = new ArrayList<>();

    /**
     * Stays in `waiting` until startNext sees `started` finishing. The result then goes to
     * `caller` together with the original `request`, which receiveResult matches against the
     * intents the caller started.
     */
    private static final class Waiting {
        final ActivityController<? extends Activity> started;
        final Activity caller;
        final Intent request;

        Waiting(ActivityController<? extends Activity> started, Activity caller, Intent request) {
            this.started = started;
            this.caller = caller;
            this.request = request;
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        // Port 0 lets the server pick any free loopback port; the returned address is what the
        // request code reads from the property.
        System.setProperty(BackendServer.HOST_PROPERTY, server.start(0));
        AppSwitch.setEnabled(true);
        // LoadFailView's Lottie asset is a hidden name ("" at run time): its loader would only fail
        LottieTask.EXECUTOR = command -> { };
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            try {
                run(launcher);
            } catch (Throwable crash) {
                System.out.println("The app stopped: " + crash);
                // Prints only the first frame whose class name starts with neither "android" nor
                // "java" (which also skips javax); a trace with no such frame prints just the
                // message line.
                for (StackTraceElement frame : crash.getStackTrace()) {
                    if (!frame.getClassName().startsWith("android") && !frame.getClassName().startsWith("java")) {
                        System.out.println("  at " + frame);
                        break;
                    }
                }
            }
            // Null when nothing was started or every activity finished. For example, a null
            // launcher intent throws in start() before anything is added, so this prints
            // "nothing".
            Activity front = front();
            System.out.println("In front: " + (front == null ? "nothing" : front.getClass().getName()));
            if (front != null) {
                System.out.println("Texts: " + texts(front.getWindow().getDecorView()));
                save(front.getWindow().getDecorView(), new File("target/start.png"));
            }
        } finally {
            // Runs even when texts or save throw, so the property never leaks into later tests and
            // the server's socket is closed.
            System.clearProperty(BackendServer.HOST_PROPERTY);
            server.stop();
        }
    }

    private void run(Intent launcher) throws Exception {
        start(launcher, null);
        // runs until the main screen has been in front for five seconds (its tabs load), or a minute passes
        long end = System.currentTimeMillis() + 60000;
        long mainSince = 0;
        // With main first seen at 12 s, mainSince becomes 12000 and the loop ends near 17 s. If
        // another screen covers main, mainSince drops to 0 and the five seconds start over, all
        // within the one-minute cap.
        while (System.currentTimeMillis() < end && (mainSince == 0 || System.currentTimeMillis() - mainSince < 5000)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs only what is due on the main looper; the sleep gives real time to other
            // threads, such as the backend's workers, between passes.
            Thread.sleep(50);
            answerUser();
            startNext();
            // Checked after startNext, so a screen started in this same pass already counts toward
            // the main-screen timer.
            Activity front = front();
            boolean main = front != null && front.getClass().getSimpleName().equals("MainActivity");
            mainSince = main ? (mainSince == 0 ? System.currentTimeMillis() : mainSince) : 0;
        }
    }

    private Activity front() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity activity = running.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void start(Intent intent, Activity caller) throws ClassNotFoundException {
        // The intent must name an explicit component: an implicit one has no component and throws
        // here, and a non-Activity class fails asSubclass; either ends the loop as a crash.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Added before setup, so a screen whose setup throws is still in the list and can be
        // reported as the one in front.
        running.add(controller);
        if (caller != null) {
            waiting.add(new Waiting(controller, caller, intent));
        }
        // setup takes the activity through create, start, postCreate, resume and visible in one
        // call.
        controller.setup();
    }

    /** starts what the running activities asked for, and hands results back to those waiting for one */
    private void startNext() throws ClassNotFoundException {
        // Iterates a copy because start() appends to `running` while the queues are drained.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
            ShadowActivity shadow = shadowOf(controller.get());
            ShadowActivity.IntentForResult forResult;
            while ((forResult = shadow.getNextStartedActivityForResult()) != null) {
                start(forResult.intent, controller.get());
            }
        }
        Intent next;
        // Intents left on the application's queue open with no caller, so no result is waited for.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next, null);
        }
        // Iterates a copy so entries can be removed. A started activity that called setResult and
        // then finish() is finishing here, so its code and data reach the caller's
        // onActivityResult.
        for (Waiting wait : new ArrayList<>(waiting)) {
            Activity started = wait.started.get();
            if (started.isFinishing()) {
                waiting.remove(wait);
                ShadowActivity shadow = shadowOf(started);
                shadowOf(wait.caller).receiveResult(wait.request, shadow.getResultCode(), shadow.getResultIntent());
            }
        }
        // Runs after results are handed back, so each result is delivered before its activity is
        // destroyed; the isDestroyed check keeps an activity from being destroyed twice.
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** a first-time user agrees to the privacy terms and leaves the member page */
    private void answerUser() {
        // Only the most recent dialog is looked at; a dialog shown earlier and still open beneath
        // it is not answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog without this view is left showing; it is clicked again on every pass while
            // it stays the latest and showing.
            View agree = dialog.findViewById(com.xm.ark.R.id.agree);
            if (agree != null) {
                agree.performClick();
            }
        }
        Activity front = front();
        if (front != null && front.getClass().getSimpleName().equals("CommonWebActivity")) {
            // Pressed again on every pass while this page stays in front and is not finishing.
            front.onBackPressed();
        }
    }

    /**
     * Depth-first, in child order; an INVISIBLE or GONE view drops its whole subtree, and empty
     * TextViews are skipped. Buttons and other TextView subclasses count too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void save(View view, File file) throws Exception {
        // Zero width means the view was never laid out.
        if (view.getWidth() == 0) {
            // a screen stopped before its first layout: lay it out on the display's size
            android.util.DisplayMetrics display = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, display.widthPixels, display.heightPixels);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws real pixels because the class runs in NATIVE graphics mode; in legacy mode the
        // bitmap would stay blank.
        view.draw(new Canvas(bitmap));
        // The target folder is not created here; if it is missing, FileOutputStream throws and the
        // test fails after the finally block stops the server.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath() + " (" + width + "x" + height + ")");
    }
}
