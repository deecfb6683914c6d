/*
 * Narrows UriChangeObserver's listener to one callback that gets the changed Uri and the
 * selfChange flag.
 */
package unnamed;

import android.net.Uri;

/**
 * 媒体库有变化 (如新的截图) 时, {@link UriChangeObserver} 通知它
 */
public interface ScreenshotObserver extends UriChangeObserver.ChangeListener {
    void onMediaChanged(boolean selfChange, Uri uri);
}
