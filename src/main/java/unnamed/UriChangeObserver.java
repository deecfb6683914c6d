/*
 * Receives content-change notifications on the Handler passed to the constructor and passes each
 * non-null Uri, with its selfChange flag, to the registered listener.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {
    //interface
    interface ChangeListener{
    }

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Changes are dropped until setListener is called, and the listener must be a
        // ScreenshotObserver because any other ChangeListener fails this cast.
        if(listener!=null&&uri!=null) {
            ((ScreenshotObserver)listener).onMediaChanged(selfChange, uri);
        }
    }

}
