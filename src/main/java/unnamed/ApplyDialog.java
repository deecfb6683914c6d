/*
 * Confirms a video wallpaper in a dialog that lives in its own activity. show checks the file,
 * saves the path and sound flag with VideoWallpaperService, keeps the listener in a static field,
 * then starts this activity for a result. onCreate copies that listener before showing OK and
 * Cancel. Cancel, back, or OK with no listener just finishes the page. onDestroy clears the static
 * listener so a closed page does not keep it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.io.File;

/**
 * 视频壁纸的应用确认页: 以透明页面打开 (startActivityForResult, requestCode 由调用方给),
 * 确认后把本页交给调用方的 ActionListener 去设置壁纸并带结果关闭
 */
public class ApplyDialog extends Activity {

    public interface ActionListener {
        void onActionApply(Activity activity);

        void onError(String msg);
    }

    private static ActionListener sListener;

    public static void show(String videoPath, boolean withSound, Activity activity, int requestCode,
                            ActionListener listener, int type) {
        if (videoPath == null || !new File(videoPath).exists()) {
            // A null or missing path is passed to onError as the message itself, and nothing is
            // saved or started.
            listener.onError(videoPath);
            return;
        }
        VideoWallpaperService.saveVideo(videoPath, withSound);
        sListener = listener;
        activity.startActivityForResult(new Intent(activity, ApplyDialog.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionListener listener = sListener;
        new AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // On OK the listener gets this activity and is left to finish it; this
                        // class does not finish the page on this path.
                        listener.onActionApply(this);
                    } else {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sListener = null;
    }
}
