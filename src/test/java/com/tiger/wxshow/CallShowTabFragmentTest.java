/*
 * Opens CallShowTabFragment in a host activity and reads the category tabs it fetches from a local
 * BackendServer, once in call-show mode and once in wallpaper mode. startBackend must run first.
 * It initialises the utility and MMKV libraries, starts the server on a free port and publishes
 * its address through a system property. It also turns AppSwitch on and swaps Lottie's executor
 * for one that drops tasks. stopBackend undoes each of these so later tests see the defaults.
 */
package com.tiger.wxshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieTask;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.AppSwitch;
import com.quavafen.callmodule.data.model.WallPaperCategoryBean;
import com.quavafen.callmodule.ui.adapter.TabItemAdapter;
import com.tencent.mmkv.MMKV;
import com.tiger.wxshow.fragment.CallShowTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import backend.BackendServer;

/** The WeChat video call-show tab and the wallpaper tab take their category tabs from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallShowTabFragmentTest {

    private BackendServer server;
    private Executor lottie;

    @Before
    public void startBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        server = new BackendServer();
        // start(0) asks for any free port; the returned host string is published under
        // HOST_PROPERTY for code that reads the backend address.
        System.setProperty(BackendServer.HOST_PROPERTY, server.start(0));
        AppSwitch.setEnabled(true);
        // the list pages hold LoadFailView, whose Lottie asset is a hidden name
        lottie = LottieTask.EXECUTOR;
        // The replacement executor ignores every command, so no Lottie load task runs; the
        // previous executor is kept in lottie for stopBackend.
        LottieTask.EXECUTOR = command -> { };
    }

    @After
    public void stopBackend() throws Exception {
        // Restores the real executor so later tests load animations again.
        LottieTask.EXECUTOR = lottie;
        System.clearProperty(BackendServer.HOST_PROPERTY);
        AppSwitch.setEnabled(false);
        server.stop();
    }

    private List<String> tabsOf(boolean fromWallpaper) throws InterruptedException {
        // not made visible: no layout pass, so the pager makes no list pages (their lists' URL charset is a hidden string)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        CallShowTabFragment tab = new CallShowTabFragment();
        Bundle args = new Bundle();
        // isFromWallpaper picks which category list the fragment shows: true gives the wallpaper
        // categories, false the call-show ones, as the two tests expect.
        args.putBoolean("isFromWallpaper", fromWallpaper);
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The adapter exists once commitNow has created the fragment's view, but its data arrives
        // later from the server.
        TabItemAdapter adapter = (TabItemAdapter) tab.binding.rvTab.getAdapter();
        // Polls for up to 10 seconds: each pass idles the main looper so a delivered answer can
        // reach the adapter, then sleeps 20 ms to let the request thread progress. If time runs
        // out the data stays empty and the assertions fail on content instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (adapter.getData().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (WallPaperCategoryBean bean : adapter.getData()) {
            names.add(bean.getName());
        }
        // The pager must have one page per tab, so both adapters are checked for the same count.
        assertEquals(names.size(), tab.binding.viewPager.getAdapter().getItemCount());
        return names;
    }

    @Test
    public void callShowTabShowsTheCallShowCategories() throws Exception {
        assertEquals("[Popular, Funny]", tabsOf(false).toString());
    }

    @Test
    public void wallpaperTabShowsTheWallpaperCategories() throws Exception {
        assertEquals("[Wallpapers]", tabsOf(true).toString());
    }
}
