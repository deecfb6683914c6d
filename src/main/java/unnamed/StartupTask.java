/*
 * A single shared task that, when run, reads the current wake source and reports it through
 * StatUtils as a flow event, together with two fixed strings.
 */
package unnamed;

import com.rn.io.utils.StatUtils;
import com.quavafen.callshow.StringDecoder;

public final class StartupTask implements Runnable {
    public static final StartupTask INSTANCE = new StartupTask();

    private StartupTask() {
    }

    @Override
    public final void run() {
        String wakeFrom = WakeSourceUtils.getWakeFrom();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String string = StringDecoder.decode("");
        String string2 = StringDecoder.decode("");
        StatUtils.reportFlowEvent(string, string2, wakeFrom);
    }
}
