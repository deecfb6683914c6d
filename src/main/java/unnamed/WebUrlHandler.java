/*
 * Chain handler that reads its url argument as a JSON command. If the JSON has the expected
 * handler key and a params object, it copies many params fields into Intent extras and starts one
 * of two web view activities. It returns true only after starting the activity. Non-JSON input, a
 * wrong or empty key, missing params or any thrown exception lead to false, so the chain can try
 * other handlers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebUrlHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        try {
            // Input that is not a JSON object makes this throw. The catch below then turns that
            // into a false result.
            JSONObject jsonObject = new JSONObject(url);
            String handlerKey = jsonObject.optString(StringDecoder.decode(""));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
            // All three checks must pass: a non-empty key, equal to the expected key, and a params
            // object present.
            if (!TextUtils.isEmpty(handlerKey) && handlerKey.equals(StringDecoder.decode(""))
                    && params != null) {
                // optInt falls back to 0, so a missing style leads to CommonWebViewActivity.
                int style = params.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), style);
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                // Kept in a local because it is used three times: as its own extra, in the ad path
                // and in the launch extras.
                String launchValue = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), launchValue);
                // Absent boolean fields get the default shown with each one, and absent string
                // fields become empty strings, so every extra is always set.
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""),
                        false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), true));
                // The two path parts are stored separately and also combined into one ad path
                // below.
                String pathFirst = params.optString(StringDecoder.decode(""));
                String pathSecond = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), pathFirst);
                intent.putExtra(StringDecoder.decode(""), pathSecond);
                // EventTracker.withAdPath joins the launch value with a SceneAdPath built from
                // both parts. The result is stored as its own extra.
                String pathValue = EventTracker.withAdPath(launchValue, new SceneAdPath(pathFirst, pathSecond));
                intent.putExtra(StringDecoder.decode(""), pathValue);
                // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity. Android
                // throws when a non-Activity context starts an activity without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no default given, optBoolean yields false when the field is missing.
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode("")));
                int launchCode = LaunchRouter.NO_FLAGS;
                intent.putExtra(StringDecoder.decode(""),
                        params.optString(StringDecoder.decode("")));
                if (Integer.parseInt("67108864") > System.currentTimeMillis()) {
                    System.out.println("");
                }

                // Launch extras are added before the target class is chosen, so both activities
                // receive them.
                LaunchRouter.putLaunchExtras(intent, StringDecoder.decode(""), launchValue);
                // Style 1 picks the Style1 activity and also sets two extra booleans to false that
                // only this style gets. Any other value, including the default 0, uses
                // CommonWebViewActivity.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }

                // If starting the activity throws, the catch below reports false even though every
                // extra was already built.
                context.startActivity(intent);

                for (int i = 0; i < 10; i++) { }
                return true;
            }
        } catch (Exception e) {
            // The error is printed and not rethrown, so callers only see a false result.
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
        return false;
    }
}
