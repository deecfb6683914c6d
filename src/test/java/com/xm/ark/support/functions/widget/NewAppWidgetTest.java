package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.support.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home-screen widget draws the view of the generator that WidgetApi sets, with the data pushed to it; each widget
 * tells the generator its own id, and the guide to adding one comes back with its recreated screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app); // utilcode's own provider does this on a phone
        SdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    @Test
    public void widgetTakesTheGeneratorsViewWithThePushedData() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start page, which a click on the widget opens
        ResolveInfo start = new ResolveInfo();
        start.activityInfo = new ActivityInfo();
        start.activityInfo.packageName = app.getPackageName();
        start.activityInfo.name = "StartPage";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), start);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int plain = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertNull(widgets.getViewFor(plain).findViewById(R.id.tv_title_1));

        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(app));
        DemoWidgetViewController.getWidgetUpdater(app).updateWidget(
                new DemoWidgetViewController.Builder().part1Title("Today").temp1("21").build());
        int shown = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);

        TextView title = widgets.getViewFor(shown).findViewById(R.id.tv_title_1);
        assertEquals("Today", title.getText().toString());
        assertEquals("21", ((TextView) widgets.getViewFor(shown).findViewById(R.id.tv_temp_1)).getText().toString());
    }

    /** The host's generator hears which of the two widgets was updated: NewAppWidget is 1, EmptyWidget 2. */
    @Test
    public void eachWidgetGivesTheGeneratorItsOwnId() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> updatedIds = new ArrayList<>();
        // a host's own view, on the SDK's base
        WidgetApi.setWidgetViewGenerator(new BaseWidgetView() {
            @Override
            protected int getLayoutRes() {
                return R.layout.new_app_widget;
            }

            @Override
            protected void bindViews(RemoteViews views) {
            }

            @Override
            public void updateWidget(Object data) {
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds, int ownId) {
                updatedIds.add(ownId);
            }
        });
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);

        assertEquals(Arrays.asList(1, 2), updatedIds);
    }

    /** The guide to adding the widget is put back by the system when its screen is recreated, e.g. on rotation. */
    @Test
    public void theGuideDialogComesBackWithItsRecreatedScreen() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(screen.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder().setTitle("Add it"), null);
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(WidgetGuideDialog.class.getSimpleName()));
    }
}
