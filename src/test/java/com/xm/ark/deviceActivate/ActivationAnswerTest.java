/*
 * Follows the device-activation answer through DeviceActivateManager and ActivateOperationManager.
 * The answer is delivered to the waiting ActivateListener and kept, so a second request is
 * answered at once. It also decides whether the operation gate holds the launch and opens
 * AppStopOperationActivity. setUp clears both managers' static instance fields by reflection so
 * each test starts from stored state. Answers are built from JSON and pushed in through this
 * package's callback classes instead of a network request.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.deviceActivate.operation.OperationCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivateListener;

/** The server's answer to the device activation: kept for the launch, the nature channel, the stopped-service gate. */
@RunWith(RobolectricTestRunner.class)
public class ActivationAnswerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        // a new process: the managers start from what is stored
        for (Class<?> type : new Class<?>[]{DeviceActivateManager.class, ActivateOperationManager.class}) {
            // Clears the static field named instance on each class; if a class has no such field,
            // setUp throws NoSuchFieldException.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static DeviceActivateBean answer(String json) {
        DeviceActivateBean bean = JSON.parseObject(json, DeviceActivateBean.class);
        // Parsing leaves code unset, so it is forced to 200; the failure test uses 500 for the
        // opposite case.
        bean.code = 200;
        return bean;
    }

    @Test
    public void activationAnswerReachesTheLaunchAndLetsTheNextLaunchThrough() {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        List<DeviceActivateBean> answers = new ArrayList<>();
        // Registers the listener; with no answer available yet, idling the looper delivers nothing
        // to it.
        manager.requestActivate(1, new ActivateListener(answers::add));
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty());

        // The answer is set on the manager's field directly, and ActivateBlackListCallback's
        // onResult(false) then completes the activation, handing that same bean to the waiting
        // listener.
        manager.deviceActivateBean = answer("{\"activityChannel\":\"store\",\"isNatureChannel\":true}");
        new ActivateBlackListCallback(manager).onResult(false);
        assertEquals(Arrays.asList(manager.deviceActivateBean), answers);
        assertTrue(manager.isNatureChannel());
        assertEquals("store", manager.getActivityChannel());

        // asked again the same day: answered at once with the kept answer
        manager.requestActivate(1, new ActivateListener(answers::add));
        // The second listener got the very object stored from the first answer, not a new one.
        assertSame(answers.get(0), answers.get(1));
        // the operation gate does not hold a launch once the device is activated
        List<Boolean> gate = new ArrayList<>();
        // Registering a gate callback after activation calls back at once with false, so the
        // launch is not held.
        ActivateOperationManager.getInstance().requestCallback(callback(gate));
        assertEquals(Arrays.asList(false), gate);
    }

    @Test
    public void stoppedServiceAnswerHoldsTheLaunchOnTheStopNotice() {
        List<Boolean> gate = new ArrayList<>();
        ActivateOperationManager.getInstance().requestCallback(callback(gate));
        assertTrue(gate.isEmpty()); // no answer yet: the launch waits for it

        DeviceActivateBean stopped = answer("{\"activityChannel\":\"ad\",\"isNatureChannel\":true,\"isShowNotice\":true}");
        // The AdCacheManager class of this package receives the stopped answer, with isShowNotice
        // set, through onResult(false).
        new AdCacheManager(DeviceActivateManager.getInstance(), stopped).onResult(false);
        ShadowLooper.idleMainLooper();

        // The waiting callback gets true: the launch is held for the stop notice.
        assertEquals(Arrays.asList(true), gate);
        // The notice activity is started from the application context, so it is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void failedAnswerLetsTheWaitingLaunchThroughWithoutNotice() {
        List<Boolean> gate = new ArrayList<>();
        ActivateOperationManager.getInstance().requestCallback(callback(gate));
        DeviceActivateBean failed = new DeviceActivateBean();
        failed.code = 500;
        // A code of 500 marks a failed answer: the waiting gate is released with false and no
        // notice is left pending.
        ActivateOperationManager.getInstance().onActivateResult(failed);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(false), gate);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ActivateOperationManager.getInstance().hasPendingNotice());
    }

    private static OperationCallback callback(List<Boolean> gate) {
        return new OperationCallback() {
            @Override
            public void onVisibilityChanged(boolean holdLaunch) {
                gate.add(holdLaunch);
            }

            @Override
            public void onFinished() {
            }
        };
    }
}
