package com.quavafen.callmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment;
import com.tencent.mmkv.MMKV;
import com.test.rommatch.dialog.PermissionRetainDialog;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomPermissionUtils;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.ui.activity.FeedbackActivity;
import com.quavafen.callmodule.ui.adapter.ContactAdapter;
import com.quavafen.callmodule.ui.adapter.FixToolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
@RunWith(RobolectricTestRunner.class)
public class CallShowUiScreensTest {

    /** The theme pager opens with the theme show page and its video list; the set flow goes on from the permission page. */
    @Test
    public void themeDetailOpensTheThemeShowPage() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        // the load-fail view's animation is named by a hidden string, so no asset can be found for it: animations
        // are not loaded here
        Executor lottie = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = command -> { };
        try {
            ThemeDetailAct activity = Robolectric.buildActivity(ThemeDetailAct.class).setup().get();

            ThemeShowFragment page = (ThemeShowFragment) activity.getSupportFragmentManager().getFragments().get(0);
            assertTrue(page.getView().findViewById(R.id.recycler_view) instanceof RecyclerView);

            // set as call show: back from the permission page with the floating-window permission still off, the
            // retain dialog follows
            PermissionManager.setAppContext(app);
            RomPermissionUtils.getVisiblePermissions().clear();
            RomPermissionUtils.getVisiblePermissions().add(new AutoPermission(1));
            ShadowSettings.setCanDrawOverlays(false);
            page.onActivityResult(100, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            boolean retained = false;
            for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                retained |= shown instanceof PermissionRetainDialog;
            }
            assertTrue(retained);
        } finally {
            LottieTask.EXECUTOR = lottie;
        }
    }

    /** A wallpaper's page leaves its loading view when its picture fails to load. */
    @Test
    public void wallpaperPageStopsLoadingWhenItsPictureFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the app's Glide module asks for the activity manager by a hidden name ("")
        shadowOf(app).setSystemService("", app.getSystemService(ActivityManager.class));
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading_view);

        // no picture address was handed in: the load fails
        long end = System.currentTimeMillis() + 10000;
        while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** The feedback page opens with its layout, counts what is typed, and sends (ends) only when text was typed. */
    @Test
    public void feedbackPageSubmitsOnlyTypedText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.tv_submit);

        submit.performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("video stutters");
        assertEquals("14", ((TextView) activity.findViewById(R.id.tv_text_count)).getText().toString());
        submit.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Contacts that have a theme: tapping a row reaches the screen's item listener, the modify button ends the screen,
     * also when a contact list of the other kind was made for another screen meanwhile.
     */
    @Test
    public void contactRowTapReachesTheScreenAndModifyEndsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactInfo contact = new ContactInfo("Ann", "7", "10086", "Sea", 1, false, "A", "");
        ContactAdapter adapter = ContactAdapter.Companion.newInstance(
                Collections.singletonList(contact), ContactAdapter.Type.MODIFY, host);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ContactAdapter.Companion.newInstance(Collections.singletonList(contact), ContactAdapter.Type.SELECT, other);
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> tapped.add(position));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        row.itemView.performClick();
        assertEquals(Collections.singletonList(0), tapped);
        assertFalse(host.isFinishing());

        row.itemView.findViewById(R.id.btn_modify).performClick();
        assertTrue(host.isFinishing());
        assertFalse(other.isFinishing());
    }

    /** The feedback dialog's list: its footer line is text, not an option that can be ticked and sent. */
    @Test
    public void feedbackFooterCannotBeChosen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackAdapter adapter = new FeedbackAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == FeedbackAdapter.TYPE_FOOTER) {
                RecyclerView.ViewHolder footer = adapter.createViewHolder(list, FeedbackAdapter.TYPE_FOOTER);
                adapter.bindViewHolder(footer, position);
                footer.itemView.performClick();
            }
        }
        assertTrue(adapter.getSelectedItems().isEmpty());
    }

    /** The fix tool's permission list follows the data its adapter is given after the list was set up. */
    @Test
    public void fixToolListFollowsNewPermissionData() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableListView list = new ExpandableListView(host);
        FixToolAdapter adapter = new FixToolAdapter(host);
        list.setAdapter(adapter);

        adapter.setData(Collections.singletonList("Calls"),
                Collections.<List<PermissionItemInfo>>singletonList(new ArrayList<>()));
        assertEquals(1, list.getCount());
    }
}
