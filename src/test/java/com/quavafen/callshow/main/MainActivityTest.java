/*
 * Robolectric tests of the main screen, run against a local BackendServer. A shadow replaces
 * Color.parseColor so that empty colour strings parse as grey, and all other input goes to the
 * real method. startEnvironment prepares the shared singletons, aliases a system service, and
 * stops Lottie work before any activity is built. Each test starts a server only to learn its
 * host, stops it so the first load fails, and writes that host into a system property. The retry
 * test then starts a new server on the same data and clicks refresh. tearDown undoes every global
 * change.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieTask;
import com.blankj.utilcode.util.Utils;
import com.durab.gtsparts.R;
import com.obraren.tool.utils.AppSwitch;
import com.quavafen.callshow.view.MainTabView;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.DeviceEnv;

/** The main screen: its tabs come from the backend; a failed load shows the retry, which loads them again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.HiddenColors.class)
public class MainActivityTest {

    /** The tab bar's colours are hidden strings (""): here they parse as grey, any other colour as Android parses it. */
    @Implements(Color.class)
    public static class HiddenColors {
        @Implementation
        protected static int parseColor(String color) {
            // The reflector call is marked Direct, so it runs the real Color.parseColor instead of
            // coming back into this shadow. Without that, the shadow would call itself forever.
            return color.isEmpty() ? Color.GRAY : reflector(ColorReflector.class).parseColor(color);
        }
    }

    /**
     * Static is needed because parseColor is a static method. Direct makes the call skip the
     * active shadow and reach the framework code.
     */
    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String color);
    }

    /**
     * LottieTask.EXECUTOR is a static field, and startEnvironment replaces it. The value is saved
     * here so tearDown can put it back, so later tests in the same JVM still run Lottie tasks.
     */
    private final Executor lottie = LottieTask.EXECUTOR;
    /**
     * The retry test assigns this field again after the first server is stopped. tearDown
     * therefore stops only the server that was started last.
     */
    private BackendServer server;
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.destroy(); // its bus subscriptions end with it
        LottieTask.EXECUTOR = lottie;
        // The host property is global, so clearing it keeps the next test from reading a dead
        // address.
        System.clearProperty(BackendServer.HOST_PROPERTY);
        AppSwitch.setEnabled(false);
        DeviceEnv.setAuditMode(false);
        if (server != null) server.stop();
    }

    /**
     * Runs at most 200 rounds of 50 ms, about ten seconds. The sleep lets background requests
     * progress, and idling the main looper delivers their results to the views. It returns quietly
     * on timeout, so each caller asserts the condition afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Must run before the activity is built, because the activity and its libraries read these
     * singletons while they are being created.
     */
    private static Application startEnvironment() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        // Glide's module asks for the activity manager under a hidden service name: it is served under that name here
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", app.getSystemService(Context.ACTIVITY_SERVICE));
        // the load-fail view's animation is named by a hidden string: animations are not loaded here
        LottieTask.EXECUTOR = command -> { };
        return app;
    }

    @Test
    public void withAdsOffBackBeforeTheTabsHaveLoadedClosesTheScreen() throws Exception {
        startEnvironment();
        server = new BackendServer(new File("stubs/backend/data"));
        // The server is started only to get a host string, then stopped, so requests go to an
        // address where nothing listens.
        String host = server.start(0);
        server.stop(); // nothing answers there
        System.setProperty(BackendServer.HOST_PROPERTY, host);
        // Audit mode is set before the activity is built, so the screen sees it when it is
        // created. tearDown turns it off again.
        DeviceEnv.setAuditMode(true);

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Back is pressed straight after setup, before any tab can have loaded, and the screen is
        // expected to finish.
        screen.get().onBackPressed();

        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void failedLoadShowsTheRetryWhichLoadsTheBackendTabs() throws Exception {
        Application app = startEnvironment();
        // the stand-in's data, with tab links that the tab kinds' hidden names don't claim
        File data = Files.createTempDirectory("backend").toFile();
        for (String name : new String[]{"catalog.json", "positions.json", "settings.json", "tabs.json"}) {
            // The replace matches only the exact text with one space after the colon. A file
            // spelled any other way is copied unchanged.
            String text = new String(Files.readAllBytes(new File("stubs/backend/data", name).toPath()), "UTF-8");
            Files.write(new File(data, name).toPath(), text.replace("\"url\": \"\"", "\"url\": \"app:///tab\"").getBytes("UTF-8"));
        }
        server = new BackendServer(data);
        String host = server.start(0);
        server.stop(); // nothing answers there yet
        System.setProperty(BackendServer.HOST_PROPERTY, host);
        AppSwitch.setEnabled(true);

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        View loadFail = activity.findViewById(R.id.load_fail_view);
        MainTabView tabs = activity.findViewById(R.id.tab_view);
        // This waits until the failure view shows. The next assert fails the test if it never
        // does.
        waitFor(() -> loadFail.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loadFail.getVisibility());
        assertEquals(0, tabs.getTabCount());

        // The ad SDK is initialised only after the first failure, so the failed load ran without
        // it.
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        server = new BackendServer(data);
        // The new server gets its own host, and the property is updated before the click, so the
        // retry must read the host at request time.
        System.setProperty(BackendServer.HOST_PROPERTY, server.start(0));
        // The refresh button's id comes from the call module's R, unlike the other ids here.
        loadFail.findViewById(com.quavafen.callmodule.R.id.btn_refresh).performClick();
        waitFor(() -> tabs.getTabCount() == 3);

        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, loadFail.getVisibility());
        // The pager must hold one page for each of the three tabs loaded from tabs.json.
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        assertTrue(tabs.getTabAt(0).isSelected());
        assertEquals("Ringtones", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_name)).getText().toString());
    }
}
