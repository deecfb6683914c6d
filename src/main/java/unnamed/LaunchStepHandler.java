/*
 * Reads the launch string as JSON. When its type field matches the expected value and it carries a
 * params object, it starts the activity whose class name is given in params. Every failure returns
 * false, whether it is bad JSON, an unknown class or a failed start, and the chain treats that as
 * not handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 启动链的一环: 启动 json 指明本应用的一个页面 (类名) 时打开它
 */
public class LaunchStepHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String launch) {
        try {
            JSONObject json = new JSONObject(launch);
            String type = json.optString(StringDecoder.decode(""));
            JSONObject params = json.optJSONObject(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode("")) || params == null) {
                return false;
            }
            Intent intent = new Intent(context, Class.forName(params.optString(StringDecoder.decode(""))));
            // NEW_TASK is needed because context may not be an activity, and starting an activity
            // from a non-activity context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
