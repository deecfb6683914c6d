/*
 * Callback for an activity hook: it forwards each started or finished Intent to
 * AdSdkLauncher.reportIntent with a decoded label and does nothing at the prepare stage.
 */
package unnamed;

import android.content.Intent;

import com.rn.io.utils.ActivityHookHelper;
import com.quavafen.callshow.StringDecoder;

final class IntentHandler implements ActivityHookHelper.IntentCallback {
    @Override
    public void onIntentPrepare(Intent intent) {

    }

    @Override
    public void onIntentStart(Intent intent) {
        AdSdkLauncher.reportIntent(intent, StringDecoder.decode(""));
    }

    @Override
    public void onIntentFinish(Intent intent) {
        AdSdkLauncher.reportIntent(intent, StringDecoder.decode(""));
    }
}
