/*
 * Blinks the camera torch through TorchController on a pool thread, using static state that every
 * caller shares. startForKey checks the per-key switch and the do-not-disturb window, then calls
 * start with the stored settings. start counts uses per day in MMKV, sets up the torch on first
 * use, launches a BlinkTask and schedules resetTask to run after the timeout. stop and resetTask
 * clear running, which BlinkTask checks before each blink.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.MmkvStore;

import java.util.Calendar;
import java.util.Locale;

public class FlashLampTimer {
    private static boolean initialized = false;
    /**
     * Set by the caller and read on the blinking thread; clearing it ends the blink loop before
     * its next cycle.
     */
    public static boolean running = false;
    private static OnFinishListener finishListener;

    /**
     * Turns the torch off only while running is set, so a timeout that fires after stop or after
     * the blinks end changes nothing.
     */
    private static Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                running = false;
                TorchController.turnOffTorch();
            }
        }
    };

    /**
     * 中止
     */
    public static void stop() {
        ThreadPoolHelper.runOnWorkThread(resetTask);
        running = false;
        // Clearing the listener means a blink still in progress will not call onFinish after stop.
        finishListener = null;
        // 立即关闭
        TorchController.turnOffTorch();
    }

    public static void startForKey(String key) {
        if (!EventTracker.isSwitchOpen(key)) {
            return;
        }
        // With the "disturb" switch on, no blinking happens during the stored quiet time.
        if (EventTracker.isSwitchOpen("disturb") && CallSettingsStore.isDisturbTime()) {
            return;
        }
        start(
                CallSettingsStore.getFlashTimes(key),
                CallSettingsStore.getLightDuration(key),
                CallSettingsStore.getDarkDuration(key),
                0,
                null
        );
    }

    public static void start(
            // 闪光灯闪烁次数
            int flashTimes,
            // 单次亮闪持续时间(100ms)
            int lightDurationUnit,
            // 暗闪持续时间(100ms)
            int darkDurationUnit,
            int timeout,
            final OnFinishListener finish
    ) {
        // Compares today's year and day-of-year with those of the last recorded start. If they
        // differ, the daily count is removed, so it reads 1 after the first start of a new day.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        long lastMills = MmkvStore.getLong("flash_lamp_latest_day");
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(lastMills);
        int latestYear = calendar.get(Calendar.YEAR);
        int latestDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // 不是同一天
        if (currentYear != latestYear || currentDayOfYear != latestDayOfYear) {
            MmkvStore.remove("flash_lamp_count");
        }

        MmkvStore.putInt(
                "flash_lamp_count",
                MmkvStore.getInt("flash_lamp_count", 0) + 1
        );
        MmkvStore.putLong(
                "flash_lamp_latest_day",
                System.currentTimeMillis()
        );

        // A zero or negative timeout means the default of 20000 ms.
        if (timeout <= 0) {
            timeout = 20000;
        }

        if (!initialized) {
            initialized = true;
            TorchController.init(Utils.getApp());
        }

        running = true;
        finishListener = finish;
        ThreadPoolHelper.execute(new BlinkTask(Utils.getApp(),
                flashTimes,
                lightDurationUnit,
                darkDurationUnit));
        // As a safety limit, resetTask runs after timeout ms even if blinking is still going.
        ThreadPoolHelper.postDelayed(resetTask, timeout);
    }

    private static class BlinkTask implements Runnable {

        int times;
        int lightDuration;
        int darkDuration;

        public BlinkTask(Context context, int times, int lightDurationUnit, int darkDurationUnit) {
            this.times = times;
            // Durations come in units of 100 ms, and the light phase gets one extra unit: a light
            // unit of 2 and a dark unit of 3 give 300 ms on and 300 ms off.
            this.lightDuration = (lightDurationUnit + 1) * 100;
            this.darkDuration = darkDurationUnit * 100;
        }

        @Override
        public void run() {
            // Any Throwable, such as an interrupted sleep, ends the task without calling onFinish
            // or resetTask.
            try {
                // With no dark time the torch stays on in one stretch of times × lightDuration,
                // for example 5 × 300 = 1500 ms, and running is not checked during it.
                if (darkDuration == 0) {
                    TorchController.turnOnTorch();
                    Thread.sleep(lightDuration * times);
                    TorchController.turnOffTorch();
                } else {
                    for (int i = 0; i < times; i++) {
                        if (!running) {
                            break;
                        }
                        TorchController.turnOnTorch();
                        Thread.sleep(lightDuration);
                        TorchController.turnOffTorch();
                        Thread.sleep(darkDuration);
                    }
                }
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                // The torch is already off at this point; resetTask clears running so later calls
                // start from a clean state.
                ThreadPoolHelper.runOnWorkThread(resetTask);
            } catch (Throwable e) {
            }
        }
    }

    public interface OnFinishListener {
        /**
         * 停止闪烁后的回调
         */
        void onFinish();
    }
}
