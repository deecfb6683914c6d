/*
 * Applies a GlobalConfigBean to the shared ConfigManager and checks shouldUseSource, which allows
 * a listed position even when the request rate allows nothing else.
 */
package com.xm.ark.adcore.ad.loader.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The global config's request rate: a position on the upload-miss list is always requested, the others by the rate. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void requestRateSparesListedPositions() {
        GlobalConfigBean bean = new GlobalConfigBean();
        // A rate of 0 makes every unlisted position fail the rate check, so other is refused.
        bean.sourceRequestRate = 0;
        bean.sourceRequestUploadMissPosition = Collections.singletonList("listed");
        ConfigManager manager = ConfigManager.getInstance();

        ConfigManager.applyConfig(manager, bean);

        assertTrue(manager.shouldUseSource("listed"));
        assertFalse(manager.shouldUseSource("other"));
    }
}
