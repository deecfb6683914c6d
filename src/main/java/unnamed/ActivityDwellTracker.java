/*
 * Measures how long the user stays in the app once a target activity has been resumed, and reports
 * that time with a per-day count. onActivityResumed creates the timer on the first resume of the
 * target activity and starts a session by setting sessionStartTime. onPageEvent with event type 0
 * marks the session for reset and pauses the timer, and the next resume applies that reset.
 * TickTask, handed to the timer, reports through flushAndReport and then posts resetSession to the
 * UI thread. dailyCount and lastDayOfYear are stored in prefs and start again when the day of year
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.EventReportTask;

import java.util.Calendar;

public class ActivityDwellTracker {


	public static final String DEFAULT_KEY = StringDecoder.decode("");
	/**
	 * Substrings matched against an activity's simple name; the static block leaves it empty, so
	 * no activity is excluded.
	 */
	public static final String[] excludedActivityNames;
	private SharePrefenceUtils prefs;
	// 当前目标Activity的全名
	private final String targetActivityName;
	// 计时器
	private CountdownTimer timer;
	// 当前会话开始时间
	private long sessionStartTime;
	// 当前会话持续时间（毫秒）
	private long durationMillis;
	// 今天已记录的次数
	private int dailyCount;
	// 最后记录的日期
	private int lastDayOfYear;
	// 重置任务的Runnable对象
	private final Runnable tickRunnable;
	// 是否需要重置会话
	private boolean pendingReset;

	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		excludedActivityNames = new String[0];
	}

	/**
	 * Loads the saved count and day. If the stored day differs from today, the count drops to 0 in
	 * memory only, until saveState writes it.
	 */
	public ActivityDwellTracker(String targetActivityName) {
		// 初始化目标Activity名称和重置任务
		this.targetActivityName = targetActivityName;
		// Runs resetSession after each tick's report, through ThreadUtils.runInUIThread.
		this.tickRunnable = this::resetSession;
		this.sessionStartTime = 0;
		this.durationMillis = 0;
		this.pendingReset = false;

		// 实例化SharPrefenceUtils对象
		prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
		dailyCount = prefs.getInt(StringDecoder.decode(""));
		lastDayOfYear = prefs.getInt(StringDecoder.decode(""));

		// 获取今天的日期
		Calendar calendar = Calendar.getInstance();
		int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

		// 检查是否需要重置dailyCount
		if (lastDayOfYear != currentDayOfYear) {
			dailyCount = 0;
			lastDayOfYear = currentDayOfYear;
		}
	}

	private int getDurationSeconds() {
		// Integer division truncates, so 59999 ms gives 59 seconds.
		int seconds = (int) (durationMillis / 1000);
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return seconds;
	}

	private void saveState() {


		prefs.putInt(StringDecoder.decode(""), dailyCount);
		prefs.putInt(StringDecoder.decode(""), lastDayOfYear);
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	private long computeElapsedMillis() {
		long elapsed = System.currentTimeMillis() - sessionStartTime;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return elapsed;
	}

	/**
	 * Called by TickTask. updateDailyCount(false) only rolls the count over to 1 on a new day and
	 * never increments it. State is saved before the report task is built, so the stored values
	 * match those sent. The task receives the duration and count as they are at submission, before
	 * the later reset zeroes durationMillis.
	 */
	static void flushAndReport(ActivityDwellTracker eventTracker) {
		eventTracker.durationMillis = eventTracker.computeElapsedMillis();
		eventTracker.updateDailyCount(false);
		eventTracker.saveState();
		CommonCachedExecutors.runInThread(new EventReportTask(eventTracker.durationMillis, eventTracker.dailyCount));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Uses contains, not equality, so an entry "Main" would exclude "MainActivity". An empty array
	 * always yields false.
	 */
	private boolean isExcludedActivity(String activityName) {

		for (String excludedName : excludedActivityNames) {
			if (activityName.contains(excludedName)) {
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
				return true;
			}
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return false;
	}

	/**
	 * The timer is only assigned in onActivityResumed and never set back to null, so once started
	 * this stays true.
	 */
	private boolean isTimerRunning() {
		boolean running = this.timer != null;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return running;
	}

	/**
	 * On the same day the count rises only for a reset-task call. On a different day it becomes 1
	 * whatever the flag, so the first stop of a new day stores 1.
	 */
	private void updateDailyCount(boolean isResetTask) {

		Calendar calendar = Calendar.getInstance();
		int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

		if (lastDayOfYear == currentDayOfYear) {
			if (isResetTask) {
				dailyCount++;
			}
		} else {
			dailyCount = 1;
			lastDayOfYear = currentDayOfYear;
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	private boolean isTargetActivity(Activity activity) {
		// Compares the fully qualified canonical name, while exclusion checks use the simple name.
		boolean matches = activity.getClass().getCanonicalName().equals(targetActivityName);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return matches;
	}

	/**
	 * Ignored until the timer exists. Every event refreshes durationMillis. Event type 0 from an
	 * activity that is not excluded sets pendingReset and pauses the timer. Excluded activities
	 * return before pausing.
	 */
	public void onPageEvent(Activity activity, int eventType) {

		if (!isTimerRunning()) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		this.durationMillis = computeElapsedMillis();
		// 每次页面状态变化都更新durationMillis
		if (eventType == 0) {

			if (isExcludedActivity(activity.getClass().getSimpleName())) {
				StringDecoder.decode("");
				activity.getClass().getSimpleName();
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
				return;
			}

			StringDecoder.decode("");
			this.pendingReset = true;  // 标记为待重置
			this.timer.pause();
		}

		// 在每次页面状态变化完成后记录当前的持续时间
		StringDecoder.decode("");
		int durationSeconds = getDurationSeconds();
		StringDecoder.decode("");
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public void onActivityResumed(Activity activity) {

		// The timer is created once, and only for the target activity. After that, resumes of any
		// activity pass the check below.
		if (this.timer == null && isTargetActivity(activity)) {
			this.timer = new CountdownTimer();
			this.timer.schedule(new TickTask(), 60000, 180000);  // 1分钟后开始，每3分钟重复
			StringDecoder.decode("");
		}

		if (isTimerRunning()) {
			StringDecoder.decode("");
			// A leave recorded by onPageEvent is applied here. resetSession clears the flag and
			// zeroes sessionStartTime, so the branch below starts a fresh session.
			if (this.pendingReset) {
				resetSession();
			}
			// A session already running only gets its duration refreshed.
			if (this.sessionStartTime != 0) {
				// 更新durationMillis
				this.durationMillis = computeElapsedMillis();
				StringDecoder.decode("");
				int durationSeconds = getDurationSeconds();
				StringDecoder.decode("");
			} else {


				//排除在列表里的activity，不进行计时计算
				String activityName = activity.getClass().getSimpleName();

				if (isExcludedActivity(activityName)) {
					StringDecoder.decode("");
					return;
				}

				// The start time is set before the paused timer resumes, so the next tick measures
				// from this resume.
				this.sessionStartTime = System.currentTimeMillis();
				if (timer != null) {
					timer.resume();
				}

				StringDecoder.decode("");
			}
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * With a pending leave, it zeroes the start so the next resume opens a new session. Otherwise,
	 * as after a tick, it restarts the clock from now, so each report covers only the time since
	 * the previous one.
	 */
	public void resetSession() {
		StringDecoder.decode("");

		if (this.pendingReset) {

			// 仅在用户离开Activity后重置
			this.pendingReset = false;
			this.sessionStartTime = 0;
		} else {


			// 否则，重置sessionStartTime为当前时间
			this.sessionStartTime = System.currentTimeMillis();
		}
		// 重置持续时间
		this.durationMillis = 0;
		for (int i = 0; i < 10; i++) {}
		for (int j = 0; j < 10; j++) {}
	}

	/**
	 * Only the target activity's stop counts. It adds one for today, or sets 1 on a new day, and
	 * persists immediately.
	 */
	public void onActivityStopped(Activity activity) {
		if (!isTargetActivity(activity)) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		updateDailyCount(true);
		saveState();
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	private class TickTask implements Runnable {

		TickTask() {
		}

		@Override
		public void run() {
			// The report must come before the posted reset, because the reset zeroes
			// durationMillis.
			ActivityDwellTracker.flushAndReport(ActivityDwellTracker.this);
			ThreadUtils.runInUIThread(ActivityDwellTracker.this.tickRunnable);
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
		}
	}
}
