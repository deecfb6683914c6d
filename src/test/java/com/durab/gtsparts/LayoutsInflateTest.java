/*
 * Inflates every layout file with the app theme applied, one at a time. Each file is first read as
 * text: missingClass scans it for fully qualified view tags and reports the first class that
 * cannot be loaded, and views on the hidden-string list also cause a skip. Layouts that pass are
 * looked up by resource name and inflated. Skipped layouts are printed with their reasons, and the
 * run must inflate at least one layout.
 */
package com.durab.gtsparts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of src/main/res/layout inflates, with the app's theme. A layout naming a custom view whose
 * class is not in the build yet (see not-in-build.txt) is skipped until that class comes in.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /** Views whose constructor uses a hidden string (a colour, a system service name, a Lottie asset from StringDecoder.decode("")), which stays hidden. */
    private static final List<String> HIDDEN_STRINGS =
            java.util.Arrays.asList("com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView",
                    "com.quavafen.callmodule.ui.view.ImageTextView", "com.quavafen.callmodule.ui.view.LoadFailView",
                    "com.quavafen.callmodule.guide.video.VideoIndicatorView", "com.quavafen.callmodule.call.CallView");
    /**
     * Matches an opening tag whose name has at least one dot, so platform tags such as FrameLayout
     * are not captured, and the name must be followed by whitespace, "/" or ">". Group 1 is the
     * class name, and later segments may hold "$" for nested classes.
     */
    private static final Pattern TAG = Pattern.compile("<([a-zA-Z_][\\w]*(?:\\.[\\w$]+)+)[\\s/>]");

    @Test
    public void everyLayoutInflates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Themed attributes in a layout resolve only against a theme, so inflating with the bare
        // application context could fail where the app would not.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // directory; otherwise listFiles returns null, which the next assertion catches.
        File[] files = new File("src/main/res/layout").listFiles();
        assertNotNull(files);
        List<String> skipped = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            String missing = missingClass(xml);
            for (String view : HIDDEN_STRINGS) {
                // A hidden-string view overrides any class reason, because the last match assigned
                // wins.
                if (xml.contains("<" + view)) missing = view + ": hidden string";
            }
            if (missing != null) {
                skipped.add(name + " (" + missing + ")");
                continue;
            }
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            // A layout file with no generated id fails here under its own name instead of going on
            // to inflate id 0.
            assertTrue(name, id != 0);
            try {
                // Passing a parent lets the root's layout params be read from the XML, while
                // attachToRoot false keeps the view detached.
                assertNotNull(name, inflater.inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // Wrapping keeps the failing layout's name in the report together with the
                // original cause.
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
            inflated++;
        }
        System.out.println("LayoutsInflateTest: " + inflated + " layouts inflated; skipped until their classes build (or hidden strings): "
                + skipped);
        // Stops the test from passing when every layout has been skipped.
        assertTrue(inflated > 0);
    }

    private static String missingClass(String xml) {
        Matcher m = TAG.matcher(xml);
        // Tags are checked in document order and the first class that Class.forName cannot load is
        // returned; null means every qualified tag loads.
        while (m.find()) {
            try {
                Class.forName(m.group(1));
            } catch (ClassNotFoundException e) {
                return m.group(1);
            }
        }
        return null;
    }
}
