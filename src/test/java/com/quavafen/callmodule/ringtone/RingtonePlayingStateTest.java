/*
 * Drives RingtonePlayingViewModel against Robolectric's shadow media player. Songs are ThemeData
 * items whose URLs are registered with the shadow, so playback can prepare. State is read from
 * LiveData after idling the main looper. A list holding only an ad checks that next and previous
 * return.
 */
package com.quavafen.callmodule.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.quavafen.callmodule.data.model.Advertisement;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.PlayingState;
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ringtone preview player: playing a song marks its list as playing, pausing stops it, resuming plays again;
 * skipping passes over ads, and a list of ads alone has nothing to skip to.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtonePlayingStateTest {

    /**
     * Builds a playable list item; songName has no setter in use, so it is set by reflection.
     */
    private static ThemeData song(String name) {
        ThemeData theme = new ThemeData();
        ReflectionHelpers.setField(theme, "songName", name);
        theme.setVideoUrl("file:///" + name + ".mp3");
        // Registers the URL with a 30000 ms duration and no preparation delay; an unregistered
        // source makes the shadow player fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theme.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        return theme;
    }

    /**
     * LiveData posts arrive through the main looper, so it is idled before each read.
     */
    private static PlayingState state(RingtonePlayingViewModel vm) {
        shadowOf(Looper.getMainLooper()).idle();
        return vm.getPlayingState().getValue();
    }

    @Test
    public void playPauseAndResumeFollowTheList() {
        RingtonePlayingViewModel vm = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        ThemeData first = song("a");
        ThemeData second = song("b");
        // Category 7, with the list starting at position 0.
        vm.updateThemes(7, Arrays.asList(first, second), 0, false);

        vm.playTheme(7, first);
        PlayingState playing = state(vm);
        assertTrue(playing.isPlaying());
        assertEquals(7, playing.getCategoryId());
        assertEquals("a", vm.getSongName().getValue());

        vm.pausePlayback();
        assertFalse(state(vm).isPlaying());
        // Pausing keeps the category of the list that was playing.
        assertEquals(7, state(vm).getCategoryId());

        vm.resumePlayback();
        assertTrue(state(vm).isPlaying());

        // From position 0 the next item is 1, and the song name follows it.
        vm.playNextThemeNow();
        assertEquals(1, state(vm).getPosition());
        assertEquals("b", vm.getSongName().getValue());
    }

    @Test
    public void nextOrPreviousSongOfAListOfAdsAloneReturns() throws Exception {
        RingtonePlayingViewModel vm = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        ThemeData ad = new ThemeData();
        ad.setAdvertisement(new Advertisement("ad-1"));
        // The only item is an ad, so there is no song to move to.
        vm.updateThemes(8, Arrays.asList(ad), 0, false);

        // The skip runs on its own thread: if it never returns, isAlive stays true after the 5 s
        // join and the test fails instead of hanging, while the daemon flag stops that thread from
        // holding the JVM.
        Thread next = new Thread(vm::playNextThemeNow);
        next.setDaemon(true);
        next.start();
        next.join(5000);
        assertFalse(next.isAlive());

        // Same check for moving backwards.
        Thread previous = new Thread(vm::playPreviousTheme);
        previous.setDaemon(true);
        previous.start();
        previous.join(5000);
        assertFalse(previous.isAlive());
    }
}
