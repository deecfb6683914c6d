/*
 * Checks under Robolectric that the application object built from the manifest is ShowApplication,
 * and that its start-up filled the shared registries. The context holder must point at that
 * application. The provider router must resolve the main service, the tool-launch provider by its
 * route path, and a data service. All of these checks read singletons, so they hold only after the
 * application's onCreate has run, which Robolectric does before the test body.
 */
package com.quavafen.callshow.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.router.ProviderRouter;
import com.quavafen.callshow.main.AppMainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ToolLaunchServiceImpl;

/**
 * The app's start: the manifest's application initialises the integration SDK, which hands the router its services,
 * and the router's table, so services are found by their route paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowApplicationTest {

    @Test
    public void theManifestsApplicationStartsTheSdksAndTheRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShowApplication);
        // assertSame checks identity, so a copy or wrapper of the application would fail here.
        assertSame(app, AppContextHolder.getApplication());
        assertTrue(ProviderRouter.getInstance().getMainService() instanceof AppMainService);
        assertTrue(ProviderRouter.getInstance().getProvider("/toollaunch/provider/ToolLaunchService")
                instanceof ToolLaunchServiceImpl);
        assertTrue(ProviderRouter.getInstance().getDataService() != null);
    }
}
