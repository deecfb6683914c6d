/*
 * Runs a transition in front of a rewarded video ad: showTransitionIfNeed opens a watch-ad dialog,
 * loads the ad through an AdWorker and shows it once loaded, and dismissRunnable then closes the
 * dialog, notifies the listener and destroys the worker. One process-wide instance holds this
 * state, so each accepted call replaces the dialog, worker, request and listener of the previous
 * one. A finished reward leads to a reward request and then a winning dialog.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {

    /**
     * Volatile so that the double-checked lock in getIns hands other threads a fully built
     * instance.
     */
    private static volatile VideoAdTransitionController instance;

    private AdWorker adWorker;

    private VideoAdTransitionController() {
    }

    private WatchAdDelegateDialog watchAdDialog;

    /**
     * Time of the last accepted call; it drives both the 2000 ms throttle and the remaining wait
     * before a loaded ad is shown.
     */
    long lastShowTime;

    /**
     * When set, onAdLoaded shows the ad at once instead of waiting out the 2000 ms window; it is
     * cleared on every accepted call.
     */
    boolean pendingAdShow = false;

    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    /**
     * Kept after the call so requestAndShowReward can pass the same request to the winning dialog.
     */
    SceneAdRequest adRequest;

    private TransitionDismissListener dismissListener;

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, TransitionDismissListener listener) {
        // A call within 2000 ms of the last accepted one is dropped, and its listener is never
        // stored or called.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        pendingAdShow = false;
        dismissListener = listener;
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            // Without an ad id no worker is created, and the dialog is closed by the dismiss
            // runnable after 2000 ms.
            if (TextUtils.isEmpty(bean.getAdId())) {
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            } else {
                adRequest = bean.getAdRequest();
                final Activity activity = (Activity) context;
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new AdListenerAdapter() {

                    @Override
                    public void onRewardFinish() {
                        VideoAdTransitionController.this.requestAndShowReward();
                    }

                    @Override
                    public void onAdClosed() {
                        dismissRunnable.run();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        dismissRunnable.run();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (pendingAdShow) {
                            showAdRunnable.runWithContext(activity);
                        } else {
                            // Keeps the ad from appearing before 2000 ms have passed since the
                            // call. Example: loaded 500 ms after lastShowTime, the task is posted
                            // with a 1500 ms delay.
                            ThreadUtils.runInUIThreadDelayed(new RunWithContextTask(this, activity),
                                    2000 - (System.currentTimeMillis() - lastShowTime));
                        }
                    }
                });
                adWorker.load();
            }
            String source = StringDecoder.decode("");
            if (TextUtils.equals(source, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(bean);
            } else if (TextUtils.equals(source, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(bean);
            } else {
                // With no dialog shown, an ad id means the ad appears as soon as it loads;
                // otherwise dismissal is posted straight away.
                if (!TextUtils.isEmpty(bean.getAdId())) {
                    pendingAdShow = true;
                } else {
                    ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Without an Activity no dialog or worker is created, and dismissal is posted with no
            // delay.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
    }

    /**
     * The private constructor limits subclasses to this class. runWithContext stores the activity
     * weakly before running, so run reads it through the reference and the controller does not
     * hold the activity strongly.
     */
    abstract static class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        private RunnableWithContext() {
        }

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            // Skips showing when no worker exists or the activity has been collected.
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
        }
    };


    /**
     * The dialog and listener are cleared after use, so the listener fires at most once per
     * accepted call even when both close and failure paths run; the worker is destroyed but its
     * field is kept.
     */
    Runnable dismissRunnable = () -> {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
    };


    public interface TransitionDismissListener {
        void dismiss();
    }

    /**
     * 金豆激励金豆领取
     */
    private void requestAndShowReward() {
        // Only a non-null config produces a winning dialog, which shows its coin amount with the
        // stored adRequest; a failure shows nothing.
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                if (jindouFloatConfig != null) {
                    GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
                    dialogBean.setReward(jindouFloatConfig.getCoin());
                    dialogBean.setIsShowMoreBtn(1);
                    dialogBean.setMoreBtnJumpType(-1);
                    dialogBean.setMoreBtnText(StringDecoder.decode(""));
                    dialogBean.setFlowPosition(StringDecoder.decode(""));
                    dialogBean.setIsShowAd(1);

                    SdkBootstrap.showWinningDialog(dialogBean, adRequest);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
            }
        });
    }

}
