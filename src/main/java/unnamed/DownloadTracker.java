/*
 * Queues file downloads through the system DownloadManager off the main thread, and keeps name
 * lists that decide when the tracker may tear itself down. A lazily created singleton registers
 * two broadcast receivers on the application context in its constructor. release unregisters them
 * and clears the singleton only when both name lists are empty. downloadAsync starts a thread that
 * calls enqueueDownload, which records the queued id against the caller's file name or, on
 * failure, posts a toast to the main thread.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * tracker.
     */
    private static volatile DownloadTracker instance = null;

    /**
     * Application context, so the long-lived singleton and its receivers do not hold on to an
     * activity.
     */
    Context context;
    DownloadManager downloadManager;
    /**
     * Names of downloads queued here; this list and persistentNames must both be empty before
     * release tears anything down. Synchronized because names are added on background threads.
     */
    List<String> downloadNames;
    List<String> persistentNames;
    /**
     * Maps ids returned by DownloadManager.enqueue to the caller's file name.
     */
    ConcurrentHashMap<Long, String> idToName;
    private BroadcastReceiver completeReceiver;
    private BroadcastReceiver clickReceiver;

    private DownloadTracker(Context context) {
        this.context = context.getApplicationContext();
        downloadNames = Collections.synchronizedList(new ArrayList<>());
        persistentNames = Collections.synchronizedList(new ArrayList<>());
        idToName = new ConcurrentHashMap<>();

        completeReceiver = new DownloadCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        // Registered on the application context, so both receivers stay active until release
        // unregisters them.
        this.context.registerReceiver(completeReceiver, intentFilter);
        clickReceiver = new DownloadClickReceiver(this);
        this.context.registerReceiver(clickReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * The context argument matters only on the call that creates the instance; later calls ignore
     * it.
     */
    public static DownloadTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker(context);
                }
            }
        }

        DownloadTracker tracker = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tracker;
    }

    private void enqueueDownload(final String packageName, String downloadUrl, String fileName, boolean showNotice) {
        // Looked up on the first download and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }

        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            String name = packageName;
            // A null package name falls back to the current millisecond timestamp as the file
            // name; the check below then appends the suffix if it is missing.
            if (name == null) {
                name = String.valueOf(System.currentTimeMillis());
            }
            if (!name.endsWith(StringDecoder.decode(""))) {
                name = name + StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, name);
            // A null package name yields an empty prefix here rather than the text "null".
            request.setDescription((packageName != null ? packageName : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            //加入下载队列
            long id = downloadManager.enqueue(request);
            // Downloads with a null or empty fileName are queued but never tracked, so they never
            // hold off release.
            if (!TextUtils.isEmpty(fileName)) {
                idToName.put(id, fileName);
                downloadNames.add(fileName);
                // showNotice additionally records the name in persistentNames, the second list
                // release waits on.
                if (showNotice) {
                    persistentNames.add(fileName);
                }
            }
        } catch (Exception e) {
            // This runs on a background thread, so a failure such as an unparsable URL or a
            // rejected enqueue is reported by posting the toast to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, packageName + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Unregisters the receivers and drops the singleton once nothing is tracked any more
    static void release(DownloadTracker downloadTracker) {
        // If either list still holds a name, the call leaves the receivers and the singleton
        // untouched.
        if (downloadTracker.downloadNames.isEmpty() && downloadTracker.persistentNames.isEmpty()) {
            downloadTracker.context.unregisterReceiver(downloadTracker.completeReceiver);
            downloadTracker.context.unregisterReceiver(downloadTracker.clickReceiver);
            downloadTracker.downloadNames.clear();
            downloadTracker.persistentNames.clear();
            downloadTracker.idToName.clear();
            // With the singleton cleared, the next getInstance builds a fresh tracker and
            // registers new receivers.
            instance = null;
            for (int i = 0; i < 10; i++) {}
        }
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns at once; each call spawns a new thread rather than using a pool, and enqueue errors
     * surface only as the toast.
     */
    public void downloadAsync(final String packageName, final String downloadUrl, final String fileName, final boolean showNotice) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(packageName, downloadUrl, fileName, showNotice);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }).start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
