/*
 * Fills a fixed two-part widget layout (two titles, two icons, two temperature and weather texts,
 * an air text) from a WidgetData value and makes its root view clickable. Callers reach one shared
 * controller through getGenerator or getWidgetUpdater, which both return the same lazily created
 * instance held in a static field. updateWidget stores new data and asks for a redraw through the
 * inherited notifyWidgetDataChange. bindViews fills the RemoteViews from whatever data is stored,
 * building default data with the Builder the first time none has been supplied.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

/**
 * 已过期的控制类
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView{

    /**
     * Single shared controller, created on the first getInstance call and reused afterwards, so
     * data set through updateWidget is seen by both generator and updater callers.
     */
    private static DemoWidgetViewController instance;
    /**
     * Data last passed to updateWidget, or defaults built lazily in bindViews; null until either
     * happens.
     */
    private WidgetData widgetData;
    /**
     * Application context captured at creation, used for the click intent and data-change
     * notifications.
     */
    private Context context;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }


    /**
     * Both public accessors return the same instance, exposed through different interfaces.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    /**
     * Default data: two fixed icon resources plus decoded texts for every title, temperature,
     * weather and air field.
     */
    private WidgetData buildWidgetData() {
        return new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode(""))
                .part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode(""))
                .temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode(""))
                .weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode(""))
                .build();
    }

    /**
     * The application context is stored rather than the caller's, so the long-lived static
     * instance does not keep a short-lived context such as an activity. Only the first call's
     * context is used; later calls ignore their argument.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }



    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Defaults are built only when no data has been supplied, so a later updateWidget replaces
        // them.
        if (widgetData == null) {
            widgetData = buildWidgetData();
        }
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);

        // A click anywhere on the root container fires the pending intent from the inherited
        // generateDefaultClickPendingIntent.
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    /**
     * No action is taken when this widget type is enabled or disabled.
     */
    @Override
    public void onDisable(Context context, int widgetType) {

    }

    @Override
    public void onEnable(Context context, int widgetType) {

    }

    @Override
    public void updateWidget(Object data) {
        // The cast throws ClassCastException if data is not a WidgetData; null passes the cast and
        // makes the next bindViews rebuild the defaults.
        widgetData = (WidgetData) data;
        notifyWidgetDataChange(context);
    }


    /**
     * Fluent builder; setters left uncalled leave texts null and icon resources 0, and bindViews
     * passes those values to RemoteViews unchanged.
     */
    public static final class Builder {

        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder() {
        }

        public Builder part1Title(String val) {
            part1Title = val;
            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            return this;
        }

        public Builder air(String val) {
            air = val;
            return this;
        }

        public Builder icon1Res(int val) {
            icon1Res = val;
            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            return this;
        }

        public WidgetData build() {
            return new WidgetData(this);
        }
    }

    /**
     * Holds values copied from a Builder at build time, so later builder calls do not change it;
     * it has no setters, and the enclosing controller reads its private fields directly.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }
}
