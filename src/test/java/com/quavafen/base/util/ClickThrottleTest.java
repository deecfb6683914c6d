package com.quavafen.base.util;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hidden entry opens on the eleventh click of a round, only when the round took less than two seconds. */
@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    private static void click(AtomicInteger runs, int times) {
        for (int i = 0; i < times; i++) {
            ClickThrottle.throttleClick(() -> {
                runs.incrementAndGet();
                return Unit.INSTANCE;
            });
        }
    }

    @Test
    public void onlyAQuickRoundOfClicksRunsTheBlock() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        click(runs, 11);
        assertEquals(1, runs.get());

        click(runs, 10);
        Thread.sleep(2100);
        click(runs, 1);
        assertEquals(1, runs.get());
    }
}
