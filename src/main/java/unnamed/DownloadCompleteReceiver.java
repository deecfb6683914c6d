/*
 * Handles the end of a download. It clears the id and its name from the tracker's three
 * collections, then opens the downloaded file as an Android package when DownloadManager can give
 * a URI for it. Finally it calls DownloadTracker.release.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A download of DownloadTracker has ended: opens the downloaded package's installer, then lets the tracker go once it
 * tracks nothing more.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    final DownloadTracker tracker;

    DownloadCompleteReceiver(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // The name is removed from downloadNames and persistentNames only when the id was tracked.
        String name = tracker.idToName.remove(id);
        if (name != null) {
            tracker.downloadNames.remove(name);
            tracker.persistentNames.remove(name);
        }
        Uri uri = tracker.downloadManager != null ? tracker.downloadManager.getUriForDownloadedFile(id) : null;
        if (uri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, APK_MIME_TYPE);
            // Read permission lets the installer open the content URI, and NEW_TASK allows a start
            // from the tracker's context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                tracker.context.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Release runs on every broadcast, even for an unknown id or when no URI was found.
        DownloadTracker.release(tracker);
    }
}
