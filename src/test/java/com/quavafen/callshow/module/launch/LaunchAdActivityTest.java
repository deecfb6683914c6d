package com.quavafen.callshow.module.launch;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdBlockChecker;

/** The splash shown on coming back to the app: when no ad is to be loaded, it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    @After
    public void tearDown() {
        AdBlockChecker.setBlockEnabled(false);
    }

    @Test
    public void withAdsBlockedTheSplashClosesAtOnce() {
        AdBlockChecker.setBlockEnabled(true);
        LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        assertTrue(splash.isFinishing());
    }
}
