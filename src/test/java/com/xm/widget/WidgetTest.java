/*
 * Exercises two home-screen widget providers and WidgetManager through Robolectric's app widget
 * manager shadow. The function widget shows a fixed title, and a click on it starts an activity
 * whose ShortcutParcel names the large-widget type and the fix tool's route. addWidget takes two
 * Kotlin callbacks. It calls the failure one at once when pinning is unsupported, and the success
 * one after the main looper runs when it is, leaving a WidgetCall instance registered.
 */
package com.xm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.durab.gtsparts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.concurrent.atomic.AtomicReference;

import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * JUnit makes a new instance for each test, so each test gets these fields fresh from the
     * current application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void functionWidgetOpensTheFixToolThroughTheLaunchPage() {
        int id = widgets.createWidget(WidgetFunction.class, R.layout.widget_entry);
        View view = widgets.getViewFor(id);
        assertEquals("一键修复", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());

        // The click on the widget's root view must start the launch activity with the parcel read
        // below.
        view.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        ShortcutParcel parcel = started.getParcelableExtra("shortcut_parcel");
        assertEquals(ShortcutType.WIDGET_LARGE, parcel.getType());
        assertEquals("/callshow/FixToolActivity", parcel.getUrl());
    }

    @Test
    public void addWidgetPinsTheCallWidgetOrSaysItCannot() {
        AtomicReference<String> result = new AtomicReference<>();
        WidgetManager manager = new WidgetManager();
        // With pinning unsupported, the failure callback must run without any idle.
        widgets.setRequestPinAppWidgetSupported(false);
        // Each lambda returns Unit.INSTANCE because a Kotlin function type returning Unit still
        // needs a value when written from Java.
        manager.addWidget(app, () -> { result.set("pinned"); return Unit.INSTANCE; }, () -> { result.set("failed"); return Unit.INSTANCE; });
        assertEquals("failed", result.get());

        widgets.setRequestPinAppWidgetSupported(true);
        manager.addWidget(app, () -> { result.set("pinned"); return Unit.INSTANCE; }, () -> { result.set("failed"); return Unit.INSTANCE; });
        // Success is reported through the main looper, so result reads "pinned" only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pinned", result.get());
        assertTrue(AppWidgetManager.getInstance(app).getAppWidgetIds(
                new android.content.ComponentName(app, WidgetCall.class)).length > 0);
    }
}
