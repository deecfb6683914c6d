/*
 * Robolectric tests for the JiGuang category grid, video list and video page. setUp starts
 * utilcode and MMKV, registers the activity manager under an extra service name, and builds a
 * fresh FragmentActivity host. The first test adds the grid fragment to the host, fills its
 * adapter with three themes and taps the third. It then builds the video list from the started
 * intent and checks its pager's size and position. The second test adds a video page, detaches and
 * reattaches it so its view is rebuilt, and counts the player container's children both times.
 */
package com.xm.yangguangnewcallshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment;
import com.tencent.mmkv.MMKV;
import com.xm.yangguangnewcallshow.activity.JiGuangVideoListActivity;
import com.xm.yangguangnewcallshow.fragment.JiGuangCategoryDetailFragment;
import com.xm.yangguangnewcallshow.fragment.JiGuangVideoDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A tap in a JiGuang category's grid opens the video list on that category's themes, at the tapped one; its pages play. */
@RunWith(RobolectricTestRunner.class)
public class JiGuangCategoryToVideoListTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        // the app's Glide module asks for the activity manager by a hidden name ("")
        shadowOf(app).setSystemService("", app.getSystemService(ActivityManager.class));
        // A new host is built for each test, so fragments added in one test do not carry into the
        // next.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void tappedThemeOpensTheVideoListAtIt() {
        JiGuangCategoryDetailFragment grid = new JiGuangCategoryDetailFragment();
        // commitNow adds the fragment at once, so requireView below already has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();

        List<ThemeData> themes = new ArrayList<>();
        for (String id : new String[]{"101", "102", "103"}) {
            ThemeData theme = new ThemeData();
            theme.setId(id);
            themes.add(theme);
        }
        RecyclerView rv = grid.requireView().findViewById(R.id.rv_content);
        ((BaseFakeCategoryDetailListAdapter) rv.getAdapter()).setData(themes);
        // Draining the looper lets the RecyclerView lay out the new data. Before layout,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the third theme, id "103".
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Robolectric only records the intent from startActivity, so the test builds the list
        // activity itself from that intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JiGuangVideoListActivity.class.getName(), next.getComponent().getClassName());
        JiGuangVideoListActivity list = Robolectric.buildActivity(JiGuangVideoListActivity.class, next).setup().get();
        ViewPager2 pager = list.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The pager is expected to hold all three themes of the category and to start at 2, the
        // tapped position.
        assertEquals(2, pager.getCurrentItem());
    }

    /** A video page whose view is made again (back from the back stack) shows its player again. */
    @Test
    public void aRecreatedVideoPageShowsItsPlayerAgain() {
        JiGuangVideoDetailFragment page = new JiGuangVideoDetailFragment();
        // The page is given an empty ThemeData before it is added, so it has a theme to build
        // from.
        BaseFakeVideoDetailFragment.Companion.putThemeData(page, new ThemeData());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, ((ViewGroup) page.requireView().findViewById(R.id.video_container)).getChildCount());

        // Detaching destroys the fragment's view and attaching creates a new one, so the second
        // count is read from the rebuilt container.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, ((ViewGroup) page.requireView().findViewById(R.id.video_container)).getChildCount());
    }
}
