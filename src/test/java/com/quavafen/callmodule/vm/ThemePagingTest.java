package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.AppSwitch;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme detail page pages through a category: the list page's themes are reused without a request, and each
 * next-page request moves the page cursor once, never while one is loading or after the last page; a failed one
 * gives its page back and lets the next go out for that page again, and so does the theme grid's.
 * Answers reach the view models on the main looper, which the test runs only when it reads the result.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePagingTest {

    private ThemeShowViewModel viewModel;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the local host setting (its key is hidden, here empty) points the requests at this machine
        AppSwitch.setEnabled(true);
        MmkvStore.putString("", "http://127.0.0.1:9/");
        viewModel = new ThemeShowViewModel();
        viewModel.setClassId("12");
    }

    @After
    public void tearDown() {
        ThemeListViewModel.Companion.getCachedThemeList().clear();
        AppSwitch.setEnabled(false);
    }

    private static void await(Job job) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!job.isCompleted() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(job.isCompleted());
    }

    private static void awaitAnswer(BooleanSupplier loading) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (loading.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(loading.getAsBoolean());
    }

    @Test
    public void detailPageShowsTheListPagesThemesWithoutFetching() throws Exception {
        ThemeData first = new ThemeData();
        first.setId("1");
        ThemeData second = new ThemeData();
        second.setId("2");
        ThemeListViewModel.Companion.getCachedThemeList().addAll(Arrays.asList(first, second));

        await(viewModel.getThemeList(false));
        shadowOf(Looper.getMainLooper()).idle();

        List<ThemeData> shown = viewModel.getThemeListLiveData().getValue();
        assertEquals(Arrays.asList(first, second), shown);
        assertEquals(1L, viewModel.getPageCursor());
    }

    @Test
    public void aThemeIsFoundAmongItemsOfOtherKindsAndInASetByItsId() {
        ThemeData theme = new ThemeData();
        theme.setId("1");
        assertEquals(1, Arrays.asList("an ad slot", theme).indexOf(theme));

        ThemeData sameTheme = new ThemeData();
        sameTheme.setId("1");
        assertTrue(new HashSet<>(Arrays.asList(theme)).contains(sameTheme));
    }

    @Test
    public void nextPageMovesTheCursorOncePerRequestAndStopsAtTheLastPage() throws Exception {
        await(viewModel.getNextPageThemeList());
        assertEquals(2L, viewModel.getPageCursor());
        assertTrue(viewModel.isLoading());

        // the first request has not been answered: no second request, the cursor stays
        await(viewModel.getNextPageThemeList());
        assertEquals(2L, viewModel.getPageCursor());

        // the backend is down: the failure ends the load and the next request goes out for the same page
        awaitAnswer(viewModel::isLoading);
        assertEquals(1L, viewModel.getPageCursor());
        await(viewModel.getNextPageThemeList());
        assertEquals(2L, viewModel.getPageCursor());
        awaitAnswer(viewModel::isLoading);

        viewModel.setHasNextPage(false);
        await(viewModel.getNextPageThemeList());
        assertEquals(1L, viewModel.getPageCursor());
        assertFalse(viewModel.isLoading());
    }

    @Test
    public void themeGridAsksForTheNextPageAgainOnceTheLastIsAnswered() throws Exception {
        ThemeListViewModel grid = new ThemeListViewModel();
        int page = ThemeListViewModel.Companion.getCurrentCategoryId();
        await(grid.getNextPageThemeList());
        assertTrue(grid.isLoadingNextPage());

        // the backend is down: the failure ends the load and the next request goes out for the same page
        awaitAnswer(grid::isLoadingNextPage);
        await(grid.getNextPageThemeList());
        assertEquals(page + 1, ThemeListViewModel.Companion.getCurrentCategoryId());
        awaitAnswer(grid::isLoadingNextPage);
        assertEquals(page, ThemeListViewModel.Companion.getCurrentCategoryId());
    }
}
