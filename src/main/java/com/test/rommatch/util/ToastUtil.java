package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AppInfo;
import unnamed.EventTracker;

public class ToastUtil {
    private static Toast toast;
    private static boolean dismissed;
    private static long lastShowTime;
    private static boolean htmlPending;
    private static boolean isBlocked;
    private static Handler handler;
    private static Runnable repeatToastRunnable;
    private static Runnable dismissRunnable;

    static {
        if (PermissionManager.getInstance().getAppContext() != null) {
            toast = new Toast(PermissionManager.getInstance().getAppContext());
            GuideToastView guideToastView = new GuideToastView(PermissionManager.getInstance().getAppContext());
            guideToastView.setLogo(AppInfo.getAppIcon(PermissionManager.getInstance().getAppContext(), PermissionManager.getInstance().getAppContext().getPackageName()));
            toast.setView(guideToastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        dismissed = false;
    }

    public static void cancelAll() {
        if (handler != null && repeatToastRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            handler.removeCallbacks(repeatToastRunnable);
        }

        dismissRunnable = null;
        handler = null;
        repeatToastRunnable = null;
        dismissed = true;
    }

    public static void scheduleToast(final CharSequence message, final boolean isHtml) {
        dismissed = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // a new message replaces the one that is repeating, and its own minute starts
        handler.removeCallbacks(repeatToastRunnable);
        handler.removeCallbacks(dismissRunnable);
        // Re-shows the toast until cancelled
        repeatToastRunnable = new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    showToast(message, isHtml);
                    handler.postDelayed(repeatToastRunnable, 5050);
                }
            }
        };
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    cancelAll();
                }
            };
        }
        handler.postDelayed(repeatToastRunnable, 1600);
        handler.postDelayed(dismissRunnable, 60000);
    }

    public static void showHtmlTip(boolean force) {
        if (dismissed) {
            return;
        }
        if (force) {
            htmlPending = true;
        }
        if (!htmlPending || isBlocked) {
            return;
        }
        final String htmlText;

        if (RomDetector.isRom(RomDetector.fallbackTag)) {
            htmlText = StringDecoder.decode(
                    "")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + PermissionManager.getInstance().getAppContext().getResources().getString(R.string.app_name)
                    + StringDecoder.decode("");
        } else if (RomDetector.isFallbackRomAtLeastQ() && RomDetector.isFallbackRomAtLeastO()) {
            htmlText = StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + PermissionManager.getInstance().getAppContext().getResources().getString(R.string.accessibility_name)
                    + StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("");
        } else {
            htmlText = StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + EventTracker.toText(PermissionManager.getInstance().getTypeId())
                    + StringDecoder.decode("")
                    + PermissionManager.getInstance().getAppContext().getResources().getString(R.string.app_name)
                    + StringDecoder.decode("");
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }


        handler.postDelayed(() -> showTextToast(Html.fromHtml(htmlText)), 1600);
    }

    public static void showToast(CharSequence message, boolean showAnother) {
        if (toast == null) {
            return;
        }
        if (dismissed) {
            return;
        }
        // Show at most once every 5 seconds
        long startTime = System.currentTimeMillis();
        if (startTime - lastShowTime > 5000) {
            lastShowTime = startTime;
        } else {
            return;
        }

        if ((StringDecoder.decode(""))
                .equals(message.toString())) {
            final GuideToastView guideToastView = (GuideToastView) toast.getView();
            guideToastView.advanceStep();
        } else {
            ((GuideToastView) toast.getView()).setContent(message);
            ((GuideToastView) toast.getView()).showLayoutVariant(showAnother);
        }
        toast.setGravity(Gravity.TOP, 0, EventTracker.dpToPx(140));
        toast.show();
    }

    public static void disableToasts() {
        isBlocked = true;
    }

    public static void showCustomToast(CharSequence message) {
        if (PermissionManager.getInstance().getAppContext() == null) return;
        if (dismissed) {
            return;
        }
        LayoutInflater inflater =
                LayoutInflater.from(PermissionManager.getInstance().getAppContext());
        View layout = inflater.inflate(R.layout.toast_mine_sync, null);
        TextView textView = layout.findViewById(R.id.tv_message);
        textView.setText(message);
        Toast toast = new Toast(PermissionManager.getInstance().getAppContext());
        int height = ((WindowManager) PermissionManager.getInstance().getAppContext().getSystemService(StringDecoder.decode("")))
                .getDefaultDisplay()
                .getHeight();

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showPermissionToast() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (PermissionManager.getInstance().getAppContext() == null) return;

                LayoutInflater inflater =
                        LayoutInflater.from(PermissionManager.getInstance().getAppContext());
                int id = -1;
                switch (PermissionManager.getInstance().getTypeId()) {
                    case 1:
                        id = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        id = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        id = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        id = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        id = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        id = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        id = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        id = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        id = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        id = R.layout.toast_auto_permissioning;
                        break;
                }

                View layout = inflater.inflate(id, null);
                DisplayMetrics dm =
                        PermissionManager.getInstance().getAppContext().getResources().getDisplayMetrics();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (dm.widthPixels, dm.heightPixels + 100);
                layout.findViewById(R.id.root).setLayoutParams(layoutParams);
                layout.requestLayout();

                Toast toast = new Toast(PermissionManager.getInstance().getAppContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                if (ToastUtil.toast != null) {
                    ToastUtil.toast.cancel();
                }
                toast.show();
            }
        });
    }

    public static void showTextToast(CharSequence message) {
        if (toast == null) {
            return;
        }
        showToast(message, false);
    }

    public static void resetState() {
        htmlPending = false;
        isBlocked = false;
    }
}
