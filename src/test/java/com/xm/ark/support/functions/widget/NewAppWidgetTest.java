/*
 * Checks that NewAppWidget draws none of the demo layout until a view generator is set through
 * WidgetApi, and afterwards draws that generator's view filled with the data last pushed by the
 * demo updater. It starts MMKV and the SDK and registers a launcher activity for the app's package
 * so the widget can build its open intent. It then creates widgets through Robolectric's app
 * widget manager shadow, which builds the provider's views for each new id.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget draws the view of the generator that WidgetApi sets, with the data pushed to it. */
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    @Test
    public void widgetTakesTheGeneratorsViewWithThePushedData() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        // the app's start page, which a click on the widget opens
        ResolveInfo start = new ResolveInfo();
        start.activityInfo = new ActivityInfo();
        start.activityInfo.packageName = app.getPackageName();
        start.activityInfo.name = "StartPage";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), start);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        // With no generator set, the widget's view holds no title TextView, so findViewById gives
        // null.
        int plain = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertNull(widgets.getViewFor(plain).findViewById(R.id.tv_title_1));

        // Order matters here: the generator and the pushed data must be in place before the second
        // widget is created. Only that widget shows "Today" and "21".
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(app));
        DemoWidgetViewController.getWidgetUpdater(app).updateWidget(
                new DemoWidgetViewController.Builder().part1Title("Today").temp1("21").build());
        int shown = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);

        TextView title = widgets.getViewFor(shown).findViewById(R.id.tv_title_1);
        assertEquals("Today", title.getText().toString());
        assertEquals("21", ((TextView) widgets.getViewFor(shown).findViewById(R.id.tv_temp_1)).getText().toString());
    }
}
