/*
 * Checks a JSON command string for a decoded key holding a matching decoded value. On a match it
 * opens the main activity class configured in SdkBootstrap's scene parameters and claims the
 * command by returning true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

public class MainActivityLauncherHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String str) {
        try {
            String string = new JSONObject(str).optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(string) && string.equals(StringDecoder.decode(""))) {
                if (!(SdkBootstrap.getSceneParams() == null || SdkBootstrap.getSceneParams().getMainActivityClass() == null)) {
                    Intent intent = new Intent(context, SdkBootstrap.getSceneParams().getMainActivityClass());
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
                    // the given context is not an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
                for (int i = 0; i < 10; i++) {
                }
                return true;
            }
        } catch (Exception unused) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
