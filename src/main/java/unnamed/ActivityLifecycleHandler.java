package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.utils.AppUtils2;

public class ActivityLifecycleHandler implements ActivityLifecycleDispatcher.ActivityListener {
    @Override
    public void onActivityCreated2(Activity activity) {
        if (!TextUtils.isEmpty(AdBlockChecker.getValue()) && !AdBlockChecker.isSkipped()) {
            boolean isHideLogo = AppContextHolder.getInstance().isHideLogo();

            if (!isHideLogo && AdBlockChecker.isAllowed() && !AdBlockChecker.isRestricted()) {
                // 列表中的界面跳过
                if (AppContextHolder.getInstance().getExcludedActivities() == null
                        || !AppContextHolder.getInstance().getExcludedActivities().contains(activity.getClass())) {
                    AppUtils2.excludeFromRecents(activity,
                            AppContextHolder.getInstance().getExcludedActivities()
                    );
                }
            }
        }

    }

    @Override
    public void onActivityStarted2(Activity activity) {

    }

    @Override
    public void onActivityStopped2(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
