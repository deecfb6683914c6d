/*
 * create always stores the application context rather than the one passed in, so a helper built
 * from an activity does not keep that activity alive.
 */
package unnamed;

import android.content.Context;

/**
 * 推送渠道注册用到的上下文 (应用的 Context)
 */
public final class PushHelper {

    private final Context context;

    private PushHelper(Context context) {
        this.context = context;
    }

    public static PushHelper create(Context context) {
        return new PushHelper(context.getApplicationContext());
    }
}
