/*
 * Opens the system downloads screen through the tracker's context when the broadcast arrives. The
 * incoming context and intent are ignored, and a failed launch is printed instead of being thrown
 * out of onReceive.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification of a running DownloadTracker download was clicked: opens the system's downloads list.
 */
final class DownloadClickReceiver extends BroadcastReceiver {
    final DownloadTracker tracker;

    DownloadClickReceiver(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // NEW_TASK is required because the start comes from a context that need not be an
        // Activity.
        downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            tracker.context.startActivity(downloads);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
